/*
 * Loads photoUrl with Glide into an ImageView that is the whole screen, showing the logo until the
 * image is ready.
 */
package com.ralvitix.app.activities;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.ralvitix.app.R;

/**
 * Shows one photo full size. The caller sets photoUrl before starting this screen.
 */
public class PhotoActivity extends AppCompatActivity {
    public static String photoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView photoIV = new ImageView(this);
        setContentView(photoIV);

        // Glide is tied to the application context here, so the load follows the application's
        // lifecycle rather than this screen's.
        Glide.with(getApplicationContext())
                .load(photoUrl)
                .placeholder(R.drawable.logo)
                .into(photoIV);
    }
}
