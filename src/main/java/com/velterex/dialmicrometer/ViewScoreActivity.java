/*
 * Shows the stored scores of one session in a list, with a banner ad at the bottom for users not
 * marked as buyers. Intent extras supply the session id, title and ad switch. An AsyncTask reads
 * that session's rows from the shared database off the UI thread and hands them to pasteToList,
 * where MyScoreAdapter turns each Score into a row with its error and a grade. The ad first tries
 * an adaptive AdMob banner and, if that fails to load, swaps in a local image banner.
 */
package com.velterex.dialmicrometer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.velterex.databasescore.AppDatabase;
import com.velterex.databasescore.Score;
import com.velterex.databasescore.SettingNilai;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ViewScoreActivity extends AppCompatActivity {
    /**
     * -1 means no session; scores are loaded only for an id of 0 or more.
     */
    private int IDSESSION=-1;
    private AdView adView=null;
    /**
     * Set by the ad listener; tempelAdview attaches the banner only after a successful load.
     */
    private boolean ADAIKLANBANNER=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewscorelayout);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Bundle extras=getIntent().getExtras();
        // Without extras, the title is left unchanged, no ad is requested and nothing is loaded.
        if (extras!=null)
        {
            IDSESSION=extras.getInt("IDSESSION",-1);
            String title=extras.getString("TGLSESSION","Session");
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(title);
            }
            // A missing VIEW_ADS key reads as 0, so ads are requested unless the caller passes a
            // nonzero value.
            if (extras.getInt("VIEW_ADS",0)==0)
                {
                    setIklan();
                }
        }
        if (IDSESSION>=0)
            {
                new GettingScore(ViewScoreActivity.this,MainActivity.appDatabase,IDSESSION).execute();
            }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // adView stays null when no ad was requested, hence the check.
        if (adView!=null) adView.destroy();
        super.onDestroy();
    }
    private void pasteToList(List<Score> scores)
        {
            final ListView listView = findViewById(R.id.score_list);
            listView.setAdapter(new MyScoreAdapter(this, scores));
        }
    public class MyScoreAdapter extends ArrayAdapter<Score>
    {
        private final Context context;
        private final List<Score> values;

        public MyScoreAdapter(Context context, List<Score> values) {
            super(context, R.layout.itemscorelayout, values);
            this.context = context;
            this.values = values;
        }
        /**
         * Inflates a fresh row on each call and fills in level, real answer, your answer and
         * error. The error uses #.###, so 1.23456 shows as 1.235 and 2.5 as 2.5.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.itemscorelayout, parent, false);
            TextView lev=rowView.findViewById(R.id.score_level);
            lev.setText(values.get(position).level+"");
            lev=rowView.findViewById(R.id.score_real);
            lev.setText(values.get(position).realAnswer+"");
            lev=rowView.findViewById(R.id.score_your);
            lev.setText(values.get(position).yourAnswer+"");
            DecimalFormat df=new DecimalFormat("#.###");
            lev=rowView.findViewById(R.id.score_err);
            lev.setText(df.format(values.get(position).yourError));
            // The grade bands assume Bataso <= Batas1 <= Batas2, as ScoreDao does: above Batas2
            // is Poor, then Average, then Good, and at or below Bataso is Excellent. If the limits
            // are out of that order, some errors fall in no band and the grade view keeps its
            // layout text.
            if (values.get(position).yourError>SettingNilai.Batas2)
                {
                    lev=rowView.findViewById(R.id.score_grd);
                    lev.setText("Poor");
                }
            else if ((values.get(position).yourError>SettingNilai.Batas1) && (values.get(position).yourError<=SettingNilai.Batas2))
                {
                    lev=rowView.findViewById(R.id.score_grd);
                    lev.setText("Average");
                }
            else if ((values.get(position).yourError>SettingNilai.Bataso) && (values.get(position).yourError<=SettingNilai.Batas1))
                {
                    lev=rowView.findViewById(R.id.score_grd);
                    lev.setText("Good");
                }
            else if ((values.get(position).yourError<=SettingNilai.Bataso))
                {
                    lev=rowView.findViewById(R.id.score_grd);
                    lev.setText("Excellent");
                }

            return rowView;
        }
    }
    /**
     * Static nested class; it reaches the activity only through mActivity, given to the
     * constructor.
     */
    private static class GettingScore extends AsyncTask<Void, Void, List<Score>>
        {
            private int idsession;
            private AppDatabase appDatabase;
            private ViewScoreActivity mActivity;
            GettingScore(ViewScoreActivity activity, AppDatabase appDatabase,
                         int id) {
                mActivity=activity;
                this.appDatabase = appDatabase;
                this.idsession=id;
            }
            @Override
            protected List<Score> doInBackground(Void... objs) {
                // With no database an empty list is returned, so the list shows no rows.
                if (appDatabase != null) {
                    return appDatabase.scoreDao().getAtSession(idsession);
                }
                return new ArrayList<Score>();
            }
            /**
             * AsyncTask runs this on the UI thread, so the adapter can be set here.
             */
            @Override
            protected void onPostExecute(List<Score> result) {
                mActivity.pasteToList(result);
            }
        }
    private void setIklan()
    {
        // Runs only when MainActivity.INITIALIZE is set and DIBELI is clear.
        if ((MainActivity.INITIALIZE) && (!MainActivity.DIBELI) )
        {
            adView = new AdView(this);
            adView.setAdSize(getAdSize());
            adView.setAdUnitId(getResources().getString(R.string.admobsidsubgrade));
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener(){
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // On failure the banner is hidden and the local image banner takes the slot.
                    ADAIKLANBANNER = false;
                    adView.setVisibility(View.GONE);
                    setIklanSendiri();
                }

                @Override
                public void onAdLoaded() {
                    ADAIKLANBANNER = true;
                    tempelAdview();
                }
            });
        }
    }
    /**
     * Adaptive banners take width in dp: 1080 px at density 2.625 gives 411 dp, truncated by the
     * int cast.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float widthPixels = outMetrics.widthPixels;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    public void tempelAdview()
    {
        if ((MainActivity.INITIALIZE) && (adView!=null) && (ADAIKLANBANNER))
        {
            // A view may have only one parent, so the banner is detached from any earlier
            // container before addView.
            if (adView.getParent()!=null)
            {
                ((ViewGroup)adView.getParent()).removeView(adView);
            }
            if (!adView.isShown()) adView.setVisibility(View.VISIBLE);
            RelativeLayout info=findViewById(R.id.id_iklan);
            // Clearing the container leaves only the banner in it, replacing any local banner
            // shown earlier.
            info.removeAllViews();
            RelativeLayout.LayoutParams paramsa = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            paramsa.addRule(RelativeLayout.ALIGN_BOTTOM);
            info.addView(adView,paramsa);
        }
    }
    /**
     * Fallback banner inflated from a layout; a tap opens a fixed web link with ACTION_VIEW and
     * removes the banner from its container.
     */
    private void setIklanSendiri()
    {
        if ((MainActivity.INITIALIZE) && (!MainActivity.DIBELI) )
        {
            RelativeLayout info=findViewById(R.id.id_iklan);
            info.removeAllViews();
            RelativeLayout.LayoutParams paramsa = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            paramsa.addRule(RelativeLayout.ALIGN_BOTTOM);
            View v = LayoutInflater.from(this).inflate(R.layout.iklanbannerimg, null);
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    String urlku="https://apps-blog.example";
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(urlku));
                    startActivity(i);
                    if (view.getParent()!=null)
                    {
                        ((ViewGroup)view.getParent()).removeView(view);
                    }
                }
            });
            info.addView(v,paramsa);
        }
    }
}
