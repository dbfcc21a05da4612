/*
 * Shows one member's profile inside a fragment. When that member is the signed-in user, it also
 * lets them add, edit and delete entries in its sections. onCreateView reads the member key from
 * the host activity's extras and sets up owner-or-visitor controls, then posts a profile request.
 * parseProfile spreads the JSON reply over the header views and over one list-plus-adapter per
 * section, and adapter callbacks come back through the onItemClick overloads. Edit dialogs post
 * add or edit requests, then either patch the matching list in place or request the profile again.
 * A local broadcast delivers a picked resume file, which is checked, Base64-encoded off the main
 * thread and posted; the reply toggles the resume controls and a stored flag.
 */
package com.quaroza.android.NewProfile;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.quaroza.android.ImagePreviewClasses.ImageViewerActivity;
import com.quaroza.android.R;
import com.quaroza.android.auth.ChooseInstitutionActivity;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.DocumentViewer;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.HexagonImageView;
import com.github.siyamed.shapeimageview.OctogonImageView;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.himangi.imagepreview.PreviewFile;
import com.karumi.dexter.Dexter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements every section adapter's OnItemClicked interface. The setup methods hand this fragment
 * to each adapter through setOnClick, and the adapters call back into the overloads below with an
 * action string, the tapped entry, its server id and its list position.
 */
