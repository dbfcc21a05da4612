/*
 * Runs the main screen shown after login. It hosts up to five tab fragments in one container and
 * switches between them by hiding and showing, so each tab keeps its state. A navigation drawer
 * shows a profile picture whose frame shape depends on the role, plus links to other screens.
 * Badges on the bottom tabs come from counts in shared preferences and from local broadcasts. The
 * role string picks a bottom menu with or without the units tab, and the fragments and tab index
 * fields must match the menu it picks. Logout posts to the server and, on success, wipes the
 * stored session data before opening the login screen.
 */
package com.quaroza.android.homeFeedsAndCases;

import android.Manifest;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.quaroza.android.ContactUs.ContactUsActivity;
import com.quaroza.android.NewProfile.NewProfileActivity;
import com.quaroza.android.R;
import com.quaroza.android.about.AboutActivity;
import com.quaroza.android.auth.LoginActivity;
import com.quaroza.android.bookmarks.BookmarkActivity;
import com.quaroza.android.chat.FragmentMessangerNew;
import com.quaroza.android.events.EventsHome;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;
import com.quaroza.android.jobs.JobListActivity;
import com.quaroza.android.pages.DentalBookWebviewActivity;
import com.quaroza.android.pages.PagesHomeActivity;
import com.quaroza.android.settings.AccountSettingsActivity;
import com.quaroza.android.sync.SyncHomeFragment;
import com.quaroza.android.units.FilterUnitsActivity;
import com.quaroza.android.units.FragmentUnits;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.HexagonImageView;
import com.github.siyamed.shapeimageview.OctogonImageView;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import eu.dkaratzas.android.inapp.update.Constants;
import eu.dkaratzas.android.inapp.update.InAppUpdateManager;
import eu.dkaratzas.android.inapp.update.InAppUpdateStatus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for every drawer entry through onClick, and as the in-app update
 * handler that receives status callbacks from the manager built in checkAppUpdate.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener, InAppUpdateManager.InAppUpdateHandler {
    private static final String TAG = HomeActivity.class.getSimpleName();

    /**
     * This is read while the activity is being constructed. It returns the activity's own manager,
     * and addFragments and the tab listener use it for every transaction.
     */
    final FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * All five fragments are created once per activity instance. addFragments attaches them under
     * the tags "1" to "5", and the tab listener finds them again by those tags.
     */
    private final Fragment homeFragment = new FragmentHome();
    private final Fragment casesFragment = new FragmentCases();
    private final Fragment unitsFragment = new FragmentUnits();
    private final Fragment messengerFragment = new FragmentMessangerNew();
    private final Fragment syncFragment = new SyncHomeFragment();
    /**
     * Tracks the fragment that is visible now. Every tab switch hides this one before showing the
     * next, so it must be updated right after each show transaction, or the old tab would stay
     * visible underneath.
     */
    Fragment currentFragment = homeFragment;
    @BindView(R.id.nav_cases_layout)
    LinearLayout navCases;
    @BindView(R.id.nav_events_layout)
    LinearLayout navEvents;
    @BindView(R.id.nav_career_hub_layout)
    LinearLayout navCareerHub;
    ConstraintLayout navHeaderLayout;
    @BindView(R.id.button_navigation_home)
    BottomNavigationView bottomNavigationView;
    @BindView(R.id.nav_contact_us)
    TextView navContactUs;
    @BindView(R.id.nav_abt)
    TextView navAbout;
    @BindView(R.id.nav_invite)
    TextView navInvite;
    @BindView(R.id.nav_logout)
    TextView navLogout;
    @BindView(R.id.nav_bookmarks)
    TextView navBookmarks;
    @BindView(R.id.nav_my_profile)
    TextView navMyProfile;
    @BindView(R.id.nav_pages)
    TextView navPages;
    @BindView(R.id.nav_page_layout)
    LinearLayout navPagesLayout;
    @BindView(R.id.nav_settings)
    TextView navSettings;
    @BindView(R.id.nav_dental_book)
    TextView navDentalBook;
    @BindView(R.id.nav_podcast)
    TextView navPodcast;
    @BindView(R.id.case_notification_anim)
    LottieAnimationView caseNotification;
    @BindView(R.id.page_notification_anim)
    LottieAnimationView pageNotification;
    @BindView(R.id.event_notification_anim)
    LottieAnimationView eventNotification;
    @BindView(R.id.career_notification_anim)
    LottieAnimationView jobNotification;
    /**
     * This is static and set on every onCreate, so it always points at the toolbar text of the
     * newest instance. It is cleared when the instance it points at is destroyed.
     */
    public static TextView homeToolbarText;
    /**
     * Used only for capitalize, when the user name is put into the drawer header.
     */
    private MyHelper helper = new MyHelper();
    private MySharedPreference sharedPreference;
    private BottomNavigationItemView chatNavItem;
    private BottomNavigationItemView feedsNavItem;
    private BottomNavigationItemView unitsNavItem;
    private TextView chatBadgeText;
    private TextView feedsBadgeText;
    private View chatBadgeView;
    private View feedsBadgeView;
    private TextView friendBadgeText;
    private View friendBadgeView;
    private View unitsBadgeView;
    /**
     * These are child positions inside the bottom menu view, and setupBottomNavigation sets them
     * to match the menu it inflates. For menus without the units tab, unitsTabIndex is never
     * assigned and keeps the int default of 0.
     */
    private int feedsTabIndex;
    private int chatTabIndex;
    private int friendTabIndex;
    private int unitsTabIndex;
    private CircularImageView profilePicCircular;
    private RoundedImageView profilePicRounded;
    private HexagonImageView profilePicHexagon;
    private OctogonImageView profilePicOctagon;
    private BottomNavigationItemView friendRequestNavItem;
    private LottieAnimationView unitsBadgeAnim;
    @BindView(R.id.toolbar_home)
    Toolbar toolbar;
    /**
     * Replaced on every onResume by checkAppUpdate. The snackbar action in onInAppUpdateStatus
     * completes the update through whichever manager was built last.
     */
    private InAppUpdateManager appUpdateManager;
    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate ( savedInstanceState );
        setContentView ( R.layout.activity_home );
        ButterKnife.bind ( this );
        // The static field is overwritten here, so another class that reads homeToolbarText always
        // sees the text view of the most recently created instance.
        homeToolbarText = findViewById ( R.id.home_toolbar_text );
        homeToolbarText.setText ( getString ( R.string.app_name ) );
        sharedPreference = MySharedPreference.getInstance ( this );
        setupToolbar ();
        setupDrawer ();
        cancelNotifications ();
        requestStoragePermissions ();
        registerReceivers ();
        // Inflates the role-specific menu, sets the tab indices and creates the badge views.
        // Badges from stored counts are restored here, before any broadcast arrives.
        setupBottomNavigation ();
        addFragments ();
        initResources ();

    }
    /**
     * Shows exactly one of the four shaped profile pictures for the four known roles. For any
     * other role string, no visibility is changed and no click listener is set. This is also
     * called from every onResume, so a picture or role changed on another screen shows up when the
     * user comes back.
     */
    private void initResources () {

        // The role values and pic must be non-null, because matches is called on them directly.
        final String pic = sharedPreference.getPic ();
        if ( sharedPreference.getRole ().matches ( "Student" ) ) {
            profilePicCircular.setVisibility ( View.VISIBLE );
            profilePicRounded.setVisibility ( View.GONE );
            profilePicHexagon.setVisibility ( View.GONE );
            profilePicOctagon.setVisibility ( View.GONE );
            profilePicCircular.setOnClickListener ( view -> {
                Intent intent = new Intent ( getApplicationContext () , NewProfileActivity.class );
                intent.putExtra ( "memberApiKey" , sharedPreference.getUid () );
                intent.putExtra ( "memberName" , homeToolbarText.getText ().toString ().trim () );
                intent.putExtra ( "from" , "" );
                startActivity ( intent );
            } );
            // matches needs the whole string to fit the pattern. So the bundled image is used only
            // when the stored picture is the bare uploads folder with no file name after it. Any
            // other value is loaded through glide.
            if ( pic.matches ( "https:\\/\\/app.example\\/uploads\\/" ) ) {
                profilePicCircular.setImageResource ( R.drawable.images );

            } else {
                MyHelper.glideImage ( this , pic , profilePicCircular );
            }
        } else if ( sharedPreference.getRole ().matches ( "Academician" ) ) {
            profilePicCircular.setVisibility ( View.GONE );
            profilePicRounded.setVisibility ( View.GONE );
            profilePicHexagon.setVisibility ( View.VISIBLE );
            profilePicOctagon.setVisibility ( View.GONE );
            profilePicHexagon.setOnClickListener ( view -> {
                Intent intent = new Intent ( getApplicationContext () , NewProfileActivity.class );
                intent.putExtra ( "memberApiKey" , sharedPreference.getUid () );
                intent.putExtra ( "memberName" , homeToolbarText.getText ().toString ().trim () );
                intent.putExtra ( "from" , "" );
                startActivity ( intent );
            } );
            if ( pic.matches ( "https:\\/\\/app.example\\/uploads\\/" ) ) {
                profilePicHexagon.setImageResource ( R.drawable.images );

            } else {
                MyHelper.glideImage ( this , pic , profilePicHexagon );
            }
        } else if ( sharedPreference.getRole ().matches ( "Dental Associate" ) ) {
            profilePicCircular.setVisibility ( View.GONE );
            profilePicRounded.setVisibility ( View.GONE );
            profilePicHexagon.setVisibility ( View.GONE );
            profilePicOctagon.setVisibility ( View.VISIBLE );
            profilePicOctagon.setOnClickListener ( view -> {
                Intent intent = new Intent ( getApplicationContext () , NewProfileActivity.class );
                intent.putExtra ( "memberApiKey" , sharedPreference.getUid () );
                intent.putExtra ( "memberName" , homeToolbarText.getText ().toString ().trim () );
                intent.putExtra ( "from" , "" );
                startActivity ( intent );
            } );
            if ( pic.matches ( "https:\\/\\/app.example\\/uploads\\/" ) ) {
                profilePicOctagon.setImageResource ( R.drawable.images );

            } else {
                MyHelper.glideImage ( this , pic , profilePicOctagon );
            }
        } else if ( sharedPreference.getRole ().matches ( "Dental Practitioner" ) ) {
            profilePicCircular.setVisibility ( View.GONE );
            profilePicRounded.setVisibility ( View.VISIBLE );
            profilePicHexagon.setVisibility ( View.GONE );
            profilePicOctagon.setVisibility ( View.GONE );
            profilePicRounded.setOnClickListener ( view -> {
                Intent intent = new Intent ( getApplicationContext () , NewProfileActivity.class );
                intent.putExtra ( "memberApiKey" , sharedPreference.getUid () );
                intent.putExtra ( "memberName" , homeToolbarText.getText ().toString ().trim () );
                intent.putExtra ( "from" , "" );
                startActivity ( intent );
            } );
            if ( pic.matches ( "https:\\/\\/app.example\\/uploads\\/" ) ) {
                profilePicRounded.setImageResource ( R.drawable.images );

            } else {
                MyHelper.glideImage ( this , pic , profilePicRounded );
            }
        }
    }
    private void setupDrawer () {
        // The toggle ties the drawer to the toolbar's home button. syncState draws the indicator
        // in its current open or closed state, and the custom hamburger icon is then set over it.
        DrawerLayout drawer = findViewById ( R.id.drawer_layout );
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle (
                this , drawer , toolbar , R.string.navigation_drawer_open , R.string.navigation_drawer_close );
        drawer.addDrawerListener ( toggle );
        toggle.syncState ();
        NavigationView navigationView = findViewById ( R.id.nav_view );
        // Index 0 is the first header view of the navigation view. The four profile picture views
        // and the header layout all live in it, not in the activity layout.
        View headerView = navigationView.getHeaderView ( 0 );
        getSupportActionBar ().setHomeAsUpIndicator ( R.drawable.ic_hamburger_icon );
        profilePicCircular = headerView.findViewById ( R.id.iv_home_profile_picture_circular );
        profilePicRounded = headerView.findViewById ( R.id.iv_home_profile_picture_rounded );
        profilePicHexagon = headerView.findViewById ( R.id.iv_home_profile_picture_hexagon );
        profilePicOctagon = headerView.findViewById ( R.id.iv_home_profile_picture_octagon );
        navHeaderLayout = headerView.findViewById ( R.id.headerLayout );
        // A tap anywhere on the header opens the user's own profile. It uses the stored user name,
        // whereas the picture listeners in initResources pass the current toolbar text.
        navHeaderLayout.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick ( View view ) {
                Intent intent = new Intent ( HomeActivity.this , NewProfileActivity.class );
                intent.putExtra ( "memberApiKey" , sharedPreference.getUid () );
                intent.putExtra ( "memberName" , sharedPreference.getUserName () );
                intent.putExtra ( "from" , "" );
                startActivity ( intent );
            }
        } );
        TextView navName = headerView.findViewById ( R.id.tv_nav_name );
        TextView navEmail = headerView.findViewById ( R.id.tv_nav_email );
        navName.setText ( helper.capitalize ( sharedPreference.getUserName () ) );
        navEmail.setText ( sharedPreference.getEmail () );
        // Each drawer entry shares the single onClick below, which dispatches on the view id.
        navLogout.setOnClickListener ( this );
        navAbout.setOnClickListener ( this );
        navDentalBook.setOnClickListener ( this );
        navPodcast.setOnClickListener ( this );
        navMyProfile.setOnClickListener ( this );
        navBookmarks.setOnClickListener ( this );
        navSettings.setOnClickListener ( this );
        navCareerHub.setOnClickListener ( this );
        navEvents.setOnClickListener ( this );
        navCases.setOnClickListener ( this );
        navPages.setOnClickListener ( this );
        navContactUs.setOnClickListener ( this );
        navInvite.setOnClickListener ( this );
        navPagesLayout.setOnClickListener ( this );
        navPages.setOnClickListener ( this );

    }
    /**
     * setSupportActionBar must run first. Otherwise getSupportActionBar returns null and
     * requireNonNull throws.
     */
    private void setupToolbar () {
        setSupportActionBar ( toolbar );
        Objects.requireNonNull ( getSupportActionBar () ).setHomeButtonEnabled ( true );
        getSupportActionBar ().setDisplayHomeAsUpEnabled ( true );
        Window window = this.getWindow ();
        // Android only applies a status bar color while the translucent status flag is cleared and
        // the window is drawing system bar backgrounds. That is why both flags are set before the
        // color.
        window.clearFlags ( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS );
        window.addFlags ( WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS );
        window.setStatusBarColor ( ContextCompat.getColor ( this , R.color.my_statusbar_color ) );
        Drawable drawable = ContextCompat.getDrawable ( getApplicationContext () , R.drawable.ic_filter );
        // Replaces the three-dot overflow icon with the filter icon, which leads to the menu
        // action handled in onOptionsItemSelected.
        toolbar.setOverflowIcon ( drawable );
    }

    /**
     * The badge shows the number of entries in messageCountMap, not the sum of its values. For
     * example, a map of roomA to 3 and roomB to 1 displays "2".
     */
    private void updateChatBadge () {
        showBadge ( chatNavItem , chatBadgeText , chatBadgeView , String.valueOf ( messageCountMap.size () ) );
    }
    /**
     * The stored friend request count must be a decimal string, or parseInt throws
     * NumberFormatException. A value of "0" removes the badge, and "4" shows it with the text "4".
     */
    private void updateFriendBadge () {

        if ( Integer.parseInt ( sharedPreference.getKeyNotificationFriendRequestCount () ) < 1 ) {
            removeBadge ( friendRequestNavItem , friendBadgeView );
        } else {
            showBadge ( friendRequestNavItem , friendBadgeText , friendBadgeView , sharedPreference.getKeyNotificationFriendRequestCount () );
        }
    }

    /**
     * The units tab shows an animation instead of a number, so only the count's sign matters here.
     */
    private void updateUnitsBadge () {
        if ( Integer.parseInt ( sharedPreference.getKeyUnitsNotificationCount () ) < 1 ) {
            unitsBadgeAnim.setVisibility ( View.GONE );
        } else {
            unitsBadgeAnim.setVisibility ( View.VISIBLE );
            // findItem returns null when the inflated menu has no units item. The check keeps the
            // badge view from being attached to whatever sits at unitsTabIndex in the other menu.
            if ( bottomNavigationView.getMenu ().findItem ( R.id.button_navigation_units ) != null ) {
                // A view can only have one parent, and adding it again throws
                // IllegalStateException. Removing it first makes repeated calls harmless.
                unitsNavItem.removeView ( unitsBadgeView );
                unitsNavItem.addView ( unitsBadgeView );
            }
        }
    }

    @Override
    protected void onActivityResult ( int requestCode , int resultCode , Intent data ) {
        super.onActivityResult ( requestCode , resultCode , data );
        if ( data != null ) {
            if ( resultCode == 2 ) {
                Intent dataIntent = new Intent ( "comment" );
                dataIntent.putExtra ( "feedPosition" , data.getIntExtra ( "feedPosition" , 0 ) );
                dataIntent.putExtra ( "isCommented" , data.getIntExtra ( "isCommented" , 0 ) );
                LocalBroadcastManager.getInstance ( this ).sendBroadcast ( dataIntent );
            }
        }
    }
    @Override
    public void onBackPressed () {
        if ( homeToolbarText.getText ().toString ().matches ( getString ( R.string.app_name ) ) ) {
            this.finishAffinity ();
        } else {
            // Otherwise back returns to the home tab instead of leaving. The text reset and menu
            // selection keep the toolbar and bottom bar in step with the fragment shown.
            fragmentManager.beginTransaction ().hide ( currentFragment ).show ( homeFragment ).commit ();
            currentFragment = homeFragment;
            homeToolbarText.setText ( getString ( R.string.app_name ) );
            bottomNavigationView.setSelectedItemId ( R.id.button_navigation_home );
        }
    }
    @Override
    public void onClick ( View view ) {
        switch ( view.getId () ) {

            case R.id.nav_logout:

                logout ();
                break;

            case R.id.nav_cases_layout:

                // The marketplace and beta access entries both reuse the web view screen. They
                // pass the page to load in caseUrl and the title in toolbarName.
                Intent intent = new Intent ( this , DentalBookWebviewActivity.class );
                intent.putExtra ( "caseUrl" , "http://shop.example" );
                intent.putExtra ( "toolbarName" , "Marketplace" );
                startActivity ( intent );

                break;

            case R.id.nav_pages:
            // The pages text and its enclosing layout both open the same screen, so a tap on
            // either one works.
            case R.id.nav_page_layout:
                Intent pages = new Intent ( this , PagesHomeActivity.class );
                startActivity ( pages );
                break;
            case R.id.nav_my_profile:

                intent = new Intent ( this , NewProfileActivity.class );
                intent.putExtra ( "memberApiKey" , sharedPreference.getUid () );
                intent.putExtra ( "memberName" , sharedPreference.getUserName () );
                intent.putExtra ( "from" , "" );
                startActivity ( intent );
                break;

            case R.id.nav_bookmarks:

                Intent bookmark = new Intent ( this , BookmarkActivity.class );
                startActivity ( bookmark );

                break;

            case R.id.nav_invite:

                intent = new Intent ( this , DentalBookWebviewActivity.class );
                intent.putExtra ( "caseUrl" , "https://forms.example/to/beta-access" );
                intent.putExtra ( "toolbarName" , "Beta Access" );
                startActivity ( intent );

                break;

            case R.id.nav_abt:

                Intent aboutIntent = new Intent ( this , AboutActivity.class );
                startActivity ( aboutIntent );

                break;

            case R.id.nav_dental_book:
                // The dental book and podcast entries open the same activity and differ only in
                // the TYPE extra, which is "1" or "2".
                intent = new Intent ( this , DentalBookActivity.class );
                intent.putExtra ( "TYPE" , "1" );
                startActivity ( intent );
                break;


            case R.id.nav_contact_us:

                Intent contactUs = new Intent ( this , ContactUsActivity.class );
                startActivity ( contactUs );

                break;

            case R.id.nav_settings:
                Intent settings = new Intent ( this , AccountSettingsActivity.class );
                startActivity ( settings );
                break;

            case R.id.nav_podcast:
                intent = new Intent ( this , DentalBookActivity.class );
                intent.putExtra ( "TYPE" , "2" );
                startActivity ( intent );
                break;

            case R.id.nav_events_layout:
                Intent eventIntent = new Intent ( this , EventsHome.class );
                startActivity ( eventIntent );

                break;

            case R.id.nav_career_hub_layout:

                Intent jobIntent = new Intent ( this , JobListActivity.class );
                startActivity ( jobIntent );

                break;

            default:
                break;
        }
    }

    @Override
    public void onInAppUpdateError(int i, Throwable throwable) {
    }

    @Override
    public void onInAppUpdateStatus(InAppUpdateStatus status) {
        if (status.isDownloaded()) {
            Snackbar snackbar = Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content), "App Updated", Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("RESTART", view -> appUpdateManager.completeUpdate());
            snackbar.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.action_myunits_filter) {
            Intent intent = new Intent(this, FilterUnitsActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkAppUpdate();
        updateUnitsBadge();
        fetchNotificationCounts();
        initResources();
        LocalBroadcastManager.getInstance(this).registerReceiver(personalChatReceiver, new IntentFilter("MyData"));
        LocalBroadcastManager.getInstance(this).registerReceiver(groupsReceiver, new IntentFilter("MyGroupsData"));
        LocalBroadcastManager.getInstance(this).registerReceiver(syncReceiver, new IntentFilter("HomeSyncBroadcast"));
        LocalBroadcastManager.getInstance(this).registerReceiver(unitsReceiver, new IntentFilter("unitsData"));
        // A stored personal chat count other than "0" is shown as the chat badge text. The badge
        // is removed only when the count is "0" and the reduced flag was set elsewhere. The flag
        // is then cleared, so the removal happens once per setting.
        if (!sharedPreference.getKeyNotificationPersonalChatCount().matches("0")) {
            showBadge(chatNavItem, chatBadgeText, chatBadgeView, sharedPreference.getKeyNotificationPersonalChatCount());
        } else {
            if (sharedPreference.getKeyMessengerBadgeCountReduced()) {
                removeChatBadge(bottomNavigationView, chatTabIndex);
                sharedPreference.setKeyMessengerBadgeCountReduced(false);
            }
        }
    }


    @Override
    protected void onStop () {
        super.onStop ();
        LocalBroadcastManager.getInstance ( this ).unregisterReceiver ( personalChatReceiver );
        LocalBroadcastManager.getInstance ( this ).unregisterReceiver ( syncReceiver );
        LocalBroadcastManager.getInstance ( this ).unregisterReceiver ( unitsReceiver );
        LocalBroadcastManager.getInstance(this).unregisterReceiver(groupsReceiver);
    }

    @Override
    protected void onDestroy () {
        super.onDestroy ();
        if ( homeToolbarText != null && homeToolbarText == findViewById ( R.id.home_toolbar_text ) ) {
            homeToolbarText = null;
        }
    }

    /************** HELPER METHOD SECTION*****************/
    private void checkAppUpdate() {
        // With IMMEDIATE mode and resumeUpdates, an update that stalled earlier is picked up
        // again. Status changes reach this activity because it is set as the handler.
        appUpdateManager = InAppUpdateManager.Builder(this, 1)
                .resumeUpdates(true) // Resume the update, if the update was stalled
                .mode(Constants.UpdateMode.IMMEDIATE)
                .useCustomNotification(true)
                .handler(this);
        appUpdateManager.checkForAppUpdate();
    }
    /**
     * Requests both storage permissions at startup. When the system would show a rationale, the
     * request simply continues. The outcome is only logged when all permissions are granted, and a
     * denial changes nothing on this screen.
     */
    private void requestStoragePermissions () {
        Dexter.withActivity ( this ).withPermissions ( Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE
        ).withListener ( new MultiplePermissionsListener () {
            @Override
            public void onPermissionRationaleShouldBeShown ( List < PermissionRequest > permissions , PermissionToken token ) {
                token.continuePermissionRequest ();
            }

            @Override
            public void onPermissionsChecked ( MultiplePermissionsReport report ) {
                if ( report.areAllPermissionsGranted () ) {
                    Log.d ( TAG , "onPermissionsChecked: Permission Granted" );
                }
            }
        } ).check ();
    }
    /**
     * Opening the home screen dismisses every notification this app has posted.
     */
    private void cancelNotifications () {
        NotificationManager notificationManager = ( NotificationManager ) getSystemService ( Context.NOTIFICATION_SERVICE );
        Objects.requireNonNull ( notificationManager ).cancelAll ();
    }
    /**
     * Asks the server for the current case, page, event and job counts, with the user id as the
     * Authorization header. The request is queued on the shared app queue, and the response
     * arrives on the main thread.
     */
    private void fetchNotificationCounts () {

        String url = "https://www.app.example/apis/index/nav_notification_count";
        StringRequest notificationCountRequest = new StringRequest ( Request.Method.POST , url , response -> {
            if ( response != null ) {
                Log.d ( TAG , "the response of notification count api is-->" + response );
                try {
                    // getInt throws JSONException if any of the four keys is missing or not
                    // numeric. The catch below then shows a generic error toast, and no indicator
                    // or stored count is changed.
                    JSONObject obj = new JSONObject ( response );
                    int caseCount = obj.getInt ( "case_count" );
                    int pageCount = obj.getInt ( "page_count" );
                    int eventCount = obj.getInt ( "event_count" );
                    int jobCount = obj.getInt ( "job_count" );

                    // An indicator turns on only when the server count is larger than the count
                    // stored locally. For example, 3 stored pages against 5 from the server makes
                    // the page indicator visible. Equal or smaller counts hide it.
                    if ( sharedPreference.getKeyLivePageCount () < pageCount ) {
                        pageNotification.setVisibility ( View.VISIBLE );
                    } else {
                        pageNotification.setVisibility ( View.GONE );
                    }
                    if ( sharedPreference.getKeyLiveEventsCount () < eventCount ) {
                        eventNotification.setVisibility ( View.VISIBLE );
                    } else {
                        eventNotification.setVisibility ( View.GONE );
                    }
                    if ( sharedPreference.getKeyLiveJobCount () < jobCount ) {
                        jobNotification.setVisibility ( View.VISIBLE );
                    } else {
                        jobNotification.setVisibility ( View.GONE );
                    }
                    // Saves the fresh server counts. The live counts compared above are kept under
                    // separate keys.
                    sharedPreference.setNavNotificationCount ( caseCount , eventCount , jobCount , pageCount );


                } catch ( JSONException e ) {
                    MyHelper.toast ( getApplicationContext () , getResources ().getString ( R.string.error_occured ) , Toast.LENGTH_SHORT );
                    e.printStackTrace ();
                }
            }
        } , error -> {


        } ) {
            @Override
            public Map < String, String > getHeaders () {
                HashMap < String, String > params = new HashMap <> ();
                params.put ( "Authorization" , sharedPreference.getUid () );

                return params;
            }
        };
        AppController.getInstance ().addToRequestQueue ( notificationCountRequest, "jsonObjectRequest");
    }
    /**
     * After the activity is recreated, the manager still holds fragments tagged "1" to "5" from
     * the old instance, while the fields above hold new objects. Removing the old ones
     * synchronously with commitNow, before the adds, prevents two copies of a tab from sharing the
     * container.
     */
    private void addFragments () {
        for ( String tag : new String[] { "1" , "2" , "3" , "4" , "5" } ) {
            Fragment restored = fragmentManager.findFragmentByTag ( tag );
            if ( restored != null ) {
                fragmentManager.beginTransaction ().remove ( restored ).commitNow ();
            }
        }
        // Roles with no units tab get no units fragment under tag "3", which matches the menu
        // chosen in setupBottomNavigation.
        if ( sharedPreference.getRole ().matches ( "Dental Associate" ) || sharedPreference.getRole ().matches ( "Dental Practitioner" ) ) {

            fragmentManager.beginTransaction ().add ( R.id.frame_container_home , syncFragment , "5" ).hide ( syncFragment ).commit ();
            fragmentManager.beginTransaction ().add ( R.id.frame_container_home , messengerFragment , "4" ).hide ( messengerFragment ).commit ();
            fragmentManager.beginTransaction ().add ( R.id.frame_container_home , casesFragment , "2" ).hide ( casesFragment ).commit ();
            // Home is added last and is the only fragment not hidden, so it is the one on screen
            // at start and matches the initial currentFragment.
            fragmentManager.beginTransaction ().add ( R.id.frame_container_home , homeFragment , "1" ).commit ();

        } else {
            fragmentManager.beginTransaction ().add ( R.id.frame_container_home , syncFragment , "5" ).hide ( syncFragment ).commit ();
            fragmentManager.beginTransaction ().add ( R.id.frame_container_home , messengerFragment , "4" ).hide ( messengerFragment ).commit ();
            fragmentManager.beginTransaction ().add ( R.id.frame_container_home , unitsFragment , "3" ).hide ( unitsFragment ).commit ();
            fragmentManager.beginTransaction ().add ( R.id.frame_container_home , casesFragment , "2" ).hide ( casesFragment ).commit ();
            /* Add this fragment at last because this is initially visible to user*/
            fragmentManager.beginTransaction ().add ( R.id.frame_container_home , homeFragment , "1" ).commit ();

        }
    }
    /**
     * Posts a logout with the user id header. Local data is wiped only after the server answers,
     * so on failure the user stays logged in and sees an error dialog.
     */
    private void logout () {

        String url = "https://www.app.example/apis/index/logout";
        StringRequest logoutRequest = new StringRequest ( Request.Method.POST , url , response -> {
            if ( response != null ) {


                Log.d ( TAG , "the response of logout call-->" + response );

                // Resets every session field, badge count, live count and first-run guide flag to
                // empty, zero or false. The next user then starts with no leftover badges or
                // guides.
                this.sharedPreference.setIsLoggedIn ( false );
                this.sharedPreference.setUser ( "" , "" , "" , "" , ""
                        , "" );
                this.sharedPreference.setStudentType ( "" );
                this.sharedPreference.setUserNameAndPic ( "" , "" );
                this.sharedPreference.setAlternateUid ( "" );
                this.sharedPreference.setKeyVerificationStatus ( "" );
                this.sharedPreference.setEventId ( "" );
                this.sharedPreference.setOrderId ( "" );
                this.sharedPreference.setKeyChatActivityRoomName ( "" );
                this.sharedPreference.setKeyNotificationPersonalChatCount ( "0" );
                this.sharedPreference.setKeyNotificationHashmap ( "0" );
                this.sharedPreference.setKeyNotificationFriendRequestCount ( "0" );
                this.sharedPreference.setKeyNotificationFeedsCount ( "0" );
                this.sharedPreference.setKeyUnitsNotificationCount ( "0" );
                this.sharedPreference.setKeyFriendChatCount ( 0 );
                this.sharedPreference.setKeyGroupChatCount ( 0 );
                this.sharedPreference.setNotifCount ( 0 );
                this.sharedPreference.setKeyEventIsInterested ( 0 );
                this.sharedPreference.setKeyMessengerBadgeCountReduced ( false );
                this.sharedPreference.setKeyIsEdusyncPopupShowed ( false );
                this.sharedPreference.setNavNotificationCount ( 0 , 0 , 0 , 0 );
                this.sharedPreference.setLiveEventCount ( 0 );
                this.sharedPreference.setLivePageCount ( 0 );
                this.sharedPreference.setLiveJobCount ( 0 );
                this.sharedPreference.setKeyHomeInfo ( false );
                this.sharedPreference.setKeyCaseInfo ( false );
                this.sharedPreference.setKeyPostFeedInfo ( false );
                this.sharedPreference.setKeyCreatePageInfo ( false );
                this.sharedPreference.setPageCount ( 0 );
                // The chat count maps live in four separate preference files. Each stored map is
                // overwritten so that no room counts carry over to the next login.
                resetPreference ( "msgCount" , "roomAndCount" );
                resetPreference ( "friendsMsgCount" , "friendsRoomAndCount" );
                resetPreference ( "groupsMsgCount" , "groupsRoomAndCount" );
                resetPreference ( "announcementDiscussion" , "announcementDiscussionCount" );
                // Finishing this screen after starting login means back cannot return to the
                // logged-out home screen.
                cancelNotificationsOnLogout ();
                Intent intent = new Intent ( this , LoginActivity.class );
                startActivity ( intent );
                finish ();
            }
        } , error -> {

            AlertDialog.Builder builder1 = new AlertDialog.Builder ( this );
            builder1.setMessage ( "Some error occured .. Try again after sometime" )
                    .setTitle ( "Error" );
            builder1.setPositiveButton ( "Ok" , ( dialog , id ) -> dialog.cancel () );
            AlertDialog alert = builder1.create ();
            alert.show ();


        } ) {

            @Override
            public Map < String, String > getHeaders () {
                HashMap < String, String > params = new HashMap <> ();
                params.put ( "Authorization" , HomeActivity.this.sharedPreference.getUid () );

                Log.d ( TAG , "params for get headers for log out api is" + params.keySet () );
                return params;
            }
        };
        AppController.getInstance ().addToRequestQueue ( logoutRequest, "jsonObjectRequest");


    }
    /**
     * Rebuilds the badges from stored counts when the bottom bar is created. Every stored count
     * must be a decimal string, or parseInt throws. Counts of 0 or less leave the feeds, chat and
     * friend badges off.
     */
    private void restoreBadges () {
        final String feedsCount = sharedPreference.getKeyNotificationFeedsCount ();
        final String chatCount = sharedPreference.getKeyNotificationPersonalChatCount ();
        final String friendRequestCount = sharedPreference.getKeyNotificationFriendRequestCount ();
        final String unitsCount = sharedPreference.getKeyUnitsNotificationCount ();
        if ( Integer.parseInt ( feedsCount ) > 0 ) {
            showBadge ( feedsNavItem , feedsBadgeText , feedsBadgeView , feedsCount );
        }
        if ( Integer.parseInt ( chatCount ) > 0 ) {
            showBadge ( chatNavItem , chatBadgeText , chatBadgeView , chatCount );
        }
        if ( Integer.parseInt ( friendRequestCount ) > 0 ) {
            showBadge ( friendRequestNavItem , friendBadgeText , friendBadgeView , friendRequestCount );
        }
        // The units badge also needs the units item in the menu. Without it, or with a zero count,
        // the animation is hidden.
        if ( Integer.parseInt ( unitsCount ) > 0 && bottomNavigationView.getMenu ().findItem ( R.id.button_navigation_units ) != null ) {
            unitsBadgeAnim.setVisibility ( View.VISIBLE );
            unitsNavItem.removeView ( unitsBadgeView );
            unitsNavItem.addView ( unitsBadgeView );
        } else {
            unitsBadgeAnim.setVisibility ( View.GONE );
        }
    }
    /**
     * Must run after the menu is inflated and the tab indices are set, because items are looked up
     * by child position.
     */
    private void initBottomNavBadges () {
        // The first child of the bottom navigation view is the menu view, and each of its children
        // is one tab item, in menu order.
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        feedsNavItem = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(feedsTabIndex);
        // Inflating with the item as parent but without attaching it gives the badge layout params
        // from the item. The badge is attached later by showBadge or the units code.
        feedsBadgeView = LayoutInflater.from(this).inflate(R.layout.layout_notification_badge, feedsNavItem, false);
        feedsBadgeText = feedsBadgeView.findViewById(R.id.badge_text_view);
        chatNavItem = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(chatTabIndex);
        chatBadgeView = LayoutInflater.from(this).inflate(R.layout.layout_notification_badge, chatNavItem, false);
        chatBadgeText = chatBadgeView.findViewById(R.id.badge_text_view);
        friendRequestNavItem = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(friendTabIndex);
        friendBadgeView = LayoutInflater.from(this).inflate(R.layout.layout_notification_badge, friendRequestNavItem, false);
        friendBadgeText = friendBadgeView.findViewById(R.id.badge_text_view);
        unitsNavItem = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(unitsTabIndex);
        unitsBadgeView = LayoutInflater.from(this).inflate(R.layout.layout_notification_badge_units, unitsNavItem, false);
        unitsBadgeAnim = unitsBadgeView.findViewById(R.id.unit_bottom_nav_badge_anim);
        restoreBadges();
    }
    /**
     * With the units tab, chat and friend requests move one position right, to 3 and 4. Without it
     * they sit at 2 and 3, and feeds is at 0 in both menus.
     */
    private void setupBottomNavigation () {
        if ( sharedPreference.getRole ().matches ( "Dental Associate" ) || sharedPreference.getRole ().matches ( "Dental Practitioner" ) ) {
            bottomNavigationView.inflateMenu ( R.menu.bottem_nav_without_units );
            feedsTabIndex = 0;
            chatTabIndex = 2;
            friendTabIndex = 3;
        } else {
            bottomNavigationView.inflateMenu ( R.menu.bottem_nav_menu );
            feedsTabIndex = 0;
            unitsTabIndex = 2;
            chatTabIndex = 3;
            friendTabIndex = 4;
        }
        bottomNavigationView.setOnNavigationItemSelectedListener ( navigationListener );
        // A null tint list shows the menu icons in their own colors instead of the default tint.
        bottomNavigationView.setItemIconTintList ( null );
        initBottomNavBadges ();
    }
    /**
     * These are the same four actions that onResume registers, and onStop unregisters them.
     */
    private void registerReceivers () {
        LocalBroadcastManager.getInstance ( this ).registerReceiver ( personalChatReceiver , new IntentFilter ( "MyData" ) );
        LocalBroadcastManager.getInstance ( this ).registerReceiver ( syncReceiver , new IntentFilter ( "HomeSyncBroadcast" ) );
        LocalBroadcastManager.getInstance ( this ).registerReceiver ( unitsReceiver , new IntentFilter ( "unitsData" ) );
        LocalBroadcastManager.getInstance ( this ).registerReceiver(groupsReceiver, new IntentFilter ( "MyGroupsData" ) );
    }
    private void cancelNotificationsOnLogout () {
        NotificationManager notificationManager = ( NotificationManager ) getSystemService ( Context.NOTIFICATION_SERVICE );
        Objects.requireNonNull ( notificationManager ).cancelAll ();
    }
    /**
     * badgeView must already belong to this item's badge set. It is detached and then added again,
     * so calling this for a view that is already showing only updates its text.
     */
    private void showBadge ( BottomNavigationItemView navItem , TextView badgeText , View badgeView , String badgeCount ) {
        badgeText.setText ( badgeCount );
        navItem.removeView ( badgeView );
        navItem.addView ( badgeView );
    }
    /**
     * Finds the tab by index rather than through chatNavItem. With the chat index, this is the
     * same item view.
     */
    private void removeChatBadge(BottomNavigationView bottomNavigationView, int tab) {
        View navigationItem = ((BottomNavigationMenuView) bottomNavigationView.getChildAt(0)).getChildAt(tab);
        BottomNavigationItemView navigationItemView = (BottomNavigationItemView) navigationItem;
        navigationItemView.removeView(chatBadgeView);
    }

    private void removeBadge ( BottomNavigationItemView navigationItemView , View badgeView ) {
        navigationItemView.removeView ( badgeView );
    }

    /**
     * Writes the JSON encoding of an empty string under the key, replacing any stored map in that
     * preference file.
     */
    private void resetPreference(String fileName, String key) {
        SharedPreferences sharedPreferences = this.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            Gson gson = new Gson();
            String json = gson.toJson("");
            sharedPreferences.edit().putString(key, json).apply();
        }
    }
    /**
     * Personal and group chat updates carry the same map extra, and both replace the whole map.
     * The extra must be present, because size is called on the result without a check.
     */
    private BroadcastReceiver personalChatReceiver = new BroadcastReceiver () {
        @Override
        public void onReceive ( Context context , Intent intent ) {
            messageCountMap = ( Map < String, Integer > ) intent.getSerializableExtra ( "msgCountHashMap" );
            // The stored count becomes the number of rooms in the map. onResume then shows it
            // again after the screen returns.
            sharedPreference.setKeyNotificationPersonalChatCount ( String.valueOf ( messageCountMap.size () ) );
            updateChatBadge ();
        }
    };
    /**
     * The broadcast carries no data, and the badge is recomputed from the stored units count.
     */
    private BroadcastReceiver unitsReceiver = new BroadcastReceiver () {
        @Override
        public void onReceive ( Context context , Intent intent ) {
            updateUnitsBadge ();
        }
    };
    /**
     * Reacts to sync updates by re-reading the stored friend request count.
     */
    private BroadcastReceiver syncReceiver = new BroadcastReceiver () {
        @Override
        public void onReceive ( Context context , Intent intent ) {

            updateFriendBadge ();
        }
    };
    private BroadcastReceiver groupsReceiver = new BroadcastReceiver () {
        @Override
        public void onReceive ( Context context , Intent intent ) {
            messageCountMap = ( Map < String, Integer > ) intent.getSerializableExtra ( "msgCountHashMap" );
            sharedPreference.setKeyNotificationPersonalChatCount ( String.valueOf ( messageCountMap.size () ) );
            updateChatBadge ();
        }
    };
    /**
     * Holds the last room-to-count map from a chat broadcast, and starts empty, so the chat badge
     * would show "0" before any broadcast.
     */
    private Map < String, Integer > messageCountMap = new HashMap <> ();
    private final BottomNavigationView.OnNavigationItemSelectedListener navigationListener
            = new BottomNavigationView.OnNavigationItemSelectedListener () {
        @Override
        public boolean onNavigationItemSelected ( @NonNull MenuItem item ) {

            // Every case returns true so the bottom bar marks the tapped item selected. Unknown
            // ids return false and leave the selection unchanged.
            switch ( item.getItemId () ) {

                case R.id.button_navigation_home: {
                    // Tapping home while home is already showing scrolls the feed to the top
                    // instead of only switching.
                    if ( currentFragment == homeFragment ) {
                        FragmentHome fragment = ( FragmentHome ) getSupportFragmentManager ().findFragmentByTag ( "1" );
                        if ( fragment != null && fragment.isVisible () ) {
                            fragment.scrollToTop ();
                        }
                    }
                    homeToolbarText.setText ( getString ( R.string.app_name ) );
                    // On a repeat tap, currentFragment is home, so this hides and shows the same
                    // fragment in one transaction and it stays visible.
                    fragmentManager.beginTransaction ().hide ( currentFragment ).show ( homeFragment ).commit ();
                    currentFragment = homeFragment;
                    // Opening the feed clears its badge and resets the stored count, so
                    // restoreBadges will not show it again.
                    if ( !sharedPreference.getKeyNotificationFeedsCount ().matches ( "0" ) ) {
                        removeBadge ( feedsNavItem , feedsBadgeView );
                        sharedPreference.setKeyNotificationFeedsCount ( "0" );
                    }
                    return true;
                }
                case R.id.button_navigation_sync: {
                    fragmentManager.beginTransaction ().hide ( currentFragment ).show ( syncFragment ).commit ();
                    currentFragment = syncFragment;
                    homeToolbarText.setText ( getResources ().getString ( R.string.bottem_nav_bar_sync ) );
                    return true;
                }
                case R.id.button_navigation_cases: {
                    fragmentManager.beginTransaction ().hide ( currentFragment ).show ( casesFragment ).commit ();
                    currentFragment = casesFragment;
                    homeToolbarText.setText ( getResources ().getString ( R.string.cases ) );
                    // The post case guide is shown while the stored case info flag is false. Only
                    // FragmentCases decides whether to set that flag.
                    if ( !sharedPreference.getKeyCaseInfo () ) {
                        if ( currentFragment == casesFragment ) {
                            FragmentCases fragment = ( FragmentCases ) getSupportFragmentManager ().findFragmentByTag ( "2" );
                            if ( fragment != null ) {
                                fragment.showPostCaseGuide ();
                            }
                        }
                    }
                    return true;
                }
                case R.id.button_navigation_messenger: {
                    fragmentManager.beginTransaction ().hide ( currentFragment ).show ( messengerFragment ).commit ();
                    currentFragment = messengerFragment;
                    homeToolbarText.setText ( getResources ().getString ( R.string.bottem_nav_bar_messanger ) );
                    return true;

                }
                // This item exists only in the menu with the units tab, so for other roles
                // unitsFragment is never shown.
                case R.id.button_navigation_units: {
                    fragmentManager.beginTransaction ().hide ( currentFragment ).show ( unitsFragment ).commit ();
                    currentFragment = unitsFragment;
                    homeToolbarText.setText ( getResources ().getString ( R.string.bottem_nav_bar_my_units ) );
                    return true;

                }
                default:
                    return false;
            }
        }
    };
}
