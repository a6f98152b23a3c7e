/*
 * Data access for score rows; the grading queries look only at the 72 newest rows by id, keep one
 * level and split your_error into four bands at Bataso, Batas1 and Batas2.
 */
package com.velterex.databasescore;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Room generates the implementation; REPLACE on insert overwrites a row with the same id.
 */
@Dao
public interface ScoreDao {

    // insert data
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insert(Score score);

    // Query at session index (id_session)
    @Query("SELECT * FROM score WHERE id_session = :id")
    public List<Score> getAtSession(int id);

    // Query in the last session
    @Query("SELECT * FROM (SELECT * FROM score WHERE id_session = :id ORDER BY id DESC LIMIT 21) WHERE level < 21 ORDER BY level ASC")
    public List<Score> getAllAtSession(int id);

    /**
     * The 72-row cut happens before the level filter, so a level gets only its rows among those
     * 72. Bound inclusive: with Bataso 0.01, an error of 0.01 counts here.
     */
    @Query("SELECT * FROM (SELECT * FROM score ORDER BY id DESC LIMIT 72) WHERE level = :level AND your_error <= :Bataso")
    public List<Score> getAllExcellent(int level, double Bataso);

    /**
     * This band is (Bataso, Batas1], so it is empty unless Batas1 is greater than Bataso.
     */
    @Query("SELECT * FROM (SELECT * FROM score ORDER BY id DESC LIMIT 72) WHERE level = :level AND your_error > :Bataso AND your_error <= :Batas1")
    public List<Score> getAllGood(int level, double Bataso, double Batas1);

    /**
     * Band (Batas1, Batas2]: with 0.05 and 0.1, an error of 0.08 lands here, while 0.05 falls in
     * the band below.
     */
    @Query("SELECT * FROM (SELECT * FROM score ORDER BY id DESC LIMIT 72) WHERE level = :level AND your_error > :Batas1 AND your_error <= :Batas2")
    public List<Score> getAllAverage(int level, double Batas1, double Batas2);

    /**
     * Strictly above Batas2, so with Bataso ≤ Batas1 ≤ Batas2 the four queries put each row in
     * exactly one band.
     */
    @Query("SELECT * FROM (SELECT * FROM score ORDER BY id DESC LIMIT 72) WHERE level = :level AND your_error > :Batas2")
    public List<Score> getAllPoor(int level, double Batas2);

    // delete data
    @Delete
    public void delete(Score score);
}
