/*
 * Checks ViewScoreActivity with one session of four scores written straight into a test database.
 * It is started with the extras MainActivity sends: IDSESSION, TGLSESSION (which becomes the
 * action-bar title) and VIEW_ADS. The setup sets MainActivity's static database and INITIALIZE
 * before any activity is built. The tests read each row's level, answers, error and grade. They
 * then read the banner area id_iklan: an AdView when an ad loads, the app's own ImageView when
 * none does, and nothing when VIEW_ADS is 1.
 */
package com.velterex.dialmicrometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.velterex.databasescore.AppDatabase;
import com.velterex.databasescore.InsertScore;
import com.velterex.databasescore.InsertSession;
import com.velterex.databasescore.Score;
import com.velterex.databasescore.Session;
import com.velterex.greenfoot.Uji;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Date;

/** The score list, started as MainActivity starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewScoreTest {
    private int idSession;

    @Before
    public void scores() throws Exception {
        Uji.reset();
        MainActivity.appDatabase = AppDatabase.getInstance(RuntimeEnvironment.getApplication(), "test.db");
        MainActivity.INITIALIZE = true;
        // The session goes in before its scores. Uji.reset makes AsyncTasks run inline, so each
        // insert is done when execute returns.
        new InsertSession(MainActivity.appDatabase, new Session(new Date())).execute();
        double[] errors = {0.2, 0.08, 0.03, 0.005};
        for (int level = 0; level < errors.length; level++) {
            // Your answer is built by concatenation, so levels 0 to 3 give 0.70 to 0.73, all
            // against 0.75.
            new InsertScore(MainActivity.appDatabase, new Score(level, "0.75", "0.7" + level, errors[level])).execute();
        }
        // The id is read after the inserts, so it is the session just added.
        idSession = MainActivity.appDatabase.sessionDao().getLastSessionId().get(0);
    }

    private ViewScoreActivity start(int viewAds) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewScoreActivity.class)
                .putExtra("IDSESSION", idSession).putExtra("TGLSESSION", "Dec 12, 2026").putExtra("VIEW_ADS", viewAds);
        ViewScoreActivity activity = Robolectric.buildActivity(ViewScoreActivity.class, intent).setup().get();
        // The idle runs work the activity posted during setup before the checks.
        Uji.idle(100);
        return activity;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theSessionsScoresAreListedWithGradesAndABanner() {
        ViewScoreActivity activity = start(0);
        assertEquals("Dec 12, 2026", activity.getSupportActionBar().getTitle());
        ListView list = activity.findViewById(R.id.score_list);
        // Each error maps to a grade: 0.2 is Poor, 0.08 Average, 0.03 Good and 0.005 Excellent;
        // only these four points of the scale are checked.
        String[][] rows = {{"0", "0.70", "0.2", "Poor"}, {"1", "0.71", "0.08", "Average"},
                {"2", "0.72", "0.03", "Good"}, {"3", "0.73", "0.005", "Excellent"}};
        assertEquals(rows.length, list.getAdapter().getCount());
        for (int i = 0; i < rows.length; i++) {
            // A null convertView makes the adapter build a fresh row for each index.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(rows[i][0], text(row, R.id.score_level));
            assertEquals("0.75", text(row, R.id.score_real));
            assertEquals(rows[i][1], text(row, R.id.score_your));
            assertEquals(rows[i][2], text(row, R.id.score_err));
            assertEquals(rows[i][3], text(row, R.id.score_grd));
        }
        RelativeLayout iklan = activity.findViewById(R.id.id_iklan);
        assertTrue(iklan.getChildAt(0) instanceof AdView);
    }

    @Test
    public void withNoAdTheOwnBannerOpensTheBlogOnce() {
        // With no fill the ad never loads, so the app's own ImageView banner takes its place.
        MobileAds.noFill = true;
        ViewScoreActivity activity = start(0);
        RelativeLayout iklan = activity.findViewById(R.id.id_iklan);
        assertTrue(iklan.getChildAt(0) instanceof ImageView);
        iklan.getChildAt(0).performClick();
        Intent blog = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, blog.getAction());
        assertEquals("https://apps-blog.example", blog.getDataString());
        // After one click the banner is removed, so the blog can be opened only once.
        assertEquals(0, iklan.getChildCount());
    }

    @Test
    public void withAdsHiddenNoBannerAndUpFinishes() {
        ViewScoreActivity activity = start(1);
        assertEquals(0, ((RelativeLayout) activity.findViewById(R.id.id_iklan)).getChildCount());
        // Up finishes the activity instead of starting another one.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
