/*
 * Binds each bride/groom listing into a card row, loads its photo with Glide, and wires buttons
 * that open a details dialog, dial the listed number or open the full-size photo. Every bind also
 * posts the stored login number and password to the ADMIN_CHECK endpoint. A reply equal to
 * number+number+password+password marks the user as a moderator, who then sees the status label
 * and a popup menu that posts status changes or deletes; for other users, rows whose status is not
 * Approved are dropped. A long press runs the login check again and shows an edit/delete menu to a
 * moderator, or to the user whose stored number equals the listing's user number. Successful
 * server changes restart BrideGroomActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.ralvitix.app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.ralvitix.app.R;
import com.ralvitix.app.VolleyQueue;
import com.ralvitix.app.activities.BrideGroomActivity;
import com.ralvitix.app.activities.PhotoActivity;
import com.ralvitix.app.models.BrideGroomModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter over a mutable list of BrideGroomModel. getItemCount and onBindViewHolder both read
 * whichever list the field currently points to, and the bind step itself may remove entries from
 * that list.
 */
public class BrideGroomAdapter extends RecyclerView.Adapter<BrideGroomAdapter.ViewHolder> {
    /**
     * Replaced wholesale by getFilteredList and shrunk by the moderator check in onBindViewHolder,
     * which calls remove on it, so the list passed in must support removal.
     */
    List<BrideGroomModel> brideGroomModelList;
    /**
     * One dialog field shared by every row. Each details tap overwrites it, and the close,
     * call-now and row call buttons dismiss whatever dialog it holds at click time, which is the
     * most recently created one.
     */
    AlertDialog detailsDialog;

    public BrideGroomAdapter(List<BrideGroomModel> brideGroomModelList) {
        this.brideGroomModelList = brideGroomModelList;
    }

