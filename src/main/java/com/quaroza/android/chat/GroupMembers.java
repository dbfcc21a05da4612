/*
 * Shows a chat group's members and lets the user manage the group. The member list comes from the
 * server through Volley and is parsed into groupMembers with the admin first; the inner adapter
 * shows that list and can narrow it by a name search. When adminRole is exactly "Admin", the
 * screen also offers renaming, an icon change, adding participants and deleting the group. An icon
 * change runs from the permission check to the picker, then onActivityResult turns the image into
 * PNG bytes and uploads them. Every request sends the stored uid as the Authorization header.
 * Leaving returns the shown name and icon bytes under result code 200.
 */
package com.quaroza.android.chat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupMembers extends AppCompatActivity {
    /*  variable initializations */
    private static final String TAG = GroupMembers.class.getSimpleName();
    // list of group member objects
    private final List<ContactRecord> groupMembers = new ArrayList<>();
    /**
     * Read from the "group_id" extra and sent only as room_id by deleteGroup; the other requests
     * use roomIdCurrent instead.
     */
    private String roomId;
    /**
     * Holds the last name the server accepted: it changes only in handleGroupNameResponse, and a
     * failed rename restores both titles from it.
     */
    private String groupName;
    private MyHelper helper = new MyHelper();
    /**
     * Must be set before any request is queued, because every getHeaders override reads the uid
     * from it when Volley sends the request.
     */
    private MySharedPreference preference;
    @BindView(R.id.tv_title)
    TextView editTextGroupTitle;
    @BindView(R.id.textViewToolbarTitle)
    TextView toolbarTextTitle;
    @BindView(R.id.txtViewParticipantList)
    TextView txtViewGroupCount;
    @BindView(R.id.deleteGroup)
    TextView deleteGroup;
    @BindView(R.id.tvAddParticipant)
    TextView tvAddNewParticipant;
    @BindView(R.id.group_member_list_recycler)
    RecyclerView groupMemberRecyclerView;
    @BindView(R.id.img_group_profile_pic)
    ImageView imageViewGroupProfilePic;
    @BindView(R.id.imagViewPencil)
    ImageView imageViewEditGroupName;
    @BindView(R.id.imagViewPencil_)
    ImageView imageViewEditGroupName_toolbar;
    @BindView(R.id.relLayEditGroup)
    RelativeLayout relativeLayoutEditGroup;
    @BindView(R.id.imagViewChecked)
    ImageView groupNameUpdate;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.group_member_toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Only these two codes mark picker results; any other code, such as 101, falls through to the
     * member-list reload in onActivityResult.
     */
    private int cameraRequestCode = 100;
    private int galleryRequestCode = 10;
    /**
     * Read from the "roomNameChat" extra and sent as groupId by the fetch, rename, icon and remove
     * requests, and also passed on to the add-participant screen.
     */
    private String roomIdCurrent;
    /**
     * Used only by deleteGroup, which shows it as a non-cancelable dialog, so only the response
     * callbacks close it.
     */
    private ProgressDialog progressDialog;
    private GroupMemberListAdapter adapter;
    /**
     * PNG bytes of the last picked image; uploadGroupIcon reads them in getParams when the request
     * is sent, so they must be filled in before the upload is queued.
     */
    private byte[] picBytes;
    private String encodedPic;
    /**
     * Compared with String.matches, which needs the whole string to match, so only exactly "Admin"
     * unlocks the admin controls. The launching intent must supply this extra, because calling
     * matches on a null value throws.
     */
    private String adminRole;
    /**
     * Holds the icon shown before a new pick, so the upload error callback can put it back.
     */
    private Drawable previousIcon;

    /*  dexter third party library helps to determine permission state */
    private void checkCameraAndStoragePermission() {
        Log.d(TAG, "profile image clicked");
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE) // We can configure more than one permission at  a time
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {

                        // The picker opens only when both camera and storage access are granted.
                        if (report.areAllPermissionsGranted()) {

                            showImagePickerOptions();

                        }
                        // This check is separate from the one above, so a denial that is not
                        // permanent opens neither the picker nor the dialog; the user just taps
                        // again.
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            showPermissionDeniedDialog();

                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Lets the system permission prompt go ahead without showing any rationale
                        // of the screen's own.
                        token.continuePermissionRequest();
                    }

                }).check();
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Code 101 is handled in the reload branch of onActivityResult, which runs only if an
        // Intent comes back.
        startActivityForResult(intent, 101);
    }

    private void setClickListeners() {
        // This is called only for admins from readIntentExtras, so for other users a tap on the
        // icon does nothing.
        imageViewGroupProfilePic.setOnClickListener(v -> checkCameraAndStoragePermission());
        deleteGroup.setOnClickListener(v -> confirmDeleteGroup());
    }

    private void setupAppBarListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Tracks which styling is applied, so that the expanded styling is restored once when
            // leaving the collapsed state rather than on every offset change.
            boolean collapsed = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The -1 sentinel makes the total range be read on the first callback only, once
                // the layout has been measured.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // The offset runs from 0 when fully expanded down to minus the range when fully
                // collapsed. With a range of 300, an offset of -300 sums to 0 and applies the
                // collapsed look, while -150 does not.
                if (scrollRange + verticalOffset == 0) {
                    toolbar.setBackgroundResource(R.drawable.ic_toolbar_background);
                    toolbar.setNavigationIcon(R.drawable.ic_back_arrow_black);
                    toolbarTextTitle.setVisibility(View.VISIBLE);
                    collapsingToolbarLayout.setContentScrimResource(R.color.white);
                    // The toolbar pencil appears in the collapsed bar only for the exact "Admin"
                    // role.
                    if (adminRole.matches("Admin")) {
                        imageViewEditGroupName_toolbar.setVisibility(View.VISIBLE);
                    } else {
                        imageViewEditGroupName_toolbar.setVisibility(View.GONE);
                    }
                    collapsed = true;
                } else if (collapsed) {
                    // INVISIBLE keeps the views' layout space, unlike GONE, so the toolbar does
                    // not shift when it expands.
                    imageViewEditGroupName_toolbar.setVisibility(View.INVISIBLE);
                    toolbarTextTitle.setVisibility(View.INVISIBLE);
                    toolbar.setBackgroundColor(0);
                    toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
                    collapsingToolbarLayout.setTitle(" ");
                    collapsingToolbarLayout.setContentScrimResource(R.color.colorPrimary);
                    collapsed = false;
                }
            }
        });
    }

    private void setupRecyclerView() {
        // The adapter receives groupMembers itself, not a copy, so removals and reloads act on the
        // list the adapter is showing.
        adapter = new GroupMemberListAdapter(this, groupMembers);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        groupMemberRecyclerView.setLayoutManager(mLayoutManager);
        groupMemberRecyclerView.setItemAnimator(new DefaultItemAnimator());
        groupMemberRecyclerView.setAdapter(adapter);
    }

    private void setupSearchField() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit and always filters the full groupMembers list, so deleting
                // characters widens the result again.
                filterMembers(s.toString());
            }
        });
    }

    private void setupToolbar() {
        /* setting toolbar as the action bar and display back buttons*/
        setSupportActionBar(toolbar);
        // requireNonNull would throw if there were no action bar, but setSupportActionBar on the
        // line above has just installed the toolbar as one.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Window window = this.getWindow();
        /* change color of status bar*/
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_statusbar_color));
    }

    private void showImagePickerOptions() {
        // Both choices lead to onActivityResult, under cameraRequestCode or galleryRequestCode.
        ImagePickerActivity.showImagePickerOptions(this, new ImagePickerActivity.PickerOptionListener() {
            @Override
            public void onTakeCameraSelected() {
                openCameraPicker();
            }

            @Override
            public void onChooseGallerySelected() {
                openGalleryPicker();
            }
        });
    }

    private void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new
                AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.setPositiveButton(getString(R.string.go_to_settings), (dialog, which) -> {
            dialog.cancel();
            // The dialog is closed first, then the app's system settings page opens, where the
            // permanently denied permission can be granted.
            openAppSettings();
        });
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
        builder.show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed, so it returns the same name and icon result
        // that the back key does.
        onBackPressed();
        return true;
    }

    // send the edited group name to the server
    private void updateGroupName() {
        // gets called after edit dialog positive button is clicked
        sendGroupNameUpdate();

    }

    // adding new participant to group
    @OnClick(R.id.tvAddParticipant)
    public void addParticipant() {
        // only the members other than the admin
        ArrayList<String> userIdListParticipant = new ArrayList<>();
        // With an empty list, the add screen receives an empty id list.
        if (!groupMembers.isEmpty()) {
            for (int i = 0; i < groupMembers.size(); i++) {
                ContactRecord record = groupMembers.get(i);
                // A row whose getMobile value is exactly "admin" is the admin row, and its id is
                // left out of the list.
                if (!record.getMobile().matches("admin")) {
                    userIdListParticipant.add(record.getId());
                }
            }
        }
        Intent intent = new Intent(getApplicationContext(), AddParticipantToGroup.class);
        intent.putExtra("roomParticipant", roomIdCurrent);
        intent.putExtra("groupNameParticipant", groupName);
        intent.putStringArrayListExtra("userIdList", userIdListParticipant);
        // The result arrives under code 101, which reloads the member list if an Intent comes
        // back.
        startActivityForResult(intent, 101);
    }

    // try to delete a group
    public void deleteGroup() {
        preference = MySharedPreference.getInstance(GroupMembers.this);
        final JSONObject params = new JSONObject();
        try {

            progressDialog = new ProgressDialog(GroupMembers.this);
            progressDialog.dismiss();
            // The dialog shown here is indeterminate and not cancelable; the success, failure and
            // parse-error paths all dismiss it.
            progressDialog = ProgressDialog.show(GroupMembers.this, "", "Deleting Group", true, false);

            // The group is named by roomId, taken from the "group_id" extra, not by roomIdCurrent.
            params.put("room_id", roomId);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        String url = "https://www.chatservice.example/apis/index/delete_group";

        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, params,
                response -> {
                    try {
                        // The response is already a JSONObject, and is rebuilt from its string
                        // form before fields are read.
                        JSONObject jsonObject = new JSONObject(String.valueOf(response));

                        // Only an error field of exactly "false" counts as success.
                        if (jsonObject.getString("error").matches("false")) {
                            MyHelper.toast(GroupMembers.this, "Group Deleted Successfully!", Toast.LENGTH_SHORT);
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            // This path skips finishWithResult, so no name or picture extras are
                            // set for the caller.
                            finish();
                        } else {
                            // Any other error value closes the dialog and keeps the screen open,
                            // with no message.
                            if (progressDialog != null) {
                                progressDialog.dismiss();

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d(TAG, "Error" + e);

                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }

                }, error -> {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // Network or server errors also close the dialog before showing the generic error
            // toast.
            MyHelper.toast(GroupMembers.this, getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                preference = MySharedPreference.getInstance(getApplicationContext());
                // The stored uid is sent as the Authorization value with no prefix, the same as in
                // the other requests.
                String innToken = preference.getUid();
                headers.put("Authorization", innToken);
                return headers;
            }


        };


        // The default timeout with 0 retries means the delete is tried only once.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(jsonObjectRequest);
    }


    @OnClick(R.id.imagViewPencil)
    void editTheGroupName() {
        // shows the dialog which helps to edit group name
        showEditNameDialog();
    }

    @OnClick(R.id.imagViewPencil_)
    void editTheGroupNameToolbar() {
        // shows the dialog which helps to edit group name
        showEditNameDialog();
    }

    /*  result obtained from the camera and gallery pickers and the other started activities */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Everything below needs a result Intent; when none comes back, nothing runs, the reload
        // branch included.
        if (data != null) {
            if (requestCode == cameraRequestCode) {
                if (resultCode == RESULT_OK) {
                    // The camera path gets the image Uri from the "path" extra rather than from
                    // getData.
                    Uri uri = Objects.requireNonNull(data).getParcelableExtra("path"); // contains the uri of selected image
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // The scaled copy keeps the source size, so a 1080x1080 bitmap stays
                        // 1080x1080.
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
                        // PNG is lossless, so the quality value of 90 has no effect on the output.
                        scaledBitmap.compress(Bitmap.CompressFormat.PNG, 90, byteArrayOutputStream);
                        picBytes = byteArrayOutputStream.toByteArray();
                        // showSelectedIcon queues the upload, so picBytes has to be assigned
                        // before this call.
                        showSelectedIcon(Objects.requireNonNull(uri).toString());
                    } catch (IOException e) {
                        // If decoding fails, picBytes and the shown icon stay as they were, and no
                        // upload is sent.
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == galleryRequestCode) {
                if (resultCode == RESULT_OK) {

                    try {
                        // A gallery pick returns its Uri through getData.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
                        scaledBitmap.compress(Bitmap.CompressFormat.PNG, 90, byteArrayOutputStream);
                        picBytes = byteArrayOutputStream.toByteArray();
                        showSelectedIcon(Objects.requireNonNull(data.getData()).toString());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // reload the member list
                fetchGroupMembers();
            }
        }
    }

    // back press handler
    @Override
    public void onBackPressed() {
        // send the name of updated group
        finishWithResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_members);
        // Binding must come before any step that touches the annotated views.
        ButterKnife.bind(this);// perform the butter knife binding
        // Assigned before fetchGroupMembers, whose headers read it.
        preference = MySharedPreference.getInstance(this);

        setupToolbar();
        /* retrieve extra data from intent call passed */
        readIntentExtras();
        /* change visibility of toolbar text while collapsing starts happening */
        setupAppBarListener();
        /* helps to get a substring pattern to searchField.*/
        setupSearchField();
        /* setting up of recycler view to which adapter is attached*/
        setupRecyclerView();
        /* sends a request to server according to the session token obtained after login*/
        fetchGroupMembers();
    }

    //  send request to change group Icon
    private void uploadGroupIcon() {
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://www.chatservice.example/apis/index/groupicon",
                response -> {
                    if (response != null) {
                        Log.d(TAG, "the response of change group icon api is-->" + response);
                        // handle the response
                        handleIconResponse(response);
                    }
                }, error -> {
            // A failed upload puts back the icon saved by showSelectedIcon.
            imageViewGroupProfilePic.setImageDrawable(previousIcon);
            MyHelper.toast(getApplicationContext(), getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                String innToken = preference.getUid();
                headers.put("Authorization", innToken);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("groupId", roomIdCurrent);
                // convert picBytes to String for request
                encodedPic = Base64.encodeToString(picBytes, Base64.DEFAULT);
                params.put("pic", encodedPic);
                return params;
            }
        };
        // Access the RequestQueue through your singleton class and add request queue
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "jsonObjectRequest");
    }

    // send request to upload changed group name
    private void sendGroupNameUpdate() {
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://www.chatservice.example/apis/index/groupname",
                response -> {
                    if (response != null) {
                        Log.d(TAG, "the response of  api is-->" + response);
                        handleGroupNameResponse(response);
                    }
                }, error -> {
            // On failure, both titles go back to groupName, which still holds the last name the
            // server accepted.
            editTextGroupTitle.setText(helper.capitalize(groupName));
            toolbarTextTitle.setText(helper.capitalize(groupName));
            MyHelper.toast(getApplicationContext(), getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                String innToken = preference.getUid();
                headers.put("Authorization", innToken);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The new name is read from the title view at send time, which showEditNameDialog
                // has already set.
                params.put("name", editTextGroupTitle.getText().toString().trim());
                params.put("groupId", roomIdCurrent);
                return params;
            }
        };
        // Access the RequestQueue through your singleton class and add request queue
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "jsonObjectRequest");
    }

    //  :Request a list of group Members
    private void fetchGroupMembers() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.chatservice.example/apis/index/groupmembers",
                response -> {
                    if (response != null) {
                        Log.d(TAG, "the response of group members list api is-->" + response);
                        // parse the json object containing list of members
                        parseGroupMembers(response);
                    }
                }, error -> {
            // A failed fetch leaves the current list on screen.
            MyHelper.toast(getApplicationContext(), getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                String innToken = preference.getUid();
                headers.put("Authorization", innToken);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                // parameters to json object
                Map<String, String> params = new HashMap<>();
                // The server identifies the group by roomIdCurrent.
                params.put("groupId", roomIdCurrent);
                return params;
            }
        };
        // Access the RequestQueue through your singleton class and add request queue
        AppController.getInstance().addToRequestQueue(stringRequest, "jsonObjectRequest");
    }

    /*  retrieves all the passed data via intent and shows the group details*/
    private void readIntentExtras() {
        // retrieving extras
        Intent intent = getIntent();
        // retrieves name of group selected
        groupName = intent.getStringExtra("personName");
        // retrieve the room name passed
        roomIdCurrent = intent.getStringExtra("roomNameChat");
        // retrieve group icon
        String pic = intent.getStringExtra("profilePicChat");
        adminRole = intent.getStringExtra("adminRole");
        roomId = intent.getStringExtra("group_id");
        // Admins get the add, delete and pencil controls; everyone else has them hidden with GONE.
        if (adminRole.matches("Admin")) {
            tvAddNewParticipant.setVisibility(View.VISIBLE);
            deleteGroup.setVisibility(View.VISIBLE);
            imageViewEditGroupName.setVisibility(View.VISIBLE);
            // The icon and delete click listeners are attached only in the admin branch.
            setClickListeners();
        } else {
            tvAddNewParticipant.setVisibility(View.GONE);
            deleteGroup.setVisibility(View.GONE);
            imageViewEditGroupName.setVisibility(View.GONE);
        }

        MyHelper.glideImageGroupIcon(getApplicationContext(), pic, imageViewGroupProfilePic);
        // Display in editable text field
        editTextGroupTitle.setText(helper.capitalize(groupName));
        toolbarTextTitle.setText(helper.capitalize(groupName));
    }

    //  :Handle response obtained after uploading an icon
    private void handleIconResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            String error = jsonObject.getString("error");

            // Only an exact "false" shows a confirmation; other values show nothing, and the new
            // icon stays displayed.
            if (error.matches("false")) {

                Toast.makeText(getApplicationContext(), "Icon changed", Toast.LENGTH_LONG).show();
            }


        } catch (JSONException e) {
            MyHelper.toast(getApplicationContext(), getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
            e.printStackTrace();
        }
    }

    //  select new group icon from Gallery
    private void openGalleryPicker() {

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Setting EXTRA_ALLOW_MULTIPLE to false asks for a single image, which onActivityResult
        // reads from getData.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), galleryRequestCode);
    }

    //  : try to delete a group
    private void confirmDeleteGroup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(GroupMembers.this);
        // The prompt shows groupName, the last name the server confirmed, which may differ from
        // the title text after a failed rename.
        builder.setMessage("Delete " + groupName + "?").setTitle("");

