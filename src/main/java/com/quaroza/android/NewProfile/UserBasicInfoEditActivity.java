/*
 * Lets a signed-in user edit their basic profile and post the changes to the server. onCreate
 * fills the form from the launching Intent's extras, picks the avatar shape and the visible fields
 * from the role stored in MySharedPreference, and quietly preloads the department list. The photo
 * flow goes from a permission check to the camera or the gallery, with gallery images passing
 * through the cropper, and then to processPickedImage. That method stores the image as Base64 in
 * profilePic. Saving validates the required fields, sends a Volley POST, and finishes with
 * RESULT_OK when the server reports no error.
 */
package com.quaroza.android.NewProfile;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.quaroza.android.ImagePreviewClasses.ImageViewerActivity;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.ImagePickerActivity;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.HexagonImageView;
import com.github.siyamed.shapeimageview.OctogonImageView;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.himangi.imagepreview.PreviewFile;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most branching depends on the role string in preferences, matched exactly against "Student",
 * "Academician", "Dental Associate" or "Dental Practitioner". studentType, profilePic, gender and
 * departmentIds are written by the pickers and dialogs and read later when the save request builds
 * its parameters.
 */
public class UserBasicInfoEditActivity extends AppCompatActivity {
    @BindView(R.id.dob_picker)
    EditText dateOfBirthPicker;
    @BindView(R.id.ug_pg_layout)
    LinearLayout ugPgLayout;
    @BindView(R.id.ug_button)
    Button ugButton;
    @BindView(R.id.pg_button)
    Button pgButton;
    @BindView(R.id.mobile_et)
    EditText mobile_et;
    @BindView(R.id.email_et)
    EditText email_et;
    @BindView(R.id.first_name_et)
    EditText first_name_et;
    @BindView(R.id.last_name_et)
    EditText last_name_et;
    @BindView(R.id.designation_value)
    EditText designationValue;
    @BindView(R.id.designation_layout)
    TextInputLayout designationLayout;
    @BindView(R.id.current_year_value)
    EditText currentYearValue;
    @BindView(R.id.current_year_layout)
    TextInputLayout currentYearLayout;
    @BindView(R.id.save_button)
    Button saveButton;
    @BindView(R.id.toolbar_my_profile_edit)
    Toolbar myProfileEditToolbar;
    @BindView(R.id.radioGroupGender)
    RadioGroup radioGroupGender;
    @BindView(R.id.radio_male)
    RadioButton radio_male;
    @BindView(R.id.radio_female)
    RadioButton radio_female;
    @BindView(R.id.add_photo_button)
    Button addNewPhotoButton;
    @BindView(R.id.iv_home_profile_picture_rounded)
    RoundedImageView ivProfilePictureRounded;
    @BindView(R.id.iv_home_profile_picture_hexagon)
    HexagonImageView ivProfilePictureHexagon;
    @BindView(R.id.iv_home_profile_picture_octagon)
    OctogonImageView ivProfilePictureOctagon;
    @BindView(R.id.iv_home_profile_picture_circular)
    CircularImageView ivProfilePictureCircular;
    @BindView(R.id.profile_description)
    EditText profile_description;
    @BindView(R.id.user_edit_info_progress_bar)
    ProgressBar progressBar;
    /**
     * Starts as the Intent's "gender" extra and changes only when a radio button becomes checked,
     * so an untouched form sends back the value it was opened with.
     */
    private String gender;
    private ProgressDialog progressDialog;
    /**
     * Holds the chosen birth date; it starts at the current time and is written only by
     * dateSetListener.
     */
    private final Calendar calendar = Calendar.getInstance();
    private DatePickerDialog.OnDateSetListener dateSetListener;
    private MySharedPreference preferences;
    /**
     * PNG bytes of the most recently picked photo; profilePic holds the same bytes as Base64.
     */
    private byte[] imageBytes;


