/*
 * Builds a form for posting a job: hospital name, description, a location field that suggests city
 * names from a bundled JSON asset, a salary with a per-year or per-month choice, job category and
 * type spinners, and an optional icon image. Tapping the icon asks for camera and storage
 * permissions through Dexter, then lets the user choose camera or gallery, and the chosen picture
 * is kept as a Base64 PNG string for upload. Tapping submit shows a progress dialog and runs
 * validation on a background thread, which also builds salaryText. postJob sends a Volley POST
 * only when every check passes and a network is reported. The spinner listeners fill
 * selectedJobType and selectedJobCategory, and the request body reads them, with the views, at
 * send time.
 */
package com.quaroza.android.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.ImagePickerActivity;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostJobFragment extends Fragment {

    /**
     * Tag for the Log calls in this class, taken from the simple class name.
     */
    private final String logTag = PostJobFragment.class.getSimpleName();
    /**
     * Fields annotated with BindView are assigned when ButterKnife.bind runs in onCreateView, so
     * they are null before that. They stay package-visible so the binding class in the same
     * package can set them.
     */
    @BindView(R.id.jdescription)
    EditText description;
    @BindView(R.id.jlocation)
    AutoCompleteTextView location;
    @BindView(R.id.jsalary)
    EditText salary;
    @BindView(R.id.jicon)
    CircleImageView buttonLoadImage;
    @BindView(R.id.submit)
    Button sbutton;
    @BindView(R.id.job_salary_type)
    Spinner ctcSpinner;
    @BindView(R.id.jcategory)
    Spinner jobCategorySpinner;
    @BindView(R.id.jtype)
    Spinner jobTypeSpinner;
    @BindView(R.id.hospital_name_et)
    EditText hospitalNameEt;

    /**
     * Supplies the Authorization header value for the post request and is obtained in
     * onCreateView.
     */
    private MySharedPreference sharedPreference;
    private List<String> ctcTypes;
    /**
     * Holds the last ctcSpinner choice, though validation reads the spinner's selected item
     * directly.
     */
    private String selectedCtcType;
    private List<String> jobCategories;
    private List<String> jobTypes;
    /**
     * Hold the text of the current spinner choices, including the prompt entry at index 0. They
     * are sent as category and position, and validation checks the spinner positions so the prompt
     * text does not go out.
     */
    private String selectedJobCategory;
    private String selectedJobType;
    /**
     * Display form of the salary built during validation, for example "Rs 45K/m". getParams reads
     * it, so it must be set before postJob runs.
     */
    private String salaryText;
    /**
     * A new dialog is created on each submit tap; failing checks and the Volley error listener
     * dismiss it.
     */
    private ProgressDialog progressDialog;

    /**
     * Request code for the gallery pick, matched in onActivityResult; the camera picker uses 100
     * and the settings screen uses 101.
     */
    private int pickImageRequestCode = 1;
    /**
     * Base64 PNG of the chosen icon. It stays empty when no image was picked, and the empty value
     * is then sent as icon.
     */
    private String imageBase64 = "";
    /**
     * Filled by parseCityNames; the location adapter is built over this same list.
     */
    private ArrayList<String> cityNames = new ArrayList<>();

    /**
     * Loads the given URL or URI string into the round icon view through MyHelper.
     */
    private void showProfileImage(String avatarUrl) {
        MyHelper.glideImage(getContext(), avatarUrl, buttonLoadImage);
    }

    /**
     * Binds cityNames to the location field, so parseCityNames must have filled the list first, as
     * loadCities arranges.
     */
    private void populateCityAdapter() {
        //Create city Array adapter to auto complete location text view
        ArrayAdapter<String> locationAdapter = new ArrayAdapter<>(Objects.requireNonNull(getActivity()),
                android.R.layout.simple_dropdown_item_1line, cityNames);
        location.setAdapter(locationAdapter);
        //location item click listener
        setupLocationClickListener();
    }

    /**
     * Parsing runs before the adapter is built, so the suggestions start with every city name from
     * the asset.
     */
    private void loadCities() {
        parseCityNames();
        populateCityAdapter();
    }

    /**
     * Reads the whole asset in a single read whose buffer is sized by available() and decodes it
     * as UTF-8. It returns null when the asset cannot be opened or read.
     */
    private String readCitiesJson() {
        try {
            InputStream is = Objects.requireNonNull(getContext()).getAssets().open("cities.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * When a suggestion is picked, toggles the soft keyboard with SHOW_IMPLICIT.
     */
    private void setupLocationClickListener() {
        location.setOnItemClickListener((parent, view, i, id) ->
                Objects.requireNonNull((InputMethodManager) Objects
                        .requireNonNull(getContext())
                        .getSystemService(Context.INPUT_METHOD_SERVICE))
                        .toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0));
    }

    //--------------------------------------------------------------setup submit button click listener-----------------------------------------------------------------//
    private void setupSubmitButton() {
        // Resets the gallery request code and replaces cityNames with a new empty list.
        // onCreateView calls this before loadCities, so the parsed names go into the list the
        // adapter receives.
        pickImageRequestCode = 1;
        cityNames = new ArrayList<>();
        //post button listener
        sbutton.setOnClickListener(view -> {
            //set up loading dialog box
            progressDialog = new ProgressDialog(getActivity());
            // The dialog is shown here on the UI thread before validation moves to a background
            // thread through AsyncTask.execute.
            progressDialog.setMessage("Job is being Posted...");
            progressDialog.show();
            //run asynchronously
            AsyncTask.execute(this::validateAndPrepareSubmit);
        });
    }


    /**
     * Offers "Year" and "Month". Validation compares the selected item with "Year" to choose the
     * /y or /m suffix, so renaming that entry changes the suffix.
     */
    private void setupCtcSpinner() {
        ctcTypes = new ArrayList<>();
        ctcTypes.add("Year");
        ctcTypes.add("Month");
        ArrayAdapter<String> ctcTypeAdapter = new ArrayAdapter<>(Objects.requireNonNull(getContext()),
                android.R.layout.simple_spinner_item, ctcTypes);
        ctcTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ctcSpinner.setAdapter(ctcTypeAdapter);
        ctcSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the chosen text; onNothingSelected keeps the previous value.
                Object item = adapterView.getItemAtPosition(i);
                selectedCtcType = item.toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Lists the categories in display order. The chosen string itself, not its index, is sent as
     * category.
     */
    private void setupJobCategorySpinner() {
        jobCategories = new ArrayList<>();
        // Index 0 is a prompt entry. Submitting is refused while it is selected.
        jobCategories.add("Select Job Category");
        jobCategories.add("BDS");
        jobCategories.add("MDS-Community Dentist");
        jobCategories.add("MDS-Endodontist");
        jobCategories.add("MDS-Implantologist");
        jobCategories.add("MDS-Oral Medicine");
        jobCategories.add("MDS-Oral Pathologist");
        jobCategories.add("MDS-Oral Radiologist");
        jobCategories.add("MDS-Oral Surgeon");
        jobCategories.add("MDS-Paediatric Dentist");
        jobCategories.add("MDS-Periodontist");
        jobCategories.add("MDS-Prosthodontist");
        jobCategories.add("Dental Assistant");
        jobCategories.add("Dental Hygienist");
        jobCategories.add("Lab Technician");
        jobCategories.add("MDS-Orthodontist");
        jobCategories.add("Other Non-medical");

        ArrayAdapter<String> jobCategoryAdapter = new ArrayAdapter<>(Objects.requireNonNull(getContext()), android.R.layout.simple_spinner_item, jobCategories);
        jobCategoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        jobCategorySpinner.setAdapter(jobCategoryAdapter);
        // Keeps the chosen text, the prompt included. The position-0 check in validation is what
        // blocks the prompt from being submitted.
        jobCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Object item = adapterView.getItemAtPosition(i);
                selectedJobCategory = item.toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Index 0 is the prompt entry that validation refuses. The trailing numbers give each real
     * type's index, and the chosen text is sent as position, including the trailing space of the
     * fourth entry.
     */
    private void setupJobTypeSpinner() {
        jobTypes = new ArrayList<>();
        jobTypes.add("Select Job Type");
        jobTypes.add("Full Time");    // 1
        jobTypes.add("Part time");    // 2
        jobTypes.add("Internship");   // 3
        jobTypes.add("Visiting Consultant ");     // 4

        ArrayAdapter<String> jobTypeAdapter = new ArrayAdapter<>(Objects.requireNonNull(getContext()), android.R.layout.simple_spinner_item, jobTypes);
        jobTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        jobTypeSpinner.setAdapter(jobTypeAdapter);
        jobTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Object item = adapterView.getItemAtPosition(i);
                selectedJobType = item.toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    //Check network connectivity
    private boolean isConnectedToNetwork() {
        // Returns true when mobile or Wi-Fi is connected or connecting. It shows the "check
        // connectivity" toast only when neither is, and at least one reports DISCONNECTED. In any
        // other state, such as suspended or both types unreported, it returns false with no toast.
        boolean connected = false;
        ConnectivityManager connManager = (ConnectivityManager) Objects.requireNonNull(getContext()).getSystemService(getActivity().getBaseContext().CONNECTIVITY_SERVICE);
        assert connManager != null;

        // A network type the device does not report counts as not connected.
        NetworkInfo mobileInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State mobileState = mobileInfo != null ? mobileInfo.getState() : null;
        NetworkInfo.State wifiState = wifiInfo != null ? wifiInfo.getState() : null;
        // Example: mobile DISCONNECTED with Wi-Fi CONNECTED matches this first branch, so the
        // result is true and no toast appears.
        if (mobileState == NetworkInfo.State.CONNECTED ||
                mobileState == NetworkInfo.State.CONNECTING ||
                wifiState == NetworkInfo.State.CONNECTING ||
                wifiState == NetworkInfo.State.CONNECTED) {

            connected = true;
            return connected;

        } else if (mobileState == NetworkInfo.State.DISCONNECTED ||
                wifiState == NetworkInfo.State.DISCONNECTED) {

            connected = false;
            // Validation calls this method from a background thread, so the toast is posted to the
            // UI thread.
            getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), "check connectivity", Toast.LENGTH_LONG).show());
        }

        return connected;
    }

    // Open ImagePicker with camera as the source
    private void openCameraPicker() {
        // Starts ImagePickerActivity with option value 0, a locked 1:1 aspect ratio and a 1000 by
        // 1000 maximum bitmap. Its result comes back under request code 100 with the image URI in
        // the "path" extra.
        Intent intent = new Intent(getContext(), ImagePickerActivity.class);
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

    // Open ImagePicker with gallery as the source
    private void openGalleryPicker() {
        // Opens the system picker over external images; the chosen URI returns as the result's
        // data under pickImageRequestCode.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), pickImageRequestCode);
    }

    /**
     * Expects an object whose "array" holds objects with a "name" string, and appends the names in
     * file order. A JSONException ends the loop, keeping the names added so far.
     */
    private void parseCityNames() {
        JSONObject obj;
        try {
            obj = new JSONObject(Objects.requireNonNull(readCitiesJson()));
            JSONArray citiesArray = obj.getJSONArray("array");
            for (int counter = 0; counter < citiesArray.length(); counter++) {
                JSONObject city = citiesArray.getJSONObject(counter);
                String name = city.getString("name");
                cityNames.add(name);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //runtime permissions
    private void requestImagePermissions() {
        // Asks for CAMERA and WRITE_EXTERNAL_STORAGE together in one request.
        Log.d(logTag, "profile image clicked");
        Dexter.withActivity(getActivity()).withPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // Both conditions are checked independently. The source dialog opens only when all
                // permissions are granted, the settings dialog appears if any is permanently
                // denied, and otherwise nothing happens.
                if (report.areAllPermissionsGranted())
                    showImageSourceDialog();
                if (report.isAnyPermissionPermanentlyDenied())
                    showPermissionDeniedDialog();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken
                                                                   token) {
                // Lets the request continue without showing any rationale first.
                token.continuePermissionRequest();
            }
        }).
                check();
    }

    private void openAppSettings() {
        // Opens this app's details screen in system settings, where a permanently denied
        // permission can be granted. Request code 101 has no branch in onActivityResult.
        Intent appSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", Objects.requireNonNull(getContext()).getPackageName(), null);
        appSettingsIntent.setData(uri);
        startActivityForResult(appSettingsIntent, 101);
    }

    /**
     * Reached only after all permissions are granted. It routes the user's choice to the gallery
     * or the camera launcher.
     */
    private void showImageSourceDialog() {
        //if permission is granted, open the set profile image dialog
        ImagePickerActivity.showImagePickerOptions(getContext(), new ImagePickerActivity.PickerOptionListener() {
            @Override
            public void onChooseGallerySelected() {
                openGalleryPicker();
            }

            @Override
            public void onTakeCameraSelected() {
                openCameraPicker();
            }
        });
    }

    private void showPermissionDeniedDialog() {
        // Explains the permanent denial: the positive button closes the dialog and opens app
        // settings, while cancel only closes it.
        AlertDialog.Builder permissionBuilder = new AlertDialog.Builder(Objects.requireNonNull(getContext()));
        permissionBuilder.setTitle(getString(R.string.dialog_permission_title));
        permissionBuilder.setMessage(getString(R.string.dialog_permission_message));
        permissionBuilder.setPositiveButton(getString(R.string.go_to_settings), (dialog, which) -> {
            dialog.cancel();
            openAppSettings();
        });
        permissionBuilder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
        permissionBuilder.show();
    }

    /**
     * Runs on a background thread via AsyncTask.execute, so every view change is posted with
     * runOnUiThread. Each empty field re-enables the button and shows its own error. All the
     * checks run, so several errors can show at once.
     */
    private void validateAndPrepareSubmit() {
        // The button is disabled first, and each failing check posts a task that enables it again.
        getActivity().runOnUiThread(() -> sbutton.setEnabled(false));
        // Records any failed check so the network check and post happen only when every check
        // passed.
        boolean hasErrors = false;
        if (hospitalNameEt.getText().toString().trim().isEmpty()) {
            getActivity().runOnUiThread(() -> {
                sbutton.setEnabled(true);
                hospitalNameEt.setError("Field required");
                Toast.makeText(getActivity(), "Please add case Hospital Name..", Toast.LENGTH_SHORT).show();
            });
            progressDialog.dismiss();
            hasErrors = true;
        }
        if (description.getText().toString().trim().isEmpty()) {
            getActivity().runOnUiThread(() -> {
                sbutton.setEnabled(true);
                description.setError("Field required");
                Toast.makeText(getActivity(), "Please add Job Description..", Toast.LENGTH_SHORT).show();
            });
            progressDialog.dismiss();
            hasErrors = true;
        }
        if (location.getText().toString().trim().isEmpty()) {
            getActivity().runOnUiThread(() -> {
                sbutton.setEnabled(true);
                location.setError("Field required");
                Toast.makeText(getActivity(), "Please add Job location..", Toast.LENGTH_SHORT).show();
            });
            progressDialog.dismiss();
            hasErrors = true;
        }
        // A single check covers both spinners, because position 0 in either one is its prompt
        // entry.
        if (jobCategorySpinner.getSelectedItemPosition() == 0 || jobTypeSpinner.getSelectedItemPosition() == 0) {
            getActivity().runOnUiThread(() -> {
                sbutton.setEnabled(true);
                Toast.makeText(getActivity(), "Please select Job Category and Job Type..", Toast.LENGTH_SHORT).show();
            });
            progressDialog.dismiss();
            hasErrors = true;
        }
        // The salary is parsed and formatted only when the field is not empty.
        if (salary.getText().toString().trim().isEmpty()) {
            getActivity().runOnUiThread(() -> {
                sbutton.setEnabled(true);
                salary.setError("Field required");
                Toast.makeText(getActivity(), "Please add Job salary..", Toast.LENGTH_SHORT).show();
            });
            progressDialog.dismiss();
            hasErrors = true;
        } else {
            // shorten the salary to thousands (K), lakhs (L) or crores (C)
            int salaryValue;
            try {
                // parseInt rejects decimals, separators and values outside int range; those cases
                // land in the catch below.
                salaryValue = Integer.parseInt(salary.getText().toString().trim());
            } catch (NumberFormatException e) {
                getActivity().runOnUiThread(() -> {
                    sbutton.setEnabled(true);
                    salary.setError("Invalid salary");
                    Toast.makeText(getActivity(), "Please add a valid Job salary..", Toast.LENGTH_SHORT).show();
                });
                progressDialog.dismiss();
                // Returns at once, so the network check and post are skipped even when no earlier
                // check failed.
                return;
            }
            // 1000 to 99999 gives K, 100000 to 9999999 gives L, and 10000000 and above gives C.
            // Below 1000 the amount is kept as it is.
            salaryText = String.valueOf(salaryValue);
            // Integer division truncates. For example, 45500 gives "45K", 250000 gives "2L" and
            // 25000000 gives "2C", while 750 or a negative number stays as typed.
            if (salaryValue >= 1000 && salaryValue < 100000) {
                int thousands = salaryValue / 1000;
                salaryText = thousands + "K";
            } else if (salaryValue >= 100000 && salaryValue < 10000000) {
                int lakhs = salaryValue / 100000;
                salaryText = lakhs + "L";
            } else if (salaryValue >= 10000000) {
                int crores = salaryValue / 10000000;
                salaryText = crores + "C";
            }
            // Example: 45500 with "Month" selected becomes "Rs 45K/m", and with "Year" it becomes
            // "Rs 45K/y".
            if (ctcSpinner.getSelectedItem().toString().equals("Year")) {
                salaryText = "Rs " + salaryText + "/y";
            } else {
                salaryText = "Rs " + salaryText + "/m";
            }
        }
        // postJob runs only when no check failed and isConnectedToNetwork returns true.
        if (!hasErrors)
            if (isConnectedToNetwork()) {
                postJob();
            }
    }

    //---------------------------------------------------------------------method for job posted api----------------------------------------------------------------//
    private void postJob() {
        //get current date in specific format
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
        // Today's date as year/month/day with slashes, captured once here and read by getParams
        // when the body is built.
        String date = df.format(new Date());
        Log.d(logTag, "inside upload data method");
        String url = "https://www.app-backend.example/apis/index/jobadd";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                (String response) -> {
                    // Any non-null body counts as success and shows the verification notice. Its
                    // OK button returns RESULT_OK to the host activity and finishes it.
                    if (response != null) {
                        Log.d(logTag, "response of job add api is---" + response);
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("Job posted successfully!");
                        builder.setMessage("Your posted job is under verification process. You will be notified soon.\nThank you!");
                        builder.setPositiveButton("ok", (dialog, which) -> {
                            Intent intent = new Intent();
                            Objects.requireNonNull(getActivity()).setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                            dialog.cancel();
                        });
                        builder.create().show();
                    }
                },
                volleyError -> {
                    // On a network or server error, dismisses the progress dialog and enables
                    // submit again so the user can retry.
                    Log.d("Error", ":try again later--" + volleyError);
                    progressDialog.dismiss();
                    sbutton.setEnabled(true);
                    Toast.makeText(getActivity(), "try again later", Toast.LENGTH_SHORT).show();
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                // Sends the stored uid from shared preferences as the Authorization header.
                String auth = sharedPreference.getUid();
                params.put("Authorization", auth);
                Log.d("header", "header value add friend" + params.keySet());
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                // Builds the form body when Volley sends the request, reading the views and fields
                // at that moment. title is always sent empty.
                Map<String, String> params = new HashMap<>();
                if (imageBase64.matches("")) {
                    params.put("icon", "");
                } else
                    params.put("icon", imageBase64);
                params.put("name", hospitalNameEt.getText().toString().trim());
                params.put("loc", location.getText().toString().trim());
                params.put("title", "");
                params.put("desc", description.getText().toString().trim());
                params.put("position", selectedJobType);
                params.put("category", selectedJobCategory);
                params.put("salary", salaryText);
                params.put("date", date);
                Log.d(logTag, "upload value params value is--" + params);
                return params;
            }
        };
        // With zero retries, one failed attempt goes straight to the error listener.
        stringRequest.setRetryPolicy(new
                DefaultRetryPolicy(0,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Queued on the app-wide request queue under the tag "job".
        AppController.getInstance().addToRequestQueue(stringRequest, "job");

    }

    //---------------------------------------------------------onActivityResult-------------------------------------------------------------//
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: reads the URI from the "path" extra, scales the bitmap to exactly 300 by
        // 300 and stores that as Base64. The preview is loaded from the URI.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                Uri imageUri = data.getParcelableExtra("path");
                try {
                    Bitmap bmp = MediaStore.Images.Media.getBitmap(Objects.requireNonNull(getContext()).getContentResolver(), imageUri);
                    Log.d(logTag, "profile image bitmap value is- registration activity-->>" + bmp);
                    //scale the bitmap down to 300x300 and keep it as Base64 for upload
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bmp, 300, 300, true);
                    imageBase64 = encodeBitmapToBase64(scaledBitmap);
                    Log.d("camera image", imageBase64);
                    scaledBitmap.compress(Bitmap.CompressFormat.PNG, 30, stream);
                    stream.toByteArray();
                    showProfileImage(Objects.requireNonNull(imageUri).toString());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        //Normal gallery pick code, without using imagepicker library
        if (requestCode == pickImageRequestCode && resultCode == Activity.RESULT_OK) {
            // Gallery result: the full-size bitmap is encoded without scaling, and the preview is
            // set from the same URI.
            Uri imageUri = data.getData();
            Uri galleryUri = data.getData();
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(Objects.requireNonNull(getContext()).getContentResolver(), galleryUri);
                imageBase64 = encodeBitmapToBase64(bitmap);
                Log.d("gallery image", imageBase64);
                buttonLoadImage.setImageURI(imageUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    //Base64 converter
    private String encodeBitmapToBase64(Bitmap image) {
        // PNG is lossless, so the quality value has no effect. Base64.DEFAULT inserts line breaks
        // into the encoded string.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before any setup touches them. setupSubmitButton resets cityNames before
        // loadCities fills it, so this order matters.
        View rootView = inflater.inflate(R.layout.post_job_fragment, container, false);
        ButterKnife.bind(this, rootView);
        sharedPreference = MySharedPreference.getInstance(getContext());
        setupSubmitButton();
        loadCities();
        setupCtcSpinner();
        setupJobCategorySpinner();
        setupJobTypeSpinner();
        // Tapping the icon starts the permission request that leads to the image source dialog.
        buttonLoadImage.setOnClickListener(v -> {
            requestImagePermissions();
        });
        return rootView;
    }

}
