/*
 * Holds one colour as a packed ARGB int with full alpha, for this package's drawing classes.
 */
package com.velterex.greenfoot;

/**
 * An opaque RGB colour.
 */
public class Color {
    public static final Color WHITE = new Color(255, 255, 255);

    private final int argb;

    public Color(int r, int g, int b) {
        argb = android.graphics.Color.rgb(r, g, b);
    }

    int getArgb() {
        return argb;
    }
}
