package com.ralvitix.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvitix.app.R;
import com.ralvitix.app.TestHelper;
import com.ralvitix.app.admin.JournalistAdmin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JournalistActivityTest {
    private final String poster = "018" + System.nanoTime(), name = "Reporter" + System.nanoTime();

    @Before
    public void setUp() throws Exception {
        TestHelper.start();
        signIn(poster, "pass");
    }

    private static void signIn(String number, String password) {
        TestHelper.signIn(RuntimeEnvironment.getApplication(), "User", number, password);
    }

    private JournalistAdmin fillForm(int upazila) {
        JournalistAdmin admin = Robolectric.buildActivity(JournalistAdmin.class).setup().get();
        TestHelper.pickPhoto(admin, admin.findViewById(R.id.photoSelectCV));
        ((EditText) admin.findViewById(R.id.nameET)).setText(name);
        ((EditText) admin.findViewById(R.id.numberET)).setText("01900000001");
        ((EditText) admin.findViewById(R.id.addressET)).setText("Station Road");
        ((EditText) admin.findViewById(R.id.tvET)).setText("Daily News");
        ((EditText) admin.findViewById(R.id.positionET)).setText("Reporter");
        ((Spinner) admin.findViewById(R.id.upazilaSpinner)).setSelection(upazila);
        admin.findViewById(R.id.submit).performClick();
        return admin;
    }

    /** Opens the list, searches this test's journalist and lets the moderator check answer. */
    private JournalistActivity openSearched() throws Exception {
        JournalistActivity activity = TestHelper.open(JournalistActivity.class, null);
        ((SearchView) activity.findViewById(R.id.searchView)).setQuery(name, false);
        TestHelper.row(activity.findViewById(R.id.recyclerView), 0);
        TestHelper.settle();
        return activity;
    }

    private static View row(JournalistActivity activity) {
        return TestHelper.row(activity.findViewById(R.id.recyclerView), 0);
    }

    /** Whether any row of the list shows this test's journalist. */
    private boolean shows(JournalistActivity activity) {
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        for (int position = 0; position < recyclerView.getAdapter().getItemCount(); position++) {
            recyclerView.scrollToPosition(position);
            TextView nameTV = TestHelper.row(recyclerView, position).findViewById(R.id.nameTV);
            if (nameTV.getText().toString().equals(name)) {
                return true;
            }
        }
        return false;
    }

    private static void choose(int item) {
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    @Test
    public void aPostedJournalistIsSeenOnceAModeratorApprovesIt() throws Exception {
        fillForm(1);
        TestHelper.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.backToHomeSuccess) != null);
        assertFalse(shows(openSearched()));

        signIn(TestHelper.MODERATOR, TestHelper.MODERATOR_PASSWORD);
        JournalistActivity moderated = openSearched();
        assertEquals("Pending", ((TextView) row(moderated).findViewById(R.id.statusTV)).getText().toString());
        row(moderated).findViewById(R.id.menuIV).performClick();
        TestHelper.waitFor(() -> ShadowPopupMenu.getLatestPopupMenu() != null);
        choose(R.id.approve);
        TestHelper.nextStarted(moderated);

        signIn(poster, "pass");
        JournalistActivity approved = openSearched();
        assertTrue(shows(approved));
        assertEquals("User", ((TextView) row(approved).findViewById(R.id.userNameTV)).getText().toString());
        row(approved).findViewById(R.id.callNowTV).performClick();
        assertEquals("tel:01900000001", shadowOf(approved).getNextStartedActivity().getDataString());
        row(approved).findViewById(R.id.mapTV).performClick();
        Intent map = shadowOf(approved).getNextStartedActivity();
        assertEquals("geo:0,0?q=Station Road", map.getDataString());
        assertEquals("com.google.android.apps.maps", map.getPackage());
    }

    @Test
    public void aFormWithNoUpazilaShowsItsToastAndPostsNothing() throws Exception {
        fillForm(0);
        assertEquals("উপজেলা সেিলেক্ট করুন",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastTextView)).getText().toString());

        TestHelper.settle();
        assertEquals("[]", TestHelper.post("ads_list.php", "action", "journalist", "user_number", poster));
    }

    @Test
    public void aModeratorEditsAJournalist() throws Exception {
        TestHelper.post("ads_upload.php", "action", "journalist", "name", name, "number", "01900000001",
                "address", "Station Road", "tv", "Daily News", "position", "Reporter", "upazila", "U", "photo", "",
                "user_name", "Poster", "user_photo", "", "user_number", poster, "post_time", "1700000000000",
                "status", "Approved");
        signIn(TestHelper.MODERATOR, TestHelper.MODERATOR_PASSWORD);
        JournalistActivity activity = openSearched();

        row(activity).performLongClick();
        TestHelper.waitFor(() -> ShadowPopupMenu.getLatestPopupMenu() != null);
        choose(R.id.updateUserOption);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.tvET)).setText("Evening Post");
        edit.findViewById(R.id.updateUserUpdateNow).performClick();
        TestHelper.nextStarted(activity);

        TextView tvTV = row(openSearched()).findViewById(R.id.tvTV);
        assertTrue(tvTV.getText().toString().endsWith("Evening Post"));
    }
}
