/*
 * Runs the app's start under Robolectric with native graphics. SplashScreen is set up and its
 * consent form is declined, then MainActivity is built from the intent the splash started, and
 * each screen is written as a PNG to target/screens. Uji.reset clears the shared static state
 * first. Between steps, Uji.idle advances the main looper so that posted work and delays run.
 */
package com.velterex.dialmicrometer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.velterex.greenfoot.Uji;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start run (not a test; README): the launcher's SplashScreen, the consent form, then
 * MainActivity; each screen is saved as a PNG in target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Uji.reset();
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Uji.idle(100);
        save(splash.getWindow().getDecorView(), "1-splash.png");
        // The form is taken as the latest dialog shown, so the looper must have run first, as the
        // 100 ms idle above does.
        Dialog consent = ShadowDialog.getLatestDialog();
        save(consent.getWindow().getDecorView(), "2-consent.png");
        ((AlertDialog) consent).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // This gives the splash time to finish after the choice and record its next activity;
        // without it getNextStartedActivity could still be null.
        Uji.idle(600);
        save(splash.getWindow().getDecorView(), "3-splash-done.png");
        Intent next = shadowOf(splash).getNextStartedActivity();
        // MainActivity is built from the intent SplashScreen recorded, so it starts with whatever
        // extras the splash put there.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Uji.idle(500);
        save(main.getWindow().getDecorView(), "4-main-task1.png");
        System.out.println("Started " + next.getComponent().getShortClassName() + "; screens in target/screens/");
    }

    private static void save(View view, String name) throws Exception {
        // The bitmap uses the view's laid-out size; a view of zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens", name);
        // mkdirs creates target/screens on a first run, and its result is ignored, so a directory
        // that already exists is fine.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
