package com.ralvitix.app.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opens website_url, which the caller sets before starting this screen, inside the app.
 */
public class BrowserActivity extends AppCompatActivity {
    public static String website_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);

        // Keeps pages and their redirects in this WebView instead of handing them to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(website_url);
    }
}
