/*
 * Hosts one world at a time. Each frame, about every 20 ms, it publishes the touches gathered
 * since the last frame, runs every actor's act() and asks for a redraw. Drawing and touch handling
 * share one fit computed by ukur, so a touch maps to the world cell drawn under the finger. The
 * loop runs only between attach and detach.
 */
package com.velterex.greenfoot;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Shows a world scaled to fit (aspect kept), turns touches into the mouse state in world
 * coordinates, and runs act cycles on a frame loop while it is attached.
 */
public class WorldView extends View {
    /**
     * Delay between cycles; act and drawing time come on top, so there are at most 50 cycles a
     * second.
     */
    private static final long FRAME_MS = 20;

    private World world;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int slop;
    /**
     * Fit from ukur, and the raw down point used for the slop test.
     */
    private float downX, downY, skala, geserX, geserY;
    private boolean bergerak;

    /**
     * startCycle comes before actAll so every act() in a frame sees the same touch events; the
     * runnable reposts itself until its callbacks are removed.
     */
    private final Runnable siklus = new Runnable() {
        @Override
        public void run() {
            Greenfoot.startCycle();
            if (world != null) world.actAll();
            invalidate();
            handler.postDelayed(this, FRAME_MS);
        }
    };

    public WorldView(Context context) {
        super(context);
        // Image files load through this static context, so a WorldView is created before any
        // GreenfootImage is read from a file.
        GreenfootImage.context = context.getApplicationContext();
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setWorld(World world) {
        this.world = world;
        invalidate();
    }

    public World getWorld() {
        return world;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps a reattach from running two loops at once.
        handler.removeCallbacks(siklus);
        handler.postDelayed(siklus, FRAME_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(siklus);
        super.onDetachedFromWindow();
    }

    // The scale and offset that fit the world into the view, centred.
    private void ukur() {
        // Example: a 600 x 400 world with cell size 1 in a 1200 x 1000 view gives skala = min(2,
        // 2.5) = 2, geserX = 0 and geserY = (1000 - 800) / 2 = 100.
        float lebar = world.getWidth() * world.getCellSize(), tinggi = world.getHeight() * world.getCellSize();
        skala = Math.min(getWidth() / lebar, getHeight() / tinggi);
        geserX = (getWidth() - lebar * skala) / 2;
        geserY = (getHeight() - tinggi * skala) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (world == null) return;
        int cell = world.getCellSize();
        float lebar = world.getWidth() * cell, tinggi = world.getHeight() * cell;
        ukur();
        canvas.save();
        canvas.translate(geserX, geserY);
        canvas.scale(skala, skala);
        // Images reaching past the world's edge are cut there, leaving the side bars in the view's
        // own background.
        canvas.clipRect(0, 0, lebar, tinggi);
        canvas.drawColor(world.getColor().getArgb());
        // Add order is paint order, so later actors cover earlier ones.
        for (Actor actor : world.actors) {
            GreenfootImage image = actor.getImage();
            if (image == null) continue;
            canvas.save();
            // Locations are in cells, so they are scaled by the cell size; the image is then
            // rotated and drawn around that centre.
            canvas.translate(actor.getX() * cell, actor.getY() * cell);
            canvas.rotate(actor.getRotation());
            canvas.drawBitmap(image.getBitmap(), -image.getWidth() / 2, -image.getHeight() / 2, paint);
            canvas.restore();
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (world == null) return false;
        int cell = world.getCellSize();
        ukur();
        // With the example fit, a touch at (500, 300) gives world point (250, 100); the cast
        // truncates toward zero.
        int x = (int) ((event.getX() - geserX) / skala / cell);
        int y = (int) ((event.getY() - geserY) / skala / cell);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                bergerak = false;
                // The actor under the finger is fixed at press time, so a drag keeps reporting it
                // even after the finger leaves its image.
                Greenfoot.mousePressed(world.getActorAt(x, y), x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger shakes a little: a press counts as moved once it leaves the touch slop.
                if (bergerak || Math.hypot(event.getX() - downX, event.getY() - downY) > slop) {
                    bergerak = true;
                    Greenfoot.mouseMoved(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture ends the press like a lift, so an unmoved cancelled press counts
            // as a click.
            case MotionEvent.ACTION_CANCEL:
                Greenfoot.mouseReleased(x, y);
                break;
            // Other actions, such as a second finger going down, are not consumed.
            default:
                return false;
        }
        // Returning true for the down event keeps the later move and up events coming to this
        // view.
        return true;
    }
}