    /**
     * Swaps in the given list by reference and then redraws every row, so removals made later
     * during binding also change the caller's list. Example: passing a list of 3 filtered matches
     * makes getItemCount return 3 at once.
     */
    public void getFilteredList(List<BrideGroomModel> filteredList) {
        brideGroomModelList = filteredList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates bride_groom_item with attachToRoot false because RecyclerView adds the row
        // itself; the parent is still passed so the layout's own layout params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bride_groom_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Runs each time a row is bound or rebound. It fills the views, replaces every click listener
     * with ones tied to this model, and queues one moderator request whose later reply can restyle
     * or remove the row.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        BrideGroomModel brideGroomModel = brideGroomModelList.get(position);
        holder.nameTV.setText(brideGroomModel.getName());
        // Each label is a fixed literal prefix joined to the raw value; a null value prints as the
        // text null after the prefix.
        holder.upazilaTV.setText("থানাঃ " + brideGroomModel.getUpazila());
        holder.ageTV.setText("বয়সঃ " + brideGroomModel.getAge());
        holder.heightTV.setText("উচ্চতাঃ " + brideGroomModel.getHeight());
        holder.skinTV.setText("গাত্রবর্ণঃ " + brideGroomModel.getSkin());
        holder.typeTV.setText("বায়ো ডাটাঃ " + brideGroomModel.getType());
        // The status text is always set, but the layout decides its starting visibility, and only
        // the moderator reply below makes it visible.
        holder.statusTV.setText(brideGroomModel.getStatus());
        // The moderator check below answers later: it styles the row only while it still shows this listing.
        holder.itemView.setTag(brideGroomModel);
        // The photo URL is BASE_URL + "photos/bride_groom_photos/" + the photo name, so photo
        // p1.jpg is requested as BASE_URL followed by photos/bride_groom_photos/p1.jpg; the logo
        // drawable shows until the image arrives.
        Glide.with(holder.itemView.getContext())
                .load(holder.itemView.getResources().getString(R.string.BASE_URL)+"photos/bride_groom_photos/"+brideGroomModel.getPhoto())
                .placeholder(R.drawable.logo)
                .into(holder.photoIV);
        // The full URL is built the same way and stored in PhotoActivity's static photoUrl before
        // the activity is started, so the value is already set when the new screen launches.
        holder.photoIV.setOnClickListener(view -> {
            PhotoActivity.photoUrl = holder.itemView.getContext().getResources().getString(R.string.BASE_URL) + "photos/bride_groom_photos/"+brideGroomModel.getPhoto();
            view.getContext().startActivity(new Intent(view.getContext(), PhotoActivity.class));
        });
        // Builds a fresh dialog from bride_groom_details_item on every tap and fills in the name,
        // parents, profession, education and address. The phone number is not displayed, but the
        // call-now button uses it.
        holder.detailsTV.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            LayoutInflater layoutInflater = (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The parent is null because the view goes into the dialog through setView rather than
            // into a ViewGroup here.
            View details = layoutInflater.inflate(R.layout.bride_groom_details_item, null, false);
            TextView nameTV = details.findViewById(R.id.nameTV),
                    fatherNameTV = details.findViewById(R.id.fatherNameTV),
                    motherNameTV = details.findViewById(R.id.motherNameTV),
                    professionTV = details.findViewById(R.id.professionTV),
                    educationTV = details.findViewById(R.id.educationTV),
                    addressTV = details.findViewById(R.id.addressTV),
                    dismissDialogTV = details.findViewById(R.id.dismissDialogTV),
                    callNow = details.findViewById(R.id.callNow);
            nameTV.setText(brideGroomModel.getName());
            fatherNameTV.setText(brideGroomModel.getFather_name());
            motherNameTV.setText(brideGroomModel.getMother_name());
            professionTV.setText(brideGroomModel.getProfession());
            educationTV.setText(brideGroomModel.getEducation());
            addressTV.setText(brideGroomModel.getAddress());
            // Reads the detailsDialog field when the button is clicked, not when the listener is
            // created. The field is assigned at the end of this block before show, so it already
            // holds this dialog by the time the button can be pressed.
            dismissDialogTV.setOnClickListener(view1 -> detailsDialog.dismiss());
            callNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL with a tel: URI opens the dialer with the number filled in but
                    // does not place the call; number 12345 becomes tel:12345.
                    intent.setData(Uri.parse("tel:" + brideGroomModel.getNumber()));
                    view.getContext().startActivity(intent);
                    // Dismisses only after starting the dialer, so the details dialog is gone when
                    // the user comes back.
                    detailsDialog.dismiss();
                }
            });
            builder.setView(details);
            detailsDialog = builder.create();
            detailsDialog.show();
        });
        // The row's own call button dials the same number. The null check is needed because
        // detailsDialog stays null until some row's details dialog has been opened once.
        holder.callTV.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + brideGroomModel.getNumber()));
            view.getContext().startActivity(intent);
            if (detailsDialog != null) {
                detailsDialog.dismiss();
            }
        });
        //List Item declare to edit/delete brideGroom
        String id = brideGroomModel.getId();
        String type = brideGroomModel.getType();
        String name = brideGroomModel.getName();
        String father_name = brideGroomModel.getFather_name();
        String mother_name = brideGroomModel.getMother_name();
        String age = brideGroomModel.getAge();
        String number = brideGroomModel.getNumber();
        String upazila = brideGroomModel.getUpazila();
        String address = brideGroomModel.getAddress();
        String profession = brideGroomModel.getProfession();
        String education = brideGroomModel.getEducation();
        String skin = brideGroomModel.getSkin();
        String height = brideGroomModel.getHeight();
        String photo = brideGroomModel.getPhoto();
        String user_name = brideGroomModel.getUser_name();
        String user_photo = brideGroomModel.getUser_photo();
        String user_number = brideGroomModel.getUser_number();
        String post_time = brideGroomModel.getPost_time();
        String status = brideGroomModel.getStatus();
        //List Item declare to edit/delete brideGroom
        //admin check: show post menu and status for admins, hide unapproved posts for others
        SharedPreferences loginSPAdmin = holder.itemView.getContext().getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
        String loginNumberAdmin = loginSPAdmin.getString("number", null);
        String loginPasswordAdmin = loginSPAdmin.getString("password", null);
        String urlAdmin=holder.itemView.getResources().getString(R.string.ADMIN_CHECK);
        // Moderator test: the reply must equal the number twice followed by the password twice, so
        // number 555 and password pw expect exactly 555555pwpw. Any other successful reply text
        // counts as not a moderator.
        StringRequest stringRequestAdmin = new StringRequest(Request.Method.POST, urlAdmin, response -> {
            if (response.equals(loginNumberAdmin + loginNumberAdmin + loginPasswordAdmin + loginPasswordAdmin)) {
                if (holder.itemView.getTag() != brideGroomModel) {
                    return;
                }
                holder.menuIV.setVisibility(View.VISIBLE);
                holder.statusTV.setVisibility(View.VISIBLE);
                // Status colour: Approved uses approved_color, Pending and Payment Due share
                // pending_color, and any other status, such as the Declined value the menu sends,
                // falls through to decline_color.
                if(brideGroomModel.getStatus().equals("Approved")){
                    holder.statusTV.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.approved_color));
                } else if(brideGroomModel.getStatus().equals("Pending")) {
                    holder.statusTV.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.pending_color));
                } else if(brideGroomModel.getStatus().equals("Payment Due")) {
                    holder.statusTV.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.pending_color));
                } else
                    holder.statusTV.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.decline_color));
            }else {
                // Non-moderators only keep Approved listings. Any other status removes the model
                // from the shared list and redraws everything, which rebinds the remaining rows
                // and sends a fresh check for each of them.
                if(!brideGroomModel.getStatus().equals("Approved"))
                {
                    brideGroomModelList.remove(brideGroomModel);
                    this.notifyDataSetChanged();
                }
            }
        }, error -> {
            // A failed check only logs, so nothing in the row changes: no moderator styling is
            // applied and no unapproved row is removed.
            Log.d("adminCheck" , error.toString());
        }) {
            @Nullable
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the POST body and form-encodes these
                // values; this check sends action=moderator along with the stored number and
                // password.
                Map<String, String> param = new HashMap<>();
                param.put("action", "moderator");
                param.put("number", loginNumberAdmin);
                param.put("password", loginPasswordAdmin);
                return param;
            }
        };

        //StringRequest to veify from database
        RequestQueue requestQueueAdmin = VolleyQueue.get(holder.itemView.getContext());
        // Every bind queues one such request, so scrolling or any notifyDataSetChanged sends a
        // request for each row that gets bound.
        requestQueueAdmin.add(stringRequestAdmin);
        //admin check: show post menu and status for admins, hide unapproved posts for others
        //postManage Select
        holder.menuIV.setOnClickListener(view -> {
            // The theme wrapper gives the popup the popupMenuStyle look. The menu is anchored to
            // the row's menu icon, which the moderator reply makes visible.
            Context wrapper = new ContextThemeWrapper(holder.itemView.getContext(), R.style.popupMenuStyle);

            PopupMenu popupMenu = new PopupMenu(wrapper, holder.menuIV);
            popupMenu.inflate(R.menu.post_menu);
            // Four of the handled items post the same request shape to BASE_URL + ads_update.php:
            // action brideGroom_status, the row id, the stored login and a fixed status string.
            // They differ only in that string and the toast text. Delete instead asks for
            // confirmation and posts to DELETE_API.
            popupMenu.setOnMenuItemClickListener(menuItem -> {
                if (menuItem.getItemId() == R.id.approve) {
                    try {
                        StringRequest stringRequest = new StringRequest(Request.Method.POST, holder.itemView.getResources().getString(R.string.BASE_URL) + "ads_update.php", response -> {
                            // Only the exact reply "successful" counts as success. On success the
                            // listing activity is started with FLAG_ACTIVITY_CLEAR_TOP; if an
                            // instance is already in the task, the activities above it are
                            // cleared.
                            if (response.equals("successful")) {
                                Toast.makeText(holder.itemView.getContext(), "Successfully Approved!", Toast.LENGTH_SHORT).show();
                                Intent intent=new Intent(holder.itemView.getContext(),BrideGroomActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                holder.itemView.getContext().startActivity(intent);
                            } else {
                                Toast.makeText(holder.itemView.getContext(), "Approved Failed!", Toast.LENGTH_SHORT).show();
                            }
                        }, error -> {
                            Toast.makeText(holder.itemView.getContext(), "SERVER ERROR! TRY AGAIN.", Toast.LENGTH_SHORT).show();
                        }) {
                            @Nullable
                            @Override
                            protected Map<String, String> getParams() {
                                HashMap<String, String> parameter = new HashMap<>();
                                // The status text sent here, Approved, is the same text the colour
                                // branch above compares against.
                                parameter.put("action", "brideGroom_status");
                                parameter.put("id", id);
                                parameter.put("login_number", loginNumberAdmin);
                                parameter.put("login_password", loginPasswordAdmin);
                                parameter.put("status", "Approved");
                                return parameter;
                            }
                        };
                        RequestQueue requestQueue = VolleyQueue.get(holder.itemView.getContext());
                        requestQueue.add(stringRequest);
                    } catch (Exception e) {
                        // The catch covers building and queuing the request, not the response,
                        // which arrives later in the listeners above; it shows the toast through
                        // the themed wrapper context.
                        Toast.makeText(wrapper, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                } else if (menuItem.getItemId() == R.id.pending) {
                    try {
                        StringRequest stringRequest = new StringRequest(Request.Method.POST, holder.itemView.getResources().getString(R.string.BASE_URL) + "ads_update.php", response -> {
                            if (response.equals("successful")) {
                                Toast.makeText(holder.itemView.getContext(), "Successfully Pending!", Toast.LENGTH_SHORT).show();
                                Intent intent=new Intent(holder.itemView.getContext(),BrideGroomActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                holder.itemView.getContext().startActivity(intent);
                            } else {
                                Toast.makeText(holder.itemView.getContext(), "Pending Failed!", Toast.LENGTH_SHORT).show();
                            }
                        }, error -> {
                            Toast.makeText(holder.itemView.getContext(), "SERVER ERROR! TRY AGAIN.", Toast.LENGTH_SHORT).show();
                        }) {
                            @Nullable
                            @Override
                            protected Map<String, String> getParams() {
                                HashMap<String, String> parameter = new HashMap<>();
                                parameter.put("action", "brideGroom_status");
                                parameter.put("id", id);
                                parameter.put("login_number", loginNumberAdmin);
                                parameter.put("login_password", loginPasswordAdmin);
                                // Pending is the same text the colour branch maps to
                                // pending_color.
                                parameter.put("status", "Pending");
                                return parameter;
                            }
                        };
                        RequestQueue requestQueue = VolleyQueue.get(holder.itemView.getContext());
                        requestQueue.add(stringRequest);
                    } catch (Exception e) {
                        Toast.makeText(wrapper, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                } else if (menuItem.getItemId() == R.id.decline) {
                    try {
                        StringRequest stringRequest = new StringRequest(Request.Method.POST, holder.itemView.getResources().getString(R.string.BASE_URL) + "ads_update.php", response -> {
                            if (response.equals("successful")) {
                                Toast.makeText(holder.itemView.getContext(), "Successfully Declined!", Toast.LENGTH_SHORT).show();
                                Intent intent=new Intent(holder.itemView.getContext(),BrideGroomActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                holder.itemView.getContext().startActivity(intent);
                            } else {
                                Toast.makeText(holder.itemView.getContext(), "Decline Failed!", Toast.LENGTH_SHORT).show();
                            }
                        }, error -> {
                            Toast.makeText(holder.itemView.getContext(), "SERVER ERROR! TRY AGAIN.", Toast.LENGTH_SHORT).show();
                        }) {
                            @Nullable
                            @Override
                            protected Map<String, String> getParams() {
                                HashMap<String, String> parameter = new HashMap<>();
                                parameter.put("action", "brideGroom_status");
                                parameter.put("id", id);
                                parameter.put("login_number", loginNumberAdmin);
                                parameter.put("login_password", loginPasswordAdmin);
                                // Declined matches none of the named cases in the colour branch,
                                // so a declined row is coloured with decline_color.
                                parameter.put("status", "Declined");
                                return parameter;
                            }
                        };
                        RequestQueue requestQueue = VolleyQueue.get(holder.itemView.getContext());
                        requestQueue.add(stringRequest);
                    } catch (Exception e) {
                        Toast.makeText(wrapper, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                } else if (menuItem.getItemId() == R.id.delete) {
                    // Delete asks for confirmation first. The request is only built when the
                    // positive button is pressed, and cancel just dismisses the dialog.
                    AlertDialog.Builder builderDelete = new AlertDialog.Builder(holder.itemView.getContext());
                    builderDelete.setTitle("Are you sure?");
                    builderDelete.setIcon(R.drawable.logo);
                    builderDelete.setPositiveButton("Delete", (dialogInterface1, i1) -> {
                        try {
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, holder.itemView.getResources().getString(R.string.DELETE_API), response -> {
                                if (response.equals("successful")) {
                                    Toast.makeText(holder.itemView.getContext(), "SUCCESSFULLY DELETED!", Toast.LENGTH_SHORT).show();
                                    Intent intent=new Intent(holder.itemView.getContext(),BrideGroomActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    holder.itemView.getContext().startActivity(intent);
                                } else {
                                    Toast.makeText(holder.itemView.getContext(), "DELETE FAILED!", Toast.LENGTH_SHORT).show();
                                }
                            }, error -> {
                                Toast.makeText(holder.itemView.getContext(), "SERVER ERROR! TRY AGAIN.", Toast.LENGTH_SHORT).show();
                            }) {
                                @Nullable
                                @Override
                                protected Map<String, String> getParams() {
                                    HashMap<String, String> hashMap = new HashMap<>();
                                    // The delete uses action brideGroom, the same action string as
                                    // the edit request, but it goes to DELETE_API instead of
                                    // ads_update.php and sends only the id and the stored login.
                                    hashMap.put("action", "brideGroom");
                                    hashMap.put("id", id);
                                    hashMap.put("login_number", loginNumberAdmin);
                                    hashMap.put("login_password", loginPasswordAdmin);
                                    return hashMap;
                                }
                            };
                            //Request queue for delete
                            RequestQueue requestQueue = VolleyQueue.get(holder.itemView.getContext());
                            requestQueue.add(stringRequest);
                            //Request queue for delete
                        } catch (Exception e) {
                            Toast.makeText(wrapper, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        }
                    });
                    builderDelete.setNegativeButton("cancel", (dialogInterface12, i12) -> {
                        dialogInterface12.dismiss();
                    });
                    // This branch shows the dialog and then falls through to the final return
                    // false, while the status items return true.
                    builderDelete.show();
                } else if (menuItem.getItemId() == R.id.paymentDue) {
                    try {
                        StringRequest stringRequest = new StringRequest(Request.Method.POST, holder.itemView.getResources().getString(R.string.BASE_URL) + "ads_update.php", response -> {
                            if (response.equals("successful")) {
                                Toast.makeText(holder.itemView.getContext(), "Payment Due Selected!", Toast.LENGTH_SHORT).show();
                                Intent intent=new Intent(holder.itemView.getContext(),BrideGroomActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                holder.itemView.getContext().startActivity(intent);
                            } else {
                                Toast.makeText(holder.itemView.getContext(), "Selected Failed!", Toast.LENGTH_SHORT).show();
                            }
                        }, error -> {
                            Toast.makeText(holder.itemView.getContext(), "SERVER ERROR! TRY AGAIN.", Toast.LENGTH_SHORT).show();
                        }) {
                            @Nullable
                            @Override
                            protected Map<String, String> getParams() {
                                HashMap<String, String> parameter = new HashMap<>();
                                parameter.put("action", "brideGroom_status");
                                parameter.put("id", id);
                                parameter.put("login_number", loginNumberAdmin);
                                parameter.put("login_password", loginPasswordAdmin);
                                // Payment Due includes a space and has to match exactly for the
                                // colour branch to pick pending_color.
                                parameter.put("status", "Payment Due");
                                return parameter;
                            }
                        };
                        RequestQueue requestQueue = VolleyQueue.get(holder.itemView.getContext());
                        requestQueue.add(stringRequest);
                    } catch (Exception e) {
                        Toast.makeText(holder.itemView.getContext(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                // Item ids not handled above report the click as not consumed.
                return false;
            });
            popupMenu.show();
        });
        //postManage Select
        //delete/update logic
        holder.itemCV.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Context wrapper = new ContextThemeWrapper(view.getContext(), R.style.popupMenuStyle);
                //create popupmenu again for delete and update
                PopupMenu popupMenu = new PopupMenu(wrapper, view);
                // Two items of user_option_menu are handled below: update opens a prefilled edit
                // form and delete asks for confirmation.
                popupMenu.inflate(R.menu.user_option_menu);
                //do operation for update and delete
                popupMenu.setOnMenuItemClickListener(menuItem -> {
                    if (menuItem.getItemId() == R.id.updateUserOption) {
                        //Edit item
                        AlertDialog.Builder builderUserOption = new AlertDialog.Builder(view.getRootView().getContext());
                        View viewEdit = LayoutInflater.from(view.getRootView().getContext()).inflate(R.layout.bride_groom_edit, null);
                        EditText typeET = viewEdit.findViewById(R.id.typeET),
                                nameET = viewEdit.findViewById(R.id.nameET),
                                fatherNameET = viewEdit.findViewById(R.id.fatherNameET),
                                motherNameET = viewEdit.findViewById(R.id.motherNameET),
                                ageET = viewEdit.findViewById(R.id.ageET),
                                numberET = viewEdit.findViewById(R.id.numberET),
                                upazilaET = viewEdit.findViewById(R.id.upazilaET),
                                addressET = viewEdit.findViewById(R.id.addressET),
                                professionET = viewEdit.findViewById(R.id.professionET),
                                educationET = viewEdit.findViewById(R.id.educationET),
                                skinET = viewEdit.findViewById(R.id.skinET),
                                heightET = viewEdit.findViewById(R.id.heightET);
                        TextView updateUserUpdateNow = viewEdit.findViewById(R.id.updateUserUpdateNow);
                        // Prefilled from the locals captured at bind time, so the form shows what
                        // this row was bound with.
                        typeET.setText(type);
                        nameET.setText(name);
                        fatherNameET.setText(father_name);
                        motherNameET.setText(mother_name);
                        ageET.setText(age);
                        numberET.setText(number);
                        upazilaET.setText(upazila);
                        addressET.setText(address);
                        professionET.setText(profession);
                        educationET.setText(education);
                        skinET.setText(skin);
                        heightET.setText(height);
                        updateUserUpdateNow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The fields are read when the update button is pressed, so the
                                // request carries the user's edits rather than the prefilled
                                // values.
                                String updateType = typeET.getText().toString();
                                String updateName = nameET.getText().toString();
                                String updateFatherName = fatherNameET.getText().toString();
                                String updateMotherName = motherNameET.getText().toString();
                                String updateAge = ageET.getText().toString();
                                String updateNumber = numberET.getText().toString();
                                String updateUpazila = upazilaET.getText().toString();
                                String updateAddress = addressET.getText().toString();
                                String updateProfession = professionET.getText().toString();
                                String updateEducation = educationET.getText().toString();
                                String updateSkin = skinET.getText().toString();
                                String updateHeight = heightET.getText().toString();
                                try {
                                    StringRequest stringRequest = new StringRequest(Request.Method.POST, holder.itemView.getResources().getString(R.string.BASE_URL) + "ads_update.php", response -> {
                                        if (response.equals("successful")) {
                                            Toast.makeText(view.getContext(), "SUCCESSFULLY UPDATED!", Toast.LENGTH_SHORT).show();
                                            // editPostAlertDialog is read when the response
                                            // arrives and holds the most recently created edit
                                            // dialog.
                                            editPostAlertDialog.dismiss();
                                            Intent intent=new Intent(holder.itemView.getContext(),BrideGroomActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            holder.itemView.getContext().startActivity(intent);
                                        } else {
                                            Toast.makeText(view.getContext(), "UPDATE FAILED!", Toast.LENGTH_SHORT).show();
                                            editPostAlertDialog.dismiss();
                                        }
                                    }, error -> {
                                        Toast.makeText(view.getContext(), "SERVER ERROR! TRY AGAIN.", Toast.LENGTH_SHORT).show();
                                        editPostAlertDialog.dismiss();
                                    }) {
                                        @Nullable
                                        @Override
                                        protected Map<String, String> getParams() {
                                            // Sends all twelve editable fields plus the id and the
                                            // stored login under action brideGroom; status is not
                                            // among the values sent.
                                            HashMap<String, String> hashMap = new HashMap<>();
                                            hashMap.put("action", "brideGroom");
                                            hashMap.put("id", id);
                                            hashMap.put("login_number", loginNumberAdmin);
                                            hashMap.put("login_password", loginPasswordAdmin);
                                            hashMap.put("type", updateType);
                                            hashMap.put("name", updateName);
                                            hashMap.put("father_name", updateFatherName);
                                            hashMap.put("mother_name", updateMotherName);
                                            hashMap.put("age", updateAge);
                                            hashMap.put("number", updateNumber);
                                            hashMap.put("upazila", updateUpazila);
                                            hashMap.put("address", updateAddress);
                                            hashMap.put("profession", updateProfession);
                                            hashMap.put("education", updateEducation);
                                            hashMap.put("skin", updateSkin);
                                            hashMap.put("height", updateHeight);
                                            return hashMap;
                                        }
                                    };
                                    RequestQueue requestQueue = VolleyQueue.get(holder.itemView.getContext());
                                    requestQueue.add(stringRequest);
                                } catch (Exception e) {
                                    // Catches only failures that happen while building or queuing
                                    // the request.
                                    Toast.makeText(wrapper, "Something went wrong!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        builderUserOption.setView(viewEdit);
                        // Assigned before show, so the response listeners above can dismiss it;
                        // setCancelable(true) lets the back button close it without sending
                        // anything.
                        editPostAlertDialog = builderUserOption.create();
                        editPostAlertDialog.setCancelable(true);
                        editPostAlertDialog.show();
                        //Edit item
                    }else if (menuItem.getItemId()==R.id.deleteUserOption)
                    {
                        // The same confirmation and DELETE_API request as the moderator menu's
                        // delete, with toasts shown through the long-pressed view's context.
                        AlertDialog.Builder builderDelete = new AlertDialog.Builder(view.getContext());
                        builderDelete.setTitle("Are you sure?");
                        builderDelete.setIcon(R.drawable.logo);
                        builderDelete.setPositiveButton("Delete", (dialogInterface1, i1) -> {
                            try {
                                StringRequest stringRequest = new StringRequest(Request.Method.POST,holder.itemView.getResources().getString(R.string.DELETE_API), response -> {
                                    if (response.equals("successful")) {
                                        Toast.makeText(view.getContext(), "SUCCESSFULLY DELETED!", Toast.LENGTH_SHORT).show();
                                        Intent intent=new Intent(holder.itemView.getContext(),BrideGroomActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        holder.itemView.getContext().startActivity(intent);
                                    } else {
                                        Toast.makeText(view.getContext(), "DELETE FAILED!", Toast.LENGTH_SHORT).show();
                                    }
                                }, error -> {
                                    Toast.makeText(view.getContext(), "SERVER ERROR! TRY AGAIN.", Toast.LENGTH_SHORT).show();
                                }) {
                                    @Nullable
                                    @Override
                                    protected Map<String, String> getParams() {
                                        HashMap<String, String> hashMap = new HashMap<>();
                                        hashMap.put("action", "brideGroom");
                                        hashMap.put("id", id);
                                        hashMap.put("login_number", loginNumberAdmin);
                                        hashMap.put("login_password", loginPasswordAdmin);
                                        return hashMap;
                                    }
                                };
                                //Request queue for delete
                                RequestQueue requestQueue = VolleyQueue.get(holder.itemView.getContext());
                                requestQueue.add(stringRequest);
                                //Request queue for delete
                            } catch (Exception e) {
                                Toast.makeText(wrapper, "Something went wrong!", Toast.LENGTH_SHORT).show();
                            }
                        });
                        builderDelete.setNegativeButton("cancel", (dialogInterface12, i12) -> {
                            dialogInterface12.dismiss();
                        });
                        builderDelete.show();
                    }
                    // Both items fall through to false, so the listener reports the click as not
                    // consumed.
                    return false;
                });
                //do operation for update and delete
                //admin check to view popup menu
                SharedPreferences loginSP = holder.itemView.getContext().getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
                String loginNumber = loginSP.getString("number", null);
                String loginPassword = loginSP.getString("password", null);
                String url=holder.itemView.getResources().getString(R.string.ADMIN_CHECK);
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
                    // The menu is shown on either match: the moderator reply pattern, or the
                    // stored number equal to the listing's user_number. The null check keeps a
                    // logged-out user from reaching equals. The owner test still runs only inside
                    // the reply, so a failed request shows no menu to anyone.
                    if (response.equals(loginNumber + loginNumber + loginPassword + loginPassword)||(loginNumber != null && loginNumber.equals(user_number))) {
                        popupMenu.show();
                    }
                }, error -> {
                    Log.d("adminCheck", error.toString());
                }) {
                    @Nullable
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> param = new HashMap<>();
                        // This check sends action set to the literal text action, together with
                        // the stored number and password.
                        param.put("action", "action");
                        param.put("number", loginNumber);
                        param.put("password", loginPassword);
                        return param;
                    }
                };
                RequestQueue requestQueue = VolleyQueue.get(holder.itemView.getContext());
                // After queuing, the long press is reported as consumed right away, before the
                // reply arrives.
                requestQueue.add(stringRequest);
                //admin check to view popup menu
                return true;
            }
        });
        //delete/update logic
    }

    @Override
    public int getItemCount() {
        // Returns the size of whichever list the field points to now, including any removals made
        // during binding.
        return brideGroomModelList.size();
    }

    /**
     * Caches the row's views once per inflated layout so rebinding needs no lookups; menuIV and
     * statusTV are the controls only the moderator reply reveals.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTV, upazilaTV, ageTV, heightTV, skinTV, callTV, detailsTV, statusTV, typeTV;
        ImageView photoIV, menuIV;
        CardView itemCV;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTV = itemView.findViewById(R.id.nameTV);
            upazilaTV = itemView.findViewById(R.id.upazilaTV);
            ageTV = itemView.findViewById(R.id.ageTV);
            heightTV = itemView.findViewById(R.id.heightTV);
            skinTV = itemView.findViewById(R.id.skinTV);
            callTV = itemView.findViewById(R.id.callTV);
            detailsTV = itemView.findViewById(R.id.detailsTV);
            photoIV = itemView.findViewById(R.id.photoIV);
            itemCV = itemView.findViewById(R.id.itemCV);
            menuIV = itemView.findViewById(R.id.menuIV);
            statusTV = itemView.findViewById(R.id.statusTV);
            typeTV = itemView.findViewById(R.id.typeTV);
        }
    }

    /**
     * Holds the most recent edit dialog created by any row's long-press menu; the update request's
     * listeners dismiss whatever it holds when their reply arrives.
     */
    private AlertDialog editPostAlertDialog;
}
