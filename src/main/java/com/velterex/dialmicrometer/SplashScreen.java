/*
 * Runs the startup gate before MainActivity. With no network it stops at a blocking error dialog;
 * otherwise it sets up billing for the one-time and subscription product ids and waits for the
 * purchase check. Paid users and subscribers go straight on, while free users and devices where
 * billing setup fails go through the consent check. That check either shows the consent form or
 * stores a known status in PERSONALIZED. Successful paths end in maininitialized, which opens
 * MainActivity after a short delay; failures end in errorDialog, whose OK ends the process.
 */
package com.velterex.dialmicrometer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

public class SplashScreen extends AppCompatActivity {
    /**
     * Created only when a network is present; its overridden callbacks drive the rest of the
     * startup.
     */
    private BillingClass mbillingClass;
    private ConsentForm consentForm;
    /**
     * Static, so the consent result outlives this activity; in this class it turns true only on a
     * PERSONALIZED status and false on NON_PERSONALIZED, and any other status leaves it unchanged.
     */
    public static boolean PERSONALIZED=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spalshscreen);
        if (isNetworkConnected())
            {
                // Each callback re-posts its work with runOnUiThread, because addLaporan and the
                // later steps create and add views, which must happen on the UI thread.
                mbillingClass = new BillingClass(SplashScreen.this){
                    @Override
                    public void requestSnackbar(final String txt) {
                        SplashScreen.this.runOnUiThread(new Runnable() {
                            public void run() {
                                addLaporan(txt);
                            }
                        });
                    }
                    @Override
                    public void OnCheckPurchaseFinished() {
                        SplashScreen.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                checkBuyorSub();
                            }
                        });
                    }
                    // A billing setup failure is treated like a free user: startup goes on to the
                    // consent check instead of stopping.
                    @Override
                    public void onSetupFailed() {
                        SplashScreen.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cekConsent();
                            }
                        });
                    }
                };
                mbillingClass.addInnAppId(MainActivity.inappid);
                mbillingClass.addSubAppId(MainActivity.subappid);
                addLaporan("Checking purchased!..");
                mbillingClass.setup();
            }
        else
            {
                errorDialog("Sorry. This app need internet connection to debug geography of European Economic Area (EEA) for permission to display " +
                        "ads from our affiliate partners, such as AdMob. To know more about privacy policy of our affiliate partners, you may visit the " +
                        "link that provided in this privacy policy page of this app.",true);
            }
    }
    /**
     * The one-time purchase is tested first, so a user holding it is reported as paid whatever the
     * subscription state. Subscribers also skip consent, and only users with neither product reach
     * cekConsent.
     */
    private void checkBuyorSub()
        {
            if (!BillingClass.isPurchased(MainActivity.inappid))
            {
                if (BillingClass.isPurchased(MainActivity.subappid)) {
                    addLaporan("Subcriber");
                    maininitialized();
                }
                else
                    {
                        addLaporan("Free user");
                        String hrg=BillingClass.getPrice(MainActivity.subappid);
                        // An empty price leaves out the offer line, so only 'Free user' is shown
                        // before the consent step.
                        if (!hrg.isEmpty())
                            {
                                addLaporan("No advertisement only "+hrg+" for "+ BillingClass.getPeriod(MainActivity.subappid));
                            }
                        cekConsent();
                    }
            }
            else
                {
                    addLaporan("Paid user");
                    maininitialized();
                }
        }
        /**
         * Asks the consent SDK for this publisher id's status. UNKNOWN leads to the form, a
         * decided status is stored before the app opens, and a failed update shows the blocking
         * error dialog.
         */
        private void cekConsent()
            {
                addLaporan("Checking consent!..");
                ConsentInformation consentInformation = ConsentInformation.getInstance(getApplicationContext());
                String[] publisherIds = {getResources().getString(R.string.publisherid)};
                consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
                    @Override
                    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                        if (consentStatus == ConsentStatus.UNKNOWN) {
                            displayConsentForm();
                        } else if (consentStatus == ConsentStatus.PERSONALIZED) {
                            PERSONALIZED=true;
                            addLaporan("Personalized");
                            maininitialized();
                        } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                            PERSONALIZED=false;
                            addLaporan("Non Personalized");
                            maininitialized();
                        }
                    }

                    @Override
                    public void onFailedToUpdateConsentInfo(String errorDescription) {
                        errorDialog(errorDescription);
                    }
                });
            }
        /**
         * The form offers both ad options and links the privacy URL; show is called from
         * onConsentFormLoaded, so display waits until load completes.
         */
        private void displayConsentForm() {
                consentForm = new ConsentForm.Builder(this, getAppsPrivacyPolicy())
                        .withListener(new ConsentFormListener() {
                            @Override
                            public void onConsentFormLoaded() {
                                // Consent form loaded successfully.
                                consentForm.show();
                            }

                            @Override
                            public void onConsentFormOpened() {
                                // Consent form was displayed.
                            }

                            @Override
                            public void onConsentFormClosed(
                                    ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                                addLaporan("Consent Status : "+consentStatus);
                                // A status other than the two handled here leaves PERSONALIZED as
                                // it was, yet the app still opens.
                                if (consentStatus==ConsentStatus.PERSONALIZED)
                                    {
                                        PERSONALIZED=true;
                                    }
                                else if (consentStatus==ConsentStatus.NON_PERSONALIZED)
                                    {
                                        PERSONALIZED=false;
                                    }
                                maininitialized();
                            }

                            @Override
                            public void onConsentFormError(String errorDescription) {
                                // A form error blocks startup only when online and the request
                                // location is in the EEA or unknown; offline or outside the EEA
                                // the app opens anyway.
                                if (isNetworkConnected()) {
                                    if (ConsentInformation.getInstance(getApplicationContext()).isRequestLocationInEeaOrUnknown()) {
                                        errorDialog(errorDescription);
                                    } else {
                                        maininitialized();
                                    }
                                } else {
                                    maininitialized();
                                }
                            }
                        })
                        .withPersonalizedAdsOption()
                        .withNonPersonalizedAdsOption()
                        .build();
                consentForm.load();
            }

            /**
             * On a malformed resource string the stack trace is printed and null is returned.
             */
            private URL getAppsPrivacyPolicy() {
                URL privacyUrl = null;
                try {
                    privacyUrl = new URL(getResources().getString(R.string.privacyurl));
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                return privacyUrl;
            }
            /**
             * Appends the last status line, then opens MainActivity after 500 ms; finish() drops
             * the splash so Back from MainActivity does not return here.
             */
            private void maininitialized()
                {
                    addLaporan("Go to app..");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }, 500);
                }
            private void errorDialog(String msg)
                {
                    errorDialog(msg,false);
                }
            /**
             * The message goes into the notification layout inside a dialog that Back or outside
             * taps cannot dismiss; its only button kills this app's process.
             */
            private void errorDialog(String msg,boolean sertakan)
                {
                    AlertDialog myalert=new AlertDialog.Builder(this).create();
                    myalert.setTitle("EEA Initialization Error");
                    myalert.setCancelable(false);
                    View v = LayoutInflater.from(this).inflate(R.layout.notification, null);
                    ((TextView)v.findViewById(R.id.note_text)).setText(msg);
                    myalert.setView(v);
                    myalert.setButton(AlertDialog.BUTTON_POSITIVE,"OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    });
                    // Skipped while the activity is finishing, because a dialog cannot be shown on
                    // a window being torn down.
                    if (!isFinishing())
                        {
                            myalert.show();
                        }
                }
            /**
             * True when any active network exists; it does not test whether that network reaches
             * the internet.
             */
            private boolean isNetworkConnected() {
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

                return cm.getActiveNetworkInfo() != null;
            }
            /**
             * Each call adds a new white, full-width TextView, so messages stack in call order.
             */
            private void addLaporan(String lap)
                {
                    LinearLayout info= findViewById(R.id.lap_progress);
                    TextView txt=new TextView(this);
                    txt.setText(lap);
                    txt.setTextColor(Color.parseColor("#FFFFFF"));
                    txt.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    info.addView(txt);
                }
}