public class MyProfileDetailsFragment extends Fragment implements
        ProfileEducationAdapter.OnItemClicked, ProfileExperienceAdapter.OnItemClicked,
        ProfileCertificationAdapter.OnItemClicked, ProfilePublicationsAdapter.OnItemClicked,
        ProfileAwardsAdapter.OnItemClicked, ProfileMembershipsAdapter.OnItemClicked {

    /**
     * Log tag shared by every Log.d call in the class.
     */
    final String tag = MyProfileDetailsFragment.class.getSimpleName();
    /**
     * initDateListeners creates these listeners once and every dialog opened later reuses them.
     * Each listener writes into its own Calendar first, then into whichever date EditText the most
     * recently built dialog assigned to the shared field.
     */
    private DatePickerDialog.OnDateSetListener eduFromListener;
    private DatePickerDialog.OnDateSetListener eduToListener;
    private DatePickerDialog.OnDateSetListener expFromListener;
    private DatePickerDialog.OnDateSetListener expToListener;
    /**
     * Created once with the fragment and never replaced. An end date picked in one experience
     * dialog therefore still caps the start-date picker of the next experience dialog.
     */
    private final Calendar expToCal = Calendar.getInstance();

    /**
     * The other-experience pair has its own listeners and target fields. showOtherExperienceDialog
     * reassigns otherFromDate and otherToDate each time it builds a dialog, so the listeners
     * always write into the open one.
     */
    private DatePickerDialog.OnDateSetListener otherFromListener;
    private EditText otherFromDate;
    private DatePickerDialog.OnDateSetListener otherToListener;
    private EditText otherToDate;

    /**
     * Both values come from the profile JSON in parseProfile and are passed unchanged to the
     * registration-certificate screen. regNo starts empty, so the trim calls on it work before any
     * reply has arrived.
     */
    private String regCertificate;
    private String regNo = "";
    /**
     * Created in initArgs. fetchProfile, postResume and the resume picker show it; parseProfile,
     * setupMemberships, handleResumeResponse and several error paths close it. It must therefore
     * exist before the first request is queued.
     */
    private ProgressDialog progressDialog;
    /**
     * The education and experience dialogs share these input fields. Whichever dialog was opened
     * last owns them, which is how the shared date listeners and onActivityResult reach the inputs
     * that are currently on screen.
     */
    EditText eduDegree;
    EditText eduField;
    EditText expDegree;
    EditText expLocation;
    CheckBox currentStatusCheck;
    EditText fromDateEdit;
    EditText toDateEdit;
    EditText eduDescription;
    private TextView institutionView;
    EditText expDescription;
    final ArrayList<String> items = new ArrayList<>();
    /**
     * 1 when the shown profile belongs to the signed-in user, 0 otherwise. setupEditActions sets
     * it, and every list entry built afterwards copies it so the adapters can decide whether to
     * offer edit and delete.
     */
    private int editable;
    private Button eduAddButton;
    private Button expAddButton;
    private OtherExperienceAdapter otherExperienceAdapter;

    /**
     * Holds the most recently built certification, publication, award, membership or skills
     * dialog. updateItem cancels it after a successful edit, so it relies on the dialog that sent
     * the edit still being the latest one created.
     */
    private Dialog editDialog;
    /**
     * Base64 text of the picked resume. processPickedDocument clears it and adds one entry per
     * pick, and addResumeParams turns the list into the posted resume string.
     */
    private final ArrayList<String> encodedDocs = new ArrayList<>();
    /**
     * Filled by setupDesignations. Entry 0 is a prompt, and the experience dialog refuses to
     * submit while the prompt is selected.
     */
    private ArrayList<String> designations;
    private Spinner designationSpinner;
    String selectedDesignation;
    /**
     * The most recent experience array received. parseProfile and handleExperienceResponse both
     * replace it before rebuilding the experience list.
     */
    private JSONArray experienceArray;
    /**
     * From here on, annotated views are injected by ButterKnife.bind in onCreateView. They are
     * null until that call, so no method that touches them may run earlier.
     */
    @BindView(R.id.add_friend_button)
    Button addFriendBtn;
    @BindView(R.id.recommendations_edit)
    ImageView recommendationsEdit;
    @BindView(R.id.recommendations_recycler)
    RecyclerView recommendationsRecycler;
    @BindView(R.id.edit_reg_details)
    ImageView imgAddRegistrationCertifFields;
    @BindView(R.id.memberships_edit)
    ImageView imgAddMembershipFields;
    @BindView(R.id.publication_and_presentation_edit)
    ImageView imgAddPublicationFields;
    @BindView(R.id.other_experience_edit)
    ImageView imgAddOtherExperienceFields;
    @BindView(R.id.awards_and_honors_recycler)
    RecyclerView awardsRecycler;
    @BindView(R.id.experience_tv)
    TextView experienceTV;
    @BindView(R.id.experience_divider)
    View experienceDivider;
    @BindView(R.id.other_experience_tv)
    TextView otherExperienceTV;
    @BindView(R.id.rewards_and_honors_tv)
    TextView rewardsAndHonorsTv;
    @BindView(R.id.other_experience_recycler)
    RecyclerView otherExperienceRecycler;
    @BindView(R.id.reg_certificate_recycler)
    RecyclerView regCertificateRecycler;
    @BindView(R.id.area_of_speciality)
    TextView areaOfSpecialityTv;
    @BindView(R.id.other_experience_divider)
    View otherExperienceDivider;
    @BindView(R.id.education_edit)
    ImageView imgAddEducationFields;
    @BindView(R.id.experience_edit)
    ImageView imgAddExperienceFields;
    @BindView(R.id.certification_and_course_edit)
    ImageView imgAddCertificationFields;
    @BindView(R.id.rewards_and_honors_edit)
    ImageView imgAddAwardFields;
    @BindView(R.id.skills_and_languages_edit)
    ImageView imgAddSkillsLangsFields;
    @BindView(R.id.experience_recycler)
    RecyclerView experienceRecycler;
    @BindView(R.id.document_upload_layout)
    ConstraintLayout documentUploadedLayout;
    @BindView(R.id.certifications_recycler)
    RecyclerView certificationsRecycler;
    @BindView(R.id.memberships_recycler)
    RecyclerView membershipsRecycler;
    @BindView(R.id.profile_scroll_view)
    ScrollView profileScrollView;
    @BindView(R.id.publication_and_presentation)
    TextView publicationEt;
    @BindView(R.id.publication_recycler)
    RecyclerView publicationRecycler;
    @BindView(R.id.education_tv)
    TextView educationTvView;
    @BindView(R.id.education_recycler)
    RecyclerView educationRecycler;
    @BindView(R.id.user_basic_info_edit)
    ImageView userBasicInfoEdit;
    @BindView(R.id.memberships_divider)
    View membershipDivider;
    @BindView(R.id.resume_divider)
    View resumeDivider;
    @BindView(R.id.iv_home_profile_picture_circular)
    CircularImageView ivProfilePictureCircular;
    @BindView(R.id.iv_home_profile_picture_rounded)
    RoundedImageView ivProfilePictureRounded;
    @BindView(R.id.iv_home_profile_picture_octagon)
    OctogonImageView ivProfilePictureOctagon;
    @BindView(R.id.iv_home_profile_picture_hexagon)
    HexagonImageView ivProfilePictureHexagon;
    @BindView(R.id.imgViewForProCertificate)
    ImageView imageViewCertificate;
    /**
     * Each section keeps a list and the adapter that renders it. The setup methods replace both on
     * every profile load, so other code has to read them through these fields instead of holding
     * older references.
     */
    private List<EducationHolder> educationList;
    private ProfileEducationAdapter educationAdapter;

    private List<ProfilePublication> publicationList;
    private ProfilePublicationsAdapter publicationAdapter;

    private List<ExperienceHolder> experienceList;
    private ProfileExperienceAdapter experienceAdapter;

    private ProfileCertificationAdapter certificationAdapter;
    private List<CertificationItem> certificationList;

    private List<ProfileMembership> membershipList;
    private ProfileMembershipsAdapter membershipAdapter;

    private List<ProfileRecommendation> recommendationList;
    private ProfileRecommendationAdapter recommendationAdapter;

    private List<AwardEntry> awardList;
    private ProfileAwardsAdapter awardsAdapter;

    private List<OtherExperienceModel> otherExperienceList;

    MySharedPreference prefs;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.dob_tv)
    TextView dobTv;
    @BindView(R.id.area_of_speciality_value)
    TextView areaOfSpeciality;
    @BindView(R.id.mobile_no_tv)
    TextView mobilenoTv;
    @BindView(R.id.email_id)
    TextView emailId;
    @BindView(R.id.reg_no_tv)
    TextView tvRegNo;
    @BindView(R.id.btn_remove_document)
    Button btnRemoveDocument;
    @BindView(R.id.upload_resume)
    Button btnUploadResume;
    @BindView(R.id.document_uploaded_view)
    ImageView uploadedDocImage;
    /**
     * The education and experience dialogs share this field. dismissDialog, the cancel buttons and
     * the reply handlers act on whichever of the two was opened last.
     */
    private Dialog profileDialog;
    @BindView(R.id.current_year)
    TextView currentYearTv;
    @BindView(R.id.current_year_value)
    TextView currentYearValue;
    @BindView(R.id.skills_languages_text)
    TextView skillsTv;
    @BindView(R.id.tv_verified)
    TextView tvVerified;
    @BindView(R.id.iv_verified)
    ImageView ivVerified;
    @BindView(R.id.iv_reg_verified)
    ImageView ivRegVerified;
    @BindView(R.id.tv_reg_verified)
    TextView tvRegVerified;
    @BindView(R.id.reg_no)
    TextView tvRegistrationNo;
    @BindView(R.id.profile_gender)
    TextView profileGender;
    @BindView(R.id.profile_description)
    TextView profileDescription;
    @BindView(R.id.profile_post)
    TextView profilePost;
    @BindView(R.id.profile_case)
    TextView profileCase;
    @BindView(R.id.summary_title)
    TextView summaryTitle;
    @BindView(R.id.profile_friends)
    TextView profileFriends;
    /**
     * Picture URL from the profile reply. initResources shows the placeholder drawable when it is
     * empty or is exactly the uploads folder address with no file name, and the preview click
     * handlers refuse to open an empty one.
     */
    private String profilePicUrl;

    //document view
    private boolean resumeUploaded;
    /**
     * This flag and resumeUploaded just above record which way the last resume change went.
     * handleResumeResponse sets one of them and then reads it back when it chooses which resume
     * controls to show.
     */
    private boolean resumeRemoved;

    //student type
    private String studentType = "";
    @BindView(R.id.profile_role)
    TextView profileRole;

    /**
     * Role string from the profile reply. It picks the picture frame in initResources, relabels
     * the registration rows for students, and decides which experience sections parseProfile
     * hides.
     */
    private String role = "";
    @BindView(R.id.reg_certificate_tv)
    TextView tvRegCertificate;



    //docViewer
    private final BroadcastReceiver docReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // onReceive runs on the main thread, so the file read and Base64 encoding are handed
            // to AsyncTask's serial background executor. processPickedDocument then posts every
            // view change back to the UI thread itself. The docData extra must be present, or
            // requireNonNull throws inside the background task.
            AsyncTask.execute(()-> processPickedDocument((Intent) Objects.requireNonNull(intent.getParcelableExtra("docData"))));
        }
    };

    /**
     * Path of the first picked file; processPickedDocument writes it on the background thread.
     */
    private String docPath;


    /**
     * Shows the chosen start date as two-digit day/month/year, so 5 March 2021 becomes 05/03/21.
     * Locale.US keeps the digits ASCII whatever language the device uses.
     */
    private void updateEduFromField() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy", Locale.US);
        fromDateEdit.setText(sdf.format(eduFromCal.getTime()));
    }

    /**
     * Same dd/MM/yy formatting, applied to the other-experience start date from otherFromCal.
     */
    private void updateOtherFromField() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy", Locale.US);
        otherFromDate.setText(sdf.format(otherFromCal.getTime()));
    }

    /**
     * Writes the other-experience end date from otherToCal into the open dialog's end-date field.
     */
    private void updateOtherToField() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy", Locale.US);
        otherToDate.setText(sdf.format(otherToCal.getTime()));
    }

    /**
     * First and last name joined by one space in parseProfile. handleFriendRequest uses it in the
     * sent-request toast, and capitalizeWords formats it for the header.
     */
    String fullName = "";

    /**
     * Upper-cases the first letter of each run of ASCII letters and lower-cases the rest of the
     * run, leaving every other character where it is. For example, "jOHN o'neil" becomes "John
     * O'Neil", because the apostrophe splits the second run. Only letters reach appendReplacement,
     * so nothing in the replacement can be read as a $ group reference or a backslash escape.
     */
    private String capitalizeWords(String input) {
        StringBuffer resultString = new StringBuffer();
        Pattern nameCapPatter = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher nameMatcher = nameCapPatter.matcher(input);
        while (nameMatcher.find()) {
            nameMatcher.appendReplacement(resultString, Objects.requireNonNull(nameMatcher.group(1)).toUpperCase() + Objects.requireNonNull(nameMatcher.group(2)).toLowerCase());
        }
        return nameMatcher.appendTail(resultString).toString();
    }

    /**
     * Set to true when ChooseInstitutionActivity returns with request code 3. An education edit
     * uses institutionId only when this is true and otherwise keeps the entry's old institution
     * id. Opening a dialog in edit mode resets it to false.
     */
    boolean institutionChanged;
    String institutionId;
    private ColorGenerator generator = ColorGenerator.MATERIAL;
    private MyHelper helper = new MyHelper();

    /**
     * Parses the reply to a follow request. Only a success whose message is exactly Request Sent
     * toasts the member's name and switches the button to the unfollow label. A server error
     * re-enables the button and shows the server's message, and unparseable JSON re-enables the
     * button silently.
     */
    private void handleFriendRequest(String response) {
        try {
            JSONObject object = new JSONObject(response);
            String error = object.getString("error");
            String message = object.getString("message");
            // The error field arrives as the string false, not a JSON boolean, so it is compared
            // as text here and everywhere else in the class.
            if (error.equals("false")) {
                if (message.matches("Request Sent")) {
                    Toast.makeText(getActivity(), "Request sent to " + fullName, Toast.LENGTH_SHORT).show();
                    addFriendBtn.setEnabled(true);
                    addFriendBtn.setText(getString(R.string.un_follow));
                }
            } else {
                addFriendBtn.setEnabled(true);
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            addFriendBtn.setEnabled(true);
        }
    }

    /**
     * Re-renders only the two experience lists from a fresh profile reply; it is used after an
     * experience is added or edited, instead of patching the list locally. The progress dialog
     * that fetchProfileForExperience opened is cancelled whether parsing succeeds or throws.
     */
    private void handleExperienceResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            String error = object.getString("error");
            if (error.matches("false")) {
                experienceArray = object.getJSONArray("experience");
                setupExperience(experienceArray);
                JSONArray otherExperienceArray = object.getJSONArray("other_experience");
                setupOtherExperience(otherExperienceArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        progressDialog.cancel();
    }

    /**
     * The friends request is sent with the shown member's key, so this list holds that member's
     * friends. If the signed-in uid appears among their toUid values, the follow button becomes
     * visible and reads Unfollow. An empty list or an error reply changes nothing.
     */
    private void parseFriends(String response) {
        ArrayList<String> friendApiKeys = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(response);
            String error = object.getString("error");

            if (error.equals("false")) {

                JSONArray friendsArray = object.getJSONArray("friends");

                if (friendsArray.length() != 0) {
                    for(int i=0;i<friendsArray.length();i++){
                        JSONObject jsonObject = friendsArray.getJSONObject(i);
                        String toUid = jsonObject.getString("toUid");
                        friendApiKeys.add(toUid);
                    }
                    for (int i=0;i<friendApiKeys.size();i++){
                        Log.d(tag, "comparing friend api key at position " + i);
                        if (prefs.getUid().matches(friendApiKeys.get(i))){
                            addFriendBtn.setVisibility(View.VISIBLE);
                            addFriendBtn.setText("Unfollow");
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Main profile renderer, called with the reply from fetchProfile. Only a reply whose error
     * field is false is used. A missing key throws JSONException, which skips the rest of the
     * method, so later sections stay as they were, but control still reaches the
     * progressDialog.dismiss at the end.
     */
    private void parseProfile(String response) {
        try {
            JSONObject object = new JSONObject(response);
            String error = object.getString("error");
            // Everything below is read with getString or getJSONArray, which throw on a missing
            // key. Keep the order in mind: a missing key part-way through leaves every later view
            // untouched.
            if (error.matches("false")) {
                firstName = object.getString("firstName");
                lastName = object.getString("lastName");
                fullName = firstName + " " + lastName;
                String dob = object.getString("dob");
                String gender = object.getString("gender");
                String summary = object.getString("summary");
                profilePicUrl = object.getString("pic");
                String postCount = object.getString("feed_count");
                profilePost.setText(postCount + "\nPost");
                String caseCount = object.getString("case_count");
                profileCase.setText(caseCount + "\nCase");
                String friendsCount = object.getString("friends_count");
                profileFriends.setText(friendsCount + "\nFriends");

                // The listener is attached again on every profile load. It opens the follower list
                // of the shown member, not of the signed-in user.
                profileFriends.setOnClickListener(v->{
                    Intent intent = new Intent(getActivity(), ProfileFollowerActivity.class);
                    intent.putExtra("apiKey",memberApiKey);
                    startActivity(intent);
                });

                String skills = object.getString("skills");
                regCertificate = object.getString("regCert");
                regNo = object.getString("regNo");
                String mailId = object.getString("mailid");
                String mobileNo = object.getString("mobileno");

                // A single value drives both badge pairs: the account badge and the registration
                // badge always show or hide together.
                String verification_status= object.getString("verification_status");
                if(verification_status.matches("verified")){
                    tvVerified.setVisibility(View.VISIBLE);
                    ivVerified.setVisibility(View.VISIBLE);
                    tvRegVerified.setVisibility(View.VISIBLE);
                    ivRegVerified.setVisibility(View.VISIBLE);
                }else{
                    tvVerified.setVisibility(View.GONE);
                    ivVerified.setVisibility(View.GONE);
                    tvRegVerified.setVisibility(View.GONE);
                    ivRegVerified.setVisibility(View.GONE);
                }

                role = object.getString("role");
                // Academicians show their designation in the role line instead of the role name.
                if(role.matches("Academician")){
                    profileRole.setText(object.getString("academician_designation"));
                }else {
                    profileRole.setText(role);
                }

                Log.d(tag,"role value in fetch profile--"+role);
                // Students get their registration rows relabelled as ID-card rows. This must run
                // before anything reads tvRegCertificate's text, because
                // openRegistrationCertificate passes that text on.
                if(role.matches("Student")){
                    tvRegCertificate.setText("Student Id Card");
                    tvRegNo.setText("Student Id No");
                }

                // initResources needs both role and profilePicUrl, which are set above, so this
                // call cannot move earlier in the method.
                initResources();

                //student type
                studentType = object.getString("student_type");


                //resume name
                resumeName = object.getString("resume_name");

                // Resume controls are set in several passes, and the last pass that matches wins.
                // For the owner, the stored isAlive flag is applied first and then overridden by
                // resumeName: an empty name shows only the upload button, while any other name
                // shows upload, document and remove. Visitors see none of these controls, except
                // visitors who arrive from the Applicants screen and see the document when a name
                // exists. docPrefs is assigned only here, and only for the owner.
                if(prefs.getUid().matches(memberApiKey)){
                    docPrefs = Objects.requireNonNull(getActivity()).getSharedPreferences("keepDocAliveOrNot", Context.MODE_PRIVATE);
                    if (docPrefs.getBoolean("isAlive", false)) {
                        resumeUploaded = true;
                        documentUploadedLayout.setVisibility(View.VISIBLE);
                        btnUploadResume.setVisibility(View.GONE);
                        btnRemoveDocument.setVisibility(View.VISIBLE);
                    } else {
                        resumeRemoved = true;
                        documentUploadedLayout.setVisibility(View.GONE);
                        btnUploadResume.setVisibility(View.VISIBLE);
                        btnRemoveDocument.setVisibility(View.GONE);
                    }
                }


                // Visitor pass: hides every resume control. It runs after the owner pass, and the
                // two conditions exclude each other, so each viewer gets exactly one of them.
                if(!prefs.getUid().matches(memberApiKey)){
                    documentUploadedLayout.setVisibility(View.GONE);
                    btnUploadResume.setVisibility(View.GONE);
                    btnRemoveDocument.setVisibility(View.GONE);
                }


                //resume
                if(prefs.getUid().matches(memberApiKey)){
                    if(resumeName.matches("")){
                        btnUploadResume.setVisibility(View.VISIBLE);
                        documentUploadedLayout.setVisibility(View.GONE);
                        btnRemoveDocument.setVisibility(View.GONE);
                    }else{
                        btnUploadResume.setVisibility(View.VISIBLE);
                        documentUploadedLayout.setVisibility(View.VISIBLE);
                        btnRemoveDocument.setVisibility(View.VISIBLE);
                    }
                }



                // Second visitor pass, which also removes the resume divider. The Applicants pass
                // below can still reveal the document layout.
                if(!prefs.getUid().matches(memberApiKey)){
                    btnUploadResume.setVisibility(View.GONE);
                    documentUploadedLayout.setVisibility(View.GONE);
                    btnRemoveDocument.setVisibility(View.GONE);
                    resumeDivider.setVisibility(View.GONE);
                }


                // For example, a visitor opened from Applicants whose member has resume_name set
                // ends with the document layout visible and both buttons hidden, because this
                // check runs after the visitor pass that hid everything.
                if(fromScreen.matches("Applicants") && !prefs.getUid().matches(memberApiKey)){
                    if(!resumeName.matches("")) {
                        documentUploadedLayout.setVisibility(View.VISIBLE);
                        btnUploadResume.setVisibility(View.GONE);
                        btnRemoveDocument.setVisibility(View.GONE);
                    }
                }
                // The registration number itself never reaches this view. Any non-blank number
                // shows a fixed mask text, and a blank one hides both the value and its label.
                if (regNo.trim().length() > 0) {
                    tvRegistrationNo.setText("xxxxxxxx");
                    tvRegistrationNo.setVisibility(View.VISIBLE);
                    tvRegNo.setVisibility(View.VISIBLE);
                } else {
                    tvRegistrationNo.setVisibility(View.GONE);
                    tvRegNo.setVisibility(View.GONE);
                }

                // A blank certificate path hides the image view instead of asking Glide to load
                // nothing.
                if (regCertificate.trim().matches("")) {
                    imageViewCertificate.setVisibility(View.GONE);
                } else {
                    imageViewCertificate.setVisibility(View.VISIBLE);
                    MyHelper.glideImage(getActivity(), imageViewCertificate, regCertificate);
                }

                // The Not Specified placeholder goes in as a hint, so skillsTv's text stays empty.
                // showSkillsDialog later prefills its field from that text.
                if (skills.matches("Not Specified")) {
                    skillsTv.setHint(skills);
                } else {
                    skillsTv.setText(skills);
                }
                userNameTv.setText(capitalizeWords(fullName));
                // Only the owner's own name and picture are cached in preferences, and the follow
                // button is hidden on one's own profile.
                if(prefs.getUid().matches(memberApiKey)){
                    prefs.setUserNameAndPic(fullName, profilePicUrl);
                    addFriendBtn.setVisibility(View.GONE);
                }
                dobTv.setText(dob);
                profileGender.setText(gender);
                // The No Summary placeholder hides the whole summary block instead of printing the
                // placeholder.
                if (summary.matches("No Summary")) {
                    summaryTitle.setVisibility(View.GONE);
                    profileDescription.setVisibility(View.GONE);
                } else {
                    summaryTitle.setVisibility(View.VISIBLE);
                    profileDescription.setVisibility(View.VISIBLE);
                    profileDescription.setText(helper.capitalize(summary));
                }
                mobilenoTv.setText(mobileNo);
                emailId.setText(mailId);
                // Each section builder throws away the previous list and adapter, so running
                // parseProfile again after an edit rebuilds every section from the server's copy.
                // setupMemberships also closes the progress dialog, before the recommendation and
                // other-experience sections are built.
                JSONArray educationArray = object.getJSONArray("education");
                setupEducation(educationArray);
                experienceArray = object.getJSONArray("experience");
                setupExperience(experienceArray);
                JSONArray certificationArray = object.getJSONArray("certifications");
                setupCertifications(certificationArray);
                JSONArray publicationArray = object.getJSONArray("publications");
                setupPublications(publicationArray);
                JSONArray awardArray = object.getJSONArray("awards");
                setupAwards(awardArray);
                JSONArray membershipArray = object.getJSONArray("memberships");
                setupMemberships(membershipArray);
                JSONArray recommendationArray = object.getJSONArray("recommendations");
                setupRecommendations(recommendationArray);
                JSONArray otherExperienceArray = object.getJSONArray("other_experience");
                setupOtherExperience(otherExperienceArray);

                // Academicians and PG students see a department; UG students see their year of
                // study instead. The year maps 1 to 4 to ordinal names and 5 to Internship. Any
                // other current_year value leaves currentYearValue with whatever text it already
                // had.
                if(role.matches("Academician") || studentType.matches("PG")){
                    areaOfSpeciality.setVisibility(View.VISIBLE);
                    areaOfSpecialityTv.setVisibility(View.VISIBLE);
                    areaOfSpeciality.setText(object.getString("department"));
                    currentYearTv.setVisibility(View.GONE);
                    currentYearValue.setVisibility(View.GONE);
                }
                // The UG check runs after the department check. If both conditions ever held, the
                // UG layout would win because it runs last.
                if(studentType.matches("UG")){
                    areaOfSpeciality.setVisibility(View.GONE);
                    areaOfSpecialityTv.setVisibility(View.GONE);
                    currentYearTv.setVisibility(View.VISIBLE);
                    currentYearValue.setVisibility(View.VISIBLE);
                    String currentYear = object.getString("current_year");
                    switch (currentYear){
                        case "1":
                            currentYearValue.setText("First Year");
                            break;
                        case "2":
                            currentYearValue.setText("Second Year");
                            break;
                        case "3":
                            currentYearValue.setText("Third Year");
                            break;
                        case "4":
                            currentYearValue.setText("Fourth Year");
                            break;
                        case "5":
                            currentYearValue.setText("Internship");
                            break;
                    }
                }
                // Students get no experience sections at all. Dental Practitioners keep only the
                // other-experience section, relabelled as Experience.
                if(role.matches("Student")){
                    experienceTV.setVisibility(View.GONE);
                    imgAddExperienceFields.setVisibility(View.GONE);
                    experienceDivider.setVisibility(View.GONE);
                    experienceRecycler.setVisibility(View.GONE);

                    otherExperienceTV.setVisibility(View.GONE);
                    imgAddOtherExperienceFields.setVisibility(View.GONE);
                    otherExperienceDivider.setVisibility(View.GONE);
                    otherExperienceRecycler.setVisibility(View.GONE);
                }
                // Only the title text changes for practitioners; their other-experience list, its
                // icon and its divider keep the visibility set earlier.
                if(role.matches("Dental Practitioner")){
                    otherExperienceTV.setText("Experience");
                    experienceTV.setVisibility(View.GONE);
                    imgAddExperienceFields.setVisibility(View.GONE);
                    experienceDivider.setVisibility(View.GONE);
                    experienceRecycler.setVisibility(View.GONE);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        progressDialog.dismiss();
    }

    /**
     * Posts an add or a delete of the resume as a JSON body. It is called from the background
     * thread of processPickedDocument, so the progress dialog is shown through runOnUiThread.
     * Volley delivers the response and error callbacks on the main thread, so they touch views
     * directly.
     */
    private void postResume(String value) {
        getActivity().runOnUiThread(()-> progressDialog.show());

        JSONObject postDoc = new JSONObject();
        addResumeParams(postDoc, value);
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(
                com.android.volley.Request.Method.POST,
                "https://www.app.example/apis/index/add_resume",
                postDoc, response -> {
            Log.d(tag, "Resume Response: " + response);
            handleResumeResponse(response);
        }, error -> {
            //on error
            progressDialog.dismiss();
            Toast.makeText(getActivity(), "some error occured..." + error, Toast.LENGTH_LONG).show();
        }) {
            // The Authorization header carries the signed-in uid, not memberApiKey, which is what
            // ties the upload to the viewer's own account.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", prefs.getUid());
                Log.d(tag, "header value for post feed" + headers.keySet());
                return headers;
            }
        };
        // With zero retries, Volley sends the POST once and does not resend it after a slow or
        // failed attempt, so the same file is not posted twice.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonObjectRequest);
    }

    /**
     * Shows exactly one of the four shaped picture views for the four known roles and loads the
     * picture into it. For any other role, all four keep their layout visibility and no picture is
     * loaded. A URL that is empty, or that is exactly the uploads folder with no file name, gets
     * the built-in placeholder image instead.
     */
    private void initResources() {
        Log.d(tag,"role value in init--"+role);
        if(role.matches("Student")){
            Log.d(tag,"inside student");
            ivProfilePictureCircular.setVisibility(View.VISIBLE);
            ivProfilePictureRounded.setVisibility(View.GONE);
            ivProfilePictureHexagon.setVisibility(View.GONE);
            ivProfilePictureOctagon.setVisibility(View.GONE);
            ivProfilePictureCircular.setOnClickListener(new MyOnClick());
            // The second pattern is a regular expression: its escaped slashes match literal
            // slashes and its dots match any character, and matches needs the whole URL to fit the
            // pattern.
            if (!profilePicUrl.matches("") && !profilePicUrl.matches("https:\\/\\/app.example\\/uploads\\/"))
                MyHelper.glideImage(getActivity(), profilePicUrl, ivProfilePictureCircular);
            else
                ivProfilePictureCircular.setImageResource(R.drawable.images);
        }
        else if(role.matches("Academician")){
            Log.d(tag,"inside Academician");
            ivProfilePictureCircular.setVisibility(View.GONE);
            ivProfilePictureRounded.setVisibility(View.GONE);
            ivProfilePictureHexagon.setVisibility(View.VISIBLE);
            ivProfilePictureOctagon.setVisibility(View.GONE);
            // A tap opens a one-image viewer at index 0 with downloading hidden. With no URL, a
            // toast is shown instead. The octagon and rounded frames repeat the same handler, and
            // MyOnClick does the same for the circle.
            ivProfilePictureHexagon.setOnClickListener(v->{
                Log.d(tag,"inside onClick");
                if (!profilePicUrl.matches("")) {
                    List<PreviewFile> fileList = new ArrayList<>();
                    fileList.add(new PreviewFile(profilePicUrl, ""));
                    Intent intent = new Intent(getActivity(), ImageViewerActivity.class);
                    intent.putExtra(ImageViewerActivity.IMAGE_LIST, (Serializable) fileList);
                    intent.putExtra(ImageViewerActivity.CURRENT_ITEM, 0);
                    intent.putExtra(ImageViewerActivity.HIDE_DOWNLOAD, "1");
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "No image found", Toast.LENGTH_LONG).show();
                }
            });
            if (!profilePicUrl.matches("") && !profilePicUrl.matches("https:\\/\\/app.example\\/uploads\\/"))
                MyHelper.glideImage(getActivity(), profilePicUrl, ivProfilePictureHexagon);
            else
                ivProfilePictureHexagon.setImageResource(R.drawable.images);
        }
        else if(role.matches("Dental Associate")){
            Log.d(tag,"inside Dental Associate");
            ivProfilePictureCircular.setVisibility(View.GONE);
            ivProfilePictureRounded.setVisibility(View.GONE);
            ivProfilePictureHexagon.setVisibility(View.GONE);
            ivProfilePictureOctagon.setVisibility(View.VISIBLE);
            ivProfilePictureOctagon.setOnClickListener(v->{
                if (!profilePicUrl.matches("")) {
                    List<PreviewFile> fileList = new ArrayList<>();
                    fileList.add(new PreviewFile(profilePicUrl, ""));
                    Intent intent = new Intent(getActivity(), ImageViewerActivity.class);
                    intent.putExtra(ImageViewerActivity.IMAGE_LIST, (Serializable) fileList);
                    intent.putExtra(ImageViewerActivity.CURRENT_ITEM, 0);
                    intent.putExtra(ImageViewerActivity.HIDE_DOWNLOAD, "1");
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "No image found", Toast.LENGTH_LONG).show();
                }
            });
            if (!profilePicUrl.matches("") && !profilePicUrl.matches("https:\\/\\/app.example\\/uploads\\/"))
                MyHelper.glideImage(getActivity(), profilePicUrl, ivProfilePictureOctagon);
            else
                ivProfilePictureOctagon.setImageResource(R.drawable.images);
        }
        else if(role.matches("Dental Practitioner")){
            Log.d(tag,"inside Dental Practitioner");
            ivProfilePictureCircular.setVisibility(View.GONE);
            ivProfilePictureRounded.setVisibility(View.VISIBLE);
            ivProfilePictureHexagon.setVisibility(View.GONE);
            ivProfilePictureOctagon.setVisibility(View.GONE);
            ivProfilePictureRounded.setOnClickListener(v -> {
                if (!profilePicUrl.matches("")) {
                    List<PreviewFile> fileList = new ArrayList<>();
                    fileList.add(new PreviewFile(profilePicUrl, ""));
                    Intent intent = new Intent(getActivity(), ImageViewerActivity.class);
                    intent.putExtra(ImageViewerActivity.IMAGE_LIST, (Serializable) fileList);
                    intent.putExtra(ImageViewerActivity.CURRENT_ITEM, 0);
                    intent.putExtra(ImageViewerActivity.HIDE_DOWNLOAD, "1");
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "No image found", Toast.LENGTH_LONG).show();
                }
            });
            Log.d(tag,"inside Dental Practitioner--"+profilePicUrl);
            if (!profilePicUrl.matches("") && !profilePicUrl.matches("https:\\/\\/app.example\\/uploads\\/"))
                MyHelper.glideImage(getActivity(), profilePicUrl, ivProfilePictureRounded);
            else
                ivProfilePictureRounded.setImageResource(R.drawable.images);
        }

    }

    /**
     * Bound by ButterKnife to the follow button. Unverified accounts are stopped before any
     * request is made. The button's label picks the action: the follow string sends a request, and
     * any other label unfriends. The button is disabled first so a second tap cannot send a
     * duplicate request, and each reply path of unfriend re-enables it.
     */
    @OnClick(R.id.add_friend_button)
    public void addFriendButtonClick(){
        Log.d(tag,"add friend button clicked in profile");
        if(prefs.getKeyVerificationStatus().matches("not_verified")){
            Toast.makeText(getActivity(), "Your account is not verified yet!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The comparison uses the translated follow string, so the label set by
        // handleFriendRequest and unfriend must keep coming from the same string resources.
        if(addFriendBtn.getText().toString().matches(getString(R.string.follow))){
            addFriendBtn.setEnabled(false);
            sendFriendRequest();
        }
        else {
            addFriendBtn.setEnabled(false);
            unfriend();
        }
    }

    /**
     * Tapping a section title toggles its list between VISIBLE and GONE; a list that is INVISIBLE
     * is left as it is. The same pattern repeats for the sections below, and the membership toggle
     * also switches its divider.
     */
    @OnClick(R.id.education_tv)
    public void educationSessionClick(){
        if(educationRecycler.getVisibility()==View.VISIBLE){
            educationRecycler.setVisibility(View.GONE);
        }
        else if(educationRecycler.getVisibility()==View.GONE){
            educationRecycler.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.experience_tv)
    public void experienceSessionClick(){
        if(experienceRecycler.getVisibility()==View.VISIBLE){
            experienceRecycler.setVisibility(View.GONE);
        }
        else if(experienceRecycler.getVisibility()==View.GONE){
            experienceRecycler.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.publication_and_presentation)
    public void publicationTvClick(){
        if(publicationRecycler.getVisibility()==View.VISIBLE){
            publicationRecycler.setVisibility(View.GONE);
        }
        else if(publicationRecycler.getVisibility()==View.GONE){
            publicationRecycler.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.certification_and_course_tv)
    public void certificationTvClick(){
        if(certificationsRecycler.getVisibility()==View.VISIBLE){
            certificationsRecycler.setVisibility(View.GONE);
        }
        else if(certificationsRecycler.getVisibility()==View.GONE){
            certificationsRecycler.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.rewards_and_honors_tv)
    public void rewardsTvClick(){
        if(awardsRecycler.getVisibility()==View.VISIBLE){
            awardsRecycler.setVisibility(View.GONE);
        }
        else if(awardsRecycler.getVisibility()==View.GONE){
            awardsRecycler.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.memberships_tv)
    public void membershipTvClick(){
        if(membershipsRecycler.getVisibility()==View.VISIBLE){
            membershipsRecycler.setVisibility(View.GONE);
            membershipDivider.setVisibility(View.GONE);
        }
        else if(membershipsRecycler.getVisibility()==View.GONE){
            membershipsRecycler.setVisibility(View.VISIBLE);
            membershipDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends a follow request as form fields. The Authorization header carries the signed-in uid,
     * and friendApiKey names the shown member. A network error toasts and re-enables the button.
     */
    private void sendFriendRequest() {
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://www.app.example/apis/index/request",
                response -> {
            // Only non-null bodies are parsed; handleFriendRequest itself catches malformed JSON.
            if (response != null) {
                Log.d(tag, "response value for adding friend is--->>>" + response);
                handleFriendRequest(response);
            }
        }, error -> {
            Log.d(tag, "some error occured..please try again later..");
            Toast.makeText(getActivity(), "some error occured..." + error, Toast.LENGTH_LONG).show();
            addFriendBtn.setEnabled(true);
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", prefs.getUid());
                Log.d(tag, "header value add friend" + params.keySet());
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("friendApiKey", memberApiKey);
                Log.d(tag, "params value for add friend api call-->" + params.keySet());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "jsonObjectRequest");
    }

    /**
     * Builds a fresh, non-cancellable dialog for adding an other-experience entry. Its two date
     * fields replace otherFromDate and otherToDate, so the shared date listeners write into this
     * dialog.
     */
    private void showOtherExperienceDialog() {
        Dialog experienceDialog = new Dialog(Objects.requireNonNull(getActivity()));
        experienceDialog.setContentView(R.layout.other_experience_dialog);
        experienceDialog.setCancelable(false);
        Objects.requireNonNull(experienceDialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        EditText etTitle = experienceDialog.findViewById(R.id.et_title);
        EditText dialogDegree = experienceDialog.findViewById(R.id.dialog_degree);
        EditText dialogLocation = experienceDialog.findViewById(R.id.dialog_location);
        otherFromDate = experienceDialog.findViewById(R.id.dialog_from_date);
        otherToDate = experienceDialog.findViewById(R.id.dialog_to_date);
        EditText dialogDesignation = experienceDialog.findViewById(R.id.et_designation);
        EditText dialogDescription = experienceDialog.findViewById(R.id.dialog_description);
        ProgressBar progressBar = experienceDialog.findViewById(R.id.progress_bar);
        Button btnCancel = experienceDialog.findViewById(R.id.btn_cancel);
        Button btnAdd = experienceDialog.findViewById(R.id.btn_add);
        // The start picker opens on today but cannot go past otherToCal. That calendar is created
        // with the fragment and never reset, so until an end date is picked the limit is roughly
        // the moment the fragment was made; after that it is the last end date chosen in any such
        // dialog.
        otherFromDate.setOnClickListener(v -> {
            final Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dialog = new DatePickerDialog(Objects.requireNonNull(getActivity()),
                    otherFromListener, year, month, day);
            dialog.getDatePicker().setMaxDate(otherToCal.getTimeInMillis());
            dialog.show();
        });
        // With no start date yet, the end picker is capped at today. Once a start exists, it is
        // floored at otherFromCal instead and has no upper cap.
        otherToDate.setOnClickListener(v -> {
            final Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dialog = new DatePickerDialog(Objects.requireNonNull(getActivity()),
                    otherToListener, year, month, day);
            if (otherFromDate.getText().toString().trim().length() <= 0) {
                dialog.getDatePicker().setMaxDate(new Date().getTime());
            } else {
                dialog.getDatePicker().setMinDate(otherFromCal.getTimeInMillis());
            }
            dialog.show();
        });
        // Every check runs before the flag is read, so each empty field gets its Required error in
        // a single tap. The end date is the one field that is not checked. Each failing check
        // hides the spinner and re-enables the button that the first line disabled.
        btnAdd.setOnClickListener(view -> {
            btnAdd.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
            boolean errorFlag = false;
            if (etTitle.getText().toString().trim().matches("")) {
                etTitle.setError("Required");
                progressBar.setVisibility(View.GONE);
                btnAdd.setEnabled(true);
                errorFlag = true;
            }
            if (dialogDegree.getText().toString().trim().matches("")) {
                dialogDegree.setError("Required");
                progressBar.setVisibility(View.GONE);
                btnAdd.setEnabled(true);
                errorFlag = true;
            }
            if (dialogLocation.getText().toString().trim().matches("")) {
                dialogLocation.setError("Required");
                progressBar.setVisibility(View.GONE);
                btnAdd.setEnabled(true);
                errorFlag = true;
            }
            if (otherFromDate.getText().toString().trim().matches("")) {
                otherFromDate.setError("Required");
                progressBar.setVisibility(View.GONE);
                btnAdd.setEnabled(true);
                errorFlag = true;
            }
            if (dialogDesignation.getText().toString().trim().matches("")) {
                dialogDesignation.setError("Required");
                progressBar.setVisibility(View.GONE);
                btnAdd.setEnabled(true);
                errorFlag = true;
            }
            if (dialogDescription.getText().toString().trim().matches("")) {
                dialogDescription.setError("Required");
                progressBar.setVisibility(View.GONE);
                btnAdd.setEnabled(true);
                errorFlag = true;
            }
            // Posts the entry as JSON. When the error field is false, the profile is requested
            // again to rebuild both experience lists, instead of inserting the entry locally. The
            // dialog closes after any reply, including an error reply or unparseable JSON.
            if (!errorFlag) {
                JSONObject params = new JSONObject();
                try {
                    params.put("title", etTitle.getText().toString().trim());
                    params.put("degree", dialogDegree.getText().toString().trim());
                    params.put("location", dialogLocation.getText().toString().trim());
                    params.put("from", otherFromDate.getText().toString().trim());
                    params.put("to", otherToDate.getText().toString().trim());
                    params.put("designation", dialogDesignation.getText().toString().trim());
                    params.put("description", dialogDescription.getText().toString().trim());
                    Log.d(tag, "add other experience params value is--" + params);
                } catch (JSONException e) {
                    progressBar.setVisibility(View.GONE);
                    btnAdd.setEnabled(true);
                    e.printStackTrace();
                }
                RequestQueue queue = AppController.getInstance().getRequestQueue();
                // PostFeedRequest is given this fragment, the method, the target and the JSON
                // body; its reply reaches the lambda below as a value that String.valueOf turns
                // back into text before parsing.
                PostFeedRequest postFeedRequest = new PostFeedRequest(this, Request.Method.POST, "https://www.app.example/apis/index/add_other_experience",
                        params, response -> {
                    Log.d(tag, "add other experience response is--" + response);
                    try {
                        JSONObject object = new JSONObject(String.valueOf(response));
                        if (object.getString("error").matches("false")) {
                            fetchProfileForExperience();
                        }
                        progressBar.setVisibility(View.GONE);
                        btnAdd.setEnabled(true);
                        experienceDialog.cancel();
                    } catch (JSONException e) {
                        progressBar.setVisibility(View.GONE);
                        btnAdd.setEnabled(true);
                        experienceDialog.cancel();
                        e.printStackTrace();
                    }
                }, error -> {
                    progressBar.setVisibility(View.GONE);
                    btnAdd.setEnabled(true);
                    experienceDialog.cancel();
                });
                postFeedRequest.setRetryPolicy(new DefaultRetryPolicy(0, 0, DefaultRetryPolicy
                        .DEFAULT_BACKOFF_MULT));
                queue.add(postFeedRequest);

            }
        });
        btnCancel.setOnClickListener(v -> experienceDialog.cancel());
        experienceDialog.show();
    }

    /**
     * Recommendation form for visitors; setupEditActions wires it up only on someone else's
     * profile. On success, the entry is appended locally using the author name and id from the
     * reply, the typed text and the signed-in uid. The page is then scrolled to its bottom after
     * the next layout pass.
     */
    private void showRecommendationDialog() {
        Dialog recommendationDialog = new Dialog(getActivity());
        recommendationDialog.setContentView(R.layout.dialoge_for_skills_and_langauges);
        Objects.requireNonNull(recommendationDialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        EditText edtAddRecommendation = recommendationDialog.findViewById(R.id.edtSkillsLang);
        TextView tvTitle = recommendationDialog.findViewById(R.id.tv_title);
        ProgressBar progressBar = recommendationDialog.findViewById(R.id.progress_bar);

        tvTitle.setText("Recommendation");
        edtAddRecommendation.setHint("Add Recommendation");
        Button btnAddRecommendation = recommendationDialog.findViewById(R.id.btnSubmit);
        btnAddRecommendation.setOnClickListener(v -> {
            boolean addRecommendationErrorFlag = false;
            // Blank input only marks the field, and no request is sent. The progress bar appears
            // only once the input passes this check.
            if (edtAddRecommendation.getText().toString().trim().matches("")) {
                edtAddRecommendation.setError("Required");
                addRecommendationErrorFlag = true;
            }
            Log.d(tag, "recommendation flag value--" + addRecommendationErrorFlag);
            if (!addRecommendationErrorFlag) {
                progressBar.setVisibility(View.VISIBLE);
                AddRecommendationRequest recommendationRequest = new AddRecommendationRequest(this, Request.Method.POST,
                        "https://www.app.example/apis/index/add_recommendation", response -> {
                    Log.d(tag, "the response of add recommendations call is-->> " + response);
                    try {
                        JSONObject object = new JSONObject(response);
                        String error = object.getString("error");
                        // The typed text is read again from the field when the reply arrives; it
                        // is not kept from the moment of sending.
                        if (error.matches("false")) {
                            ProfileRecommendation profileRecommendation = new ProfileRecommendation(object.getString("recommend_by"), edtAddRecommendation.getText().toString().trim(),
                                    object.getString("recommend_id"), prefs.getUid());
                            recommendationList.add(profileRecommendation);
                            recommendationAdapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.GONE);
                            recommendationDialog.dismiss();
                            // post queues the scroll behind the layout that notifyDataSetChanged
                            // triggers, so fullScroll measures the page with the new entry already
                            // in it.
                            profileScrollView.post(() -> profileScrollView.fullScroll(View.FOCUS_DOWN));

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                    }
                }, error -> {
                    progressBar.setVisibility(View.GONE);
                }, edtAddRecommendation);
                AppController.getInstance().addToRequestQueue(recommendationRequest, "jsonObjectRequest");
            }
        });
        recommendationDialog.show();
    }

    /**
     * Requests the shown member's friend list: both the Authorization header and the apiKey field
     * carry memberApiKey, not the signed-in uid. onCreateView calls it only when the screen was
     * not opened from Requested.
     */
    private void fetchFriends() {
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://www.app.example/apis/index/friends",
                response -> {
            if (response != null) {
                Log.d(tag, "response value for sync friend chat list is--->>>" + response);
                parseFriends(response);
            }
        }, error -> {
            Log.d(tag, "some error occured..please try again later.." + error);
            Toast.makeText(getActivity(), "some error occured..." + error, Toast.LENGTH_LONG).show();
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", memberApiKey);
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("apiKey", memberApiKey);
                Log.d(tag, "params value for fetch friend chat list-->" + params.keySet());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "jsonObjectRequest");
    }

    /**
     * Loads the full profile of whichever member memberApiKey names; the only identifier sent is
     * the Authorization header. parseProfile or the error callback closes the progress dialog. It
     * runs at start-up and again after basic info, the registration certificate or the resume
     * changes.
     */
    private void fetchProfile() {
        progressDialog.show();
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://www.app.example/apis/index/profile",
                response -> {
            Log.d(tag, "the response of fetch profile call is-->> " + response);
            parseProfile(response);
        }, error -> {
            progressDialog.dismiss();
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", memberApiKey);
                Log.d(tag, "fetch profile headers--" + params.keySet());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "jsonObjectRequest");
    }

    /**
     * Same request as fetchProfile, but the reply goes to handleExperienceResponse, which rebuilds
     * only the two experience lists and leaves the rest of the page alone.
     */
    private void fetchProfileForExperience() {
        progressDialog.show();
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://www.app.example/apis/index/profile",
                response -> {
            Log.d(tag, "the response of fetch profile call is-->> " + response);
            handleExperienceResponse(response);
        }, error -> {
            progressDialog.cancel();
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", memberApiKey);
                Log.d(tag, "fetch profile headers--" + params.keySet());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "jsonObjectRequest");
    }

    /**
     * Key of the profile being shown, read from the activity extras in initArgs. It is compared
     * with the signed-in uid throughout the class to decide between owner and visitor behaviour.
     */
    String memberApiKey = "";

    /**
     * Creates the six date listeners. DatePicker months are zero-based like Calendar.MONTH, so the
     * values pass straight through: picking 5 March sets MONTH to 2, and the field then reads
     * 05/03 followed by the year. The education and experience listeners share fromDateEdit and
     * toDateEdit, which point at whichever dialog was built last.
     */
    private void initDateListeners() {
        eduFromListener = (view, year, monthOfYear, dayOfMonth) -> {
            eduFromCal.set(Calendar.YEAR, year);
            eduFromCal.set(Calendar.MONTH, monthOfYear);
            eduFromCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateEduFromField();
        };
        eduToListener = (view, year, monthOfYear, dayOfMonth) -> {
            eduToCal.set(Calendar.YEAR, year);
            eduToCal.set(Calendar.MONTH, monthOfYear);
            eduToCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateEduToField();
        };

        expFromListener = (view, year, monthOfYear, dayOfMonth) -> {
            expFromCal.set(Calendar.YEAR, year);
            expFromCal.set(Calendar.MONTH, monthOfYear);
            expFromCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateExpFromField();
        };

        expToListener = (view, year, monthOfYear, dayOfMonth) -> {
            expToCal.set(Calendar.YEAR, year);
            expToCal.set(Calendar.MONTH, monthOfYear);
            expToCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateExpToField();
        };
        otherFromListener = (view, year, monthOfYear, dayOfMonth) -> {
            otherFromCal.set(Calendar.YEAR, year);
            otherFromCal.set(Calendar.MONTH, monthOfYear);
            otherFromCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateOtherFromField();
        };
        otherToListener = (view, year, monthOfYear, dayOfMonth) -> {
            otherToCal.set(Calendar.YEAR, year);
            otherToCal.set(Calendar.MONTH, monthOfYear);
            otherToCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateOtherToField();
        };
    }

    /**
     * First pass at owner/visitor controls, made before the profile loads. Visitors lose the add
     * and edit icons and get the recommendation icon. setupEditActions then repeats most of this
     * and attaches the click handlers.
     */
    private void updateEditVisibility() {
        if (!prefs.getUid().matches(memberApiKey)) {
            userBasicInfoEdit.setVisibility(View.GONE);
            imgAddEducationFields.setVisibility(View.GONE);
            imgAddExperienceFields.setVisibility(View.GONE);
            imgAddCertificationFields.setVisibility(View.GONE);
            imgAddPublicationFields.setVisibility(View.GONE);
            imgAddAwardFields.setVisibility(View.GONE);
            imgAddMembershipFields.setVisibility(View.GONE);

            imgAddRegistrationCertifFields.setVisibility(View.GONE);
            imgAddSkillsLangsFields.setVisibility(View.GONE);
            recommendationsEdit.setVisibility(View.VISIBLE);
        } else {
            recommendationsEdit.setVisibility(View.GONE);
        }
    }

    /**
     * Must run before fetchProfile and the owner checks, because it creates prefs and the progress
     * dialog and reads memberApiKey and fromScreen from the host activity's extras. Without
     * extras, both keep their initial values.
     */
    private void initArgs() {
        btnUploadResume.setText("UPLOAD YOUR RESUME");
        prefs = MySharedPreference.getInstance(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading your profile...");

        if (Objects.requireNonNull(getActivity()).getIntent().getExtras() != null) {
            Bundle args = getActivity().getIntent().getExtras();
            memberApiKey = args.getString("memberApiKey");
            args.getString("memberName");
            fromScreen = args.getString("from");
        }
    }

    /**
     * Second owner/visitor pass, and the one that sets editable. Owners get click handlers that
     * open each add dialog in dontFetchData mode, with no item and position 0. Visitors get only
     * the recommendation handler. Volley delivers the profile reply after onCreateView returns, so
     * editable is already set when the section builders copy it into their entries.
     */
    private void setupEditActions() {
        if (!prefs.getUid().matches(memberApiKey)) {
            editable = 0;
            imgAddEducationFields.setVisibility(View.GONE);
            imgAddExperienceFields.setVisibility(View.GONE);
            imgAddOtherExperienceFields.setVisibility(View.GONE);
            imgAddCertificationFields.setVisibility(View.GONE);
            imgAddPublicationFields.setVisibility(View.GONE);
            imgAddAwardFields.setVisibility(View.GONE);
            imgAddRegistrationCertifFields.setVisibility(View.GONE);
            imgAddSkillsLangsFields.setVisibility(View.GONE);
            btnUploadResume.setVisibility(View.GONE);
            recommendationsEdit.setVisibility(View.VISIBLE);
            recommendationsEdit.setOnClickListener(v -> showRecommendationDialog());
        } else {
            editable = 1;
            imgAddEducationFields.setOnClickListener(v -> showEducationDialog(getActivity(), "dontFetchData", null, "", 0));
            imgAddExperienceFields.setOnClickListener(v -> showExperienceDialog(getActivity(), "dontFetchData", null, "", 0));
            imgAddOtherExperienceFields.setOnClickListener(v -> showOtherExperienceDialog());
            imgAddCertificationFields.setOnClickListener(v->showCertificationDialog(getActivity(),"dontFetchData",null,"",0));
            imgAddPublicationFields.setOnClickListener(v->showPublicationDialog(getActivity(),"dontFetchData",null,"",0));
            imgAddAwardFields.setOnClickListener(v->showAwardDialog(getActivity(),"dontFetchData",null,"",0));
            imgAddMembershipFields.setOnClickListener(v->showMembershipDialog(getActivity(),"dontFetchData",null,"",0));
            imgAddRegistrationCertifFields.setOnClickListener(v->openRegistrationCertificate(getActivity(),"dontFetchData"));
            imgAddSkillsLangsFields.setOnClickListener(v->showSkillsDialog(getActivity(),"dontFetchData"));
            // The resume button first asks Dexter for storage read and write permission and hands
            // the outcome to FilePickerPermissionListener, which receives this fragment.
            btnUploadResume.setOnClickListener(v ->
                    Dexter.withActivity(getActivity())
                            .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .withListener(new FilePickerPermissionListener(this)).check());
        }
    }

    /**
     * Unfollows the shown member, sending a JSON body that names both keys. It does nothing when
     * the fragment has no activity. On success the follow label comes back; the other paths
     * re-enable the button, and server or network errors also show a toast.
     */
    private void unfriend() {
        if (getActivity() == null)
            return;
        JSONObject params = new JSONObject();
        try {
            params.put("api_key", prefs.getUid());
            params.put("unfriend_api_key", memberApiKey);
        } catch (Exception er) {
            er.printStackTrace();
            addFriendBtn.setEnabled(true);
        }
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST,
                "https://www.app.example/apis/index/unfriend", params, response -> {
            try {
                JSONObject object = new JSONObject(String.valueOf(response));
                String error = object.getString("error");
                // Restoring the follow string here is what makes the next tap in
                // addFriendButtonClick send a new request instead of another unfollow.
                if (error.equals("false")) {
                    addFriendBtn.setEnabled(true);
                    addFriendBtn.setText(getString(R.string.follow));
                } else {
                    addFriendBtn.setEnabled(true);
                    Toast.makeText(getActivity(), "Some error occured..", Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                addFriendBtn.setEnabled(true);
            }
        }, error -> {
            error.printStackTrace();
            addFriendBtn.setEnabled(true);
            Toast.makeText(getActivity(), "Some error occured when posting the feed..",
                    Toast.LENGTH_LONG).show();
        }) {


            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json");
                params.put("Authorization", prefs.getUid());
                Log.d(tag, "header value for un friend api is--" + params.keySet());
                return params;
            }
        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(postRequest);
    }

    /**
     * Experience version of the date formatting. It shares fromDateEdit with the education dialog,
     * so it writes into whichever of the two dialogs was built last.
     */
    private void updateExpFromField() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy", Locale.US);
        fromDateEdit.setText(sdf.format(expFromCal.getTime()));
    }

    /**
     * Writes the experience end date from expToCal, the calendar that lives as long as the
     * fragment, into the shared end-date field.
     */
    private void updateExpToField() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy", Locale.US);
        toDateEdit.setText(sdf.format(expToCal.getTime()));
    }

    /**
     * Writes the education end date into the shared toDateEdit, using the dd/MM/yy pattern of the
     * other helpers.
     */
    private void updateEduToField() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy", Locale.US);
        toDateEdit.setText(sdf.format(eduToCal.getTime()));
    }

    /**
     * Replaced by fresh instances each time the education dialog opens (eduFromCal also when the
     * experience dialog opens), so picks from an earlier dialog do not limit a new dialog's
     * pickers.
     */
    private Calendar eduFromCal = Calendar.getInstance();
    private Calendar eduToCal = Calendar.getInstance();

    /**
     * The experience dialog resets expFromCal; the other-experience pair is never reset, so its
     * limits carry over from one dialog to the next.
     */
    private Calendar expFromCal = Calendar.getInstance();
    private Calendar otherFromCal = Calendar.getInstance(), otherToCal = Calendar.getInstance();

    /**
     * Kept apart from fullName so userBasicInfoEdit can pass the two names to the editor
     * separately.
     */
    private String firstName = "";
    private String lastName = "";
    /**
     * Which screen opened this one, taken from the from extra. Requested locks the follow button,
     * and Applicants lets visitors see an uploaded resume.
     */
    private String fromScreen = "";

    /**
     * Public and taking a View, so it has the shape of a click handler. It closes the shared
     * profileDialog.
     */
    public void dismissDialog(View v) {
        profileDialog.dismiss();
    }

    /**
     * Adapters pass deleteItem to remove an entry; any other action, such as fetchData, reopens
     * the matching dialog filled from the entry. The same split repeats for certifications,
     * publications, awards and memberships. The experience overload has no delete branch and
     * always opens the dialog.
     */
    @Override
    public void onItemClick(Context context, String action, EducationHolder entry, String itemId, int position) {
        if(action.matches("deleteItem")){
            //delete the education section now
            deleteField(itemId,"education",position);
        }
        else {
            showEducationDialog(context, action, entry, itemId, position);
        }
    }

    @Override
    public void onItemClick(Context context, String action, ExperienceHolder entry, String itemId, int position) {
        showExperienceDialog(context, action, entry, itemId, position);
    }

    @Override
    public void onItemClick(Context context, String action, CertificationItem item, String itemId, int position) {
        if(action.matches("deleteItem")){
            deleteField(itemId,"certification",position);
        }
        else {
            showCertificationDialog(context, action, item, itemId, position);
        }
    }

    @Override
    public void onItemClick(Context context, String action, ProfilePublication entry, String itemId, int position) {
        if(action.matches("deleteItem")){
            //delete the publication section now
            deleteField(itemId,"publication",position);
        }
        else {
            showPublicationDialog(context, action, entry, itemId, position);
        }
    }

    @Override
    public void onItemClick(Context context, String action, AwardEntry entry, String itemId, int position) {
        if(action.matches("deleteItem")){
            //delete the award section now
            deleteField(itemId,"award",position);
        }
        else {
            showAwardDialog(context, action, entry, itemId, position);
        }
    }

    @Override
    public void onItemClick(Context context, String action, ProfileMembership entry, String itemId, int position) {
        if(action.matches("deleteItem")){
            //delete the membership section now
            deleteField(itemId,"membership",position);
        }
        else {
            showMembershipDialog(context, action, entry, itemId, position);
        }
    }

    /**
     * Picture preview for the circular frame that students get. It behaves the same way as the
     * lambdas attached to the other three shapes.
     */
    class MyOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (!profilePicUrl.matches("")) {
                List<PreviewFile> fileList = new ArrayList<>();
                fileList.add(new PreviewFile(profilePicUrl, ""));
                Intent intent = new Intent(getActivity(), ImageViewerActivity.class);
                intent.putExtra(ImageViewerActivity.IMAGE_LIST, (Serializable) fileList);
                intent.putExtra(ImageViewerActivity.CURRENT_ITEM, 0);
                intent.putExtra(ImageViewerActivity.HIDE_DOWNLOAD, "1");
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), "No image found", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Request code 1 comes back from the basic-info editor and the registration-certificate
     * screen, and reloads the profile. Code 3 comes from the institution picker: the name goes
     * into the open dialog's institution field, the id goes into institutionId, and
     * institutionChanged is set. Code 234 is only logged. A code-3 result without a data intent
     * makes requireNonNull throw.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.d(tag, "on activity result - my profile fragment");
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            fetchProfile();
        }
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            Log.d(tag, "institution on activity result");
            String instName = Objects.requireNonNull(intent).getStringExtra("institutionName");
            institutionId = intent.getStringExtra("institutionId");
            institutionView.setText(instName);
            institutionChanged = true;
            Log.d(tag, "institution name in on activity result is-->" + instName);
        }
        // Code 234 is checked without a result code, so it is logged whether or not the other
        // screen succeeded.
        if(requestCode==234){
            Log.d(tag,"inside document upload - profile fragment-"+intent);
        }
    }

    /**
     * ButterKnife.bind must come first, because initArgs touches btnUploadResume. The calls that
     * follow rely on memberApiKey and the progress dialog existing before any request is queued,
     * and on the reply arriving only after this method returns. The receiver is unregistered
     * before it is registered, so a recreated view never leaves two registrations of the same
     * receiver in place.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.profile_detail_fragment, container, false);
        ButterKnife.bind(this, parentView);
        prefs = MySharedPreference.getInstance(getActivity());
        initArgs();
        initDateListeners();
        updateEditVisibility();
        fetchProfile();
        setupEditActions();
        // fromScreen is read again here. Requested shows a disabled Requested button instead of
        // asking the server about the friendship.
        if (Objects.requireNonNull(getActivity()).getIntent().getExtras() != null) {
            Bundle args = getActivity().getIntent().getExtras();
            fromScreen = args.getString("from");
            if (fromScreen.matches("Requested")) {
                addFriendBtn.setEnabled(false);
                addFriendBtn.setText("Requested");
            } else {
                fetchFriends();
            }
        }
        //document view
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(docReceiver);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(docReceiver, new IntentFilter("docUpload"));
        return parentView;
    }

    /**
     * Removes the resume receiver registered in onCreateView; this is skipped when the fragment is
     * already detached.
     */
    @Override
    public void onDestroy() {
        if (getActivity() != null)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(docReceiver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        Log.d(tag, "inside on pause profile upload");
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.d(tag, "on resume profile details");
        super.onResume();
    }

    /**
     * Asks the server to delete the resume. postResume queues the progress dialog through
     * runOnUiThread, and the show call here runs at once on the main thread; showing an
     * already-visible dialog has no further effect.
     */
    @OnClick(R.id.btn_remove_document)
    public void removeDocument(){
        postResume("delete");
        progressDialog.show();
    }

    /**
     * Opens the document viewer, passing the resume name from the profile reply as its URL extra.
     */
    @OnClick(R.id.document_uploaded_view)
    public void showDocument(){
        Intent intent = new Intent(getActivity(), DocumentViewer.class);
        intent.putExtra("docUrl",resumeName);
        startActivity(intent);
    }

    /**
     * Gathers the displayed basic info and opens the editor with request code 1, so a confirmed
     * edit triggers fetchProfile in onActivityResult. Students send the department text as their
     * designation; others send the role line, which for academicians already holds their
     * designation. Values are read from the views, so placeholder text that is currently displayed
     * is sent as it is.
     */
    @OnClick(R.id.user_basic_info_edit)
    public void userBasicInfoEdit(){
        userNameTv.getText().toString().trim();
        String mobileNo = mobilenoTv.getText().toString().trim();
        String emailIdStr = emailId.getText().toString().trim();
        String dobStr = dobTv.getText().toString().trim();
        String genderStr = profileGender.getText().toString().trim();
        String designation;
        if(role.matches("Student")){
            designation = areaOfSpeciality.getText().toString().trim();
        }else {
            designation = profileRole.getText().toString().trim();
        }
        String currentYear = currentYearValue.getText().toString().trim();
        String summary = profileDescription.getText().toString().trim();
        Intent intent = new Intent(getActivity(),UserBasicInfoEditActivity.class);
        intent.putExtra("firstName",firstName);
        intent.putExtra("lastName",lastName);
        intent.putExtra("mobileNo",mobileNo);
        intent.putExtra("email",emailIdStr);
        intent.putExtra("dob",dobStr);
        intent.putExtra("gender",genderStr);
        intent.putExtra("currentYear",currentYear);
        intent.putExtra("designation",designation);
        intent.putExtra("department",areaOfSpeciality.getText().toString().trim());
        intent.putExtra("description",summary);
        intent.putExtra("ProfileImage",profilePicUrl);
        Log.d(tag,"pic value is .. profile details--"+profilePicUrl);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivityForResult(intent,1);
    }

    /**
     * The spinner order fixes the indexes that showExperienceDialog selects for a stored
     * designation, from Head Of Department at 1 through Lecturer at 5; any change here must be
     * mirrored there. This must run before setSelection, because the spinner needs its adapter
     * first.
     */
    private void setupDesignations(Context mCtx) {
        designations = new ArrayList<>();
        designations.add("Add Designation");
        designations.add("Head Of Department");
        designations.add("Professor");
        designations.add("Associate Professor");
        designations.add("Senior Lecturer");
        designations.add("Lecturer");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mCtx, android.R.layout.simple_spinner_item, designations);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter.notifyDataSetChanged();
        designationSpinner.setAdapter(adapter);
        designationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) view).setTextColor(Color.BLACK);
                Object object = parent.getItemAtPosition(position);
                selectedDesignation = object.toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Looks the entry up by position now, but removes it by identity when the reply arrives. An
     * entry added or removed in the meantime therefore does not change which entry disappears.
     * Only a false error field removes it; a network error does nothing.
     */
    private void deleteField(String field_id,String field_type,int position) {
        final Object item = fieldList(field_type).get(position);
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://www.app.example/apis/index/delete_profile_details",
                response -> {
            Log.d(tag, "the response of delete fields call is-->> " + response);
            try {
                JSONObject object = new JSONObject(response);
                String error = object.getString("error");
                // Removal goes through removeItem with the same field_type string that was sent to
                // the server, so the two must use the same spelling.
                if (error.matches("false")) {
                    removeItem(item,field_type);
                }
            } catch (JSONException e) {
                MyHelper.toast(getActivity(), getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
                e.printStackTrace();
            }
        }, error -> {
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", prefs.getUid());
                Log.d(tag, "edit common fields headers--" + params.keySet());
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("id",field_id);
                params.put("type",field_type);
                Log.d(tag, "params for delete fields " + params);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "jsonObjectRequest");
    }

    /**
     * Any type not listed here falls through to the membership list.
     */
    private List<?> fieldList(String field_type) {
        switch (field_type){
            case "education": return educationList;
            case "experience": return experienceList;
            case "certification": return certificationList;
            case "publication": return publicationList;
            case "award": return awardList;
            default: return membershipList;
        }
    }

    /**
     * A type with no case removes nothing and refreshes no adapter.
     */
    private void removeItem(Object item, String field_type) {
        switch (field_type){
            case "education":
                educationList.remove(item);
                educationAdapter.notifyDataSetChanged();
                break;
            case "experience":
                experienceList.remove(item);
                experienceAdapter.notifyDataSetChanged();
                break;
            case "certification":
                certificationList.remove(item);
                certificationAdapter.notifyDataSetChanged();
                break;
            case "publication":
                publicationList.remove(item);
                publicationAdapter.notifyDataSetChanged();
                break;
            case "award":
                awardList.remove(item);
                awardsAdapter.notifyDataSetChanged();
                break;
            case "membership":
                membershipList.remove(item);
                membershipAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Shared edit request for the four title-and-description sections. field_type is sent to the
     * server and also picks the list that updateItem patches. A network error gives the user no
     * feedback.
     */
    private void editCommonFields(String field_title,String field_description,String field_id,int position,String field_type) {
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://www.app.example/apis/index/edit_common_fields",
                response -> {
            Log.d(tag, "the response of edit common fields call is-->> " + response);
            try {
                JSONObject object = new JSONObject(response);
                String error = object.getString("error");
                // The local list changes only after the server confirms, so a rejected edit leaves
                // the old entry on screen and editDialog open.
                if (error.matches("false")) {
                    updateItem(field_title,field_description,field_id,position,field_type);
                }
            } catch (JSONException e) {
                MyHelper.toast(getActivity(), getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
                e.printStackTrace();
            }
        }, error -> {
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", prefs.getUid());
                Log.d(tag, "edit common fields headers--" + params.keySet());
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("title",field_title);
                params.put("description",field_description);
                params.put("id",field_id);
                params.put("type",field_type);
                Log.d(tag, "params for edit common fields " + params);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "jsonObjectRequest");
    }

    /**
     * Replaces the entry at its old position with a rebuilt one that keeps the current editable
     * flag, then closes editDialog. The Updated toast is shown on every call, including a type
     * that matches no case.
     */
    private void updateItem(String field_title, String field_description, String field_id, int position, String field_type) {
        switch (field_type){
            case "certification":
                certificationList.remove(position);
                certificationList.add(position,new CertificationItem(field_title,field_description,field_id,editable));
                certificationAdapter.notifyDataSetChanged();
                editDialog.cancel();
                break;
            case "publication":
                publicationList.remove(position);
                publicationList.add(position,new ProfilePublication(field_title,field_description,field_id,editable));
                publicationAdapter.notifyDataSetChanged();
                editDialog.cancel();
                break;
            case "awards":
                awardList.remove(position);
                awardList.add(position,new AwardEntry(field_title,field_description,field_id,editable));
                awardsAdapter.notifyDataSetChanged();
                editDialog.cancel();
                break;
            case "memberships":
                membershipList.remove(position);
                membershipList.add(position,new ProfileMembership(field_title,field_description,field_id,editable));
                membershipAdapter.notifyDataSetChanged();
                editDialog.cancel();
                break;
        }
        Toast.makeText(getActivity(), "Updated..", Toast.LENGTH_LONG).show();
    }

    /**
     * Rebuilds the education list from the array. The layout manager is reversed and stacks from
     * the end, so the last array element appears at the top. An entry that throws JSONException is
     * skipped on its own without affecting the others. An empty end date becomes Currently
     * Studying here, the exact text showEducationDialog checks before ticking its checkbox.
     */
    private void setupEducation(JSONArray educationArray) {
        educationList = new ArrayList<>();
        educationAdapter = new ProfileEducationAdapter(getActivity(), educationList);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // The other section builders set up the same reversed, end-stacked layout, so in every
        // section the last element of the array is drawn first.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        educationRecycler.setLayoutManager(layoutManager);
        educationRecycler.setItemAnimator(new DefaultItemAnimator());
        educationRecycler.setAdapter(educationAdapter);
        Log.d(tag,"education recycler - student type value is--"+studentType);

        if(studentType.matches("UG")){
            imgAddEducationFields.setVisibility(View.GONE);
        }
        else if(studentType.matches("PG")){

        }

        Log.d(tag,"education array length--"+educationArray.length());

        for (int i = 0; i < educationArray.length(); i++) {
            try {
                JSONObject currentEducation = educationArray.getJSONObject(i);
                String educationId = currentEducation.getString("education_id");
                String instituteId = currentEducation.getString("institution_id");
                String school = currentEducation.getString("school");
                String degree = currentEducation.getString("degree");
                String field = currentEducation.getString("field");
                String from = currentEducation.getString("from");
                String to = currentEducation.getString("to");
                // The replacement text is stored in the entry itself, and the edit dialog later
                // recognises a current course only by comparing against that exact string.
                if(to.matches("")){
                    to = "Currently Studying here";
                }
                String description = currentEducation.getString("description");
                EducationHolder item = new EducationHolder("", educationId, school, degree, field, from,
                        to, description, editable, instituteId);
                educationList.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Education is capped at three entries: with 3 or more, the add icon hides, and the add
        // reply repeats the check. UG students never see the icon at all.
        if (educationList.size() >= 3) {
            imgAddEducationFields.setVisibility(View.GONE);
        }
        educationAdapter.setOnClick(this);
        educationAdapter.notifyDataSetChanged();
    }

    /**
     * Same rebuild for experience. A work_status of 1 replaces the end date with Currently Working
     * here, which showExperienceDialog matches in order to lock the end-date field.
     */
    private void setupExperience(JSONArray experienceArray) {
        experienceList = new ArrayList<>();
        experienceAdapter = new ProfileExperienceAdapter(getActivity(), experienceList);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        experienceRecycler.setLayoutManager(layoutManager);
        experienceRecycler.setItemAnimator(new DefaultItemAnimator());
        experienceRecycler.setAdapter(experienceAdapter);

        for (int i = 0; i < experienceArray.length(); i++) {
            try {
                JSONObject currentExperience = experienceArray.getJSONObject(i);
                String id = currentExperience.getString("experience_id");
                String instituteName = currentExperience.getString("company");
                String workTitle = currentExperience.getString("title");
                String Location = currentExperience.getString("location");
                String from = currentExperience.getString("from");
                String to = currentExperience.getString("to");
                String degree = currentExperience.getString("degree");
                String work_status = currentExperience.getString("work_status");
                String dept = currentExperience.getString("department");
                String institute_id = currentExperience.getString("institute_id");
                // The comparison is on the text 1; any other status keeps the server's end date,
                // even an empty one.
                if (work_status.matches("1")) {
                    to = "Currently Working here";
                }
                String description = currentExperience.getString("description");
                ExperienceHolder item = new ExperienceHolder("", instituteName, workTitle, Location, from,
                        to, description, id, editable,work_status,degree,dept,institute_id);
                experienceList.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        experienceAdapter.setOnClick(this);
        experienceAdapter.notifyDataSetChanged();
    }

    /**
     * Other-experience entries use keys with an oth_ prefix and get no click callback, so they
     * cannot be edited or deleted from here.
     */
    private void setupOtherExperience(JSONArray otherExperienceArray) {
        otherExperienceList = new ArrayList<>();
        otherExperienceAdapter = new OtherExperienceAdapter(getActivity(), otherExperienceList);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        otherExperienceRecycler.setLayoutManager(layoutManager);
        otherExperienceRecycler.setItemAnimator(new DefaultItemAnimator());
        otherExperienceRecycler.setAdapter(otherExperienceAdapter);
        for (int i = 0; i < otherExperienceArray.length(); i++) {
            try {
                JSONObject jsonObject = otherExperienceArray.getJSONObject(i);
                OtherExperienceModel item = new OtherExperienceModel(
                        jsonObject.getString("oth_experience_id"),
                        jsonObject.getString("oth_title"),
                        jsonObject.getString("oth_degree"),
                        jsonObject.getString("oth_location"),
                        jsonObject.getString("oth_from"),
                        jsonObject.getString("oth_to"),
                        jsonObject.getString("oth_designation"),
                        jsonObject.getString("oth_description"));
                otherExperienceList.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        otherExperienceAdapter.notifyDataSetChanged();
    }

    /**
     * The four title-and-description sections are rebuilt the same way. Their id keys differ
     * (certification_id, publication_id, awards_id, membership_id), and each key must match the
     * server's reply or that entry is skipped.
     */
    private void setupCertifications(JSONArray certificationArray) {
        Log.d(tag, "inside certification recycler");
        certificationList = new ArrayList<>();
        certificationAdapter = new ProfileCertificationAdapter(getActivity(), certificationList);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        certificationsRecycler.setLayoutManager(layoutManager);
        certificationsRecycler.setItemAnimator(new DefaultItemAnimator());
        certificationsRecycler.setAdapter(certificationAdapter);

        for (int i = 0; i < certificationArray.length(); i++) {
            try {
                JSONObject currentCertification = certificationArray.getJSONObject(i);
                String title = currentCertification.getString("title");
                String description = currentCertification.getString("description");
                String certification_id = currentCertification.getString("certification_id");
                CertificationItem item = new CertificationItem(title,description,certification_id,editable);
                certificationList.add(item);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        certificationAdapter.setOnClick(this);
        certificationAdapter.notifyDataSetChanged();
    }

    private void setupPublications(JSONArray publicationArray) {
        publicationList = new ArrayList<>();
        publicationAdapter = new ProfilePublicationsAdapter(getActivity(), publicationList);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        publicationRecycler.setLayoutManager(layoutManager);
        publicationRecycler.setItemAnimator(new DefaultItemAnimator());
        publicationRecycler.setAdapter(publicationAdapter);

        for (int i = 0; i < publicationArray.length(); i++) {
            try {
                JSONObject currentPublication = publicationArray.getJSONObject(i);
                String title = currentPublication.getString("title");
                String description = currentPublication.getString("description");
                String publication_id = currentPublication.getString("publication_id");
                ProfilePublication item = new ProfilePublication(title,description,publication_id,editable);
                publicationList.add(item);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        publicationAdapter.setOnClick(this);
        publicationAdapter.notifyDataSetChanged();
    }

    private void setupAwards(JSONArray awardArray) {
        awardList = new ArrayList<>();
        awardsAdapter = new ProfileAwardsAdapter(getActivity(), awardList);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        awardsRecycler.setLayoutManager(layoutManager);
        awardsRecycler.setItemAnimator(new DefaultItemAnimator());
        awardsRecycler.setAdapter(awardsAdapter);
        for (int i = 0; i < awardArray.length(); i++) {
            try {
                JSONObject currentAward = awardArray.getJSONObject(i);
                String title = currentAward.getString("title");
                String description = currentAward.getString("description");
                String award_id = currentAward.getString("awards_id");
                AwardEntry item = new AwardEntry(title,description,award_id,editable);
                awardList.add(item);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        awardsAdapter.setOnClick(this);
        awardsAdapter.notifyDataSetChanged();
    }

    /**
     * Besides rebuilding memberships, this closes the progress dialog. parseProfile builds the
     * recommendation and other-experience sections after it.
     */
    private void setupMemberships(JSONArray membershipArray) {
        membershipList = new ArrayList<>();
        membershipAdapter = new ProfileMembershipsAdapter(getActivity(),membershipList);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        membershipsRecycler.setLayoutManager(layoutManager);
        membershipsRecycler.setItemAnimator(new DefaultItemAnimator());
        membershipsRecycler.setAdapter(membershipAdapter);
        for (int i = 0; i < membershipArray.length(); i++) {
            try {
                JSONObject currentMembership = membershipArray.getJSONObject(i);
                String title = currentMembership.getString("title");
                String description = currentMembership.getString("description");
                String membership_id = currentMembership.getString("membership_id");
                ProfileMembership item = new ProfileMembership(title,description,membership_id,editable);
                membershipList.add(item);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        membershipAdapter.setOnClick(this);
        membershipAdapter.notifyDataSetChanged();
        progressDialog.dismiss();
    }

    /**
     * The recommendation icon shows only on someone else's profile. Each entry's author is the
     * first and last name joined by a space, and these entries get no click callback.
     */
    private void setupRecommendations(JSONArray recommendationArray) {
        if(prefs.getUid().matches(memberApiKey)){
            recommendationsEdit.setVisibility(View.GONE);
        }
        else {
            recommendationsEdit.setVisibility(View.VISIBLE);
        }
        recommendationList = new ArrayList<>();
        recommendationAdapter = new ProfileRecommendationAdapter(getActivity(), recommendationList);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        recommendationsRecycler.setLayoutManager(layoutManager);
        recommendationsRecycler.setItemAnimator(new DefaultItemAnimator());
        recommendationsRecycler.setAdapter(recommendationAdapter);

        for (int i = 0; i < recommendationArray.length(); i++) {
            try {
                JSONObject currentRecommendation = recommendationArray.getJSONObject(i);
                String recommendBy = currentRecommendation.getString("firstName") + " " +
                        currentRecommendation.getString("lastName");
                String description = currentRecommendation.getString("description");
                String recommendation_id = currentRecommendation.getString("recommendation_id");
                String apiKey = currentRecommendation.getString("api_key");
                ProfileRecommendation item = new ProfileRecommendation(recommendBy,description,recommendation_id,apiKey);
                recommendationList.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        recommendationAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the registration screen with request code 1, passing the trimmed number, the
     * certificate and the current label, which reads Student Id Card for students. A confirmed
     * result reloads the profile.
     */
    private void openRegistrationCertificate(Context mCtx, String action){
        Intent intent = new Intent(getActivity(),RegistrationCertificate.class);
        intent.putExtra("registrationNo",regNo.trim());
        intent.putExtra("registrationCertificate",regCertificate);
        intent.putExtra("idTypeText",tvRegCertificate.getText().toString());
        startActivityForResult(intent,1);
    }

    /**
     * Builds the shared profile_dialog for education. The designation spinner and its label are
     * hidden, and both education calendars are reset to now. action dontFetchData labels the
     * button Add, while fetchData fills the fields from item and labels it Edit; the click handler
     * later chooses between add and edit by that label. Returns at once when the fragment is
     * detached.
     */
    private void showEducationDialog(final Context mCtx, String action, EducationHolder item, String educationId, int position) {
        if (getActivity() == null)
            return;
        profileDialog = new Dialog(getActivity());
        profileDialog.setContentView(R.layout.profile_dialog);
        profileDialog.setCancelable(false);
        Objects.requireNonNull(profileDialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        institutionView = profileDialog.findViewById(R.id.dialog_institute);
        institutionView.setHint("Add Institution");
        eduDegree = profileDialog.findViewById(R.id.dialog_degree);
        eduDegree.setHint("Add Degree");
        eduField = profileDialog.findViewById(R.id.dialog_location);
        eduField.setHint("Add Field");
        fromDateEdit = profileDialog.findViewById(R.id.dialog_from_date);
        toDateEdit = profileDialog.findViewById(R.id.dialog_to_date);
        eduDescription = profileDialog.findViewById(R.id.dialog_description);
        final ProgressBar progressBar = profileDialog.findViewById(R.id.progress_bar);
        eduAddButton = profileDialog.findViewById(R.id.btn_add);
        designationSpinner = profileDialog.findViewById(R.id.dialog_designation);
        designationSpinner.setVisibility(View.GONE);
        TextView tvDesignation = profileDialog.findViewById(R.id.tv_designation);
        tvDesignation.setVisibility(View.GONE);

        eduToCal = Calendar.getInstance();
        eduFromCal = Calendar.getInstance();


        Button btnCancel = profileDialog.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(v -> profileDialog.dismiss());
        currentStatusCheck = profileDialog.findViewById(R.id.checkbox_current_status);
        currentStatusCheck.setText("I currently study here!");
        // Ticking the box hides the end-date field. Validation then skips that field, and the
        // saved entry gets Currently Studying here as its end date.
        currentStatusCheck.setOnCheckedChangeListener((buttonView, isStudying) -> {
            if (isStudying) {
                toDateEdit.setVisibility(View.GONE);
                Toast.makeText(profileDialog.getContext(), "You are currently studying here!", Toast.LENGTH_LONG).show();
            } else {
                toDateEdit.setVisibility(View.VISIBLE);
                Toast.makeText(profileDialog.getContext(), "You unchecked", Toast.LENGTH_LONG).show();
            }
        });
        // Any action other than these two leaves the button with its layout text, so the click
        // handler takes the add path.
        if (action.equals("dontFetchData")) {
            Log.d(tag,"don't fetch the data");
            eduAddButton.setText("Add");
        } else if (action.equals("fetchData")) {
            institutionChanged = false;
            institutionView.setText(item.getSchool());
            eduDegree.setText(item.getDegree());
            eduField.setText(item.getField());
            fromDateEdit.setText(item.getFrom());
            // A stored current-course entry ticks the box, which also fires the listener above and
            // hides the end-date field.
            if (item.getTo().matches("Currently Studying here")) {
                currentStatusCheck.setChecked(true);
                toDateEdit.setVisibility(View.GONE);
            } else {
                toDateEdit.setText(item.getTo());
            }
            eduDescription.setText(item.getDescription());
            toDateEdit.setText(item.getTo());
            eduDescription.setText(item.getDescription());
            eduAddButton.setText("Edit");
        }

        // With the box ticked, the start can be any day up to today. Otherwise it is capped at
        // eduToCal, which stays at the dialog's opening time until an end date is picked.
        fromDateEdit.setOnClickListener(v -> {
            final Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dialog = new DatePickerDialog(mCtx, eduFromListener, year, month, day);
            if (currentStatusCheck.isChecked()) {
                dialog.getDatePicker().setMaxDate(new Date().getTime());
            } else {
                dialog.getDatePicker().setMaxDate(eduToCal.getTimeInMillis());
            }
            dialog.show();
        });

        // Opens the institution picker with code 3. onActivityResult writes its choice into
        // institutionView, which is why the view is kept in a field.
        institutionView.setOnClickListener(v -> startActivityForResult(new Intent(getActivity(),
                ChooseInstitutionActivity.class), 3));
        // With no start date yet, the end is capped at today. After a start is chosen, the end is
        // floored at that start and has no upper cap.
        toDateEdit.setOnClickListener(v -> {
            final Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dialog = new DatePickerDialog(mCtx, eduToListener, year, month, day);
            Log.d(tag, "from calendar value is--" + eduFromCal.getTimeInMillis() + "   " + new Date().getTime());
            if (fromDateEdit.getText().toString().trim().length() <= 0) {
                dialog.getDatePicker().setMaxDate(new Date().getTime());
            } else {
                dialog.getDatePicker().setMinDate(eduFromCal.getTimeInMillis());
            }
            dialog.show();

        });

        // Every check runs before the flag is read, so all empty fields are marked at once. The
        // progress bar is turned on before any check.
        eduAddButton.setOnClickListener(view -> {
            boolean eduErrorFlag = false;
            progressBar.setVisibility(View.VISIBLE);
            if (institutionView.getText().toString().trim().matches("")) {
                institutionView.setError("Required");
                eduErrorFlag = true;
            }
            if (eduDegree.getText().toString().trim().matches("")) {
                eduDegree.setError("Required");
                eduErrorFlag = true;
            }
            if (eduField.getText().toString().trim().matches("")) {
                eduField.setError("Required");
                eduErrorFlag = true;
            }
            if (fromDateEdit.getText().toString().trim().matches("")) {
                fromDateEdit.setError("Required");
                eduErrorFlag = true;
            }

            // The end date is required only while the box is unticked.
            if (!currentStatusCheck.isChecked()) {
                if (toDateEdit.getText().toString().trim().matches("")) {
                    toDateEdit.setError("Required");
                    eduErrorFlag = true;
                }
            }


            if (eduDescription.getText().toString().trim().matches("")) {
                eduDescription.setError("Required");
                eduErrorFlag = true;
            }
            Log.d(tag, "edit button value is--" + eduAddButton.getText().toString());
            // Edit mode: on success, the entry at position is replaced by one rebuilt from the
            // dialog. It keeps the old institution id unless a new one was picked
            // (institutionChanged). A hidden end-date field means the entry is saved as currently
            // studying.
            if (eduAddButton.getText().toString().trim().matches("Edit")) {
                if (!eduErrorFlag) {
                    EducationRequest educationRequest = new EducationRequest(this, Request.Method.POST, "https://www.app.example/apis/index/edit_education", response -> {
                        Log.d(tag, "the response of edit education is-->> " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            String error = object.getString("error");
                            if (error.matches("false")) {
                                educationList.remove(position);
                                // Visibility of the end-date field, not the checkbox, decides
                                // which form is built; the checkbox listener keeps the two in
                                // step.
                                EducationHolder editedItem = toDateEdit.getVisibility() == View.GONE ?
                                         new EducationHolder("", educationId, institutionView.getText().toString().trim(),
                                        eduDegree.getText().toString().trim(), eduField.getText().toString().trim(),
                                        fromDateEdit.getText().toString().trim(), "Currently Studying here",
                                        eduDescription.getText().toString().trim(), 0,institutionChanged ? institutionId : item.getInstitutionId()) :
                                        new EducationHolder("", educationId, institutionView.getText().toString().trim(),
                                        eduDegree.getText().toString().trim(), eduField.getText().toString().trim(),
                                        fromDateEdit.getText().toString().trim(), toDateEdit.getText().toString().trim(),
                                        eduDescription.getText().toString().trim(), 0,institutionChanged ? institutionId : item.getInstitutionId());
                                educationList.add(position, editedItem);
                                educationAdapter.notifyDataSetChanged();
                                progressBar.setVisibility(View.GONE);
                                profileDialog.cancel();
                            }
                        } catch (JSONException e) {
                            MyHelper.toast(mCtx, mCtx.getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
                            e.printStackTrace();
                        }
                    }, error -> {
                    }, item, educationId);
                    AppController.getInstance().addToRequestQueue(educationRequest, "jsonObjectRequest");
                }
            } else {
                // Add mode: the reply's education_id keys the new entry, which is appended to the
                // end of the list and so appears at the top of the reversed list. education_id is
                // read before error is checked, so a reply without it throws and shows the error
                // toast. The institution field is disabled before the dialog closes.
                if (!eduErrorFlag) {
                    AddEducationRequest educationRequest = new AddEducationRequest(this, Request.Method.POST, "https://www.app.example/apis/index/addeducation",
                            response -> {
                        Log.d(tag, "the response of Add education is-->> " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            String error = object.getString("error");
                            String education_id = object.getString("education_id");
                            if (error.matches("false")) {
                                // A new entry always takes institutionId, the last institution
                                // picked through code 3.
                                EducationHolder addedItem = toDateEdit.getVisibility() == View.GONE ? new EducationHolder("", education_id,
                                        institutionView.getText().toString().trim(),
                                        eduDegree.getText().toString().trim(), eduField.getText().toString().trim(),
                                        fromDateEdit.getText().toString().trim(), "Currently Studying here",
                                        eduDescription.getText().toString().trim(), 0,institutionId) :
                                        new EducationHolder("", education_id, institutionView.getText().toString().trim(),
                                        eduDegree.getText().toString().trim(), eduField.getText().toString().trim(),
                                        fromDateEdit.getText().toString().trim(), toDateEdit.getText().toString().trim(),
                                        eduDescription.getText().toString().trim(), 0,institutionId);
                                educationList.add(addedItem);
                                educationAdapter.notifyDataSetChanged();
                                if (educationList.size() >= 3) {
                                    imgAddEducationFields.setVisibility(View.GONE);
                                }
                                progressBar.setVisibility(View.GONE);
                                institutionView.setEnabled(false);
                                profileDialog.cancel();
                            }
                        } catch (JSONException e) {
                            MyHelper.toast(mCtx, mCtx.getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
                            e.printStackTrace();
                        }
                    }, error -> {
                    });
                    AppController.getInstance().addToRequestQueue(educationRequest, "jsonObjectRequest");
                }
            }
        });
        profileDialog.show();
    }

    /**
     * Experience version of showEducationDialog, built on the same layout. The designation spinner
     * is shown and filled first, because the fetchData branch selects an index in it. It
     * re-enables institutionView, which the education add path leaves disabled. A stored end of
     * Currently Working here ticks and locks both the checkbox and the end-date field.
     */
    private void showExperienceDialog(Context mCtx, String action, ExperienceHolder item, String itemId, int position) {
        profileDialog = new Dialog(mCtx);
        profileDialog.setContentView(R.layout.profile_dialog);
        profileDialog.setCancelable(false);
        Objects.requireNonNull(profileDialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        institutionView = profileDialog.findViewById(R.id.dialog_institute);
        institutionView.setHint("Add Institute Name");
        institutionView.setEnabled(true);
        expDegree = profileDialog.findViewById(R.id.dialog_degree);
        expDegree.setHint("Add Degree");
        expLocation = profileDialog.findViewById(R.id.dialog_location);
        expLocation.setHint("Add location");
        fromDateEdit = profileDialog.findViewById(R.id.dialog_from_date);
        toDateEdit = profileDialog.findViewById(R.id.dialog_to_date);
        expDescription = profileDialog.findViewById(R.id.dialog_description);
        final ProgressBar progressBar = profileDialog.findViewById(R.id.progress_bar);
        expAddButton = profileDialog.findViewById(R.id.btn_add);
        TextView tvDesignation = profileDialog.findViewById(R.id.tv_designation);
        tvDesignation.setVisibility(View.VISIBLE);
        designationSpinner = profileDialog.findViewById(R.id.dialog_designation);

        // setupDesignations also replaces selectedDesignation on the first selection callback, so
        // the spinner must be filled before the prefill below picks an index.
        setupDesignations(getActivity());

        expFromCal = Calendar.getInstance();
        eduFromCal = Calendar.getInstance();


        Button btnCancel = profileDialog.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(v -> profileDialog.dismiss());
        currentStatusCheck = profileDialog.findViewById(R.id.checkbox_current_status);
        currentStatusCheck.setText("I currently work here!");
        currentStatusCheck.setOnCheckedChangeListener((buttonView, isWorking) -> {
            if (isWorking) {
                toDateEdit.setVisibility(View.GONE);
                Toast.makeText(profileDialog.getContext(), "You are currently working here!", Toast.LENGTH_LONG).show();
            } else {
                toDateEdit.setVisibility(View.VISIBLE);
                Toast.makeText(profileDialog.getContext(), "You unchecked", Toast.LENGTH_LONG).show();
            }
        });
        if (action.equals("dontFetchData")) {
            expAddButton.setText("Add");
        } else if (action.equals("fetchData")) {
            institutionChanged = false;
            institutionView.setText(item.getCompany());
            expDegree.setText(item.getDegree());
            expLocation.setText(item.getLocation());
            fromDateEdit.setText(item.getFrom());
            if (item.getTo().trim().matches("Currently Working here")) {
                currentStatusCheck.setChecked(true);
                currentStatusCheck.setEnabled(false);
                toDateEdit.setEnabled(false);
            } else {
                toDateEdit.setText(item.getTo());
            }
            expDescription.setText(item.getDescription());
            Log.d(tag, "department value is--" + item.getDepartment());
            // Indexes follow the order in setupDesignations. An unknown designation leaves the
            // spinner on its first entry, the prompt that blocks submitting.
            switch (item.getDesignation().trim()) {
                case "Add Designation":
                    designationSpinner.setSelection(0);
                    break;
                case "Head Of Department":
                    designationSpinner.setSelection(1);
                    break;
                case "Professor":
                    designationSpinner.setSelection(2);
                    break;
                case "Associate Professor":
                    designationSpinner.setSelection(3);
                    break;
                case "Senior Lecturer":
                    designationSpinner.setSelection(4);
                    break;
                case "Lecturer":
                    designationSpinner.setSelection(5);
                    break;
            }
            expAddButton.setText("Edit");
        }

        institutionView.setOnClickListener(v -> startActivityForResult(new Intent(getActivity(),
                ChooseInstitutionActivity.class), 3));
        // Start picker: capped at today while currently working, otherwise at expToCal, which
        // keeps the last end date picked in any experience dialog.
        fromDateEdit.setOnClickListener(v -> {
            final Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dialog = new DatePickerDialog(mCtx, expFromListener, year, month, day);
            if (currentStatusCheck.isChecked()) {
                dialog.getDatePicker().setMaxDate(new Date().getTime());
            } else {
                dialog.getDatePicker().setMaxDate(expToCal.getTimeInMillis());
            }
            dialog.show();
        });

        // The end picker is always capped at today, and it is also floored at expFromCal once a
        // start date exists.
        toDateEdit.setOnClickListener(v -> {
            final Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dialog = new DatePickerDialog(mCtx, expToListener, year, month, day);
            if (fromDateEdit.getText().toString().trim().length() <= 0) {
                dialog.getDatePicker().setMaxDate(new Date().getTime());
            } else {
                dialog.getDatePicker().setMaxDate(new Date().getTime());
                dialog.getDatePicker().setMinDate(expFromCal.getTimeInMillis());
            }
            dialog.show();
        });
        // All checks run, so every missing field is flagged at once. The spinner's prompt entry
        // counts as missing and is reported by a toast, because a spinner has no error text.
        expAddButton.setOnClickListener(view -> {
            boolean submitErrorFlag = false;
            progressBar.setVisibility(View.VISIBLE);
            boolean expErrorFlag = false;
            if (institutionView.getText().toString().trim().matches("")) {
                institutionView.setError("Required");
                progressBar.setVisibility(View.GONE);
                expErrorFlag = true;
            }
            if (expDegree.getText().toString().trim().matches("")) {
                expDegree.setError("Required");
                progressBar.setVisibility(View.GONE);
                expErrorFlag = true;
            }
            if (expLocation.getText().toString().trim().matches("")) {
                expLocation.setError("Required");
                progressBar.setVisibility(View.GONE);
                expErrorFlag = true;
            }
            if (fromDateEdit.getText().toString().trim().matches("")) {
                fromDateEdit.setError("Required");
                progressBar.setVisibility(View.GONE);
                expErrorFlag = true;
            }
            if (!currentStatusCheck.isChecked() && toDateEdit.getText().toString().trim().matches("")) {
                toDateEdit.setError("Required");
                progressBar.setVisibility(View.GONE);
                expErrorFlag = true;
            }
            // The prompt is detected by its text, so renaming the first designation in
            // setupDesignations requires changing this check too.
            if (designationSpinner.getSelectedItem().toString().equals("Add Designation")) {
                Toast.makeText(mCtx, "You must set the designation!", Toast.LENGTH_LONG).show();
                progressBar.setVisibility(View.GONE);
                expErrorFlag = true;

            }
            if (expDescription.getText().toString().trim().matches("")) {
                expDescription.setError("Required");
                progressBar.setVisibility(View.GONE);
                expErrorFlag = true;
            }

            // every check above holds; with the current-status box checked only the end date is not required
            submitErrorFlag = expErrorFlag;

            if (expDescription.getText().toString().trim().matches("")) {
                expDescription.setError("Required");
                progressBar.setVisibility(View.GONE);
                submitErrorFlag = true;
            }


            // Add mode takes its endpoint and request class from the signed-in user's stored role:
            // Dental Associate and Dental Practitioner use one, and every other role uses the
            // academician one. Both reload the experience lists from the server on success instead
            // of inserting the entry locally.
            if (expAddButton.getText().toString().trim().toLowerCase().matches("add")) {
                //if add is clicked
                if(prefs.getRole().equals("Dental Associate") || prefs.getRole().equals("Dental Practitioner")) {
                    if (!submitErrorFlag) {
                        ExperienceRequest experienceRequest = new ExperienceRequest(this, Request.Method.POST, "https://www.app.example/apis/index/addexperience", response -> {
                            Log.d(tag, "the response of add experience  call is-->> " + response);
                            try {
                                JSONObject object = new JSONObject(response);
                                String error = object.getString("error");
                                String exp_id = object.getString("exp_id");
                                if (error.matches("false")) {
                                    fetchProfileForExperience();
                                    progressBar.setVisibility(View.GONE);
                                    profileDialog.cancel();
                                }
                            } catch (JSONException e) {
                                profileDialog.cancel();
                                e.printStackTrace();
                            }
                        }, error -> {
                            profileDialog.cancel();
                            progressBar.setVisibility(View.GONE);
                        });
                        AppController.getInstance().addToRequestQueue(experienceRequest, "jsonObjectRequest");
                    }
                }else{
                    if (!submitErrorFlag) {
                        AddExperienceRequest experienceRequest = new AddExperienceRequest(this, Request.Method.POST, "https://www.app.example/apis/index/add_academician_exp", response -> {
                            Log.d(tag, "the response of add experience call is-->> " + response);
                            try {
                                JSONObject object = new JSONObject(response);
                                String error = object.getString("error");
                                String exp_id = object.getString("exp_id");
                                if (error.matches("false")) {
                                    fetchProfileForExperience();
                                    progressBar.setVisibility(View.GONE);
                                    profileDialog.cancel();
                                }
                            } catch (JSONException e) {
                                MyHelper.toast(mCtx, mCtx.getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
                                e.printStackTrace();
                            }
                        }, error -> {
                            progressBar.setVisibility(View.GONE);
                            profileDialog.cancel();
                        });
                        AppController.getInstance().addToRequestQueue(experienceRequest, "jsonObjectRequest");
                    }
                }
            } else if (expAddButton.getText().toString().trim().matches("Edit")) {
                if (!submitErrorFlag) {
                    EditExperienceRequest experienceRequest = new EditExperienceRequest(this, Request.Method.POST, "https://www.app.example/apis/index/update_academician_exp", response -> {
                        Log.d(tag, "the response of update experience call is-->> " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            String error = object.getString("error");
                            if (error.matches("false")) {
                                fetchProfileForExperience();
                                progressBar.setVisibility(View.GONE);
                                profileDialog.cancel();
                            } else {
                                Toast.makeText(getActivity(), object.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            progressBar.setVisibility(View.GONE);
                            profileDialog.cancel();
                            MyHelper.toast(getActivity(), getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
                            e.printStackTrace();
                        }
                    }, error -> {
                        progressBar.setVisibility(View.GONE);
                        profileDialog.cancel();
                    }, item);
                    AppController.getInstance().addToRequestQueue(experienceRequest, "jsonObjectRequest");
                }
            }
        });
        profileDialog.show();
    }

    /**
     * Certification form on the shared title-and-description layout. Edit mode goes through
     * editCommonFields, which replaces the entry and closes editDialog on success. Add mode posts
     * the fields and appends an entry keyed by the returned certification_id.
     */
    private void showCertificationDialog(Context mCtx, String action, CertificationItem item, String itemId, int position) {
        editDialog = new Dialog(mCtx);
        editDialog.setContentView(R.layout.dialog_edit_other_profile_fields);
        Objects.requireNonNull(editDialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText editTextForTitle = editDialog.findViewById(R.id.other_profile_title);
        editTextForTitle.setHint("Add Certification Name");
        final EditText editTextForSubTitle = editDialog.findViewById(R.id.other_profile_description);
        editTextForSubTitle.setHint("Add Description");
        Button addButton = editDialog.findViewById(R.id.add_btn);
        final ProgressBar progressBar = editDialog.findViewById(R.id.other_fields_add_progress_bar);
        if (action.equals("dontFetchData")) {
            addButton.setText("Add");
        } else if (action.equals("fetchData")) {
            editTextForTitle.setText(item.getTitle());
            editTextForSubTitle.setText(item.getDescription());
            addButton.setText("Edit");
        }
        addButton.setOnClickListener(v -> {
            boolean errorFlag = false;
            progressBar.setVisibility(View.VISIBLE);
            if (editTextForTitle.getText().toString().trim().matches("")) {
                editTextForTitle.setError("Required");
                errorFlag = true;
            }
            if (editTextForSubTitle.getText().toString().trim().matches("")) {
                editTextForSubTitle.setError("Required");
                errorFlag = true;
            }
            // The button label set above, not the action argument, decides between edit and add at
            // click time.
            if (addButton.getText().toString().trim().matches("Edit")) {
                if (!errorFlag) {
                    editCommonFields(editTextForTitle.getText().toString().trim(),editTextForSubTitle.getText().toString().trim(),
                            itemId,position,"certification");
                }
            } else {
                if (!errorFlag) {
                    AddCertificationRequest certificationRequest = new AddCertificationRequest(this, Request.Method.POST, "https://www.app.example/apis/index/addcertifications",
                            response -> {
                        Log.d(tag, "the response of add certification call is-->> " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            String error = object.getString("error");
                            String certification_id = object.getString("certification_id");
                            if (error.matches("false")) {
                                // The new entry is built from the dialog's current text and copies
                                // editable, just like the entries built from the profile reply.
                                CertificationItem addedItem = new CertificationItem(editTextForTitle.getText().toString().trim(),
                                        editTextForSubTitle.getText().toString().trim(), certification_id, editable);
                                certificationList.add(addedItem);
                                certificationAdapter.notifyDataSetChanged();
                                progressBar.setVisibility(View.GONE);
                                editDialog.cancel();
                            }
                        } catch (JSONException e) {
                            MyHelper.toast(getActivity(), getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
                            e.printStackTrace();
                        }
                    }, error -> {
                    }, editTextForTitle, editTextForSubTitle);
                    AppController.getInstance().addToRequestQueue(certificationRequest, "jsonObjectRequest");
                }
            }
        });
        editDialog.show();
    }

    /**
     * Publication form, following the certification flow with the publication type and id. The
     * progress bar is looked up again on every click.
     */
    private void showPublicationDialog(Context mCtx, String action, ProfilePublication item, String itemId, int position) {
        editDialog = new Dialog(mCtx);
        editDialog.setContentView(R.layout.dialog_edit_other_profile_fields);
        Objects.requireNonNull(editDialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText editTextForPublicationTitle = editDialog.findViewById(R.id.other_profile_title);
        editTextForPublicationTitle.setHint("Add Publication Name");
        final EditText editTextForPublicationSubTitle = editDialog.findViewById(R.id.other_profile_description);
        editTextForPublicationSubTitle.setHint("Add Description");
        Button addButton = editDialog.findViewById(R.id.add_btn);
        if (action.equals("dontFetchData")) {
            addButton.setText("Add");
        } else if (action.equals("fetchData")) {
            editTextForPublicationTitle.setText(item.getTitle());
            editTextForPublicationSubTitle.setText(item.getDescription());
            addButton.setText("Edit");
        }
        addButton.setOnClickListener(v -> {
            final ProgressBar progressBar = editDialog.findViewById(R.id.other_fields_add_progress_bar);
            boolean errorFlag = false;
            progressBar.setVisibility(View.VISIBLE);
            if (editTextForPublicationTitle.getText().toString().trim().matches("")) {
                editTextForPublicationTitle.setError("Required");
                errorFlag = true;
            }
            if (editTextForPublicationSubTitle.getText().toString().trim().matches("")) {
                editTextForPublicationSubTitle.setError("Required");
                errorFlag = true;
            }
            if (addButton.getText().toString().trim().matches("Edit")) {
                if (!errorFlag) {
                    editCommonFields(editTextForPublicationTitle.getText().toString().trim(),editTextForPublicationSubTitle.getText().toString().trim(),
                            itemId,position,"publication");
                }
            } else {
                if (!errorFlag) {
                    CertificationFormRequest certificationFormRequest = new CertificationFormRequest(this, Request.Method.POST, "https://www.app.example/apis/index/addpublications", response -> {
                        Log.d(tag, "response of add publication api is--" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            String error = object.getString("error");
                            String publication_id = object.getString("publication_id");
                            if (error.matches("false")) {
                                ProfilePublication addedItem = new ProfilePublication(editTextForPublicationTitle.getText().toString().trim(),
                                        editTextForPublicationSubTitle.getText().toString().trim(), publication_id, editable);
                                publicationList.add(addedItem);
                                publicationAdapter.notifyDataSetChanged();
                                progressBar.setVisibility(View.GONE);
                                editDialog.cancel();
                            }
                        } catch (JSONException e) {
                            MyHelper.toast(getActivity(), getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
                            e.printStackTrace();
                        }
                    }, error -> {
                    }, editTextForPublicationTitle, editTextForPublicationSubTitle);
                    AppController.getInstance().addToRequestQueue(certificationFormRequest, "jsonObjectRequest");
                }
            }
        });
        editDialog.show();
    }

    /**
     * Award form. Edits are sent with the type awards, the spelling updateItem matches for this
     * list.
     */
    private void showAwardDialog(Context mCtx, String action, AwardEntry item, String itemId, int position) {
        editDialog = new Dialog(mCtx);
        editDialog.setContentView(R.layout.dialog_edit_other_profile_fields);
        Objects.requireNonNull(editDialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText editTextForAwardsTitle = editDialog.findViewById(R.id.other_profile_title);
        editTextForAwardsTitle.setHint("Add Awards Name");
        final EditText editTextForAwardsSubTitle = editDialog.findViewById(R.id.other_profile_description);
        editTextForAwardsSubTitle.setHint("Add Description");
        Button addButton = editDialog.findViewById(R.id.add_btn);
        if (action.equals("dontFetchData")) {
            addButton.setText("Add");
        } else if (action.equals("fetchData")) {
            editTextForAwardsTitle.setText(item.getTitle());
            editTextForAwardsSubTitle.setText(item.getDescription());
            addButton.setText("Edit");
        }
        addButton.setOnClickListener(v -> {
            final ProgressBar progressBar = editDialog.findViewById(R.id.other_fields_add_progress_bar);
            boolean errorFlag = false;
            progressBar.setVisibility(View.VISIBLE);
            if (editTextForAwardsTitle.getText().toString().trim().matches("")) {
                editTextForAwardsTitle.setError("Required");
                errorFlag = true;
            }
            if (editTextForAwardsSubTitle.getText().toString().trim().matches("")) {
                editTextForAwardsSubTitle.setError("Required");
                errorFlag = true;
            }
            if (addButton.getText().toString().trim().matches("Edit")) {
                if (!errorFlag) {
                    editCommonFields(editTextForAwardsTitle.getText().toString().trim(),editTextForAwardsSubTitle.getText().toString().trim(),
                            itemId,position,"awards");
                }
            } else {
                if (!errorFlag) {
                    CertificationSubmitRequest certificationSubmitRequest = new CertificationSubmitRequest(this, Request.Method.POST, "https://www.app.example/apis/index/addawards", response -> {
                        Log.d(tag, "response of add awards api is--" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            String error = object.getString("error");
                            String awards_id = object.getString("awards_id");
                            if (error.matches("false")) {
                                AwardEntry addedItem = new AwardEntry(editTextForAwardsTitle.getText().toString().trim(),
                                        editTextForAwardsSubTitle.getText().toString().trim(), awards_id, editable);
                                awardList.add(addedItem);
                                awardsAdapter.notifyDataSetChanged();
                                progressBar.setVisibility(View.GONE);
                                editDialog.cancel();
                            }
                        } catch (JSONException e) {
                            MyHelper.toast(getActivity(), getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
                            e.printStackTrace();
                        }
                        Log.d(tag, "the response of add experience call is-->> " + response);
                    }, error -> {
                    }, editTextForAwardsTitle, editTextForAwardsSubTitle);
                    AppController.getInstance().addToRequestQueue(certificationSubmitRequest, "jsonObjectRequest");
                }
            }
        });
        editDialog.show();
    }

    /**
     * Membership form. Edits are sent with the type memberships and send the title and description
     * untrimmed; an added entry also keeps its title untrimmed.
     */
    private void showMembershipDialog(Context mCtx, String action, ProfileMembership item, String itemId, int position) {
        editDialog = new Dialog(mCtx);
        editDialog.setContentView(R.layout.dialog_edit_other_profile_fields);
        Objects.requireNonNull(editDialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText editTextForMembershipTitle = editDialog.findViewById(R.id.other_profile_title);
        editTextForMembershipTitle.setHint("Add Memberships");
        final EditText editTextForMembershipSubTitle = editDialog.findViewById(R.id.other_profile_description);
        editTextForMembershipSubTitle.setHint("Add Description");
        Button addButton = editDialog.findViewById(R.id.add_btn);

        if (action.equals("dontFetchData")) {
            addButton.setText("Add");
        } else if (action.equals("fetchData")) {
            editTextForMembershipTitle.setText(item.getTitle());
            editTextForMembershipSubTitle.setText(item.getDescription());
            addButton.setText("Edit");
        }
        addButton.setOnClickListener(v -> {
            final ProgressBar progressBar = editDialog.findViewById(R.id.other_fields_add_progress_bar);
            boolean errorFlag = false;
            progressBar.setVisibility(View.VISIBLE);
            if (editTextForMembershipTitle.getText().toString().trim().matches("")) {
                editTextForMembershipTitle.setError("Required");
                errorFlag = true;
            }
            if (editTextForMembershipSubTitle.getText().toString().trim().matches("")) {
                editTextForMembershipSubTitle.setError("Required");
                errorFlag = true;
            }
            if (addButton.getText().toString().trim().matches("Edit")) {
                if (!errorFlag) {
                    editCommonFields(editTextForMembershipTitle.getText().toString(),editTextForMembershipSubTitle.getText().toString(),
                            itemId,position,"memberships");
                }
            } else {
                if (!errorFlag) {
                    CertificationDraftRequest certificationDraftRequest = new CertificationDraftRequest(this, Request.Method.POST, "https://www.app.example/apis/index/addmemberships", response -> {
                        Log.d(tag, "response of add membership api is--" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            String error = object.getString("error");
                            String membership_id = object.getString("membership_id");
                            if (error.matches("false")) {
                                ProfileMembership addedItem = new ProfileMembership(editTextForMembershipTitle.getText().toString(),
                                        editTextForMembershipSubTitle.getText().toString().trim(), membership_id, editable);
                                membershipList.add(addedItem);
                                membershipAdapter.notifyDataSetChanged();
                                progressBar.setVisibility(View.GONE);
                                editDialog.cancel();
                            }
                        } catch (JSONException e) {
                            MyHelper.toast(getActivity(), getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
                            e.printStackTrace();
                        }
                    }, error -> {
                    }, editTextForMembershipTitle, editTextForMembershipSubTitle);
                    AppController.getInstance().addToRequestQueue(certificationDraftRequest, "jsonObjectRequest");
                }
            }
        });
        editDialog.show();
    }

    /**
     * Skills form, reusing the recommendation layout. It prefills with skillsTv's text unless that
     * text is the no-skills placeholder, and it requires a non-blank entry before posting.
     */
    private void showSkillsDialog(final Context mCtx, String fromWhere) {
        editDialog = new Dialog(mCtx);
        editDialog.setContentView(R.layout.dialoge_for_skills_and_langauges);
        Objects.requireNonNull(editDialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText edtAddSkillsAndLanguages = editDialog.findViewById(R.id.edtSkillsLang);
        edtAddSkillsAndLanguages.setHint("Add Skills and languages");
        TextView tvTitle = editDialog.findViewById(R.id.tv_title);
        tvTitle.setText("Skills and languages");
        Button submitButton = editDialog.findViewById(R.id.btnSubmit);
        // The comparison is against the displayed text only; a value that parseProfile put in as a
        // hint leaves the text empty, so the field starts empty.
        if (!skillsTv.getText().toString().trim().equals("No skills and languages added")) {
            edtAddSkillsAndLanguages.setText(skillsTv.getText().toString().trim());
        }
        submitButton.setOnClickListener(v -> {
            boolean editSkillsLangsFlag = false;
            if (edtAddSkillsAndLanguages.getText().toString().trim().matches("")) {
                edtAddSkillsAndLanguages.setError("Required");
                editSkillsLangsFlag = true;
            }
            if (!editSkillsLangsFlag) {
                AddSkillsRequest skillsRequest = new AddSkillsRequest(this, Request.Method.POST, "https://www.app.example/apis/index/skills",
                        response -> {
                    try {
                        JSONObject object = new JSONObject(response);
                        Log.d(tag, " add skills response-->>" + response);
                        String error = object.getString("error");
                        // On success the label shows exactly what was typed, trimmed, without
                        // reloading the profile.
                        if (error.matches("false")) {
                            skillsTv.setText(edtAddSkillsAndLanguages.getText().toString().trim());
                            editDialog.cancel();
                        }
                    } catch (JSONException e) {
                        MyHelper.toast(getActivity(), getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
                        e.printStackTrace();
                    }
                }, error -> {
                }, edtAddSkillsAndLanguages);
                AppController.getInstance().addToRequestQueue(skillsRequest, "jsonObjectRequest");
            }
        });
        editDialog.show();
    }

    /**
     * Reads the resume reply by its exact message text. After an add, isAlive is stored as true,
     * the controls are updated and the profile is reloaded; after a removal, false is stored and
     * the document is hidden. commit writes synchronously. docPrefs is assigned only by
     * parseProfile for the owner, so this needs the owner's profile to have loaded first. Any
     * other message changes nothing.
     */
    private void handleResumeResponse(JSONObject response) {
        try {
            JSONObject object = new JSONObject(String.valueOf(response));
            String error = object.getString("error");
            // Error false with an unknown message falls through both branches silently.
            if(error.equals("false")) {
                if (object.getString("message").equals("Resume Added successfully")) {
                    resumeUploaded = true;
                    if(prefs.getUid().matches(memberApiKey) && resumeUploaded){
                        btnUploadResume.setVisibility(View.GONE);
                        documentUploadedLayout.setVisibility(View.VISIBLE);
                        btnRemoveDocument.setVisibility(View.VISIBLE);
                        docAlive = true;
                        docPrefs.edit().putBoolean("isAlive", docAlive).commit();
                        getActivity().runOnUiThread(() -> progressDialog.dismiss());
                    }

                    // Visitor branch: the document stays visible and both buttons are hidden.
                    if(!prefs.getUid().matches(memberApiKey) && resumeUploaded){
                        btnUploadResume.setVisibility(View.GONE);
                        documentUploadedLayout.setVisibility(View.VISIBLE);
                        btnRemoveDocument.setVisibility(View.GONE);
                        docAlive = true;
                        docPrefs.edit().putBoolean("isAlive", docAlive).commit();
                    }
                    Toast.makeText(getActivity(), "Resume Uploaded Succesfully..!!", Toast.LENGTH_LONG).show();
                    Log.d(tag, "MessagePostFeed" + object.getString("message"));
                    // The reload makes parseProfile apply the new resume_name, and its passes
                    // override the controls that were set just above.
                    fetchProfile();
                } else if (object.getString("message").equals("Resume Removed successfully")) {
                    resumeRemoved = true;
                    if(prefs.getUid().matches(memberApiKey) && resumeRemoved){
                        btnRemoveDocument.setVisibility(View.GONE);
                        btnUploadResume.setVisibility(View.VISIBLE);
                        documentUploadedLayout.setVisibility(View.GONE);
                        docAlive = false;
                        docPrefs.edit().putBoolean("isAlive", docAlive).commit();
                        System.out.println("izzz deleted");
                        getActivity().runOnUiThread(() -> progressDialog.dismiss());
                    }

                    // After a removal, visitors lose the document view along with both buttons.
                    if(!prefs.getUid().matches(memberApiKey) && resumeRemoved){
                        btnRemoveDocument.setVisibility(View.GONE);
                        btnUploadResume.setVisibility(View.GONE);
                        documentUploadedLayout.setVisibility(View.GONE);
                        docAlive = false;
                        docPrefs.edit().putBoolean("isAlive", docAlive).commit();
                    }

                    Toast.makeText(getActivity(), "Resume Deleted!", Toast.LENGTH_LONG).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(tag, "Error" + e);
        }
    }

    /**
     * resume_name from the profile reply. An empty name means no resume as far as the owner's
     * controls are concerned, and showDocument opens it by this value.
     */
    private String resumeName;
    private String fileName;
    private String resumeData = "";

    /**
     * Builds the resume JSON body. For add, the brackets are stripped from the encoded list's
     * toString: a single entry abc prints as [abc] and becomes abc, while two entries would be
     * joined as abc, def. The extension is always pdf, because processPickedDocument lets only
     * .pdf paths through. Delete sends an empty resume and an empty extension. Any other value
     * adds no keys.
     */
    private void addResumeParams(JSONObject params, String value) {
        try {
            if (value.equals("add")) {
                // An empty list posts an empty resume string, keeping the body's shape the same.
                if (encodedDocs.size() > 0) {
                    resumeData = encodedDocs.toString().substring(1, encodedDocs.toString().length() - 1);
                    params.put("resume", resumeData);
                } else {
                    params.put("resume", "");
                }
                params.put("extension", "pdf");
                params.put("status", "add");
            } else if (value.equals("delete")) {
                params.put("resume", "");
                params.put("extension", "");
                params.put("status", "delete");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last known resume state, mirrored into the isAlive preference so the next profile load can
     * read it.
     */
    private boolean docAlive = false;
    //document view
    private SharedPreferences docPrefs;

    /**
     * Runs on a background thread started by docReceiver, so every view change or toast goes
     * through runOnUiThread. It takes the first selected path and requires it to end in exactly
     * .pdf, so cv.PDF is refused, and to be at most 2 MB. It then reads the whole file,
     * Base64-encodes it and calls postResume with add.
     */
    private void processPickedDocument(Intent intent) {
        encodedDocs.clear();
        if (getActivity() != null)
            getActivity().runOnUiThread(()-> progressDialog.show());
        // Only the first selected path is used, and a missing list makes requireNonNull throw.
        ArrayList<String> picked_docs = new ArrayList<>(Objects.requireNonNull(intent.getStringArrayListExtra("SELECTED_DOCS")));
        docPath = picked_docs.get(0);
        String extension = "";
        // A path of four characters or fewer keeps an empty extension and is refused as not being
        // a PDF.
        if(docPath.length()>4) {
            extension = docPath.substring(docPath.length() - 4);
        }
        System.out.println("Last 4 digits: " + extension);
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> System.out.println("doc path nnn: " + docPath));
        }

        // The file name is whatever follows the last slash; a path without a slash leaves fileName
        // as it was.
        int index = docPath.lastIndexOf('/');
        if (index != -1) {
            fileName = docPath.substring(index + 1);
            Log.d(tag, "file name: " + fileName);
        }
        if (extension.equals(".pdf")) {
            File doc_file = null;
            byte[] fileBytes = new byte[0];
            double fileSizeInMB = 0;
            if (docPath != null) {
                doc_file = new File(docPath);
                fileBytes = new byte[(int) doc_file.length()];
                // Size in megabytes: for example, 1,572,864 bytes / 1,048,576 = 1.5, which is
                // accepted, while 3,145,728 bytes gives 3.0 and is refused with a toast.
                fileSizeInMB = doc_file.length() / (1024.0 * 1024);
            } else {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), "File Path is Empty", Toast.LENGTH_SHORT).show());
                }
            }
            // The 2.0 limit is inclusive, so a file of exactly 2,097,152 bytes still passes.
            if (fileSizeInMB <= 2.0) {
                if (doc_file != null) {
                    FileInputStream inputStream = null;
                    try {
                        inputStream = new FileInputStream(doc_file);
                        inputStream.read(fileBytes);
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    System.out.println("File input stream: " + inputStream);
                } else {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), "File is Empty", Toast.LENGTH_SHORT).show());
                    }
                }

                // This stream only copies the bytes read above; the encoding below reads fileBytes
                // directly.
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                try {
                    outputStream.write(fileBytes);
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                System.out.println("byte output stream: " + outputStream);


                System.out.println("encode got hit 1");
                // Base64.DEFAULT inserts a line break every 76 output characters, and those breaks
                // are part of the posted string.
                String encodedString = new String(Base64.encode(fileBytes, Base64.DEFAULT));
                System.out.println("encodedString: " + encodedString);

                System.out.println("encode got hit 2");

                encodedDocs.add(encodedString);
                if (getActivity() != null) {
                    Objects.requireNonNull(getActivity()).runOnUiThread(() -> System.out.println("encodedStringArray: " + encodedDocs));
                }
                // An empty file encodes to an empty string, which is reported with a toast instead
                // of being posted.
                if (!"".equals(encodedDocs.get(0))) {
                    postResume("add");
                } else {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), "Encoded String Array is Empty", Toast.LENGTH_SHORT).show());
                    }
                }
            } else {
                // Oversized and non-PDF picks close the progress dialog shown at the start before
                // they toast.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        progressDialog.dismiss();
                        Toast.makeText(getActivity(), "Max file size is 2 MB only!", Toast.LENGTH_SHORT).show();
                    });
                }
            }
        } else {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), "Not a PDF. Select only PDF files!", Toast.LENGTH_SHORT).show();
                });
            }
        }
    }

}
