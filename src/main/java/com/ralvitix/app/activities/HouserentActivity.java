/*
 * Fetches the house-rent listings and shows each one as a single text line in a ListView. A tap
 * copies that listing's fields into extras and opens HouserentdetailsActivity. Each reply is kept
 * twice, as raw JSONObjects in houses and as display strings in lines. Both lists are filled in
 * the same loop, so index i in one matches index i in the other. The click listener looks up
 * houses by the tapped position and relies on that shared order.
 */
package com.ralvitix.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.ralvitix.app.R;
import com.ralvitix.app.VolleyQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the house-rent listings, a line each; tapping one opens HouserentdetailsActivity.
 */
public class HouserentActivity extends AppCompatActivity {
    /**
     * Each extra HouserentdetailsActivity reads, beside the row field that fills it.
     */
    private static final String[][] EXTRAS = {
            {"houserentPhotoUrl", "photo"},
            {"houserentHouseType", "house_type"},
            {"houserentSize", "size"},
            {"houserentRoomNumber", "room_number"},
            {"houserentBathroomNumber", "bathroom_number"},
            {"houserentRentAmount", "rent_amount"},
            {"houserentUpazila", "upazila"},
            {"houserentAddress", "address"},
            {"houserentFacilities", "facilities"},
            {"houserentInfo", "info"},
            {"houserentNumber", "number"}
    };

    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in code and used as the whole content view.
        listView = new ListView(this);
        setContentView(listView);

        retrieveData();
    }

    private void retrieveData() {
        String url = getResources().getString(R.string.BASE_URL) + "ads_list.php";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            // Kept alongside lines so a tapped row can pass every field on, not just the three
            // shown.
            List<JSONObject> houses = new ArrayList<>();
            List<String> lines = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    houses.add(jsonObject);
                    // optString gives an empty string for a missing key, so the row still shows.
                    // For example, house_type "Flat", no upazila and rent_amount "5000" give
                    // "Flat, : 5000 " followed by the fixed suffix.
                    lines.add(jsonObject.optString("house_type") + ", " + jsonObject.optString("upazila")
                            + ": " + jsonObject.optString("rent_amount") + " \u099f\u09be\u0995\u09be");
                }
            } catch (JSONException e) {
                // A bad element stops the loop, but both lists keep the rows before it, so they
                // stay in step.
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "FAILED! PLEASE TRY AGAIN!!", Toast.LENGTH_SHORT).show();
            }

            // simple_list_item_1 shows each string in a single TextView.
            listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
            // Set inside the handler so it closes over this reply's houses list.
            listView.setOnItemClickListener((parent, view, position, id) -> {
                Intent intent = new Intent(HouserentActivity.this, HouserentdetailsActivity.class);
                for (String[] extra : EXTRAS) {
                    // Missing fields become empty strings, so the details screen receives every
                    // EXTRAS key even for sparse rows.
                    intent.putExtra(extra[0], houses.get(position).optString(extra[1]));
                }
                startActivity(intent);
            });
        }, error -> Toast.makeText(getApplicationContext(), "FAILED! PLEASE TRY AGAIN!!", Toast.LENGTH_SHORT).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("action", "houserent");
                return params;
            }
        };

        VolleyQueue.get(getApplicationContext()).add(stringRequest);
    }
}
