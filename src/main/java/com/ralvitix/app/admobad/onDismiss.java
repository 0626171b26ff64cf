package com.ralvitix.app.admobad;

/**
 * Called when an interstitial ad is closed, so the caller can go on to the next screen.
 */
public interface onDismiss {
    void onDismiss();
}
