/*
 * Checks two lists against the backend. The first test reaches a posted house's details and dial
 * intent through HouserentActivity's ListView. The second test deletes a hotel banner as the
 * moderator and sees the banner count drop. Neither list has an id, so each is found as the first
 * child of the activity's content view.
 */
package com.ralvitix.app.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvitix.app.R;
import com.ralvitix.app.TestHelper;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HouserentActivityTest {

    @Before
    public void setUp() throws Exception {
        TestHelper.start();
    }

    @Test
    public void aListedHouseOpensItsDetailsAndDialsTheOwner() throws Exception {
        // The unique address lets this test find its own listing among the rows kept from earlier
        // runs.
        String address = "Road " + System.nanoTime();
        TestHelper.post("ads_upload.php", "action", "houserent", "house_type", "Flat", "size", "1200 sq ft",
                "room_number", "3", "bathroom_number", "2", "rent_amount", "15000", "upazila", "Sadar",
                "address", address, "facilities", "Lift", "info", "Family only", "number", "01600000000",
                "photo", "");
        HouserentActivity houses = Robolectric.buildActivity(HouserentActivity.class).setup().get();
        ListView list = (ListView) ((ViewGroup) houses.findViewById(android.R.id.content)).getChildAt(0);
        TestHelper.waitFor(() -> list.getAdapter() != null);
        // The tapped row is the last one the backend lists, on the assumption that the new house
        // comes last and that the ListView keeps the backend's order. For example, if there are 6
        // houses the test clicks position 5.
        int position = new JSONArray(TestHelper.post("ads_list.php", "action", "houserent")).length() - 1;
        list.performItemClick(null, position, position);

        // The details screen is built from the intent that the click started, so it receives
        // exactly the extras the list passes along.
        HouserentdetailsActivity details = Robolectric.buildActivity(HouserentdetailsActivity.class,
                shadowOf(houses).getNextStartedActivity()).setup().get();
        assertEquals(address, ((TextView) details.findViewById(R.id.houserentAddressTV)).getText().toString());
        assertEquals("Flat", ((TextView) details.findViewById(R.id.houserentHouseTypeTV)).getText().toString());
        // The room count and rent are shown with the app's suffix text after a space, so these
        // checks compare the full strings.
        assertEquals("3 \u099f\u09bf", ((TextView) details.findViewById(R.id.houserentRoomNumberTV)).getText().toString());
        assertEquals("15000 \u099f\u09be\u0995\u09be", ((TextView) details.findViewById(R.id.houserentRentAmountTV)).getText().toString());
        assertEquals("Family only", ((TextView) details.findViewById(R.id.houserentInfoTV)).getText().toString());
        details.findViewById(R.id.houserentCall).performClick();
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The call button dials the number taken from the posted listing.
        assertEquals("tel:01600000000", dial.getDataString());
    }

    @Test
    public void aDeletedBannerIsGoneFromTheList() throws Exception {
        // Signs in as the moderator before the list opens, since this test needs the delete
        // control on the banner rows.
        TestHelper.signIn(TestHelper.MODERATOR, TestHelper.MODERATOR_PASSWORD);
        // Posting a banner first makes sure at least one exists, so banners - 1 is never negative.
        TestHelper.post("ads_upload.php", "action", "hotel_banner", "banner", "");
        HotelActivity hotels = Robolectric.buildActivity(HotelActivity.class).setup().get();
        RecyclerView list = bannerList(hotels);
        int banners = list.getAdapter().getItemCount();

        // The last row is scrolled to and laid out before it is clicked, because
        // findViewHolderForAdapterPosition only returns rows that are attached.
        list.scrollToPosition(banners - 1);
        TestHelper.row(list, banners - 1).findViewById(R.id.deleteBannerCV).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the delete sends the app to MainActivity, so waiting for that start means the
        // delete has been answered.
        assertEquals(MainActivity.class.getName(), TestHelper.nextStarted(hotels).getComponent().getClassName());

        // A fresh HotelActivity loads the list again. For example, 4 banners before the delete
        // must now show 3.
        assertEquals(banners - 1, bannerList(Robolectric.buildActivity(HotelActivity.class).setup().get()).getAdapter().getItemCount());
    }

    /**
     * Waits until the list has an adapter, so item counts are read only after it has been filled.
     */
    private static RecyclerView bannerList(HotelActivity hotels) throws Exception {
        RecyclerView list = (RecyclerView) ((ViewGroup) hotels.findViewById(android.R.id.content)).getChildAt(0);
        TestHelper.waitFor(() -> list.getAdapter() != null);
        return list;
    }
}
