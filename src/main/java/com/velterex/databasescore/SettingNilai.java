package com.velterex.databasescore;

public class SettingNilai {
    /**
     * These thresholds are the square roots of the values in the comments, for example
     * sqrt(0.0025) = 0.05.
     */
    public static double Batas1 = 0.05; // Akar Dari 0.0025
    public static double Batas2 = 0.1; // Akar Dari 0.01
    public static double Bataso = 0.01; // Akar Dari 0.0001
    /**
     * This matches the level < 21 filter and the LIMIT 21 in ScoreDao.getAllAtSession.
     */
    public static int MaxLevel = 21;
}
