/*
 * Lists the people linked to one event, either registered or interested. The event id comes from
 * the KeepOrderId preferences and the mode from intent extras; initResources checks connectivity
 * and queues fetchPeople on a serial background executor, which posts the event id to the endpoint
 * for that mode. The response handler refills the list shared with PeopleAdapter in place and
 * notifies it, and a swipe refresh repeats the same path.
 */
package com.quaroza.android.events;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PeopleListActivity extends AppCompatActivity {

    private PeopleAdapter adapter;
    private ArrayList<EventModel> peopleList;
    private ProgressDialog progressDialog;
    private SwipeRefreshLayout swipeRefresh;
    private Toolbar toolbar;
    private TextView noEventText;
    private ProgressBar noInternetImage;
    private MyHelper helper = new MyHelper();
    /**
     * interestedFilter only picks the toolbar title; registeredFilter picks the title and also
     * which endpoint and response array are used.
     */
    private String interestedFilter, registeredFilter;
    private String eventId;
    private SharedPreferences prefs;
    private String requestUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_list);
        progressDialog = new ProgressDialog(this);
        prefs = getSharedPreferences("KeepOrderId", MODE_PRIVATE);
        eventId = prefs.getString("eventId", "");
        // Extras are read before the title is chosen, views are bound before the toolbar is set,
        // and the list and adapter exist before the first fetch, whose response writes into them.
        readIntentExtras();
        bindViews();
        setupToolbar();
        setupRecyclerView();
        initResources();
        // Each pull repeats the connectivity check and the fetch; the list is cleared only when a
        // successful response arrives.
        swipeRefresh.setOnRefreshListener(this::initResources);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like the back key.
        onBackPressed();
        return true;
    }

    private void readIntentExtras() {
        final Intent data = getIntent();
        interestedFilter = data.getStringExtra("interested");
        registeredFilter = data.getStringExtra("registered");
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // Example: interested="interest" gives "Interested People List" and the interested
            // endpoint; registered="going" gives "Registered People List" and the registered
            // endpoint; with neither extra the title is "People List" and the interested list is
            // fetched.
            if (interestedFilter != null && interestedFilter.equals("interest")) {
                getSupportActionBar().setTitle("Interested People List");
            } else if (registeredFilter != null && registeredFilter.equals("going")) {
                getSupportActionBar().setTitle("Registered People List");
            } else getSupportActionBar().setTitle("People List");
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar_events_people);
        swipeRefresh = findViewById(R.id.swipe_layout);
        noEventText = findViewById(R.id.no_event_text);
        noInternetImage = findViewById(R.id.no_internet_image_fragment_event);
    }

    /**
     * Runs on the serial executor, off the UI thread, which is why view changes go through
     * runOnUiThread; it only builds and queues the request, and the listeners run later.
     */
    private void fetchPeople() {
        runOnUiThread(() -> {
            if (progressDialog != null) progressDialog.setMessage("Loading...");
        });
        JSONObject jsonBody = new JSONObject();
        try {

            // An empty eventId is still sent when none was stored.
            jsonBody.put("event_id", eventId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("PeopleListActivity", "json object value is---" + jsonBody);

        // Anything other than registered="going", including a missing extra, selects the
        // interested endpoint.
        if (registeredFilter != null && registeredFilter.equals("going"))
            requestUrl = "https://www.events-portal.example/apis/index/read_registered_people";
        else requestUrl = "https://www.events-portal.example/apis/index/read_interested_people";
        RequestQueue mRequestQueue = AppController.getInstance().getRequestQueue();

        int method = Request.Method.POST;

        JsonObjectRequest request = new JsonObjectRequest(method, requestUrl, jsonBody, response -> {
                    boolean flag = false;

                    try {
                        JSONObject objz = new JSONObject(String.valueOf(response));
                        // A true error flag shows the empty text and the ProgressBar together and
                        // leaves the list as it was; a missing error key throws JSONException.
                        if (!objz.getBoolean("error")) {
                            // Clearing before parsing drops rows from an earlier load; an empty
                            // array then reaches showNoPeople, whose notify empties the screen.
                            if (!peopleList.isEmpty()) peopleList.clear();
                            if (registeredFilter != null && registeredFilter.equals("going")) {
                                JSONArray requestListArray = objz.getJSONArray("registered_people");
                                if (requestListArray.length() == 0) {
                                    runOnUiThread(this::showNoPeople);
                                } else {
                                    for (int i = 0; requestListArray.length() > i; i++) {
                                        JSONObject requestObject = requestListArray.getJSONObject(i);
                                        // All seven fields are required; a missing one throws
                                        // JSONException after earlier entries were already added,
                                        // and the catch block then shows those partial entries.
                                        EventModel objz6 = new EventModel(requestObject.getString("user_name"), requestObject.getString("user_image"), requestObject.getString("role"), requestObject.getString("regiter_code"), requestObject.getString("event_type"), requestObject.getString("event_price"), requestObject.getString("api_key"), "");
                                        peopleList.add(objz6);

                                    }
                                    flag = true;
                                }

                                if (flag) {
                                    runOnUiThread(() -> {
                                        noEventText.setVisibility(View.GONE);
                                        swipeRefresh.setRefreshing(false);
                                        noInternetImage.setVisibility(View.GONE);
                                        adapter.notifyDataSetChanged();
                                        progressDialog.dismiss();
                                        swipeRefresh.setRefreshing(false);
                                    });
                                }
                            } else {
                                JSONArray requestListArray = objz.getJSONArray("interested_people");
                                if (requestListArray.length() == 0) {
                                    runOnUiThread(this::showNoPeople);
                                } else {
                                    for (int i = 0; requestListArray.length() > i; i++) {
                                        JSONObject requestObject = requestListArray.getJSONObject(i);
                                        // Interested entries carry only name, image, role and api
                                        // key; the other four constructor arguments are empty
                                        // strings.
                                        EventModel objz6 = new EventModel(requestObject.getString("user_name"), requestObject.getString("user_image"), requestObject.getString("role"), "", "", "", requestObject.getString("api_key"), "");
                                        peopleList.add(objz6);

                                    }
                                    flag = true;
                                }

                                if (flag) {
                                    runOnUiThread(() -> {
                                        noEventText.setVisibility(View.GONE);
                                        swipeRefresh.setRefreshing(false);
                                        noInternetImage.setVisibility(View.GONE);
                                        adapter.notifyDataSetChanged();
                                        progressDialog.dismiss();
                                    });
                                }
                            }
                        } else {
                            runOnUiThread(() -> {
                                swipeRefresh.setRefreshing(false);
                                noEventText.setVisibility(View.VISIBLE);
                                noInternetImage.setVisibility(View.VISIBLE);
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d("PeopleListActivity", "Error" + e);
                        runOnUiThread(() -> {
                            swipeRefresh.setRefreshing(false);
                            noInternetImage.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                            progressDialog.dismiss();
                        });
                    }
                }, error -> {
            // Network failures and HTTP error codes arrive here; the list and the empty text are
            // left as they were.
            swipeRefresh.setRefreshing(false);
            progressDialog.dismiss();
            Toast.makeText(PeopleListActivity.this, "Network Error", Toast.LENGTH_SHORT).show();
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                // Authorization is the stored uid, read through the application context, as in the
                // payment screen.
                params.put("Authorization", MySharedPreference.getInstance(PeopleListActivity.this.getApplicationContext()).getUid());
                return params;
            }
        };
        // Default timeout with zero retries: a failed load is reported once, and the user repeats
        // it by pulling to refresh.
        request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        mRequestQueue.add(request);

    }

    /** An empty answer: the empty text shows and every loading indicator stops. */
    private void showNoPeople() {
        noEventText.setVisibility(View.VISIBLE);
        swipeRefresh.setRefreshing(false);
        noInternetImage.setVisibility(View.GONE);
        // Needed because the list was just cleared; without it the old rows would stay drawn.
        adapter.notifyDataSetChanged();
        progressDialog.dismiss();
    }

    private void setupRecyclerView() {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        RecyclerView recyclerView = findViewById(R.id.recycler_people_list);
        recyclerView.setLayoutManager(llm);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // This is the only assignment of peopleList; fetchPeople mutates this same instance, which
        // the adapter also holds, so replacing it would detach the adapter from new data.
        peopleList = new ArrayList<>();
        adapter = new PeopleAdapter(peopleList, PeopleListActivity.this);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
    }

    private void initResources() {
        // The ProgressBar in noInternetImage is shown as each load starts; success paths hide it,
        // and without a connection it stays visible next to the toast.
        noInternetImage.setVisibility(View.VISIBLE);
        if (helper.hasInternet(this)) {
            // AsyncTask.SERIAL_EXECUTOR runs queued tasks one at a time in submission order, so
            // rapid refreshes build and queue their requests in sequence.
            Executor serialExecutor = AsyncTask.SERIAL_EXECUTOR;
            serialExecutor.execute(this::fetchPeople);
        } else {
            noInternetImage.setVisibility(View.VISIBLE);
            swipeRefresh.setRefreshing(false);
            Toast.makeText(this, "Network Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