    private MyHelper helper = new MyHelper();
    private final String TAG = UserBasicInfoEditActivity.class.getSimpleName();
    /**
     * Reused for two lists: the fixed academician designations, or the department names from
     * parseDepartments. Whichever dialog ran last leaves its list here.
     */
    private String[] designations;
    /**
     * Maps department id to department name, filled by parseDepartments. Because the key is the
     * id, repeated fetches overwrite entries instead of duplicating them. At save time a PG
     * student's chosen name is looked up in reverse to recover its id.
     */
    private final Map<String, String> departmentIds = new HashMap<>();
    /**
     * Either the existing photo URL from the Intent or, after a new photo is picked, its Base64
     * PNG; it is sent unchanged as the "pic" parameter.
     */
    String profilePic = "";
    /**
     * Shared by the year and single-choice dialogs. Each dialog resets it to its first item, so
     * pressing okay without tapping a row selects item 0.
     */
    private String selectedOption = "";
    /**
     * Loaded from preferences in onCreate and switched by the UG/PG buttons; it is written back to
     * preferences only after a successful save.
     */
    private String studentType = "";

    /**
     * Runs only after the camera and storage permissions are granted. The gallery path uses
     * request code 200 and the camera path uses 100; onActivityResult routes on those codes.
     */
    private void showImagePicker() {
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
     * Shown when any requested permission is permanently denied, since the system will no longer
     * prompt; the positive button leads to this app's settings page.
     */
    private void showPermissionDeniedDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setTitle(getString(R.string.dialog_permission_title));
        alertDialogBuilder.setMessage(getString(R.string.dialog_permission_message));
        alertDialogBuilder.setPositiveButton(getString(R.string.go_to_settings), (dialog, which) -> {
            dialog.cancel();
            openAppSettings();
        }); alertDialogBuilder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
        alertDialogBuilder.show();
    }

    @OnClick(R.id.ug_button)
    public void ugButtonClick() {
        selectUg();
    }

    /**
     * Marks the user as an undergraduate. It highlights UG, greys out PG, hides the department
     * field (designationLayout) and shows the current-year field.
     */
    private void selectUg() {
        studentType = "UG";
        Log.d(TAG, "inside ug click"+ studentType);
        ugButton.setBackgroundResource(R.drawable.gender_enable_background);
        pgButton.setBackgroundResource(R.drawable.gender_disable_background);
        ugButton.setTextColor(getResources().getColor(R.color.colorAccent));
        pgButton.setTextColor(getResources().getColor(R.color.gray));
        designationLayout.setVisibility(View.GONE);
        currentYearLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.pg_button)
    public void pgButtonClick() {
        selectPg();
    }

    /**
     * The date is formatted day-month-year, so 5 March 1990 becomes "05-03-1990"; Locale.US keeps
     * the digits ASCII whatever the device locale is.
     */
    private void updateDobField() {
        String datePattern = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(datePattern, Locale.US);
        dateOfBirthPicker.setText(sdf.format(calendar.getTime()));
    }

    /**
     * Asks for permissions first; the picker opens only from the permission callback.
     */
    @OnClick(R.id.add_photo_button)
    public void addNewPhotoButtonClick() {
        requestCameraPermissions();
    }

