package com.ralvitix.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvitix.app.R;

/**
 * Stand-in for the sign-in service, which is not part of this project and is not rebuilt. It asks
 * name, number and password, saves them where the other screens read them (loginInfo and
 * userInfo), and opens the home. It checks nothing else: moderator rights come only from the
 * backend's ADMIN_CHECK.
 */
public class LoginActivity extends AppCompatActivity {
    private EditText nameET, numberET, passwordET;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Already signed in: go straight on.
        if (getSharedPreferences("loginInfo", MODE_PRIVATE).getString("number", null) != null) {
            openHome();
            return;
        }

        setContentView(R.layout.activity_login);
        nameET = findViewById(R.id.nameET);
        numberET = findViewById(R.id.numberET);
        passwordET = findViewById(R.id.passwordET);

        findViewById(R.id.submit).setOnClickListener(view -> checkValidation());
    }

    private void checkValidation() {
        String nameString = nameET.getText().toString();
        String numberString = numberET.getText().toString();
        String passwordString = passwordET.getText().toString();

        if (nameString.isEmpty()) {
            nameET.setError("\u0996\u09be\u09b2\u09bf \u09b0\u09be\u0996\u09be \u09af\u09be\u09ac\u09c7 \u09a8\u09be");
            nameET.requestFocus();
        } else if (numberString.isEmpty()) {
            numberET.setError("\u0996\u09be\u09b2\u09bf \u09b0\u09be\u0996\u09be \u09af\u09be\u09ac\u09c7 \u09a8\u09be");
            numberET.requestFocus();
        } else if (passwordString.isEmpty()) {
            passwordET.setError("\u0996\u09be\u09b2\u09bf \u09b0\u09be\u0996\u09be \u09af\u09be\u09ac\u09c7 \u09a8\u09be");
            passwordET.requestFocus();
        } else {
            getSharedPreferences("loginInfo", MODE_PRIVATE).edit()
                    .putString("number", numberString)
                    .putString("password", passwordString)
                    .apply();
            getSharedPreferences("userInfo", MODE_PRIVATE).edit()
                    .putString("name", nameString)
                    .putString("photo", "")
                    .apply();
            openHome();
        }
    }

    private void openHome() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
