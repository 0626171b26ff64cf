/*
 * Shows hotel banner images in a RecyclerView and lets the user delete one on the server. Each row
 * loads its image with Glide from a path built on the BASE_URL string. Its delete card opens a
 * confirmation dialog, and the positive button posts a form request through the shared VolleyQueue
 * carrying the banner id and the number and password kept in the "loginInfo" preferences. A reply
 * of exactly "successful" opens MainActivity, while any other reply or a network error only shows
 * a toast.
 */
package com.ralvitix.app.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.ralvitix.app.R;
import com.ralvitix.app.VolleyQueue;
import com.ralvitix.app.activities.MainActivity;
import com.ralvitix.app.models.SliderModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Works over the list the caller hands in, held by reference; this class never notifies the
 * RecyclerView of changes itself, so later edits to that list appear only when the caller notifies
 * it.
 */
public class HotelsliderAdapter extends RecyclerView.Adapter<HotelsliderAdapter.ViewHolder> {

    List<SliderModel> sliderModelList;

    public HotelsliderAdapter(List<SliderModel> sliderItemList) {
        this.sliderModelList = sliderItemList;
    }


    public class ViewHolder extends RecyclerView.ViewHolder{

        CardView deleteBannerCV;
        ImageView bannerIV;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            deleteBannerCV = itemView.findViewById(R.id.deleteBannerCV);
            bannerIV = itemView.findViewById(R.id.bannerIV);
        }
    }

    @NonNull
    @Override
    public HotelsliderAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView adds the view to the
        // parent itself, and the view must not already have a parent when it does.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HotelsliderAdapter.ViewHolder holder, int position) {

        SliderModel sliderModel = sliderModelList.get(position);

        // The image URL is BASE_URL followed by "photos/hotel_banner/" and the banner name, so
        // banner "a.jpg" loads BASE_URL + "photos/hotel_banner/a.jpg". The logo drawable shows
        // until the load completes.
        Glide.with(holder.itemView.getContext()).load(holder.itemView.getResources().getString(R.string.BASE_URL) + "photos/hotel_banner/" + sliderModel.getBanner()).placeholder(R.drawable.logo).into(holder.bannerIV);

        // The listener is set again on every bind, so a recycled holder always deletes the banner
        // of the position it currently shows.
        holder.deleteBannerCV.setOnClickListener(v -> {

            AlertDialog.Builder builderDelete = new AlertDialog.Builder(v.getContext());
            builderDelete.setTitle("Are you sure");
            builderDelete.setMessage("Do you want to delete?");
            builderDelete.setIcon(R.drawable.logo);

            builderDelete.setPositiveButton("Delete", (dialog, which) -> {

                try {

                    StringRequest stringRequest = new StringRequest(Request.Method.POST, v.getContext().getResources().getString(R.string.BASE_URL) + "delete_api.php", response -> {

                        // Only the exact reply "successful" counts as a deletion; any other text,
                        // including the same word with surrounding whitespace, falls to the
                        // failure toast.
                        if (response.equals("successful")){

                            Toast.makeText(v.getContext(), "SUCCESSFULLY DELETED!", Toast.LENGTH_SHORT).show();
                            holder.itemView.getContext().startActivity(new Intent(holder.itemView.getContext(), MainActivity.class));

                        } else {

                            Toast.makeText(v.getContext(), "DELETE FAILED!", Toast.LENGTH_SHORT).show();

                        }

                    }, error -> Toast.makeText(v.getContext(), "SERVER ERROR! TRY AGAIN." + error.getMessage(), Toast.LENGTH_SHORT).show()){
                        @Nullable
                        @Override
                        protected Map<String, String> getParams() {

                            HashMap<String, String> map = new HashMap<>();
                            map.put("action","hotel_banner");
                            map.put("id", sliderModel.getId());
                            // The credentials are read when Volley builds the request body, not
                            // when the dialog opens. A missing preference sends an empty string.
                            SharedPreferences loginSP = v.getContext().getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
                            map.put("login_number", loginSP.getString("number", ""));
                            map.put("login_password", loginSP.getString("password", ""));
                            return map;

                        }
                    };

                    VolleyQueue.get(holder.itemView.getContext()).add(stringRequest);
                } catch (Exception e){
                    Toast.makeText(holder.deleteBannerCV.getContext(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                }

            });
            builderDelete.setNegativeButton("cancel", (dialog, which) -> dialog.dismiss());

            builderDelete.show();

        });

    }

    @Override
    public int getItemCount() {
        return sliderModelList.size();
    }
}