    /**
     * Three request codes chain together. Gallery (200) goes to the cropper, the cropper's code
     * goes to processPickedImage, and camera (100) goes straight to processPickedImage. Results
     * that arrive with null data are ignored, and the settings screen's code 101 matches none of
     * these branches.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                // Only RESULT_OK or the cropper's own error code is acted on; a cancelled crop
                // with data does nothing.
                if (resultCode == RESULT_OK) {
                    Uri resultUri = result.getUri();
                    processPickedImage(resultUri);
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = result.getError();
                    Log.d(TAG, "crop error " + error);
                    MyHelper.toast(this, getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
                }
            }

            // result of the camera picker started in openCamera()
            if (requestCode == 100 && resultCode == RESULT_OK) {
                // The camera picker returns its Uri under the "path" extra; this image skips the
                // cropper, unlike gallery picks.
                Uri uri = data.getParcelableExtra("path");
                processPickedImage(uri);
            }

            // result of the gallery chooser started in openGallery()
            if (requestCode == 200 && resultCode == RESULT_OK) {
                Uri selectedImage = data.getData();
                // Gallery images are cropped before use; the crop result comes back under
                // CROP_IMAGE_ACTIVITY_REQUEST_CODE and is processed in the first branch.
                CropImage.activity(selectedImage).start(this);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Order matters: views are bound and preferences are loaded before loadIntentData, because it
     * writes into bound views and reads the role. The date listener only has to exist before the
     * picker can be opened by a click.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_basic_info_edit);
        ButterKnife.bind(this);
        getSharedPreferences("getMyImage", MODE_PRIVATE);
        setSupportActionBar(myProfileEditToolbar);
        // Throws if the theme provides no action bar, because setSupportActionBar is expected to
        // have installed the toolbar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        preferences = MySharedPreference.getInstance(this);
        studentType = preferences.getStudentType();

        Window window = UserBasicInfoEditActivity.this.getWindow();
        // setStatusBarColor takes effect only when translucent status is cleared and the window
        // draws system bar backgrounds, so both flags are set first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(UserBasicInfoEditActivity.this, R.color.my_statusbar_color));

        loadIntentData();

        // Stores the picked date in the shared calendar and then rewrites the text field from it.
        dateSetListener = (view, year, monthOfYear, dayOfMonth) -> {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateDobField();
        };

        // Preloads departments without showing the dialog or any error, so departmentIds is
        // already filled when a PG student's department must be turned back into an id at save
        // time.
        fetchDepartments(false);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Updating...");

        // The connectivity check runs before validation, so offline taps leave the button enabled
        // and the fields unflagged.
        saveButton.setOnClickListener(view -> {
            if (helper.hasInternet(UserBasicInfoEditActivity.this)) {
                saveButtonClick();
            } else {
                Toast.makeText(UserBasicInfoEditActivity.this,"Check your internet connection!",Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Sets gender to the trimmed label text of whichever button became checked; events for a
     * button that is now unchecked leave gender unchanged, and other view ids are ignored.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.radio_male:
                if (checked)
                    gender = radio_male.getText().toString().trim();
                break;
            case R.id.radio_female:
                if (checked)
                    gender = radio_female.getText().toString().trim();
                break;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * The dialog always opens on today's date rather than on the date already entered, and the max
     * date of today blocks future birth dates.
     */
    @OnClick(R.id.dob_picker)
    public void openDobPicker() {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePicker;
        mDatePicker = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_MinWidth, dateSetListener, year, month, day);
        mDatePicker.getDatePicker().setMaxDate(c.getTimeInMillis());
        mDatePicker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDatePicker.show();
    }

    /**
     * Validation counts non-empty required fields in sum against limit. The base five fields are
     * added to by designation for academicians and by current year for UG students. For example,
     * an academician with all five base fields filled but no designation gets sum 5 against limit
     * 6, so each empty field is flagged and a toast is shown. The button is disabled at once and
     * is re-enabled here only on failure; otherwise the request callbacks re-enable it.
     */
    public void saveButtonClick() {
        //done with profile info editing
        runOnUiThread(() ->saveButton.setEnabled(false));
        int sum = 0;
        // matches("") is true only for an empty string, so after trim any whitespace-only input
        // counts as empty.
        if (first_name_et.getText().toString().trim().matches("")) {
            first_name_et.setError("Required");
        }
        else {
            sum = sum + 1;
        }
        if (last_name_et.getText().toString().trim().matches("")) {
            last_name_et.setError("Required");
        }
        else {
            sum = sum + 1;
        }
        if (email_et.getText().toString().trim().matches("")) {
            email_et.setError("Required");
        }
        else {
            sum = sum + 1;
        }
        if (mobile_et.getText().toString().trim().matches("")) {
            mobile_et.setError("Required");
        }else {
            sum = sum + 1;
        }
        if (dateOfBirthPicker.getText().toString().trim().matches("")) {
            dateOfBirthPicker.setError("Required");
        }else {
            sum = sum + 1;
        }
        int limit = 5;
        if (preferences.getRole().matches("Academician")) {
            limit = limit + 1;
            if (designationValue.getText().toString().trim().matches("")) {
                designationValue.setError("Required");
            }else {
                sum = sum + 1;
            }
        }
        // This check reads the student type saved in preferences, not the studentType field that
        // the UG/PG buttons change during this session.
        if (preferences.getRole().matches("Student") && preferences.getStudentType().matches("UG")) {
            limit = limit + 1;
            if (currentYearValue.getText().toString().trim().matches("")) {
                currentYearValue.setError("Required");
            }else {
                sum = sum + 1;
            }
        }

        if (sum == limit) {
            progressBar.setVisibility(View.VISIBLE);
            // The request is built and queued on a background thread. Volley delivers the response
            // and error callbacks on the main thread, where they touch the views.
            AsyncTask.execute(this::sendProfileUpdate);
        } else {
            runOnUiThread(() -> {
                saveButton.setEnabled(true);
                MyHelper.toast(UserBasicInfoEditActivity.this, "Fill the required fields!", Toast.LENGTH_SHORT);
            });
        }
    }

    /**
     * The labels here must match the cases in sendProfileUpdate, which turns them into year
     * numbers 1 to 5.
     */
    @OnClick(R.id.current_year_value)
    public void setCurrentYear() {
        String[] yearArray = new String[]{"First Year","Second Year","Third Year","Fourth Year","Internship"};
        showYearPicker(yearArray);
    }

    /**
     * Students get the department list, fetched again over the network on every tap and shown once
     * loaded. Academicians get a fixed designation list, and any other role gets nothing.
     */
    @OnClick(R.id.designation_value)
    public void setDesignation() {
        if (preferences.getRole().matches("Student")) {
            fetchDepartments(true);
        } else if (preferences.getRole().matches("Academician")) {
            designations = new String[]{"Head Of Department", "Professor", "Reader or Associate Professor", "Senior Lecturer", "Lecturer"};
            showSingleChoiceDialog(designations, "Designation");
        }
    }

    /**
     * Each of the four roles shows exactly one of the four shaped image views and hides the other
     * three; any other role leaves their visibility as the layout set it. A click opens the
     * full-screen viewer with this single URL, or shows a toast when the URL is empty. The
     * placeholder is shown when the URL is empty or is just the server's bare uploads folder
     * address with no file name.
     */
    private void loadProfileImage(String url) {
        if (preferences.getRole().matches("Student")) {
            ivProfilePictureCircular.setVisibility(View.VISIBLE);
            ivProfilePictureRounded.setVisibility(View.GONE);
            ivProfilePictureHexagon.setVisibility(View.GONE);
            ivProfilePictureOctagon.setVisibility(View.GONE);

            // Each call replaces the listener, so after a new photo is picked, the click previews
            // the local content Uri passed from processPickedImage.
            ivProfilePictureCircular.setOnClickListener(view -> {
                if (!url.matches("")) {
                    ArrayList<PreviewFile> imageList = new ArrayList<>();
                    imageList.add(new PreviewFile(url, ""));

                    Intent intent = new Intent(UserBasicInfoEditActivity.this, ImageViewerActivity.class);
                    intent.putExtra(ImageViewerActivity.IMAGE_LIST, imageList);
                    intent.putExtra(ImageViewerActivity.CURRENT_ITEM, 0);
                    startActivity(intent);
                } else {
                    Toast.makeText(UserBasicInfoEditActivity.this, "No image found", Toast.LENGTH_LONG).show();
                }
            });

            if (!url.matches("") && !url.matches("https:\\/\\/profile-app.example\\/uploads\\/")) {
                MyHelper.glideImage(UserBasicInfoEditActivity.this, url, ivProfilePictureCircular);

            } else {
                ivProfilePictureCircular.setImageResource(R.drawable.images);
            }
        } else if (preferences.getRole().matches("Academician")) {
            ivProfilePictureCircular.setVisibility(View.GONE);
            ivProfilePictureRounded.setVisibility(View.GONE);
            ivProfilePictureHexagon.setVisibility(View.VISIBLE);
            ivProfilePictureOctagon.setVisibility(View.GONE);

            ivProfilePictureHexagon.setOnClickListener(view -> {
                if (!url.matches("")) {
                    ArrayList<PreviewFile> imageList = new ArrayList<>();
                    imageList.add(new PreviewFile(url, ""));

                    Intent intent = new Intent(UserBasicInfoEditActivity.this, ImageViewerActivity.class);
                    intent.putExtra(ImageViewerActivity.IMAGE_LIST, imageList);
                    intent.putExtra(ImageViewerActivity.CURRENT_ITEM, 0);
                    startActivity(intent);
                } else {
                    Toast.makeText(UserBasicInfoEditActivity.this, "No image found", Toast.LENGTH_LONG).show();
                }
            });

            if (!url.matches("") && !url.matches("https:\\/\\/profile-app.example\\/uploads\\/")) {
                MyHelper.glideImage(UserBasicInfoEditActivity.this, url, ivProfilePictureHexagon);

            } else {
                ivProfilePictureHexagon.setImageResource(R.drawable.images);
            }
        } else if (preferences.getRole().matches("Dental Associate")) {
            ivProfilePictureCircular.setVisibility(View.GONE);
            ivProfilePictureRounded.setVisibility(View.GONE);
            ivProfilePictureHexagon.setVisibility(View.GONE);
            ivProfilePictureOctagon.setVisibility(View.VISIBLE);

            ivProfilePictureOctagon.setOnClickListener(view -> {
                if (!url.matches("")) {
                    ArrayList<PreviewFile> imageList = new ArrayList<>();
                    imageList.add(new PreviewFile(url, ""));

                    Intent intent = new Intent(UserBasicInfoEditActivity.this, ImageViewerActivity.class);
                    intent.putExtra(ImageViewerActivity.IMAGE_LIST, imageList);
                    intent.putExtra(ImageViewerActivity.CURRENT_ITEM, 0);
                    startActivity(intent);
                } else {
                    Toast.makeText(UserBasicInfoEditActivity.this, "No image found", Toast.LENGTH_LONG).show();
                }
            });

            if (!url.matches("") && !url.matches("https:\\/\\/profile-app.example\\/uploads\\/")) {
                MyHelper.glideImage(UserBasicInfoEditActivity.this, url, ivProfilePictureOctagon);
            } else {
                ivProfilePictureOctagon.setImageResource(R.drawable.images);
            }
        } else if (preferences.getRole().matches("Dental Practitioner")) {
            ivProfilePictureCircular.setVisibility(View.GONE);
            ivProfilePictureRounded.setVisibility(View.VISIBLE);
            ivProfilePictureHexagon.setVisibility(View.GONE);
            ivProfilePictureOctagon.setVisibility(View.GONE);

            ivProfilePictureRounded.setOnClickListener(view -> {
                if (!url.matches("")) {
                    ArrayList<PreviewFile> imageList = new ArrayList<>();
                    imageList.add(new PreviewFile(url, ""));

                    Intent intent = new Intent(UserBasicInfoEditActivity.this, ImageViewerActivity.class);
                    intent.putExtra(ImageViewerActivity.IMAGE_LIST, imageList);
                    intent.putExtra(ImageViewerActivity.CURRENT_ITEM, 0);
                    startActivity(intent);
                } else {
                    Toast.makeText(UserBasicInfoEditActivity.this, "No image found", Toast.LENGTH_LONG).show();
                }
            });

            if (!url.matches("") && !url.matches("https:\\/\\/profile-app.example\\/uploads\\/")) {
                MyHelper.glideImage(UserBasicInfoEditActivity.this, url, ivProfilePictureRounded);
            } else {
                ivProfilePictureRounded.setImageResource(R.drawable.images);
            }
        }
    }

    /**
     * Lets the user choose any image type through a system chooser; the result arrives under
     * request code 200.
     */
    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 200);
    }

    /**
     * Both camera and storage permissions are requested even when the user later picks the
     * gallery. The picker opens only when all are granted; a plain denial does nothing, and a
     * permanent denial leads to the settings dialog. The rationale callback just continues the
     * request without explaining anything.
     */
    private void requestCameraPermissions() {
        Dexter.withActivity(this)
                .withPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            showImagePicker();
                        }

                        if (report.isAnyPermissionPermanentlyDenied()) {
                            showPermissionDeniedDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Opens this package's system settings page so permanently denied permissions can be granted
     * by hand.
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Marks the user as a postgraduate. It reuses the designation field to hold the chosen
     * department name and hides the current-year field.
     */
    private void selectPg() {
        studentType = "PG";
        Log.d(TAG, "inside pg click"+ studentType);
        ugButton.setBackgroundResource(R.drawable.gender_disable_background);
        pgButton.setBackgroundResource(R.drawable.gender_enable_background);
        ugButton.setTextColor(getResources().getColor(R.color.gray));
        pgButton.setTextColor(getResources().getColor(R.color.colorAccent));
        designationLayout.setVisibility(View.VISIBLE);
        currentYearLayout.setVisibility(View.GONE);
    }

    /**
     * Volley calls getHeaders and getParams when it builds the request, so the form values sent
     * are those present at that moment. The Authorization header is the stored uid. A network
     * error only hides the progress bar and re-enables Save, with no message to the user.
     */
    private void sendProfileUpdate() {
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://www.profile-app.example/apis/index/editprofile", response -> {
            if (response != null) {
                Log.d(TAG, "the response of profile edit api is>" + response);
                handleUpdateResponse(response);
            }
        },error -> {
            progressBar.setVisibility(View.GONE);
            saveButton.setEnabled(true);
        }){
            @Override
            public Map<String, String> getHeaders(){
                Map<String,String> headers = new HashMap<>();
                headers.put("Authorization",preferences.getUid());
                return headers;
            }
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("firstName", first_name_et.getText().toString().trim());
                params.put("lastName", last_name_et.getText().toString().trim());
                params.put("dob", dateOfBirthPicker.getText().toString().trim());
                params.put("gender", gender);
                params.put("summary", profile_description.getText().toString().trim());
                params.put("pic", profilePic);

                // Non-academicians always send an empty designation.
                if(preferences.getRole().matches("Academician")){
                    params.put("designation",designationValue.getText().toString().trim());
                }else {
                    params.put("designation","");
                }

                // UG students send current_year 1 to 5 from the year label, so "Third Year"
                // becomes index 2 and then "3", plus an empty department_id. A label that matches
                // no case leaves the index at -1, and no current_year key is sent at all. PG
                // students send the department id and an empty current_year. Other roles send
                // neither key.
                if(preferences.getRole().matches("Student")){
                    if (studentType.matches("UG")) {
                        int yearIndex = -1;
                        switch (currentYearValue.getText().toString().trim()) {
                            case "First Year":
                                yearIndex = 0;
                                break;
                            case "Second Year":
                                yearIndex = 1;
                                break;
                            case "Third Year":
                                yearIndex = 2;
                                break;
                            case "Fourth Year":
                                yearIndex = 3;
                                break;
                            case "Internship":
                                yearIndex = 4;
                                break;
                        }
                        switch (yearIndex) {
                            case 0:
                                params.put("current_year", "1");
                                break;
                            case 1:
                                params.put("current_year", "2");
                                break;
                            case 2:
                                params.put("current_year", "3");
                                break;
                            case 3:
                                params.put("current_year", "4");
                                break;
                            case 4:
                                params.put("current_year", "5");
                                break;
                        }
                        params.put("department_id", "");
                    }
                    if (studentType.matches("PG")) {
                        String departmentid = "";
                        // Reverse lookup from the displayed name to its id. If the name is not
                        // found, the id is sent empty; if two ids share a name, HashMap iteration
                        // order decides which one is sent.
                        for (Map.Entry<String, String> entry : departmentIds.entrySet()) {
                            if (entry.getValue().equals(designationValue.getText().toString().trim())) {
                                departmentid = entry.getKey();
                                break;
                            }
                        }
                        params.put("department_id", departmentid);
                        params.put("current_year", "");
                    }
                }
                Log.d(TAG,"params for updating user profile is--> "+params.toString());
                return params;
            }
        };
        // With zero retries, a failed or timed-out save is sent only once.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 0, 0));
        AppController.getInstance().addToRequestQueue(jsonObjectRequest,"jsonObjectRequest");
    }

    /**
     * A response whose "error" field is "false" says "profile edited.." and closes the screen with
     * RESULT_OK so the caller can refresh. Any other value keeps the screen open with the progress
     * bar hidden and Save enabled again.
     */
    private void handleUpdateResponse(String response) {
        try {
            // If the response is not valid JSON or has no "error" field, the user sees a generic
            // error toast and the Save button is enabled again.
            JSONObject jsonObject = new JSONObject(response);
            // Only the exact string "false" counts as success; any other value falls through and
            // simply re-enables Save with no message.
            if (jsonObject.getString("error").matches("false")) {
                Toast.makeText(getApplicationContext(),"profile edited..",Toast.LENGTH_LONG).show();
                // Persisting studentType only here means a UG/PG switch is forgotten if the save
                // fails.
                preferences.setStudentType(studentType);
                setResult(Activity.RESULT_OK, new Intent());
                finish();
            }
            progressBar.setVisibility(View.GONE);
            saveButton.setEnabled(true);
        } catch (JSONException e) {
            progressBar.setVisibility(View.GONE);
            saveButton.setEnabled(true);
            MyHelper.toast(this, getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
            e.printStackTrace();
        }
    }

    /**
     * Starts the helper picker in camera mode (option 0), locked to a 9:16 aspect ratio and capped
     * at 1000×1000, with its result under request code 100.
     */
    private void openCamera() {
        Intent intent = new Intent(UserBasicInfoEditActivity.this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 0);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 9);
        intent.putExtra("aspect_ratio_Y", 16);

        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);

        startActivityForResult(intent, 100);
    }

    /**
     * Missing string extras arrive as null and the fields show empty. profilePic changes only when
     * the "ProfileImage" extra is present. Field visibility then follows the role. Academicians
     * see the designation field. Students see it relabelled "Department", and selectUg or selectPg
     * is applied from the stored student type. For non-students the UG/PG row is hidden.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            String first_name = intent.getStringExtra("firstName");
            String last_name = intent.getStringExtra("lastName");
            String phone = intent.getStringExtra("mobileNo");
            String email = intent.getStringExtra("email");
            String dob = intent.getStringExtra("dob");
            gender = intent.getStringExtra("gender");
            String currentYear = intent.getStringExtra("currentYear");
            String description = intent.getStringExtra("description");
            String profilePhotoUrl = intent.getStringExtra("ProfileImage");
            String designationdata = intent.getStringExtra("designation");
            String department = intent.getStringExtra("department");

            // An absent photo URL is passed as "" so loadProfileImage shows the placeholder
            // instead of working on null.
            loadProfileImage(profilePhotoUrl != null ? profilePhotoUrl : "");
            // Keeps the existing URL as profilePic, so a save without a new photo sends the
            // current URL back as "pic".
            if (profilePhotoUrl != null) {
                if (profilePhotoUrl.matches("")){
                    profilePic = "";
                }else{
                    profilePic = profilePhotoUrl;
                }
            }

            first_name_et.setText(first_name);
            last_name_et.setText(last_name);
            email_et.setText(email);
            mobile_et.setText(phone);
            currentYearValue.setText(currentYear);
            dateOfBirthPicker.setText(dob);
            profile_description.setText(description);
            designationValue.setText(designationdata);

            switch (gender) {
                case "Male":
                    radio_male.setChecked(true);
                    radio_female.setChecked(false);
                    break;
                case "Female":
                    radio_male.setChecked(false);
                    radio_female.setChecked(true);
                    break;
                default:
                    radio_male.setChecked(false);
                    radio_female.setChecked(false);
                    break;
            }
            // Academicians see the designation field here, while other roles hide it; for
            // students, selectPg may make it visible again below.
            if (preferences.getRole().matches("Academician")) {
                designationLayout.setVisibility(View.VISIBLE);
                designationValue.setHint("Designation");
                designationValue.setFocusable(true);
            }else {
                designationLayout.setVisibility(View.GONE);
                designationValue.setFocusable(true);
            }
            if (preferences.getRole().matches("Student")) {
                designationValue.setHint("Department");
                if (preferences.getStudentType().matches("UG")) {
                    currentYearLayout.setVisibility(View.VISIBLE);
                    currentYearValue.setText(currentYear);
                    selectUg();
                } else if (preferences.getStudentType().matches("PG")) {
                    designationValue.setVisibility(View.VISIBLE);
                    designationValue.setText(department);
                    selectPg();
                }
            } else {
                ugPgLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The first item is preselected; okay writes the selection into the current-year field, and
     * Cancel leaves the field unchanged.
     */
    private void showYearPicker(String[] itemArray) {
        //get list of item
        selectedOption = itemArray[0];
        //create select button with Year
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Year");
        builder.setSingleChoiceItems(itemArray, 0, (dialog, which) -> selectedOption = itemArray[which]);
        builder.setPositiveButton("okay", (dialog, which) -> {
            currentYearValue.setText(selectedOption);
        });
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    /**
     * Asks the server for PG departments. The flag decides whether the list dialog opens and
     * whether failures are shown as a toast; the startup preload passes false so both stay silent.
     * No retry policy is set here, so Volley's default applies.
     */
    private void fetchDepartments(boolean isDesignationForAction) {
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://www.profile-app.example/apis/index/departments", response -> {
            if (response != null) {
                Log.d(TAG,"response of fetch departments is-->> "+response);
                parseDepartments(response,isDesignationForAction);
            }
        }, error -> {
            Log.d(TAG,"some error occured..." + error);
            if (isDesignationForAction) {
                MyHelper.toast(this, getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("degree_type", "PG");
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(jsonObjectRequest,"jsonObjectRequest");
    }

    private void parseDepartments(String response ,boolean isDesignationForAction) {
        // The array is sized to the number of departments, and each one goes into the slot that
        // matches its position in the response.
        try {
            JSONObject jsonObject = new JSONObject(response);
            // When the error field is anything but "false", or the list is empty, nothing happens,
            // not even a toast for a user-triggered fetch.
            if (jsonObject.getString("error").equals("false")) {
                JSONArray jsonArray = jsonObject.getJSONArray("departments");
                if (jsonArray.length() != 0) {
                    designations = new String[jsonArray.length()];
                    for (int i = 0; jsonArray.length() > i; i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String departmentId = object.getString("departmentId");
                        String departmentName = object.getString("departmentName");
                        Log.d(TAG,"depart name " + departmentName + " dept id " + departmentId);
                        designations[i]= departmentName;
                        departmentIds.put(departmentId, departmentName);
                    }
                    if (isDesignationForAction) {
                        // The title "Designation" is what makes the okay button in
                        // showSingleChoiceDialog write the chosen department into
                        // designationValue.
                        showSingleChoiceDialog(designations, "Designation");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (isDesignationForAction) {
                MyHelper.toast(this, getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * The title decides where the choice is written; all three known titles write into
     * designationValue, and any other title discards it. itemArray must be non-empty, because item
     * 0 is read at once; parseDepartments guards this by skipping empty lists.
     */
    private void showSingleChoiceDialog(String[] itemArray, String title) {
        selectedOption = itemArray[0];
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setSingleChoiceItems(itemArray, 0, (dialog, which) -> selectedOption = itemArray[which]);
        builder.setPositiveButton("okay", (dialog, which) -> {
            Log.d(TAG,"selected language is-->>" + selectedOption);
            switch (title) {
                case "Institution":
                    designationValue.setText(selectedOption);
                    break;
                case "Department":
                    designationValue.setText(selectedOption);
                    break;
                case "Designation":
                    designationValue.setText(selectedOption);
                    break;
            }
        });
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    /**
     * Decodes the full image and creates a bitmap at the same width and height, so no resizing
     * happens. It then encodes it as PNG, which is lossless, so the quality value has no effect.
     * Base64.DEFAULT inserts line breaks into the encoded text. The view then previews the local
     * Uri. On IOException the error is only logged, and profilePic keeps its previous value.
     */
    private void processPickedImage(Uri uri) {
        Bitmap original;
        try {
            original = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(original, original.getWidth(), original.getHeight(), true);
            scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            imageBytes = out.toByteArray();
            profilePic = Base64.encodeToString(imageBytes,Base64.DEFAULT);
            String finalPath = uri.toString();
            loadProfileImage(finalPath);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
