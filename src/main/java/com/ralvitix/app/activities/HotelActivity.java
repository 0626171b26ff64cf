/*
 * Fetches the hotel banners from the shared list endpoint and shows them in a RecyclerView built
 * in code, one HotelsliderAdapter row per banner. onCreate sets up the list and starts
 * retrieveData. The Volley reply is parsed into SliderModel items, and the adapter is set only
 * then, so the list stays empty until the reply arrives.
 */
package com.ralvitix.app.activities;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.ralvitix.app.R;
import com.ralvitix.app.VolleyQueue;
import com.ralvitix.app.adapters.HotelsliderAdapter;
import com.ralvitix.app.models.SliderModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the hotel banners.
 */
public class HotelActivity extends AppCompatActivity {
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in code and used as the whole content view, so no layout file is involved.
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(recyclerView);

        retrieveData();
    }

    private void retrieveData() {
        String url = getResources().getString(R.string.BASE_URL) + "ads_list.php";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            // A fresh list per reply, so each response sets an adapter holding only its own
            // banners.
            List<SliderModel> sliderModels = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Only id and banner are read. A row missing either key throws and ends the
                    // loop, keeping the banners already added.
                    sliderModels.add(new SliderModel(jsonObject.getString("id"), jsonObject.getString("banner")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "FAILED! PLEASE TRY AGAIN!!", Toast.LENGTH_SHORT).show();
            }
            // Runs after a parse failure too, so a partial list is still shown.
            recyclerView.setAdapter(new HotelsliderAdapter(sliderModels));
        }, error -> Toast.makeText(getApplicationContext(), "FAILED! PLEASE TRY AGAIN!!", Toast.LENGTH_SHORT).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Selects the hotel banner list from the shared ads_list.php endpoint.
                params.put("action", "hotel_banner");
                return params;
            }
        };

        VolleyQueue.get(getApplicationContext()).add(stringRequest);
    }
}
