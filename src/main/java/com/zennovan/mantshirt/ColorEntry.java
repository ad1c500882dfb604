/*
 * Immutable value holding one colour's three channels, set once in the constructor and read back
 * through the getters.
 */
package com.zennovan.mantshirt;

import android.content.Context;

/**
 * One preset colour of the text sticker, as red, green and blue from 0 to 255. The context is
 * not kept.
 */
class ColorEntry {

    private final int red;
    private final int green;
    private final int blue;

    /**
     * Values are stored as given, with no range check.
     */
    ColorEntry(Context context, int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    int getRed() {
        return red;
    }

    int getGreen() {
        return green;
    }

    int getBlue() {
        return blue;
    }
}
