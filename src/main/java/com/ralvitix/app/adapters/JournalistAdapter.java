/*
 * Binds a list of journalist entries to cards in a RecyclerView: it fills the text fields, loads
 * two photos with Glide, formats the post date, and wires the dial and map buttons. On each bind
 * it posts the login number and password saved in the "loginInfo" preferences to the ADMIN_CHECK
 * endpoint. A matching reply shows the status label and menu icon; any other reply drops entries
 * that are not approved from the list. The menu icon and a long press on the card repeat that
 * check before showing popup menus. Those menus send status changes, edits or deletions through
 * the shared Volley queue, each carrying the entry's id and the saved credentials. After a
 * successful change, JournalistActivity is started again with FLAG_ACTIVITY_CLEAR_TOP so the list
 * is reloaded.
 */
package com.ralvitix.app.adapters;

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
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.ralvitix.app.R;
import com.ralvitix.app.VolleyQueue;
import com.ralvitix.app.activities.JournalistActivity;
import com.ralvitix.app.models.JournalistModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Adapter whose rows each send their own network requests while binding and on user actions. All
 * row state lives in the shared list and in the holder views, plus one dialog field.
 */
public class JournalistAdapter extends RecyclerView.Adapter<JournalistAdapter.ViewHolder> {

    /**
     * Backing list read by getItemCount and onBindViewHolder. getFilteredList replaces it whole.
     * The moderator check's reply also removes entries from this same list object.
     */
    List<JournalistModel> journalistModelList;
    /**
     * Edit dialog opened from the long-press menu, held in a field so the update request's
     * callbacks can dismiss it. It is reassigned each time the edit option is chosen, and a
     * callback dismisses whichever dialog the field refers to when its reply arrives.
     */
    private AlertDialog editPostAlertDialog;



    /**
     * Keeps the caller's list by reference without copying it, so removals made here are visible
     * to the caller and the caller's changes are visible here.
     */
    public JournalistAdapter(List<JournalistModel> journalistItemList) {
        this.journalistModelList = journalistItemList;
    }

    /**
     * Swaps in the caller's filtered list and calls notifyDataSetChanged. Every visible row then
     * rebinds, which also sends a new moderator check request for each of them.
     */
    public  void  getFilteredList(List<JournalistModel> filteredJournalistList) {
        journalistModelList = filteredJournalistList;
        notifyDataSetChanged();
    }

