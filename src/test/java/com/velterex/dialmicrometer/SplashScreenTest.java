/*
 * Checks SplashScreen's start paths through the lines it adds to lap_progress. A free user gives
 * consent once and a buyer or subscriber goes straight on. With no network an error dialog shows
 * and the splash stays. Each test fills the BillingClient stub with owned products or sku details,
 * and Uji.reset clears them and the static flags first. start() idles 100 ms so the posted billing
 * callbacks run before the lines are read, and goesToMainActivity idles a further 600 ms for the
 * hand-off.
 */
package com.velterex.dialmicrometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.android.billingclient.api.BillingClient;
import com.velterex.greenfoot.Uji;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The start, from SplashScreen as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashScreenTest {
    private SplashScreen splash;

    @Before
    public void reset() throws Exception {
        Uji.reset();
    }

    private List<String> start() {
        splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Uji.idle(100);
        return lines();
    }

    private List<String> lines() {
        LinearLayout lap = splash.findViewById(R.id.lap_progress);
        List<String> lines = new ArrayList<String>();
        // Each child of lap_progress is cast to TextView, so any other kind of view there would
        // throw.
        for (int i = 0; i < lap.getChildCount(); i++) lines.add(((TextView) lap.getChildAt(i)).getText().toString());
        return lines;
    }

    private void goesToMainActivity() {
        Uji.idle(600);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aFreeUserGivesConsentOnceThenGoesToTheApp() {
        // The subscription's details let the free-user path show its price and period.
        BillingClient.addSkuDetailsForTest(BillingClient.SkuType.SUBS, MainActivity.subappid, "US$0.99", "P1M");
        start();
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        // Here the positive button is the personalized choice, as the status line and the
        // PERSONALIZED flag checked below show.
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        goesToMainActivity();
        assertEquals(Arrays.asList("Checking purchased!..", "Free user", "No advertisement only US$0.99 for P1M",
                "Checking consent!..", "Consent Status : PERSONALIZED", "Go to app.."), lines());
        assertTrue(SplashScreen.PERSONALIZED);

        // the choice is kept: no form the second time
        ShadowDialog.reset();
        assertEquals(Arrays.asList("Checking purchased!..", "Free user", "No advertisement only US$0.99 for P1M",
                "Checking consent!..", "Personalized", "Go to app.."), start());
        assertNull(ShadowDialog.getLatestDialog());
        goesToMainActivity();
    }

    @Test
    public void offlineTheEeaErrorDialogShows() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // With no active network, no line is added at all.
        assertEquals(0, start().size());
        TextView note = ShadowDialog.getLatestDialog().findViewById(R.id.note_text);
        assertTrue(note.getText().toString().startsWith("Sorry. This app need internet connection"));
        // The splash stays open behind the error dialog instead of moving on.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void aPaidUserOrSubscriberSkipsConsentAndAds() {
        BillingClient.addOwnedProductForTest(BillingClient.SkuType.INAPP, MainActivity.inappid);
        assertEquals(Arrays.asList("Checking purchased!..", "Paid user", "Go to app.."), start());
        goesToMainActivity();

        // Clearing drops the inapp product, so only the subscription is owned on the second start.
        BillingClient.clearForTest();
        BillingClient.addOwnedProductForTest(BillingClient.SkuType.SUBS, MainActivity.subappid);
        assertEquals(Arrays.asList("Checking purchased!..", "Subcriber", "Go to app.."), start());
        goesToMainActivity();
        assertNull(ShadowDialog.getLatestDialog());

        Latar latar = (Latar) Uji.view(Robolectric.buildActivity(MainActivity.class).setup().get()).getWorld();
        // After a paid start, building MainActivity leaves DIBELI true and INITIALIZE false, and
        // adds no BtnHide.
        assertTrue(MainActivity.DIBELI);
        assertFalse(MainActivity.INITIALIZE);
        assertEquals(0, Uji.actors(latar, BtnHide.class).size());
    }
}
