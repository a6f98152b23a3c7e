package com.velterex.greenfoot;

import android.graphics.Typeface;

/**
 * Text style (0 plain, 1 bold, as Typeface) and size in pixels.
 */
public class Font {
    /**
     * Not final: setStyle changes this font in place for every image that holds it.
     */
    private int style;
    private final float size;

    /**
     * Package-private: callers get a font from an image and derive other sizes from it.
     */
    Font(int style, float size) {
        this.style = style;
        this.size = size;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    // A new font of the same style in the given size.
    public Font deriveFont(float size) {
        return new Font(style, size);
    }

    Typeface getTypeface() {
        // Style as Typeface takes it: 0 plain, 1 bold, 2 italic, 3 bold italic.
        return Typeface.defaultFromStyle(style);
    }

    float getSize() {
        return size;
    }
}
