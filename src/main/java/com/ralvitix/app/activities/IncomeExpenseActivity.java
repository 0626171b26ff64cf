/*
 * Lists the signed-in user's income and expense entries from the server, and lets the user filter
 * them and add new ones. retrieveData posts the stored phone number to ads_list.php, turns the
 * JSON array into models and attaches a new adapter, replacing the shimmer with the list. The add
 * button opens a form dialog, and submitting it runs checkValidation, then getAllData, then
 * uploadToDatabase, which posts to ads_upload.php and starts this activity again on success.
 * Typing in the search box and checking either chip both pass through filteredText, which hands a
 * subset to the adapter. The form widget fields are rebound on every showCreateDialog call, and
 * the adapter field stays null until a list response has been parsed.
 */
package com.ralvitix.app.activities;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralvitix.app.R;
import com.ralvitix.app.VolleyQueue;
import com.ralvitix.app.adapters.IncomeExpenseAdapter;
import com.ralvitix.app.admobad.Admob;
import com.ralvitix.app.models.IncomeExpenseModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IncomeExpenseActivity extends AppCompatActivity {
    private ShimmerFrameLayout frameLayout;
    private RecyclerView recyclerView;
    private FloatingActionButton addButton;

    /**
     * Filled only by retrieveData, and kept as the unfiltered source that every filter pass scans.
     */
    private List<IncomeExpenseModel> incomeExpenseModels;
    private IncomeExpenseAdapter incomeExpenseAdapter;

    /**
     * The current form dialog, replaced on each showCreateDialog call; the cancel button and both
     * upload outcomes dismiss whichever one is current.
     */
    public AlertDialog alertDialog;
    private AlertDialog loadingAlertDialog, successAlertDialog;
    private SearchView searchView;

    private DatePickerDialog datePickerDialog;

    private TextView dateTV;
    private EditText txtNameET, nameET, amountET;
    private Spinner txt_typeSpinner;
    private Button cancelBTN, submitBTN;
    private ChipGroup chipGroup;
    private Chip chipIncome, chipExpense;

    /**
     * Snapshot of the form taken by getAllData, which validation and the upload request parameters
     * both read.
     */
    private String txtNameString, nameString, amountString, dateString, txtTypeString;
    /**
     * Starts true and turns false after one successful upload, after which this instance skips the
     * network request.
     */
    private boolean isUploading = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_expense);

        LinearLayout linearLayoutBanner = findViewById(R.id.showBanner);
        Admob.setBanner(linearLayoutBanner, getApplicationContext());

        uploadingDialog();
        successDialog();

        frameLayout = findViewById(R.id.shimmer);
        searchView = findViewById(R.id.searchView);
        recyclerView = findViewById(R.id.recyclerView);
        addButton = findViewById(R.id.addButton);
        chipGroup = findViewById(R.id.chipGroup);
        chipIncome = findViewById(R.id.chipIncome);
        chipExpense = findViewById(R.id.chipExpense);

        recyclerView.setHasFixedSize(true);
        incomeExpenseModels = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        // Reversed layout puts the last entry of incomeExpenseModels at the top, so entries later
        // in the server's array appear first.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The request is asynchronous, so the adapter does not exist until its response handler
        // runs.
        retrieveData();

        addButton.setOnClickListener(view -> {
            showCreateDialog();
        });

        //search view
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every keystroke; clearing the box passes an empty string, which every
                // field contains, so all entries show again.
                filteredText(newText);
                return true;
            }
        });

        //chip group action
        chipGroup.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ChipGroup group, int checkedId) {
                // When the checked chip is unchecked, checkedId is View.NO_ID, neither branch
                // runs, and the current filter stays.
                if (checkedId == R.id.chipIncome) {
                    Toast.makeText(IncomeExpenseActivity.this, "\u0986\u09af\u09bc \u09a8\u09bf\u09b0\u09cd\u09ac\u09be\u099a\u09a8 \u0995\u09b0\u09be \u09b9\u09af\u09bc\u09c7\u099b\u09c7", Toast.LENGTH_SHORT).show();
                    // Filtering with a fixed string runs the same four-field match as typed search
                    // text.
                    filteredText("\u0986\u09df");
                } else if (checkedId == R.id.chipExpense) {
                    Toast.makeText(IncomeExpenseActivity.this, "\u09ac\u09cd\u09af\u09af\u09bc \u09a8\u09bf\u09b0\u09cd\u09ac\u09be\u099a\u09a8 \u0995\u09b0\u09be \u09b9\u09af\u09bc\u09c7\u099b\u09c7", Toast.LENGTH_SHORT).show();
                    filteredText("\u09ac\u09cd\u09af\u09df");
                }
            }
        });

    }

    /**
     * Keeps an entry when its type, transaction name, name or post time contains the text,
     * ignoring case; the else-if chain adds each entry at most once, and entries keep their source
     * order.
     */
    private void filteredText(String text) {
        List<IncomeExpenseModel> filteredList = new ArrayList<>();

        for (IncomeExpenseModel s : incomeExpenseModels) {
            if (s.getTxt_type().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(s);
            } else if (s.getTxt_name().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(s);
            } else if (s.getName().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(s);
            } else if (s.getPostTime().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(s);
            }
            // Runs inside the loop, so when no entry matches, the adapter never receives a list
            // and the previous results stay on screen.
            if (!filteredList.isEmpty()) {
                incomeExpenseAdapter.getFilteredList(filteredList);
            }
        }
    }

    /**
     * Each call inflates a fresh form and points the widget fields at it, so validation and upload
     * always read the dialog that is currently open.
     */
    private void showCreateDialog() {
        //create dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(IncomeExpenseActivity.this);
        @SuppressLint("InflateParams")
        View dialogView = getLayoutInflater().inflate(R.layout.income_expense_dialog, null);
        builder.setView(dialogView);

        //finding id using View dialogView
        txtNameET = dialogView.findViewById(R.id.txtNameET);
        nameET = dialogView.findViewById(R.id.nameET);
        amountET = dialogView.findViewById(R.id.amountET);
        txt_typeSpinner = dialogView.findViewById(R.id.txt_typeSpinner);
        cancelBTN = dialogView.findViewById(R.id.cancelBTN);
        submitBTN = dialogView.findViewById(R.id.submitBTN);
        dateTV = dialogView.findViewById(R.id.dateTV);

        //apply transaction type spinner
        ArrayAdapter<String> adapterTxtType = new ArrayAdapter<>(this, R.layout.spinner_item, R.id.spinnerTV, getResources().getStringArray(R.array.txt_type));
        // The items come from the txt_type string array; checkValidation rejects position 0, so
        // the first item cannot be submitted.
        txt_typeSpinner.setAdapter(adapterTxtType);

        cancelBTN.setOnClickListener(view -> {
            alertDialog.dismiss();
        });

        submitBTN.setOnClickListener(view -> {
            checkValidation();
        });

        dateTV.setOnClickListener(view -> {
            selectDate();
        });

        alertDialog = builder.create();
        alertDialog.show();

    }

    private void selectDate() {
        final Calendar calendar = Calendar.getInstance();
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        int currentMonth = calendar.get(Calendar.MONTH); // Months are zero-based
        int currentYear = calendar.get(Calendar.YEAR);

        // Define Bengali month names
        String[] banglaMonths = {
                "\u099c\u09be\u09a8\u09c1\u09af\u09bc\u09be\u09b0\u09bf", "\u09ab\u09c7\u09ac\u09cd\u09b0\u09c1\u09af\u09bc\u09be\u09b0\u09bf", "\u09ae\u09be\u09b0\u09cd\u099a", "\u098f\u09aa\u09cd\u09b0\u09bf\u09b2", "\u09ae\u09c7", "\u099c\u09c1\u09a8",
                "\u099c\u09c1\u09b2\u09be\u0987", "\u0986\u0997\u09b8\u09cd\u099f", "\u09b8\u09c7\u09aa\u09cd\u099f\u09c7\u09ae\u09cd\u09ac\u09b0", "\u0985\u0995\u09cd\u099f\u09cb\u09ac\u09b0", "\u09a8\u09ad\u09c7\u09ae\u09cd\u09ac\u09b0", "\u09a1\u09bf\u09b8\u09c7\u09ae\u09cd\u09ac\u09b0"
        };

        // The picker's month is zero-based, like Calendar.MONTH, so it indexes banglaMonths
        // directly: month 0 picks the first name. The picker opens on today's date.
        datePickerDialog = new DatePickerDialog(IncomeExpenseActivity.this, (datePicker, year, month, day) -> {
            // Format date in Bengali script with Bengali month names
            @SuppressLint("SetTextI18n")
            String banglaDate = convertToBangla(day) + " " + banglaMonths[month] + ", " + convertToBangla(year);
            // Only the label holds the chosen date, and getAllData later reads it back as text. If
            // no date is picked, whatever text the layout gives dateTV is sent.
            dateTV.setText(banglaDate);
        }, currentYear, currentMonth, currentDay);
        datePickerDialog.show();
    }

    /**
     * Maps each decimal digit to the entry at the same index by its offset from '0', so 2024
     * becomes the entries at indices 2, 0, 2 and 4; callers pass only day and year values from the
     * picker.
     */
    private String convertToBangla(int number) {
        String[] banglaDigits = {"\u09e6", "\u09e7", "\u09e8", "\u09e9", "\u09ea", "\u09eb", "\u09ec", "\u09ed", "\u09ee", "\u09ef"};
        String numberStr = String.valueOf(number);
        StringBuilder banglaNumber = new StringBuilder();
        for (char digit : numberStr.toCharArray()) {
            banglaNumber.append(banglaDigits[digit - '0']);
        }
        return banglaNumber.toString();
    }

    /**
     * Reads every input as raw text with no trimming, so a value made only of spaces passes the
     * emptiness checks.
     */
    private void getAllData() {
        txtNameString = txtNameET.getText().toString();
        nameString = nameET.getText().toString();
        amountString = amountET.getText().toString();
        dateString = dateTV.getText().toString();
        txtTypeString = txt_typeSpinner.getSelectedItem().toString();
    }

    private void checkValidation() {
        getAllData();

        // A spinner with no selection reports -1, which the check below rejects just as it rejects
        // position 0.
        int spinnerPosition = txt_typeSpinner.getSelectedItemPosition();

        // Checks run in order and stop at the first failure, which gets the error and focus; later
        // fields are not checked until it is fixed.
        if (txtNameString.isEmpty()) {
            txtNameET.setError("\u0996\u09be\u09b2\u09bf \u09b0\u09be\u0996\u09be \u09af\u09be\u09ac\u09c7 \u09a8\u09be");
            txtNameET.requestFocus();
        } else if (nameString.isEmpty()) {
            nameET.setError("\u0996\u09be\u09b2\u09bf \u09b0\u09be\u0996\u09be \u09af\u09be\u09ac\u09c7 \u09a8\u09be");
            nameET.requestFocus();
        } else if (amountString.isEmpty()) {
            amountET.setError("\u0996\u09be\u09b2\u09bf \u09b0\u09be\u0996\u09be \u09af\u09be\u09ac\u09c7 \u09a8\u09be");
            amountET.requestFocus();
        } else if (spinnerPosition < 1) {
            Toast.makeText(IncomeExpenseActivity.this, "\u09b2\u09c7\u09a8\u09a6\u09c7\u09a8\u09c7\u09b0 \u09a7\u09b0\u09a3 \u09b8\u09bf\u09b2\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8", Toast.LENGTH_SHORT).show();
        } else {
            uploadToDatabase();
        }

    }

    private void uploadToDatabase() {
        getAllData();

        SharedPreferences sharedPreferences = getSharedPreferences("loginInfo", MODE_PRIVATE);
        // Missing preferences give an empty number, name and photo, and all three are sent as
        // parameters.
        String user_number = sharedPreferences.getString("number", "");

        //get data from preference
        SharedPreferences userInfo = getSharedPreferences("userInfo", MODE_PRIVATE);
        String profileUserName = userInfo.getString("name", "");
        String profileUserPhoto = userInfo.getString("photo", "");

        // Built as non-cancelable, so this dialog can close only through the response and error
        // handlers below.
        loadingAlertDialog.show();

        if (isUploading) {
            //uploading start
            String url = getResources().getString(R.string.BASE_URL) + "ads_upload.php";

            StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
                // Only the exact body "successful" counts as success; any other text, including an
                // empty body, takes the failure branch.
                if (response.equals("successful")) {
                    loadingAlertDialog.dismiss();
                    alertDialog.dismiss();

                    Toast.makeText(getApplicationContext(), "\u09b8\u09ab\u09b2\u09ad\u09be\u09ac\u09c7 \u09af\u09c1\u0995\u09cd\u09a4 \u09b9\u09df\u09c7\u099b\u09c7!", Toast.LENGTH_SHORT).show();

                    //refresh activity
                    Intent intent = new Intent(getApplicationContext(), IncomeExpenseActivity.class);
                    // In the standard launch mode, CLEAR_TOP finishes this instance and creates a
                    // new one, whose onCreate reloads the list so the new entry appears.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                    isUploading = false;
                } else {
                    // Both failure paths close the form as well, so whatever the user entered is
                    // lost and must be typed again.
                    Toast.makeText(getApplicationContext(), "FAILED! PLEASE TRY AGAIN!!", Toast.LENGTH_SHORT).show();
                    loadingAlertDialog.dismiss();
                    alertDialog.dismiss();
                }

            }, error -> {
                Toast.makeText(getApplicationContext(), "FAILED! PLEASE TRY AGAIN!!", Toast.LENGTH_SHORT).show();
                loadingAlertDialog.dismiss();
                alertDialog.dismiss();
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // The lambdas capture the preference values read above, while the form strings
                    // come from the fields, which getAllData has just refreshed.
                    Map<String, String> params = new HashMap<>();
                    params.put("action", "income_expense");
                    params.put("txt_name", txtNameString);
                    params.put("name", nameString);
                    params.put("amount", amountString);
                    params.put("txt_type", txtTypeString);
                    params.put("txt_date", dateString);
                    params.put("user_name", profileUserName);
                    params.put("user_photo", profileUserPhoto);
                    params.put("user_number", user_number);
                    // Evaluated when Volley builds the request body, so post_time is the send time
                    // in milliseconds since the epoch, not the time the form was filled in.
                    long customTime = new Date().getTime();
                    params.put("post_time", String.valueOf(customTime));

                    return params;
                }
            };

            int socketTimeOut = 0;
            // DefaultRetryPolicy takes the timeout in milliseconds, the maximum retry count and
            // the backoff multiplier. The connection treats a 0 ms timeout as no limit, and -1
            // retries means a failed attempt is never repeated.
            RetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeOut, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            stringRequest.setRetryPolicy(retryPolicy);

            RequestQueue queue = VolleyQueue.get(getApplicationContext());
            queue.add(stringRequest);
        }
    }

    /**
     * Built once in onCreate and reused for every upload; the logo animation starts before the
     * dialog is first shown.
     */
    private void uploadingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(IncomeExpenseActivity.this);

        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.uploading_dialog, null);
        builder.setView(dialogView);

        ImageView imageView = dialogView.findViewById(R.id.logoIV);

        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_logo);
        imageView.startAnimation(rotateAnimation);

        builder.setCancelable(false);
        loadingAlertDialog = builder.create();
    }

    /**
     * Builds a non-cancelable dialog whose layout button opens MainActivity; nothing in this file
     * calls show on it.
     */
    private void successDialog() {
        AlertDialog.Builder successAlertDialogBuilder = new AlertDialog.Builder(IncomeExpenseActivity.this);
        @SuppressLint("InflateParams")
        View view = getLayoutInflater().inflate(R.layout.upload_success_dialog, null);
        successAlertDialogBuilder.setView(view);

        successAlertDialog = successAlertDialogBuilder.create();
        successAlertDialog.setCancelable(false);

        LinearLayout backToHomeSuccess = view.findViewById(R.id.backToHomeSuccess);

        backToHomeSuccess.setOnClickListener(view1 -> {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
        });
    }

    private void retrieveData() {
        SharedPreferences sharedPreferences = getSharedPreferences("loginInfo", MODE_PRIVATE);
        // Without a stored number, an empty string is sent as user_number.
        String user_number = sharedPreferences.getString("number", "");

        String url = getResources().getString(R.string.BASE_URL) + "ads_list.php";

        // Entries are appended to the existing list without clearing it first. A non-array
        // response yields an empty list, and a bad element stops parsing but keeps the entries
        // already added. In both cases the failure toast shows, the adapter is still attached and
        // the shimmer hidden. Every key read below must be present, or getString throws and
        // parsing stops there.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            try {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    IncomeExpenseModel model = new IncomeExpenseModel(
                            jsonObject.getString("id"),
                            jsonObject.getString("txt_name"),
                            jsonObject.getString("name"),
                            jsonObject.getString("amount"),
                            jsonObject.getString("txt_type"),
                            jsonObject.getString("txt_date"),
                            jsonObject.getString("user_name"),
                            jsonObject.getString("user_photo"),
                            jsonObject.getString("user_number"),
                            jsonObject.getString("post_time")
                    );
                    incomeExpenseModels.add(model);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "FAILED! PLEASE TRY AGAIN!!", Toast.LENGTH_SHORT).show();
            }

            // Each response attaches a new adapter over the same list object, so filteredText's
            // source and the displayed data start out identical.
            incomeExpenseAdapter = new IncomeExpenseAdapter(incomeExpenseModels);
            recyclerView.setAdapter(incomeExpenseAdapter);

            frameLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

        }, error -> {
            // On a network error the shimmer stays visible and no adapter is set, so the list area
            // keeps showing the loading state.
            Toast.makeText(getApplicationContext(), "FAILED! PLEASE TRY AGAIN!!", Toast.LENGTH_SHORT).show();
            frameLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The list request sends only the action and the stored number; the server
                // response decides which entries come back.
                Map<String, String> params = new HashMap<>();
                params.put("action", "income_expense");
                params.put("user_number", user_number);
                return params;
            }
        };

        VolleyQueue.get(getApplicationContext()).add(stringRequest);
    }
}
