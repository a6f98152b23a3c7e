/*
 * Inserts one session through the session DAO on a background thread, skipping the insert when the
 * database or session is null, and routes failure text to an overridable requestSnackbar hook.
 */
package com.velterex.databasescore;

import android.os.AsyncTask;

public class InsertSession extends AsyncTask<Void, Void, Boolean> {
    private Session session;
    private AppDatabase appDatabase;

    public InsertSession(AppDatabase appDatabase, Session session) {
        this.session = session;
        this.appDatabase = appDatabase;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        if (appDatabase != null && session != null) {
            appDatabase.sessionDao().insert(session);
        }

        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        if (!aBoolean) {
            requestSnackbar("Insert Session failed!");
        }
    }

    /**
     * Hook for a subclass to show the message; the base version ignores it.
     */
    public void requestSnackbar(final String txt) {
        // do nothing
    }
}
