package com.ralvitix.app.admobad;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad service, which is not part of this project and is not rebuilt: it shows no
 * ads. The banner slot stays empty, and an interstitial counts as dismissed at once, so the
 * caller's onDismiss runs and its screen opens.
 */
public class Admob {
    private final onDismiss dismiss;

    public Admob(onDismiss dismiss) {
        this.dismiss = dismiss;
    }

    public static void setBanner(LinearLayout bannerLayout, Context context) {
    }

    public void ShowInterstitial(Activity activity, boolean show) {
        dismiss.onDismiss();
    }
}
