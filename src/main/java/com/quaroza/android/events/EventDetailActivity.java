/*
 * Shows one event's details, taken from the launching intent's extras, and then updates its
 * registration or payment state from the server. onCreate binds the views and click listeners,
 * starts a server fetch, fills the fields from the extras, and hides controls based on role and
 * counts. onResume and swipe-to-refresh fetch again. The buttons lead to a free-registration POST,
 * PayActivity for paid events, sharing, a calendar entry, the maps app, the dialer and people
 * lists. The listeners read fields such as eventId, price and eventImages, which populateFields
 * sets, so bindViews must run before the other setup steps.
 */
package com.quaroza.android.events;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.CalendarContract;
import android.text.util.Linkify;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.quaroza.android.ImagePreviewClasses.ImageViewerActivity;
import com.quaroza.android.NewProfile.NewProfileActivity;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.SliderClasses.SliderItemView;
import com.quaroza.android.SliderClasses.SliderLayout;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;
import com.himangi.imagepreview.PreviewFile;
import com.karumi.dexter.Dexter;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View an event
 */
public class EventDetailActivity extends AppCompatActivity {
    String eventName;
    private String eventId = "";
    /**
     * Request code passed to startActivityForResult when the paid-registration screen is opened.
     */
    private int payRequestCode = 0;
    private String price, phone;
    private SharedPreferences preferences;
    /**
     * isInterested is 0 when the user has not marked interest and any other value when they have.
     * It only chooses the first label and tint of the interested button.
     */
    private int goingTotal, interestedTotal, isInterested;
    /**
     * apiKey and hostApiKey are both read from the "event_api_key" extra. apiKey is passed to the
     * creator's profile screen, and hostApiKey is compared with the signed-in uid to hide the
     * host's own registration buttons.
     */
    private String venue, apiKey, mapLocation, hostApiKey, buttonsState, creatorName, accountType;
    ArrayList<String> eventImages;
    private TextView titleText, priceText, categoryText, dateTimeText, descriptionText, venueText, locationText,
            interestedCountText, goingCountText, creatorNameText, expiredText, goingMoreText, createdDateText, paymentCompleteText;
    /**
     * Supplies the signed-in uid, which is sent as the Authorization header on both requests and
     * compared with the host key in applyVisibility.
     */
    private MySharedPreference sharedPref = MySharedPreference.getInstance(this);
    private MyHelper helper = new MyHelper();
    private Button callHostButton, interestedButton, goingButton, shareButton, addToCalendarButton;
    private ImageView showMoreImage, goingCountImage;
    private ConstraintLayout eventNumbersLayout, detailViewLayout, fullviewButtonsLayout, payCompleteLayout;
    private SwipeRefreshLayout swipeLayout;
    private ProgressBar progressBar;
    private CircularImageView creatorPicView;
    private ProgressDialog progressDialog;
    private SliderLayout posterSlider;