    /**
     * Inflates journalist_item with attachToRoot false, because RecyclerView attaches the view
     * itself. The ViewHolder constructor then looks up every child view once for this row.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.journalist_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Runs each time a position comes on screen or the data set changes. The moderator request
     * below is therefore sent again on every rebind, not once per entry.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Final local captured by every listener and request callback below, so each of them acts
        // on the entry bound at this moment.
        final  JournalistModel journalistModel = journalistModelList.get(position);

        holder.nameTV.setText(journalistModel.getName());
        // Each label is a fixed Bengali caption followed by the model value. With string
        // concatenation, a null value appears as the text "null".
        holder.positionTV.setText("পদবীঃ " + journalistModel.getPosition());
        holder.tvTV.setText("টিভি/পত্রিকাঃ "+journalistModel.getTv());
        holder.addressTV.setText("ঠিকানাঃ " +journalistModel.getAddress());
        holder.upazilaTV.setText("থানাঃ "+ journalistModel.getUpazila());
        holder.userNameTV.setText(journalistModel.getUser_name());
        // The status text is set for every row, but only the moderator branch of the reply below
        // makes it visible and colours it.
        holder.statusTV.setText(journalistModel.getStatus());
        // The moderator check below answers later: it styles the row only while it still shows this entry.
        holder.itemView.setTag(journalistModel);

        // The uploader photo URL is BASE_URL followed by "photos/user_photos/" and the file name.
        // The resource string must therefore end with a slash for the path to form. The avatar
        // drawable shows while loading or when nothing loads.
        Glide.with(holder.itemView.getContext()).load(holder.itemView.getResources().getString(R.string.BASE_URL)+"photos/user_photos/"+journalistModel.getUser_photo()).placeholder(R.drawable.avatar).into(holder.userPhotoCIV);

        // Same pattern for the journalist photo under "photos/journalist_photos/", with the logo
        // as placeholder. Calling Glide's into() on a recycled view replaces that view's earlier
        // load, so a reused row does not end up with the previous entry's image.
        Glide.with(holder.itemView.getContext()).load(holder.itemView.getContext().getResources().getString(R.string.BASE_URL)+"photos/journalist_photos/"+journalistModel.getPhoto()).placeholder(R.drawable.logo).into(holder.photoIV);


        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        holder.callNowTV.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + journalistModel.getNumber()));
            v.getContext().startActivity(intent);

        });

        // Builds a geo URI with 0,0 coordinates and the address as the search query. Uri.encode
        // escapes spaces and commas, so "Main Road, Town" becomes "Main%20Road%2C%20Town". The
        // intent is limited to a single maps package.
        holder.mapTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Create a Uri from an intent string. Use the result to create an Intent.
                Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(journalistModel.getAddress()));

                // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // Make the Intent explicit by setting the Google Maps package
                mapIntent.setPackage("com.google.android.apps.maps");

                // Attempt to start an activity that can handle the Intent
                holder.mapTV.getContext().startActivity(mapIntent);
            }
        });

        // These values are captured at bind time. The edit dialog pre-fills from them and the
        // requests send the id, so model changes made after binding are not seen by those
        // listeners.
        String name = journalistModel.getName();
        String number = journalistModel.getNumber();
        String address = journalistModel.getAddress();
        String tv = journalistModel.getTv();
        String journalistPosition = journalistModel.getPosition();
        String upazila = journalistModel.getUpazila();
        // Server id of the entry, sent as "id" in every status, edit and delete request from this
        // row.
        String key = journalistModel.getId();


        // post_time is read as milliseconds since the epoch, since that is what Date(long)
        // expects. A null or non-numeric value makes Long.parseLong throw NumberFormatException
        // during binding.
        long time = Long.parseLong(journalistModel.getPost_time());

        Date date = new Date(time);
        // The pattern gives a two-digit day, the short month name in the device language, and a
        // four-digit year; day 5 prints as "05". The date uses the device's default time zone, so
        // an instant near midnight can show a different day on another device.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        String dateShow = sdf.format(date);

        holder.userPostTimeTV.setText(dateShow);


        // Credentials are read once per bind. If nothing was ever saved, both values are null and
        // go into the request parameters as null.
        SharedPreferences adminCheckSP = holder.itemView.getContext().getSharedPreferences("loginInfo", Context.MODE_PRIVATE);

        String numberAdminCheck = adminCheckSP.getString("number", null);
        String passwordAdminCheck = adminCheckSP.getString("password", null);

        // Moderator check sent with action "moderator". Its reply decides whether this row gets
        // moderator styling or, for an unapproved entry, is removed.
        String urlAdmin = holder.itemView.getResources().getString(R.string.ADMIN_CHECK);
        StringRequest stringRequestAdmin = new StringRequest(Request.Method.POST, urlAdmin, response -> {

            // A reply counts as confirmation only if it equals the saved number twice followed by
            // the saved password twice. For example, number "017" and password "ab" expect the
            // reply "017017abab".
            if (response.equals(numberAdminCheck + numberAdminCheck + passwordAdminCheck + passwordAdminCheck)) {
                if (holder.itemView.getTag() != journalistModel) {
                    return;
                }
                // This branch is the only place that makes the menu icon and status label visible.
                holder.menuIV.setVisibility(View.VISIBLE);
                holder.statusTV.setVisibility(View.VISIBLE);
                // Colour mapping: "Approved" uses approved_color, "Pending" and "Payment Due" both
                // use pending_color, and any other status, including "Declined", uses
                // decline_color.
                if (journalistModel.getStatus().equals("Approved")){
                    holder.statusTV.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.approved_color));
                }
                else if (journalistModel.getStatus().equals("Pending")){
                    holder.statusTV.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.pending_color));
                }

                else if (journalistModel.getStatus().equals("Payment Due")){
                    holder.statusTV.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.pending_color));
                }

                else {
                    holder.statusTV.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.decline_color));
                }

            }
            else {

                // For a reply without confirmation, approved entries are left unchanged by the
                // empty block.
                if (journalistModel.getStatus().equals("Approved")){

                }

                else {

                    // non-admins only see approved entries
                    journalistModelList.remove(journalistModel);
                    // The entry is removed by object rather than by position, so it is dropped
                    // even if this holder has since been bound to another entry. The full redraw
                    // then rebinds every row and sends a new check for each one.
                    notifyDataSetChanged();
                }

            }

        }, error -> Log.d("adminCheck", error.toString())) {
            // Volley calls getParams when it builds the POST body and form-encodes the map, so the
            // values are read when the request is sent.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                param.put("action", "moderator");
                param.put("number", numberAdminCheck);
                param.put("password", passwordAdminCheck);

                return param;
            }
        };
        // The request runs off the main thread. Volley delivers the response lambda on the main
        // thread by default, which is why it can change views directly.
        VolleyQueue.get(holder.itemView.getContext()).add(stringRequestAdmin);


        // On a menu icon tap, the popup is built first and then a new moderator check is sent. The
        // popup appears only if that reply matches, so a failed or missing reply means the tap
        // shows nothing.
        holder.menuIV.setOnClickListener(v -> {

            // The ContextThemeWrapper applies popupMenuStyle to this popup only, without changing
            // the row's own theme.
            Context wrapper = new ContextThemeWrapper(holder.itemView.getContext(), R.style.popupMenuStyle);
            PopupMenu popupMenu = new PopupMenu(wrapper, holder.menuIV);
            popupMenu.inflate(R.menu.post_menu);
            // Each status item posts action "journalist_status" with its own status string to
            // BASE_URL plus "ads_update.php". The status values match the strings the colour
            // mapping above checks.
            popupMenu.setOnMenuItemClickListener(item -> {

                if (item.getItemId() == R.id.approve) {

                    // The try only covers building and queueing the request. Network failures
                    // arrive through the error lambda instead, which shows the server error toast.
                    try {
                        StringRequest stringRequest = new StringRequest(Request.Method.POST, holder.itemView.getResources().getString(R.string.BASE_URL) + "ads_update.php", response -> {

                            // Success requires the reply to be exactly "successful"; any other
                            // text counts as failure. On success, starting JournalistActivity with
                            // CLEAR_TOP finishes the activities above an existing instance and, in
                            // standard launch mode, recreates it, so the list is fetched again.
                            if (response.equals("successful")) {
                                Toast.makeText(holder.itemView.getContext(), "Successfully Approved!", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(holder.itemView.getContext(), JournalistActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                holder.itemView.getContext().startActivity(intent);

                            } else {
                                Toast.makeText(holder.itemView.getContext(), "Approved Failed!", Toast.LENGTH_SHORT).show();
                            }

                        }, error -> Toast.makeText(holder.itemView.getContext(), "SERVER ERROR! TRY AGAIN.", Toast.LENGTH_SHORT).show()) {
                            @Override
                            protected Map<String, String> getParams() {
                                HashMap<String, String> param = new HashMap<>();
                                param.put("action", "journalist_status");
                                // The id and credentials come from bind time; they are not re-read
                                // from preferences when the item is chosen.
                                param.put("id", key);
                                param.put("login_number", numberAdminCheck);
                                param.put("login_password", passwordAdminCheck);
                                param.put("status", "Approved");

                                return param;
                            }
                        };
                        VolleyQueue.get(holder.itemView.getContext()).add(stringRequest);

                    } catch (Exception e) {
                        Toast.makeText(wrapper, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    }

                    // Returning true marks the menu click as handled.
                    return true;

                } else if (item.getItemId() == R.id.pending) {

                    try {
                        StringRequest stringRequest = new StringRequest(Request.Method.POST, holder.itemView.getResources().getString(R.string.BASE_URL) + "ads_update.php", response -> {

                            if (response.equals("successful")) {
                                Toast.makeText(holder.itemView.getContext(), "Successfully Pending!", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(holder.itemView.getContext(), JournalistActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                holder.itemView.getContext().startActivity(intent);

                            } else {
                                Toast.makeText(holder.itemView.getContext(), "Pending Failed!", Toast.LENGTH_SHORT).show();
                            }

                        }, error -> Toast.makeText(holder.itemView.getContext(), "SERVER ERROR! TRY AGAIN.", Toast.LENGTH_SHORT).show()) {
                            @Override
                            protected Map<String, String> getParams() {
                                HashMap<String, String> param = new HashMap<>();
                                param.put("action", "journalist_status");
                                param.put("id", key);
                                param.put("login_number", numberAdminCheck);
                                param.put("login_password", passwordAdminCheck);
                                param.put("status", "Pending");

                                return param;
                            }
                        };
                        VolleyQueue.get(holder.itemView.getContext()).add(stringRequest);

                    } catch (Exception e) {
                        Toast.makeText(wrapper, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    }

                    return true;
                }

                else if (item.getItemId() == R.id.decline) {

                    try {
                        StringRequest stringRequest = new StringRequest(Request.Method.POST, holder.itemView.getResources().getString(R.string.BASE_URL) + "ads_update.php", response -> {

                            if (response.equals("successful")) {
                                Toast.makeText(holder.itemView.getContext(), "Successfully Declined!", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(holder.itemView.getContext(), JournalistActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                holder.itemView.getContext().startActivity(intent);

                            } else {
                                Toast.makeText(holder.itemView.getContext(), "Decline Failed!", Toast.LENGTH_SHORT).show();
                            }

                        }, error -> Toast.makeText(holder.itemView.getContext(), "SERVER ERROR! TRY AGAIN.", Toast.LENGTH_SHORT).show()) {
                            @Override
                            protected Map<String, String> getParams() {
                                HashMap<String, String> param = new HashMap<>();
                                param.put("action", "journalist_status");
                                param.put("id", key);
                                param.put("login_number", numberAdminCheck);
                                param.put("login_password", passwordAdminCheck);
                                param.put("status", "Declined");

                                return param;
                            }
                        };
                        VolleyQueue.get(holder.itemView.getContext()).add(stringRequest);

                    } catch (Exception e) {
                        Toast.makeText(wrapper, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    }

                    return true;
                }

                else if (item.getItemId() == R.id.delete) {

                    AlertDialog.Builder builderDelete = new AlertDialog.Builder(holder.itemView.getContext());
                    builderDelete.setTitle("Are you sure?");
                    builderDelete.setIcon(R.drawable.logo_just);
                    builderDelete.setPositiveButton("Delete", (dialogInterface, i) -> {
                        try {

                            // Deletion goes to the DELETE_API resource URL with action
                            // "journalist" and no status field.
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, holder.itemView.getResources().getString(R.string.DELETE_API), response -> {

                                if (response.equals("successful")) {
                                    Toast.makeText(holder.itemView.getContext(), "SUCCESSFULLY DELETED!", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(holder.itemView.getContext(), JournalistActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    holder.itemView.getContext().startActivity(intent);

                                } else {
                                    Toast.makeText(holder.itemView.getContext(), "DELETE FAILED!", Toast.LENGTH_SHORT).show();
                                }


                            }, error -> Toast.makeText(holder.itemView.getContext(), "SERVER ERROR! TRY AGAIN.", Toast.LENGTH_SHORT).show()) {
                                @Override
                                protected Map<String, String> getParams() {

                                    HashMap<String, String> param = new HashMap<>();
                                    param.put("action", "journalist");
                                    param.put("id", key);
                                    param.put("login_number", numberAdminCheck);
                                    param.put("login_password", passwordAdminCheck);

                                    return param;
                                }
                            };
                            VolleyQueue.get(holder.itemView.getContext()).add(stringRequest);

                        } catch (Exception e) {
                            Toast.makeText(wrapper, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        }

                    });

                    // Cancel only dismisses the dialog, and no request is sent.
                    builderDelete.setNegativeButton("cancel", (dialogInterface, i) -> dialogInterface.dismiss());


                    builderDelete.show();
                }

                else if (item.getItemId() == R.id.paymentDue) {

                    try {
                        StringRequest stringRequest = new StringRequest(Request.Method.POST, holder.itemView.getResources().getString(R.string.BASE_URL) + "ads_update.php", response -> {

                            if (response.equals("successful")) {
                                Toast.makeText(holder.itemView.getContext(), "Payment Due Selected!", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(holder.itemView.getContext(), JournalistActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                holder.itemView.getContext().startActivity(intent);

                            } else {
                                Toast.makeText(holder.itemView.getContext(), "Selected Failed!", Toast.LENGTH_SHORT).show();
                            }

                        }, error -> Toast.makeText(holder.itemView.getContext(), "SERVER ERROR! TRY AGAIN.", Toast.LENGTH_SHORT).show()) {
                            @Override
                            protected Map<String, String> getParams() {
                                HashMap<String, String> param = new HashMap<>();
                                param.put("action", "journalist_status");
                                param.put("id", key);
                                param.put("login_number", numberAdminCheck);
                                param.put("login_password", passwordAdminCheck);
                                param.put("status", "Payment Due");

                                return param;
                            }
                        };
                        VolleyQueue.get(holder.itemView.getContext()).add(stringRequest);

                    } catch (Exception e) {
                        Toast.makeText(holder.itemView.getContext(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                    }

                    return true;
                }

                // Returning false for items not matched above lets the click pass on unhandled.
                return false;
            });


            // Credentials are read again at tap time, so this check uses the current login. The
            // item requests above still send the values read at bind time.
            SharedPreferences loginSP = holder.itemView.getContext().getSharedPreferences("loginInfo", Context.MODE_PRIVATE);

            String loginNumber = loginSP.getString("number", null);
            String loginPassword = loginSP.getString("password", null);

            String url = holder.itemView.getResources().getString(R.string.ADMIN_CHECK);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {

                // Same confirmation rule as the bind-time check: number twice, then password
                // twice.
                if (response.equals(loginNumber + loginNumber + loginPassword + loginPassword)) {
                    popupMenu.show();
                }

            }, error -> Log.d("adminCheck", error.toString())) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> param = new HashMap<>();
                    // This check sends action "action", while the bind-time check sends
                    // "moderator". Both are compared against the same reply format.
                    param.put("action", "action");
                    param.put("number", loginNumber);
                    param.put("password", loginPassword);

                    return param;
                }
            };
            VolleyQueue.get(holder.itemView.getContext()).add(stringRequest);


        });


        // A long press on the card opens a second menu with edit and delete options. It is gated
        // by the same moderator check as the menu icon.
        holder.itemCV.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Each long press builds a new popup. No popup is reused between presses.
                Context wrapper = new ContextThemeWrapper(v.getContext(), R.style.popupMenuStyle);
                PopupMenu popupMenu = new PopupMenu(wrapper, v);
                popupMenu.inflate(R.menu.user_option_menu);
                popupMenu.setOnMenuItemClickListener(menuItem -> {
                    if (menuItem.getItemId() == R.id.updateUserOption) {

                        // Uses the root view's context for the dialog. The layout is inflated with
                        // a null parent because the dialog supplies its own container through
                        // setView.
                        AlertDialog.Builder builder = new AlertDialog.Builder(v.getRootView().getContext());
                        View mView = LayoutInflater.from(v.getRootView().getContext()).inflate(R.layout.journalist_edit, null);

                        EditText nameET = mView.findViewById(R.id.nameET);
                        EditText numberET = mView.findViewById(R.id.numberET);
                        EditText tvET = mView.findViewById(R.id.tvET);
                        EditText positionET = mView.findViewById(R.id.positionET);
                        EditText addressET = mView.findViewById(R.id.addressET);
                        EditText upazilaET = mView.findViewById(R.id.upazilaET);
                        TextView updateUserUpdateNow = mView.findViewById(R.id.updateUserUpdateNow);


                        // Fields are pre-filled from the bind-time values, so the dialog shows
                        // what the row displayed when it was bound.
                        nameET.setText(name);
                        numberET.setText(number);
                        positionET.setText(journalistPosition);
                        tvET.setText(tv);
                        addressET.setText(address);
                        upazilaET.setText(upazila);

                        // The update button reads the field text at click time. Edits typed before
                        // pressing it are included; empty fields are sent as empty strings.
                        updateUserUpdateNow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                String updateName = nameET.getText().toString();
                                String updateNumber = numberET.getText().toString();
                                String updateTv = tvET.getText().toString();
                                String updatePosition = positionET.getText().toString();
                                String updateAddress = addressET.getText().toString();
                                String updateUpazila = upazilaET.getText().toString();

                                try {
                                    // Posts action "journalist" to ads_update.php with the id, the
                                    // credentials and all six fields. The same action with only
                                    // the id and credentials is what the delete requests send to
                                    // DELETE_API.
                                    StringRequest stringRequest = new StringRequest(Request.Method.POST, holder.itemView.getResources().getString(R.string.BASE_URL) + "ads_update.php", response -> {

                                        if (response.equals("successful")) {
                                            Toast.makeText(v.getContext(), "SUCCESSFULLY UPDATED!", Toast.LENGTH_SHORT).show();
                                            // The dialog is dismissed in the success, failure and
                                            // error paths, so every reply closes it.
                                            editPostAlertDialog.dismiss();
                                            Intent intent = new Intent(holder.itemView.getContext(), JournalistActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            holder.itemView.getContext().startActivity(intent);
                                        } else {
                                            Toast.makeText(v.getContext(), "UPDATE FAILED!", Toast.LENGTH_SHORT).show();
                                            editPostAlertDialog.dismiss();
                                        }

                                    }, error -> {
                                        Toast.makeText(v.getContext(), "SERVER ERROR! TRY AGAIN.", Toast.LENGTH_SHORT).show();
                                        editPostAlertDialog.dismiss();
                                    }) {
                                        @Override
                                        protected Map<String, String> getParams() {
                                            // The credentials here are the bind-time ones from
                                            // onBindViewHolder. The locals of the same name
                                            // declared later in onLongClick come after this point
                                            // in the source, so they do not apply here.
                                            HashMap<String, String> param = new HashMap<>();
                                            param.put("action", "journalist");
                                            param.put("id", key);
                                            param.put("login_number", numberAdminCheck);
                                            param.put("login_password", passwordAdminCheck);
                                            param.put("name", updateName);
                                            param.put("number", updateNumber);
                                            param.put("address", updateAddress);
                                            param.put("tv", updateTv);
                                            param.put("position", updatePosition);
                                            param.put("upazila", updateUpazila);

                                            return param;
                                        }
                                    };
                                    VolleyQueue.get(holder.itemView.getContext()).add(stringRequest);

                                }
                                catch (Exception e){
                                    Toast.makeText(wrapper, "Something went wrong!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                        // The view must be set before create() so that the created dialog contains
                        // the edit form.
                        builder.setView(mView);

                        // Storing the dialog in the field is what lets the update callbacks close
                        // it. setCancelable(true) also lets the back button close it.
                        editPostAlertDialog = builder.create();
                        editPostAlertDialog.setCancelable(true);

                        editPostAlertDialog.show();

                    }
                    else if (menuItem.getItemId() == R.id.deleteUserOption) {

                        // Same confirmation and DELETE_API request as the menu icon's delete item,
                        // but built from the long-pressed view's context.
                        AlertDialog.Builder builderDelete = new AlertDialog.Builder(v.getContext());
                        builderDelete.setTitle("Are you sure?");
                        builderDelete.setIcon(R.drawable.logo_just);
                        builderDelete.setPositiveButton("Delete", (dialogInterface, i) -> {
                            try {
                                StringRequest stringRequest = new StringRequest(Request.Method.POST, holder.itemView.getResources().getString(R.string.DELETE_API), response -> {

                                    if (response.equals("successful")) {
                                        Toast.makeText(v.getContext(), "SUCCESSFULLY DELETED!", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(holder.itemView.getContext(), JournalistActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        holder.itemView.getContext().startActivity(intent);

                                    } else {
                                        Toast.makeText(v.getContext(), "DELETE FAILED!", Toast.LENGTH_SHORT).show();
                                    }


                                }, error -> Toast.makeText(v.getContext(), "SERVER ERROR! TRY AGAIN.", Toast.LENGTH_SHORT).show()) {
                                    @Override
                                    protected Map<String, String> getParams() {

                                        HashMap<String, String> param = new HashMap<>();
                                        param.put("action", "journalist");
                                        param.put("id", key);
                                        param.put("login_number", numberAdminCheck);
                                        param.put("login_password", passwordAdminCheck);

                                        return param;
                                    }
                                };
                                VolleyQueue.get(holder.itemView.getContext()).add(stringRequest);

                            } catch (Exception e) {
                                Toast.makeText(wrapper, "Something went wrong!", Toast.LENGTH_SHORT).show();
                            }
                        });

                        builderDelete.setNegativeButton("cancel", (dialogInterface, i) -> dialogInterface.dismiss());


                        builderDelete.show();

                    }
                    return false;
                });


                // These locals take the same names as the bind-time credentials but are read fresh
                // at long-press time. They only shadow the outer values from this point on in the
                // method.
                SharedPreferences adminCheckSP = holder.itemView.getContext().getSharedPreferences("loginInfo", Context.MODE_PRIVATE);

                String numberAdminCheck = adminCheckSP.getString("number", null);
                String passwordAdminCheck = adminCheckSP.getString("password", null);

                String url = holder.itemView.getResources().getString(R.string.ADMIN_CHECK);
                // The popup is shown only if the reply matches the confirmation rule. Otherwise
                // the long press still counts as consumed and nothing appears.
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {

                    if (response.equals(numberAdminCheck + numberAdminCheck + passwordAdminCheck + passwordAdminCheck)) {
                        popupMenu.show();
                    }

                }, error -> Log.d("adminCheck", error.toString())) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> param = new HashMap<>();
                        param.put("action", "action");
                        param.put("number", numberAdminCheck);
                        param.put("password", passwordAdminCheck);

                        return param;
                    }
                };
                VolleyQueue.get(holder.itemView.getContext()).add(stringRequest);


                // Returning true consumes the long press, so no click event follows it on the
                // card.
                return true;
            }
        });
    }

    /**
     * Reports the current list size. That size shrinks when non-moderator replies remove entries
     * and changes when getFilteredList swaps the list.
     */
    @Override
    public int getItemCount() {
        return journalistModelList.size();
    }

