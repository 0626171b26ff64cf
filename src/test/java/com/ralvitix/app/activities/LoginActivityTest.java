/*
 * Checks LoginActivity's form under Robolectric. A full form stores the number and password in
 * loginInfo, and the name and an empty photo in userInfo. It then opens MainActivity and finishes,
 * and a second launch goes straight to MainActivity. An empty number field instead gets an error
 * and focus, and nothing is stored or started.
 */
package com.ralvitix.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.ralvitix.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Each call builds, creates and resumes its own activity through setup, fills all three fields
     * and clicks submit.
     */
    private static LoginActivity fill(String name, String number, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.nameET)).setText(name);
        ((EditText) login.findViewById(R.id.numberET)).setText(number);
        ((EditText) login.findViewById(R.id.passwordET)).setText(password);
        login.findViewById(R.id.submit).performClick();
        return login;
    }

    @Test
    public void aFilledFormSavesTheSignInAndOpensTheHome() {
        LoginActivity login = fill("Rahim", "01711111111", "secret");

        SharedPreferences loginInfo = login.getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
        SharedPreferences userInfo = login.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        assertEquals("01711111111", loginInfo.getString("number", null));
        assertEquals("secret", loginInfo.getString("password", null));
        assertEquals("Rahim", userInfo.getString("name", null));
        // The photo must be stored as an empty string, because a missing key would return the null
        // default and fail this check.
        assertEquals("", userInfo.getString("photo", null));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The login screen closes itself after starting the home.
        assertTrue(login.isFinishing());

        // Signed in: the next start goes straight on to the home.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyFieldGetsItsErrorAndNothingIsSaved() {
        LoginActivity login = fill("Rahim", "", "secret");

        EditText numberET = login.findViewById(R.id.numberET);
        assertNotNull(numberET.getError());
        // Only the empty field is flagged: the number gets the error and focus, while the filled
        // password has no error.
        assertTrue(numberET.hasFocus());
        assertNull(((EditText) login.findViewById(R.id.passwordET)).getError());
        // The null default coming back shows that no number was written to loginInfo.
        assertNull(login.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString("number", null));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
