/*
 * Runs a session of 18 dial tasks. onCreate opens the score database, decides on ads from the
 * static billing result and starts a session; each task is a fresh Latar world whose overridden
 * callbacks send button clicks back here. The answer dialog parses the reading and stores a Score
 * with the correct value and the absolute error, then shows the next task or, after the last,
 * offers a new session or the score screen. A rewarded video, when loaded and watched to its
 * reward, sets VIEW_ADS to 1, which is passed to the score screen.
 */
package com.velterex.dialmicrometer;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.velterex.databasescore.AppDatabase;
import com.velterex.databasescore.InsertScore;
import com.velterex.databasescore.InsertSession;
import com.velterex.databasescore.Score;
import com.velterex.databasescore.Session;
import com.velterex.greenfoot.WorldView;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Date;

/**
 * Plays the 18 tasks, one Latar world each, and stores every answer as a Score of the newest
 * session.
 */
public class MainActivity extends AppCompatActivity {
    public static String inappid = "noads_forever";
    public static String subappid = "noads_monthly";
    /**
     * Set in onCreate; the insert tasks and keluar use it.
     */
    public static AppDatabase appDatabase;
    // INITIALIZE: ads were initialised; DIBELI: the in-app product or the subscription is bought.
    public static boolean INITIALIZE = false, DIBELI = false;

    private WorldView layar;
    private Latar latar;
    /**
     * Index of the task on screen, 0 to 17.
     */
    private int level;
    /**
     * Start time of the running session, passed formatted to the score screen.
     */
    private Date tglSesi;
    /**
     * Non-null only between a successful load and the single show in putarVideo.
     */
    private RewardedAd rewardedAd = null;
    // 1 once the rewarded video has hidden the ads for this run
    private int VIEW_ADS = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appDatabase = AppDatabase.getInstance(getApplicationContext(), "dialmicrometer.db");
        // Reads the static result of a BillingClass check run earlier; if none has filled it,
        // nothing counts as bought and ads are set up.
        DIBELI = BillingClass.isPurchased(inappid) || BillingClass.isPurchased(subappid);
        if (!DIBELI)
            {
                MobileAds.initialize(this);
                INITIALIZE = true;
                loadVideo();
            }
        layar = new WorldView(this);
        setContentView(layar);
        sesiBaru();
    }

    // A new session, then the first task.
    private void sesiBaru()
        {
            // A replay comes here too, so each run gets its own Session row and starts again at
            // task 0.
            tglSesi = new Date();
            new InsertSession(appDatabase, new Session(tglSesi)).execute();
            tampilkan(0);
        }

    private void tampilkan(int lev)
        {
            level = lev;
            // Each task gets a new world; the overrides send its buttons here, where they see the
            // current level and latar.
            latar = new Latar() {
                @Override
                public void inputResult() {
                    tanyaJawaban();
                }

                @Override
                public void playVideo() {
                    putarVideo();
                }

                @Override
                public void onPlayAgain() {
                    sesiBaru();
                }

                @Override
                public void onExit() {
                    keluar();
                }
            };
            // A loaded video keeps its button on every new task.
            latar.setADAVIDEO(rewardedAd != null);
            latar.prepare(lev);
            layar.setWorld(latar);
        }

    private void loadVideo()
        {
            // The load answers later; onAdLoaded changes the world on screen at that moment, and
            // later tasks pick the flag up in tampilkan.
            RewardedAd.load(this, getResources().getString(R.string.admobsidvideo), new AdRequest.Builder().build(),
                    new RewardedAdLoadCallback() {
                        @Override
                        public void onAdLoaded(RewardedAd ad) {
                            rewardedAd = ad;
                            latar.setADAVIDEO(true);
                            latar.addBtnHide();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            rewardedAd = null;
                        }
                    });
        }

    private void putarVideo()
        {
            if (rewardedAd == null) return;
            rewardedAd.show(this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // Set only when the reward is earned; closing the video early leaves it 0.
                    VIEW_ADS = 1;
                }
            });
            // The video is offered once a run.
            rewardedAd = null;
        }

    private void tanyaJawaban()
        {
            final EditText input = new EditText(this);
            input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            input.setHint(Benda.getSatuanString());
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("Your reading (" + Benda.getSatuanString() + ")")
                    .setView(input)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Trimmed, so spaces around the number don't fail the parse.
                            simpanJawaban(input.getText().toString().trim());
                        }
                    })
                    .setNegativeButton("Cancel", null)
                    .create();
            dialog.show();
        }

    private void simpanJawaban(String teks)
        {
            double jawab;
            // Text that is not a number, empty text included, leaves the task on screen so the
            // user can answer again.
            try {
                jawab = Double.parseDouble(teks);
            } catch (NumberFormatException e) {
                Toast.makeText(this, "Please type a number", Toast.LENGTH_SHORT).show();
                return;
            }
            double benar = latar.getAnswer();
            // The correct value is stored as text with one to four decimals (1.23456 gives
            // "1.2346", 2 gives "2.0"), the typed text as entered, and the error as a distance,
            // e.g. typing 1.25 for 1.23 gives about 0.02.
            Score score = new Score(level, new DecimalFormat("0.0###").format(benar), teks, Math.abs(jawab - benar));
            new InsertScore(appDatabase, score) {
                @Override
                public void requestSnackbar(String txt) {
                    Toast.makeText(MainActivity.this, txt, Toast.LENGTH_SHORT).show();
                }
            }.execute();
            // Levels 0 to 16 move on; level 17 is the 18th and last task.
            if (level < 17)
                {
                    tampilkan(level + 1);
                }
            else
                {
                    // Not cancelable, so the run ends only through one of the two buttons, which
                    // reach sesiBaru or keluar through the world's callbacks.
                    new AlertDialog.Builder(this)
                            .setTitle("All 18 tasks done")
                            .setCancelable(false)
                            .setPositiveButton("Play again", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    latar.onPlayAgain();
                                }
                            })
                            .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    latar.onExit();
                                }
                            })
                            .show();
                }
        }

    private void keluar()
        {
            Intent intent = new Intent(this, ViewScoreActivity.class);
            // Needs at least one stored session: the ids come highest first, so index 0 is the
            // newest row, taken as this run's session.
            intent.putExtra("IDSESSION", appDatabase.sessionDao().getLastSessionId().get(0));
            intent.putExtra("TGLSESSION", DateFormat.getDateTimeInstance().format(tglSesi));
            intent.putExtra("VIEW_ADS", VIEW_ADS);
            startActivity(intent);
            // Finishing takes the game off the back stack, so Back on the score screen does not
            // return to it.
            finish();
        }
}
