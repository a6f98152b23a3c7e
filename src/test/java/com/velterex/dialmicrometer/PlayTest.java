/*
 * Plays MainActivity's tasks end to end. Each answer typed into the Answer dialog is stored as a
 * Score in the current session and replaces the world with the next task. After 18 answers, a
 * final dialog offers either an exit to ViewScoreActivity or a new session. The helpers act
 * through Uji, tapping in world coordinates and idling the looper. They read results back from
 * MainActivity.appDatabase and take the first id getLastSessionId returns as the current session.
 */
package com.velterex.dialmicrometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.MobileAds;
import com.velterex.databasescore.Score;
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
import org.robolectric.shadows.ShadowToast;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Playing the tasks from MainActivity as SplashScreen starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayTest {
    private MainActivity activity;
    private WorldView view;

    @Before
    public void reset() throws Exception {
        // This clears the database singleton, the billing products and the ad and purchase flags,
        // so each test starts as an unpaid user with ads that load.
        Uji.reset();
    }

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        view = Uji.view(activity);
    }

    private Latar latar() {
        return (Latar) view.getWorld();
    }

    // Answers the dialog that the Answer button opens.
    private void type(String text) {
        // This relies on the Answer dialog being the latest one shown; an older dialog would be
        // typed into instead.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Uji.find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The idle lets the work of the positive button finish before any assert, including the
        // insert's onPostExecute, which waits for the main looper.
        Uji.idle(50);
    }

    private void answer(String text) {
        // Calling inputResult opens the same dialog as tapping BtnAnswer, without a touch.
        latar().inputResult();
        type(text);
    }

    private void tap(Class<? extends Actor> button) {
        Actor actor = Uji.actor(latar(), button);
        Uji.tap(view, actor.getX(), actor.getY());
    }

    private List<Integer> sessions() {
        // The list's size counts the sessions, which reaches two after play again.
        return MainActivity.appDatabase.sessionDao().getLastSessionId();
    }

    private List<Score> scores() {
        // This fails when no session exists, since get(0) of an empty list throws.
        return MainActivity.appDatabase.scoreDao().getAllAtSession(sessions().get(0));
    }

    private Intent exit() {
        Uji.idle(50);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A missing IDSESSION extra yields -1 and fails the check below.
        assertEquals(ViewScoreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(sessions().get(0).intValue(), next.getIntExtra("IDSESSION", -1));
        assertTrue(activity.isFinishing());
        return next;
    }

    @Test
    public void taskOneShowsTitleQuestionObjectAndMicrometer() {
        start();
        List<Class<?>> kinds = new ArrayList<Class<?>>();
        for (Actor actor : Uji.actors(latar(), Actor.class)) kinds.add(actor.getClass());
        assertEquals(Arrays.asList(Title.class, BtnClick.class, BtnAnswer.class, Benda.class, Pertanyaan.class,
                MiniBesi.class, MainPilar.class, Popon.class, MainPutar.class, SubPutar.class, Jarum.class,
                BtnHide.class), kinds);
        // the micrometer stands back in the middle, closed
        MainPilar pilar = Uji.actor(latar(), MainPilar.class);
        assertEquals(900, pilar.getX());
        assertEquals(550, pilar.getY());
        assertEquals(0, pilar.getValue(), 0);
    }

    @Test
    public void anAnswerIsStoredAndTheNextTaskShows() {
        start();
        Latar task1 = latar();
        // The true answer of task 1 is read before the world changes and is needed for realAnswer
        // and yourError.
        double real = task1.getAnswer();
        tap(BtnAnswer.class);
        type("0.5");
        // Submitting replaces the world with a new Latar for task 2.
        assertNotSame(task1, latar());
        answer("0.25");
        List<Score> scores = scores();
        assertEquals(2, scores.size());
        Score first = scores.get(0);
        assertEquals(0, first.level);
        // realAnswer is kept as text in the pattern 0.0###, so for example 0.06944 is stored as
        // 0.0694.
        assertEquals(new DecimalFormat("0.0###").format(real), first.realAnswer);
        assertEquals("0.5", first.yourAnswer);
        // yourError is the absolute difference, so for example 0.5 against 0.0694 gives 0.4306.
        assertEquals(Math.abs(0.5 - real), first.yourError, 1e-12);
        assertEquals(1, scores.get(1).level);
    }

    @Test
    public void anEmptyOrNonNumericEntryStoresNothing() {
        start();
        Latar task1 = latar();
        answer("");
        answer(".");
        // The toast comes from the lone dot; neither entry advances the task or stores a score.
        assertEquals("Please type a number", ShadowToast.getTextOfLatestToast());
        assertSame(task1, latar());
        assertEquals(0, scores().size());
    }

    private AlertDialog playAll() {
        start();
        // Eighteen answers reach the end, and the latest dialog is then the end-of-play choice.
        for (int i = 0; i < 18; i++) answer("0.5");
        assertEquals(18, scores().size());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void afterTaskEighteenExitShowsTheScores() {
        playAll().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // VIEW_ADS is 0 when the ads were not hidden.
        assertEquals(0, exit().getIntExtra("VIEW_ADS", -1));
    }

    @Test
    public void playAgainStartsANewSessionAtTaskOne() {
        playAll().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Uji.idle(50);
        // Play again adds a second session, and scores() now reads only that new one, which starts
        // again at level 0.
        assertEquals(2, sessions().size());
        answer("0.5");
        assertEquals(1, scores().size());
        assertEquals(0, scores().get(0).level);
        tap(BtnClick.class);
        exit();
    }

    @Test
    public void hideAdsNeedsALoadedVideoAndItsRewardHidesTheAds() {
        // With no fill the video never loads, so no BtnHide is added.
        MobileAds.noFill = true;
        start();
        assertEquals(0, Uji.actors(latar(), BtnHide.class).size());

        MobileAds.noFill = false;
        start();
        answer("0.5");
        // a loaded video keeps its button on the next task
        tap(BtnHide.class);
        // Its reward removes the button, and the next task does not add it again.
        assertEquals(0, Uji.actors(latar(), BtnHide.class).size());
        answer("0.5");
        assertEquals(0, Uji.actors(latar(), BtnHide.class).size());
        tap(BtnClick.class);
        // VIEW_ADS becomes 1 once the ads are hidden.
        assertEquals(1, exit().getIntExtra("VIEW_ADS", -1));
    }
}
