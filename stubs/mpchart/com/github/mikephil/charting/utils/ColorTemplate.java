// Plain stand-in for MPAndroidChart (com.github.mikephil.charting), which cannot be had here:
// only the colour helper the app calls. Not the library's code.
package com.github.mikephil.charting.utils;

/**
 * Colour helpers for chart settings.
 */
public final class ColorTemplate {

    private ColorTemplate() {
    }

    /**
     * Parses "#RRGGBB" (the '#' is optional) into an opaque colour int, e.g. "#AEAEAE" gives
     * 0xFFAEAEAE.
     */
    public static int rgb(String hex) {
        String digits = hex.startsWith("#") ? hex.substring(1) : hex;
        int rgb = (int) Long.parseLong(digits, 16);
        return 0xFF000000 | (rgb & 0xFFFFFF);
    }
}
