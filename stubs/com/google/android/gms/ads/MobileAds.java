/* Stand-in for Google Mobile Ads (com.google.android.gms.ads): nothing to start here. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** Set only by tests; when true every banner and rewarded load fails with "No fill.". */
    public static boolean noFill = false;

    public static void initialize(Context context) {
    }
}
