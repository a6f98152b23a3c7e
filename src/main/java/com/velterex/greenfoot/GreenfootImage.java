package com.velterex.greenfoot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.io.IOException;
import java.io.InputStream;

/**
 * An ARGB picture to draw on; files come from assets/images/.
 */
public class GreenfootImage {
    // Set by WorldView, so that image files can be read from the app's assets.
    static Context context;

    private Bitmap bitmap;
    private Canvas canvas;
    /**
     * Each image has its own paint, so colour and text settings stay per image.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Plain, 24 pixels.
     */
    private Font font = new Font(0, 24);

    // A transparent image.
    public GreenfootImage(int width, int height) {
        setBitmap(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }

    public GreenfootImage(String file) {
        // Throws a NullPointerException unless a WorldView has set context. "jarum.png" reads
        // assets/images/jarum.png.
        try (InputStream in = context.getAssets().open("images/" + file)) {
            Bitmap gambar = BitmapFactory.decodeStream(in);
            // decodeStream gives null for data it cannot decode.
            if (gambar == null) throw new IllegalArgumentException("Not an image: " + file);
            // A decoded bitmap may be immutable, and a Canvas can only draw on a mutable one.
            setBitmap(gambar.copy(Bitmap.Config.ARGB_8888, true));
        } catch (IOException e) {
            throw new IllegalArgumentException("Could not load image from: " + file, e);
        }
    }

    private void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        canvas = new Canvas(bitmap);
    }

    Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public void setColor(Color color) {
        paint.setColor(color.getArgb());
    }

    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    // Paints the whole image in the current colour.
    public void fill() {
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    // Fills the oval inside the rectangle whose top left is x, y.
    public void fillOval(int x, int y, int width, int height) {
        canvas.drawOval(new RectF(x, y, x + width, y + height), paint);
    }

    // Draws the image with its top left corner at x, y.
    public void drawImage(GreenfootImage image, int x, int y) {
        // Copies the pixels as they are: neither this image's colour nor its paint applies.
        canvas.drawBitmap(image.bitmap, x, y, null);
    }

    // Draws the text centred on x, with its baseline at y.
    public void drawStringCentered(String text, int x, int y) {
        // Font is read at each call, so a changed font applies to the next text.
        paint.setTypeface(font.getTypeface());
        paint.setTextSize(font.getSize());
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, y, paint);
    }

    public void scale(int width, int height) {
        // A scaled copy of a mutable bitmap is mutable too.
        setBitmap(Bitmap.createScaledBitmap(bitmap, width, height, true));
    }
}
