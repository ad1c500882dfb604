// Stand-in for the Dropbox SDK's thumbnail size enum (obfuscated name i).
package com.dropbox.client2;

/**
 * Thumbnail sizes. A thumbnail is scaled to fit inside the box, keeping its aspect ratio.
 */
public enum i {
    ICON_128x128(128, 128);

    final int width;
    final int height;

    i(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
