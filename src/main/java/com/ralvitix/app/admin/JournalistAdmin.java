/*
 * Collects a journalist's details and one photo from a form, then posts them to the server.
 * onCreate finds the views, builds the loading and success dialogs once and fills the upazila
 * spinner. Picking a photo goes through onActivityResult, which decodes it, previews it and keeps
 * its Base64 JPEG text. Submitting runs checkValidation, which reads the fields and calls
 * uploadToDatabase only when every check passes. That method sends one Volley POST built from the
 * saved strings, the spinner and stored preferences, and the reply picks between the success
 * dialog, a toast and a snackbar.
 */
package com.ralvitix.app.admin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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

public class JournalistAdmin extends AppCompatActivity {
    private CardView photoSelectCV;
    private ImageView photoIV;
    private EditText nameET,numberET,addressET,tvET,positionET;
    private Button submit;
    /**
     * Set only after a picked image decodes and encodes, so a null here is how checkValidation
     * knows no photo is ready.
     */
    private Uri photoUri;
    private String nameString,numberString,addressString,tvString,positionString;
    private Bitmap bitmapPhoto;
    /**
     * Request code that ties the picker launched in onCreate to the branch in onActivityResult.
     */
    private final int PHOTO_REQ = 1;
    private byte[] imageBytePhoto;
    private Spinner upazilaSpinner;
    /**
     * Base64 text of the compressed JPEG, sent as the "photo" parameter.
     */
    private String photoBase64;
    private AlertDialog loadingAlertDialog,successAlertDialog;
    private RelativeLayout mainLay;
    private Snackbar snackbar;
    /**
     * Starts true and turns false once the server replies "successful", after which
     * uploadToDatabase sends no further request.
     */
    private boolean isUploading = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admin_journalist);

        // init must run before upazilaAdapter, which sets the adapter on the spinner that init
        // looks up.
        init();
        uploadingDialog();
        successDialog();
        upazilaAdapter();

        photoSelectCV.setOnClickListener(view -> {
            // Opens the gallery picker for external images; the chosen item comes back to
            // onActivityResult with PHOTO_REQ.
            final Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, PHOTO_REQ);
        });

        submit.setOnClickListener(view -> {
            checkValidation();
        });

    }

    private void init() {
        photoSelectCV = findViewById(R.id.photoSelectCV);
        photoIV = findViewById(R.id.photoIV);
        nameET = findViewById(R.id.nameET);
        numberET = findViewById(R.id.numberET);
        tvET = findViewById(R.id.tvET);
        addressET = findViewById(R.id.addressET);
        positionET = findViewById(R.id.positionET);
        submit = findViewById(R.id.submit);
        upazilaSpinner = findViewById(R.id.upazilaSpinner);
        mainLay = findViewById(R.id.mainLay);
    }

    /**
     * Copies the five text fields into the string fields. Both checkValidation and
     * uploadToDatabase call it, so getParams sends the latest text.
     */
    private void getAllData(){
        nameString = nameET.getText().toString();
        numberString = numberET.getText().toString();
        tvString = tvET.getText().toString();
        addressString = addressET.getText().toString();
        positionString = positionET.getText().toString();
    }

    /**
     * Checks run in a fixed order and stop at the first failure: photo, name, number, address, tv,
     * position, then upazila. For example, with a photo chosen and the name blank, nameET shows
     * the error, takes focus and nothing is sent. isEmpty treats a single space as filled.
     */
    private void checkValidation() {
        getAllData();
        int spinnerPosition = upazilaSpinner.getSelectedItemPosition();

        if (photoUri==null){
            customToast(R.drawable.ic_add_image,"ফটো সিলেক্ট করুন");
        }
        else if (nameString.isEmpty()){
            nameET.setError("খালি রাখা যাবে না");
            nameET.requestFocus();
        }
        else if (numberString.isEmpty()){
            numberET.setError("খালি রাখা যাবে না");
            numberET.requestFocus();
        }
        else if (addressString.isEmpty()){
            addressET.setError("খালি রাখা যাবে না");
            addressET.requestFocus();
        }
        else if (tvString.isEmpty()){
            tvET.setError("খালি রাখা যাবে না");
            tvET.requestFocus();
        }
        else if (positionString.isEmpty()){
            positionET.setError("খালি রাখা যাবে না");
            positionET.requestFocus();
        }
        else if (spinnerPosition < 1){
            customToast(R.drawable.ic_location,"উপজেলা সেিলেক্ট করুন");
        }
        else {
            uploadToDatabase();
        }
    }

    /**
     * Shows a short, centered toast whose view is toast_layout, filled with the given drawable
     * resource and text.
     */
    public void customToast(int icon,String text){
        // Inflate the custom layout using XML
        LayoutInflater layoutInflater = getLayoutInflater();
        View toastLayout = layoutInflater.inflate(R.layout.toast_layout,findViewById(R.id.customToastLayout));

        // Initialize the views of the custom layout
        ImageView toastImageView = toastLayout.findViewById(R.id.toastImageView);
        TextView toastTextView = toastLayout.findViewById(R.id.toastTextView);

        // Set image and text
        toastImageView.setImageResource(icon);
        toastTextView.setText(text);

        Toast toast = new Toast(this);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER,0, 0);
        toast.setView(toastLayout);
        toast.show();
    }

    /**
     * Takes a View so it matches the signature of a layout onClick handler, and simply acts as the
     * back button.
     */
    public void goBack(View view) {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       // A cancelled pick or another request code changes nothing, so any earlier photo stays.
       if(requestCode == PHOTO_REQ && resultCode == RESULT_OK){

            if (data!=null) {
                // Kept only once the photo is read and encoded, as checkValidation tests only it.
                try (InputStream inputStream = getContentResolver().openInputStream(data.getData())){
                    bitmapPhoto = BitmapFactory.decodeStream(inputStream);
                    // decodeStream returns null for data it cannot decode. Throwing here sends
                    // that case to the same retry toast as a read failure, and photoUri keeps its
                    // earlier value.
                    if (bitmapPhoto == null){
                        throw new IOException("not an image");
                    }
                    photoIV.setImageBitmap(bitmapPhoto);
                    encodeBitmapImage(bitmapPhoto);
                    photoUri = data.getData();
                }catch (IOException e){
                    Toast.makeText(this, "আবার চেষ্টা করুন!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Compresses at JPEG quality 50 into memory, then Base64-encodes with DEFAULT flags, which
     * break the text into lines. Both the bytes and the text are kept in fields.
     */
    private void encodeBitmapImage(Bitmap bitmapPostImage) {
        ByteArrayOutputStream byteArrayOutputStreamPost = new ByteArrayOutputStream();
        bitmapPostImage.compress(Bitmap.CompressFormat.JPEG,50,byteArrayOutputStreamPost);
        imageBytePhoto = byteArrayOutputStreamPost.toByteArray();
        photoBase64 = Base64.encodeToString(imageBytePhoto,Base64.DEFAULT);
    }

    private void uploadToDatabase() {
        getAllData();
        loadingAlertDialog.show();

        // Reads the number saved under "loginInfo"; name and photo come from the separate
        // "userInfo" preferences.
        SharedPreferences numberSharedPreferences = getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
        // The number, and name and photo below, fall back to an empty string when the
        // preferences lack them.
        String user_number = numberSharedPreferences.getString("number","");

        SharedPreferences userInfo = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String profileUserName = userInfo.getString("name", "");
        String profileUserPhoto = userInfo.getString("photo", "");

        // Once an upload has succeeded, this gate skips building and queuing a request.
        if (isUploading){
            String url = getResources().getString(R.string.BASE_URL)+"ads_upload.php";
            // Volley delivers the reply on the main thread, so the dialogs can be changed
            // directly. Only the exact text "successful" counts as success; any other body, even
            // with extra whitespace, takes the failure branch.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {

                if (response.equals("successful")){
                    loadingAlertDialog.dismiss();
                    successAlertDialog.show();
                    isUploading = false;
                }
                else {
                    Toast.makeText(JournalistAdmin.this, "Something went wrong...", Toast.LENGTH_SHORT).show();
                    loadingAlertDialog.dismiss();
                }

            },
                    error -> {
                        // Network or HTTP errors show a long snackbar on mainLay whose OK action
                        // dismisses it. The loading dialog is closed so the form can be used
                        // again.
                        snackbar = Snackbar.make(mainLay,"SERVER ERROR...",Snackbar.LENGTH_LONG).setAction("OK", view1 -> snackbar.dismiss()).setActionTextColor(getResources().getColor(R.color.white));
                        snackbar.setBackgroundTint(getResources().getColor(R.color.purple_700));
                        snackbar.setTextColor(getResources().getColor(R.color.white));
                        snackbar.show();

                        loadingAlertDialog.dismiss();
                        Log.d("error",error.toString());
                    }){
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("action","journalist");
                    params.put("name",nameString);
                    params.put("number",numberString);
                    params.put("address",addressString);
                    params.put("tv",tvString);
                    params.put("position",positionString);
                    params.put("upazila",upazilaSpinner.getSelectedItem().toString());
                    params.put("photo",photoBase64);
                    params.put("user_name",profileUserName);
                    params.put("user_photo",profileUserPhoto);
                    params.put("user_number",user_number);
                    params.put("post_time",String.valueOf(new Date().getTime()));
                    return params;
                }
            };

            // No timeout and no retries
            DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(0, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            stringRequest.setRetryPolicy(defaultRetryPolicy);

            // Each submit goes through the app's one request queue.
            RequestQueue requestQueue = VolleyQueue.get(getApplicationContext());
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Builds the loading dialog once with its logo animation already started. Making it
     * non-cancelable means only the response or error handlers close it.
     */
    private void uploadingDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();

        View dialogLayout = inflater.inflate(R.layout.uploading_dialog, null);
        alertDialogBuilder.setView(dialogLayout);

        ImageView logoIV = dialogLayout.findViewById(R.id.logoIV);
        Animation startAnimation = AnimationUtils.loadAnimation(JournalistAdmin.this,R.anim.loading_logo);
        logoIV.startAnimation(startAnimation);

        alertDialogBuilder.setCancelable(false);
        loadingAlertDialog = alertDialogBuilder.create();
    }

    /**
     * The success dialog cannot be cancelled. Its only exit is backToHomeSuccess, which starts
     * MainActivity and finishes this activity.
     */
    private void successDialog() {
        AlertDialog.Builder successAlertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();

        View dialogLayout = inflater.inflate(R.layout.success_dialog, null);
        successAlertDialogBuilder.setView(dialogLayout);
        successAlertDialog = successAlertDialogBuilder.create();

        successAlertDialog.setCancelable(false);

        LinearLayout backToHomeSuccess = dialogLayout.findViewById(R.id.backToHomeSuccess);
        backToHomeSuccess.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        });
    }

    /**
     * Fills the spinner from the string array, using spinner_item with spinnerTV as the text view
     * for each entry.
     */
    private void upazilaAdapter() {
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, R.id.spinnerTV, getResources().getStringArray(R.array.satkhira_upazila_string));
        upazilaSpinner.setAdapter(arrayAdapter);
    }
}