// Add the buttons
        builder.setPositiveButton("DELETE", (dialog, id) -> {
            // The request is queued and the screen finishes once the server confirms the deletion.
            deleteGroup();
        });
        builder.setNegativeButton("CANCEL", (dialog, id) -> dialog.cancel());
// Create the AlertDialog
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    // parse json array list of member objects
    @SuppressLint("SetTextI18n")
    private void parseGroupMembers(String response) {
        if (!groupMembers.isEmpty()) {
            // Clearing first makes each fetch replace the list instead of adding to it.
            groupMembers.clear();
        }

        try {
            JSONObject jsonObject = new JSONObject(response);

            String error = jsonObject.getString("error");

            // Any error value other than exactly "false" shows the "No List " toast.
            if (error.matches("false")) {
                JSONObject data = jsonObject.getJSONObject("data");
                JSONArray jsonArray = data.getJSONArray("members");
                // The count covers only the members array. With 3 members the label reads 3 plus
                // the participants string, while groupMembers ends up holding 4 rows once the
                // admin is added.
                int count = jsonArray.length();
                txtViewGroupCount.setText(count + " " + getResources().getString(R.string.participants));
                // The first entry of group_admin_detail becomes the admin row. If that array is
                // empty, getJSONObject(0) throws a JSONException, which is caught below and shown
                // as the error toast.
                JSONObject jObjectAdmin = data.getJSONArray("group_admin_detail").getJSONObject(0);
                // whether the current user is the group admin
                boolean adminStatus=false;
                // The uid is used as the regex pattern, so for plain ids this is a whole-string
                // equality test against the admin's key.
                if (jObjectAdmin.getString("member_api_key").matches(preference.getUid())) {
                    adminStatus=true;

                }
                // group Member object to be set in the array list
                ContactRecord groupMember = new ContactRecord(jObjectAdmin.getString("userId"),
                        jObjectAdmin.getString("name"), jObjectAdmin.getString("profilePic"), jObjectAdmin.getString("designation")
                        , jObjectAdmin.getString("group_admin"),jObjectAdmin.getString("member_api_key"),adminStatus);
                // The admin is added before the loop, so it always sits at index 0.
                groupMembers.add(groupMember);

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject memberObject = jsonArray.getJSONObject(i);

                    // group Member object to be set in the array list
                    groupMember = new ContactRecord(memberObject.getString("userId"),
                            memberObject.getString("name"), memberObject.getString("profilePic"), memberObject.getString("designation")
                            , memberObject.getString("group_admin"),memberObject.getString("member_api_key"),adminStatus);
                    groupMembers.add(groupMember);
                }

                // This redraws whatever list the adapter holds, which is a separate copy once a
                // search has run.
                adapter.notifyDataSetChanged();

            } else {

                Toast.makeText(getApplicationContext(), "No List ", Toast.LENGTH_LONG).show();
            }


        } catch (JSONException e) {
            // A missing key or a malformed body leaves the list that was cleared above empty.
            MyHelper.toast(getApplicationContext(), getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
            e.printStackTrace();
        }


    }

    // show the selected icon and upload it
    private void showSelectedIcon(final String iconUri) {
        // The current drawable is saved before Glide replaces it, so uploadGroupIcon's error path
        // can restore it.
        previousIcon = imageViewGroupProfilePic.getDrawable();
        MyHelper.glideImage(GroupMembers.this, iconUri, imageViewGroupProfilePic);
        uploadGroupIcon();

    }

    /**
     * Hands back the group's name and the icon shown, as PNG bytes, for the chat's header.
     */
    private void finishWithResult() {
        // The drawing cache supplies a bitmap of the view as it appears, which is then compressed
        // to PNG at quality 100.
        imageViewGroupProfilePic.buildDrawingCache();
        // Without a drawable, only the name is returned, and there is no "picture" extra.
        if (imageViewGroupProfilePic.getDrawable() != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            imageViewGroupProfilePic.getDrawingCache().compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            // sending previous activity the name of updated name
            Intent returnIntent = new Intent();
            returnIntent.putExtra("userNameOnActivity", editTextGroupTitle.getText().toString().trim());
            returnIntent.putExtra("picture", byteArray);

            // setResult has to come before finish so the caller receives the extras; 200 is the
            // code the caller receives.
            setResult(200, returnIntent);
            finish();
        } else {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("userNameOnActivity", editTextGroupTitle.getText().toString().trim());

            setResult(200, returnIntent);
            finish();
        }
        // invoke onBackPressed
        super.onBackPressed();

    }

    /*  pattern based filtering on full text */
    private void filterMembers(String filter) {
        // The match is a case-insensitive substring: a filter of "ar" keeps any name that contains
        // "AR" in any case. An empty filter copies every member into a new list.
        List<ContactRecord> filteredRecords = new ArrayList<>();
        for (ContactRecord member : groupMembers) {
            if (member.getName().toLowerCase().contains(filter.toLowerCase())) {
                filteredRecords.add(member);
            }
        }
        // The adapter then shows this new list rather than groupMembers.
        adapter.filter(filteredRecords);
    }

    // : show a dialog to edit the title of group name
    void showEditNameDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is not cancelable, so only its two buttons close it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_custom);
        EditText editText = dialog.findViewById(R.id.et_dialog_edit);
        // The field starts with the shown title, trimmed.
        editText.setText(editTextGroupTitle.getText().toString().trim());

        Button update = dialog.findViewById(R.id.btn_dialog_edit);
        update.setOnClickListener(v -> {
            new GroupModel().setName(editText.getText().toString().trim());
            // Both titles are updated before the request, because sendGroupNameUpdate reads the
            // name from editTextGroupTitle.
            editTextGroupTitle.setText(editText.getText().toString().trim());
            toolbarTextTitle.setText(editText.getText().toString().trim());
            updateGroupName();
            dialog.dismiss();
        });

        Button dialogButton = dialog.findViewById(R.id.btn_dialog_dismiss);
        dialogButton.setOnClickListener(v -> dialog.dismiss());
        dialog.show();

    }

    // starts intent to open a camera capture app
    private void openCameraPicker() {
        Intent intent = new Intent(this, ImagePickerActivity.class);
        // The picker option and the 1:1 locked ratio are passed to ImagePickerActivity as extras.
        intent.putExtra("image_picker_option", 0);
        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1); // 16x9, 1x1, 3:4, 3:2
        intent.putExtra("aspect_ratio_Y", 1);
        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true);
        // The result returns under cameraRequestCode, with the image Uri in the "path" extra.
        startActivityForResult(intent, cameraRequestCode);
    }

    //  handle response after a group name change request
    private void handleGroupNameResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            String error = jsonObject.getString("error");

            if (error.matches("false")) {

                // groupName changes only when the server confirms the rename with an exact
                // "false".
                groupName = editTextGroupTitle.getText().toString().trim();
                Toast.makeText(getApplicationContext(), "Name changed", Toast.LENGTH_LONG).show();
            } else {

                Toast.makeText(getApplicationContext(), "No List ", Toast.LENGTH_LONG).show();
            }


        } catch (JSONException e) {
            MyHelper.toast(getApplicationContext(), getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
            e.printStackTrace();
        }
    }

    /**
     * Shows the rows of members, which starts as the activity's own groupMembers list and is
     * swapped for a copy by filter. Its removal path edits both lists, updates the count and posts
     * the remaining ids through the activity's request helpers.
     */
    public class GroupMemberListAdapter extends RecyclerView.Adapter<GroupMemberListAdapter.MyViewHolder> {
        private Context context;
        private List<ContactRecord> members;
        private MyHelper helper = new MyHelper();
        private MySharedPreference preference;

        GroupMemberListAdapter(Context context, List<ContactRecord> records) {
            this.context = context;
            // The reference is stored, not copied, so until filter runs, members and the
            // activity's groupMembers are one list.
            this.members = records;
            preference = MySharedPreference.getInstance(this.context);
        }

        /* intialiaze member global variable to records*/
        void filter(List<ContactRecord> records) {

            // Once a filter is applied, members is a separate list; removals edit both lists.
            members = records;
            // A full refresh is needed because the whole backing list has been replaced.
            notifyDataSetChanged();

        }

        @Override
        public int getItemCount() {
            return members.size();
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
            // The record itself is captured, so the click handler can find its current index
            // later.
            final ContactRecord record = members.get(position);
            // Holders are reused across rows, so the delete button and spinner are reset in case
            // this holder last showed a removal in progress.
            holder.ivDelete.setEnabled(true);
            holder.progressBar.setVisibility(View.GONE);
            holder.tvName.setText(helper.capitalize(record.getName()));
            // The role line shows the record's getEmail value.
            holder.tvRole.setText(record.getEmail());
            // to check if image is present or not
            if (!record.getPic().matches("http:\\/\\/chatservice.example\\/uploads\\/")) {
                MyHelper.glideImage(context, record.getPic(), holder.ivProfilePic);
            } else
                // load no image
                holder.ivProfilePic.setImageResource(R.drawable.ic_profile_icon);
            // to check whether admin or not
            if (record.getMobile().matches("admin")) {
                // The admin row shows its label and never offers removal.
                holder.tvAdmin.setVisibility(View.VISIBLE);
                holder.deleteLayout.setVisibility(View.GONE);
            } else {
                holder.tvAdmin.setVisibility(View.GONE);
                // For any other row, removal is offered when getVerified is true, or when the
                // stored uid fully matches the record's getStatus value.
                if (record.getVerified()){

                    holder.deleteLayout.setVisibility(View.VISIBLE);
                }
                else {
                    if (preference.getUid().matches(record.getStatus())){
                        holder.deleteLayout.setVisibility(View.VISIBLE);

                    }
                    else {
                        holder.deleteLayout.setVisibility(View.GONE);
                    }
                }
            }
            // The listener is set again on every bind, replacing the one from the holder's
            // previous row.
            holder.ivDelete.setOnClickListener(v -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Are you sure that you want to leave the group?");
                builder.setPositiveButton("Ok", (dialog, which) -> {
                    // The button is disabled and the spinner shown so that the row cannot be
                    // removed twice while the request is in flight.
                    holder.ivDelete.setEnabled(false);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    // The position is looked up at click time, so shifted rows still point to
                    // this member.
                    removeMember(members.indexOf(record), holder);
                });
                // Cancel only closes the dialog, and the row stays as it was.
                builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
                builder.show();
            });

        }

        // : send the remaining member list to the server
        private void sendRemoveMemberRequest(String userIdList, final int position, @NonNull final MyViewHolder holder) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.chatservice.example/apis/index/managegroup",
                    response -> {
                        if (response != null) {
                            Log.d(TAG, "the response of delete api is-->" + response);

                            // handle response
                            handleRemoveResponse(response, position, holder);

                        }
                    }, error -> {
                // On a network error the list is reloaded from the server, which puts the row back.
                holder.ivDelete.setEnabled(true);
                MyHelper.toast(context, getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
                // The reload fetches the member list again and notifies the adapter when it
                // arrives.
                fetchGroupMembers();
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    // The header uses the outer activity's preference, the same source as the
                    // other requests.
                    String innToken = GroupMembers.this.preference.getUid();
                    headers.put("Authorization", innToken);
                    return headers;
                }

                @Override
                protected Map<String, String> getParams() {
                    // parameters to json object
                    Map<String, String> params = new HashMap<>();
                    // The server receives the remaining non-admin ids as one comma-separated
                    // string, not the removed id.
                    params.put("members", userIdList);
                    params.put("groupId", roomIdCurrent);
                    Log.d(TAG, "roomNameGroup params--" + params);
                    return params;
                }
            };
            // Access the RequestQueue through your singleton class and add request queue
            AppController.getInstance().addToRequestQueue(stringRequest, "jsonObjectRequest");
        }

        //  following the response of name removal to group
        private void handleRemoveResponse(String response, int position, @NonNull MyViewHolder holder) {
            try {
                // Only an exact "false" hides the spinner and confirms the removal.
                if (new JSONObject(response).getString("error").matches("false")) {
                    holder.progressBar.setVisibility(View.GONE);
                    holder.ivDelete.setEnabled(true);
                    Toast.makeText(getApplicationContext(), "Removed", Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                // An unreadable response resets the button and spinner, but the row stays removed
                // locally.
                holder.ivDelete.setEnabled(true);
                holder.progressBar.setVisibility(View.GONE);
                MyHelper.toast(getApplicationContext(), getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
                e.printStackTrace();
            }
        }

        // called after click on the X button
        private void removeMember(int position, @NonNull MyViewHolder holder) {
            // Without a connection, only a toast appears, and neither list changes.
            boolean hasInternet = helper.hasInternet(context);

            if (hasInternet) {

                // The position is -1 when indexOf misses, for example when the record has already
                // been removed; this guard turns that case into a no-op.
                if (!members.isEmpty() && position >= 0) {
                    // The row is removed before the request is sent, and a failed request reloads
                    // the list from the server. A search shows a filtered copy: the member leaves
                    // the full list too, and the full list is sent.
                    groupMembers.remove(members.remove(position));
                    // The position refers to the displayed list, members, which is the one the
                    // RecyclerView shows.
                    onMemberRemoved(position);
                    ArrayList<String> userIdList = new ArrayList<>();
                    for (int i = 0; i < groupMembers.size(); i++) {
                        ContactRecord rec = groupMembers.get(i);
                        // The admin row is excluded, matching the id list that addParticipant
                        // builds.
                        if (!rec.getMobile().matches("admin")) {
                            userIdList.add(rec.getId());
                        }
                    }
                    // convert array to string and remove square brackets
                    String StringusrIdList = userIdList.isEmpty() ? "" : userIdList.toString().substring(1, userIdList.toString().length() - 1);

                    // The background task only queues the request; Volley still delivers the
                    // callbacks on the main thread.
                    AsyncTask.execute(() -> sendRemoveMemberRequest(StringusrIdList, position, holder));

                }

            } else {
                Toast.makeText(context, "Check your internet connection!", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        @NonNull
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_row_layout_group_member_list, parent, false));
        }

        void onMemberRemoved(int position) {
            // The removal is animated first; the range update then refreshes the rows that shifted
            // up.
            notifyItemRemoved(position);
            // The count is taken from groupMembers, which the removal shortened; like the first
            // count it leaves the admin out.
            notifyItemRangeChanged(position, groupMembers.size());
            // Example: once a removal leaves the admin and 2 members, groupMembers has 3 rows and
            // the label reads "2 participants".
            int count = groupMembers.size() - 1;
            txtViewGroupCount.setText(count + " participants");
            // to update delete layout visibilities
            notifyDataSetChanged();
        }

        /**
         * Its view fields are filled by ButterKnife in the constructor and cleared by the
         * generated binding's unbind.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ivDelete)
            ImageView ivDelete;
            @BindView(R.id.ivPic)
            ImageView ivProfilePic;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_role)
            TextView tvRole;
            @BindView(R.id.tv_admin)
            TextView tvAdmin;
            @BindView(R.id.progress_bar)
            ProgressBar progressBar;
            @BindView(R.id.delete_layout)
            LinearLayout deleteLayout;

            MyViewHolder(@NonNull View view) {
                super(view);
                // Binding has to happen before anything touches ivDelete or the other fields.
                ButterKnife.bind(this, view);
                // This empty listener is a placeholder that onBindViewHolder replaces on every
                // bind.
                ivDelete.setOnClickListener(v -> {

                });
            }
        }
    }
}
