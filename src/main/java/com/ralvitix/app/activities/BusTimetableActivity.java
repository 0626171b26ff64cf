package com.ralvitix.app.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvitix.app.R;

/**
 * One screen for the bus and the train timetable; type, set by the caller, tells which.
 */
public class BusTimetableActivity extends AppCompatActivity {
    public static String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("trainTimetable".equals(type) ? R.string.title_train_timetable : R.string.title_bus_timetable);
    }
}
