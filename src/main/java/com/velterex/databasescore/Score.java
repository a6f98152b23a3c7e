/*
 * Room entity for the score table, with one row per answered item holding its level, the expected
 * and given answers as text and the numeric error, linked to a session through id_session.
 */
package com.velterex.databasescore;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "score")
public class Score {
    public Score() {

    }

    @Ignore
    public Score(int level, String realAnswer, String yourAnswer, double yourError) {
        this.level = level;
        this.realAnswer = realAnswer;
        this.yourAnswer = yourAnswer;
        this.yourError = yourError;
    }

    /**
     * Left at 0, Room generates a fresh id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int id;

    /**
     * Not set by the constructor; InsertScore fills it with the newest session id just before
     * inserting.
     */
    @ColumnInfo(name = "id_session")
    public int idSession;

    @ColumnInfo(name = "level")
    public int level;

    @ColumnInfo(name = "real_answer")
    public String realAnswer;

    @ColumnInfo(name = "your_answer")
    public String yourAnswer;

    @ColumnInfo(name = "your_error")
    public double yourError;

    public int getIdSession() {
        return idSession;
    }

    public void setIdSession(int idSession) {
        this.idSession = idSession;
    }
}
