/*
 * Converts between Date and epoch milliseconds as Long for Room columns, passing null through
 * unchanged in both directions.
 */
package com.velterex.databasescore;

import androidx.room.TypeConverter;

import java.util.Date;

public class Converters {
    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
