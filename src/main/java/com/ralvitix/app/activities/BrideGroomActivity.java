/*
 * Fetches the bride and groom listings from the backend's shared list endpoint into
 * brideGroomModels and shows them in a RecyclerView with a live search box. onCreate wires the
 * views and starts retrieveData once. The Volley response handler parses the JSON array into
 * models and only then builds brideGroomAdapter, so the adapter exists only after a reply has
 * arrived. filteredText always scans the whole brideGroomModels list, never the previous result,
 * and hands the matches to the adapter. The add button opens BrideGroomAdmin.
 */
package com.ralvitix.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralvitix.app.R;
import com.ralvitix.app.VolleyQueue;
import com.ralvitix.app.adapters.BrideGroomAdapter;
import com.ralvitix.app.admin.BrideGroomAdmin;
import com.ralvitix.app.models.BrideGroomModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the bride and groom listings. BrideGroomAdapter hides the ones not yet approved from
 * everyone but the moderators.
 */
public class BrideGroomActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    /**
     * Holds every parsed listing for the life of the screen. The search builds new lists from it,
     * so clearing the query can bring all rows back.
     */
    private List<BrideGroomModel> brideGroomModels;
    /**
     * Created in the response handler, so it exists only once a reply has been received.
     */
    private BrideGroomAdapter brideGroomAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing);

        SearchView searchView = findViewById(R.id.searchView);
        recyclerView = findViewById(R.id.recyclerView);
        FloatingActionButton addButton = findViewById(R.id.addButton);

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Created before retrieveData so the response handler has a list to append to.
        brideGroomModels = new ArrayList<>();

        retrieveData();

        addButton.setOnClickListener(view -> startActivity(new Intent(BrideGroomActivity.this, BrideGroomAdmin.class)));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit key to SearchView's default handling, since
                // filtering already happens on each keystroke.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs on every change, so typing "ab" filters twice: first for "a", then for
                // "ab".
                filteredText(newText);
                return true;
            }
        });
    }

    private void filteredText(String text) {
        List<BrideGroomModel> filteredList = new ArrayList<>();

        // Scans the full list each time, not the last result, so deleting characters widens the
        // match again.
        for (BrideGroomModel s : brideGroomModels) {
            // This is a case-insensitive substring test on name, type, upazila and profession. For
            // example, the query "Eng" becomes "eng" and matches the profession "Engineer". An
            // empty query matches every row, since any string contains "".
            if (s.getName().toLowerCase().contains(text.toLowerCase())
                    || s.getType().toLowerCase().contains(text.toLowerCase())
                    || s.getUpazila().toLowerCase().contains(text.toLowerCase())
                    || s.getProfession().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(s);
            }
        }
        // A query with no match leaves the rows shown as they were instead of emptying the list.
        if (!filteredList.isEmpty()) {
            brideGroomAdapter.getFilteredList(filteredList);
        }
    }

    private void retrieveData() {
        // All sections post to the same ads_list.php, and the action parameter below picks which
        // list comes back.
        String url = getResources().getString(R.string.BASE_URL) + "ads_list.php";

        // Volley delivers this handler on the main thread, so it can touch views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            try {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // getString throws if any of these 19 keys is missing, which ends the loop.
                    // Rows added before that stay in the list.
                    brideGroomModels.add(new BrideGroomModel(
                            jsonObject.getString("id"),
                            jsonObject.getString("type"),
                            jsonObject.getString("name"),
                            jsonObject.getString("father_name"),
                            jsonObject.getString("mother_name"),
                            jsonObject.getString("age"),
                            jsonObject.getString("number"),
                            jsonObject.getString("upazila"),
                            jsonObject.getString("address"),
                            jsonObject.getString("profession"),
                            jsonObject.getString("education"),
                            jsonObject.getString("skin"),
                            jsonObject.getString("height"),
                            jsonObject.getString("photo"),
                            jsonObject.getString("user_name"),
                            jsonObject.getString("user_photo"),
                            jsonObject.getString("user_number"),
                            jsonObject.getString("post_time"),
                            jsonObject.getString("status")
                    ));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Execution falls through to the adapter lines below, so rows parsed before the
                // failure are still shown.
                Toast.makeText(getApplicationContext(), "FAILED! PLEASE TRY AGAIN!!", Toast.LENGTH_SHORT).show();
            }

            // Built after the loop so the adapter starts with the full list.
            brideGroomAdapter = new BrideGroomAdapter(brideGroomModels);
            recyclerView.setAdapter(brideGroomAdapter);
        }, error -> Toast.makeText(getApplicationContext(), "FAILED! PLEASE TRY AGAIN!!", Toast.LENGTH_SHORT).show()) {
            // StringRequest sends these pairs as a form-encoded POST body.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("action", "brideGroom");
                return params;
            }
        };

        // Queues the request on the process-wide queue. The reply arrives asynchronously, after
        // onCreate has returned.
        VolleyQueue.get(getApplicationContext()).add(stringRequest);
    }
}
