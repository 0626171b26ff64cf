/*
 * Walks every card of MainActivity's home list, binding each one by hand into a new HomeAdapter
 * view holder, clicking it and reading the started intent. Each card's title must match the opened
 * screen's title. That is the manifest label for most cards, or, for the two timetable cards, the
 * title BusTimetableActivity takes from the intent. The income/expense card must open
 * IncomeExpenseActivity, and the browser card must load BrowserActivity.website_url.
 */
package com.ralvitix.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvitix.app.R;
import com.ralvitix.app.adapters.HomeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void everyCardOpensItsScreenThroughTheAdStandIn() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView recyclerView = home.findViewById(R.id.recyclerView);
        HomeAdapter adapter = (HomeAdapter) recyclerView.getAdapter();
        PackageManager packageManager = home.getPackageManager();
        // The home must hold exactly 35 cards, so adding or removing one means changing this
        // count.
        assertEquals(35, adapter.getItemCount());

        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Holders are created and bound directly, without layout, so every position is tested
            // even if it would be off screen.
            HomeAdapter.ViewHolder holder = adapter.createViewHolder(recyclerView, 0);
            adapter.bindViewHolder(holder, position);
            String title = ((TextView) holder.itemView.findViewById(R.id.homeTitle)).getText().toString();
            holder.itemView.performClick();
            Intent opened = shadowOf(home).getNextStartedActivity();

            // The card's title is the failure message, so a card that starts nothing is named in
            // the report.
            assertNotNull(title, opened);
            if (title.equals(home.getString(R.string.title_bus_timetable))
                    || title.equals(home.getString(R.string.title_train_timetable))) {
                // One screen for both; the type that the card sets gives it the card's title.
                assertEquals(title, Robolectric.buildActivity(BusTimetableActivity.class, opened).setup().get().getTitle());
            } else {
                // Each screen is registered with its card's title as its label.
                assertEquals(title, packageManager.getActivityInfo(opened.getComponent(), 0).loadLabel(packageManager));
            }
            if (title.equals(home.getString(R.string.title_income_expense))) {
                assertEquals(IncomeExpenseActivity.class.getName(), opened.getComponent().getClassName());
            }
            if (title.equals(home.getString(R.string.title_browser))) {
                BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, opened).setup().get();
                // This cast needs the WebView to be the first child of android.R.id.content.
                WebView webView = (WebView) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
                assertEquals(BrowserActivity.website_url, shadowOf(webView).getLastLoadedUrl());
            }
        }
    }
}
