/*
 * Drives the journalist posting flow end to end under Robolectric. A signed-in poster fills and
 * submits the JournalistAdmin form, and JournalistActivity searches are then checked under
 * different sign-ins. One test follows a post from hidden to pending to approved, then checks its
 * row's call and map intents. Another checks that the spinner's first entry blocks the post. The
 * last seeds a row through TestHelper.post and edits it as the moderator.
 */
package com.ralvitix.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import android.widget.EditText;

import android.widget.Spinner;
import android.widget.TextView;

import com.ralvitix.app.R;
import com.ralvitix.app.TestHelper;
import com.ralvitix.app.admin.JournalistAdmin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JournalistActivityTest {
    /**
     * Both values get a System.nanoTime suffix, so name searches and the user_number filter match
     * only the rows this test instance makes.
     */
    private final String poster = "018" + System.nanoTime(), name = "Reporter" + System.nanoTime();

    @Before
    public void setUp() throws Exception {
        // Every test begins signed in as the poster, so form posts are made under that number
        // unless a test signs in again.
        TestHelper.start();
        TestHelper.signIn(poster, "pass");
    }

    /**
     * The upazila argument is the spinner position: 0 is what the toast test expects to be
     * rejected, and 1 lets the post go through.
     */
    private JournalistAdmin fillForm(int upazila) {
        JournalistAdmin admin = Robolectric.buildActivity(JournalistAdmin.class).setup().get();
        TestHelper.pickPhoto(admin, admin.findViewById(R.id.photoSelectCV));
        ((EditText) admin.findViewById(R.id.nameET)).setText(name);
        ((EditText) admin.findViewById(R.id.numberET)).setText("01900000001");
        ((EditText) admin.findViewById(R.id.addressET)).setText("Station Road");
        ((EditText) admin.findViewById(R.id.tvET)).setText("Daily News");
        ((EditText) admin.findViewById(R.id.positionET)).setText("Reporter");
        ((Spinner) admin.findViewById(R.id.upazilaSpinner)).setSelection(upazila);
        // Clicking submit only starts the post, so callers wait for a dialog or settle before
        // reading any result.
        admin.findViewById(R.id.submit).performClick();
        return admin;
    }

    @Test
    public void aPostedJournalistIsSeenOnceAModeratorApprovesIt() throws Exception {
        fillForm(1);
        // The dialog holding backToHomeSuccess marks the upload as done. After it, the poster's
        // own search must not yet show the row.
        TestHelper.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.backToHomeSuccess) != null);
        assertFalse(TestHelper.shows(TestHelper.openSearched(JournalistActivity.class, name), name));

        // As the moderator, the same search shows the row with status Pending, and approving it
        // goes through the popup opened from menuIV.
        TestHelper.signIn(TestHelper.MODERATOR, TestHelper.MODERATOR_PASSWORD);
        JournalistActivity moderated = TestHelper.openSearched(JournalistActivity.class, name);
        assertEquals("Pending", ((TextView) TestHelper.firstRow(moderated).findViewById(R.id.statusTV)).getText().toString());
        TestHelper.firstRow(moderated).findViewById(R.id.menuIV).performClick();
        TestHelper.waitFor(() -> ShadowPopupMenu.getLatestPopupMenu() != null);
        TestHelper.choose(ShadowPopupMenu.getLatestPopupMenu(), R.id.approve);
        TestHelper.nextStarted(moderated);

        TestHelper.signIn(poster, "pass");
        JournalistActivity approved = TestHelper.openSearched(JournalistActivity.class, name);
        assertTrue(TestHelper.shows(approved, name));
        // The row's user name reads User, not the name typed into the form.
        assertEquals("User", ((TextView) TestHelper.firstRow(approved).findViewById(R.id.userNameTV)).getText().toString());
        TestHelper.firstRow(approved).findViewById(R.id.callNowTV).performClick();
        // The call link is a tel: URI made from the number typed into numberET.
        assertEquals("tel:01900000001", shadowOf(approved).getNextStartedActivity().getDataString());
        TestHelper.firstRow(approved).findViewById(R.id.mapTV).performClick();
        Intent map = shadowOf(approved).getNextStartedActivity();
        // The map query carries the address with its space percent-encoded as %20, and the intent
        // is pinned to the Google Maps package.
        assertEquals("geo:0,0?q=Station%20Road", map.getDataString());
        assertEquals("com.google.android.apps.maps", map.getPackage());
        assertEquals(4, TestHelper.volleyThreads());
    }

    @Test
    public void aFormWithNoUpazilaShowsItsToastAndPostsNothing() throws Exception {
        // Selecting position 0 makes the form show a custom toast, whose text is read from
        // toastTextView rather than the toast's plain text.
        fillForm(0);
        assertEquals("উপজেলা সেিলেক্ট করুন",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastTextView)).getText().toString());

        // Letting pending work settle first means the empty list from ads_list.php shows that
        // nothing was posted, not just that a post had not arrived yet.
        TestHelper.settle();
        assertEquals("[]", TestHelper.post("ads_list.php", "action", "journalist", "user_number", poster));
    }

    @Test
    public void aModeratorEditsAJournalist() throws Exception {
        // The row is written straight through ads_upload.php with status Approved, so it skips
        // both the form and the moderation step.
        TestHelper.post("ads_upload.php", "action", "journalist", "name", name, "number", "01900000001",
                "address", "Station Road", "tv", "Daily News", "position", "Reporter", "upazila", "U", "photo", "",
                "user_name", "Poster", "user_photo", "", "user_number", poster, "post_time", "1700000000000",
                "status", "Approved");
        TestHelper.signIn(TestHelper.MODERATOR, TestHelper.MODERATOR_PASSWORD);
        JournalistActivity activity = TestHelper.openSearched(JournalistActivity.class, name);

        // A long press on the row opens the popup here, unlike the menuIV tap used in the approval
        // test.
        TestHelper.firstRow(activity).performLongClick();
        TestHelper.waitFor(() -> ShadowPopupMenu.getLatestPopupMenu() != null);
        TestHelper.choose(ShadowPopupMenu.getLatestPopupMenu(), R.id.updateUserOption);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.tvET)).setText("Evening Post");
        edit.findViewById(R.id.updateUserUpdateNow).performClick();
        TestHelper.nextStarted(activity);

        // A fresh search reads back the saved value, and endsWith lets tvTV carry a prefix before
        // the channel name.
        TextView tvTV = TestHelper.firstRow(TestHelper.openSearched(JournalistActivity.class, name)).findViewById(R.id.tvTV);
        assertTrue(tvTV.getText().toString().endsWith("Evening Post"));
    }
}
