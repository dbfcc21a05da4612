/*
 * Lists the user's notifications and opens a detail screen for the one tapped. onCreate styles the
 * status bar, sets up the toolbar and finds the views. initResources then checks connectivity and,
 * when online, queues loadNotifications and builds the list and adapter through setUpRecyclerView.
 * The response listener turns each entry of notification_list into a NotificationsModel in the
 * shared notifications list and notifies the adapter. Swipe-to-refresh runs initResources again,
 * which replaces the list and adapter, and every onCreate resets the stored notification count to
 * zero.
 */
package com.quaroza.android.notifications;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationsActivity extends AppCompatActivity{

    /**
     * Shared by reference with adapter: the response listener fills it and the click handler reads
     * from it. setUpRecyclerView assigns a new list on every call.
     */
    ArrayList<NotificationsModel> notifications;
    NotificationsAdapter adapter;
    ProgressDialog progressDialog;
    Toolbar toolbar;
    MySharedPreference preferences;
    String requestUrl;
    private SwipeRefreshLayout swipeLayout;
    private TextView noNotificationsText;
    private ProgressBar noInternetImage;
    private MyHelper helper=new MyHelper();
    /**
     * Overwritten for every parsed entry, so after a load it holds the feed_id of the last one;
     * setUpRecyclerView only logs it.
     */
    String feedId;


    private void setUpToolbar() {

        toolbar = findViewById(R.id.toolbar_notifications);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Notifications");
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

    }

    /**
     * The same stored uid is sent twice: in the body as api_key and in the Authorization header.
     */
    private void loadNotifications(){
        progressDialog.setMessage("Loading...");

        JSONObject map=new JSONObject();
        try {
            map.put("api_key", MySharedPreference.getInstance(getApplicationContext()).getUid());
        }catch(Exception e){
            e.printStackTrace();
        }

        requestUrl="https://www.app.example/apis/index/list_notification";
        RequestQueue requestQueue;
        requestQueue= AppController.getInstance().getRequestQueue();
        final Request<JSONObject> postRequest=new JsonObjectRequest(Request.Method.POST, requestUrl, map, response ->

        {

            Log.d("NotificationsActivity", "notification list response--"+String.valueOf(response));

                try {
                    JSONObject parentObject=new JSONObject(String.valueOf(response));

                    // getString renders a JSON boolean as text, so both false and "false" pass.
                    // matches needs the whole string to match, so "False" does not pass.
                    if(parentObject.getString("error").matches("false")){
                        // Cleared rather than reassigned, because the adapter holds this list
                        // instance.
                        if (!notifications.isEmpty()) {
                            notifications.clear();
                        }

                        JSONArray notificationsArray = parentObject.getJSONArray("notification_list");
                        // An empty array shows the no-notifications text instead of rows.
                        if (notificationsArray.length() != 0) {

                            for (int i = 0; notificationsArray.length() > i; i++) {
                                JSONObject childObject = notificationsArray.getJSONObject(i);
                                String message;

                                // Page notifications ignore the message key: a page_name of "Ward
                                // A" gives "posted a feed in Ward A". Every other type shows the
                                // server's message as it is.
                                if (childObject.getString("feed_type").matches("Page")) {
                                    String val = "posted a feed in ";
                                    message = val + childObject.getString("page_name");

                                } else {
                                    message = childObject.getString("message");
                                }
                                final NotificationsModel notificationsModel;

                                notificationsModel = new NotificationsModel(childObject.getString("user_image"),childObject.getString("user_name"),message,childObject.getString("feed_id"),childObject.getString("feed_type"),childObject.getString("notification_id"),childObject.getString("time"));

                                feedId = childObject.getString("feed_id");


                                notifications.add(notificationsModel);
                            }

                            swipeLayout.setRefreshing(false);
                            noNotificationsText.setVisibility(View.GONE);
                            noInternetImage.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                            progressDialog.dismiss();
                            swipeLayout.setRefreshing(false);
                        }
                        else{
                            noNotificationsText.setVisibility(View.VISIBLE);
                            swipeLayout.setRefreshing(false);
                            noInternetImage.setVisibility(View.GONE);
                        }
                    } else {
                        // When error is anything but "false", the list keeps its earlier items and
                        // only a toast reports the failure.
                        swipeLayout.setRefreshing(false);
                        noInternetImage.setVisibility(View.GONE);
                        Toast.makeText(NotificationsActivity.this, "Could not load notifications", Toast.LENGTH_SHORT).show();
                    }


                }catch(JSONException e){
                    // A malformed entry stops the loop. Entries already added stay in
                    // notifications and are drawn by notifyDataSetChanged.
                    e.printStackTrace();
                    Log.d("NotificationsActivity", "Error"+e);
                    adapter.notifyDataSetChanged();
                    swipeLayout.setRefreshing(false);
                    noInternetImage.setVisibility(View.GONE);
                    Toast.makeText(NotificationsActivity.this, "Could not load notifications", Toast.LENGTH_SHORT).show();
                }
        },error -> {
            // A network failure leaves the list as it was, hides the progress bar and shows a
            // toast.
            Log.d("NotificationsActivity", "Error"+error);
            swipeLayout.setRefreshing(false);
            noInternetImage.setVisibility(View.GONE);
            Toast.makeText(NotificationsActivity.this, "Network Error", Toast.LENGTH_SHORT).show();
        })
        {
            @Override
            public Map<String, String> getHeaders() {
            // Volley calls this when it sends the request, so the header carries whatever getUid()
            // returns at that moment.
            Map<String,String> headers=new HashMap<>();
            headers.put("Authorization", MySharedPreference.getInstance(getApplicationContext()).getUid());
            Log.d("NotificationsActivity", "header value for interested people: "+headers);
            return headers;
       }

     };
        // Zero timeout and zero retries: one attempt only; the error listener stops the spinner.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(postRequest);
    }

    /**
     * Runs on every online initResources call. Each run sets a new list and a new adapter on the
     * RecyclerView, so a refresh starts from an empty list until the response arrives.
     */
    private void setUpRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(NotificationsActivity.this);
        RecyclerView recyclerView = findViewById(R.id.recycler_notifications);
        recyclerView.setLayoutManager(manager);
        // Item changes do not resize the RecyclerView itself, and up to 20 off-screen item views
        // are kept in the cache before they are recycled.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        Log.d("NotificationsActivity", "setUpPeopleRecyclerView: feedID: " + feedId);


        notifications=new ArrayList<>();
        adapter=new NotificationsAdapter(notifications,NotificationsActivity.this);
        adapter.setHasStableIds(true);

        // The lambda reads the notifications field when the tap happens, so after a refresh pos
        // indexes the new list. Only the feed id is passed on.
        adapter.setOnNotifItemClickListener((v, pos) -> {

            Intent intentTo = new Intent(getApplicationContext(), NotificationDetailActivity.class);
            intentTo.putExtra("feedId", notifications.get(pos).getFeedId());
            startActivity(intentTo);

        });

        recyclerView.setAdapter(adapter);
    }

    private void initResources() {
        // The progress bar is shown first and is hidden by the response or error listener.
        // Offline, the text and the bar both stay visible.
        noInternetImage.setVisibility(View.VISIBLE);

        if(helper.hasInternet(NotificationsActivity.this)){
            // The request is queued before setUpRecyclerView assigns notifications and adapter,
            // and the response listener uses both of them.
            loadNotifications();
            setUpRecyclerView();

        } else {
            noNotificationsText.setVisibility(View.VISIBLE);
            noInternetImage.setVisibility(View.VISIBLE);
            Toast.makeText(this, "Network Error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Closes the screen with finish() instead of calling super.
     */
    @Override
    public void onBackPressed() {

        finish();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);

        preferences = MySharedPreference.getInstance(this);

        //change status bar color
        Window window = getWindow();

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this,R.color.my_statusbar_color));

        progressDialog=new ProgressDialog(this);

        setUpToolbar();

        noNotificationsText = findViewById(R.id.no_notications_text);
        noInternetImage = findViewById(R.id.no_internet_image_fragment_event);

        // Runs before swipeLayout is assigned below. The offline branch does not use swipeLayout,
        // and the online branch uses it only inside the response listeners.
        initResources();

        swipeLayout = findViewById(R.id.swipe_layout);
        // Each pull re-checks connectivity and reloads everything through initResources.
        swipeLayout.setOnRefreshListener(this::initResources);

        // Reset every time this screen is created, whether or not the load succeeds.
        preferences.setNotifCount(0);


    }

      /**
       * Sends the toolbar's up arrow to onBackPressed, which finishes the activity, and returns
       * true to mark it as handled.
       */
      @Override
      public boolean onSupportNavigateUp() {
          onBackPressed();
          return true;
      }
  }
