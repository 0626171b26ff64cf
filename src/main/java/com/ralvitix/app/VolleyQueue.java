package com.ralvitix.app;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley request queue: built on the application context at first use and kept for
 * the process, so its dispatcher threads are started once instead of once per request.
 */
public final class VolleyQueue {
    private static RequestQueue requestQueue;

    private VolleyQueue() {
    }

    public static synchronized RequestQueue get(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }
}
