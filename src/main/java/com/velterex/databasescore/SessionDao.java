/*
 * Stores Session rows and lists their ids, highest (newest) first; a caller reads index 0 to get
 * the session just inserted.
 */
package com.velterex.databasescore;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface SessionDao {

    // insert data
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insert(Session session);

    // Session ids, newest first
    @Query("SELECT id FROM session ORDER BY id DESC")
    public List<Integer> getLastSessionId();
}
