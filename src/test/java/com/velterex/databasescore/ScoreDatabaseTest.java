/*
 * Runs sessions and scores through the insert tasks and checks what the DAO queries return.
 * session() inserts a Session and reads back the newest id; score() inserts a Score and returns
 * the task's outcome. The tests cover refusal without a session, scores going to the newest
 * session, per-session queries ordered by level, and grade bands over the newest 72 scores.
 */
package com.velterex.databasescore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.velterex.greenfoot.Uji;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

/** The score database through InsertSession and InsertScore, as the game runs them. */
@RunWith(RobolectricTestRunner.class)
public class ScoreDatabaseTest {
    private AppDatabase db;

    @Before
    public void open() throws Exception {
        Uji.reset();
        db = AppDatabase.getInstance(RuntimeEnvironment.getApplication(), "test.db");
    }

    private int session() {
        new InsertSession(db, new Session(new Date())).execute();
        return db.sessionDao().getLastSessionId().get(0);
    }

    private boolean score(int level, double error) throws Exception {
        InsertScore task = new InsertScore(db, new Score(level, "0.5", "0.5", error));
        task.execute();
        // get() waits for the task and returns its boolean outcome.
        return task.get();
    }

    @Test
    public void aScoreGoesToTheNewestSessionAndNeedsOne() throws Exception {
        // With no session yet, the score is refused and nothing is stored.
        assertFalse(score(0, 0.1));
        assertEquals(0, db.scoreDao().getAtSession(0).size());
        int older = session();
        int newer = session();
        // The score goes to the session made last, not the older one.
        assertTrue(score(0, 0.1));
        assertEquals(1, db.scoreDao().getAtSession(newer).size());
        assertEquals(0, db.scoreDao().getAtSession(older).size());
    }

    @Test
    public void sessionQueriesKeepToOneSessionOrderedByLevel() throws Exception {
        int first = session();
        score(2, 0);
        score(0, 0);
        score(1, 0);
        session();
        score(5, 0);
        assertEquals(3, db.scoreDao().getAtSession(first).size());
        List<Score> all = db.scoreDao().getAllAtSession(first);
        assertEquals(3, all.size());
        // Inserted as levels 2, 0, 1 but returned as 0, 1, 2.
        for (int i = 0; i < 3; i++) assertEquals(i, all.get(i).level);
    }

    @Test
    public void defaultGradeBandsTakeTheNewest72ScoresEdgesIncluded() throws Exception {
        session();
        score(0, 0);   // the 73rd newest: left out
        double[] errors = {0.01, 0.005, 0.05, 0.03, 0.1, 0.07, 0.2};
        for (double error : errors) score(0, error);
        // 65 filler scores at level 1 plus the 7 graded ones make the newest 72, pushing the first
        // score out.
        for (int i = errors.length; i < 72; i++) score(1, 0);
        // The expected 2, 2, 2 and 1 add up to the seven graded errors.
        assertEquals(2, db.scoreDao().getAllExcellent(0, SettingNilai.Bataso).size());
        assertEquals(2, db.scoreDao().getAllGood(0, SettingNilai.Bataso, SettingNilai.Batas1).size());
        assertEquals(2, db.scoreDao().getAllAverage(0, SettingNilai.Batas1, SettingNilai.Batas2).size());
        assertEquals(1, db.scoreDao().getAllPoor(0, SettingNilai.Batas2).size());
    }
}
