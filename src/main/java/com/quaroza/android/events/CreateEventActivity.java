package com.quaroza.android.events;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.karumi.dexter.Dexter;
import com.quaroza.android.R;
import com.quaroza.android.auth.ChooseInstitutionActivity;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.Config;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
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
 * Form for a new event, with the fields an event row holds: pictures, name, description, free or
 * paid with its price, venue, location, college, start and end, and categories. It posts to the
 * create_event action and returns RESULT_OK once the event is made. Opened from a page or a book
 * list, the "pageId" extra ties the event to that page.
 *
 * createEvent and showDatePicker are also called on bare instances (to deactivate an event, and
 * for the events filter's date), so they use only the Context or Activity they are given.
 */
public class CreateEventActivity extends AppCompatActivity {

    private static final String TAG = CreateEventActivity.class.getSimpleName();
    private static final int REQUEST_INSTITUTION = 2;
    private static final int REQUEST_PLACE = 3;
    /**
     * The event categories offered, the same specialities members register under.
     */
    private static final List<String> CATEGORIES = Arrays.asList("Oral Medicine & Radiology",
            "Oral Surgery", "Paediatric Dentistry", "Periodontics", "Conservative Dentistry & Endodontics",
            "Prosthodontics", "Orthodontics", "Public Health Dentistry", "General Dentist", "Oral Pathology");

    MyHelper helper = new MyHelper();
    /**
     * File name of the next camera picture in the cache; the permission listener hands it to the
     * picker and onActivityResult reads the picture back from it.
     */
    String tempImagePath = "";
    /**
     * Filled by submitEvent; on a bare instance it stays empty, so createEvent then sends only the
     * action and the ids.
     */
    private final JSONObject eventForm = new JSONObject();
    private final ArrayList<CreateEventGalleryModel> galleryImages = new ArrayList<>();
    private LinearLayout imagesLayout;
    private EditText nameEt, descriptionEt, priceEt, venueEt;
    private TextView locationTv, collegeTv, startDateTv, startTimeTv, endDateTv, endTimeTv;
    private RadioGroup typeGroup;
    private Button submitButton;
    private EventCategoryAdapter categoryAdapter;
    private String pageId = "";
    private String latitude = "";
    private String longitude = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_event);

        Toolbar toolbar = findViewById(R.id.toolbar_create_event);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        String extraPageId = getIntent().getStringExtra("pageId");
        pageId = extraPageId == null ? "" : extraPageId;
        if (savedInstanceState != null) {
            tempImagePath = savedInstanceState.getString("tempImagePath", "");
        }

        imagesLayout = findViewById(R.id.create_event_images);
        nameEt = findViewById(R.id.et_event_name);
        descriptionEt = findViewById(R.id.et_event_description);
        typeGroup = findViewById(R.id.rg_event_type);
        priceEt = findViewById(R.id.et_event_price);
        venueEt = findViewById(R.id.et_event_venue);
        locationTv = findViewById(R.id.tv_event_location);
        collegeTv = findViewById(R.id.tv_event_college);
        startDateTv = findViewById(R.id.tv_event_start_date);
        startTimeTv = findViewById(R.id.tv_event_start_time);
        endDateTv = findViewById(R.id.tv_event_end_date);
        endTimeTv = findViewById(R.id.tv_event_end_time);
        submitButton = findViewById(R.id.btn_create_event);

        // The price is asked for only when the event is paid.
        typeGroup.setOnCheckedChangeListener((group, checkedId) ->
                priceEt.setVisibility(checkedId == R.id.rb_event_paid ? View.VISIBLE : View.GONE));

        List<EventModel> categories = new ArrayList<>();
        for (String category : CATEGORIES) {
            categories.add(new EventModel(category));
        }
        categoryAdapter = new EventCategoryAdapter(this, categories);
        RecyclerView categoryRecycler = findViewById(R.id.rv_event_categories);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(this));
        categoryRecycler.setNestedScrollingEnabled(false);
        categoryRecycler.setAdapter(categoryAdapter);

        findViewById(R.id.btn_event_add_images).setOnClickListener(v -> {
            tempImagePath = System.currentTimeMillis() + ".jpg";
            Dexter.withActivity(this)
                    .withPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new CreateEventPermissionListener(this)).check();
        });
        startDateTv.setOnClickListener(v -> showDatePicker(startDateTv, this, ""));
        // The end cannot be picked before the start once a start date is set.
        endDateTv.setOnClickListener(v -> showDatePicker(endDateTv, this, startDateTv.getText().toString()));
        startTimeTv.setOnClickListener(v -> showTimePicker(startTimeTv));
        endTimeTv.setOnClickListener(v -> showTimePicker(endTimeTv));
        collegeTv.setOnClickListener(v ->
                startActivityForResult(new Intent(this, ChooseInstitutionActivity.class), REQUEST_INSTITUTION));
        locationTv.setOnClickListener(v -> openPlacePicker());
        submitButton.setOnClickListener(v -> submitEvent());
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Opens a date picker and writes the picked date into dateView as yyyy-MM-dd, the form the
     * server keeps event dates in. A minDate in that form keeps earlier days from being picked.
     */
    public void showDatePicker(TextView dateView, Activity activity, String minDate) {
        Calendar today = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(activity, (picker, year, month, day) ->
                dateView.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)),
                today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        if (!minDate.isEmpty()) {
            try {
                dialog.getDatePicker().setMinDate(Objects.requireNonNull(
                        new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(minDate)).getTime());
            } catch (ParseException e) {
                Log.d(TAG, "no minimum date from " + minDate);
            }
        }
        dialog.show();
    }

    private void showTimePicker(TextView timeView) {
        Calendar now = Calendar.getInstance();
        new TimePickerDialog(this, (picker, hour, minute) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(Calendar.HOUR_OF_DAY, hour);
            picked.set(Calendar.MINUTE, minute);
            timeView.setText(new SimpleDateFormat("hh:mm a", Locale.US).format(picked.getTime()));
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false).show();
    }

    private void openPlacePicker() {
        Places.initialize(getApplicationContext(), getString(R.string.google_maps_key));
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG,
                Place.Field.ADDRESS);
        startActivityForResult(new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
                .build(this), REQUEST_PLACE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera may outlive this instance; the new one reads the picture from the same file.
        outState.putString("tempImagePath", tempImagePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == MyHelper.REQUEST_CODE_CAMERA) {
            // The camera wrote the picture to the cache file named before it was opened.
            addImage(helper.getCacheImagePath(this, tempImagePath));
        } else if (requestCode == MyHelper.REQUEST_CODE_GALLERY && data != null) {
            // Several pictures come back as ClipData, a single one as the data Uri.
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    addImage(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                addImage(data.getData());
            }
        } else if (requestCode == REQUEST_INSTITUTION && data != null) {
            collegeTv.setText(data.getStringExtra("institutionName"));
        } else if (requestCode == REQUEST_PLACE && data != null) {
            Place place = Autocomplete.getPlaceFromIntent(data);
            LatLng latLng = place.getLatLng();
            if (latLng != null) {
                latitude = String.valueOf(latLng.latitude);
                longitude = String.valueOf(latLng.longitude);
            }
            locationTv.setText(place.getAddress());
        }
    }

    private void addImage(Uri uri) {
        galleryImages.add(new CreateEventGalleryModel(uri));
        int size = getResources().getDimensionPixelSize(R.dimen.create_event_image_size);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMarginEnd(size / 12);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageURI(uri);
        imagesLayout.addView(imageView, params);
    }

    /**
     * Marks every empty required field, and sends the form only when none is empty.
     */
    private void submitEvent() {
        boolean paid = typeGroup.getCheckedRadioButtonId() == R.id.rb_event_paid;
        boolean cancel = false;
        for (TextView field : new TextView[]{nameEt, descriptionEt, venueEt, startDateTv, startTimeTv,
                endDateTv, endTimeTv}) {
            if (field.getText().toString().trim().isEmpty()) {
                field.setError("Required");
                cancel = true;
            }
        }
        if (paid && priceEt.getText().toString().trim().isEmpty()) {
            priceEt.setError("Required");
            cancel = true;
        }
        ArrayList<String> checkedCategories = categoryAdapter.getCheckedList();
        if (checkedCategories.isEmpty()) {
            Toast.makeText(this, "Please choose at least one category", Toast.LENGTH_SHORT).show();
            cancel = true;
        }
        if (cancel) {
            return;
        }

        try {
            eventForm.put("event_name", nameEt.getText().toString().trim());
            eventForm.put("event_description", descriptionEt.getText().toString().trim());
            eventForm.put("event_type", paid ? "Paid" : "Free");
            // A free event has price 0, which the list shows as FREE.
            eventForm.put("event_price", paid ? priceEt.getText().toString().trim() : "0");
            eventForm.put("event_venue", venueEt.getText().toString().trim());
            eventForm.put("event_location", locationTv.getText().toString().trim());
            eventForm.put("event_latitude", latitude);
            eventForm.put("event_longitude", longitude);
            eventForm.put("event_college_name", collegeTv.getText().toString().trim());
            eventForm.put("event_category", TextUtils.join(", ", checkedCategories));
            eventForm.put("event_start_date", startDateTv.getText().toString());
            eventForm.put("event_start_time", startTimeTv.getText().toString());
            eventForm.put("event_end_date", endDateTv.getText().toString());
            eventForm.put("event_end_time", endTimeTv.getText().toString());
            eventForm.put("event_media", encodeImages());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        submitButton.setEnabled(false);
        createEvent("create", "", pageId.isEmpty() ? 0 : 1, pageId, this);
    }

    /**
     * The chosen pictures as base64 JPEGs; a picture that cannot be read is left out.
     */
    private JSONArray encodeImages() {
        JSONArray images = new JSONArray();
        for (CreateEventGalleryModel image : galleryImages) {
            try (InputStream stream = getContentResolver().openInputStream(image.getImageUri())) {
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                if (bitmap != null) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bytes);
                    images.put(Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
                }
            } catch (IOException | SecurityException e) {
                Log.d(TAG, "could not read " + image.getImageUri() + ": " + e);
            }
        }
        return images;
    }

    /**
     * Sends an event action to create_event: "create" with the form filled by submitEvent, or
     * "deactivate" with only the event id. fromPage is 1 when the event belongs to the page
     * pageId, else 0. The answer is shown as a toast in the given context; only the form itself
     * (context being this screen) closes with RESULT_OK on success.
     */
    public void createEvent(String action, String eventId, int fromPage, String pageId, Context context) {
        try {
            eventForm.put("action", action);
            eventForm.put("event_id", eventId);
            eventForm.put("is_page", fromPage);
            eventForm.put("page_id", pageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Config.URL_CREATE_EVENT, eventForm, response -> {
            Log.d(TAG, "create_event " + action + " response: " + response);
            boolean done = "false".equals(response.optString("error"));
            String message = done ? ("deactivate".equals(action) ? "Event deactivated" : "Event created")
                    : response.optString("message", "Could not save the event");
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            if (context == this) {
                if (done) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    submitButton.setEnabled(true);
                }
            }
        }, error -> {
            Toast.makeText(context, "Network Error", Toast.LENGTH_SHORT).show();
            if (context == this) {
                submitButton.setEnabled(true);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", MySharedPreference.getInstance(context).getUid());
                return headers;
            }
        };
        // No retries, so a slow answer cannot create the event twice.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(request, "jsonObjectRequest");
    }
}
