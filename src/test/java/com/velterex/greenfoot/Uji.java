package com.velterex.greenfoot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.MobileAds;
import com.velterex.databasescore.AppDatabase;
import com.velterex.dialmicrometer.MainActivity;

import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Test helpers: fresh statics, act cycles, touches in world pixels, the actors of a world. */
public class Uji {
    public static void reset() throws Exception {
        // AsyncTasks run at execute(); their onPostExecute waits for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // AppDatabase keeps a static instance. Closing and clearing it makes the next getInstance
        // open a new one, not reuse the last test's closed one.
        Field database = AppDatabase.class.getDeclaredField("database");
        database.setAccessible(true);
        if (database.get(null) != null) ((AppDatabase) database.get(null)).close();
        database.set(null, null);
        BillingClient.clearForTest();
        // These statics outlive a test in the same JVM, so each test starts from unpaid, fillable
        // ads and uninitialized.
        MobileAds.noFill = false;
        MainActivity.INITIALIZE = false;
        MainActivity.DIBELI = false;
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // One act cycle of the frame loop.
    public static void frame() {
        idle(20);
    }

    public static WorldView view(Activity activity) {
        // The world view is the first child of the content frame; any other layout makes this cast
        // fail.
        return (WorldView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    // The first view of that type in the tree, or null.
    public static <T extends View> T find(View root, Class<T> type) {
        // The root itself is checked first, then children depth-first, so an outer match wins.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static <T> List<T> actors(World world, Class<T> type) {
        List<T> list = new ArrayList<T>();
        for (Actor actor : world.actors) if (type.isInstance(actor)) list.add(type.cast(actor));
        return list;
    }

    public static <T> T actor(World world, Class<T> type) {
        // Throws IndexOutOfBoundsException when the world has no actor of that type.
        return actors(world, type).get(0);
    }

    // Where the view shows the world point x, y.
    public static float[] onView(WorldView view, int x, int y) {
        World world = view.getWorld();
        // The smaller scale fits the whole world and centres it. A 1000x500 world in a 2000x2000
        // view gets scale 2 and a y offset of 500, so point 0,0 maps to 1, 501; the +0.5 aims at
        // the pixel's centre.
        float skala = Math.min(view.getWidth() / (float) world.getWidth(), view.getHeight() / (float) world.getHeight());
        return new float[] {(view.getWidth() - world.getWidth() * skala) / 2 + (x + 0.5f) * skala,
                (view.getHeight() - world.getHeight() * skala) / 2 + (y + 0.5f) * skala};
    }

    public static void touch(WorldView view, int action, int x, int y) {
        float[] p = onView(view, x, y);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, p[0], p[1], 0));
        // One act cycle after each event lets the world handle it before the next one.
        frame();
    }

    public static void tap(WorldView view, int x, int y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    // Press at x, y and leave the touch slop; from there the press moves dx, dy, then lifts.
    public static void drag(WorldView view, int x, int y, int dx, int dy) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, x, y + 40);
        touch(view, MotionEvent.ACTION_MOVE, x + dx, y + 40 + dy);
        touch(view, MotionEvent.ACTION_UP, x + dx, y + 40 + dy);
    }
}
