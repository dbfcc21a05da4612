/*
 * Shows a filterable list of job postings fetched with a Volley POST request, and opens a detail
 * screen when one is tapped. onCreate binds the views, loads city names from a bundled JSON asset
 * into the location autocomplete, fills the category and job type spinners and wires the
 * listeners. onResume fetches the list whenever the connectivity check passes. The selected
 * category, job type and location are fields shared between the listeners and the request's
 * getParams, which reads them when the request is sent. fetchJobs refills the one jobs list in
 * place, and the user's role and verification preferences decide whether job creation is offered.
 */
package com.quaroza.android.jobs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MySharedPreference;
import com.quaroza.android.notifications.NotificationsActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives row taps from JobListAdapter through OnItemClicked, registered in setupRecyclerView.
 */
public class JobListActivity extends AppCompatActivity implements JobListAdapter.OnItemClicked {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar_job_list)
    Toolbar toolbarJobList;
    @BindView(R.id.no_internet_image_career_hub)
    ProgressBar noInternetAnimation;
    @BindView(R.id.swipe_to_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.apply)
    Button apply;
    @BindView(R.id.fab_create_job)
    FloatingActionButton fabCreateJob;

    /**
     * Created once in setupRecyclerView over the jobs list, so later fetches only need
     * notifyDataSetChanged.
     */
    private JobListAdapter adapter;
    private TextView noJobsText;
    private final String tag = JobListActivity.class.getSimpleName();
    private Spinner categorySpinner;
    private Spinner jobTypeSpinner;
    /**
     * An empty string means no filter on that field; getParams also maps the spinners' placeholder
     * labels to empty.
     */
    private String selectedCategory = "";
    private String selectedJobType = "";
    private String selectedLocation = "";
    private MySharedPreference preferences;
    /**
     * Filled by loadCities, which onCreate runs once, so each activity instance reads the asset
     * once.
     */
    private final ArrayList<String> cityNames = new ArrayList<>();
    private AutoCompleteTextView locationInput;
    /**
     * The same instance the adapter holds; fetchJobs clears and appends to it instead of assigning
     * a new list, so the adapter keeps seeing the current data.
     */
    List<JobItem> jobs;
    /**
     * Tracks whether the filter panels are shown; the filter menu item flips it along with both
     * layouts' visibility.
     */
    private boolean filterVisible;
    private ConstraintLayout filterButtonLayout;
    private ConstraintLayout filterLayout;

    /**
     * Runs when a suggestion is picked from the autocomplete dropdown, not on every keystroke.
     */
    private void setupLocationSelection() {
        locationInput.setOnItemClickListener((parent, clickedView, position, id) -> {
            InputMethodManager imm = (InputMethodManager)
                    Objects.requireNonNull(getSystemService(Context.INPUT_METHOD_SERVICE));
            // toggleSoftInput flips the keyboard's current visibility rather than forcing a state.
            Objects.requireNonNull(imm).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            // Records the picked city and rebinds the apply button, so the filter takes effect
            // only on the next apply click.
            applyLocationFilter(clickedView);
        });
    }

    /**
     * Network indexes 0 and 1 are the legacy mobile and Wi-Fi types. Connected or connecting on
     * either counts as online. The toast only shows when at least one of them is DISCONNECTED;
     * otherwise the result is false silently. A network type the device does not report counts as
     * not connected and not disconnected.
     */
    private boolean checkConnectivity() {
        boolean connected;
        ConnectivityManager connectivity = (ConnectivityManager) getBaseContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = Objects.requireNonNull(connectivity).getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Example: mobile DISCONNECTED and Wi-Fi CONNECTED gives true with no toast; mobile
        // DISCONNECTED and no Wi-Fi info gives false and reaches the toast.
        connected = (mobileInfo != null && (mobileInfo.getState() ==
                NetworkInfo.State.CONNECTED ||
                mobileInfo.getState() ==
                        NetworkInfo.State.CONNECTING))
                || (wifiInfo != null && (wifiInfo.getState() ==
                NetworkInfo.State.CONNECTING ||
                wifiInfo.getState() ==
                        NetworkInfo.State.CONNECTED));
        // If neither type reports DISCONNECTED (for example both null, or one SUSPENDED), the
        // else-if returns false before the toast.
        if (connected) {
            return true;
        } else if ((mobileInfo == null || mobileInfo
                .getState() !=
                NetworkInfo.State.DISCONNECTED) &&
                (wifiInfo == null || wifiInfo
                        .getState() !=
                        NetworkInfo.State.DISCONNECTED))
            return false;
        else {
            Toast.makeText(this, "check connectivity", Toast.LENGTH_LONG)
                    .show();
        }
        return false;
    }

    /**
     * Installing a new adapter puts each spinner back on its placeholder at position 0, which is
     * why the clear button calls this again.
     */
    private void populateSpinners() {
        List<String> categories = new ArrayList<>();
        // Placeholder at index 0; the literal must match the "Category" check in getParams, or the
        // label itself would be sent as a filter.
        categories.add("Category");
        categories.add("BDS");
        categories.add("MDS-Community Dentist");
        categories.add("MDS-Endodontist");
        categories.add("MDS-Implantologist");
        categories.add("MDS-Oral Medicine");
        categories.add("MDS-Oral Pathologist");
        categories.add("MDS-Oral Radiologist");
        categories.add("MDS-Oral Surgeon");
        categories.add("MDS-Paediatric Dentist");
        categories.add("MDS-Periodontist");
        categories.add("MDS-Prosthodontist");
        categories.add("Dental Assistant");
        categories.add("Dental Hygienist");
        categories.add("Lab Technician");
        categories.add("MDS-Orthodontist");
        categories.add("Other Non-medical");

        // Creating adapter for spinner
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, categories);
        // Drop down layout style - list view with radio button
        adapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        // attaching category_data adapter to spinner
        categorySpinner.setAdapter(adapter);

        List<String> jobTypes = new ArrayList<>();
        // Placeholder at index 0, compared against "Job Type" in getParams in the same way.
        jobTypes.add("Job Type");
        jobTypes.add("Full Time");
        jobTypes.add("Part time");
        jobTypes.add("Internship");
        jobTypes.add("Visiting Consultant");

        // Creating adapter for spinner
        ArrayAdapter<String> jobTypeAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, jobTypes);
        // Drop down layout style - list view with radio button
        jobTypeAdapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        // attaching jobType_data adapter to spinner
        jobTypeSpinner.setAdapter(jobTypeAdapter);
    }

    /**
     * Must run before any fetchJobs, because the response handler uses both jobs and adapter;
     * onCreate calls it before onResume can fetch.
     */
    private void setupRecyclerView() {
        jobs = new ArrayList<>();
        adapter = new JobListAdapter(jobs, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnClick(this);
    }

    // | - - - - - - - - - - - - - - T O P - - B A R - - M E N U - - - - - - - - - - - - - -|
    TextView badgeView;
    /**
     * A zero value hides the badge in updateBadge; opening the notifications screen sets it back
     * to 0.
     */
    int notificationCount;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Does nothing until onCreateOptionsMenu has assigned badgeView. Example: a count of 3 sets
     * the text to "3" and makes the badge visible, while 0 hides it.
     */
    private void updateBadge() {
        if (badgeView != null) {
            if (notificationCount == 0) {
                if (badgeView.getVisibility() != View.GONE) {
                    badgeView.setVisibility(View.GONE);
                }
            } else {
                badgeView.setText(String.valueOf(notificationCount));
                badgeView.setBackgroundResource(R.drawable.badge_back);
                if (badgeView.getVisibility() != View.VISIBLE) {
                    badgeView.setVisibility(View.VISIBLE);
                    badgeView.setBackgroundResource(R.drawable.badge_back);
                }
            }
            badgeView.setBackgroundResource(R.drawable.badge_back);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult call for the create-job menu item, so
        // a successful creation reloads the list.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            fetchJobs();
        }
    }

    // | - - - - - - - - - - - O N - C R E A T E - - - - - - - - - - - - -|
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_jobs);

        // Must follow setContentView, because the bound views are looked up in the content view
        // that call installs.
        ButterKnife.bind(this);

        setSupportActionBar(toolbarJobList);
        // Tints the toolbar's overflow icon black; requireNonNull throws if the toolbar reports no
        // overflow icon.
        Objects.requireNonNull(toolbarJobList.getOverflowIcon()).
                setColorFilter(ContextCompat.getColor(this, R.color.black),
                        PorterDuff.Mode.SRC_ATOP);
        // Enables the home arrow, whose click falls into the final else branch of
        // onOptionsItemSelected and goes back.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.job);
        preferences = MySharedPreference.getInstance(this);
        Window window = getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // finally change the color
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_statusbar_color));


        filterLayout = findViewById(R.id.filter);
        filterButtonLayout = findViewById(R.id.filter_button_layout);

        noJobsText = findViewById(R.id.no_jobs_tv);
        categorySpinner = findViewById(R.id.filter_category_spinner);
        jobTypeSpinner = findViewById(R.id.filter_job_type_spinner);
        locationInput = findViewById(R.id.filter_location_auto_complete_tv);

        // Has to run before the listeners below, which can call fetchJobs and so need the adapter
        // and list.
        setupRecyclerView();

        // Copies the stored job count into the live job count each time the screen is created.
        preferences.setLiveJobCount(preferences.getKeyJobCount());
        // Must precede any use of the autocomplete, since it attaches the city adapter and the
        // selection listener.
        loadLocationData();
        populateSpinners();
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Get select item
                Object sItem = parent.getItemAtPosition(position);
                // Stores the label text as shown, so the placeholder "Category" is stored here and
                // later blanked in getParams.
                selectedCategory = sItem.toString();
                // Re-registers the same fetch action on every selection; the new listener replaces
                // the previous one on the apply button.
                apply.setOnClickListener(v -> fetchJobs());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // spinner item select listener
        jobTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Get select item
                Object sItem = parent.getItemAtPosition(position);
                selectedJobType = sItem.toString();
                // Binds apply to a plain fetch here, which replaces a location-reading click
                // listener set earlier by applyLocationFilter.
                apply.setOnClickListener(v -> fetchJobs());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        Button clear = findViewById(R.id.clear);
        clear.setOnClickListener(v -> {
            // Recreating the adapters puts both spinners back on their placeholders before the
            // fields are blanked and the list is reloaded unfiltered.
            populateSpinners();
            locationInput.setText("");
            selectedLocation = "";
            selectedJobType = "";
            selectedCategory = "";
            fetchJobs();
        });

        // onclick actions
        toolbarJobList.setOnClickListener(v -> startActivity(new Intent(JobListActivity.this,
                StudentDashboardActivity.class)));
        // Pull-to-refresh reloads with the current filters; every response path in fetchJobs stops
        // the refresh spinner.
        swipeRefreshLayout.setOnRefreshListener(this::fetchJobs);

        // The FAB is shown for these roles; the verification check below hides it again for a
        // user who is not verified.
        if (preferences.getRole().
                matches("Academician") ||
                preferences.getRole().
                        matches("Dental Practitioner") || preferences.getRole().
                matches("Dental Associate")) {
            fabCreateJob.show();
            fabCreateJob.setOnClickListener(v -> {
                Intent i = new Intent(JobListActivity.this,
                        CreateJobActivity.class);
                // Opens the create screen with tabPosition "0" and no result callback; onResume
                // still refetches when the user returns here.
                i.putExtra("tabPosition", "0");
                startActivity(i);
            });
        } else {
            fabCreateJob.hide();
        }

        // String.matches is a whole-string regex match, which for this literal means equality; it
        // can hide the FAB shown above.
        if (preferences.getKeyVerificationStatus().matches("not_verified")) {
            fabCreateJob.hide();
        }
    }

    // | - - - - - - - - - - - O N - O P T I O N - - - - - - - - - - - - -|
    @SuppressLint("ResourceType")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.job_list_menu, menu);

        MenuItem menuItemNotifications = menu.findItem
                (R.id.action_notifications);
        // The notifications item uses a custom action view that contains the badge, so the badge
        // can only be found after inflation.
        View countView = MenuItemCompat.getActionView
                (menuItemNotifications);
        badgeView = countView.findViewById(R.id.notif_badge);
        updateBadge();
        // A custom action view takes the click itself, so the click is forwarded to
        // onOptionsItemSelected by hand.
        countView.setOnClickListener(v -> onOptionsItemSelected(menuItemNotifications));

        // Shown only for the "Academician" and "Dental Practitioner" roles; every other role hides
        // it.
        MenuItem createJob = menu.findItem(R.id.item3);
        if (preferences.getRole().
                matches("Academician") || preferences.getRole().matches("Dental Practitioner")) {
            createJob.setVisible(true);
        } else {


            createJob.setVisible(false);
        }

        return true;
    }

    @Override
    public void onItemClick(String id, String desc, String position, String category,
                            String salary, String location, String icon, String hospitalName,
                            String postedBy, String buttonText, String applicantCount) {
        // Copies each tapped job's fields into string extras under these keys for the detail
        // screen.
        Intent viewer = new Intent(JobListActivity.this, JobViewer.class);
        Bundle b = new Bundle();
        b.putString("desc", desc);
        b.putString("id", id);
        b.putString("position", position);
        b.putString("category", category);
        b.putString("salary", salary);
        b.putString("location", location);
        b.putString("icon", icon);
        b.putString("hospitalName", hospitalName);
        b.putString("postedBy", postedBy);
        b.putString("buttonText", buttonText);
        b.putString("applicantCount", applicantCount);
        viewer.putExtras(b);
        startActivity(viewer);
    }

    // | - - - - - - - - - - O N - O P T I O N - S E L E C T - - - - - - - - - - -|
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_notifications) {
            startActivity(new Intent(this, NotificationsActivity.class));
            // Resetting the count makes the next updateBadge call hide the badge.
            notificationCount = 0;
            return true;
        } else if (item.getItemId() == R.id.item1) {
            startActivity(new Intent(JobListActivity.this, StudentDashboardActivity.class));
            return true;
        } else if (item.getItemId() == R.id.item3) {
            Intent i = new Intent(JobListActivity.this, CreateJobActivity.class);
            i.putExtra("tabPosition", "1");
            // Request code 1 is the value onActivityResult checks before refetching.
            startActivityForResult(i, 1);
            return true;
        } else if (item.getItemId() == R.id.filter) {
            // Shows or hides both filter layouts together, so they are always in the same state.
            if (!filterVisible) {
                filterLayout.setVisibility(View.VISIBLE);
                filterButtonLayout.setVisibility(View.VISIBLE);
                filterVisible = true;
            } else {
                filterLayout.setVisibility(View.GONE);
                filterButtonLayout.setVisibility(View.GONE);

                filterVisible = false;
            }
            return true;
        } else {
            // Any item not matched above, including the home arrow, performs a back press.
            super.onBackPressed();
            return true;
        }
    }

    // | - - - - - - - - - - - O N - R E S U M E - - - - - - - - - - - - -|
    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to this screen, so the list reloads after the
        // create and detail screens; when offline nothing is fetched.
        if (checkConnectivity()) {
            fetchJobs();
        }
    }

    /**
     * Expects an object whose "array" holds objects with a "name" string. A malformed entry throws
     * JSONException and ends the loop, but names already added are kept. A null asset read makes
     * requireNonNull throw NullPointerException, which this catch does not handle.
     */
    private void loadCities() {
        String jsonDataString = readCitiesJson();
        try {
            JSONObject citiesJsonObject = new JSONObject(Objects.
                    requireNonNull(jsonDataString));
            Log.d(tag, "cities json object is--"+ citiesJsonObject);
            JSONArray jsonArr = citiesJsonObject.getJSONArray("array");
            for (int index = 0; index < jsonArr.length(); index++) {
                JSONObject cityObj = jsonArr.getJSONObject(index);
                String name = cityObj.getString("name");
                cityNames.add(name);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showCities() {
        setCityAdapter(cityNames);
    }

    /**
     * Passes the live cityNames list to the adapter, whose filter offers matching names as the
     * user types.
     */
    private void setCityAdapter(ArrayList<String> data) {
        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, data);
        locationInput.setAdapter(adapter);
        setupLocationSelection();
    }

    /**
     * Each call shows the progress bar and queues one POST tagged "job". The list changes only
     * when the response has error "false"; the progress bar is hidden on every path that returns a
     * response, and the error listener handles failures.
     */
    private void fetchJobs() {
        Log.d(tag, "inside fetch job");

        final ProgressBar pb = findViewById(R.id.job_list_loading);
        pb.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
        pb.setVisibility(View.VISIBLE);
        StringRequest postRequest = new StringRequest(Request.Method.POST,
                "https://www.jobs-service.example/apis/index/getjob",
                response -> {
                    Log.d(tag, "fetch job response" + response);
                    if (response != null) {
                        recyclerView.setVisibility(View.VISIBLE);
                        try {
                            JSONObject jsonRootObject = new JSONObject(response);
                            // Any other error value skips the list update but still stops the
                            // refresh spinner below.
                            if (jsonRootObject.getString("error").matches("false")) {
                                // Get the JSON array
                                JSONArray jsonArray = jsonRootObject.getJSONArray("GetJob");
                                // A non-empty array replaces the list; an empty one clears it and
                                // shows the no-jobs text in place of the list.
                                if (jsonArray.length() != 0) {
                                    // Clear the old array list
                                    if (!jobs.isEmpty()) {
                                        jobs.clear();
                                    }
                                    noJobsText.setVisibility(View.GONE);
                                    // Iterate the jsonArray and add each job to the list
                                    for (int i = 0; jsonArray.length() > i; i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        String category = jsonObject.getString("CategoryType");
                                        String location = jsonObject.getString("Location");
                                        String position = jsonObject.getString("Position");
                                        // A job missing a required key is skipped inside
                                        // addJobToList and the loop continues; a missing
                                        // CategoryType, Location or Position instead throws out of
                                        // this loop to the catch below.
                                        addJobToList(jobs, location, category, position, jsonObject);
                                        noInternetAnimation.setVisibility(View.GONE);
                                    }
                                    // Notifies once after the loop instead of once per added item.
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // no jobs: clear the list and show the empty layout
                                    jobs.clear();
                                    adapter.notifyDataSetChanged();
                                    noInternetAnimation.setVisibility(View.GONE);
                                    noJobsText.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                }
                            }
                            swipeRefreshLayout.setRefreshing(false);

                        } catch (JSONException e) {
                            // Couldn't properly decode the response
                            swipeRefreshLayout.setRefreshing(false);
                            e.printStackTrace();
                        }
                    }
                    // Reached for a parsed or an unparsable response alike, so the progress bar is
                    // not left showing.
                    pb.setVisibility(View.INVISIBLE);
                }, error -> {
            Toast.makeText(JobListActivity.this, "Error: Try again later", Toast.LENGTH_LONG).show();
            pb.setVisibility(View.INVISIBLE);
            swipeRefreshLayout.setRefreshing(false);
        }) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                // Sends the stored uid as the Authorization header value on every request.
                headers.put("Authorization", preferences.getUid());
                Log.d("header", "header value add friend" + headers.keySet());
                return headers;
            }

            // Reads the shared fields when the request is sent, not when it was created. Example:
            // category "Category", job type "Part time" and an empty location send
            // filteredCategory="", filteredJobType="Part time" and filteredLocation="". The blanks
            // are also written back to the fields.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                if (selectedCategory.matches("Category")) {
                    selectedCategory = "";
                }
                if (selectedJobType.matches("Job Type")) {
                    selectedJobType = "";
                }
                params.put("filteredCategory", selectedCategory);
                params.put("filteredJobType", selectedJobType);
                params.put("filteredLocation", selectedLocation);
                return params;
            }
        };
        // The tag "job" groups this request in the app-wide queue.
        AppController.getInstance().addToRequestQueue(postRequest, "job");
    }

    // read data from json file
    private String readCitiesJson() {
        String json = null;
        try {
            InputStream is;
            is = getAssets().open("cities.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            //noinspection ResultOfMethodCallIgnored
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    private void loadLocationData() {
        loadCities();
        showCities();
    }

    /**
     * Stores the trimmed text now, then rebinds apply to read the text again at click time, so
     * edits made after picking a suggestion are still sent.
     */
    private void applyLocationFilter(View clickedView) {
        selectedLocation =
                locationInput.
                        getText().
                        toString().
                        trim();
        apply.setOnClickListener(v -> {
            Log.d(tag, "inside filter location click--" + selectedLocation);
            selectedLocation =
                    locationInput.
                            getText().
                            toString().
                            trim();
            fetchJobs();
        });
    }

    /**
     * Every key read here is required: any missing key throws JSONException, the job is left out
     * and the exception is only logged.
     */
    private void addJobToList(List<JobItem> jobs, String location, String category,
                              String position, JSONObject jsonObject) {
        Log.d(tag, "inside add data to the list method");
        try {
            String id = jsonObject.getString("id");
            String icon = jsonObject.getString("Icon");
            String jobTitle = jsonObject.getString("JobTitle");
            String salary = jsonObject.getString("Salary");
            String description = jsonObject.getString("JobDescription");
            String hospitalName = jsonObject.getString("HostitalName");
            String jobStatus = jsonObject.getString("applied");
            String ownerUid = jsonObject.getString("api_key");
            String applied = jsonObject.getString("job_status");
            String postedBy = jsonObject.getString("posted_by");
            Log.d(tag, "job icon value - job list activity--" + postedBy);
            JobItem job =
                    new JobItem(id, icon, category, jobTitle, location, position, salary, description,
                            hospitalName, jobStatus, ownerUid, applied, postedBy, jsonObject.getString("applicant_count"));

            jobs.add(job);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even when the job was skipped, so the no-jobs text stays hidden while a non-empty
        // response is processed.
        noJobsText.setVisibility(View.GONE);
    }
}
