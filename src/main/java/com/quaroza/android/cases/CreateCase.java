/*
 * Lets the user compose a clinical case, or reopen an existing one for editing when the launching
 * intent carries a "caseId", and posts it to a server as JSON. Images are picked from the camera
 * or gallery into the shared attachments list, which the horizontal image adapter displays.
 * Specialities are added as removable chips. Symptoms, patient history, general examination,
 * systemic findings and vitals are each edited in a separate activity, started with its own
 * request code and read back in onActivityResult. On submit, the form is validated and the images
 * are Base64-encoded on a background thread before one Volley POST is queued; the progress dialog
 * and done button are reset on every failure path.
 */
package com.quaroza.android.cases;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.ImagePickerActivity;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;
import com.quaroza.android.homeFeedsAndCases.PostFeedImageAdapter;
import com.quaroza.android.homeFeedsAndCases.PostFeedModel;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.squareup.picasso.Picasso;

import io.ghyeok.stickyswitch.widget.StickySwitch;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PostFeedImageAdapter.OnItemClicked so that tapping an attachment in the image strip
 * removes it through onItemClick.
 */
public class CreateCase extends AppCompatActivity implements Serializable, PostFeedImageAdapter.OnItemClicked {
    private final String logTag = CreateCase.class.getSimpleName();
    @BindView(R.id.toolbar_create_case)
    Toolbar createCaseToolbar;
    @BindView(R.id.attachment_tv)
    TextView attachmentTv;
    @BindView(R.id.recyclerViewForImages)
    RecyclerView postFeedImageRecycler;
    @BindView(R.id.caseTitle)
    EditText caseTitle;
    @BindView(R.id.speciality)
    AutoCompleteTextView specialityEt;
    @BindView(R.id.speciality_chip_group)
    ChipGroup specialityChipGroup;
    @BindView(R.id.patient_details_switch)
    Switch patientDetailsSwitch;
    @BindView(R.id.patient_details_layout)
    LinearLayout patientDetailsLayout;
    @BindView(R.id.age_et)
    EditText ageEt;
    @BindView(R.id.age_count_spinner)
    Spinner ageCountSpinner;
    @BindView(R.id.query_et)
    EditText queryEt;
    @BindView(R.id.case_done_btn)
    Button caseDoneBtn;
    @BindView(R.id.case_symptoms_recycler)
    RecyclerView symptomsRecycler;
    @BindView(R.id.vitals_tv)
    TextView vitalsTv;
    @BindView(R.id.vital_details)
    TextView vitalDetails;
    @BindView(R.id.general_examination_tv)
    TextView generalExaminationFindings;
    @BindView(R.id.general_examination_details)
    TextView generalExaminationDetails;
    @BindView(R.id.patient_history_details)
    TextView patientHistoryDetailsTv;
    @BindView(R.id.systemic_findings_tv)
    TextView systemicFindingsTv;
    @BindView(R.id.systemic_findings_details)
    TextView systemicFindingsDetails;
    @BindView(R.id.gender_switch)
    StickySwitch genderSwitch;
    @BindView(R.id.patient_history_tv)
    TextView patientHistoryTv;
    @BindView(R.id.symptoms_tv)
    TextView symptomsTv;
    @BindView(R.id.tv_privacy_description)
    TextView tvPrivacyDescription;
    @BindView(R.id.radio_group_post_privacy)
    RadioGroup radioGroup;
    /**
     * Holds the JPEG bytes of the image most recently encoded in submitCase; it is overwritten for
     * each attachment.
     */
    private byte[] imageBytes;
    /**
     * Offered as autocomplete suggestions for the speciality field; each chosen entry becomes a
     * chip, and the chip texts, not this array, are what get submitted.
     */
    private final String[] specialities = {
            "General Dental Practitioner", "Oral Medicine & Radiology", "Oral & Maxillofacial Surgery", "Conservative & Endodontics",
            "Prosthodontics", "Periodontics", "Paediatric Dentistry", "OralPathology",
            "Orthodontics", "CommunityDentistry"
    };
    private PostFeedImageAdapter imageAdapter;
    private ArrayAdapter<String> ageUnitAdapter;
    private SymptomsAdapter symptomsAdapter;
    /**
     * The same list instance is handed to the image adapter, so any add or remove here must be
     * followed by a notify call on imageAdapter to keep the strip in step.
     */
    private final ArrayList<PostFeedModel> attachments = new ArrayList<>();
    private MySharedPreference preferences;
    /**
     * Cleared at the start of every submit and filled with one Base64 string per attachment, so a
     * retried submit does not repeat images.
     */
    final ArrayList<String> base64Images = new ArrayList<>();
    String lastEncodedImage = "";
    /**
     * Remembers the URL of the server-hosted attachment currently being downloaded during submit.
     */
    String lastImageUrl = "";

