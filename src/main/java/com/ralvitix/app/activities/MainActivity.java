/*
 * Builds the home grid from a fixed list of string resources: one HomeModel card per title, with
 * the app logo as icon, three to a row. The cards are made once in onCreate, in TITLES order, and
 * passed to HomeAdapter. The search box then narrows them by title through filteredText, which
 * always filters the full homeModels list.
 */
package com.ralvitix.app.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvitix.app.R;
import com.ralvitix.app.adapters.HomeAdapter;
import com.ralvitix.app.models.HomeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The home: a grid of section cards. Each title holds the words HomeAdapter looks for to open
 * its screen.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * These are resource ids, resolved to text by getString in onCreate. Their order is the order
     * on screen: the 35 titles fill 12 rows of three, with two cards in the last row.
     */
    private static final int[] TITLES = {
            R.string.title_disease,
            R.string.title_bus_timetable,
            R.string.title_train_timetable,
            R.string.title_hospital,
            R.string.title_diagnostic,
            R.string.title_teacher,
            R.string.title_blood,
            R.string.title_hotel,
            R.string.title_tourist,
            R.string.title_car,
            R.string.title_shopping,
            R.string.title_browser,
            R.string.title_today,
            R.string.title_diseases_causes,
            R.string.title_fireservice,
            R.string.title_job,
            R.string.title_restaurant,
            R.string.title_courier,
            R.string.title_pallibidyut,
            R.string.title_mechanic,
            R.string.title_emergencyservice,
            R.string.title_police,
            R.string.title_lawyer,
            R.string.title_houserent,
            R.string.title_entrepreneur,
            R.string.title_parlar,
            R.string.title_flat,
            R.string.title_education,
            R.string.title_video,
            R.string.title_history,
            R.string.title_nursery,
            R.string.title_municipality,
            R.string.title_income_expense,
            R.string.title_bride_groom,
            R.string.title_journalist
    };

    /**
     * The full card list. Filtering copies from it and never removes from it.
     */
    private List<HomeModel> homeModels;
    private HomeAdapter homeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        SearchView searchView = findViewById(R.id.searchView);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Three columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        homeModels = new ArrayList<>();
        for (int title : TITLES) {
            // Every card uses the same logo drawable; only the title differs.
            homeModels.add(new HomeModel(getString(title), R.drawable.logo));
        }
        homeAdapter = new HomeAdapter(homeModels);
        recyclerView.setAdapter(homeAdapter);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every keystroke.
                filteredText(newText);
                return true;
            }
        });
    }

    /**
     * Keeps the cards whose title holds the text. As on the other lists, a text that matches
     * nothing leaves the cards on screen as they are.
     */
    private void filteredText(String text) {
        List<HomeModel> filteredList = new ArrayList<>();
        for (HomeModel homeModel : homeModels) {
            // A case-insensitive substring match on the title only. An empty query keeps all 35
            // cards.
            if (homeModel.getTitle().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(homeModel);
            }
        }
        if (!filteredList.isEmpty()) {
            homeAdapter.getFilteredList(filteredList);
        }
    }
}
