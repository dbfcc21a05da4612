/*
 * Screen for creating a chat group: the user enters a name, may pick a group picture, ticks
 * members from the friend list and submits. onCreate binds views, sets up the toolbar (which also
 * loads the uid from shared preferences), wires the buttons, requests the friend list when online
 * and attaches the search watcher. The friend response fills chatList and creates memberAdapter,
 * which both search filtering and the add button depend on. The photo button goes through a Dexter
 * permission check, a gallery-or-camera choice and onActivityResult, which stores the picture as
 * Base64 in imageBase64. createGroup then posts the name, members and picture with the uid as
 * Authorization header, and closes the screen on success.
 */
package com.quaroza.android.chat;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose BindView fields are assigned by CreateNewGroup_ViewBinding when ButterKnife.bind
 * runs in onCreate; they are null before that.
 */
public class CreateNewGroup extends AppCompatActivity {

    private final String logTag = CreateNewGroup.class.getSimpleName();

    @BindView(R.id.toolbar_my_profile_edit)
    Toolbar myProfileEditToolbar;

    @BindView(R.id.group_members_recycler)
    RecyclerView group_members_recycler;

    @BindView(R.id.group_icon)
    CircleImageView group_icon;

    @BindView(R.id.add_photo_button)
    Button add_photo_button;

    @BindView(R.id.add_group_button)
    Button add_group_button;

    @BindView(R.id.group_name_et)
    EditText group_name_et;

    @BindView(R.id.tvNoFriends)
    TextView txtViewNoFriends;


    /**
     * Replaced by a new dialog on every createGroup call and dismissed from that request's
     * response or error handler.
     */
    private ProgressDialog progressDialog;

    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Full friend list from the last fetch. The adapter is built on this same list, and
     * filterMembers always searches it rather than the adapter's current contents, so clearing the
     * search text passes every friend back to the adapter.
     */
    private List<ChatListModel> chatList;

    /**
     * Request codes that onActivityResult uses to tell a gallery pick from a camera capture; the
     * settings screen is opened with 101, which matches neither code and is ignored there.
     */
    private int galleryRequestCode = 10;
    private int cameraRequestCode = 100;

    private AddGroupMemberListAdapter memberAdapter;
    private MyHelper helper = new MyHelper();
    /**
     * Stays empty until an image is picked, and is sent as the pic parameter either way, so a
     * group created without a picture posts an empty string.
     */
    private String imageBase64 = "";

    /**
     * Current user's id from shared preferences, sent by both requests as the Authorization
     * header.
     */
    private String uid;

    private void setupToolbar() {
        setSupportActionBar(myProfileEditToolbar);
        //show back button
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // changing colors of status bar: converts transparent back to opaque version

        Window window = getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // finally change the color
        window.setStatusBarColor(ContextCompat.getColor(CreateNewGroup.this, R.color.my_statusbar_color));

        uid = MySharedPreference.getInstance(this).getUid();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,  @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        Uri uri;
        Bitmap bitmap_;
        // A null Intent ends handling for both request codes, so a result without data leaves
        // imageBase64 and the icon unchanged.
        if (data != null) {
            if (requestCode == cameraRequestCode) {
                if (resultCode == Activity.RESULT_OK) {
                    // The camera path returns through ImagePickerActivity, which hands back the
                    // image Uri in the path extra rather than as the Intent's data.
                    uri = Objects.requireNonNull(data).getParcelableExtra("path");
                    try {
                        bitmap_ = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), uri);
                        // Scaling to the bitmap's own width and height keeps its size, so a 1000
                        // by 800 photo is posted at 1000 by 800. PNG is lossless, so the quality
                        // value 90 has no effect, and Base64.DEFAULT wraps the output with line
                        // breaks.
                        Bitmap scaled = Bitmap.createScaledBitmap(bitmap_, bitmap_.getWidth(), bitmap_.getHeight(), true);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        scaled.compress(Bitmap.CompressFormat.PNG, 90, stream);
                        imageBase64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);

                        // show the picked image as group icon
                        showSelectedImage(Objects.requireNonNull(uri).toString());

                    } catch (IOException e) {
                        // On a read failure only the stack trace is printed: imageBase64 keeps
                        // whatever it held before and the icon is not changed.
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == galleryRequestCode) {
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // Gallery results carry the picked content Uri as the Intent's data, which
                        // is both decoded here and shown as the icon.
                        bitmap_ = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
                        Bitmap scaled = Bitmap.createScaledBitmap(bitmap_, bitmap_.getWidth(), bitmap_.getHeight(), true);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        scaled.compress(Bitmap.CompressFormat.PNG, 90, stream);
                        imageBase64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);

                        // show the picked image as group icon
                        showSelectedImage(Objects.requireNonNull(data.getData()).toString());

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //this method is called when the toolbar's up button is pressed
    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow closes the screen without sending anything; returning true marks the
        // navigation as handled.
        finish();

        return true;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_group);

