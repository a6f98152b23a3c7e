/* Stand-in for the Google consent SDK (com.google.ads.consent): the form is a plain dialog with
   the options the builder enabled; the choice is kept through ConsentInformation. */
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

/**
 * Shows a plain non-cancelable dialog with one button per enabled option instead of the SDK's web
 * form; a choice is stored through ConsentInformation and reported closed with userPrefersAdFree
 * always false.
 */
public class ConsentForm {
    private final Builder b;

    private ConsentForm(Builder builder) {
        b = builder;
    }

    /** Reports the load result later on the main thread; a form needs a privacy policy URL. */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (b.listener == null) {
                return;
            }
            if (b.privacyUrl == null) {
                b.listener.onConsentFormError("No privacy policy URL.");
            } else {
                b.listener.onConsentFormLoaded();
            }
        });
    }

    public void show() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(b.context)
                .setTitle("Consent")
                .setMessage("Choose how ads may use your data. Privacy policy: " + b.privacyUrl)
                .setCancelable(false);
        if (b.personalized) {
            dialog.setPositiveButton("Personalized ads", (d, w) -> choose(ConsentStatus.PERSONALIZED));
        }
        if (b.nonPersonalized) {
            dialog.setNegativeButton("Non-personalized ads", (d, w) -> choose(ConsentStatus.NON_PERSONALIZED));
        }
        dialog.show();
        if (b.listener != null) {
            b.listener.onConsentFormOpened();
        }
    }

    private void choose(ConsentStatus status) {
        ConsentInformation.getInstance(b.context).setConsentStatus(status);
        if (b.listener != null) {
            b.listener.onConsentFormClosed(status, false);
        }
    }

    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;
        private boolean personalized, nonPersonalized;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalized = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalized = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
