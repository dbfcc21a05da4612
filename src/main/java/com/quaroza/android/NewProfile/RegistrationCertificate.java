/*
 * Lets the user edit a registration or student id number and a certificate image, then posts both
 * to the server. onCreate fills the form from intent extras and, unless the certificate URL is the
 * bare uploads folder, downloads the stored image twice: once as Base64 for certificateBase64 and
 * once for display. Tapping the camera icon asks for camera and storage permission, then offers a
 * camera capture through ImagePickerActivity (request 100) or a gallery chooser (request 101).
 * onActivityResult re-encodes the picked image as PNG Base64 into certificateBase64. The add
 * button checks that the number is not blank, then POSTs regNo and regCert; if the server reports
 * no error, RESULT_OK is returned to the caller.
 */
package com.quaroza.android.NewProfile;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.ImagePickerActivity;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;
import com.google.android.material.textfield.TextInputLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationCertificate extends AppCompatActivity {

    @BindView(R.id.toolbar_reg_certificate) Toolbar toolbarRegCertificate;
    @BindView(R.id.registration_no_field) EditText etRegistrationNo;
    @BindView(R.id.iv_registration_certificate) ImageView ivRegistrationCertificate;
    @BindView(R.id.iv_registration_camera) ImageView ivRegistrationCamera;
    @BindView(R.id.btn_add_certificate) Button btnAddStudent;
    @BindView(R.id.registration_input_layout) TextInputLayout textInputLayout;

    /**
     * Shown by addCertificate before the request, and cancelled by the Volley error listener or by
     * handleSubmitResponse.
     */
    private ProgressDialog progressDialog;
    /**
     * Set in onActivityResult from the last picked image; only certificateBase64, derived from
     * these, is sent.
     */
    private Bitmap selectedBitmap;
    private byte[] imageBytes;
    private MySharedPreference sharedPreference;
    private final String logTag = RegistrationCertificate.class.getSimpleName();
    /**
     * Sent as regCert. It starts empty and is sent unchanged if nothing was loaded or picked; the
     * download in onCreate or a later pick in onActivityResult replaces it, and the most recent
     * one wins.
     */
    private String certificateBase64 ="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_certificate);
        // Must follow setContentView so the bound fields exist before the toolbar and form are
        // used below.
        ButterKnife.bind(this);
        sharedPreference = MySharedPreference.getInstance(this);

        setSupportActionBar(toolbarRegCertificate);
        // The toolbar has to be installed as the action bar first, otherwise getSupportActionBar
        // returns null and requireNonNull throws.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");

       Intent intent = getIntent();

        // idTypeText and registrationCertificate are dereferenced without a null check, so the
        // caller must always put both extras.
        String editRegNo = intent.getStringExtra("registrationNo");
        String toolbarText = intent.getStringExtra("idTypeText");
        // matches is a whole-string regex test, so only the exact text Student Id Card changes the
        // button label and hint; every other id type keeps the layout defaults.
        if(toolbarText.matches("Student Id Card")) {
            btnAddStudent.setText("Add Id Card");
            textInputLayout.setHint("Enter Student Id Number");
        }
            toolbarRegCertificate.setTitle(toolbarText);
           etRegistrationNo.setText(editRegNo);
        String certificateUrl = intent.getStringExtra("registrationCertificate");
       // A URL equal to the bare uploads folder is treated as having no stored file, so nothing is
       // downloaded and certificateBase64 stays empty.
       if(!certificateUrl.matches("http://portal.example/uploads/")) {
          // Must run before the read below: downloadToBase64 sets this thread's StrictMode policy
          // to permitAll, and the second blocking URL read also runs under that policy.
          certificateBase64 = downloadToBase64(certificateUrl);
           try {
               URL certificateUrlBitmap = new URL(certificateUrl);
               // A second connection to the same URL is opened only to decode a bitmap for the
               // preview. Try-with-resources closes the stream, and an IOException is only logged,
               // which leaves the Base64 from the first read in place.
               try (InputStream certificateStream = certificateUrlBitmap.openConnection().getInputStream()) {
                   Bitmap bmp = BitmapFactory.decodeStream(certificateStream);
                   ivRegistrationCertificate.setImageBitmap(bmp);
               }


           } catch (IOException e) {
               Log.d(logTag, "error:"+e);
           }
       }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar up arrow act like the back key; returning true marks the navigation as
        // handled.
        onBackPressed();
        return true;
    }

    /**
     * Re-encodes the image at imageUrl as JPEG at quality 100 and returns it as Base64.DEFAULT
     * text, which wraps its lines. Any failure is printed and gives the empty string, including an
     * undecodable image, where decodeStream returns null and compress then throws.
     */
    private String downloadToBase64(String imageUrl){
        String base64 = "";
        try {
            // Relaxes the policy for the rest of this thread's life, so the blocking network read
            // below is not rejected when it runs on the main thread from onCreate.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            try (InputStream imageStream = new URL(imageUrl).openConnection().getInputStream()) {
                Bitmap bmp = BitmapFactory.decodeStream(imageStream);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                base64 = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return base64;
    }

    @OnClick(R.id.iv_registration_camera)
    public void fetchCertificate(){
        // A picker can only be opened from the granted branch of the permission callback.
        checkPermissions();
    }

    /**
     * The result arrives in onActivityResult under request code 101, with the picked content Uri
     * in data.getData().
     */
    private void openGallery() {
        Intent galleryIntent = new Intent();
        // Show only images, no videos or anything else
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        // Always show the chooser (if there are multiple options available)
        startActivityForResult(Intent.createChooser(galleryIntent, "Select Picture"), 101);
    }



    /**
     * Both permissions are requested in one Dexter call. The two checks in the callback are
     * independent, so a denial that is not permanent leads to no action at all.
     */
    private void checkPermissions() {
        Log.d(logTag, "profile image clicked");
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            showImagePickerOptions();
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // show alert dialog navigating to Settings
                            showPermissionDeniedDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Resumes the system dialog without showing a custom rationale first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Showing Alert Dialog with Settings option
     * Navigates user to app settings
     */
    private void showPermissionDeniedDialog() {
        // The cancel button only closes the dialog; the positive button closes it and then opens
        // this app's system settings page.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.setPositiveButton(getString(R.string.go_to_settings), (dialog, which) -> {
            dialog.cancel();
            openAppSettings();
        });
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
        builder.show();
    }

    // navigating user to app settings
    private void openAppSettings() {
        // The package Uri limits the settings screen to this app. Its result is delivered under
        // request code 101, the same code the gallery chooser uses.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    private void showImagePickerOptions() {
        // Each of the two choices starts its own activity-for-result path.
        ImagePickerActivity.showImagePickerOptions(this, new ImagePickerActivity.PickerOptionListener() {
            @Override
            public void onChooseGallerySelected() {
                openGallery();
            }
            @Override
            public void onTakeCameraSelected() {
                launchCamera();
            }
        });
    }
    private void launchCamera() {
        // Starts ImagePickerActivity with image_picker_option 0, a locked 1:1 crop and a cap of
        // 1000 by 1000 pixels. The resulting Uri comes back in the path extra under request code
        // 100.
        Intent intent = new Intent(this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 0);
        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with null data is ignored, whatever its request code.
        if(data != null ){
            if (requestCode == 100 && resultCode == RESULT_OK) {
                // The cropped image is reloaded from the path Uri through the content resolver.
                // PNG is lossless, so the quality argument 100 has no effect on the output.
                Uri uri = data.getParcelableExtra("path");
                try {
                    selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    selectedBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    imageBytes = baos.toByteArray();
                    certificateBase64 = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                    // The preview is loaded from the Uri through MyHelper.glideImage, not from
                    // selectedBitmap.
                    showCertificateImage(Objects.requireNonNull(uri).toString());
                } catch (IOException e) {
                    // If the read fails, certificateBase64 keeps its previous value and the
                    // preview is left unchanged.
                    e.printStackTrace();
                }
            }
            if (requestCode == 101 && resultCode == RESULT_OK) {
                // The gallery branch encodes the image the same way as the camera branch, but
                // takes the Uri from data.getData().
                Uri selectedImageUri = data.getData();
                Log.d(logTag, "uri value gallery result--" + selectedImageUri);
                try {
                    selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    selectedBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    imageBytes = baos.toByteArray();
                    certificateBase64 = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                    showCertificateImage(Objects.requireNonNull(selectedImageUri).toString());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @OnClick(R.id.btn_add_certificate)
    public void addCertificate(){
        // Only the number is validated; the request is sent even if certificateBase64 is still
        // empty.
        boolean cancel = false;

        // The empty pattern matches only an empty string, so a field of three spaces trims to
        // empty and is rejected.
        if(etRegistrationNo.getText().toString().trim().matches("")){
            etRegistrationNo.setError("Required");
            cancel = true;
        }
        if (!cancel) {
            progressDialog.show();
            submitCertificate();
        }
    }

    private void submitCertificate(){
        String url = "https://www.portal.example/apis/index/editreg";
        // On a network failure the error listener closes the progress dialog and shows a toast.
        StringRequest jsonObjectRequest = new StringRequest(
                Request.Method.POST, url,
                response -> {
                    // A non-null body is parsed by handleSubmitResponse, which is also where the
                    // progress dialog is closed on this path.
                    if (response != null) {
                        Log.d(logTag, "the response of registration certificate api is -->>" + response);
                        handleSubmitResponse(response);
                    }
                }, error -> {
                    progressDialog.cancel();
                    MyHelper.toast(RegistrationCertificate.this
                            , getResources().getString(R.string.error_occured)
                            , Toast.LENGTH_SHORT);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // The stored uid is sent as the Authorization value as it is, with no scheme
                // prefix.
                Map<String, String> header = new HashMap<>();
                header.put("Authorization", sharedPreference.getUid());
                Log.d(logTag, "header value of add reg certificate--" + header);
                return header;
            }

            @Override
            protected Map<String, String> getParams() {
                // These become the form-encoded POST body. The values are read from the form when
                // Volley builds the body.
                Map<String, String> params = new HashMap<>();
                params.put("regNo", etRegistrationNo.getText().toString().trim());
                params.put("regCert", certificateBase64);

                Log.d(logTag, "params for updating user Certificate Pic is-->" + params.toString());
                return params;
            }

        };
        // 15 s timeout, one retry.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1));
        // With a backoff multiplier of 1, Volley adds the current timeout to itself before the
        // retry, so the single retry waits up to 30 s instead of 15 s.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "jsonObjectRequest");
    }
    /**
     * A null string shows the gallery placeholder drawable; any other value is loaded into the
     * preview by MyHelper.glideImage.
     */
    private void showCertificateImage(String imageUrl) {
        if (imageUrl == null) {
            ivRegistrationCertificate.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_gallery));
        } else {
            MyHelper.glideImage(this, ivRegistrationCertificate, imageUrl);
        }
    }

    /**
     * Android's org.json getString also coerces a boolean error field into "true" or "false". A
     * missing field or invalid JSON goes to the catch branch.
     */
    private void handleSubmitResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String error = jsonObject.getString("error");

            // Returns RESULT_OK with an empty Intent to the caller and closes this screen.
            if (error.matches("false")) {
                progressDialog.cancel();
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else if (error.matches("true")){
                progressDialog.cancel();
                Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                ivRegistrationCertificate.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_gallery));
            }
        } catch (JSONException e) {
            Log.d(logTag, "inside catch");
            progressDialog.cancel();
            MyHelper.toast(this
                    , getResources().getString(R.string.error_occured)
                    , Toast.LENGTH_SHORT);
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
