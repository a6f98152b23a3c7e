/*
 * Stores one score on a background thread after tying it to the newest session, then passes any
 * failure text to requestSnackbar, which does nothing here but can be overridden to show it.
 */
package com.velterex.databasescore;

import android.os.AsyncTask;

import java.util.List;

public class InsertScore extends AsyncTask<Void, Void, Boolean> {
    private Score score;
    private AppDatabase appDatabase;

    public InsertScore(AppDatabase appDatabase, Score score) {
        this.score = score;
        this.appDatabase = appDatabase;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        if (appDatabase != null && score != null) {
            // Element 0 of the DAO's list is used as the session id; with no sessions the score is
            // not stored and false is returned, which triggers the failure message in
            // onPostExecute.
            List<Integer> lastSessionId = appDatabase.sessionDao().getLastSessionId();
            if (lastSessionId.size() > 0) {
                int idSesTerbaru = lastSessionId.get(0);
                score.setIdSession(idSesTerbaru);
                appDatabase.scoreDao().insert(score);
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        if (!aBoolean) {
            requestSnackbar("Insert Score failed!");
        }
    }

    public void requestSnackbar(final String txt) {
        // do nothing
    }
}
