/*
 * Shows one rental listing that the launching screen passes in as string extras, and offers to
 * dial the owner or look up the address in a map app. onCreate binds the views, reads eleven
 * extras into fields, and copies them into text views, adding fixed suffixes to the room count,
 * bathroom count and rent. It loads the photo with Glide from BASE_URL plus "photos/house_photos/"
 * plus the photo extra, showing the logo drawable until the image arrives. The two button
 * listeners read the number and address fields when they are tapped.
 */
package com.ralvitix.app.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.ralvitix.app.R;

public class HouserentdetailsActivity extends AppCompatActivity {
    private TextView houserentUpazilaTV, houserentHouseTypeTV, houserentSizeTV, houserentRoomNumberTV,
            houserentFacilitiesTV, houserentInfoTV, houserentBathroomNumberTV, houserentRentAmountTV, houserentAddressTV;
    private Button houserentCall, houserentMap;
    private ImageView houserentPhotoImageView;

    /**
     * Each field holds an intent extra exactly as received; any extra the caller left out is null
     * here.
     */
    private String houserentPhotoUrl, houserentHouseType, houserentSize, houserentRoomNumber,
            houserentBathroomNumber, houserentRentAmount, houserentUpazila, houserentAddress,
            houserentPriority, houserentFacilities, houserentInfo, houserentNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_houserentdetails);

        houserentPhotoImageView = findViewById(R.id.houserentPhotoImageView);
        houserentUpazilaTV = findViewById(R.id.houserentUpazilaTV);
        houserentHouseTypeTV = findViewById(R.id.houserentHouseTypeTV);
        houserentSizeTV = findViewById(R.id.houserentSizeTV);
        houserentRoomNumberTV = findViewById(R.id.houserentRoomNumberTV);
        houserentFacilitiesTV = findViewById(R.id.houserentFacilitiesTV);
        houserentInfoTV = findViewById(R.id.houserentInfoTV);
        houserentBathroomNumberTV = findViewById(R.id.houserentBathroomNumberTV);
        houserentRentAmountTV = findViewById(R.id.houserentRentAmountTV);
        houserentAddressTV = findViewById(R.id.houserentAddressTV);
        houserentCall = findViewById(R.id.houserentCall);
        houserentMap = findViewById(R.id.houserentMap);

        //getting all data from intent
        houserentPhotoUrl = getIntent().getStringExtra("houserentPhotoUrl");
        houserentHouseType = getIntent().getStringExtra("houserentHouseType");
        houserentSize = getIntent().getStringExtra("houserentSize");
        houserentRoomNumber = getIntent().getStringExtra("houserentRoomNumber");
        houserentBathroomNumber = getIntent().getStringExtra("houserentBathroomNumber");
        houserentRentAmount = getIntent().getStringExtra("houserentRentAmount");
        houserentUpazila = getIntent().getStringExtra("houserentUpazila");
        houserentAddress = getIntent().getStringExtra("houserentAddress");
        houserentFacilities = getIntent().getStringExtra("houserentFacilities");
        houserentInfo = getIntent().getStringExtra("houserentInfo");
        houserentNumber = getIntent().getStringExtra("houserentNumber");

        //setting to textviews
        houserentHouseTypeTV.setText(houserentHouseType);
        houserentSizeTV.setText(houserentSize);
        // String concatenation turns a missing extra into the text "null" before the suffix, while
        // the plain setText calls show an empty view for null.
        houserentRoomNumberTV.setText(houserentRoomNumber + " \u099f\u09bf");
        houserentBathroomNumberTV.setText(houserentBathroomNumber + " \u099f\u09bf");
        houserentRentAmountTV.setText(houserentRentAmount + " \u099f\u09be\u0995\u09be");
        houserentAddressTV.setText(houserentAddress);
        houserentFacilitiesTV.setText(houserentFacilities);
        houserentInfoTV.setText(houserentInfo);
        houserentUpazilaTV.setText(houserentUpazila);

        //loading images from server to ImageViews
        Glide.with(getApplicationContext())
                .load(getResources().getString(R.string.BASE_URL)+ "photos/house_photos/"+houserentPhotoUrl)
                .placeholder(R.drawable.logo)
                .into(houserentPhotoImageView);

        //opening the dialer with the owner's number
        houserentCall.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // ACTION_DIAL only fills in the dialer and places no call, so no call permission is
            // needed; a missing number gives "tel:null".
            intent.setData(Uri.parse("tel:"+houserentNumber));
            startActivity(intent);
        });

        //opening google maps
        houserentMap.setOnClickListener(view -> {
            // Uri.encode escapes the free-text address for the query, so "12 Main St" becomes
            // "12%20Main%20St"; the 0,0 position with a q parameter asks the map app to search for
            // that text.
            Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(houserentAddress));
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // Limiting the intent to one package means startActivity throws
            // ActivityNotFoundException when no activity in that package can handle it.
            mapIntent.setPackage("com.google.android.apps.maps");
            startActivity(mapIntent);

        });

    }
}
