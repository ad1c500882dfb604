// Stand-in for the Dropbox SDK's thumbnail stream (obfuscated name d).
package com.dropbox.client2;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * A stream of an encoded thumbnail, as returned by DropboxAPI.a(String, i, h).
 */
public class d extends FilterInputStream {

    d(InputStream in) {
        super(in);
    }
}
