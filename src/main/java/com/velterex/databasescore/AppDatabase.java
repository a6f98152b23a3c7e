/*
 * Room database holding the score and session tables, reached only through getInstance, which
 * builds one shared instance and hands out its two DAOs for the insert tasks and queries.
 */
package com.velterex.databasescore;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {Score.class, Session.class}, version = 2, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static String DBNAME;
    private static AppDatabase database;

    public abstract ScoreDao scoreDao();
    public abstract SessionDao sessionDao();

    // The first call fixes the file name, so dbname on later calls is ignored; synchronized stops
    // two threads from each building an instance, and allowMainThreadQueries lets the DAOs run on
    // the UI thread.
    public static synchronized AppDatabase getInstance(Context context, String dbname) {
        if(database == null){
            DBNAME = dbname;

            database = Room.databaseBuilder(context, AppDatabase.class, DBNAME)
                    .allowMainThreadQueries().build();
        }
        return database;
    }
}
