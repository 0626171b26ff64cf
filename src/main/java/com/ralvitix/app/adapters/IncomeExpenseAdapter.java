/*
 * Lists income and expense entries, colouring each amount by its type, and lets a permitted user
 * edit or delete an entry on the server. A long press first posts the stored login to the
 * ADMIN_CHECK address, and the popup menu appears only when the reply passes the admin test or the
 * entry belongs to the logged-in number. The update option opens an edit dialog whose button posts
 * the edited fields, and the delete option asks for confirmation and then posts the entry id, both
 * sending the same login. A reply of exactly "successful" restarts IncomeExpenseActivity with
 * CLEAR_TOP; other replies and errors only show toasts.
 */
package com.ralvitix.app.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.ralvitix.app.R;
import com.ralvitix.app.VolleyQueue;
import com.ralvitix.app.activities.IncomeExpenseActivity;
import com.ralvitix.app.models.IncomeExpenseModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IncomeExpenseAdapter extends RecyclerView.Adapter<IncomeExpenseAdapter.ViewHolder> {

    List<IncomeExpenseModel> incomeExpenseModels;
    /**
     * Refers to the most recently created edit dialog and is shared by every row. The update
     * callbacks dismiss whatever dialog this field holds when the reply arrives, which is a later
     * dialog if another one was opened before the reply came back.
     */
    private AlertDialog editPostAlertDialog;

    public IncomeExpenseAdapter(List<IncomeExpenseModel> incomeExpenseModelList) {
        this.incomeExpenseModels = incomeExpenseModelList;
    }

    /**
     * Swaps in a new list, for example a filtered subset, and redraws every row. From then on
     * getItemCount and onBindViewHolder read the list passed here.
     */
    public void getFilteredList(List<IncomeExpenseModel> incomeExpenseModelList){

        incomeExpenseModels = incomeExpenseModelList;
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.income_expense_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final IncomeExpenseModel incomeExpenseModel = incomeExpenseModels.get(position);

        holder.titleTV.setText(incomeExpenseModel.getTxt_name());
        holder.nameTV.setText(incomeExpenseModel.getName());
        holder.dateTV.setText(incomeExpenseModel.getTxt_date());
        holder.typeTV.setText(incomeExpenseModel.getTxt_type());

        // This is an exact string comparison: only this one literal type value gives the green,
        // plus-signed style, and any other type text, including an empty one, gets the red,
        // minus-signed style. For amount "250" the first branch shows "+250" and the second shows
        // "-250", each followed by the same suffix character.
        if (incomeExpenseModel.getTxt_type().equals("\u0986\u09df")){

            holder.amountTV.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.greenColor));
            holder.amountTV.setText("+" + incomeExpenseModel.getAmount() + "\u09f3");
            holder.typeTV.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.circle_green_bg));
            holder.typeTV.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.greenColor));

        } else {

            // Both branches set text colour, amount text and badge background together, because a
            // recycled holder would otherwise keep the styling of the row it showed before.
            holder.amountTV.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.red));
            holder.amountTV.setText("-" + incomeExpenseModel.getAmount() + "\u09f3");
            holder.typeTV.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.red_circle_bg));
            holder.typeTV.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.red));

        }

        holder.itemLL.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The popup is built on a themed wrapper so that it takes popupMenuStyle. It is
                // only prepared here and is shown later from the admin-check reply.
                Context wrapper = new ContextThemeWrapper(view.getContext(), R.style.popupMenuStyle);

                PopupMenu popupMenu = new PopupMenu(wrapper, view);
                popupMenu.inflate(R.menu.user_option_menu);
                // The login is read once per long press, with null defaults, and the update,
                // delete and admin-check requests below all capture these same values.
                SharedPreferences loginSP = holder.itemView.getContext().getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
                String loginNumber = loginSP.getString("number", null);
                String loginPassword = loginSP.getString("password", null);
                popupMenu.setOnMenuItemClickListener(item -> {

                    if (item.getItemId() == R.id.updateUserOption){

                        AlertDialog.Builder builder = new AlertDialog.Builder(view.getRootView().getContext());
                        // The layout is inflated without a parent because the AlertDialog supplies
                        // the container through setView.
                        View viewEdit = LayoutInflater.from(view.getRootView().getContext()).inflate(R.layout.income_expense_edit_dialog,null);

                        EditText titleET = viewEdit.findViewById(R.id.titleET);
                        EditText nameET = viewEdit.findViewById(R.id.nameET);
                        EditText amountET = viewEdit.findViewById(R.id.amountET);
                        EditText txtTypeET = viewEdit.findViewById(R.id.txtTypeET);
                        EditText dateET = viewEdit.findViewById(R.id.dateET);

                        TextView updateNow = viewEdit.findViewById(R.id.updateNow);

                        // The fields start with the entry's current values, so any field the user
                        // leaves alone is sent back unchanged.
                        titleET.setText(incomeExpenseModel.getTxt_name());
                        nameET.setText(incomeExpenseModel.getName());
                        amountET.setText(incomeExpenseModel.getAmount());
                        txtTypeET.setText(incomeExpenseModel.getTxt_type());
                        dateET.setText(incomeExpenseModel.getTxt_date());

                        updateNow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The values are read when the button is tapped and captured by
                                // getParams, so editing the dialog again does not change a request
                                // that is already queued.
                                String updateTitle = titleET.getText().toString();
                                String updateName = nameET.getText().toString();
                                String updateAmount = amountET.getText().toString();
                                String updateDate = dateET.getText().toString();
                                String updateTxtType = txtTypeET.getText().toString();

                                try {

                                    // The edit posts to ads_update.php with action
                                    // "income_expense". The dialog is dismissed on success, on a
                                    // failure reply and on a network error alike.
                                    StringRequest stringRequest = new StringRequest(Request.Method.POST, holder.itemView.getResources().getString(R.string.BASE_URL) + "ads_update.php", response -> {

                                        if (response.equals("successful")){

                                            Toast.makeText(view.getContext(), "SUCCESSFULLY UPDATED!", Toast.LENGTH_SHORT).show();
                                            editPostAlertDialog.dismiss();

                                            Intent intent = new Intent(holder.itemView.getContext(), IncomeExpenseActivity.class);
                                            // With CLEAR_TOP, when IncomeExpenseActivity is
                                            // already in the task, the activities above it are
                                            // finished instead of a second copy being stacked on
                                            // top.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            holder.itemView.getContext().startActivity(intent);

                                        } else {
                                            Toast.makeText(view.getContext(), "UPDATE FAILED!", Toast.LENGTH_SHORT).show();
                                            editPostAlertDialog.dismiss();
                                        }

                                    }, error -> {
                                        Toast.makeText(view.getContext(), "SERVER ERROR! TRY AGAIN." , Toast.LENGTH_SHORT).show();
                                        editPostAlertDialog.dismiss();
                                    }){

                                        @Nullable
                                        @Override
                                        protected Map<String, String> getParams() {

                                            // All nine values go as form fields. The id selects
                                            // the entry, the login identifies the caller, and the
                                            // last five carry the edited text exactly as typed.
                                            HashMap<String, String> map = new HashMap<>();
                                            map.put("action","income_expense");
                                            map.put("id", incomeExpenseModel.getId());
                                            map.put("login_number", loginNumber);
                                            map.put("login_password", loginPassword);
                                            map.put("txt_name",updateTitle);
                                            map.put("name",updateName);
                                            map.put("amount",updateAmount);
                                            map.put("txt_type",updateTxtType);
                                            map.put("txt_date",updateDate);

                                            return map;

                                        }

                                    };

                                    VolleyQueue.get(holder.itemView.getContext()).add(stringRequest);

                                } catch (Exception e){
                                    Toast.makeText(wrapper, "Something went wrong!", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });

                        builder.setView(viewEdit);

                        // The dialog is stored in the shared field before it is shown, so that the
                        // response handlers above can dismiss it.
                        editPostAlertDialog = builder.create();
                        editPostAlertDialog.setCancelable(true);
                        editPostAlertDialog.show();

                    } else if (item.getItemId() == R.id.deleteUserOption) {

                        AlertDialog.Builder builderDelete = new AlertDialog.Builder(view.getContext());
                        builderDelete.setTitle("Are you sure?");
                        builderDelete.setIcon(R.drawable.logo);

                        builderDelete.setPositiveButton("Delete", (dialog, which) -> {

                            try {
                                // The delete sends only action, id and login to the DELETE_API
                                // address. Unlike the update, it has no dialog of its own left to
                                // dismiss.
                                StringRequest stringRequest1 = new StringRequest(Request.Method.POST, holder.itemView.getResources().getString(R.string.DELETE_API), response -> {

                                    if (response.equals("successful")){

                                        Toast.makeText(view.getContext(), "SUCCESSFULLY DELETED!", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(holder.itemView.getContext(), IncomeExpenseActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        holder.itemView.getContext().startActivity(intent);

                                    } else {
                                        Toast.makeText(view.getContext(), "DELETE FAILED!", Toast.LENGTH_SHORT).show();
                                    }

                                }, error -> Toast.makeText(view.getContext(), "SERVER ERROR! TRY AGAIN." , Toast.LENGTH_SHORT).show()){
                                    @Nullable
                                    @Override
                                    protected Map<String, String> getParams() {

                                        HashMap<String, String> map = new HashMap<>();
                                        map.put("action","income_expense");
                                        map.put("id",incomeExpenseModel.getId());
                                        map.put("login_number", loginNumber);
                                        map.put("login_password", loginPassword);

                                        return map;

                                    }
                                };

                                VolleyQueue.get(holder.itemView.getContext()).add(stringRequest1);
                            } catch (Exception e){
                                Toast.makeText(wrapper, "Something went wrong!", Toast.LENGTH_SHORT).show();
                            }

                        });
                        builderDelete.setNegativeButton("cancel", (dialog, which) -> dialog.dismiss());

                        builderDelete.show();
                    }

                    // Both branches have already shown their dialogs by the time this returns, so
                    // the return value does not gate either action.
                    return false;
                });

                String url = holder.itemView.getResources().getString(R.string.ADMIN_CHECK);

                // The menu is shown to admins and to the user who created the entry; the backend
                // checks the same login, sent with each change.
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {

                    // The admin test compares the whole reply with the number written twice
                    // followed by the password written twice; number "0171" with password "pw"
                    // needs the reply "01710171pwpw". Otherwise the menu still shows when the
                    // entry's user number equals the login number, and in any other case nothing
                    // appears.
                    if (response.equals(loginNumber + loginNumber + loginPassword + loginPassword)) {

                        popupMenu.show();

                    } else if (loginNumber.equals(incomeExpenseModel.getUserNumber())){

                        popupMenu.show();

                    }

                }, error -> Log.d("adminCheck", error.toString())){
                    @Nullable
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> map = new HashMap<>();
                        // The login goes out as the "number" and "password" fields with action
                        // "action"; these are the same values the reply is compared against above.
                        map.put("action","action");
                        map.put("number",loginNumber);
                        map.put("password",loginPassword);
                        return map;
                    }
                };

                // The menu depends on this asynchronous reply, so it appears only after the server
                // answers. A network error is only logged under "adminCheck", and no menu is
                // shown.
                VolleyQueue.get(holder.itemView.getContext()).add(stringRequest);

                // Returning true consumes the long press, so it is not handled again as an
                // ordinary click.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return incomeExpenseModels.size();
    }

    /**
     * Looks up the row's views once per created holder, so binding only has to set values and
     * listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView titleTV, nameTV, amountTV, dateTV, typeTV;
        /**
         * This is the row container that receives the long-press listener for the edit and delete
         * menu.
         */
        LinearLayout itemLL;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            titleTV = itemView.findViewById(R.id.titleTV);
            nameTV = itemView.findViewById(R.id.nameTV);
            amountTV = itemView.findViewById(R.id.amountTV);
            dateTV = itemView.findViewById(R.id.dateTV);
            typeTV = itemView.findViewById(R.id.typeTV);
            itemLL = itemView.findViewById(R.id.itemLL);

        }
    }
}
