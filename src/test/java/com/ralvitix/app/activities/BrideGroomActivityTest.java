/*
 * Checks the bride and groom flow against the backend on port 8080. A listing is posted through
 * BrideGroomAdmin's form, stays hidden from ordinary users while it is pending, and shows up after
 * a moderator approves it. Other tests check that an incomplete form uploads nothing and that the
 * owner can edit a listing's height. Sign-in is changed between steps by rewriting the shared
 * preferences through TestHelper.signIn.
 */
package com.ralvitix.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvitix.app.R;
import com.ralvitix.app.TestHelper;
import com.ralvitix.app.admin.BrideGroomAdmin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrideGroomActivityTest {
    /**
     * Built from nanoTime so each test instance gets a fresh user number and listing name. The
     * backend keeps running between tests, so without this, earlier posts could match the searches
     * or the per-user listing query.
     */
    private final String poster = "017" + System.nanoTime(), name = "Bride" + System.nanoTime();

    @Before
    public void setUp() throws Exception {
        TestHelper.start();
        // Each test starts signed in as poster. Later steps switch users by calling signIn again.
        TestHelper.signIn(poster, "pass");
    }

    /**
     * Opens the form, feeds the picker either a real JPEG or plain text bytes, sets each of the
     * three spinners to item 1 and submits. It does not wait for any network answer. The admin
     * screen is returned so the caller can check field errors or the next screen.
     */
    private BrideGroomAdmin fillForm(boolean photo, String nameText) {
        BrideGroomAdmin admin = Robolectric.buildActivity(BrideGroomAdmin.class).setup().get();
        if (photo) {
            TestHelper.pickPhoto(admin, admin.findViewById(R.id.uploadImageCV));
        } else {
            TestHelper.pickFile(admin, admin.findViewById(R.id.uploadImageCV), "not a photo".getBytes());
        }
        for (int spinner : new int[]{R.id.brideGroomSpinner, R.id.upazilaSpinner, R.id.skinSpinner}) {
            ((Spinner) admin.findViewById(spinner)).setSelection(1);
        }
        // All eight fields get the same digits, so the number field holds something dialable and
        // the rest are not empty. The dial check later expects tel:01800000000 for this reason.
        for (int field : new int[]{R.id.fatherNameET, R.id.motherNameET, R.id.ageET, R.id.numberET, R.id.addressET,
                R.id.professionET, R.id.educationET, R.id.heightET}) {
            ((EditText) admin.findViewById(field)).setText("01800000000");
        }
        ((EditText) admin.findViewById(R.id.nameET)).setText(nameText);
        admin.findViewById(R.id.submit).performClick();
        return admin;
    }

    @Test
    public void aPostedListingIsPendingAndHiddenUntilAModeratorApprovesIt() throws Exception {
        // A profile that was never saved: the listing is posted all the same.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().clear().commit();
        BrideGroomAdmin admin = fillForm(true, name);
        // The success dialog only appears after the upload answers on the main looper. waitFor
        // keeps idling the looper until a dialog with backToHomeSuccess exists.
        TestHelper.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.backToHomeSuccess) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.backToHomeSuccess).performClick();
        // Leaving the success dialog should start MainActivity and finish the form.
        assertEquals(MainActivity.class.getName(), shadowOf(admin).getNextStartedActivity().getComponent().getClassName());
        assertTrue(admin.isFinishing());

        // A plain user searching for the new name must not see it while it is still pending.
        assertFalse(TestHelper.shows(TestHelper.openSearched(BrideGroomActivity.class, name), name));

        // Switching to the moderator's credentials makes the same search show the pending row,
        // with a visible status in pending_color.
        TestHelper.signIn(TestHelper.MODERATOR, TestHelper.MODERATOR_PASSWORD);
        BrideGroomActivity moderated = TestHelper.openSearched(BrideGroomActivity.class, name);
        TextView statusTV = TestHelper.firstRow(moderated).findViewById(R.id.statusTV);
        assertEquals("Pending", statusTV.getText().toString());
        assertEquals(View.VISIBLE, statusTV.getVisibility());
        assertEquals(ContextCompat.getColor(moderated, R.color.pending_color), statusTV.getCurrentTextColor());
        TestHelper.firstRow(moderated).findViewById(R.id.menuIV).performClick();
        TestHelper.choose(ShadowPopupMenu.getLatestPopupMenu(), R.id.approve);
        // Approving reloads the list by starting BrideGroomActivity again, so waiting for that
        // start means the approval has been answered.
        assertEquals(BrideGroomActivity.class.getName(), TestHelper.nextStarted(moderated).getComponent().getClassName());

        // A third, fresh number stands for an ordinary user, who now sees the approved listing.
        TestHelper.signIn("015" + System.nanoTime(), "pass");
        BrideGroomActivity approved = TestHelper.openSearched(BrideGroomActivity.class, name);
        assertTrue(TestHelper.shows(approved, name));
        TestHelper.firstRow(approved).findViewById(R.id.callTV).performClick();
        Intent dial = shadowOf(approved).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01800000000", dial.getDataString());
        TestHelper.firstRow(approved).findViewById(R.id.photoIV).performClick();
        assertEquals(PhotoActivity.class.getName(), shadowOf(approved).getNextStartedActivity().getComponent().getClassName());
        // photoUrl is a static field that the row's photo click sets before PhotoActivity starts.
        assertTrue(PhotoActivity.photoUrl.startsWith("http://127.0.0.1:8080/photos/bride_groom_photos/"));
        // TestHelper counts four NetworkDispatcher threads per request queue. Exactly 4 means
        // every screen and request in this test shared one Volley queue.
        assertEquals(4, TestHelper.volleyThreads());
    }

    /**
     * NATIVE graphics mode makes bitmap decoding real, so bytes that are not an image fail to
     * decode.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anIncompleteFormShowsItsErrorAndPostsNothing() throws Exception {
        // The picked file is no photo (real decoding tells): the form still asks for one.
        fillForm(false, name);
        // The toast uses a custom layout, so its text is read from toastTextView in the toast's
        // view and not through getTextOfLatestToast.
        assertEquals("ফটো সিলেক্ট করুন",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastTextView)).getText().toString());

        // This time the photo is valid but the name is empty, so the name field must get an error.
        BrideGroomAdmin admin = fillForm(true, "");
        assertNotNull(((EditText) admin.findViewById(R.id.nameET)).getError());

        // settle gives any stray upload 1.5 seconds to finish. After that, "[]" for poster's
        // listings shows that neither attempt uploaded anything.
        TestHelper.settle();
        assertEquals("[]", TestHelper.post("ads_list.php", "action", "brideGroom", "user_number", poster));
    }

    @Test
    public void theOwnerEditsTheirListing() throws Exception {
        // Posts an already-approved listing straight to the backend under poster's number, so the
        // edit path can be tested without going through moderation.
        TestHelper.post("ads_upload.php", "action", "brideGroom", "type", "Groom", "name", name, "father_name", "F",
                "mother_name", "M", "age", "28", "number", "01800000000", "upazila", "U", "address", "A",
                "profession", "P", "education", "E", "skin", "S", "height", "5 ft", "photo", "",
                "user_name", "Poster", "user_photo", "", "user_number", poster, "post_time", "1700000000000",
                "status", "Approved");
        BrideGroomActivity activity = TestHelper.openSearched(BrideGroomActivity.class, name);

        // The owner's menu opens on a long press and may appear only after queued work runs, so
        // the test waits for it.
        TestHelper.firstRow(activity).performLongClick();
        TestHelper.waitFor(() -> ShadowPopupMenu.getLatestPopupMenu() != null);
        TestHelper.choose(ShadowPopupMenu.getLatestPopupMenu(), R.id.updateUserOption);
        Dialog edit = ShadowDialog.getLatestDialog();
        // The edit dialog must be filled in with the stored height before it is changed.
        assertEquals("5 ft", ((EditText) edit.findViewById(R.id.heightET)).getText().toString());
        ((EditText) edit.findViewById(R.id.heightET)).setText("5 ft 6 in");
        edit.findViewById(R.id.updateUserUpdateNow).performClick();
        // After the update the screen starts itself again; waiting for that start means the
        // backend has answered.
        TestHelper.nextStarted(activity);

        TextView heightTV = TestHelper.firstRow(TestHelper.openSearched(BrideGroomActivity.class, name)).findViewById(R.id.heightTV);
        // endsWith leaves room for any label text the row puts in front of the height value.
        assertTrue(heightTV.getText().toString().endsWith("5 ft 6 in"));
    }
}