    /**
     * Looks up each child view once per inflated row so binding does not repeat findViewById. The
     * fields are package-private so the enclosing adapter reads them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameTV, positionTV, tvTV, addressTV, mapTV, callNowTV, upazilaTV, statusTV, userNameTV, userPostTimeTV;
        ImageView photoIV, menuIV;
        CardView itemCV;
        CircleImageView userPhotoCIV;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            nameTV = itemView.findViewById(R.id.nameTV);
            positionTV = itemView.findViewById(R.id.positionTV);
            addressTV = itemView.findViewById(R.id.addressTV);
            mapTV = itemView.findViewById(R.id.mapTV);
            callNowTV = itemView.findViewById(R.id.callNowTV);
            photoIV = itemView.findViewById(R.id.photoIV);
            itemCV = itemView.findViewById(R.id.itemCV);
            upazilaTV = itemView.findViewById(R.id.upazilaTV);
            statusTV = itemView.findViewById(R.id.statusTV);
            userPhotoCIV = itemView.findViewById(R.id.userPhotoCIV);
            userNameTV = itemView.findViewById(R.id.userNameTV);
            userPostTimeTV = itemView.findViewById(R.id.userPostTimeTV);
            menuIV = itemView.findViewById(R.id.menuIV);
            tvTV = itemView.findViewById(R.id.tvTV);
        }
    }

}
