/*
 * Collects the last sign-up step: name, email, phone, birth date, gender, password and an optional
 * profile picture, on top of role details passed in by the launching intent's extras. The submit
 * button checks the fields locally, then posts email and phone to a check endpoint. Only when that
 * reply's "error" is "false" does registerUser post the full form, and its reply decides whether a
 * success dialog leading to LoginActivity appears. One ProgressDialog, created on submit, is
 * shared by both requests and dismissed on each end path. Pictures come from a camera picker or a
 * gallery-then-crop flow, both returning through onActivityResult, which stores the Uri that
 * registerUser later Base64-encodes.
 */
package com.quaroza.android.auth;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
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
import com.quaroza.android.ImagePreviewClasses.ImageViewerActivity;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.CommonUtils;
import com.quaroza.android.helpers.ImagePickerActivity;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.HexagonImageView;
import com.github.siyamed.shapeimageview.OctogonImageView;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.himangi.imagepreview.PreviewFile;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class FinalRegistrationActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.basic_info_toolbar)
    Toolbar basicInfoToolbar;
    @BindView(R.id.register_parent_layout)
    View registerParentLayout;
    @BindView(R.id.firstNameEt)
    EditText firstNameText;
    @BindView(R.id.google_login_button)
    Button googleButton;
    @BindView(R.id.lastNameET)
    EditText lastNameText;
    @BindView(R.id.emailET)
    EditText emailText;
    @BindView(R.id.basic_info_mobile_no_et)
    EditText mobileNoText;
    @BindView(R.id.dob_field)
    EditText dobField;
    @BindView(R.id.male_button)
    Button maleButton;
    @BindView(R.id.female_button)
    Button femaleButton;
    @BindView(R.id.enter_Password_Et)
    TextInputEditText enterPasswordText;
    @BindView(R.id.verify_password_et)
    TextInputEditText verifyPasswordText;
    @BindView(R.id.update_now_button)
    Button updateNowButton;
    @BindView(R.id.facebook_login_button)
    Button facebookButton;
    /**
     * The four shaped views hold the same picture; the role picks which one is made visible, both
     * in onCreate and again in showProfileImage.
     */
    @BindView(R.id.iv_home_profile_picture_circular)
    CircularImageView ivProfilePictureCircular;
    @BindView(R.id.iv_home_profile_picture_rounded)
    RoundedImageView ivProfilePictureRounded;
    @BindView(R.id.iv_home_profile_picture_hexagon)
    HexagonImageView ivProfilePictureHexagon;
    @BindView(R.id.iv_home_profile_picture_octagon)
    OctogonImageView ivProfilePictureOctagon;
    @BindView(R.id.add_photo_button)
    Button addProfilePicBtn;
    /**
     * Built in onCreate with an email request; startGoogleSignIn needs it to exist.
     */
    GoogleSignInClient googleSignInClient;
    /**
     * Filled only by loadCountryCode, and only when CommonUtils already holds a code and a flag.
     */
    @BindView(R.id.basic_info_flag_and_no_code)
    TextView tvCountryCode;
    private final String TAG = FinalRegistrationActivity.class.getSimpleName();
    /**
     * Set to "Male" in onCreate and changed only by the gender buttons; registerUser sends it as
     * is.
     */
    private String gender;
    /**
     * Assigned at the end of onCreate; the date field's click handler reads it when tapped, so it
     * is set before any picker dialog is built.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener;
    private MyHelper helper = new MyHelper();
    /**
     * Copied from the inputs on each submit tap; the request getParams methods read these fields,
     * so they must be filled before checkEmail is called.
     */
    private String firstName, lastName, email, mobileNo, dob, role, password, confirmPassword;
    /**
     * Student-only values read from the launching intent; they stay null for other roles.
     */
    private String collegeName, studentRegistrationNo, academicStatus, yearOfJoining, ugOrPg, currentYear;
    /**
     * Values for the other three roles; registrationNo is shared by academicians and
     * practitioners, while students use studentRegistrationNo.
     */
    private String educationalInstitution, department, designation, registrationNo, speciality, clinicName,
            clinicLocation, companyName, companyAddress;
    /**
     * Null until a picture is picked; registerUser sends an empty profilePic while it is null, and
     * each later pick replaces the earlier Uri.
     */
    private Uri imageUri;
    /**
     * Created on each valid submit and reused by checkEmail, handleEmailCheckResponse,
     * registerUser and handleRegisterResponse, each of which may show or dismiss it.
     */
    private ProgressDialog progressDialog;
    private MySharedPreference preferences;
    /**
     * Written only by a date-set callback and read by updateDobField to format the date.
     */
    private final Calendar calendar = Calendar.getInstance();
    /**
     * Becomes true in loadCountryCode; a successful registration reply then saves the code and
     * flag into preferences.
     */
    private boolean hasCountryCode = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null data intent skips every branch, so a pick that returns no intent changes nothing
        // and imageUri keeps its previous value.
        if (data != null) {


            // Reached after the gallery branch below hands the chosen Uri to the cropper; the crop
            // library's result carries the cropped file's Uri.
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                // The cropped Uri replaces the gallery Uri, so registerUser later encodes the
                // cropped image.
                if (resultCode == RESULT_OK) {
                    imageUri = result.getUri();
                    showProfileImage(imageUri.toString());
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    // A crop error is logged and shown; imageUri keeps the gallery Uri stored
                    // before cropping.
                    Log.e(TAG, "image crop error", result.getError());
                    Toast.makeText(this, "Could not crop the image", Toast.LENGTH_SHORT).show();
                }

            } else if (requestCode == 100) {

                // Code 100 is openCamera's picker; its result carries the Uri in the "path" extra
                // and is shown directly, with no crop step.
                if (resultCode == RESULT_OK) {
                    imageUri = data.getParcelableExtra("path");
                    Log.d(TAG, "image uri value in on activity result--" + imageUri);
                    showProfileImage(imageUri.toString());
                }
            } else if (requestCode == 200) {

                // Code 200 is openGallery's chooser; the Uri is stored, then passed to the
                // cropper, whose result returns through the crop branch above.
                if (resultCode == RESULT_OK) {
                    imageUri = data.getData();
                    Log.d(TAG, "uri value gallery result--" + imageUri);
                    CropImage.activity(imageUri)
                            .start(this);

                }

            } else if (requestCode == 7) {
                // Code 7 matches startGoogleSignIn; the account task is read from the returned
                // intent and handled in handleSignInResult.
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                handleSignInResult(task);
            }

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Only the gender buttons and the submit button are routed here by onCreate; any other id
        // falls through the switch.
        switch (view.getId()) {

            case R.id.male_button:
                // Each gender button sets the value and swaps the background and text colour of
                // both buttons, so exactly one looks selected.
                gender = "Male";
                maleButton.setBackgroundResource(R.drawable.gender_enable_background);
                femaleButton.setBackgroundResource(R.drawable.gender_disable_background);
                maleButton.setTextColor(getResources().getColor(R.color.colorAccent));
                femaleButton.setTextColor(getResources().getColor(R.color.gray));
                break;

            case R.id.female_button:
                gender = "Female";
                maleButton.setBackgroundResource(R.drawable.gender_disable_background);
                femaleButton.setBackgroundResource(R.drawable.gender_enable_background);
                maleButton.setTextColor(getResources().getColor(R.color.gray));
                femaleButton.setTextColor(getResources().getColor(R.color.colorAccent));
                break;

            case R.id.update_now_button:
                // Inputs are trimmed first, so a field holding only spaces counts as empty in the
                // checks below.
                firstName = firstNameText.getText().toString().trim();
                lastName = lastNameText.getText().toString().trim();
                email = emailText.getText().toString().trim();
                mobileNo = mobileNoText.getText().toString().trim();
                dob = dobField.getText().toString().trim();
                password = enterPasswordText.getText().toString().trim();
                confirmPassword = verifyPasswordText.getText().toString().trim();

                // The flag only accumulates, so every failing field gets its error on the same tap
                // instead of stopping at the first.
                boolean flag = false;

                // matches("") is a whole-string regex test against an empty pattern, so it is true
                // only for an empty string.
                if (firstName.matches("")) {

                    firstNameText.setError("Required");
                    flag = true;

                }
                if (lastName.matches("")) {

                    lastNameText.setError("Required");
                    flag = true;

                }

                if (email.matches("")) {

                    emailText.setError("Required");
                    flag = true;

                }

                // An empty email also fails this check and the next, so its last error text wins;
                // "a@b" passes the @ check but fails the dot check.
                if (!email.contains("@")) {

                    emailText.setError("Not a Valid Email Address");
                    flag = true;

                }

                if (!email.contains(".")) {

                    emailText.setError("Not a Valid Email Address");
                    flag = true;

                }

                if (mobileNo.matches("")) {

                    mobileNoText.setError("Required");
                    flag = true;

                }

                // Only the character count is tested; "98765" has 5 characters and fails, and an
                // empty number ends up showing this message rather than "Required".
                if (mobileNo.length() != 10) {

                    mobileNoText.setError("Mobile number must be exactly 10 digits");
                    flag = true;

                }

                if (password.matches("")) {

                    enterPasswordText.setError("Required");
                    flag = true;

                }

                // The pass or fail rule comes from MyHelper.hasValidPassword; this code only sets
                // the error text shown to the user.
                if (MyHelper.hasValidPassword(password) == false) {

                    enterPasswordText.setError("Password must have at least 8 characters, One Uppercase, One lower case character");
                    flag = true;

                }

                if (confirmPassword.matches("")) {

                    verifyPasswordText.setError("Required");
                    flag = true;

                }

                // The confirmation is checked on its own, so both password fields can show the
                // rule error on one tap.
                if (MyHelper.hasValidPassword(confirmPassword) == false) {

                    verifyPasswordText.setError("Password must have at least 8 characters, One Uppercase, One lower case character");
                    flag = true;

                }

                // The network and matching checks run only once every field check has passed.
                if (!flag) {

                    if (helper.hasInternet(this)) {

                        // Passwords are compared only here; on a mismatch both fields are marked
                        // and no request is sent.
                        if (password.equals(confirmPassword)) {
                            Log.d(TAG, "encoded image value is--");
                            // The dialog must exist before checkEmail, because its error callback
                            // and the later response handlers dismiss this same instance.
                            progressDialog = new ProgressDialog(this);
                            progressDialog.setMessage("Checking...");
                            progressDialog.show();
                            checkEmail(email);

                        } else {

                            enterPasswordText.setError("Password dose'nt match");
                            verifyPasswordText.setError("Password dose'nt match");

                        }

                    } else {
                        // With no connection nothing is sent and only a snackbar appears.
                        MyHelper.showSnack(registerParentLayout, "Check your internet connection!!");
                    }

                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_resgister_step3);
        preferences = MySharedPreference.getInstance(this);
        // Binding must come before any use of a bound view, including the toolbar,
        // loadCountryCode's text view and the listeners below.
        ButterKnife.bind(this);
        setSupportActionBar(basicInfoToolbar);
        loadCountryCode();
        // Throws if there is no action bar; setSupportActionBar just above supplies one from the
        // bound toolbar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // Requesting email is what makes account.getEmail usable in handleSignInResult.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        googleSignInClient = GoogleSignIn.getClient(this, gso);

        DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {

            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateDobField();
        };

        // A tap first asks for camera and storage permissions; the picker opens only from the
        // permission callback once both are granted.
        addProfilePicBtn.setOnClickListener(view -> {

            Log.d(TAG, "user profile image button clicked");
            requestImagePermissions();

        });

        maleButton.setOnClickListener(this);
        femaleButton.setOnClickListener(this);
        updateNowButton.setOnClickListener(this);

        // The default ensures a gender is sent even if neither gender button is tapped.
        gender = "Male";

        //getting values
        Intent launchIntent = getIntent();
        Bundle extras = getIntent().getExtras();


        if (launchIntent != null) {
            role = launchIntent.getStringExtra("role");
        }

        // A missing "role" extra makes this throw NullPointerException before any role setup runs.
        Objects.requireNonNull(role);
        // Each case shows its own picture shape and copies that role's extras; a role outside
        // these four leaves every role field null and shows no picture view here.
        switch (role) {
            case "Student":
                ivProfilePictureCircular.setVisibility(View.VISIBLE);
                // The student's "registrationNo" extra goes into studentRegistrationNo, not the
                // registrationNo field the other roles use.
                collegeName = Objects.requireNonNull(launchIntent).getStringExtra("collegeName");
                academicStatus = launchIntent.getStringExtra("academicStatus");
                studentRegistrationNo = launchIntent.getStringExtra("registrationNo");
                yearOfJoining = launchIntent.getStringExtra("yearOfJoining");
                currentYear = launchIntent.getStringExtra("currentYear");
                ugOrPg = launchIntent.getStringExtra("ugOrPg");
                break;
            case "Academician":
                ivProfilePictureHexagon.setVisibility(View.VISIBLE);
                registrationNo = Objects.requireNonNull(launchIntent).getStringExtra("registrationNo");
                clinicName = launchIntent.getStringExtra("clinicName");
                clinicLocation = launchIntent.getStringExtra("clinicLocation");
                educationalInstitution = launchIntent.getStringExtra("institution");
                department = launchIntent.getStringExtra("department");
                designation = launchIntent.getStringExtra("designation");
                break;
            case "Dental Practitioner":
                // Practitioner extras are read only when the intent has a bundle; without one the
                // picture view stays hidden and the fields stay null.
                if (extras != null) {
                    ivProfilePictureRounded.setVisibility(View.VISIBLE);
                    clinicName = Objects.requireNonNull(launchIntent).getStringExtra("clinicName");
                    clinicLocation = launchIntent.getStringExtra("clinicLocation");
                    registrationNo = launchIntent.getStringExtra("registrationNo");
                    speciality = launchIntent.getStringExtra("speciality");
                    designation = launchIntent.getStringExtra("designation");
                }
                break;
            case "Dental Associate":
                ivProfilePictureOctagon.setVisibility(View.VISIBLE);
                companyName = Objects.requireNonNull(launchIntent).getStringExtra("companyName");
                designation = launchIntent.getStringExtra("designation");
                companyAddress = launchIntent.getStringExtra("companyAddress");
                break;
        }

        // The picker opens on today's date, and its maximum date is today, so a future birth date
        // cannot be chosen.
        dobField.setOnClickListener(v -> {
            Calendar cal = Calendar.getInstance();
            int mYear = cal.get(Calendar.YEAR);
            int mMonth = cal.get(Calendar.MONTH);
            int mDay = cal.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                    dateSetListener, mYear, mMonth, mDay);
            dialog.getDatePicker().setMaxDate(cal.getTimeInMillis());
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
        });

        // The picker's month is zero-based; 5 March 2001 arrives as month 2 and is written
        // unpadded as "5-3-2001".
        dateSetListener = (view, year, month, dayOfMonth) -> {
            // month is indexed from 0
            month = month + 1;
            dobField.setText(dayOfMonth + "-" + month + "-" + year);

        };

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing returns to whatever activity is below this one in the back stack.
        finish();
        return true;
    }

    @OnClick(R.id.google_login_button)
    public void setGoogleSignInButton() {
        // The sign-in screen opens for result code 7; the toast is shown while it loads.
        startGoogleSignIn();
        Toast.makeText(getApplicationContext(), "Processing...", Toast.LENGTH_LONG).show();
    }

    /**
     * Posts email and phone as form fields; mobileNo is read when the request is built, so onClick
     * must set it first. A JSON reply goes on to handleEmailCheckResponse.
     */
    private void checkEmail(final String email) {
        Log.d(TAG, "check email");

        // The server is expected to reply with JSON carrying an "error" string and a "message".
        // On a network error the progress dialog is dismissed and the user is told.
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://www.dental-network.example/apis/index/checkemail", response -> {
            Log.d(TAG, "the response of check email-->> " + response);
            handleEmailCheckResponse(response);
        }, error -> {
            Log.d(TAG, "check email api error is-->>" + error);
            progressDialog.dismiss();
            MyHelper.showSnack(registerParentLayout, "Could not reach the server, please try again");
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                params.put("phone", mobileNo);

                Log.d(TAG, "manual login params--" + params);

                return params;
            }
        };
        // Zero retries, so a failed check is not resent and goes straight to the error listener.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The shared AppController queue sends the request off the main thread; its listeners run
        // back on the main thread.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "jsonObjectRequest");
    }


    /**
     * Hides all but the role's picture shape, makes that view open a one-item image viewer on tap,
     * and loads the picture into it. A role matching none of the four does nothing.
     */
    private void showProfileImage(final String url) {

        // matches is a regex test, but the role names contain no special characters, so this
        // behaves as an exact comparison.
        if (role.matches("Student")) {

            ivProfilePictureCircular.setVisibility(View.VISIBLE);
            ivProfilePictureRounded.setVisibility(View.GONE);
            ivProfilePictureHexagon.setVisibility(View.GONE);
            ivProfilePictureOctagon.setVisibility(View.GONE);


            // The click listener keeps the url passed in this call and is replaced on each new
            // picture.
            ivProfilePictureCircular.setOnClickListener(view -> {

                if (!url.matches("")) {

                    ArrayList<PreviewFile> previewFiles = new ArrayList<>();
                    previewFiles.add(new PreviewFile(url, ""));

                    Intent intent = new Intent(FinalRegistrationActivity.this, ImageViewerActivity.class);
                    // The viewer receives a list holding one PreviewFile and starts at index 0.
                    intent.putExtra(ImageViewerActivity.IMAGE_LIST, previewFiles);
                    intent.putExtra(ImageViewerActivity.CURRENT_ITEM, 0);
                    startActivity(intent);

                } else {
                    Toast.makeText(FinalRegistrationActivity.this, "No image found", Toast.LENGTH_LONG).show();
                }


            });

            // An empty url, or the uploads-folder URL with no file name, shows the placeholder
            // drawable instead of loading through Glide.
            if (!url.matches("") && !url.matches("https:\\/\\/dental-network.example\\/uploads\\/")) {

                MyHelper.glideImage(this, url, ivProfilePictureCircular);

            } else {
                ivProfilePictureCircular.setImageResource(R.drawable.images);
            }


        } else if (role.matches("Academician")) {

            // Same steps as the student branch, using the hexagon view.
            ivProfilePictureCircular.setVisibility(View.GONE);
            ivProfilePictureRounded.setVisibility(View.GONE);
            ivProfilePictureHexagon.setVisibility(View.VISIBLE);
            ivProfilePictureOctagon.setVisibility(View.GONE);

            ivProfilePictureHexagon.setOnClickListener(view -> {

                if (!url.matches("")) {

                    ArrayList<PreviewFile> previewFiles = new ArrayList<>();
                    previewFiles.add(new PreviewFile(url, ""));

                    Intent intent = new Intent(FinalRegistrationActivity.this, ImageViewerActivity.class);
                    intent.putExtra(ImageViewerActivity.IMAGE_LIST, previewFiles);
                    intent.putExtra(ImageViewerActivity.CURRENT_ITEM, 0);
                    startActivity(intent);

                } else {
                    Toast.makeText(FinalRegistrationActivity.this, "No image found", Toast.LENGTH_LONG).show();
                }


            });


            if (!url.matches("") && !url.matches("https:\\/\\/dental-network.example\\/uploads\\/")) {

                MyHelper.glideImage(this, url, ivProfilePictureHexagon);

            } else {
                ivProfilePictureHexagon.setImageResource(R.drawable.images);
            }


        } else if (role.matches("Dental Associate")) {

            // Same steps as the student branch, using the octagon view.
            ivProfilePictureCircular.setVisibility(View.GONE);
            ivProfilePictureRounded.setVisibility(View.GONE);
            ivProfilePictureHexagon.setVisibility(View.GONE);
            ivProfilePictureOctagon.setVisibility(View.VISIBLE);

            ivProfilePictureOctagon.setOnClickListener(view -> {

                if (!url.matches("")) {

                    ArrayList<PreviewFile> previewFiles = new ArrayList<>();
                    previewFiles.add(new PreviewFile(url, ""));

                    Intent intent = new Intent(FinalRegistrationActivity.this, ImageViewerActivity.class);
                    intent.putExtra(ImageViewerActivity.IMAGE_LIST, previewFiles);
                    intent.putExtra(ImageViewerActivity.CURRENT_ITEM, 0);
                    startActivity(intent);

                } else {
                    Toast.makeText(FinalRegistrationActivity.this, "No image found", Toast.LENGTH_LONG).show();
                }


            });

            if (!url.matches("") && !url.matches("https:\\/\\/dental-network.example\\/uploads\\/")) {

                MyHelper.glideImage(this, url, ivProfilePictureOctagon);

            } else {
                ivProfilePictureOctagon.setImageResource(R.drawable.images);
            }

        } else if (role.matches("Dental Practitioner")) {

            // Same steps as the student branch, using the rounded view.
            ivProfilePictureCircular.setVisibility(View.GONE);
            ivProfilePictureRounded.setVisibility(View.VISIBLE);
            ivProfilePictureHexagon.setVisibility(View.GONE);
            ivProfilePictureOctagon.setVisibility(View.GONE);

            ivProfilePictureRounded.setOnClickListener(view -> {

                if (!url.matches("")) {

                    ArrayList<PreviewFile> previewFiles = new ArrayList<>();
                    previewFiles.add(new PreviewFile(url, ""));

                    Intent intent = new Intent(FinalRegistrationActivity.this, ImageViewerActivity.class);
                    intent.putExtra(ImageViewerActivity.IMAGE_LIST, previewFiles);
                    intent.putExtra(ImageViewerActivity.CURRENT_ITEM, 0);
                    startActivity(intent);

                } else {
                    Toast.makeText(FinalRegistrationActivity.this, "No image found", Toast.LENGTH_LONG).show();
                }


            });

            if (!url.matches("") && !url.matches("https:\\/\\/dental-network.example\\/uploads\\/")) {

                MyHelper.glideImage(this, url, ivProfilePictureRounded);

            } else {
                ivProfilePictureRounded.setImageResource(R.drawable.images);
            }

        }
    }

    /**
     * Registration proceeds only when "error" is the string "false". Any other value shows the
     * server's message and stops. A body that isn't JSON dismisses the dialog and shows a
     * message.
     */
    private void handleEmailCheckResponse(String response) {

        // The dialog is already showing from onClick, so it stays up while registerUser runs.
        progressDialog.show();

        try {
            JSONObject jsonObject = new JSONObject(response);

            // A reply without "error" throws JSONException, which lands in the catch below.
            String error = jsonObject.getString("error");

            // Exact string comparison, so only the text "false" lets registration go ahead.
            if (error.equals("false")) {

                registerUser();


            } else {

                progressDialog.dismiss();
                String message = jsonObject.getString("message");

                final Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);

                snackbar.show();

            }
        } catch (JSONException e) {
            e.printStackTrace();
            progressDialog.dismiss();
            MyHelper.showSnack(registerParentLayout, "Something went wrong, please try again");
        }


    }

    /**
     * Builds and queues the full registration form; its success reply goes to
     * handleRegisterResponse, its network error to a snackbar.
     */
    private void registerUser() {

        // The same dialog from onClick is reused with a new message.
        progressDialog.setMessage("Registering User...");
        progressDialog.show();

        //sending the registration form to the server
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://www.dental-network.example/apis/index/registeruser",
                response -> {
                    // Volley delivers only non-null string bodies on success, so this check always
                    // passes. Errors go to the second listener, which logs, dismisses the dialog
                    // and tells the user.
                    if (response != null) {
                        // The chosen country code is saved only after the server has replied to
                        // registration.
                        if (hasCountryCode) {
                            preferences.setCountryCode(CommonUtils.setCountryCode);
                            preferences.setCountryFlag(String.valueOf(CommonUtils.setCountryFlag));
                        }
                        Log.d(TAG, "the response of register api is" + response);
                        handleRegisterResponse(response);
                    }
                }, error -> {
                    Log.d(TAG, "registration api error is-->>" + error);
                    progressDialog.dismiss();
                    MyHelper.showSnack(registerParentLayout, "Registration failed, please try again");
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("firstName", firstName);
                params.put("lastName", lastName);
                params.put("emailId", email);
                params.put("contactNumber", mobileNo);
                params.put("dob", dob);
                params.put("gender", gender);
                // Sends the confirmation value, which equals password because onClick queued the
                // requests only after they matched.
                params.put("password", confirmPassword);
                params.put("role", role);
                // The picked picture goes as Base64, as OtpVerificationActivity sends it; none goes as "".
                String encodedProfilePic = "";
                // With no picture, or if reading the stream throws IOException, profilePic stays
                // an empty string.
                if (imageUri != null) {
                    try (InputStream profilePicStream = Objects.requireNonNull(getContentResolver().openInputStream(imageUri))) {
                        encodedProfilePic = Base64.encodeToString(OtpVerificationActivity.getBytes(profilePicStream), Base64.DEFAULT);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                params.put("profilePic", encodedProfilePic);

                // Role-specific keys are added to the shared ones; a role outside the four sends
                // only the shared keys.
                switch (role) {
                    case "Student":
                        params.put("educationalInstitution", collegeName);
                        params.put("registrationNo", studentRegistrationNo);
                        // The student's academic status is sent under the "department" key.
                        params.put("department", academicStatus);
                        params.put("yearOfJoining", yearOfJoining);
                        params.put("currentYear", currentYear);
                        params.put("ugpg", ugOrPg);
                        break;
                    case "Academician":
                        params.put("educationalInstitution", educationalInstitution);
                        params.put("clinicName", clinicName);
                        params.put("clinicLocation", clinicLocation);
                        params.put("department", department);
                        params.put("designation", designation);
                        params.put("registrationNo", registrationNo);
                        break;
                    case "Dental Practitioner":
                        params.put("clinicName", clinicName);
                        params.put("clinicLocation", clinicLocation);
                        params.put("speciality", speciality);
                        params.put("registrationNo", registrationNo);
                        params.put("designation", designation);
                        break;
                    case "Dental Associate":
                        // Associates send a single space as registrationNo, and their company
                        // address goes under "location".
                        params.put("registrationNo", " ");
                        params.put("company", companyName);
                        params.put("designation", designation);
                        params.put("location", companyAddress);
                        Log.d(TAG, "location" + companyAddress);
                        break;
                }

                // only the keys are logged so the password stays out of the log
                Log.d(TAG, "params for register api is " + params.keySet());

                return params;
            }

        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "jsonObjectRequest");

    }

    private void loadCountryCode() {
        // A flag of -1 or a null code means nothing was chosen, so the default country view stays
        // as laid out.
        if (CommonUtils.setCountryCode != null && CommonUtils.setCountryFlag != -1) {
            hasCountryCode = true;
            tvCountryCode.setText(CommonUtils.setCountryCode);
            tvCountryCode.setCompoundDrawablesWithIntrinsicBounds(CommonUtils.setCountryFlag, 0, 0, 0);
        }
    }

    private void pickImage() {

        // The options dialog leads to openGallery (result code 200) or openCamera (result code
        // 100).
        ImagePickerActivity.showImagePickerOptions(this, new ImagePickerActivity.PickerOptionListener() {
            @Override
            public void onChooseGallerySelected() {
                openGallery();
            }

            @Override
            public void onTakeCameraSelected() {
                openCamera();
            }
        });

    }

    /**
     * Shown once a permission is permanently denied, when the system prompt will not appear again;
     * the positive button opens the app's settings page.
     */
    private void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(FinalRegistrationActivity.this);
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.setPositiveButton(getString(R.string.go_to_settings), (dialog, which) -> {
            dialog.cancel();
            openAppSettings();
        });
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
        builder.show();
    }

    private void updateDobField() {

        // Formats the shared calendar with zero padding; 5 March 2001 becomes "05-03-2001".
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        dobField.setText(sdf.format(calendar.getTime()));

    }

    /**
     * Only the four known success messages open the confirmation dialog. Any other message
     * dismisses the progress dialog and is shown to the user.
     */
    private void handleRegisterResponse(String response) {

        try {
            //converting response to json object
            JSONObject jsonObject = new JSONObject(response);
            // A reply without "message" throws JSONException and goes to the catch below.
            String registeredMessage = jsonObject.getString("message");
            Log.d(TAG, "registered message is--->>" + registeredMessage);
            // Exact string matches on the server's message pick the role-specific success text.
            switch (registeredMessage) {
                case "Student Registered":
                    showRegistrationDialog(getString(R.string.registered), getString(R.string.student_registered_success_message));
                    break;
                case "Academician Registered":
                    showRegistrationDialog(getString(R.string.registered), getString(R.string.academician_registered_success_message));
                    break;
                case "Practitioner Registered":
                    showRegistrationDialog(getString(R.string.registered), getString(R.string.dental_practitioner_registered_success_message));
                    break;
                case "Associate Registered":
                    showRegistrationDialog(getString(R.string.registered), getString(R.string.dental_associate_registered_success_message));
                    break;
                default:
                    MyHelper.toast(this, registeredMessage, Toast.LENGTH_SHORT);
                    break;
            }

            // Dismissed once the success dialog or toast has been shown.
            progressDialog.dismiss();

        } catch (JSONException e) {
            e.printStackTrace();
            progressDialog.dismiss();
            MyHelper.showSnack(registerParentLayout, "Something went wrong, please try again");
        }
    }

    private void startGoogleSignIn() {

        Intent signInIntent = googleSignInClient.getSignInIntent();
        // Result code 7 is what onActivityResult uses to route the reply to handleSignInResult.
        startActivityForResult(signInIntent, 7);

    }

    private void openAppSettings() {
        // Opens this app's details page in system settings, where permissions can be changed.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);

    }

    private void showRegistrationDialog(String title, String message) {

        // The message appears both as a toast and in the dialog.
        MyHelper.toast(this, message, Toast.LENGTH_SHORT);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton("ok", (dialog, which) -> {
                    dialog.cancel();
                    // LoginActivity opens on top; this activity is not finished, so it remains in
                    // the back stack.
                    startActivity(new Intent(this, LoginActivity.class));
                })
                .setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());

        builder.show();

    }


    private void openGallery() {

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 200);
    }

    private void openCamera() {

        // Passes the picker a 9:16 locked aspect ratio and a 1000 by 1000 size limit; the result
        // comes back with code 100 and no crop step.
        Intent intent = new Intent(this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 0);
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 9);
        intent.putExtra("aspect_ratio_Y", 16);
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);

        startActivityForResult(intent, 100);
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled; the catch only
            // logs it.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            if (account != null) {

                // Only the email field is prefilled; every other field must still be typed and
                // checked on submit.
                emailText.setText(account.getEmail());
            } else {

                Toast.makeText(getApplicationContext(), "Authentication failed..", Toast.LENGTH_SHORT).show();
            }

        } catch (ApiException e) {

            Log.w(TAG, "signInResult:failed code=" + e);
        }
    }

    /**
     * Asks for camera and storage permissions through Dexter before any picker opens.
     */
    private void requestImagePermissions() {
        Log.d(TAG, "profile image clicked");
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {

                // Only when both are granted does the picker open; a partial, non-permanent denial
                // does nothing.
                if (report.areAllPermissionsGranted()) {
                    pickImage();
                }

                // Checked separately, so a permanent denial leads to the settings dialog.
                if (report.isAnyPermissionPermanentlyDenied()) {
                    showPermissionDeniedDialog();
                }

            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continuing the request lets the system prompt appear again without a custom
                // explanation first.
                token.continuePermissionRequest();
            }
        }).check();
    }
}
