/*
 * Shows a member's profile screen: a collapsing header with a cover photo, a toolbar, and three
 * tabbed fragments (details, feeds, cases) that all receive one argument bundle built from the
 * launching intent's extras. onCreate binds views with ButterKnife, then styles the app bar,
 * builds the pages, requests the cover image from the server and asks for camera and storage
 * permissions, in that order. When the stored uid matches the memberApiKey extra, tapping the
 * add-cover view opens a gallery or camera chooser. The picked image comes back through
 * onActivityResult, is JPEG-encoded to Base64 into coverPhotoBase64 and posted by
 * uploadCoverPhoto. When launched with from equal to jobViewer, an apply button posts the job id
 * and is disabled or re-enabled around that request, while the options menu reference is shared
 * with the app-bar listener to show or hide its first item.
 */
package com.quaroza.android.NewProfile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.palette.graphics.Palette;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;
import com.quaroza.android.notifications.NotificationsActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class NewProfileActivity extends AppCompatActivity {


    /**
     * Base64 of the last picked image's JPEG bytes; written in onActivityResult just before
     * uploadCoverPhoto reads it as the cover_photo value.
     */
    String coverPhotoBase64 = "";

    /**
     * Raw JPEG bytes behind coverPhotoBase64, replaced on each gallery or camera result.
     */
    private byte[] coverPhotoBytes;
    /**
     * URL from the cover_image field of a successful fetchCoverPhoto response.
     */
    private String coverImageUrl;
    /**
     * Looked up with findViewById in onCreate rather than bound; coverPhotoView uses the same view
     * id as ivProfileCoverPhoto.
     */
    ImageView addCoverPhotoView, coverPhotoView;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.tab_pages)
    TabLayout tabPages;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pages_view_pager)
    ViewPager profileViewPager;

    @BindView(R.id.main_content)
    CoordinatorLayout mainContentProfile;

    @BindView(R.id.profile_apply_job_button)
    Button profileApplyJobButton;
    @BindView(R.id.iv_profile_cover_photo)
    ImageView ivProfileCoverPhoto;
    /**
     * Taken from the notifications action view in onCreateOptionsMenu; null until the menu exists,
     * which updateNotificationBadge checks for.
     */
    TextView notifBadge;
    /**
     * Badge count: 0 hides the badge, and opening notifications resets it to 0.
     */
    int notifCount;
    private String tag = NewProfileActivity.class.getSimpleName();
    private MyHelper helper = new MyHelper();
    /**
     * Assigned in onCreate only after the setup calls, so only later callbacks such as clicks and
     * applyForJob may use it.
     */
    private MySharedPreference preferences;


    /**
     * Asks Dexter for camera and both storage permissions at once; the outcome is only logged, and
     * a rationale request simply continues to the system dialog, so nothing in this class depends
     * on the grant. onSameThread delivers the callbacks on the calling main thread.
     */
    private void requestPermissions(){
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            Log.d(tag, "All permissions granted by the user");
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                })
                .withErrorListener(error -> {
                    // show a toast with some error occurred message
                    Toast.makeText(getApplicationContext(), "Some Error! ", Toast.LENGTH_SHORT).show();
                })
                .onSameThread()
                .check();
    }

    /**
     * Title-cases each run of letters: the first letter is upper-cased and the rest lower-cased,
     * while other characters stay as they are; for example "jOHN o'neil-SMITH" becomes "John
     * O'Neil-Smith". A null argument makes Pattern.matcher throw NullPointerException.
     */
    private String capitalize(String capString){
        StringBuffer capBuffer = new StringBuffer();
        Matcher capMatcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(capString);
        while (capMatcher.find()){
            // Both groups take part in every match (group 2 may be empty), so requireNonNull does
            // not fire; the replacement holds only letters, so no $ or backslash needs escaping.
            capMatcher.appendReplacement(capBuffer, Objects.requireNonNull(capMatcher.group(1)).toUpperCase() + Objects.requireNonNull(capMatcher.group(2)).toLowerCase());
        }
        // appendTail copies whatever follows the last run of letters, such as trailing digits or
        // spaces.
        return capMatcher.appendTail(capBuffer).toString();
    }

    /**
     * Generates a palette from the header image; falls back to the theme colors for the scrims on failure.
     */
    private void setupPaletteScrim() {
        // Any exception while decoding R.drawable.header or building the palette drops to the
        // fallback below.
        try {
            Bitmap headerImage = BitmapFactory.decodeResource(getResources(), R.drawable.header);
            Palette.from(headerImage).generate(input -> {
            });

        } catch (Exception e) {
            // Only on that failure path are the theme primary and primary-dark colours applied to
            // the content and status-bar scrims.
            collapsingToolbarLayout.setContentScrimColor(
                    ContextCompat.getColor(NewProfileActivity.this, R.color.colorPrimary));
            collapsingToolbarLayout.setStatusBarScrimColor(
                    ContextCompat.getColor(NewProfileActivity.this, R.color.colorPrimaryDark));
        }
    }

    /**
     * Setup AppBarLayout listener (callback) setting required properties (color, title, etc.).
     */
    private void setupTabsAndAppBar(){
        // Links tabs to the pager before any adapter exists; TabLayout fills in its tabs from the
        // adapter's page titles once setupProfilePages sets it.
        tabPages.setupWithViewPager(profileViewPager);
        mAppBarLayout = findViewById(R.id.appbar);
        // verticalOffset runs from 0 when fully expanded down to minus the total scroll range when
        // fully collapsed.
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Collapsed
            if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
                tabPages.setSelectedTabIndicatorColor(Color.parseColor("#000000"));
                tabPages.setTabTextColors(ContextCompat.getColorStateList(getApplicationContext(), R.color.black)); // set tab title color
                tabPages.setBackgroundColor(Color.parseColor("#ffffff"));
                toolbar.setBackgroundResource(R.drawable.ic_toolbar_background);
                toolbar.setNavigationIcon(R.drawable.ic_back_arrow_black);
                toolbar.setTitleTextColor(Color.parseColor("#000000"));
                collapsingToolbarLayout.setContentScrimResource(R.color.white);
                collapsingToolbarLayout.setBackgroundResource(R.color.white_light);
                // The cover image is hidden while collapsed so only the white toolbar and tabs
                // remain.
                ivProfileCoverPhoto.setVisibility(View.GONE);

                // optionsMenu stays null until onCreateOptionsMenu runs, and this listener can
                // fire before that; item 0 is the first item of the inflated menu_notification
                // menu.
                if (optionsMenu != null) {
                    optionsMenu.getItem(0).setVisible(true);
                }

            } else {
                // Expanded and not collapsed
                tabPages.setSelectedTabIndicatorColor(getColor(R.color.colorPrimary));
                tabPages.setTabTextColors(ContextCompat.getColorStateList(getApplicationContext(), R.color.white)); // set tab title color
                toolbar.setBackgroundResource(R.drawable.gradient_background_toolbar);
                tabPages.setBackgroundResource(R.drawable.gradient_background);
                toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
                toolbar.setTitleTextColor(getColor(R.color.white));
                collapsingToolbarLayout.setContentScrimResource(R.color.colorPrimary);
                collapsingToolbarLayout.setBackgroundResource(R.color.white_light);
                // The expanded state restores the cover image and the gradient toolbar and tab
                // backgrounds.
                ivProfileCoverPhoto.setVisibility(View.VISIBLE);
                Log.d(tag, "menu value when expanded--" + optionsMenu);
                if (optionsMenu != null) {
                    optionsMenu.getItem(0).setVisible(false);
                }
            }
        });
        // Selecting a tab moves the pager to the same index; the pager-to-tab direction comes from
        // setupWithViewPager.
        tabPages.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                profileViewPager.setCurrentItem(tab.getPosition());
                if (tab.getPosition() != 0) {
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getPosition() != 0) {
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getPosition() != 0) {
                }
            }
        });
    }

    /**
     * Create and set required data adapter to view pager and add it to program.
     */
    private void setupProfilePages(){
        // Adapter data initialization and ViewPager items filling with data -------------------------------------------
        //Get intents
        Intent intent = getIntent();
        // The memberName extra must be present, since capitalize throws on null; onCreate later
        // copies this title to the action bar.
        toolbar.setTitle("Profile - " + capitalize(intent.getStringExtra("memberName")));

        //Create bundle object to be sent to fragments
        Bundle bundle = new Bundle();
        // One Bundle instance is handed to all three fragments, so they all read the same
        // memberApiKey, memberName, from and jobId keys.
        bundle.putString("memberApiKey", intent.getStringExtra("memberApiKey"));
        bundle.putString("memberName", intent.getStringExtra("memberName"));

        //Pass the name of the activity to the fragments
        bundle.putString("from", intent.getStringExtra("from"));
        Log.d(tag, "from value is view pager--" + intent.getStringExtra("from"));
        // The from extra is required, as requireNonNull throws when it is missing; matches
        // compares the whole string, so only exactly "jobViewer" counts.
        if (Objects.requireNonNull(intent.getStringExtra("from")).matches("jobViewer")) {
            bundle.putString("jobId", intent.getStringExtra("jobId"));
        } else {
            bundle.putString("jobId", intent.getStringExtra(""));
        }

        //Create fragment objects
        MyProfileDetailsFragment accountFragment = new MyProfileDetailsFragment();
        ProfileFeedsTimeline profileFeedsTimeline = new ProfileFeedsTimeline();
        ProfileCasesTimeline profileCasesTimeline = new ProfileCasesTimeline();

        //Store the above data in the object created above
        accountFragment.setArguments(bundle);
        profileFeedsTimeline.setArguments(bundle);
        profileCasesTimeline.setArguments(bundle);

        // Add the fragments to ViewPager for profile activity
        ProfileTabsAdapter pagerAdapter = new ProfileTabsAdapter(getSupportFragmentManager());
        // Insertion order fixes tab positions: Details is 0, Feeds 1, Cases 2, and the bold HTML
        // becomes the Spanned tab title.
        pagerAdapter.addPage(accountFragment, Html.fromHtml("<b>Details</b>"));
        pagerAdapter.addPage(profileFeedsTimeline, Html.fromHtml("<b>Feeds</b>"));
        pagerAdapter.addPage(profileCasesTimeline, Html.fromHtml("<b>Cases</b>"));

        // Comes after all addPage calls, so the pager sees the full count of three pages when the
        // adapter is attached.
        profileViewPager.setAdapter(pagerAdapter);

        // Enables the apply button
        if (Objects.requireNonNull(intent.getStringExtra("from")).matches("jobViewer")) {
            // The apply button appears only for the jobViewer entry point; a click disables it
            // before calling applyForJob, so repeated taps send one application, and applyForJob
            // re-enables it on failure.
            profileApplyJobButton.setVisibility(View.VISIBLE);

            // sets onclick listener to the button to apply the job
            profileApplyJobButton.setOnClickListener(view -> {

                //disables the button to ensure that member cannot apply for job multiple times.
                profileApplyJobButton.setEnabled(false);
                // api to apply for the job
                applyForJob(intent.getStringExtra("jobId"));
            });
        }
    }

    /**
     * Simple update notification badge view.
     */
    private void updateNotificationBadge() {
        // Does nothing until onCreateOptionsMenu has supplied notifBadge.
        if (notifBadge != null) {
            // Zero hides the badge; any other count is shown as its decimal text, for example 3
            // shows "3", with the badge_back background applied.
            if (notifCount == 0) {
                if (notifBadge.getVisibility() != View.GONE) {
                    notifBadge.setVisibility(View.GONE);
                }
            } else {
                notifBadge.setText(String.valueOf(notifCount));
                notifBadge.setBackgroundResource(R.drawable.badge_back);
                if (notifBadge.getVisibility() != View.VISIBLE) {
                    notifBadge.setVisibility(View.VISIBLE);
                    notifBadge.setBackgroundResource(R.drawable.badge_back);
                }
            }
            notifBadge.setBackgroundResource(R.drawable.badge_back);
        }
    }

    /**
     * The item index picks the source: 0 opens the gallery with request code 1, 1 opens the camera
     * with request code 2, and onActivityResult branches on those codes.
     */
    private void showCoverPhotoChooser() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Action");
        String[] items = {
                "Select photo from gallery",
                "Capture photo from camera",
        };
        builder.setItems(items, (dialog, item) -> {
            switch (item) {
                case 0:
                    pickFromGallery();
                    break;
                case 1:
                    launchCamera();
                    break;
            }
        });
        builder.show();
    }


    void pickFromGallery() {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 1 marks a gallery pick in onActivityResult.
        startActivityForResult(pickPhoto, 1);

    }

    private void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // No EXTRA_OUTPUT is given, so the camera app returns only a small thumbnail bitmap in the
        // "data" extra, which onActivityResult reads.
        startActivityForResult(intent, 2);
    }

    /**
     * Posts coverPhotoBase64 as JSON field cover_photo, authorised with the memberApiKey extra,
     * and only enqueues the request, with results shown as toasts. It is called on a background
     * thread via AsyncTask.execute, while Volley delivers the listeners on the main thread.
     */
    private void uploadCoverPhoto() {
        if (helper.hasInternet(this)) {
            JSONObject coverPhotoParams = new JSONObject();
            try {
                coverPhotoParams.put("cover_photo", coverPhotoBase64);

                Log.d(tag, "profile activity json object--" + coverPhotoParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
            RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
            JsonObjectRequest volleyStringRequest = new JsonObjectRequest(Request.Method.POST,
                    "https://www.jobs.example/apis/index/add_cover_photo", coverPhotoParams, response -> {
                Log.d(tag, "response of cover photo api is--" + response);
                try {
                    JSONObject respObject = new JSONObject(String.valueOf(response));
                    String message = respObject.getString("message");
                    // The flag ends up true exactly when the server's error field is the string
                    // "false", and that branch shows the success toast; any other value shows
                    // "Failed!", and a missing field throws JSONException, which also shows
                    // "Failed!".
                    boolean error = false;
                    if (respObject.getString("error").matches("false")) {
                        error = true;
                    }
                    if (error) {
                        Toast.makeText(getApplicationContext(), "Cover pic updated..", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                }
            }, volleyError -> {
                volleyError.printStackTrace();
                Toast.makeText(getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headerParams = new HashMap<>();
                    headerParams.put("Content-Type", "application/json");
                    // The Authorization value is this activity's memberApiKey extra.
                    headerParams.put("Authorization", getIntent().getStringExtra("memberApiKey"));
                    Log.d(tag, "header value for add profile cover photo--" + headerParams.keySet());

                    return headerParams;
                }
            };
            // Zero retries with a 0 ms initial timeout, so the backoff multiplier never comes into
            // play.
            volleyStringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(volleyStringRequest);
        } else {
            MyHelper.showSnack(mainContentProfile, "Network is not connected!");
        }
    }

    /**
     * Only the owner gets the chooser: the stored uid is compared with the memberApiKey extra, and
     * for anyone else the add-cover view is hidden instead.
     */
    public void addPhotoClick() {
        Intent i = getIntent();
        if (i != null) {
            String profileMemberId = preferences.getUid();


            // A missing extra throws here; matches treats this extra as a regular expression that
            // must cover the whole uid.
            String memberIdFromIntent = Objects.requireNonNull(i.getStringExtra("memberApiKey"));
            if (profileMemberId.matches(memberIdFromIntent)) {
                showCoverPhotoChooser();
            } else {
                addCoverPhotoView.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Log.d(tag, "on activity result - new profile activity");
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {

            // Keyed on the result code, not the request code: a child returning 2 has its
            // feedPosition and isCommented (default 0 each) rebroadcast locally as "comment".
            if (resultCode == 2) {
                Log.d(tag, "Request code is 2");
                int feedPosition = data.getIntExtra("feedPosition", 0);
                int isCommented = data.getIntExtra("isCommented", 0);
                Intent in = new Intent("comment");
                in.putExtra("feedPosition", feedPosition);
                in.putExtra("isCommented", isCommented);
                LocalBroadcastManager.getInstance(this).sendBroadcast(in);
            }

            //docUpload
            if (requestCode == 234) {
                Log.d(tag, "inside document upload - profile fragment-" + data);
                if (resultCode == Activity.RESULT_OK) {
                    Intent intent = new Intent("docUpload");
                    intent.putExtra("docData", data);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }
            }

            Uri selImageUri;
            // Gallery pick: the full image is decoded from its content Uri on the main thread.
            if (requestCode == 1) {
                Log.d(tag, "inside gallery create page");

                // user has picked an image from Gallery
                selImageUri = data.getData();
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selImageUri);
                    /*
                     * getBitmap(ContentResolver, Uri) Allow us to load an image our of our gallery into the
                     * bitmap object
                     */
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Scaling to the bitmap's own width and height yields a same-size bitmap,
                    // which is then JPEG-encoded at quality 100.
                    Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
                    newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    coverPhotoBytes = byteArrayOutputStream.toByteArray();
                    // Base64.DEFAULT inserts line breaks every 76 characters into the string sent
                    // as cover_photo.
                    coverPhotoBase64 = Base64.encodeToString(coverPhotoBytes, Base64.DEFAULT);

                    // The picked bitmap is shown at once, before the server answers, and stays
                    // shown even if the upload fails.
                    ivProfileCoverPhoto.setImageBitmap(bitmap);
                    //Upload the cover photo
                    AsyncTask.execute(this::uploadCoverPhoto);

                } catch (IOException ex) {
                    // An IOException while reading the Uri skips both the preview and the upload.
                    ex.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 2) {
                // Camera result: the thumbnail from the data extra goes through the same encode,
                // preview and upload steps as a gallery pick.
                Bitmap bitmap = (Bitmap) Objects.requireNonNull(data.getExtras()).get("data");
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
                newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                coverPhotoBytes = byteArrayOutputStream.toByteArray();
                coverPhotoBase64 = Base64.encodeToString(coverPhotoBytes, Base64.DEFAULT);

                ivProfileCoverPhoto.setImageBitmap(bitmap);
                //Upload the cover photo
                AsyncTask.execute(this::uploadCoverPhoto);
            }
        }
    }

    // Kept so the app bar listener can show or hide the notifications item.
    private Menu optionsMenu;


    @Override
    public void onBackPressed() {
        // Both back and the toolbar up arrow, through onSupportNavigateUp, end here and close the
        // activity.
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_profile);

        // Prevent screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Binding must come before the setup calls below, since they use the bound toolbar, tabs,
        // pager, button and cover view.
        ButterKnife.bind(this);

        // Order matters: setupProfilePages sets the toolbar title that the action bar copies
        // below, and fetchCoverPhoto later fills ivProfileCoverPhoto from the server.
        setupPaletteScrim();
        setupTabsAndAppBar();
        setupProfilePages();
        fetchCoverPhoto();

        requestPermissions();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        Window w = getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //also add below line
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        //finally change the color
        w.setStatusBarColor(ContextCompat.getColor(this, R.color.my_statusbar_color));
        // The toolbar becomes the action bar only now, so the title set earlier in
        // setupProfilePages is copied over explicitly.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(toolbar.getTitle());
        }
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // preferences is usable from here on; addPhotoClick and applyForJob depend on it.
        preferences = MySharedPreference.getInstance(this);
        addCoverPhotoView = findViewById(R.id.img_add_cover_photo);
        addCoverPhotoView.setOnClickListener(view -> addPhotoClick());

        coverPhotoView = findViewById(R.id.iv_profile_cover_photo);
        Intent i = getIntent();
        // For a visitor, whose stored uid does not match the memberApiKey extra, the add button is
        // hidden and a tap on the cover goes to addPhotoClick, which takes its non-owner branch.
        if (!preferences.getUid().matches(Objects.requireNonNull(i.getStringExtra("memberApiKey")))) {
            coverPhotoView.setOnClickListener(view -> addPhotoClick());
            addCoverPhotoView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(@NotNull Menu menu) {
        super.onCreateOptionsMenu(menu);
        // menu_notification supplies the notifications item whose action view holds the badge.
        getMenuInflater().inflate(R.menu.menu_notification, menu);

        final MenuItem alertMenuItem = menu.findItem(R.id.action_notifications);
        View rootView = MenuItemCompat.getActionView(alertMenuItem);

        // The badge lives inside the custom action view, so it exists only after inflation here.
        notifBadge = rootView.findViewById(R.id.notif_badge);
        // Item 0 starts hidden; the app-bar listener shows it once the header collapses.
        menu.getItem(0).setVisible(false);
        optionsMenu = menu;
        updateNotificationBadge();

        // Clicks on a custom action view do not reach onOptionsItemSelected by themselves, so the
        // click is forwarded along with the item.
        rootView.setOnClickListener(view -> onOptionsItemSelected(alertMenuItem));

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_notifications) {
            Intent intent = new Intent(NewProfileActivity.this, NotificationsActivity.class);
            startActivity(intent);
            // The count is reset after opening notifications; the badge view changes only when
            // updateNotificationBadge next runs.
            notifCount = 0;
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Simple ViewPager Adapter
     */
    private static class ProfileTabsAdapter extends FragmentPagerAdapter {
        /**
         * fragments and titles are parallel lists: index i of each describes page i, and addPage
         * keeps them in step.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<Spanned> titles = new ArrayList<>();

        ProfileTabsAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Add tab with related fragment.
         * @param fragment to bind related fragment
         * @param title of displays
         */
        void addPage(Fragment fragment, Spanned title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NotNull
        @Override
        public Fragment getItem(int position) {
            // Position ranges over 0 to getCount() minus 1; FragmentPagerAdapter asks for a
            // fragment only when none is already attached for that position.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    /**
     * Loads the member's cover image into the header.
     */
    private void fetchCoverPhoto() {
        // Asks the server for this member's cover image, sending the memberApiKey extra both as
        // the api_key body field and as the Authorization header; with no connection only a
        // snackbar is shown.
        if (helper.hasInternet(this)) {
            JSONObject coverPhotoParams = new JSONObject();
            try {
                coverPhotoParams.put("api_key", getIntent().getStringExtra("memberApiKey"));

                Log.d(tag, "fetch profile cover pic parameters--" + coverPhotoParams.names());
            } catch (Exception e) {
                e.printStackTrace();
            }
            RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
            JsonObjectRequest volleyStringRequest = new JsonObjectRequest(Request.Method.POST,
                    "https://www.jobs.example/apis/index/user_cover_image", coverPhotoParams, response -> {
                Log.d(tag, "the response of fetch profile cover photo is-->> " + response);
                try {
                    JSONObject respObject = new JSONObject(String.valueOf(response));
                    String message = respObject.getString("message");
                    boolean error = false;
                    // As in uploadCoverPhoto, the flag is true only when the server's error field
                    // is "false"; then the cover_image URL is stored and loaded into the header
                    // view through MyHelper.glideImage.
                    if (respObject.getString("error").matches("false")) {
                        error = true;
                    }
                    if (error) {
                        coverImageUrl = respObject.getString("cover_image");
                        MyHelper.glideImage(this, coverImageUrl, ivProfileCoverPhoto);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }, Throwable::printStackTrace) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headerParams = new HashMap<>();
                    headerParams.put("Content-Type", "application/json");
                    headerParams.put("Authorization", getIntent().getStringExtra("memberApiKey"));
                    Log.d(tag, "header value for add profile cover photo--" + headerParams.keySet());

                    return headerParams;
                }
            };
            // Same no-retry, zero-timeout policy as the upload request.
            volleyStringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(volleyStringRequest);
        } else {
            MyHelper.showSnack(mainContentProfile, "Network is not connected!");
        }
    }

    /**
     * Method that performs the job application
     *
     * @param jobId the job id of the job
     */
    private void applyForJob(final String jobId) {
        // Posts JobId, authorised with the stored uid rather than the memberApiKey extra. The
        // caller has already disabled the button; every failure path re-enables it, while success
        // keeps it disabled and shows a dialog that cannot be dismissed by tapping outside.
        Log.d(tag, "apply job method called");
        final StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "https://www.jobs.example/apis/index/jobapply", response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Success means the error field is exactly "false"; any other value or a parse
                // failure re-enables the button and shows a generic error toast.
                if (jsonObject.getString("error").matches("false")) {
                    profileApplyJobButton.setEnabled(false);
                    Toast.makeText(this, "You Applied Successfully", Toast.LENGTH_LONG).show();
                    Log.d(tag, "response of apply job api is--" + response);

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Success");
                    builder.setMessage(this.getString(R.string.job_application_success));
                    builder.setCancelable(false);
                    // OK finishes the profile screen; Cancel only dismisses the dialog and leaves
                    // the button disabled.
                    builder.setPositiveButton("Ok", (dialog, which) -> {
                        // Leave the profile and close the dialog
                        finish();
                        dialog.cancel();
                    });
                    builder.setNegativeButton(getString(android.R.string.cancel),
                            (dialog, which) -> dialog.cancel());
                    builder.show();
                } else {
                    profileApplyJobButton.setEnabled(true);
                    MyHelper.toast(this, this.getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
                }
            } catch (JSONException e) {
                profileApplyJobButton.setEnabled(true);
                MyHelper.toast(this, this.getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
                e.printStackTrace();

            }
        }, error -> {
            //re-enables the apply button
            profileApplyJobButton.setEnabled(true);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headerParams = new HashMap<>();
                headerParams.put("Authorization", preferences.getUid());
                return headerParams;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // getParams supplies the body because this is a StringRequest, so Volley sends the
                // map form-encoded.
                params.put("JobId", jobId);
                Log.d(tag, "params for apply job api is--" + params);
                return params;
            }
        };
        // Unlike the two cover-photo requests, this one does not check connectivity first and
        // keeps Volley's default retry policy.
        AppController.getInstance().addToRequestQueue(jsonObjReq, "jsonObjectRequest");
    }


}
