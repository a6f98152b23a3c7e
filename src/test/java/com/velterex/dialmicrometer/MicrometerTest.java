/*
 * Drives MainActivity's first task with touches. Dragging the sleeve or the fine dial changes the
 * reading, dragging the object moves only it, and dragging empty frame moves the whole micrometer.
 * A tap never turns anything, and a render puts known colours at known points. The setup collects
 * six actors into parts in a fixed order (frame, spindle, sleeve, fine dial, popon, needle). xs()
 * snapshots their x positions so each test can compare them before and after a gesture.
 */
package com.velterex.dialmicrometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Uji;
import com.velterex.greenfoot.WorldView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The micrometer and the engine under touches, as MainActivity shows task 1. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MicrometerTest {
    private WorldView view;
    private Latar latar;
    private MainPilar pilar;
    private MainPutar putar;
    private SubPutar sub;
    /**
     * The order matters: moved[] and the needle check at index 5 depend on it.
     */
    private Actor[] parts;

    @Before
    public void start() throws Exception {
        Uji.reset();
        view = Uji.view(Robolectric.buildActivity(MainActivity.class).setup().get());
        latar = (Latar) view.getWorld();
        pilar = Uji.actor(latar, MainPilar.class);
        putar = Uji.actor(latar, MainPutar.class);
        sub = Uji.actor(latar, SubPutar.class);
        parts = new Actor[] {pilar, Uji.actor(latar, MiniBesi.class), putar, sub, Uji.actor(latar, Popon.class), Uji.actor(latar, Jarum.class)};
    }

    private int[] xs() {
        int[] x = new int[parts.length];
        for (int i = 0; i < parts.length; i++) x[i] = parts[i].getX();
        return x;
    }

    @Test
    public void draggingTheSleeveSlidesThePartsAndTurnsTheNeedle() {
        int[] x = xs();
        // Uji.drag first moves 40 px down to leave the touch slop and counts only the move after
        // that, so putaran becomes exactly 500.
        Uji.drag(view, putar.getX(), putar.getY(), 0, 500);
        assertEquals(500, putar.getPutaran());
        // The reading is putaran / 7200, so 500 gives about 0.0694.
        assertEquals(500 / 7200.0, pilar.getValue(), 1e-12);
        int[] now = xs();
        // frame and needle stay; the spindle slides round(500*316/7200) = 22, sleeve, fine dial and popon 27
        int[] moved = {0, 22, 27, 27, 27, 0};
        for (int i = 0; i < parts.length; i++) assertEquals(x[i] + moved[i], now[i]);
        // 0.0694 reads 694 on the dial: 694 * 0.36 degrees
        assertEquals(250, parts[5].getRotation());

        // below 0 the sleeve stops at 0
        Uji.drag(view, putar.getX(), putar.getY(), 0, -800);
        // From 500, a move of -800 would give -300, but putaran clamps at 0 and the reading
        // follows it.
        assertEquals(0, putar.getPutaran());
        assertEquals(0, pilar.getValue(), 0);
    }

    @Test
    public void theFineDialTurnsTheSleeveAtFifteenHundredths() {
        Uji.drag(view, sub.getX(), sub.getY(), 0, 200);
        // A 200 step turn of the fine dial turns the sleeve 30, so 0.15 per step, and the reading
        // becomes 30/7200, about 0.00417.
        assertEquals(200, sub.getPutaran());
        assertEquals(30, putar.getPutaran());
        assertEquals(30 / 7200.0, pilar.getValue(), 1e-12);
    }

    @Test
    public void draggingAnObjectMovesOnlyItAndTheFrameTheWholeMicrometer() {
        int[] x = xs();
        Benda benda = latar.getBenda();
        int bx = benda.getX(), by = benda.getY();
        // The object moves by exactly -300, 60, since the 40 px slop step is not counted; the
        // frame's x stays put.
        Uji.drag(view, bx, by, -300, 60);
        assertEquals(bx - 300, benda.getX());
        assertEquals(by + 60, benda.getY());
        assertEquals(x[0], pilar.getX());

        int y = pilar.getY();
        // The point (500, 700) lies on the frame's bottom bar, as the pixel check below shows, so
        // every part shifts by -100 and the frame by +30 in y, while the object stays where it
        // was.
        Uji.drag(view, 500, 700, -100, 30);
        int[] now = xs();
        for (int i = 0; i < parts.length; i++) assertEquals(x[i] - 100, now[i]);
        assertEquals(y + 30, pilar.getY());
        assertEquals(bx - 300, benda.getX());
    }

    @Test
    public void aTapIsAClickNotADrag() {
        // A down and an up at one point, with no move, must not turn the sleeve or open a dialog,
        // while the same tap on BtnAnswer opens one.
        Uji.tap(view, putar.getX(), putar.getY());
        assertEquals(0, putar.getPutaran());
        assertNull(ShadowDialog.getLatestDialog());
        Actor answer = Uji.actor(latar, BtnAnswer.class);
        Uji.tap(view, answer.getX(), answer.getY());
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theViewDrawsTheBackgroundThenEachActorInPlace() {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Points are given in world coordinates and mapped through Uji.onView, which scales
        // uniformly and centres the world, so the checks hold at any view size.
        assertEquals(0xFF097293, pixel(bitmap, 60, 1050));       // background (9, 114, 147)
        assertEquals(0xFF2C3E50, pixel(bitmap, 500, 700));       // the frame's bottom bar
        Actor exit = Uji.actor(latar, BtnClick.class);
        assertEquals(0xFFB03A2E, pixel(bitmap, exit.getX() - 85, exit.getY()));  // Exit button
    }

    private int pixel(Bitmap bitmap, int x, int y) {
        float[] p = Uji.onView(view, x, y);
        // The cast truncates the centre of the scaled world pixel to a bitmap pixel.
        return bitmap.getPixel((int) p[0], (int) p[1]);
    }
}