    private ProgressDialog progressDialog;
    /**
     * Each of these maps is passed to its editing activity and replaced wholesale by the map that
     * activity returns, so edits survive reopening that screen.
     */
    private Map<String, String> patientHistory = new HashMap<>();
    private Map<String, String> generalExaminations = new HashMap<>();
    private Map<String, String> systemicFindings = new HashMap<>();
    private Map<String, String> vitals = new HashMap<>();
    /**
     * The submitted image payload, made by joining the Base64 strings with ", " (the list's
     * toString with its brackets removed).
     */
    String encodedImages = "";
    /**
     * Starts empty, is set to "Male" in onCreate, and afterwards follows the sticky switch's
     * selected text.
     */
    private String gender = "";
    private String caseType = "";
    /**
     * Replaced by the list returned from the symptoms activity (request code 2) or filled from the
     * server when editing, then serialised into the "symptoms" array on submit.
     */
    private ArrayList<SymptomItem> symptoms = new ArrayList<>();
    /**
     * Sent as the "edited" flag; it becomes "1" only when onCreate finds a caseId extra.
     */
    private String edited = "0";
    /**
     * Sent as "case_is_public": "1" for public, which onCreate sets as the default, and "0" for
     * private.
     */
    private String casePublic;

    /**
     * Opens ImagePickerActivity in camera mode with a locked 1:1 crop and a 1000 by 1000 cap. The
     * result returns under request code 100 with the picked Uri in the "path" extra.
     */
    private void openCamera() {
        Intent intent = new Intent(this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 0);
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);
        // start the activity that captures an image from the camera
        startActivityForResult(intent, 100);

    }

    /**
     * Uses ACTION_GET_CONTENT with EXTRA_ALLOW_MULTIPLE. Several picks arrive as ClipData and a
     * single pick arrives as getData, which is why onActivityResult handles request code 1 in two
     * branches.
     */
    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
    }


    /**
     * Sends the user to this package's system app-details screen, where permanently denied
     * permissions can be switched back on.
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Asks for camera and both storage permissions as soon as the screen opens; it only shows a
     * toast when Dexter reports an error. Opening the picker is still gated separately by
     * requestImagePermissions.
     */
    private void requestStoragePermissions() {
        Dexter.withActivity(CreateCase.this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {

                report.areAllPermissionsGranted();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continuing the request lets the system permission dialog appear again without a
                // custom rationale screen.
                token.continuePermissionRequest();
            }
        }).withErrorListener(error -> Toast.makeText(getApplicationContext(), "Some Error! ", Toast.LENGTH_SHORT).show())
                .onSameThread()
                .check();
    }

    /**
     * Runs each time the attachment label is tapped. The picker opens only when every requested
     * permission is granted. If any permission is permanently denied, a dialog offers the settings
     * screen instead, because the system will no longer prompt for it.
     */
    private void requestImagePermissions() {
        Log.d(logTag, "profile image clicked");
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            showImagePicker();
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // ask the user to open the app settings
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
     * Shows the gallery-or-camera choice. Each option starts its own activity, and the outcome is
     * handled later in onActivityResult under request code 1 or 100.
     */
    private void showImagePicker() {
        // image picker dialog
        ImagePickerActivity.showImagePickerOptions(this, new ImagePickerActivity.PickerOptionListener() {
            @Override
            public void onChooseGallerySelected() {
                openGallery();
            }

            @Override
            public void onTakeCameraSelected() {
                openCamera();
                Log.d("Camera TAG", imageAdapter.getItemCount() + " Attachments");
            }
        });
    }

    /**
     * Only used after a permanent denial. The positive button leads to openAppSettings, and cancel
     * simply closes the dialog.
     */
    private void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.setPositiveButton(getString(R.string.go_to_settings), (dialog, which) -> {
            openAppSettings();
        });
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> {
            dialog.cancel();
        });
        builder.show();
    }

    /**
     * Bound by ButterKnife to the attachment label, which doubles as the button for adding images.
     */
    @OnClick(R.id.attachment_tv)
    public void addAttachmentClick() {
        requestImagePermissions();
    }

    /**
     * Passes the current symptom list so the editing screen starts from it; the edited list comes
     * back under request code 2.
     */
    @OnClick(R.id.symptoms_tv)
    public void caseSymptomsClick() {
        Intent intent = new Intent(this, CaseSymptomsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("symptomsList", symptoms);
        intent.putExtras(bundle);
        startActivityForResult(intent, 2);

    }

    /**
     * Passes the current map and expects the edited one back under the "generalExaminations" extra
     * with request code 4. Note that the extra key here is singular and the returned one is
     * plural.
     */
    @OnClick(R.id.general_examination_tv)
    public void generalExaminationOnClick() {
        Intent intent = new Intent(this, CaseGeneralExamination.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("generalExamination", (Serializable) generalExaminations);
        intent.putExtras(bundle);
        startActivityForResult(intent, 4);

    }

    /**
     * Routes every sub-activity result by request code: 100 is camera, 1 is gallery, 2 is
     * symptoms, 3 is patient history, 4 is general examination, 5 is systemic findings and 6 is
     * vitals. Each branch refreshes both its backing state and the text view that shows it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or editor may return no intent, so nothing is processed in that case.
        if (data == null) {
            return;
        }
        // Camera result. A new image is accepted only while the list holds five or fewer, so the
        // list tops out at six.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                if (attachments.size() > 5) {
                    return;
                }
                // ImagePickerActivity returns the captured image Uri under the "path" extra. It is
                // stored with type "Uri" so that submit reads it through the content resolver.
                Uri path = Objects.requireNonNull(data).getParcelableExtra("path");
                PostFeedModel m = new PostFeedModel(Objects.requireNonNull(path).toString(), "image", "Uri");
                attachments.add(m);
                postFeedImageRecycler.setVisibility(View.VISIBLE);
                attachmentTv.setText(attachments.size() + " Attachments");
                imageAdapter.notifyDataSetChanged();
            }
        } else {
            // Gallery result. No resultCode check is made here; the branch relies on data being
            // non-null.
            if (requestCode == 1) {
                // if multiple images are selected
                if (data.getClipData() != null) {
                    ClipData mClipData = data.getClipData();

                    // The limit is checked per item. Picking four images with five already
                    // attached adds one, reaching six, and then shows the toast once for each of
                    // the remaining three.
                    int cont = mClipData.getItemCount();
                    for (int i = 0; i < cont; i++) {
                        if (attachments.size() > 5) {
                            Toast.makeText(getApplicationContext(), "Image limit exceeded....", Toast.LENGTH_LONG).show();
                        } else {
                            Uri imageUri = mClipData.getItemAt(i).getUri();
                            PostFeedModel model = new PostFeedModel(imageUri.toString(), "image", "Uri");
                            attachments.add(model);
                            attachmentTv.setText(attachments.size() + " Attachments");
                            imageAdapter.notifyDataSetChanged();
                        }

                    }
                    postFeedImageRecycler.setVisibility(View.VISIBLE);

                } else {
                    // A single gallery pick follows the same limit as the camera: it is ignored
                    // once more than five attachments exist.
                    if (attachments.size() > 5) {
                        return;
                    }
                    Uri returnUri = data.getData();
                    PostFeedModel m = new PostFeedModel(Objects.requireNonNull(returnUri).toString(), "image", "Uri");
                    attachments.add(m);
                    attachmentTv.setText(attachments.size() + " Attachments");
                    imageAdapter.notifyDataSetChanged();
                    attachmentTv.setText(attachments.size() + " Attachments");
                    postFeedImageRecycler.setVisibility(View.VISIBLE);

                }
            } else if (requestCode == 2) {
                Log.d(logTag, "request code symptom");
                if (resultCode == RESULT_OK) {
                    Log.d(logTag, "result code symptom");
                    // The returned list replaces the field, so the adapter built in onCreate still
                    // points at the old list; this is why a new adapter is created below.
                    symptoms = (ArrayList<SymptomItem>) data.getSerializableExtra("symptomsList");
                    Log.d(logTag, "symptom model list value - on activity result--" + symptoms);
                    // Returned symptoms are shown read-only in this screen.
                    for (int i = 0; i < symptoms.size(); i++) {
                        symptoms.get(i).setEditable(false);
                    }

                    // A fresh adapter and layout manager are attached to the recycler so it shows
                    // the new list instance.
                    symptomsAdapter = new SymptomsAdapter(this, symptoms);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
                    symptomsRecycler.setLayoutManager(mLayoutManager);
                    symptomsRecycler.setAdapter(symptomsAdapter);
                    symptomsRecycler.setItemAnimator(new DefaultItemAnimator());
                }
            } else if (requestCode == 3) {
                if (resultCode == RESULT_OK) {
                    // The text view is rebuilt from scratch from the returned map, in the map's
                    // iteration order.
                    patientHistoryDetailsTv.setText("");
                    patientHistory = (HashMap<String, String>) data.getSerializableExtra("patientHistory");
                    for (Map.Entry<String, String> entry : Objects.requireNonNull(patientHistory).entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        // Empty answers are skipped. "Others" is written without the trailing
                        // blank lines used for other keys. For example, {"Allergy":"None"} yields
                        // "Allergy : \nNone\n\n".
                        if (!value.matches("")) {
                            if (key.matches("Others")) {
                                patientHistoryDetailsTv.append(key + " : \n" + value);
                            } else {
                                patientHistoryDetailsTv.append(key + " : \n" + value + "\n\n");
                            }

                            patientHistoryDetailsTv.setVisibility(View.VISIBLE);
                        }

                    }

                }
            } else if (requestCode == 4) {
                // count is 1-based and advances for every entry, including skipped ones. The entry
                // for which count equals the map size gets no ",\n" suffix, so {a:"x", b:"y"} in
                // that order renders as "x,\ny".
                int count = 1;
                if (resultCode == RESULT_OK) {
                    Log.d(logTag, "on activity result --  general examination--" + data);
                    generalExaminationDetails.setText("");
                    generalExaminations = (HashMap<String, String>) data.getSerializableExtra("generalExaminations");
                    if (Objects.requireNonNull(generalExaminations).size() > 0) {
                        for (Map.Entry<String, String> entry : generalExaminations.entrySet()) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            if (!value.matches("")) {
                                Log.d(logTag, "map count --" + generalExaminations + " count value is--" + count);
                                if (generalExaminations.size() == count) {
                                    generalExaminationDetails.append(value);
                                } else {
                                    generalExaminationDetails.append(value + ",\n");
                                }

                                generalExaminationDetails.setVisibility(View.VISIBLE);
                            }
                            count++;
                        }
                    } else {
                        // An empty returned map hides the details view instead of leaving it blank
                        // but visible.
                        generalExaminationDetails.setVisibility(View.GONE);
                    }


                }
            } else if (requestCode == 5) {
                // Same pattern as general examination, except every entry is shown as key, then
                // newline, then value, and entries are separated by a blank line.
                int count = 1;
                if (resultCode == RESULT_OK) {
                    Log.d(logTag, "on activity result --  general examination--" + data);
                    systemicFindingsDetails.setText("");
                    systemicFindings = (HashMap<String, String>) data.getSerializableExtra("systemicFindings");
                    if (Objects.requireNonNull(systemicFindings).size() > 0) {
                        for (Map.Entry<String, String> entry : systemicFindings.entrySet()) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            Log.d(logTag, "map count --" + systemicFindings + " count value is--" + count);
                            if (systemicFindings.size() == count) {
                                systemicFindingsDetails.append(key + "\n" + value);
                            } else {
                                systemicFindingsDetails.append(key + "\n" + value + "\n\n");
                            }

                            systemicFindingsDetails.setVisibility(View.VISIBLE);
                            count++;
                        }
                    } else {
                        systemicFindingsDetails.setVisibility(View.GONE);
                    }


                }
            } else if (requestCode == 6) {
                // Vitals render as "key - value" lines.
                int count = 1;
                if (resultCode == RESULT_OK) {
                    Log.d(logTag, "on activity result -- vitals--" + data);
                    vitalDetails.setText("");
                    vitals = (HashMap<String, String>) data.getSerializableExtra("vitals");
                    if (Objects.requireNonNull(vitals).size() > 0) {
                        for (Map.Entry<String, String> entry : vitals.entrySet()) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            // The "bpOne" and "bpTwo" entries are not displayed, but they still
                            // advance count, so the last-line test compares against the full map
                            // size.
                            if (key.matches("bpOne") || key.matches("bpTwo")) {
                                Log.d(logTag, "not valid");
                            } else {
                                if (vitals.size() == count) {
                                    vitalDetails.append(key + " - " + value);
                                } else {
                                    vitalDetails.append(key + " - " + value + "\n");
                                }

                                vitalDetails.setVisibility(View.VISIBLE);
                            }
                            count++;
                        }
                    } else {
                        vitalDetails.setVisibility(View.GONE);
                    }


                }
            }

        }


    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Binds the views, configures the toolbar and window, and wires up every listener and adapter.
     * When a caseId extra is present, it also starts loading the existing case from the server.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_case);
        ButterKnife.bind(this);
        // setting up toolbar
        setSupportActionBar(createCaseToolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        preferences = MySharedPreference.getInstance(this);
        // Called before any image action so that camera and storage prompts appear up front.
        requestStoragePermissions();

        // set gender to male
        gender = "Male";
        // "caseType" is required: requireNonNull throws if the launching intent omits it.
        Intent intent = getIntent();
        String caseId = intent.getStringExtra("caseId");
        caseType = intent.getStringExtra("caseType");
        // A "SharedCase" hides the done button, so that case can be viewed and edited locally but
        // never submitted from here.
        if (Objects.requireNonNull(caseType).matches("SharedCase")){
            caseDoneBtn.setVisibility(View.GONE);
        }else {
            caseDoneBtn.setVisibility(View.VISIBLE);
        }
        // Editing mode: submits will carry edited="1", and the progress dialog stays up until
        // fetchCaseDetails dismisses it.
        if (caseId != null) {
            edited = "1";
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Processing...");
            progressDialog.show();
            fetchCaseDetails(caseId);
        }

        // Clearing translucency and enabling system bar backgrounds is required for
        // setStatusBarColor to take effect.
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_statusbar_color));
        // keep the keyboard hidden when the screen opens
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        //autocomplete adapter for speciality
        ArrayAdapter<String> autoCompleteAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, specialities);
        specialityEt.setAdapter(autoCompleteAdapter);
        // Each suggestion picked becomes a closable chip, and the text field is cleared for the
        // next entry. Picking the same speciality twice adds two chips.
        specialityEt.setOnItemClickListener((parent, view, position, id) -> {
            String mSpeciality = autoCompleteAdapter.getItem(position);
            Chip chip = new Chip(this);
            chip.setText(mSpeciality);
            chip.setCloseIconVisible(true);
            chip.setCloseIconResource(R.drawable.ic_chip_close);
            chip.setChipBackgroundColorResource(R.color.colorPrimary);
            chip.setTextAppearanceResource(R.style.ChipTextStyle);
            chip.setTextColor(getResources().getColor(R.color.white));
            chip.setElevation(15);

            // at the end, add chip to chip group
            specialityChipGroup.addView(chip);
            specialityEt.setText("");
            if (specialityChipGroup.getChildCount() == 1) {
                Log.d("Adding Speciality", "Updating Progress bar");
            }

            chip
                    .setOnCloseIconClickListener(view1 -> {
                        // The close listener receives the chip itself, so removing view1 deletes
                        // exactly the chip that was tapped.
                        specialityChipGroup.removeView(view1);
                        specialityChipGroup.getChildCount();
                    });
        });
        // The patient-details section is shown only while the switch is on. fetchCaseDetails turns
        // it on for an existing case.
        patientDetailsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                patientDetailsLayout.setVisibility(View.VISIBLE);
            } else {
                patientDetailsLayout.setVisibility(View.GONE);
            }
        });
        // The switch's label text, such as "Male" or "Female", is stored directly as the gender
        // value that gets submitted.
        genderSwitch.setOnSelectedChangeListener((direction, text) -> gender = text);

        // The adapter shares the attachments list, so later additions only need a notify call.
        // fetchCaseDetails replaces this adapter when it loads server images.
        imageAdapter = new PostFeedImageAdapter(this, attachments);
        // A one-row GridLayoutManager with horizontal orientation lays the images out in a single
        // scrolling strip.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1, LinearLayoutManager.HORIZONTAL, false);
        postFeedImageRecycler.setLayoutManager(layoutManager);
        postFeedImageRecycler.setItemAnimator(new DefaultItemAnimator());
        postFeedImageRecycler.setAdapter(imageAdapter);
        imageAdapter.setOnClick(this);
        // The unit order matters: fetchCaseDetails maps a saved unit word back to its spinner
        // position with getPosition.
        String ageUnits[] = {"Years", "Months", "Weeks", "Days", "Hours"};
        ageUnitAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, ageUnits);
        ageCountSpinner.setAdapter(ageUnitAdapter);

        // Starts with an empty adapter over the symptoms field; later results either swap the list
        // and adapter or add to this list.
        symptomsAdapter = new SymptomsAdapter(this, symptoms);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        symptomsRecycler.setLayoutManager(mLayoutManager);
        symptomsRecycler.setAdapter(symptomsAdapter);
        symptomsRecycler.setItemAnimator(new DefaultItemAnimator());

        // The dialog is shown and the button disabled before the background task starts, so a
        // second tap cannot queue another submit. submitCase re-enables it on failure.
        caseDoneBtn.setOnClickListener(v -> {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Processing...");
            progressDialog.show();
            caseDoneBtn.setEnabled(false);
            AsyncTask.execute(this::submitCase);
        });
        // Public is the default until a radio button is checked. The listener switches on the
        // checked id and updates the description text.
        casePublic = "1";
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (group.getCheckedRadioButtonId()) {
                case R.id.rb_private:
                    casePublic = "0";
                    tvPrivacyDescription.setText(getString(R.string.label_feed_private));
                    break;
                case R.id.rb_public:
                    casePublic = "1";
                    tvPrivacyDescription.setText(getString(R.string.label_feed_public));
                    break;
            }
        });
    }

    /**
     * Removes the tapped attachment and refreshes both the strip and the count label, for example
     * from "3 Attachments" to "2 Attachments".
     */
    @Override
    public void onItemClick(int position) {
        attachments.remove(position);
        imageAdapter.notifyItemChanged(position);
        imageAdapter.notifyItemRangeChanged(position, attachments.size());
        imageAdapter.notifyDataSetChanged();
        attachmentTv.setText(attachments.size() + " Attachments");

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Makes the toolbar's up arrow behave exactly like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Opens the history editor with the current answers; the result comes back under request code
     * 3.
     */
    @OnClick(R.id.patient_history_tv)
    public void patientHistoryClick() {
        Intent intent = new Intent(this, CasePatientHistory.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("patientHistory", (Serializable) patientHistory);
        intent.putExtras(bundle);
        startActivityForResult(intent, 3);
    }

    /**
     * Opens the systemic findings editor; the edited map returns under "systemicFindings" with
     * request code 5.
     */
    @OnClick(R.id.systemic_findings_tv)
    public void systemicFindingsClick() {
        Intent intent = new Intent(this, CaseSystemicExaminations.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("systemicFindings", (Serializable) systemicFindings);
        intent.putExtras(bundle);
        startActivityForResult(intent, 5);

    }

    /**
     * Opens the vitals editor; the map returns under "vitals" with request code 6.
     */
    @OnClick(R.id.vitals_tv)
    public void vitalsPageClick() {
        Intent intent = new Intent(this, CaseVitalsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("vitals", (Serializable) vitals);
        intent.putExtras(bundle);
        startActivityForResult(intent, 6);

    }

    /**
     * Runs off the main thread through AsyncTask.execute, so every view change is posted with
     * runOnUiThread. All three checks run before it returns, so every missing field is flagged
     * together. Image decoding and downloads block this thread and would block the UI if called on
     * the main thread.
     */
    private void submitCase() {
        runOnUiThread(() -> {
            Log.d(logTag, "inside ui thread");

            caseDoneBtn.setEnabled(false);
        });
        // form validations
        boolean hasError = false;

        // The specialities sent are the texts of the chips currently in the group, in display
        // order.
        ArrayList<String> specialityArrayList = new ArrayList<>();
        for (int i = 0; i < specialityChipGroup.getChildCount(); i++) {
            Chip chip = (Chip) specialityChipGroup.getChildAt(i);
            String text = chip.getText().toString();
            specialityArrayList.add(text);
        }

        // At least one attachment is required.
        if (imageAdapter.getItemCount() < 1) {
            runOnUiThread(() -> {
                attachmentTv.setError("Required");
                caseDoneBtn.setEnabled(true);

               progressDialog.dismiss();
                Toast.makeText(this, "Please add case images..", Toast.LENGTH_SHORT).show();
            });

            hasError = true;

        }

        // A title of only spaces counts as empty, because of the trim.
        if (caseTitle.getText().toString().trim().matches("")) {
            runOnUiThread(() -> {
                progressDialog.dismiss();
                caseDoneBtn.setEnabled(true);
                caseTitle.setError("Required");
            });

            hasError = true;
        }
        if (specialityArrayList.isEmpty()) {
            runOnUiThread(() -> {
                progressDialog.dismiss();
                specialityEt.setError("Required");
                caseDoneBtn.setEnabled(true);
            });

            hasError = true;
        }

        // When valid, the payload is built and sent. On any invalid path, the dialog and button
        // were already reset by the posted runnables.
        if (!hasError) {
            String caseSpeciality = specialityArrayList.toString();
            // Strips the list's brackets: ["Orthodontics", "Periodontics"] becomes "Orthodontics,
            // Periodontics".
            caseSpeciality = caseSpeciality.substring(1, caseSpeciality.length() - 1);
            // Reset so that a second submit after a failure does not carry images from the earlier
            // attempt.
            base64Images.clear();
            encodedImages = "";
            // "Uri" attachments are local images read through the content resolver. "Url"
            // attachments are images already on the server, loaded while editing a case.
            for (int i = 0; i < attachments.size(); i++) {
                if (attachments.get(i).getImageType().matches("Uri")) {
                    Uri attachImageUri = Uri.parse(attachments.get(i).getImageUrlString());
                    Bitmap bitmap = null;
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), attachImageUri);
                        ByteArrayOutputStream baos = null;
                        baos = new ByteArrayOutputStream();
                        // Scaling to the bitmap's own width and height keeps the size unchanged.
                        // The image is then re-encoded as JPEG at quality 100.
                        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
                        scaled.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        imageBytes = baos.toByteArray();
                        // Base64.DEFAULT breaks the output into lines, so each encoded image
                        // contains newline characters.
                        String base64 = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                        base64Images.add(base64);
                        // Rebuilt after every image so encodedImages always holds all images
                        // encoded so far, joined by ", ".
                        encodedImages = base64Images.toString();
                        encodedImages = encodedImages.substring(1, encodedImages.length() - 1);
                    } catch (IOException e) {
                        // An unreadable image aborts the whole submit before any request is made,
                        // and the form is handed back to the user.
                        resetSubmitState();
                        e.printStackTrace();
                        return;
                    }
                } else if (attachments.get(i).getImageType().matches("Url")) {

                    lastImageUrl =  attachments.get(i).getImageUrlString();
                    ImageView imageView = new ImageView(this);

                    // submitCase runs on a background thread, so the picture is loaded here and
                    // waited for; the case is not sent without it.
                    try {
                        // Picasso's get() downloads synchronously, which is allowed here because
                        // this method is off the main thread. The bitmap is passed to
                        // Base64BitmapTarget with no load source.
                        new Base64BitmapTarget(CreateCase.this).onBitmapLoaded(Picasso.get().load(lastImageUrl).get(), null);
                    } catch (IOException e) {
                        resetSubmitState();
                        return;
                    }
                }
            }
            // Each symptom becomes an object with "Duration", "Details" and "Symptoms" keys in the
            // "symptoms" array.
            JSONArray jsonArray = new JSONArray();
            for (SymptomItem symptomModel: symptoms) {
                JSONObject json = new JSONObject();
                try {
                    json.put("Duration", symptomModel.getDuration());
                    json.put("Details", symptomModel.getDetails());
                    json.put("Symptoms", symptomModel.getSymptom());
                    jsonArray.put(json);
                } catch (JSONException e) {
                    resetSubmitState();
                    e.printStackTrace();
                }

            }

            JSONObject caseObject = new JSONObject();
            try {
                caseObject.put("symptoms", jsonArray);
                caseObject.put("caseTitle", caseTitle.getText().toString().trim());
                caseObject.put("caseSpeciality", caseSpeciality);
                // Age is sent as the number plus the spinner unit, for example "5 Years", or as an
                // empty string when no number was typed. getAgeWord relies on this single-space
                // format when reading it back.
                if (ageEt.getText().toString().trim().matches("")) {
                    caseObject.put("age", "");
                } else {
                    caseObject.put("age", ageEt.getText().toString().trim() + " " + ageCountSpinner.getSelectedItem().toString());
                }
                caseObject.put("gender", gender);
                // Newlines in the history text are sent as "<br/>" tags. Vitals and examinations
                // are sent as displayed, only trimmed.
                caseObject.put("patientHistory", patientHistoryDetailsTv.getText().toString().replaceAll("\\n", "<br/>"));
                caseObject.put("vitals", vitalDetails.getText().toString().trim());
                caseObject.put("generalExamination", generalExaminationDetails.getText().toString().trim());
                caseObject.put("systemic", systemicFindingsDetails.getText().toString().trim());
                caseObject.put("query", queryEt.getText().toString().trim());
                caseObject.put("edited", edited);
                // For a new case the extra is null, and org.json's put drops a key whose value is
                // null, so "caseId" is omitted.
                caseObject.put("caseId", getIntent().getStringExtra("caseId"));
                caseObject.put("caseImage", encodedImages);
                caseObject.put("case_is_public", casePublic);
            } catch (Exception e) {
                resetSubmitState();
                e.printStackTrace();

            }
            Log.d(logTag, "case json object--" + casePublic);
            // The request goes through the app-wide queue. The response and error callbacks run on
            // Volley's delivery thread and call resetSubmitState in every branch.
            RequestQueue requestQueue = AppController.getInstance().getRequestQueue();

            Request<JSONObject> request = new JsonObjectRequest(
                    Request.Method.POST, "https://www.dental-cases.example/apis/index/addUserCase", caseObject, response -> {
                Log.d(logTag, "add user case value is--" + response);
                try {
                    JSONObject jsonObject = new JSONObject(String.valueOf(response));
                    String errorFlag = jsonObject.getString("error");
                    String messageInside = jsonObject.getString("message");
                    // The screen closes only when the server reports error "false" together with
                    // the exact message "Case added". Any other reply leaves the form open with
                    // the button re-enabled.
                    if (errorFlag.matches("false") && (messageInside.matches("Case added"))) {
                        finish();
                    }
                    resetSubmitState();

                } catch (JSONException e) {
                    MyHelper.toast(this, getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
                    resetSubmitState();
                    e.printStackTrace();

                }
            }, error -> {
                Log.d(logTag, "add user case error value is--" + error);
                resetSubmitState();
                error.printStackTrace();

            }) {
                // The session uid from preferences is sent as the Authorization header on this
                // request.
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> header = new HashMap<>();
                    header.put("Content-Type", "application/json");
                    header.put("Authorization", preferences.getUid());
                    return header;

                }
            };
            // Zero retries means Volley makes a single attempt, so the case is never posted twice
            // by a retry.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    0,
                    0,
                    0.0f));
            requestQueue.add(request);

        }
    }

    /**
     * Posted to the UI thread so it can be called from submitCase's background thread as well as
     * from Volley callbacks. It assumes progressDialog was created by the done button handler.
     */
    private void resetSubmitState() {
        runOnUiThread(() -> {
            progressDialog.dismiss();
            caseDoneBtn.setEnabled(true);
        });
    }

    /**
     * Loads an existing case as a form POST with "caseid", then fills every part of the form from
     * the response. Loaded images are tagged "Url" so submit downloads them instead of using the
     * content resolver.
     */
    private void fetchCaseDetails(String caseId) {
        Request<String> request = new StringRequest(Request.Method.POST, "https://www.dental-cases.example/apis/index/getCaseDetail", response -> {

            try {

                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("error").matches("false")) {
                    Log.d(logTag, "response of fetch case details api is--" + response);
                    // Loaded symptoms are appended to the list the onCreate adapter already shows;
                    // the notify at the end refreshes it.
                    JSONArray jsonArray = jsonObject.getJSONArray("caseSymtoms");
                    if (jsonArray.length() != 0) {
                        for (int i = 0; jsonArray.length() > i; i++) {

                            JSONObject jsymptoms = jsonArray.getJSONObject(i);
                            jsymptoms.getString("case_Id");
                            String symptomNames = jsymptoms.getString("symtoms");
                            String duration = jsymptoms.getString("duration");
                            String description = jsymptoms.getString("details");
                            SymptomItem symptomModel = new SymptomItem(symptomNames, duration, description, false);
                            symptoms.add(symptomModel);

                        }


                    }
                    // The label shows the server's image count, and attachments receive each
                    // image's "url" entry.
                    JSONArray imageArray = jsonObject.getJSONArray("caseImage");
                    Log.d(logTag, "json url array length is--" + imageArray.length());
                    attachmentTv.setText(imageArray.length() + " Attachments");
                    if (imageArray.length() != 0) {
                        for (int i = 0; imageArray.length() > i; i++) {
                            JSONObject object = imageArray.getJSONObject(i);
                            String url = object.getString("url");
                            PostFeedModel model = new PostFeedModel(url, "image", "Url");
                            attachments.add(model);

                        }
                        // A new adapter is attached over the same attachments list, and the click
                        // listener is set again so removal keeps working.
                        imageAdapter = new PostFeedImageAdapter(this, attachments);
                        postFeedImageRecycler.setAdapter(imageAdapter);
                        postFeedImageRecycler.setVisibility(View.VISIBLE);
                        imageAdapter.setOnClick(this);
                        imageAdapter.notifyDataSetChanged();
                    }
                    // Each saved speciality becomes the same kind of closable chip as one picked
                    // from the autocomplete list.
                    JSONArray jsonArraySpeciality = jsonObject.getJSONArray("CaseSpeciality");
                    if (jsonArraySpeciality.length() != 0) {

                        for (int i = 0; jsonArraySpeciality.length() > i; i++) {
                            JSONObject specialityObject = jsonArraySpeciality.getJSONObject(i);
                            String speciality = specialityObject.getString("speciality");

                            Chip chip = new Chip(this);
                            chip.setText(speciality);
                            chip.setCloseIconVisible(true);
                            chip.setCloseIconResource(R.drawable.ic_chip_close);
                            chip.setChipBackgroundColorResource(R.color.colorPrimary);
                            chip.setTextAppearanceResource(R.style.ChipTextStyle);
                            chip.setTextColor(getResources().getColor(R.color.white));
                            chip.setElevation(15);
                            specialityChipGroup.addView(chip);
                            specialityEt.setText("");
                            chip
                                    .setOnCloseIconClickListener(view1 -> specialityChipGroup.removeView(view1));
                        }
                    }
                    // Reads the scalar fields under the server's key names exactly as spelled. A
                    // missing key throws JSONException and falls through to the error toast.
                    String title = jsonObject.getString("CaseTitle");
                    String age = jsonObject.getString("Age");
                    String caseGender = jsonObject.getString("Gender");
                    String pHistory = jsonObject.getString("PatientHistory");
                    String vit = jsonObject.getString("Vitals");
                    String gexam = jsonObject.getString("GeneralExaminaiton");
                    String sFindings = jsonObject.getString("Systemic");
                    String query = jsonObject.getString("Query");
                    caseTitle.setText(title);
                    // A saved age such as "5 Years" is split into the number and the unit word,
                    // and the spinner is moved to the matching unit.
                    if (age.length() > 0) {
                        int unitPosition = ageUnitAdapter.getPosition(getAgeWord(age, 2));
                        ageCountSpinner.setSelection(unitPosition);
                        ageEt.setText(getAgeWord(age, 1));
                    }
                    // Any gender other than "Female" puts the switch on its left position, the
                    // same as "Male".
                    if (caseGender.matches("Male")) {
                        genderSwitch.setDirection(StickySwitch.Direction.LEFT);
                    } else if (caseGender.matches("Female")) {
                        genderSwitch.setDirection(StickySwitch.Direction.RIGHT);
                    } else {
                        genderSwitch.setDirection(StickySwitch.Direction.LEFT);
                    }
                    patientHistoryDetailsTv.setText(pHistory);
                    vitalDetails.setText(vit);
                    generalExaminationDetails.setText(gexam);
                    systemicFindingsDetails.setText(sFindings);
                    queryEt.setText(query);
                    // Edit mode always opens the patient-details section. Each details view is
                    // made visible only when it has text.
                    patientDetailsSwitch.setChecked(true);
                    patientDetailsLayout.setVisibility(View.VISIBLE);
                    if (!pHistory.matches("")) {
                        patientHistoryDetailsTv.setVisibility(View.VISIBLE);
                    }
                    if (!vit.matches("")) {
                        vitalDetails.setVisibility(View.VISIBLE);
                    }
                    if (!gexam.matches("")) {
                        generalExaminationDetails.setVisibility(View.VISIBLE);
                    }
                    if (!sFindings.matches("")) {
                        systemicFindingsDetails.setVisibility(View.VISIBLE);
                    }

                    // Refreshes the symptoms recycler after the loop above added to its backing
                    // list.
                    symptomsAdapter.notifyDataSetChanged();
                    progressDialog.dismiss();
                }
            } catch (JSONException e) {
                MyHelper.toast(this, getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
                progressDialog.dismiss();
                e.printStackTrace();
            }
        }, error -> {

            progressDialog.dismiss();
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> header = new HashMap<String, String>();
                header.put("Authorization", preferences.getUid());
                Log.d(logTag, "header value - case details--" + header.keySet());

                return header;
            }

            // Volley sends these as form fields in the POST body.
            @Override
            protected Map<String, String> getParams() {

                HashMap<String, String> data = new HashMap<String, String>();
                data.put("caseid", caseId);
                Log.d(logTag, "params for apply job api is--" + data);
                return data;
            }
        };
        // Zero retries, so the load is attempted once, and a failure only dismisses the dialog.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AppController.getInstance().addToRequestQueue(request, "jsonObjectRequest");

    }



    // returns the word at the given 1-based position of the age text, e.g. "5 Years"
    private String getAgeWord(String text, int index) {
        // Splits on single spaces. For "5 Years", index 1 gives "5" and index 2 gives "Years". An
        // index outside the word count, such as 3, gives "".
        String[] words = text.split(" ");
        String myText = index > 0 && index <= words.length ? words[index - 1] : "";
        Log.d("First Word of Age", myText);
        return myText;
    }
}
