/*
 * Lists a member's friends: the key from the "apiKey" intent extra is posted to the friends
 * endpoint, and parseFriends turns the "friends" array into ChatListModel rows shown through
 * MySyncAdapter. The first load starts in onCreate and each pull to refresh repeats it, clearing
 * chatList and building a fresh adapter and layout manager. Network and parse failures hide the
 * progress bar and refresh spinner and show a toast.
 */
package com.quaroza.android.NewProfile;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.quaroza.android.R;
import com.quaroza.android.chat.ChatListModel;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.sync.MySyncAdapter;
import com.quaroza.android.sync.MySyncFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileFollowerActivity extends AppCompatActivity {

    @BindView(R.id.follower_toolbar)
    Toolbar followerToolbar;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view_followers_profile)
    RecyclerView mySyncListRecycler;
    @BindView(R.id.lottie_animation1)
    ProgressBar progressBar;
    @BindView(R.id.no_followers)
    TextView emptyListView;

    /**
     * All but apiKey are overwritten for each friend in turn, so after a load they hold the last
     * friend's values.
     */
    private String apiKey, roomName, name, picUrl, toUid, userId, position, designation, location, studentYear, studentType;
    private MySyncAdapter adapter;
    /**
     * Final, so refreshes clear and refill this same list instead of replacing it.
     */
    private final ArrayList<ChatListModel> chatList = new ArrayList<>();
    private final String tag = MySyncFragment.class.getSimpleName();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_follower);
        ButterKnife.bind(this);

        setSupportActionBar(followerToolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // Read once here; every refresh reuses the same key.
        apiKey = this.getIntent().getStringExtra("apiKey");
        fetchFriends();

        swipeRefreshLayout.setOnRefreshListener(this::fetchFriends);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like the back button, and returning true marks the
        // navigation as handled.
        onBackPressed();
        return true;
    }



    /**
     * Shows the progress bar and posts one request; the error listener logs and toasts the Volley
     * error text and clears both indicators.
     */
    private void fetchFriends() {
        progressBar.setVisibility(View.VISIBLE);
        String url = "https://www.app-host.example/apis/index/friends";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            if (response != null) {
                Log.d(tag, "response value for sync friend chat list is--->>>" + response);

                parseFriends(response);
            }
        }, error -> {
            Log.d(tag, "some error occured..please try again later.." + error);
            Toast.makeText(ProfileFollowerActivity.this, "some error occured..." + error, Toast.LENGTH_LONG).show();
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                // The same key is sent both as the Authorization header and as the apiKey form
                // field.
                params.put("Authorization", apiKey);
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("apiKey", apiKey);
                Log.d(tag, "params value for fetch friend chat list-->" + params);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, "jsonObjectRequest");
    }

    private void parseFriends(String response) {
        // Cleared before parsing, so a refresh replaces rows instead of appending; after an empty
        // or failed answer the list is left empty.
        if (!chatList.isEmpty()) {
            chatList.clear();
        }
        try {
            JSONObject object = new JSONObject(response);
            String error = object.getString("error");
            // When "error" is anything other than "false", the progress bar and the refresh
            // spinner are hidden and a message is shown.
            if (error.equals("false")) {
                JSONArray jsonArray = object.getJSONArray("friends");
                // An empty array shows "No Friends yet" in place of the list.
                if (jsonArray.length() != 0) {
                    for (int i = 0; jsonArray.length() > i; i++) {
                        // Each friend needs all ten keys read below; a missing one throws, lands
                        // in the catch and drops the friends parsed so far.
                        JSONObject obj = jsonArray.getJSONObject(i);
                        roomName = obj.getString("room");
                        name = obj.getString("name");
                        picUrl = obj.getString("pic");
                        toUid = obj.getString("toUid");
                        userId = obj.getString("userId");
                        position = obj.getString("position");
                        designation = obj.getString("designation");
                        location = obj.getString("location");
                        studentYear = obj.getString("student_year");
                        studentType = obj.getString("student_type");
                        ChatListModel model = new ChatListModel(name, position, picUrl, roomName, toUid, userId, "", 2, designation, location, studentYear, studentType);

                        chatList.add(model);
                    }
                    progressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    emptyListView.setVisibility(View.GONE);
                    // A new adapter and layout manager are attached on each successful load, both
                    // built with the application context.
                    adapter = new MySyncAdapter(getApplicationContext(),chatList);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                    mySyncListRecycler.setLayoutManager(mLayoutManager);
                    mySyncListRecycler.setItemAnimator(new DefaultItemAnimator());
                    mySyncListRecycler.setAdapter(adapter);
                } else {
                    progressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    emptyListView.setText("No Friends yet");
                    emptyListView.setVisibility(View.VISIBLE);
                }

            } else {
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(ProfileFollowerActivity.this, "some error occured...", Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            // A malformed answer clears both indicators and shows the same generic toast as an
            // error answer.
            swipeRefreshLayout.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
            Toast.makeText(ProfileFollowerActivity.this, "some error occured...", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }





}
