package com.ralvitix.app.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A home section screen; it shows its title, from the manifest's label.
 */
public class TodayActivity extends AppCompatActivity {
}
