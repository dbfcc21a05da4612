/*
 * Shows one page. It fetches the page's details by id, fills a collapsing header with cover,
 * avatar, name, type, follower count and follow button, and hosts a three-tab pager of posts,
 * followers and about. The flow starts in onCreateOptionsMenu, which stores the menu and calls
 * loadPageDetails. Its success callback fills the string fields, rebuilds the pager and installs
 * the app-bar listener, and all of these read those fields and that menu. The tab fragments get
 * page data through one shared Bundle, and they hear back from the activity through local
 * broadcasts. Follows, cover photos, edits and new posts go out as Volley requests or child
 * activities, and their results come back through onActivityResult keyed by code.
 */
package com.quaroza.android.pages;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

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
import com.quaroza.android.comments.CommentActivity;
import com.quaroza.android.events.CreateEventActivity;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;
import com.quaroza.android.homeFeedsAndCases.HomeFeedAdapter;
import com.quaroza.android.homeFeedsAndCases.ModelFeeds;
import com.quaroza.android.homeFeedsAndCases.PostFeedActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each Volley request here goes through the app-wide queue from AppController and carries the
 * user's uid from preferences as the Authorization header. The page id is read from the launching
 * intent's "pageID" extra and keys every request, including those made by the tab fragments.
 */
public class PageDetailActivity extends AppCompatActivity {
    //page views
    @BindView(R.id.main_content)
    CoordinatorLayout mainContentProfile;
    @BindView(R.id.pages_view_pager)
    ViewPager pagesViewPager;
    @BindView(R.id.tab_pages)
    TabLayout tabPages;
    @BindView(R.id.page_cover_image)
    ImageView pageCoverImage;
    @BindView(R.id.profile_image_view)
    CircularImageView profilePageImage;
    @BindView(R.id.text_page_name)
    TextView textPageName;
    @BindView(R.id.text_college_name)
    TextView textPageType;
    @BindView(R.id.button_follow)
    Button followButton;
    @BindView(R.id.fab_create_post)
    FloatingActionButton fabCreatePost;
    @BindView(R.id.follower_count)
    TextView followerCount;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    //state
    private static final String TAG = PageDetailActivity.class.getSimpleName();
    /**
     * Page data is kept as the raw strings the details API returns. For example, followersCount
     * holds "12" and isAdmin is compared with "not_admin". The fields stay null until
     * loadPageDetails succeeds, and the app-bar listener and menu code dereference them.
     */
    private String pageId, pageName, pageType, pageDescription, pageAbout, followersCount, pageImage, isAdmin, pageCoverPic, isFollowing;
    /**
     * One Bundle is passed as arguments to all three tab fragments. populateViews and
     * setupViewPager refill it with the current values.
     */
    private Bundle pageArgs;
    private AppBarLayout appBar;
    private CollapsingToolbarLayout collapsingToolbar;
    private Toolbar toolbar;
    /**
     * Set in onCreateOptionsMenu. loadPageDetails is started only from there, so the menu already
     * exists when the details callback passes it to updateMenuItems.
     */
    private Menu menu;
    private MySharedPreference preference;
    /**
     * Empty until the details load, then "0" or "1" as sent by the server. Both values hide the
     * edit item for non-admins.
     */
    String privacyStatus = "";
    /**
     * coverBytes holds the JPEG bytes of the last picked cover, and coverImageBase64 holds their
     * Base64 text. uploadCoverImage sends that text as cover_image.
     */
    private byte[] coverBytes;
    ImageView cameraPhoto;
    String coverImageBase64 = "";
    private MyHelper helper = new MyHelper();
    /**
     * pageImageType says how to read pageImage: "url" after the details load, or whatever the edit
     * screen returns ("url" or "encodedImage"). verificationStatus is the page's own status, which
     * is separate from the user's.
     */
    private String pageImageType = "", adminName = "", verificationStatus = "";

    /**
     * Shows the camera icon, then opens the gallery-or-camera chooser. Its result arrives in
     * onActivityResult under request 1 or 2.
     */
    private void addPhotoClick() {
        cameraPhoto.setVisibility(View.VISIBLE);
        showPhotoPickerDialog();
    }

