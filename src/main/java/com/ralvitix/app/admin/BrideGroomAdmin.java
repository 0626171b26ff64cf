/*
 * Lets a signed-in user fill in a bride or groom listing with a photo and send it to the server as
 * a pending post. onCreate looks up the views, builds the loading and success dialogs and fills
 * the three spinners, then wires the photo picker and the submit button. A picked image comes back
 * through onActivityResult, where it is decoded, shown and kept as Base64 text. Submit runs
 * checkValidation, which reads every field and stops at the first gap, so only a complete form
 * reaches uploadToDatabase. That method posts the form with the stored login and profile values
 * through the shared Volley queue, and on the exact reply "successful" it shows the success dialog
 * and blocks further uploads.
 */
package com.ralvitix.app.admin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;
import com.ralvitix.app.R;
import com.ralvitix.app.VolleyQueue;
import com.ralvitix.app.activities.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BrideGroomAdmin extends AppCompatActivity {
    private CardView uploadImageCV;
    private ImageView photoIV;
    private EditText nameET, fatherNameET, motherNameET, ageET, numberET, professionET, educationET, addressET, heightET;
    private Spinner brideGroomSpinner, upazilaSpinner, skinSpinner;
    private TextView submit;
    /**
     * photoBase64 holds the Base64 text of the chosen photo.
     */
    private String nameString, fatherNameString, motherNameString, ageString, numberString, upazilaString, brideGroomString, addressString, professionString, educationString, skinString, heightString, photoBase64;
    private Uri photoUri;
    private RelativeLayout mainLayout;
    private Snackbar snackbar;
    private Bitmap bitmapPhoto;
    /**
     * JPEG bytes from the last encoded photo; photoBase64 is built from them.
     */
    private byte[] imageBytePhoto;
    /**
     * Request code that ties the chooser launched from uploadImageCV to the result handled in
     * onActivityResult.
     */
    private final int PHOTO_REQ = 1;
    private AlertDialog loadingAlertDialog, successAlertDialog;
    /**
     * Starts true and turns false only after a "successful" reply, so a second submit after
     * success sends no request.
     */
    private boolean isUploading = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admin_bride_groom);

        // init must run before setAllAdapter, because that method sets adapters on the spinners
        // init looks up. Both dialogs must exist before any submit, because uploadToDatabase shows
        // and dismisses them.
        init();
        uploadingDialog();
        setAllAdapter();
        successDialog();

        uploadImageCV.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Photo"), PHOTO_REQ);
        });
        submit.setOnClickListener(view -> {
            checkValidation();
        });
    }

    private void init() {
        uploadImageCV = findViewById(R.id.uploadImageCV);
        photoIV = findViewById(R.id.photoIV);
        nameET = findViewById(R.id.nameET);
        fatherNameET = findViewById(R.id.fatherNameET);
        motherNameET = findViewById(R.id.motherNameET);
        ageET = findViewById(R.id.ageET);
        numberET = findViewById(R.id.numberET);
        brideGroomSpinner = findViewById(R.id.brideGroomSpinner);
        upazilaSpinner = findViewById(R.id.upazilaSpinner);
        addressET = findViewById(R.id.addressET);
        professionET = findViewById(R.id.professionET);
        educationET = findViewById(R.id.educationET);
        skinSpinner = findViewById(R.id.skinSpinner);
        heightET = findViewById(R.id.heightET);
        submit = findViewById(R.id.submit);
        mainLayout = findViewById(R.id.mainLayout);
    }

    /**
     * Copies the current text of each input into the string fields, and each spinner's selected
     * label via toString. It is called by checkValidation and again by uploadToDatabase, so the
     * posted values match the form at send time.
     */
    private void getAllData() {
        nameString = nameET.getText().toString();
        numberString = numberET.getText().toString();
        upazilaString = upazilaSpinner.getSelectedItem().toString();
        brideGroomString = brideGroomSpinner.getSelectedItem().toString();
        addressString = addressET.getText().toString();
        professionString = professionET.getText().toString();
        educationString = educationET.getText().toString();
        skinString = skinSpinner.getSelectedItem().toString();
        fatherNameString = fatherNameET.getText().toString();
        motherNameString = motherNameET.getText().toString();
        ageString = ageET.getText().toString();
        heightString = heightET.getText().toString();
    }

    /**
     * Checks run in form order and only the first failing one is reported. For example, with the
     * name filled but both father name and age empty, only the father name field gets the error
     * and focus. A spinner at position 0 counts as no choice, so each spinner's first entry acts
     * as a prompt rather than a value.
     */
    private void checkValidation() {
        getAllData();
        int upazilaSpinnerPosition = upazilaSpinner.getSelectedItemPosition();
        int brideGroomSpinnerPosition = brideGroomSpinner.getSelectedItemPosition();
        int skinSpinnerPosition = skinSpinner.getSelectedItemPosition();

        // photoUri is non-null only after an image was decoded and encoded, so passing this check
        // also means photoBase64 is set.
        if (photoUri == null) {
            customToast(R.drawable.ic_add_image, "ফটো সিলেক্ট করুন");
        } else if (brideGroomSpinnerPosition < 1) {
            customToast(R.drawable.ic_gender, "পাত্র বা পাত্রী সিলেক্ট করুন");
        } else if (nameString.isEmpty()) {
            nameET.setError("খালি রাখা যাবে না");
            nameET.requestFocus();
        } else if (fatherNameString.isEmpty()) {
            fatherNameET.setError("খালি রাখা যাবে না");
            fatherNameET.requestFocus();
        } else if (motherNameString.isEmpty()) {
            motherNameET.setError("খালি রাখা যাবে না");
            motherNameET.requestFocus();
        } else if (ageString.isEmpty()) {
            ageET.setError("খালি রাখা যাবে না");
            ageET.requestFocus();
        } else if (numberString.isEmpty()) {
            numberET.setError("খালি রাখা যাবে না");
            numberET.requestFocus();
        } else if (upazilaSpinnerPosition < 1) {
            customToast(R.drawable.ic_division, "উপজেলা সিলেক্ট করুন");
        } else if (addressString.isEmpty()) {
            addressET.setError("খালি রাখা যাবে না");
            addressET.requestFocus();
        } else if (professionString.isEmpty()) {
            professionET.setError("খালি রাখা যাবে না");
            professionET.requestFocus();
        } else if (educationString.isEmpty()) {
            educationET.setError("খালি রাখা যাবে না");
            educationET.requestFocus();
        } else if (skinSpinnerPosition < 1) {
            customToast(R.drawable.ic_gender, "গাত্রবর্ণ সিলেক্ট করুন");
        } else if (heightString.isEmpty()) {
            heightET.setError("খালি রাখা যাবে না");
            heightET.requestFocus();
        } else {
            uploadToDatabase();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PHOTO_REQ && resultCode == RESULT_OK && data != null) {
            // checkValidation tests only this URI to decide that a photo was chosen, so it is kept
            // only once the photo is read and encoded.
            try (InputStream is = getContentResolver().openInputStream(data.getData())) {
                // decodeStream returns null rather than throwing for data it cannot decode, so
                // that case is turned into an IOException to share the failure toast.
                bitmapPhoto = BitmapFactory.decodeStream(is);
                if (bitmapPhoto == null) {
                    throw new IOException("not an image");
                }
                photoIV.setImageBitmap(bitmapPhoto);
                encodeBitmapImage(bitmapPhoto);
                photoUri = data.getData();
            } catch (IOException e) {
                Toast.makeText(this, "আবার চেষ্টা করুন!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Compresses to JPEG at quality 50 to shrink the upload. Base64.DEFAULT output contains line
     * breaks, and the server receives that text as the photo parameter.
     */
    private void encodeBitmapImage(Bitmap bitmapPostImage) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmapPostImage.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
        imageBytePhoto = byteArrayOutputStream.toByteArray();
        photoBase64 = Base64.encodeToString(imageBytePhoto, Base64.DEFAULT);
    }

    private void uploadToDatabase() {
        getAllData();
        // The loading dialog appears before the isUploading check; on a sent request, the response
        // and error handlers are what dismiss it.
        loadingAlertDialog.show();
        // Uses the login number saved under "number", or an empty string if none is stored.
        SharedPreferences loginInfo = getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
        String user_number = loginInfo.getString("number", "");
        SharedPreferences userInfo = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // Name and photo default to empty strings when the profile was never saved.
        String profileUserName = userInfo.getString("name", "");
        String profileUserPhoto = userInfo.getString("photo", "");

        if (isUploading) {
            // The endpoint is the BASE_URL string resource followed by the script name, so
            // changing the server means changing that resource.
            String url = getResources().getString(R.string.BASE_URL) + "ads_upload.php";
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
                // Success needs the body to equal "successful" exactly. Any other text, even with
                // extra whitespace, counts as failure and only dismisses the loading dialog. In
                // that case isUploading stays true, so the user can submit again.
                if (response.equals("successful")) {
                    loadingAlertDialog.dismiss();
                    successAlertDialog.show();
                    isUploading = false;
                } else {
                    Toast.makeText(BrideGroomAdmin.this, "Something went wrong...", Toast.LENGTH_SHORT).show();
                    loadingAlertDialog.dismiss();
                }
            }, error -> {
                // A network or HTTP error shows the error text as a toast, plus a long snackbar on
                // mainLayout whose OK action closes it. Dismissing the loading dialog afterwards
                // gives the form back to the user.
                Toast.makeText(BrideGroomAdmin.this, error.toString(), Toast.LENGTH_SHORT).show();
                snackbar = Snackbar.make(mainLayout, "SERVER ERROR", Snackbar.LENGTH_LONG).setAction("OK", view -> {
                    snackbar.dismiss();
                }).setActionTextColor(getResources().getColor(R.color.white));
                snackbar.setBackgroundTint(getResources().getColor(R.color.purple_700));
                snackbar.setTextColor(getResources().getColor(R.color.white));
                snackbar.show();
                loadingAlertDialog.dismiss();
            }) {
                @Nullable
                @Override
                protected Map<String, String> getParams() {
                    // Volley calls getParams when it builds the form-encoded POST body. Its values
                    // come from the fields getAllData last filled and from the preferences read
                    // above. post_time is the device clock in milliseconds since the epoch, and
                    // every listing is sent with status "Pending".
                    Map<String, String> map = new HashMap<>();
                    map.put("action", "brideGroom");
                    map.put("type", brideGroomString);
                    map.put("name", nameString);
                    map.put("father_name", fatherNameString);
                    map.put("mother_name", motherNameString);
                    map.put("age", ageString);
                    map.put("number", numberString);
                    map.put("upazila", upazilaString);
                    map.put("address", addressString);
                    map.put("profession", professionString);
                    map.put("education", educationString);
                    map.put("skin", skinString);
                    map.put("height", heightString);
                    map.put("photo", photoBase64);
                    map.put("user_name", profileUserName);
                    map.put("user_photo", profileUserPhoto);
                    map.put("user_number", user_number);
                    map.put("post_time", String.valueOf(new Date().getTime()));
                    map.put("status", "Pending");
                    return map;
                }
            };
            //Avoids Volley timeout,duplicate requests(due to no response from server)...etc
            DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(0, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            // The policy is applied per request, so it affects only this upload and not other
            // requests in the queue.
            stringRequest.setRetryPolicy(defaultRetryPolicy);
            // Every submit goes through the app's one queue.
            RequestQueue requestQueue = VolleyQueue.get(getApplicationContext());
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Builds the loading dialog once, with the rotating logo animation started at build time. It
     * is not cancelable, so the back key cannot close it while a request is in flight; only the
     * response or error handler does.
     */
    private void uploadingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(BrideGroomAdmin.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.uploading_dialog, null);//Inflate a custom view using layout inflater
        builder.setView(dialogView);//Set our custom view to this AlertDialog builder
        ImageView imageView = dialogView.findViewById(R.id.logoIV);
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_logo);
        imageView.startAnimation(rotateAnimation);
        builder.setCancelable(false);
        loadingAlertDialog = builder.create();
    }

    /**
     * The success dialog is not cancelable, so its only exit is backToHomeSuccess. That button
     * starts MainActivity and finishes this activity, so back does not return to the submitted
     * form.
     */
    private void successDialog() {
        AlertDialog.Builder successAlertDialogBuilder = new AlertDialog.Builder(BrideGroomAdmin.this);
        View view = getLayoutInflater().inflate(R.layout.success_dialog, null);
        successAlertDialogBuilder.setView(view);
        successAlertDialog = successAlertDialogBuilder.create();
        successAlertDialog.setCancelable(false);
        LinearLayout backToHomeSuccess = view.findViewById(R.id.backToHomeSuccess);
        backToHomeSuccess.setOnClickListener(view1 -> {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        });
    }

    /**
     * Shows a short toast at screen center, built from toast_layout with the given icon and text.
     * checkValidation uses it for the photo and spinner checks, because those inputs have no
     * setError to show a message on.
     */
    public void customToast(int icon, String text) {
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.toast_layout, findViewById(R.id.customToastLayout));

        ImageView imageView = view.findViewById(R.id.toastImageView);
        TextView textView = view.findViewById(R.id.toastTextView);
        imageView.setImageResource(icon);
        textView.setText(text);

        Toast toast = new Toast(BrideGroomAdmin.this);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();
    }

    /**
     * It is public and takes a View, the signature a layout's android:onClick attribute needs; it
     * behaves like the system back action.
     */
    public void goBack(View view) {
        onBackPressed();
    }

    /**
     * Every spinner uses spinner_item with its text in spinnerTV. The first entry of each string
     * array sits at position 0, which checkValidation rejects as no choice.
     */
    private void setAllAdapter() {
        //Satkhira Upazila Spinner
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, R.id.spinnerTV, getResources().getStringArray(R.array.satkhira_upazila_string));
        upazilaSpinner.setAdapter(adapter);
        //BrideGroom Spinner
        ArrayAdapter<String> brideGroomAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, R.id.spinnerTV, getResources().getStringArray(R.array.brideGroomString));
        brideGroomSpinner.setAdapter(brideGroomAdapter);
        //skin Tone Spinner
        ArrayAdapter<String> skinToneAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, R.id.spinnerTV, getResources().getStringArray(R.array.skinToneString));
        skinSpinner.setAdapter(skinToneAdapter);
    }
}
