/*
 * Shows the users who liked one feed item, fetched from the backend by feed id. onCreate binds the
 * views, reads feedId from the intent, shows the progress bar, starts a Volley POST and then
 * attaches the list adapter to the RecyclerView. When the response arrives, parseLikedPeople
 * appends one ChatListModel per user to likedPeople, the same list the adapter was built over, and
 * notifies the adapter. Request errors, an error response and parse failures all end in
 * showNoLikedPages, which hides the progress bar and shows the empty-message text.
 */
package com.quaroza.android.homeFeedsAndCases;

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
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedLikedPeople extends AppCompatActivity {
    @BindView(R.id.recycler_view_liked_people)
    RecyclerView likedPeopleRecyclerView;
    @BindView(R.id.lottie_animation1)
    ProgressBar noInternetImage;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.no_liked_pages)
    TextView noLikedPages;
    private final String logTag = FeedLikedPeople.class.getSimpleName();
    @BindView(R.id.liked_toolbar)
    Toolbar likedToolbar;
    /**
     * Shared with the adapter by reference: parseLikedPeople fills this same instance, so a notify
     * call is enough and no new adapter is needed.
     */
    private final ArrayList<ChatListModel> likedPeople = new ArrayList<>();
    private LikedPeopleRecylerviewAdapter adapter;
    private String feedId;
    private MySharedPreference preferences;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_liked_people);
        // Binding must follow setContentView so the annotated fields can be found; every later use
        // of those fields depends on it.
        ButterKnife.bind(this);
        setSupportActionBar(likedToolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        preferences = MySharedPreference.getInstance(this);
        preferences = MySharedPreference.getInstance(getApplicationContext());
        feedId = getIntent().getStringExtra("feedId");
        noInternetImage.setVisibility(View.VISIBLE);
        // Volley delivers the response later on the main thread, so adapter is assigned below
        // before parseLikedPeople can call notifyDataSetChanged on it.
        loadLikedPeople();
        adapter = new LikedPeopleRecylerviewAdapter(this,likedPeople);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        likedPeopleRecyclerView.setLayoutManager(mLayoutManager);
        likedPeopleRecyclerView.setItemAnimator(new DefaultItemAnimator());
        likedPeopleRecyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void loadLikedPeople() {
        // Network errors hide the progress bar and show the empty message.
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://app-backend.example/apis/index/likedpeople", response -> {
            if (response != null) {
                Log.d(logTag, "the response of  api is-->" + response);
                parseLikedPeople(response);
            }
        }, error -> {
            Log.d(logTag, "likedPeople request error--" + error);
            showNoLikedPages();
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // The stored user id is sent as the Authorization header value on each request.
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", preferences.getUid());
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                // Sent as the POST form body, carrying the feedId read in onCreate.
                Map<String, String> params = new HashMap<>();
                params.put("feedId", feedId);
                Log.d(logTag, "likedPeople params--" + params);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "jsonObjectRequest");

    }

    /**
     * Expects a JSON object with a string field error and, when error is false, an array likedBy
     * whose objects each carry userName, userPic, role and api_key.
     */
    private void parseLikedPeople(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String error = jsonObject.getString("error");
            // matches requires the whole string to equal false, so any other value, such as true,
            // leads to the empty message.
            if (error.matches("false")) {
                JSONArray jsonArray = jsonObject.getJSONArray("likedBy");
                // An empty array skips the loop but still reaches the lines that hide the empty
                // message, leaving a blank list.
                if (jsonArray.length() != 0) {
                    Log.d(logTag, "json array length greater than zero -- if statement");
                    for(int i=0;i<jsonArray.length();i++) {
                        JSONObject personObject = jsonArray.getJSONObject(i);
                        String userName = personObject.getString("userName");
                        String userPic = personObject.getString("userPic");
                        String role = personObject.getString("role");
                        String apiKey = personObject.getString("api_key");
                        // Only name, role, picture and api key come from the response; the other
                        // constructor arguments are fixed empty strings and the number 10.
                        ChatListModel chatModel = new ChatListModel(userName, role, userPic, "", "",
                                apiKey, "", 10, "", "", "", "");
                        likedPeople.add(chatModel);
                    }
                }
                adapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
                noLikedPages.setVisibility(View.GONE);
                noInternetImage.setVisibility(View.GONE);
            }else{
                showNoLikedPages();
            }
        } catch (JSONException e) {
            // Malformed JSON or any missing key ends up here, showing a toast and then the empty
            // message.
            MyHelper.toast(getApplicationContext(), getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
            Log.d(logTag, "get group list error--" + e);
            e.printStackTrace();
            showNoLikedPages();
        }
    }

    /**
     * Also stops the swipe refresh indicator if one is showing, so every failure path leaves the
     * screen in the same state.
     */
    private void showNoLikedPages() {
        swipeRefreshLayout.setRefreshing(false);
        noLikedPages.setVisibility(View.VISIBLE);
        noInternetImage.setVisibility(View.GONE);
    }
}