    /**
     * Looks up every view, creates a ProgressDialog for later reuse, opens the "KeepOrderId"
     * preferences and attaches the listeners that do not depend on extras. Listeners attached here
     * read fields such as eventId and phone when tapped, not when attached, so they see the values
     * populateFields sets later.
     */
    private void bindViews() {
        progressDialog = new ProgressDialog(EventDetailActivity.this);
        swipeLayout = findViewById(R.id.events_swipe_layout);
        eventNumbersLayout = findViewById(R.id.con_lay_evnt_numbers);
        detailViewLayout = findViewById(R.id.con_lay_detail_view);
        interestedCountText = findViewById(R.id.tv_interested_count);
        goingCountText = findViewById(R.id.tv_going_count);
        callHostButton = findViewById(R.id.btn_call_host);
        ImageView backImage = findViewById(R.id.img_back);
        payCompleteLayout = findViewById(R.id.con_lay_pay_complete);
        paymentCompleteText = findViewById(R.id.tv_pay_complete);
        showMoreImage = findViewById(R.id.img_show_more);
        titleText = findViewById(R.id.tv_view_event_title);
        priceText = findViewById(R.id.tv_event_placeholder_price);
        categoryText = findViewById(R.id.tv_event_placeholder_category);
        dateTimeText = findViewById(R.id.tv_event_placeholder_date_time);
        descriptionText = findViewById(R.id.tv_event_placeholder_description);
        creatorNameText = findViewById(R.id.tv_event_creator_name);
        createdDateText = findViewById(R.id.tv_event_created_date);
        expiredText = findViewById(R.id.tv_event_fullview_expired_text);
        creatorPicView = findViewById(R.id.img_creator_profile_pic);
        fullviewButtonsLayout = findViewById(R.id.con_lay_fullview_buttons);
        CircularImageView going1stImage = findViewById(R.id.img_event_going_face1);
        CircularImageView going2ndImage = findViewById(R.id.img_event_going_face2);
        CircularImageView going3rdImage = findViewById(R.id.img_event_going_face3);
        goingMoreText = findViewById(R.id.tv_event_going_more);
        goingCountImage = findViewById(R.id.img_going_count);
        addToCalendarButton = findViewById(R.id.btn_view_event_add_to_calendar);
        venueText = findViewById(R.id.tv_event_placeholder_venue);
        locationText = findViewById(R.id.tv_event_location);
        interestedButton = findViewById(R.id.btn_view_event_interested);
        goingButton = findViewById(R.id.btn_view_event_going);
        shareButton = findViewById(R.id.btn_view_event_share);
        progressBar = findViewById(R.id.no_internet_progress);
        posterSlider = findViewById(R.id.poster_slider);
        // This private preference file holds the current event id and the flag that records a free
        // registration.
        preferences = getSharedPreferences("KeepOrderId", MODE_PRIVATE);
        // A pull-down reruns the same fetch as onResume, so the registration and payment banner is
        // rebuilt from the server.
        swipeLayout.setOnRefreshListener(this::initResources);

        interestedCountText.setOnClickListener(v -> {
            Intent intent = new Intent(EventDetailActivity.this, PeopleListActivity.class);
            // Only a marker extra choosing the list kind is sent; the going-count listener below
            // sends "registered" instead.
            intent.putExtra("interested", "interest");
            startActivity(intent);
        });

        goingCountText.setOnClickListener(v -> {
            Intent intent = new Intent(EventDetailActivity.this, PeopleListActivity.class);
            intent.putExtra("registered", "going");
            startActivity(intent);
        });

        callHostButton.setOnClickListener(view -> {
            // ACTION_DIAL opens the dialer with the host's number filled in and does not place the
            // call, so no call permission is needed.
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
            callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            startActivity(callIntent);
        });

        backImage.setOnClickListener(v -> finish());

        showMoreImage.setOnClickListener(v -> {
            // The single menu item deactivates the event through CreateEventActivity.createEvent
            // and then closes this screen, without waiting for any result.
            AlertDialog.Builder builder = new AlertDialog.Builder(EventDetailActivity.this);
            CharSequence[] elements = {"Deactivate Event"};
            builder.setItems((elements), (dialog, index) -> {
                switch (index) {
                    case 0:
                        CreateEventActivity createEventActivity = new CreateEventActivity();
                        createEventActivity.createEvent("deactivate", eventId, 0, "", EventDetailActivity.this);
                        finish();
                        break;
                }
            });
            builder.create().show();
        });

        addToCalendarButton.setOnClickListener(v -> {
            // The calendar entry carries the event's own start and end, as the card hands them
            // over: a "dd MMM yyyy" date and an "hh:mm a" time.
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("dd MMM yyyy hh:mm a");
            Intent intent = new Intent(Intent.ACTION_EDIT);
            intent.setType("vnd.android.cursor.item/event");
            try {
                // The four extras are joined as "date time" and parsed as one string. If either
                // parse fails, the exception is only printed and the calendar screen opens without
                // times, but it still gets the title.
                intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, format.parse(getIntent().getStringExtra("event_start_date") + " " + getIntent().getStringExtra("event_start_time")).getTime());
                intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, format.parse(getIntent().getStringExtra("event_end_date") + " " + getIntent().getStringExtra("event_end_time")).getTime());
            } catch (java.text.ParseException e) {
                e.printStackTrace();
            }
            intent.putExtra(CalendarContract.Events.TITLE, titleText.getText().toString().trim());
            intent.putExtra("event_id", eventId);
            startActivity(intent);
        });

        locationText.setOnClickListener(view -> {
            try {
                // The maps query carries the location text as given. setClassName sends the intent
                // only to the maps app, so an ActivityNotFoundException is thrown when that app is
                // missing, and the catch turns it into a toast.
                String labeledUri = "http://maps.google.com/maps?q=" + mapLocation;
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(labeledUri));
                intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                ex.getMessage();
                Toast.makeText(getApplicationContext(), "You don't have Google Maps App", Toast.LENGTH_LONG).show();
            }

        });

        interestedButton.setOnClickListener(v -> {
            // The direction of the toggle comes from the button's current label: exactly
            // "Interested" (after trim) sends "yes" and turns the tint green. Any other label
            // sends "no" and restores the primary tint. A throwaway EventsAdapter with an empty
            // list is created only to reach sendInterest.
            if (interestedButton.getText().toString().trim().equals("Interested")) {
                interestedButton.setText("✓ Interested");
                interestedButton.setTextSize(13);
                Drawable wrappedDrawable = DrawableCompat.wrap(interestedButton.getBackground());
                DrawableCompat.setTint(wrappedDrawable, getResources().getColor(R.color.green));
                interestedButton.setBackground(wrappedDrawable);
                EventsAdapter eventsAdapter = new EventsAdapter(new ArrayList<>(), EventDetailActivity.this, "");
                eventsAdapter.sendInterest("yes", eventId);
            } else {
                interestedButton.setText("Interested");
                interestedButton.setTextSize(13);
                Drawable wrappedDrawable = DrawableCompat.wrap(interestedButton.getBackground());
                DrawableCompat.setTint(wrappedDrawable, getResources().getColor(R.color.colorPrimary));
                interestedButton.setBackground(wrappedDrawable);
                EventsAdapter eventsAdapter = new EventsAdapter(new ArrayList<>(), EventDetailActivity.this, "");
                eventsAdapter.sendInterest("no", eventId);
            }
        });
    }

    /**
     * Registers the user for a free event with a POST carrying eventId and the uid header. On
     * success it shows the registration banner, hides both action buttons and records the
     * registration in preferences. On a server-side refusal or a network error it dismisses the
     * dialog and shows a retry toast.
     */
    public void freeApi() {
        runOnUiThread(() -> {
            Toast.makeText(this, "Starting the process", Toast.LENGTH_SHORT).show();
        });
        JSONObject objParam = new JSONObject();
        try {
            // Any dialog already showing is dismissed first, so repeated taps do not stack
            // dialogs. The new one is indeterminate and not cancelable, so only the response
            // and error listeners close it.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog.show(this, "", "Please Wait...", true,
                    false);
            objParam.put("event_id", eventId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("EventDetailActivity", "json object value is---" + objParam);
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.eventapp.example/apis/index/register_free_event", objParam, response -> {
            try {

                // The response is copied into a fresh JSONObject before reading. A missing "error"
                // or "event_id" field throws JSONException, which is only logged.
                JSONObject obj = new JSONObject(String.valueOf(response));
                boolean error = obj.getBoolean("error");
                if (!error) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    payCompleteLayout.setVisibility(View.VISIBLE);
                    paymentCompleteText.setText("You have registered for the event Successfully!");
                    interestedButton.setVisibility(View.GONE);
                    interestedButton.setEnabled(false);
                    goingButton.setVisibility(View.GONE);
                    goingButton.setEnabled(false);
                    String event_id = obj.getString("event_id");
                    // commit writes synchronously, so the flag is stored before the listener
                    // returns.
                    preferences.edit().putString("freeRegistration", "freeReg").commit();
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(this, "Could not register. Try again!", Toast.LENGTH_SHORT).show();
                    // Resets the going button to the "Register" label with the primary tint, so it
                    // can be tapped again.
                    goingButton.setText("Register");
                    goingButton.setTextSize(13);
                    Drawable wrappedDrawable = DrawableCompat.wrap(goingButton.getBackground());
                    DrawableCompat.setTint(wrappedDrawable, getResources().getColor(R.color.colorPrimary));
                    goingButton.setBackground(wrappedDrawable);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("EventDetailActivity", "Error" + e);
            }
        }, error -> {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            Toast.makeText(this, "Could not register. Try again!", Toast.LENGTH_SHORT).show();
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", sharedPref.getUid());
                return headers;
            }
        };
        // With 0 retries Volley sends the request once and does not resend it after a failure; the
        // backoff multiplier then has no effect.
        int socketTimeout = 0;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Writes the bitmap as a PNG into the app's external Pictures directory under a timestamped
     * name and returns a content URI for it from FileProvider, using the authority formed from the
     * package name plus ".provider". PNG is lossless, so the quality argument 100 does not change
     * the output. Returns null if writing fails with IOException.
     */
    public Uri getLocalBitmapUri(Bitmap bmp) {
        Uri bmpUri = null;
        try {
            File file = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            bmpUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    /**
     * Shows the progress bar and, when the helper reports a connection, runs fetchEventDetail on a
     * background thread. The Volley response is delivered back on the main thread, where
     * parseEventFeed updates the views. Without a connection it hides the details layout and shows
     * a toast.
     */
    public void initResources() {
        progressBar.setVisibility(View.VISIBLE);
        if (helper.hasInternet(this)) {
            AsyncTask.execute(this::fetchEventDetail);
        } else {
            progressBar.setVisibility(View.GONE);
            detailViewLayout.setVisibility(View.GONE);
            Toast.makeText(this, "Network Error", Toast.LENGTH_SHORT).show();
        }
    }

    // Called when the activity is first created.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail_view);
        bindViews();
        // The fetch is started before populateFields sets eventId. onResume, which follows
        // onCreate, starts another fetch after eventId has been filled in.
        initResources();
        populateFields();
        applyVisibility();
        Window window = EventDetailActivity.this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(EventDetailActivity.this, R.color.green));
    }

    @Override
    protected void onResume() {
        super.onResume();
        initResources();
    }

    @SuppressLint("SetTextI18n")
    private void populateFields() {

        Intent intent = getIntent();
        eventImages = intent.getStringArrayListExtra("event_images");
        eventName = intent.getStringExtra("event_name");
        venue = intent.getStringExtra("event_venue");
        String latitude = intent.getStringExtra("event_latitude");
        String longitude = intent.getStringExtra("event_longitude");
        mapLocation = intent.getStringExtra("event_location");
        String category = intent.getStringExtra("event_category");
        String startDate = intent.getStringExtra("event_start_date");
        String startTime = intent.getStringExtra("event_start_time");
        String endDate = intent.getStringExtra("event_end_date");
        String endTime = intent.getStringExtra("event_end_time");
        apiKey = intent.getStringExtra("event_api_key");
        eventId = intent.getStringExtra("event_event_id");
        price = intent.getStringExtra("event_price");
        int status = intent.getIntExtra("is_registered", 0);
        String stringChange = String.valueOf(status);
        goingTotal = intent.getIntExtra("event_reg_count", 0);
        interestedTotal = intent.getIntExtra("event_interested_count", 0);
        String description = intent.getStringExtra("event_description");
        creatorName = intent.getStringExtra("event_creator_name");
        phone = intent.getStringExtra("event_phone");
        String createdDate = intent.getStringExtra("event_created_date");
        isInterested = intent.getIntExtra("event_is_interested", 0);
        String creatorImage = intent.getStringExtra("event_creator_image");
        accountType = intent.getStringExtra("event_account_type");
        hostApiKey = intent.getStringExtra("event_api_key");
        buttonsState = intent.getStringExtra("event_buttons");

        titleText.setText(eventName);
        venueText.setText(getString(R.string.label_venue) + " " + venue);
        locationText.setText(getString(R.string.label_location) + " " + mapLocation);
        categoryText.setText(getString(R.string.label_category) + " " + category);
        // Stores eventId with apply, which writes in the background. showPaymentStatus later
        // writes the same key with commit.
        preferences.edit().putString("eventId", eventId).apply();
        dateTimeText.setText(getString(R.string.label_date) + " " + startDate + " " + getString(R.string.label_at) + " " + startTime + " " + getString(R.string.label_to) + " " + endDate + " " + getString(R.string.label_till) + " " + endTime);
        creatorNameText.setText(getString(R.string.label_event_by) + " " + creatorName);
        createdDateText.setText(createdDate);
        goingCountText.setText(String.valueOf(goingTotal));
        interestedCountText.setText(String.valueOf(interestedTotal));
        goingMoreText.setText(goingTotal + " " + getString(R.string.label_people_are_going));

        // isValidUrl uses find, so a URL anywhere in the text counts. For example, "Details at
        // example.com" takes this branch, and Linkify then turns web links, email addresses, phone
        // numbers and addresses into links.
        if (isValidUrl(description)) {
            descriptionText.setLinkTextColor(Color.BLUE);
            descriptionText.setText(getString(R.string.label_description) + " " + description);
            Linkify.addLinks(descriptionText, Linkify.ALL);
        } else {
            descriptionText.setText(getString(R.string.label_description) + " " + description);
            descriptionText.setTextColor(Color.BLACK);
        }

        MyHelper.glideImage(EventDetailActivity.this, creatorImage, creatorPicView);

        // Any value other than "FREE" in any case must parse as a number, otherwise parseDouble
        // throws NumberFormatException. For example, "0" displays "Price: FREE" and "5" displays
        // "Price: Rs 5".
        if (!price.equalsIgnoreCase("FREE")) {
            if (Double.parseDouble(price) == 0) {
                priceText.setText("Price: FREE");
            } else {
                priceText.setText("Price: Rs " + price);
            }
        } else {
            priceText.setText("Price: FREE");
        }

        // These labels must match the exact "Interested" text that the click listener in bindViews
        // checks, or the first tap would go the wrong way.
        if (isInterested == 0) {
            interestedButton.setText("Interested");
            interestedButton.setTextSize(13);
            Drawable wrappedDrawable = DrawableCompat.wrap(interestedButton.getBackground());
            DrawableCompat.setTint(wrappedDrawable, getResources().getColor(R.color.colorPrimary));
            interestedButton.setBackground(wrappedDrawable);
        } else {
            interestedButton.setText("✓ Interested");
            interestedButton.setTextSize(13);
            Drawable wrappedDrawable = DrawableCompat.wrap(interestedButton.getBackground());
            DrawableCompat.setTint(wrappedDrawable, getResources().getColor(R.color.green));
            interestedButton.setBackground(wrappedDrawable);
        }
        //buttons state
        if (buttonsState != null && "GONE".equals(buttonsState)) {
            fullviewButtonsLayout.setVisibility(View.GONE);
            expiredText.setVisibility(View.VISIBLE);
        } else {
            fullviewButtonsLayout.setVisibility(View.VISIBLE);
            expiredText.setVisibility(View.GONE);
        }

        // The numbers row is hidden only when both counts are zero.
        if (goingTotal == 0 && interestedTotal == 0) {
            eventNumbersLayout.setVisibility(View.GONE);
        }

        goingMoreText.setOnClickListener(v -> {
            Intent peopleListIntent = new Intent(EventDetailActivity.this, PeopleListActivity.class);
            peopleListIntent.putExtra("registered", "going");
            startActivity(peopleListIntent);
        });

        // Opens the creator's profile keyed by apiKey, which comes from the same extra as
        // hostApiKey.
        creatorNameText.setOnClickListener(v -> {
            Intent profileIntent = new Intent(EventDetailActivity.this, NewProfileActivity.class);
            profileIntent.putExtra("memberApiKey", apiKey);
            profileIntent.putExtra("memberName", creatorName);
            profileIntent.putExtra("from", "");
            startActivity(profileIntent);
        });

        goingButton.setOnClickListener(v -> {
            // A price shown as FREE ("FREE" in any case, or a number equal to 0) takes the free
            // registration path. Any other value opens PayActivity with the price unchanged.
            if (price.equalsIgnoreCase("FREE") || Double.parseDouble(price) == 0) {
                freeApi();
            } else {
                Intent intent5 = new Intent(EventDetailActivity.this, PayActivity.class);
                intent5.putExtra("event_name", titleText.getText().toString().trim());
                // Only the first poster is handed over, or an empty string when the event has no
                // images.
                intent5.putExtra("event_image", eventImages.isEmpty() ? "" : eventImages.get(0));
                intent5.putExtra("event_date", dateTimeText.getText().toString().trim());
                intent5.putExtra("event_price", price);
                startActivityForResult(intent5, payRequestCode);
            }
        });

        shareButton.setOnClickListener(v -> {
            // The image path asks Dexter for storage read and write permissions, and
            // ShareImagesPermissionListener receives the result together with the description. The
            // other path shares the name and description as plain text through a chooser.
            if (!"".equals(eventImages)) {

                Dexter.withActivity(EventDetailActivity.this)
                        .withPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new ShareImagesPermissionListener(EventDetailActivity.this, description))
                        .check();

            } else {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, eventName);
                shareIntent.putExtra(Intent.EXTRA_TEXT, description);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                startActivity(Intent.createChooser(shareIntent, "Share to"));
            }
        });

        // Existing slides are removed first, so a repeated call does not duplicate posters.
        // Auto-cycling is turned off, so slides change only by swiping.
        posterSlider.removeAllSliders();
        posterSlider.setAutoCycle(false);
        if (eventImages.size() > 0) {
            for (int i = 0; i < eventImages.size(); i++) {
                SliderItemView view = new SliderItemView(EventDetailActivity.this);
                view.setItem(eventImages.get(i), 2);
                posterSlider.addSlider(view);

            }
            // Every slide opens the viewer at the first image, whichever slide was tapped.
            posterSlider.setSliderInterface(position -> {
                Log.d("EventDetailActivity", "slider clicked");
                openImageViewer();
            });
        } else {
            // With no images, one fixed remote placeholder poster is shown, and no click handler
            // is attached to it.
            SliderItemView view = new SliderItemView(EventDetailActivity.this);
            view.setItem("https://pluspng.com/img-png/event-planning-png-committee-description-event-png-plan-417.png", 2);
            posterSlider.addSlider(view);
        }
    }

    /**
     * Wraps every poster URL in a PreviewFile with an empty second argument and opens
     * ImageViewerActivity at index 0.
     */
    private void openImageViewer() {
        ArrayList<PreviewFile> imageList = new ArrayList<>();
        for (int i = 0; i < eventImages.size(); i++) {
            imageList.add(new PreviewFile(eventImages.get(i), ""));
        }
        Intent intent = new Intent(this, ImageViewerActivity.class);
        intent.putExtra(ImageViewerActivity.IMAGE_LIST, imageList);
        intent.putExtra(ImageViewerActivity.CURRENT_ITEM, 0);
        startActivity(intent);
    }

    /**
     * Applies the hiding rules that do not depend on the server. With no one going, the "people
     * are going" text and its icon disappear. Accounts marked "not_admin" lose the deactivate
     * menu. The host loses the register and interest buttons for their own event.
     */
    private void applyVisibility() {
        if (goingTotal == 0) {
            goingMoreText.setVisibility(View.GONE);
            goingCountImage.setVisibility(View.GONE);
        }
        if ("not_admin".equals(accountType)) {
            showMoreImage.setVisibility(View.GONE);
        }
        // String.matches treats hostApiKey as a regular expression that must match the whole uid.
        // For a key made only of letters and digits, this is plain equality.
        if (sharedPref.getUid().matches(hostApiKey)) {
            interestedButton.setVisibility(View.GONE);
            interestedButton.setEnabled(false);
            goingButton.setVisibility(View.GONE);
            goingButton.setEnabled(false);
        }
    }

    /**
     * Reads the event_detail response. For each feed entry it gathers media URLs into a local list
     * and passes that entry's payment id, price and registration flag to showPaymentStatus. The
     * refresh spinner and progress bar are cleared after a non-empty feed is processed, or when
     * the server reports an error.
     */
    private void parseEventFeed(JSONObject response) {
        ArrayList<String> mediaList;
        int isRegistered;
        try {
            JSONObject obj = new JSONObject(String.valueOf(response));
            // The error flag is read as a string, so a boolean false in the JSON becomes "false"
            // and matches here.
            String error = obj.getString("error");
            if (error.equals("false")) {
                JSONArray feedArray = obj.getJSONArray("event_feed");
                mediaList = new ArrayList<>();
                if (feedArray.length() != 0) {
                    for (int i = 0; feedArray.length() > i; i++) {
                        JSONObject feedObj = feedArray.getJSONObject(i);
                        if (feedObj.has("event_media")) {
                            JSONArray mediaArray = feedObj.getJSONArray("event_media");
                            if (mediaArray.length() != 0) {
                                for (int mediaIndex = 0; mediaArray.length() > mediaIndex; mediaIndex++) {
                                    JSONObject mediaObj = mediaArray.getJSONObject(mediaIndex);
                                    mediaList.add(mediaObj.getString("url"));
                                }
                            }
                        }
                        // getString and getInt throw JSONException when a field is missing. That
                        // aborts the whole parse, and the catch below only logs it. A price that
                        // is not a number, such as "FREE", reads as 0.
                        String paymentId = feedObj.getString("payment_id");
                        int priceFromServer = feedObj.optInt("event_price");
                        isRegistered = feedObj.getInt("is_registered");
                        showPaymentStatus(paymentId, priceFromServer, isRegistered);
                    }
                    swipeLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                }
            } else {
                swipeLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the completion banner and hides both action buttons only when isRegistered is 1. A
     * non-zero price with a payment id gives the payment summary: price 500 with id P gives
     * "Transaction ID: P" and "Price Paid: Rs 500". A price of 0 gives the free-registration
     * message. An unregistered user leaves the layout as it is.
     */
    private void showPaymentStatus(String paymentId, int priceFromServer, int isRegistered) {
        preferences.edit().putString("eventId", eventId).commit();
        Log.d("EventDetailActivity", "payid: " + paymentId + " payAmount: " + priceFromServer + " isRegistered: " + isRegistered);
        if (isRegistered == 1) {
            if (priceFromServer != 0 && paymentId != null) {
                payCompleteLayout.setVisibility(View.VISIBLE);
                paymentCompleteText.setText("Payment made Successfully! \n Transaction ID: " + paymentId + " \nPrice Paid: Rs " + priceFromServer + " Paid");
                interestedButton.setVisibility(View.GONE);
                interestedButton.setEnabled(false);
                goingButton.setVisibility(View.GONE);
                goingButton.setEnabled(false);
            }
            if (priceFromServer == 0) {
                payCompleteLayout.setVisibility(View.VISIBLE);
                paymentCompleteText.setText("You have registered for the event Successfully!");
                interestedButton.setVisibility(View.GONE);
                interestedButton.setEnabled(false);
                goingButton.setVisibility(View.GONE);
                goingButton.setEnabled(false);
            }
        }
    }

    /**
     * POSTs action "event_detail" and eventId with the uid as Authorization, sends it once with no
     * retries and hands the response to parseEventFeed. The error listener is empty, so a failed
     * request changes nothing on screen.
     */
    void fetchEventDetail() {
        JSONObject objParam = new JSONObject();
        try {
            objParam.put("action", "event_detail");
            objParam.put("event_id", eventId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("EventDetailActivity", "json object value is---" + objParam);
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.eventapp.example/apis/index/event_detail", objParam, response -> {
            Log.d("EventDetailActivity", "Read my Interested Event Response: " + response);
            parseEventFeed(response);
        }, error -> {
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", sharedPref.getUid());
                return headers;
            }
        };
        int socketTimeout = 0;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);
        requestQueue.add(jsonObjectRequest);
    }


    /**
     * Returns true when any part of the text matches the platform's web URL pattern, not only when
     * the whole string is a URL.
     */
    private boolean isValidUrl(String url) {
        return Patterns.WEB_URL.matcher(url).find();
    }

}