    /**
     * With Pattern.CASE_INSENSITIVE, each run of letters gets its first letter upper-cased
     * and the rest lower-cased. Everything between the runs, such as digits and spaces, is kept as
     * it is. For example, "mY pAGE 2go" becomes "My Page 2Go". A null str throws inside matcher().
     */
    private String capitalize(String str) {
        StringBuffer stringBuffer = new StringBuffer();
        Pattern pattern = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            // appendReplacement treats $ and \ in its replacement as special. Only letters reach
            // it here, so the replacement text is taken literally.
            matcher.appendReplacement(stringBuffer, Objects.requireNonNull(matcher.group(1)).toUpperCase() + Objects.requireNonNull(matcher.group(2)).toLowerCase());
        }
        return matcher.appendTail(stringBuffer).toString();
    }

    /**
     * Posts the page id to the page_details endpoint. When error is "false", it copies the first
     * element of page_details into the fields, then calls populateViews, setupAppBarListener and
     * updateMenuItems in that order, because the last two read the fields just set. The progress
     * bar is hidden on success, on "true", on bad JSON and on network errors.
     */
    private void loadPageDetails() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page_id", pageId);
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
        }
        Log.d(TAG, "json object value - page detail api--" + jsonObject);
        // Uses the shared queue from AppController, so this request lives beyond any one view.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.pages-backend.example/apis/index/page_details", jsonObject, response -> {
            Log.d(TAG, "response of page detail api is--" + response);
            try {
                JSONObject obj = new JSONObject(String.valueOf(response));
                String error = obj.getString("error");
                // On "true" the progress bar is hidden and an error is shown. On any value other
                // than "true" or "false", nothing happens and the progress bar stays visible.
                switch (error) {
                    case "true":
                        progressBar.setVisibility(View.GONE);
                        MyHelper.toast(this, getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
                        break;
                    case "false":
                        JSONArray array = obj.getJSONArray("page_details");
                        // Only the first entry is read. An empty array throws JSONException, and
                        // the catch below then just hides the progress bar.
                        JSONObject pageDetailsObj = array.getJSONObject(0);
                        // Each getString throws if its key is absent, so a single missing key
                        // aborts the whole fill. The fields read before it keep their new values,
                        // but the views are not populated.
                        pageName = pageDetailsObj.getString("page_name");
                        pageType = pageDetailsObj.getString("page_type");
                        pageDescription = pageDetailsObj.getString("page_description");
                        pageAbout = pageDetailsObj.getString("page_about");
                        followersCount = pageDetailsObj.getString("page_followers");
                        pageImage = pageDetailsObj.getString("page_image");
                        isAdmin = pageDetailsObj.getString("is_admin");
                        adminName = pageDetailsObj.getString("admin_name");
                        pageCoverPic = pageDetailsObj.getString("page_cover_pic");
                        isFollowing = pageDetailsObj.getString("is_following");
                        verificationStatus = pageDetailsObj.getString("page_verification_status");
                        privacyStatus = pageDetailsObj.getString("status_privacy");
                        populateViews();
                        setupAppBarListener();
                        // menu is used without a null check here. It was set in
                        // onCreateOptionsMenu, which is what started this request.
                        updateMenuItems(menu);
                        progressBar.setVisibility(View.GONE);

                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                progressBar.setVisibility(View.GONE);
            }
        }, error -> {
            error.printStackTrace();
            progressBar.setVisibility(View.GONE);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> header = new HashMap<>();
                // Read when Volley sends the request, not when it is built, so preference must be
                // set by then.
                header.put("Authorization", preference.getUid());
                return header;
            }
        };
        // The retry count is zero, so one failed attempt goes straight to the error callback,
        // which hides the progress bar.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Loads the shared preference singleton that supplies the uid, the role and the account's
     * verification status. Every request header and both verification checks read it, so it runs
     * first in onCreate.
     */
    private void initPreference() {
        preference = MySharedPreference.getInstance(this);
        CoordinatorLayout coordinatorLayout = findViewById(R.id.main_content);
    }

    /**
     * Rebuilds the three tabs from the current fields. It is called after a follow toggle, after a
     * new post (request 100) and after an edit (request 10). pageName is taken from the header
     * TextView rather than the field, so the about tab shows whatever the header shows, such as
     * "My Page" after capitalize.
     */
    private void setupViewPager() {
        // The pager reattaches the tab fragments it already holds, and they read this same Bundle
        // again, so it is refilled rather than replaced.
        if (pageArgs == null) {
            pageArgs = new Bundle();
        }
        pageArgs.putString("pageID", pageId);
        pageArgs.putString("page_about", pageAbout);
        pageArgs.putString("page_description", pageDescription);
        pageArgs.putString("pageName", textPageName.getText().toString());
        pageArgs.putString("isAdmin", isAdmin);
        pageArgs.putString("adminName", adminName);
        pageArgs.putString("pageCoverPic", pageCoverPic);
        Fragment fragment_pages_posts = new PagesDetailPostFragment();
        fragment_pages_posts.setArguments(pageArgs);
        Fragment fragment_pages_about = new PageAboutFragment();
        fragment_pages_about.setArguments(pageArgs);
        Fragment fragment_pages_followers = new PagesDetailMembersFragment();
        fragment_pages_followers.setArguments(pageArgs);
        // A new adapter is set with POSTS, FOLLOWERS and ABOUT in that order. These are positions
        // 0, 1 and 2, which onTabSelected switches on.
        PagesPagerAdapter pstPagerAdapter = new PagesPagerAdapter(getSupportFragmentManager());
        pstPagerAdapter.addFragment(fragment_pages_posts, "POSTS");
        pstPagerAdapter.addFragment(fragment_pages_followers, "FOLLOWERS");
        pstPagerAdapter.addFragment(fragment_pages_about, "ABOUT");
        pagesViewPager.setAdapter(pstPagerAdapter);
    }

    private void initCollapsingToolbar() {
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);

        try {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.header);
            Palette.from(bitmap).generate(palette -> {
            });
        } catch (Exception e) {
            // Reached if decoding the header drawable or building its palette throws, for example
            // Palette.from on a null bitmap. The scrims then take the primary and primary-dark
            // colors.
            collapsingToolbar.setContentScrimColor(ContextCompat.getColor(this, R.color.colorPrimary));
            collapsingToolbar.setStatusBarScrimColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        }


    }

    /**
     * Links the tabs to the pager and restyles the header as the app bar moves: dark items on
     * white when collapsed, light items on transparent otherwise. It must run after the details
     * load, because the listener reads isAdmin, privacyStatus, verificationStatus and menu on
     * every offset change.
     */
    private void setupAppBarListener() {
        tabPages.setupWithViewPager(pagesViewPager);
        appBar = findViewById(R.id.appbar);
        // verticalOffset runs from 0 when fully expanded down to minus the total scroll range. The
        // collapsed branch fires only at the exact end; for example, with a range of 420 and an
        // offset of -420, 420 - 420 is 0. Every other offset, even -419, takes the expanded
        // branch.
        appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            //  Collapsed
            if ((Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange()) == 0) {
                //Slider and Button Background
                tabPages.setSelectedTabIndicatorColor(Color.parseColor("#000000"));
                tabPages.setTabTextColors(ContextCompat.getColorStateList(getApplicationContext(), R.color.black));
                tabPages.setBackgroundColor(Color.parseColor("#ffffff"));
                //Toolbar and items
                toolbar.setBackgroundResource(R.drawable.ic_toolbar_background);
                toolbar.setNavigationIcon(R.drawable.ic_back_arrow_black);
                toolbar.setTitleTextColor(Color.parseColor("#000000"));
                cameraPhoto.setVisibility(View.INVISIBLE);
                menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_edit_black_pencil));
                if (menu != null) {
                    // Non-admins never see the camera icon. For them, both privacy values "0" and
                    // "1" hide the edit item, and any other value leaves the item as it was.
                    // Admins always get it.
                    if (isAdmin.matches("not_admin")) {
                        cameraPhoto.setVisibility(View.GONE);
                        if (privacyStatus.matches("0")) {
                            //hide menu btn
                            menu.getItem(0).setVisible(false);
                        } else if (privacyStatus.matches("1")) {
                            //hide menu btn
                            menu.getItem(0).setVisible(false);
                        }
                    } else {
                        menu.getItem(0).setVisible(true);
                    }
                }
                //Content Background
                followButton.setVisibility(View.GONE);
                // While collapsed, the follow button is hidden and the scrim turns white, matching
                // the white tab bar.
                collapsingToolbar.setContentScrimResource(R.color.white);


            } else {
                if (menu != null)
                    menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_edit_white_pencil));
                tabPages.setSelectedTabIndicatorColor(Color.parseColor("#ffffff"));
                tabPages.setTabTextColors(ContextCompat.getColorStateList(getApplicationContext(), R.color.white));
                toolbar.setBackgroundColor(Color.TRANSPARENT);
                tabPages.setBackgroundColor(Color.TRANSPARENT);
                cameraPhoto.setVisibility(View.VISIBLE);
                toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
                toolbar.setTitleTextColor(Color.parseColor("#ffffff"));

                // The follow button comes back and the scrim returns to the primary color once the
                // bar is no longer fully collapsed.
                followButton.setVisibility(View.VISIBLE);
                collapsingToolbar.setContentScrimResource(R.color.colorPrimary);
                if (menu != null) {
                    //check status
                    if (isAdmin.matches("not_admin")) {
                        cameraPhoto.setVisibility(View.GONE);
                        if (privacyStatus.matches("0")) {
                            //hide menu btn
                            menu.getItem(0).setVisible(false);
                        } else if (privacyStatus.matches("1")) {
                            //hide menu btn
                            menu.getItem(0).setVisible(false);
                        }
                    } else {
                        menu.getItem(0).setVisible(true);
                        cameraPhoto.setVisibility(View.VISIBLE);
                    }
                    // The create-post button shows only when neither the user's account nor the
                    // page is "not_verified". The user's status is checked first, so an unverified
                    // user hides it even on a verified page.
                    if (preference.getKeyVerificationStatus().matches("not_verified")) {
                        fabCreatePost.hide();
                    } else if (verificationStatus.matches("not_verified")) {
                        fabCreatePost.hide();
                    } else {
                        fabCreatePost.show();
                    }
                }
            }
        });

        // Selecting tab 0 reapplies the admin and privacy rules for the edit item and post button.
        // Tabs 1 and 2 always hide the post button, because posting belongs to the posts tab.
        tabPages.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pagesViewPager.setCurrentItem(tab.getPosition());
                // to change menu items
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        if (menu != null) {
                            updateMenuItems(menu);
                        }
                        break;
                    case 1:
                        fabCreatePost.hide();
                        break;
                    case 2:
                        fabCreatePost.hide();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Installs the toolbar as the action bar with a fixed title and an up arrow. Up presses go to
     * onSupportNavigateUp, which behaves like back and so returns result code 10.
     */
    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Page Details");
        }
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Fills the header from the fields set by loadPageDetails and rebuilds the tabs with the
     * refreshed Bundle. An empty cover string skips the cover load. An empty avatar string puts a
     * user icon in the background instead of loading an image.
     */
    private void populateViews() {
        if (pageCoverPic.matches("")) {
            Log.d(TAG, "cover pic is empty");
        } else {
            MyHelper.glideImage(this, pageCoverPic, pageCoverImage);
        }
        // Images from the details API are links, so the edit screen is later told "url" for them.
        pageImageType = "url";
        // is_following "1" means the user already follows, so the button offers UNFOLLOW. Any
        // other value offers FOLLOW. followButtonClick and toggleFollow later decide the action
        // from this label text.
        if (isFollowing.matches("1")) {
            followButton.setText("UNFOLLOW");
            followButton.setBackgroundResource(R.drawable.button_grey_gradient);
            followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_thumb_down, 0, 0, 0);
        } else {
            followButton.setText("FOLLOW");
            followButton.setBackgroundResource(R.drawable.button_gradient);
            followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_thumb, 0, 0, 0);
        }
        if (pageArgs == null) {
            pageArgs = new Bundle();
        }
        pageArgs.putString("pageID", pageId);
        pageArgs.putString("page_about", pageAbout);
        pageArgs.putString("page_description", pageDescription);
        pageArgs.putString("pageName", pageName);
        pageArgs.putString("isAdmin", isAdmin);
        pageArgs.putString("adminName", adminName);
        pageArgs.putString("pageCoverPic", pageCoverPic);

        // The raw pageName stays in the field and in the Bundle. Only the header shows the
        // capitalized form, for example "mY pAGE" shown as "My Page".
        textPageName.setText(capitalize(pageName));
        textPageType.setText(pageType);
        Log.d(TAG, "page followers value is--" + followersCount);
        // followersCount must parse as an int for the check below. A negative value such as "-1"
        // still shows "0 Followers".
        followerCount.setText(followersCount + " Followers");
        if (Integer.parseInt(followersCount) < 0) {
            followerCount.setText("0 Followers");
        }
        Log.d(TAG, "page_followers" + followerCount);
        if (pageImage.matches("")) {
            profilePageImage.setBackgroundResource(R.drawable.ic_user);
        } else {
            MyHelper.glideImage(this, pageImage, profilePageImage);
        }

        Log.d(TAG, "profile cover pic value--" + pageCoverPic);
        // Same tab construction as setupViewPager, but here the about tab gets the raw pageName
        // field rather than the header text.
        Fragment fragment_pages_posts = new PagesDetailPostFragment();
        fragment_pages_posts.setArguments(pageArgs);
        Fragment fragment_pages_about = new PageAboutFragment();
        fragment_pages_about.setArguments(pageArgs);
        Fragment fragment_pages_followers = new PagesDetailMembersFragment();
        fragment_pages_followers.setArguments(pageArgs);
        PagesPagerAdapter pstPagerAdapter = new PagesPagerAdapter(getSupportFragmentManager());
        pstPagerAdapter.addFragment(fragment_pages_posts, "POSTS");
        pstPagerAdapter.addFragment(fragment_pages_followers, "FOLLOWERS");
        pstPagerAdapter.addFragment(fragment_pages_about, "ABOUT");
        pagesViewPager.setAdapter(pstPagerAdapter);
    }

    /**
     * Item 0 opens the gallery (request 1) and item 1 opens the camera (request 2). Both results
     * land in onActivityResult, which encodes the image as the new cover and uploads it.
     */
    private void showPhotoPickerDialog() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(PageDetailActivity.this);

        alertDialog.setTitle("Select Action");

        String[] items = {"Select photo from gallery", "Capture photo from camera"};
        alertDialog.setItems(items, (dialogInterface, i) -> {
            switch (i) {
                case 0:
                    pickFromGallery();
                    break;

                case 1:
                    launchCameraIntent();
                    break;

                default:
            }
        });

        alertDialog.show();
    }

    /**
     * No EXTRA_OUTPUT is given, so the camera app returns only a small bitmap in the "data" extra,
     * which onActivityResult reads for request 2.
     */
    private void launchCameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, 2);
    }

    /**
     * Runs after the server accepts a follow. It flips the button to UNFOLLOW, adds one to the
     * count string, re-enables the button that followButtonClick disabled, and rebuilds the tabs.
     */
    private void incrementFollowers() {
        followButton.setText("UNFOLLOW");
        followButton.setBackgroundResource(R.drawable.button_grey_gradient);
        followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_thumb_down, 0, 0, 0);
        // The count is kept as a string, so it is parsed, changed and written back; for example,
        // "12" becomes "13".
        followersCount = String.valueOf(Integer.parseInt(followersCount) + 1);
        followerCount.setText(String.format("%s Followers", followersCount));
        //never show a negative follower count
        if (Integer.parseInt(followersCount) < 0) {
            followerCount.setText("0 Followers");
        }
        followButton.setEnabled(true);
        setupViewPager();
    }

    /**
     * Sends the page id and coverImageBase64 to the add_cover_image endpoint. The new cover is
     * already on screen, so the result is only reported by toast. It is started through
     * AsyncTask.execute, only builds and queues the request, and Volley delivers the callbacks on
     * the main thread.
     */
    private void uploadCoverImage() {
        if (helper.hasInternet(this)) {
            JSONObject json = new JSONObject();
            try {
                json.put("page_id", pageId);
                json.put("cover_image", coverImageBase64);
                Log.d(TAG, "profile activity json object--" + json);

            } catch (Exception e) {
                e.printStackTrace();
            }
            RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
            JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, "https://www.pages-backend.example/apis/index/add_cover_image", json, response -> {
                Log.d(TAG, "response of cover photo api is--" + response);
                JSONObject obj;
                try {
                    obj = new JSONObject(String.valueOf(response));
                    // Both message and error must be present. If either is missing, the
                    // JSONException is only logged and no toast appears.
                    String message = obj.getString("message");
                    String error = obj.getString("error");
                    if (error.matches("false")) {
                        Toast.makeText(getApplicationContext(), "Cover pic updated..", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Some error occured when uploading cover pic..", Toast.LENGTH_LONG).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }, error -> {
                error.printStackTrace();
                Toast.makeText(getApplicationContext(), "Some error occured when uploading cover pic..", Toast.LENGTH_LONG).show();
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> header = new HashMap<>();
                    header.put("Content-Type", "application/json");
                    Intent intent = getIntent();
                    header.put("Authorization", preference.getUid());
                    Log.d(TAG, "header value for add profile cover photo--" + header.keySet());
                    return header;
                }
            };

            // Zero retries, so one failure goes to the error callback and its toast.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequest);
        } else {
            // With no network, nothing is sent. The cover stays as shown locally, and only a
            // snackbar appears.
            MyHelper.showSnack(mainContentProfile, "Network is not connected!");

        }

    }

    /**
     * Keeps fragments and titles in two parallel lists filled together by addFragment, so index i
     * in one matches index i in the other. The tab count comes from the fragment list.
     */
    private static class PagesPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        PagesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        void addFragment(Fragment fragment, String title) {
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
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return titles.get(position);
        }
    }

    /**
     * Lists the page's posts and events through a HomeFeedAdapter and reloads them on swipe. It
     * also listens for the "comment" broadcast that the activity sends when CommentActivity
     * returns, so it can raise one post's comment count without refetching.
     */
    public static class PagesDetailPostFragment extends Fragment implements HomeFeedAdapter.OnItemClicked {
        //views
        @BindView(R.id.fragment_home)
        View fragmentHome;
        @BindView(R.id.news_list_recycler)
        RecyclerView rvFragmentHomeFeed;
        @BindView(R.id.lottie_animation)
        ProgressBar noInternetImage;
        @BindView(R.id.no_feed_text)
        TextView noFeedText;
        @BindView(R.id.swipe_refresh_layout1)
        SwipeRefreshLayout swipeRefreshLayout;
        private final String TAG = PagesDetailPostFragment.class.getSimpleName();
        ArrayList<ModelFeeds> feeds;
        MySharedPreference preference;
        private HomeFeedAdapter feedAdapter;
        String pageId = "";
        /**
         * Adds one to the comment count of the post at feedPosition when isCommented is 1. "No
         * Comments" becomes "1" and "4" becomes "5". feedPosition defaults to 0, and it must index
         * into the current feeds list.
         */
        private final BroadcastReceiver commentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int isCommented = intent.getIntExtra("isCommented", 0);
                int feedPosition = intent.getIntExtra("feedPosition", 0);
                if (isCommented == 1) {
                    String commentedPeoplePage = feeds.get(feedPosition).getCommentedPeople();
                    if (commentedPeoplePage.matches("No Comments")) {
                        int commentsPeople = 1;
                        feeds.get(feedPosition).setCommentedPeople(String.valueOf(commentsPeople));
                        feedAdapter.notifyDataSetChanged();
                    } else {
                        int commentsPeople = Integer.parseInt(commentedPeoplePage);
                        commentsPeople = commentsPeople + 1;
                        feeds.get(feedPosition).setCommentedPeople(String.valueOf(commentsPeople));
                        feedAdapter.notifyDataSetChanged();
                    }

                }
            }
        };

        /**
         * Fragments need a public no-argument constructor so the system can recreate them. The
         * page id arrives through getArguments instead.
         */
        public PagesDetailPostFragment() {
            new MyHelper();
        }

        /**
         * Each call creates a new list and adapter, so a swipe refresh replaces the old items
         * instead of merging with them. It then shows the spinner and posts type=Page, an empty
         * unitId, the user's role and the page id to the feeds endpoint.
         */
        private void loadPagePosts(String pageId) {
            feeds = new ArrayList<>();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            rvFragmentHomeFeed.setLayoutManager(linearLayoutManager);
            rvFragmentHomeFeed.setHasFixedSize(true);
            rvFragmentHomeFeed.setItemViewCacheSize(20);
            rvFragmentHomeFeed.setDrawingCacheEnabled(true);
            rvFragmentHomeFeed.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            feedAdapter = new HomeFeedAdapter(getActivity(), feeds);
            feedAdapter.setOnClick(this);
            rvFragmentHomeFeed.setAdapter(feedAdapter);
            rvFragmentHomeFeed.setItemAnimator(new DefaultItemAnimator());
            noInternetImage.setVisibility(View.VISIBLE);
            final StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://www.pages-backend.example/apis/index/feeds", response -> {
                if (response != null) {
                    Log.d(TAG, " fetch page posts-- " + response);
                    parseFeeds(response);
                }

            }, error -> {
                Log.d(TAG, "error - fetch page post--" + error);
                noInternetImage.setVisibility(View.GONE);
            }) {

                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> param = new HashMap<>();
                    param.put("Authorization", preference.getUid());
                    return param;
                }

                // Volley sends these pairs as a URL-encoded form body, because this StringRequest
                // has no custom body.
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> param = new HashMap<>();
                    param.put("type", "Page");
                    param.put("unitId", "");
                    param.put("role", preference.getRole());
                    param.put("page_id", pageId);
                    Log.d(TAG, "param value for page posts-" + param);
                    return param;
                }
            };
            AppController.getInstance().addToRequestQueue(jsonObjectRequest, "jsonObjectRequest");
        }

        /**
         * Fills feeds from the response. Items of type "Feeds" become post models with media
         * lists, items of type "event" become event models, and any other type is skipped. Only
         * error "false" with a non-empty feeds array fills the list; anything else shows the empty
         * state.
         */
        private void parseFeeds(String response) {
            if (!feeds.isEmpty()) {
                feeds.clear();
            }
            try {
                JSONObject obj = new JSONObject(response);
                String status = obj.getString("error");
                if (status.equals("false") && obj.getJSONArray("feeds").length() != 0) {
                    JSONArray array = obj.getJSONArray("feeds");
                    // An empty array has already gone to the no-posts branch below.
                    if (array.length() != 0) {
                        for (int i = 0; array.length() > i; i++) {
                            ArrayList<String> mediaUrls = new ArrayList<>();
                            ArrayList<String> mediaTypes = new ArrayList<>();
                            JSONObject object = array.getJSONObject(i);
                            Log.d(TAG, "type value in page posts--" + object.getString("type"));
                            if (object.getString("type").equals("Feeds")) {
                                boolean isMedia = false;
                                if (object.has("media")) {
                                    JSONArray mediaArray = object.getJSONArray("media");
                                    for (int j = 0; mediaArray.length() > j; j++) {
                                        JSONObject mediaObject = mediaArray.getJSONObject(j);
                                        String mediaType = mediaObject.getString("type");
                                        String mediaUrl = mediaObject.getString("url");
                                        // Only image entries fill the two media lists. mediaTypes
                                        // receives each entry's fileName, and both lists stay
                                        // aligned index by index with mediaUrls.
                                        if (mediaType.toLowerCase().equals("image")) {
                                            mediaTypes.add(mediaObject.getString("fileName"));
                                            mediaUrls.add(mediaUrl);
                                            isMedia = true;
                                        } else if (mediaType.toLowerCase().equals("video")) {
                                            try {
                                                URL url = new URL(mediaUrl);
                                                URI uri = url.toURI();
                                                Uri.parse(uri.toString());
                                            } catch (MalformedURLException e) {
                                                e.printStackTrace();
                                            } catch (URISyntaxException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                    }

                                    isMedia = true;

                                }
                                if (object.getString("type").equals("Feeds")) {
                                    // Every key listed must be present. A missing one throws
                                    // JSONException, and the catch then ends parsing at that item
                                    // and hides the spinner without notifying the adapter.
                                    ModelFeeds feedItem = new ModelFeeds(object.getString("feedId"), object.getBoolean("is_friend"), object.getString("userName"), object.getString("userImage"), object.getString("time"), object.getString("content"), object.getString("comments"), object.getString("time"), object.getString("likes"), object.getString("isLiked"), object.getString("isBookmarked"), isMedia, mediaUrls, mediaTypes, 0, object.getString("feedType"), object.getJSONArray("likedBy"), object.getString("status"), object.getString("api_key"), object.getString("role"), object.getString("position"), object.getString("friends_count"), object.getString("room_name"),
                                            object.getString("user_token"), object.getString("student_type"), object.getString("designation"), object.getString("is_reported"),
                                            object.getString("youtube_url"), object.getString("youtube_thumbnail")
                                            , object.getBoolean("link_preview_url"), object.getJSONObject("link_preview"), object.getString("document_name"), object.getString("document_url"), object.getString("document_extension"));
                                    // Posts whose feedType is "Page" also carry the page's name
                                    // and id.
                                    if (object.getString("feedType").matches("Page")) {
                                        feedItem.setPageName(object.getString("page_name"));
                                        feedItem.setPageId(object.getString("page_id"));
                                    }
                                    feeds.add(feedItem);
                                }

                            } else if (object.getString("type").equals("event")) {
                                // If event_media is absent or an empty array, "" is added so that
                                // get(0) below is safe.
                                ArrayList<String> eventMediaUrl = new ArrayList<>();
                                if (object.has("event_media")) {
                                    JSONArray mediaArray = object.getJSONArray("event_media");
                                    if (mediaArray.length() != 0) {
                                        for (int j = 0; mediaArray.length() > j; j++) {
                                            JSONObject mediaObject = mediaArray.getJSONObject(j);
                                            eventMediaUrl.add(mediaObject.getString("url"));
                                        }
                                    } else {
                                        eventMediaUrl.add("");
                                    }
                                } else {
                                    eventMediaUrl.add("");
                                }
                                // Counts and flags are read with getInt, so they must be numbers
                                // or numeric strings. The first event image, or "", is the first
                                // argument.
                                ModelFeeds feedItem = new ModelFeeds(eventMediaUrl.get(0), object.getString("event_name"), object.getString("event_type"), object.getString("event_price"), object.getString("event_location"), object.getString("event_venue"), object.getString("event_description"), object.getString("event_category"), object.getString("event_start_date"), object.getString("event_start_time"), object.getString("event_end_date"), object.getString("event_end_time"), object.getInt("event_registered_people_count"), object.getInt("event_interested_people_count"), object.getString("user_name"), object.getString("event_created_date"), object.getString("user_image"), object.getString("feed_id"), object.getString("api_key"), object.getString("event_latitude"), object.getString("event_longitude"), object.getInt("is_interested"), object.getInt("is_registered"), object.getString("account_type"), object.getString("event_college_name"));
                                feeds.add(feedItem);
                            }
                        }
                        // The spinner is hidden and the adapter is notified once, after the whole
                        // array has been read.
                        hideLoading();
                        feedAdapter.notifyDataSetChanged();
                    }
                } else {
                    showNoPosts();
                    feedAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                // On bad JSON the spinner is hidden but the empty-state text is not shown.
                e.printStackTrace();
                hideLoading();
            }
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

        }

        /**
         * Stops the refresh indicator, hides the spinner and shows the empty-feed text.
         */
        private void showNoPosts() {
            swipeRefreshLayout.setRefreshing(false);
            noFeedText.setVisibility(View.VISIBLE);
            noInternetImage.setVisibility(View.GONE);
        }

        /**
         * Binds the views, re-registers the comment receiver, reads pageID from the shared
         * arguments and starts the first load. A swipe refresh repeats the same load with the same
         * id.
         */
        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.my_unit_post_fragment, container, false);
            ButterKnife.bind(this, view);
            // Unregistering first, which does nothing when the receiver is not registered, keeps a
            // single registration when the view is created again for the same fragment.
            if (commentReceiver != null) {
                LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity())).unregisterReceiver(commentReceiver);
            }
            //receiver for comment
            LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity())).registerReceiver(commentReceiver,
                    new IntentFilter("comment"));
            preference = MySharedPreference.getInstance(getActivity());
            Bundle bundle = getArguments();
            if (bundle != null) {
                pageId = bundle.getString("pageID");
            }
            loadPagePosts(pageId);
            swipeRefreshLayout.setOnRefreshListener(() -> loadPagePosts(pageId));
            return view;
        }

        private void hideLoading() {
            swipeRefreshLayout.setRefreshing(false);
            noFeedText.setVisibility(View.GONE);
            noInternetImage.setVisibility(View.GONE);

        }

        /**
         * The receiver is removed in onDestroy, not onDestroyView, so it stays registered for the
         * fragment's whole life. The unregister-then-register step in onCreateView covers the case
         * where the view is recreated.
         */
        @Override
        public void onDestroy() {
            LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity())).unregisterReceiver(commentReceiver);
            super.onDestroy();
        }

        /**
         * Opens CommentActivity for the tapped post. The "position" extra carries
         * feedCommentedPeople. Because the fragment starts it, the activity sees an altered
         * request code, and it matches the result by resultCode 2 instead, then rebroadcasts
         * "comment" to commentReceiver.
         */
        @Override
        public void onItemClick(String feedId, int position, int feedCommentedPeople) {
            //pass the value to commentactivty
            Log.d(TAG, "inside on item clicked-fragment home-position value is-" + position);
            Intent intent = new Intent(getActivity(), CommentActivity.class);
            intent.putExtra("comment", "feed");
            intent.putExtra("FeedID", feedId);
            intent.putExtra("position", feedCommentedPeople);
            startActivityForResult(intent, 2);
        }
    }

    /**
     * Lists the page's followers, each with a name, an image and an api key, and reloads on swipe.
     * The list and adapter are made once per view, and each load refills the same list in place.
     */
    public static class PagesDetailMembersFragment extends Fragment {
        //views
        @BindView(R.id.news_list_recycler)
        RecyclerView recyclerView;
        @BindView(R.id.fragment_home)
        View fragmentHome;
        @BindView(R.id.lottie_animation)
        ProgressBar noInternetImage;
        @BindView(R.id.no_feed_text)
        TextView noFeedText;
        ArrayList<PageFollowModel> followers;
        PageFollowersAdapter followersAdapter;
        @BindView(R.id.swipe_refresh_layout1)
        SwipeRefreshLayout swipeRefreshLayout;
        MySharedPreference preference;
        String pageId = "";
        private MyHelper helper = new MyHelper();

        /**
         * Clears the list, shows the spinner and posts the page id to page_followers. On success
         * it adds one model per entry and notifies the adapter once. An empty array, an error
         * other than "false", bad JSON or a network error all show "No Followers Yet". It returns
         * early when detached, because the network check needs the activity.
         */
        private void loadFollowers() {
            if (getActivity() == null) {
                return;
            }
            noInternetImage.setVisibility(View.VISIBLE);
            if (!followers.isEmpty()) {
                followers.clear();
            }
            if (helper.hasInternet(getActivity())) {
                RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
                JSONObject json = new JSONObject();
                try {
                    json.put("page_id", pageId);

                } catch (JSONException e) {
                    noInternetImage.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                // TAG here is the activity's static tag, so these log lines carry the activity's
                // name.
                Log.d(TAG, "json object value -- follower list--" + json);
                JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, "https://www.pages-backend.example/apis/index/page_followers", json, response -> {
                    Log.d(TAG, "page followers list value is- " + response);
                    JSONObject obj;
                    try {
                        obj = new JSONObject(String.valueOf(response));
                        String error = obj.getString("error");
                        // message must exist as well. If it is missing, the outer catch shows the
                        // empty state and an error toast.
                        String message = obj.getString("message");
                        // With any error other than "false" the empty state is shown.
                        if (error.matches("false")) {
                            try {
                                JSONArray array = obj.getJSONArray("followers_list");
                                if (!(array.length() == 0)) {
                                    Log.d(TAG, "followers list length--" + array.length());

                                    for (int i = 0; array.length() > i; i++) {

                                        JSONObject object = array.getJSONObject(i);
                                        String userName = object.getString("user_name");
                                        String userImage = object.getString("user_image");
                                        String apiKey = object.getString("user_api_key");
                                        PageFollowModel pageFollowModel = new PageFollowModel(userName, userImage, apiKey);
                                        followers.add(pageFollowModel);
                                    }
                                    followersAdapter.notifyDataSetChanged();

                                    swipeRefreshLayout.setRefreshing(false);
                                    noFeedText.setVisibility(View.GONE);
                                    noInternetImage.setVisibility(View.GONE);


                                } else {
                                    showNoFollowers();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showNoFollowers();
                            }
                        } else {
                            showNoFollowers();
                        }
                    } catch (JSONException e) {
                        showNoFollowers();
                        // Only a top-level parse failure also toasts. A bad followers_list is
                        // handled quietly by the inner catch.
                        MyHelper.toast(getActivity(), getActivity().getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
                        e.printStackTrace();
                    }
                }, error -> {
                    error.printStackTrace();
                    showNoFollowers();
                    Log.d(TAG, "json call error--" + error);
                }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> header = new HashMap<>();
                        header.put("Content-Type", "application/json");
                        header.put("Authorization", preference.getUid());
                        Log.d(TAG, "header value for add user case is--" + header.keySet());
                        return header;
                    }
                };
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                requestQueue.add(stringRequest);
            } else {
                // When offline, no request is made and only a snackbar is shown.
                MyHelper.showSnack(fragmentHome, "Network is not connected");
            }
        }

        private void showNoFollowers() {
            swipeRefreshLayout.setRefreshing(false);
            noFeedText.setVisibility(View.VISIBLE);
            noFeedText.setText("No Followers Yet");
            noInternetImage.setVisibility(View.GONE);
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.my_unit_post_fragment, container, false);
            ButterKnife.bind(this, view);
            preference = MySharedPreference.getInstance(getActivity());
            Bundle bundle = getArguments();
            if (bundle != null) {
                pageId = bundle.getString("pageID");
            }
            // The adapter keeps a reference to this followers list, so loadFollowers can clear and
            // refill it and then call notifyDataSetChanged.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(20);
            recyclerView.setDrawingCacheEnabled(true);
            recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            followers = new ArrayList<>();
            followersAdapter = new PageFollowersAdapter(followers, getContext());
            followersAdapter.setHasStableIds(true);
            recyclerView.setAdapter(followersAdapter);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            loadFollowers();
            swipeRefreshLayout.setOnRefreshListener(this::loadFollowers);
            return view;
        }
    }

    /**
     * Shows the page's name, about text, description and creator from the shared arguments. For
     * admins it adds a delete action that posts to delete_page and closes the activity on success.
     * Nothing is filled when there are no arguments.
     */
    public static class PageAboutFragment extends Fragment {
        String pageId = "";
        final String TAG = PageAboutFragment.class.getSimpleName();
        // views
        @BindView(R.id.page_name)
        TextView txtPageName;
        @BindView(R.id.about_page)
        TextView txtAboutPage;
        @BindView(R.id.tv_page_description)
        TextView txtPageDescription;
        @BindView(R.id.delete_page)
        TextView deletePage;
        @BindView(R.id.created_by)
        TextView createdBy;
        private MyHelper helper = new MyHelper();

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.page_about, container, false);
            ButterKnife.bind(this, view);
            MySharedPreference preference = MySharedPreference.getInstance(getActivity());
            Bundle bundle = getArguments();
            if (bundle != null) {
                txtPageName.setText(bundle.getString("pageName"));
                txtAboutPage.setText(bundle.getString("page_about"));
                txtPageDescription.setText(bundle.getString("page_description"));
                pageId = bundle.getString("pageID");
                //get created by
                String createdByValue = "<b>Created by </b>" + bundle.getString("adminName");
                createdBy.setText(Html.fromHtml(createdByValue));
                Log.d(TAG, "is admin value in page --" + bundle.getString("isAdmin"));
                // isAdmin must be present in the arguments. "admin" shows the delete action, and
                // any other value hides it.
                if (bundle.getString("isAdmin").matches("admin")) {
                    deletePage.setVisibility(View.VISIBLE);
                    deletePage.setOnClickListener(v -> {
                        // delete the page
                        if (helper.hasInternet(getActivity())) {
                            RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
                            JSONObject json = new JSONObject();
                            try {
                                json.put("page_id", pageId);
                                json.put("action", "delete_page");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Any response that reaches the success callback counts as a deletion.
                            // The body is only logged, and the activity is finished.
                            AddUserRequest stringRequest = new AddUserRequest(this, Request.Method.POST, "https://www.pages-backend.example/apis/index/delete_page", json, response -> {
                                Toast.makeText(getContext(), "page deleted", Toast.LENGTH_SHORT).show();
                                getActivity().finish();
                                Log.d(TAG, "deleted_admin" + response);

                            }, error -> {
                                error.printStackTrace();
                                Log.d(TAG, "json call error--" + error);
                            }, preference);
                            stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                            requestQueue.add(stringRequest);
                        } else {
                            Toast.makeText(getContext(), "no internet", Toast.LENGTH_SHORT).show();

                        }
                    });
                } else {
                    deletePage.setVisibility(View.GONE);
                }
            }
            return view;
        }
    }

    /**
     * Offers a one-item chooser. "Post a feed" opens PostFeedActivity for this page with request
     * code 100, and a RESULT_OK return makes onActivityResult rebuild the tabs so the posts
     * reload.
     */
    @OnClick(R.id.fab_create_post)
    public void fabCreatePostClick() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setItems(new String[]{"Post a feed"}, (dialog, which) -> {
            switch (which) {
                case 0:
                    Log.d(TAG, "post feed clicked");
                    Intent postIntent = new Intent(PageDetailActivity.this, PostFeedActivity.class);
                    postIntent.putExtra("type", "Page");
                    postIntent.putExtra("isUnits", "0");
                    postIntent.putExtra("unitId", "");
                    postIntent.putExtra("pageId", pageId);
                    startActivityForResult(postIntent, 100);
                    break;
                case 1:
                    Intent createEventIntent = new Intent(PageDetailActivity.this, CreateEventActivity.class);
                    Log.d(TAG, "page id value when creating event--" + createEventIntent);
                    createEventIntent.putExtra("pageId", pageId);
                    startActivityForResult(createEventIntent, 100);
                    break;


            }


        });
        builder.create().show();
    }

    /**
     * An unverified account only gets a toast. Otherwise the button's own label picks the action:
     * "FOLLOW" sends status "1" and anything else sends "0". The button is disabled until
     * toggleFollow's callbacks enable it again, so taps are ignored while a request is running.
     */
    @OnClick(R.id.button_follow)
    public void followButtonClick() {
        if (preference.getKeyVerificationStatus().matches("not_verified")) {
            Toast.makeText(this, "Your account is not verified yet!", Toast.LENGTH_SHORT).show();
        } else if (followButton.getText().toString().trim().matches("FOLLOW")) {
            followButton.setEnabled(false);
            toggleFollow("1");
        } else {
            followButton.setEnabled(false);
            toggleFollow("0");
        }
    }

    /**
     * Dispatches results by code. resultCode 2 from CommentActivity is rebroadcast as "comment".
     * Request 100 with RESULT_OK rebuilds the tabs, and request 10 takes the edited page values.
     * Request 234 with RESULT_OK is rebroadcast as "docUpload", and requests 1 and 2 turn a
     * gallery or camera image into a Base64 JPEG cover and upload it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d(TAG, "inside on activity result - page detail");
        // Every branch reads from data, so a result with no intent, such as a cancelled pick, does
        // nothing here.
        if (data != null) {
            if (resultCode == 2) {
                Log.d(TAG, "Request code is 2");
                Intent intent = new Intent("comment");
                intent.putExtra("feedPosition", data.getIntExtra("feedPosition", 0));
                intent.putExtra("isCommented", data.getIntExtra("isCommented", 0));
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            if (requestCode == 100 && resultCode == RESULT_OK) {
                Log.d(TAG, "request code is 100");
                setupViewPager();

            } else if (requestCode == 10) {
                Log.d(TAG, "request code is 10");
                Log.d(TAG, "page details" + pageName + pageAbout);

                // Values returned by the edit screen replace the loaded ones. For the avatar,
                // "url" loads pageImage as a link, "encodedImage" decodes it as Base64 image
                // bytes, and any other type leaves the avatar unchanged.
                pageName = data.getStringExtra("pageName");
                pageType = data.getStringExtra("pageType");
                pageImage = data.getStringExtra("pageImage");
                pageImageType = data.getStringExtra("pageImageType");
                pageCoverPic = data.getStringExtra("pageCoverPic");
                pageAbout = data.getStringExtra("pageAboutValue");
                pageDescription = data.getStringExtra("pageDescriptionValue");
                Log.d(TAG, "page image type value is--" + pageImageType);
                Log.d(TAG, "page image value is--" + pageImage);

                Log.d(TAG, "page about value is--" + pageAbout);
                Log.d(TAG, "page pageDescription value is--" + pageDescription);
                Log.d(TAG, "page name value is--" + pageName);
                Log.d(TAG, "page cover value is--" + pageCoverPic);
                // Unlike populateViews, the name is shown as returned, without capitalize.
                textPageName.setText(pageName);
                textPageType.setText(pageType);
                if (pageImageType.matches("url")) {
                    MyHelper.glideImage(this, pageImage, profilePageImage);
                } else if (pageImageType.matches("encodedImage")) {
                    Log.d(TAG, "inside encoded image ");
                    byte[] imageBytes = Base64.decode(pageImage, Base64.DEFAULT);
                    Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                    profilePageImage.setImageBitmap(decodedImage);
                }
                // setupViewPager reads the header text, so the edited name reaches the about tab.
                setupViewPager();
            }

            //handling document upload activity
            if (data != null) {
                if (requestCode == 234) {
                    Log.d(TAG, "inside document upload - profile fragment-" + data);
                    if (resultCode == RESULT_OK) {
                        Intent intent = new Intent("docUpload");
                        intent.putExtra("docData", data);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    }
                }
                if (requestCode == 1) {
                    Log.d(TAG, "inside gallery create page");
                    Uri uri = data.getData();

                    try {
                        // Reads the full-size image behind the picked content uri. An IOException
                        // shows "Failed!" and nothing is uploaded.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        // Scaling to the bitmap's own width and height keeps its size. The JPEG at
                        // quality 100 gives the bytes that are Base64-encoded with DEFAULT, which
                        // inserts line breaks.
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
                        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        coverBytes = baos.toByteArray();
                        coverImageBase64 = Base64.encodeToString(coverBytes, Base64.DEFAULT);
                        pageCoverImage.setImageBitmap(bitmap);
                        // The new cover is shown before the upload, which is started through
                        // AsyncTask.execute.
                        AsyncTask.execute(this::uploadCoverImage);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                    }

                } else if (requestCode == 2) {
                    // The camera result holds only the small bitmap from the "data" extra, so the
                    // cover sent from the camera path is low resolution.
                    Bitmap bitmap = (Bitmap) Objects.requireNonNull(data.getExtras()).get("data");
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();

                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    coverBytes = baos.toByteArray();
                    coverImageBase64 = Base64.encodeToString(coverBytes, Base64.DEFAULT);
                    pageCoverImage.setImageBitmap(bitmap);
                    AsyncTask.execute(this::uploadCoverImage);

                }
            }
        }
    }

    /**
     * Always returns result code 10 with an empty intent so the caller can react to this screen
     * closing. Up navigation also comes here.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(10, intent);
        finish();
    }

    /**
     * Sets the layout, binds the views, then sets up preferences, the toolbar and the scrim
     * colors. Loading the page waits for onCreateOptionsMenu. The status bar is drawn by the
     * window in my_statusbar_color.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pages);
        ButterKnife.bind(this);
        initPreference();
        setupToolbar();
        initCollapsingToolbar();

        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_statusbar_color));
        MySharedPreference preference = MySharedPreference.getInstance(this);
        // The camera icon opens the photo picker. Its visibility is then driven by the app-bar
        // listener and the admin check.
        cameraPhoto = findViewById(R.id.camera_photo);
        cameraPhoto.setOnClickListener(view -> addPhotoClick());

        cameraPhoto.setOnClickListener(view -> {
            addPhotoClick();
        });
    }


    /**
     * Item 0 is the edit item, which later code shows or hides by index. The menu is stored before
     * loadPageDetails starts, because the details callback and the app-bar listener use it. When
     * offline, only a toast is shown and the page stays empty.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_page_detail, menu);
        menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_edit_white_pencil));
        this.menu = menu;
        if (helper.hasInternet(this)) {
            progressBar.setVisibility(View.VISIBLE);
            Intent intent = getIntent();
            // The id comes from the launching intent each time the menu is created.
            pageId = intent.getStringExtra("pageID");
            loadPageDetails();
        } else {
            Toast.makeText(this, "Check your internet conneection!", Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    /**
     * Edit opens CreatePageFinalActivity with the current values and request 10, and the extras it
     * returns are applied in onActivityResult. The image and cover extras are sent only when
     * pageImageType is "url" or "encodedImage".
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_edit_page) {
            Intent intent = new Intent(this, CreatePageActivity.CreatePageFinalActivity.class);
            intent.putExtra("action", "editPage");
            intent.putExtra("page_about", pageAbout);
            intent.putExtra("page_description", pageDescription);
            // The name is taken from the header, which after loading is the capitalized form.
            intent.putExtra("page_name", textPageName.getText().toString());
            intent.putExtra("pageType", pageType);
            intent.putExtra("pageId", pageId);
            intent.putExtra("privacyStatus", privacyStatus);
            Log.d(TAG, "page image type--" + pageImageType);
            Log.d(TAG, "page image --" + pageImage);
            if (pageImageType.matches("url")) {
                intent.putExtra("pageImageType", pageImageType);
                intent.putExtra("pageImage", pageImage);
                intent.putExtra("pageCoverPic", pageCoverPic);
            } else if (pageImageType.matches("encodedImage")) {
                intent.putExtra("pageImageType", pageImageType);
                intent.putExtra("pageImage", pageImage);
                intent.putExtra("pageCoverPic", pageCoverPic);

            }
            startActivityForResult(intent, 10);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Treats the toolbar's up arrow as back, so the caller gets result 10 either way.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    /**
     * Mirror of incrementFollowers, run after the server accepts an unfollow. It sets the button
     * back to FOLLOW, subtracts one, re-enables the button and rebuilds the tabs.
     */
    private void decrementFollowers() {
        followButton.setText("FOLLOW");
        followButton.setBackgroundResource(R.drawable.button_gradient);
        followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_thumb, 0, 0, 0);
        // For example, "13" becomes "12". From "0" the string becomes "-1", while the label below
        // still shows "0 Followers".
        followersCount = String.valueOf(Integer.parseInt(followersCount) - 1);
        followerCount.setText(String.format("%s Followers", followersCount));
        //never show a negative follower count
        if (Integer.parseInt(followersCount) < 0) {
            followerCount.setText("0 Followers");
        }
        followButton.setEnabled(true);
        setupViewPager();
    }

    /**
     * The gallery result comes back as request 1 with the picked image's uri in data.
     */
    private void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(intent, 1);
    }

    /**
     * Posts the page id and a status ("1" to follow, "0" to unfollow) to manage_follow_page. On
     * error "false", the button text picks incrementFollowers or decrementFollowers. On "true",
     * the server message is toasted and the button is enabled again. Bad JSON and network errors
     * also enable it again.
     */
    private void toggleFollow(String status) {
        if (helper.hasInternet(this)) {

            RequestQueue queue = AppController.getInstance().getRequestQueue();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("page_id", pageId);
                jsonObject.put("status", status);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d(TAG, "JsonObj value--" + jsonObject);
            JsonObjectRequest jsObjRequest = new JsonObjectRequest
                    (Request.Method.POST, "https://www.pages-backend.example/apis/index/manage_follow_page", jsonObject, response -> {
                        Log.d(TAG, "response of follow and unfollow is--" + response);
                        JSONObject obj;
                        try {
                            obj = new JSONObject(String.valueOf(response));
                            String error = obj.getString("error");
                            String message = obj.getString("message");
                            // An unverified account gets only this toast, whatever the server
                            // returned.
                            if (preference.getKeyVerificationStatus().matches("not_verified")) {
                                Toast.makeText(this, "Your account is not verified yet!", Toast.LENGTH_SHORT).show();
                            } else {
                                switch (error) {
                                    case "true":
                                        followButton.setEnabled(true);
                                        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                                        break;
                                    case "false":
                                        // The label still shows its pre-request value, because
                                        // only incrementFollowers and decrementFollowers change
                                        // it. FOLLOW therefore means this request was a follow.
                                        if (followButton.getText().toString().trim().matches("FOLLOW")) {
                                            incrementFollowers();
                                        } else {
                                            decrementFollowers();
                                        }

                                }
                            }
                        } catch (JSONException e) {
                            MyHelper.toast(this, getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
                            e.printStackTrace();
                            followButton.setEnabled(true);
                        }
                    }, error -> {
                        error.printStackTrace();
                        Log.d(TAG, "json call error--" + error);
                        followButton.setEnabled(true);


                    }) {
                        @Override
                        public Map<String, String> getHeaders() {
                            Map<String, String> header = new HashMap<>();
                            header.put("Content-Type", "application/json");
                            header.put("Authorization", preference.getUid());
                            return header;
                        }

                    };

            queue.add(jsObjRequest);

        } else {
            // Offline, the button disabled by followButtonClick is enabled again and nothing is
            // sent.
            followButton.setEnabled(true);
            MyHelper.showSnack(mainContentProfile, "Network is not connected!");
        }
    }

    /**
     * Admins always see the edit item, and they see the post button unless the page is
     * "not_verified". Non-admins lose both when privacyStatus is "0" or "1", and any other value
     * changes nothing. isAdmin, privacyStatus and verificationStatus must be loaded before this
     * runs.
     */
    private void updateMenuItems(Menu menu) {
        if (isAdmin.matches("not_admin")) {
            Log.d(TAG, "not admin");
            if (privacyStatus.matches("0")) {
                //hide menu btn
                menu.getItem(0).setVisible(false);
                fabCreatePost.hide();
            } else if (privacyStatus.matches("1")) {
                //hide menu btn
                menu.getItem(0).setVisible(false);
                fabCreatePost.hide();
            }
        } else {
            Log.d(TAG, "admin");
            menu.getItem(0).setVisible(true);
            if (verificationStatus.matches("not_verified")) {
                fabCreatePost.hide();
            } else {
                fabCreatePost.show();
            }

        }

    }


}
