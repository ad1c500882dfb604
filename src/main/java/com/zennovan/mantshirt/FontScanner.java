/*
 * Builds a map from each font file's absolute path to the full name read from that file, for every
 * file in whichever of the listed folders exist. Folders that can't be listed, and files with no
 * readable name, are skipped. When nothing is found the method returns null instead of an empty
 * map.
 */
package com.zennovan.mantshirt;

import java.io.File;
import java.util.HashMap;

public class FontScanner {

    public static HashMap scanFontNames() {

        String[] FONT_PATHS = new String[]{
                "/system/fonts",
                "/system/font",
                "/data/fonts"};
        final HashMap fontMaps = new HashMap();

        // A single reader is reused for each file in turn.
        FontNameReader reader = new FontNameReader();

        for (String fontPath : FONT_PATHS) {
            File f = new File(fontPath);

            if (f.exists()) {
                File[] list = f.listFiles();

                if (list != null) {
                    for (File fontFile : list) {
                        String filePath = fontFile.getAbsolutePath();
                        String sysFontName = reader.readFontName(filePath);
                        if (sysFontName != null) {
                            fontMaps.put(fontFile.getAbsolutePath(), sysFontName);
                        }
                    }
                }
            }
        }

        return fontMaps.isEmpty() ? null : fontMaps;
    }
}