        ButterKnife.bind(this);
        // setupToolbar also loads uid, so it must stay before fetchFriendsList, whose request
        // sends uid as both header and parameter.
        setupToolbar();

        setClickListeners();
        // Without internet no friend request is made, so memberAdapter stays null and the add
        // button keeps reporting that members are missing.
        if (helper.hasInternet(this))
            fetchFriendsList();
        else
            Toast.makeText(this, "Check your internet connection!", Toast.LENGTH_SHORT).show();

        setSearchListener();
    }


    /**
     * Posts the new group and closes the activity when the server's error field is false. Must
     * only run once memberAdapter exists, since getParams reads its selected members when the
     * request is sent.
     */
    private void createGroup(final String groupName) {

        progressDialog = new ProgressDialog(CreateNewGroup.this);
        progressDialog.setMessage("Please wait");
        progressDialog.show();

        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://api.example/apis/index/addgroup",
                response -> {

                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only an "error" value of exactly "false" closes the screen; any
                            // other value dismisses the dialog, shows a message and leaves the
                            // user on the form.
                            if (jsonObject.getString("error").equals("false")) {
                                progressDialog.dismiss();
                                // finish activity
                                finish();
                            } else {
                                Toast.makeText(getApplicationContext(), "Group could not be created, please try again", Toast.LENGTH_LONG).show();
                            }
                            progressDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Group could not be created, please try again", Toast.LENGTH_LONG).show();
                        }
                    }

                }, error -> {
                    // Network failures and timeouts only dismiss the dialog and log; the user gets
                    // no message and stays on the form with the input kept.
                    progressDialog.dismiss();
                    Log.d(logTag, "some error occured..please try again later.." + error);

                }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // The uid itself is sent as the Authorization value, with no scheme prefix.
                headers.put("Authorization", uid);
                return headers;
            }


            @Override
            protected Map<String, String> getParams() {
                // members are sent comma-separated
                Map<String, String> params = new HashMap<>();
                params.put("groupName", groupName);
                // For example, if getSelectedMembers yields 12 and 34, members is sent as 12,34;
                // TextUtils.join calls toString on each element.
                params.put("members", TextUtils.join(",", memberAdapter.getSelectedMembers()));
                params.put("pic", imageBase64);
                return params;
            }

        };

        // 15 second timeout, zero retries and backoff multiplier 1: a request that times out is
        // reported through the error handler and not resent, so each tap sends the request once.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1));
        // at last we just need to add the request to the request queue
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "jsonObjectRequest");

    }






    /**
     * filtering members while using text searchview
     */

    private void filterMembers(String text) {
        // nothing to filter until the friend list has been shown
        if (memberAdapter == null) {
            return;
        }
        // Case-insensitive substring match on connection name: typing an matches Anna and Dan but
        // not Bob, and empty text matches every friend because every string contains the empty
        // string.
        List<ChatListModel> temp = new ArrayList<>();
        for (ChatListModel c : chatList) {
            if (c.getConnectionName().toLowerCase().contains(text.toLowerCase())) {
                temp.add(c);
            }
        }
        //update recyclerview
        memberAdapter.filter(temp);
    }


    private void showSelectedImage(String path) {
        // An empty path only raises a toast; otherwise the image is loaded into group_icon, which
        // does not change imageBase64.
        if (path.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Please Select the image", Toast.LENGTH_LONG).show();

        } else {
            //loading image from path
            MyHelper.glideImage(getApplicationContext(), path, this.group_icon);
        }

    }


    private void openAppSettings() {
        // Opens this app's system details page, where permanently denied permissions can be
        // granted; on return, request code 101 is ignored by onActivityResult, so the user must
        // tap add photo again.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Shown for permanent denials, since Android no longer shows the system prompt for those; the
     * positive button leads to openAppSettings.
     */
    private void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CreateNewGroup.this);
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.setPositiveButton(getString(R.string.go_to_settings), (dialog, which) -> {
            dialog.cancel();
            openAppSettings();
        });
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
        builder.show();
    }

    private void setClickListeners() {


        this.add_photo_button.setOnClickListener(v -> {

            requestImagePermissions();
        });

        this.add_group_button.setOnClickListener(v -> {

            String groupName = group_name_et.getText().toString().trim();
            // The name is trimmed first, so one made only of spaces counts as empty; matches with
            // an empty pattern is true only for the empty string.
            if (groupName.matches("")) {
                group_name_et.setError("Group Name Required");
            } else {
                // memberAdapter is null until the friend list has loaded with at least one friend,
                // so no members can be selected before then.
                if (memberAdapter == null || memberAdapter.getSelectedMembers().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please add group members...", Toast.LENGTH_LONG).show();
                } else {
                    createGroup(groupName);
                }

            }

        });

    }

    private void setSearchListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // filter using latest input text
                filterMembers(s.toString());
            }
        });
    }


    private void requestImagePermissions() {

        Log.d(logTag, "profile image clicked");
        // Camera and external-storage permission are both required even when the user will choose
        // the gallery; the picker only appears when both are granted.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // check if all permissions are granted or not
                if (report.areAllPermissionsGranted()) {
                    // The two checks are independent: a partial, non-permanent denial shows
                    // neither the picker nor the settings dialog, so nothing visible happens.
                    showImagePicker();
                }
                // check for permanent denial of any permission
                if (report.isAnyPermissionPermanentlyDenied()) {
                    // show alert dialog navigating to Settings
                    showPermissionDeniedDialog();

                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {

                // Continues straight to the system prompt without showing any rationale first.
                token.continuePermissionRequest();
            }
        }).check();

    }

    private void showImagePicker() {


        // The options sheet from ImagePickerActivity routes to openGallery or openCamera, whose
        // results arrive in onActivityResult under different request codes.
        ImagePickerActivity.showImagePickerOptions(CreateNewGroup.this, new ImagePickerActivity.PickerOptionListener() {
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

    private void openGallery() {
        // Single-image content pick of any image MIME type, wrapped in a chooser; the result
        // arrives with galleryRequestCode and its Uri in getData.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), galleryRequestCode);


    }

    // recyclerview setup for the member list
    private void setupRecyclerView() {
        //set adapter
        memberAdapter = new AddGroupMemberListAdapter(CreateNewGroup.this, chatList);
        //set layout to recyclerview
        LinearLayoutManager layoutManager = new LinearLayoutManager(CreateNewGroup.this);
        group_members_recycler.setLayoutManager(layoutManager);

        group_members_recycler.setAdapter(memberAdapter);
        // refresh adapter
        memberAdapter.notifyDataSetChanged();
    }


    /**
     * Open camera and Take a picture
     */
    private void openCamera() {
        // Starts ImagePickerActivity with picker option 0, a locked 1:1 aspect ratio and the
        // maximum bitmap size flag; its result comes back with cameraRequestCode and the image Uri
        // in the path extra.
        Intent intent = new Intent(getApplicationContext(), ImagePickerActivity.class);

        intent.putExtra("image_picker_option", 0);
        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);

        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true);

        startActivityForResult(intent, cameraRequestCode);
    }

    private void fetchFriendsList() {
        // chatList is replaced before the request is sent; memberAdapter is only created after a
        // successful non-empty response, so search and submit do nothing useful until then.
        chatList = new ArrayList<>();
        // request the friend list
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://api.example/apis/index/friends",
                response -> {
                    // display response
                    if (response != null) {
                        Log.d(logTag, "response value for fetching friend chat list is--->>>" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Any error value other than false leaves the screen as it is, with no
                            // message shown.
                            if (jsonObject.getString("error").equals("false")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("friends");
                                // A non-empty friends array shows the list and hides the
                                // no-friends text; an empty one does the reverse and leaves
                                // memberAdapter null.
                                if (jsonArray.length() != 0) {
                                    group_members_recycler.setVisibility(View.VISIBLE);
                                    txtViewNoFriends.setVisibility(View.GONE);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // getString throws JSONException when a key is missing;
                                        // friends read before that point stay in chatList, but
                                        // setupRecyclerView is skipped, so none are shown.
                                        JSONObject obj = jsonArray.getJSONObject(i);
                                        ChatListModel _listModel = new ChatListModel();
                                        _listModel.setConnectionName(obj.getString("name"));
                                        _listModel.setConnectionImageUrl(obj.getString("pic"));
                                        _listModel.setToUid(obj.getString("toUid"));
                                        _listModel.setUserId(obj.getString("userId"));
                                        _listModel.setRoomName(obj.getString("room"));
                                        _listModel.setUserToken(obj.getString("token"));
                                        _listModel.setListType(1);
                                        chatList.add(_listModel);

                                    }

                                    // setting up recycler view
                                    setupRecyclerView();
                                } else {
                                    group_members_recycler.setVisibility(View.GONE);
                                    txtViewNoFriends.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }, error -> {
            // Network errors are both logged and shown in a long toast with the Volley error text.
            Log.d(logTag, "some error occured..please try again later.." + error);
            Toast.makeText(getApplicationContext(), "some error occured..." + error, Toast.LENGTH_LONG).show();
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", uid);
                return headers;

            }

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();

                //put required values
                params.put("apiKey", uid);
                Log.d(logTag, "params value for fetch friend chat list-->" + params);
                return params;
            }
        };

        // at last we just need to add the request to the request queue
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "jsonObjectRequest");

    }
}
