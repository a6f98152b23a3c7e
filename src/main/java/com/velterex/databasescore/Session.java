package com.velterex.databasescore;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.util.Date;

/**
 * One run of the game; its scores point at its id. The date is stored as a timestamp through
 * Converters.
 */
@Entity(tableName = "session")
@TypeConverters(Converters.class)
public class Session {
    public Session() {

    }

    @Ignore
    public Session(Date date) {
        this.date = date;
    }

    /**
     * Left at 0 on insert, so Room lets the database assign the id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int id;

    @ColumnInfo(name = "date")
    public Date date;
}
