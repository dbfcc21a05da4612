/*
 * Shows the list of requested users fetched from the backend, with pull-to-refresh, a name search
 * and a notification badge in the options menu. fetchRequestedList posts the stored uid with
 * Volley. parseResponse turns the JSON "requested" array into ChatListModel rows in chatList,
 * builds a new MySyncAdapter and wires the search box to filterByName. A fetch runs when the view
 * is created, on each resume and on each swipe. chatList is created in onCreateView, before any
 * response can be parsed.
 */
package com.quaroza.android.sync;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.toolbox.StringRequest;
import com.quaroza.android.R;
import com.quaroza.android.chat.ChatListModel;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MySharedPreference;
import com.quaroza.android.notifications.NotificationsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncRequestedFragment extends Fragment {

    private MySharedPreference preferences;
    private String uid;
    @BindView(R.id.my_sync_list_recycler)
    RecyclerView mySyncListRecycler;
    @BindView(R.id.empty_list)
    TextView emptyListView;
    @BindView(R.id.sync_swipe_to_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.search)
    EditText searchView;
    private MySyncAdapter adapter;
    private TextWatcher searchWatcher;
    ArrayList<ChatListModel> chatList;
    @BindView(R.id.recommend_progressbar)
    ProgressBar progressBar;
    TextView notificationBadge;
    int notificationCount;

    private final String tag = SyncRequestedFragment.class.getSimpleName();

    /**
     * Matches the connection name as a case-insensitive substring. An empty term matches every
     * row, so clearing the search restores the full list. Matches go into a new list, so chatList
     * itself stays whole.
     */
    private void filterByName(String searchedTerm) {
        List<ChatListModel> filterList = new ArrayList<>();
        for (ChatListModel selectedUser : chatList) {
            if (selectedUser.getConnectionName().toLowerCase().contains(searchedTerm.toLowerCase())) {
                filterList.add(selectedUser);
            }
        }
        adapter.filterList(filterList);
    }

    /**
     * Runs on each fetch, so the list is cleared first to avoid doubling entries. When "error" is
     * not "false" the progress bar and refresh spinner are hidden.
     */
    private void parseResponse(String myResponse) {
        // The clear and redraw run only when old rows exist. On the first fetch the list is empty
        // and no adapter has been built yet.
        if (!chatList.isEmpty()) {
            chatList.clear();
            adapter.notifyDataSetChanged();
        }
        try {
            JSONObject mainObj = new JSONObject(myResponse);
            // getString throws JSONException when the key is absent; the catch below then only
            // hides the spinners.
            String error = mainObj.getString("error");
            if (error.equals("false")) {
                JSONArray requestedArray = mainObj.getJSONArray("requested");
                // An empty array shows the empty message and leaves any earlier adapter and search
                // watcher in place.
                if (requestedArray.length() != 0) {
                    for (int i = 0; i < requestedArray.length(); i++) {
                        JSONObject ob = requestedArray.getJSONObject(i);
                        String userName = ob.getString("userName");
                        String userPic = ob.getString("userPic");
                        String userDesignation = ob.getString("userDesignation");
                        String position = ob.getString("position");
                        String userApi = ob.getString("userApi");
                        String verificationStatus = mainObj.getString("verification_status");
                        Log.d(tag, "verification status value is--" + verificationStatus);
                        preferences.setKeyVerificationStatus(verificationStatus);
                        ChatListModel friendsChatFeedItem = new ChatListModel(userName, position, userPic, "", userApi, "", "", 23, "", "", "", "");
                        chatList.add(friendsChatFeedItem);
                    }
                    progressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    emptyListView.setVisibility(View.GONE);
                    // A new adapter is built on every successful fetch. filterByName uses this
                    // field, and the watcher is added only after the field is set, so filtering
                    // never sees a null adapter.
                    adapter = new MySyncAdapter(getContext(), chatList);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                    mySyncListRecycler.setLayoutManager(mLayoutManager);
                    mySyncListRecycler.setItemAnimator(new DefaultItemAnimator());
                    mySyncListRecycler.setAdapter(adapter);
                    // Replaces the previous fetch's listener, so one text change runs the filter
                    // once.
                    searchView.removeTextChangedListener(searchWatcher);
                    searchWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Runs after each edit with the whole current text. For example,
                            // typing "an" keeps the rows whose connection name contains "an" in
                            // any case.
                            filterByName(s.toString());
                        }
                    };
                    searchView.addTextChangedListener(searchWatcher);
                } else {
                    progressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    emptyListView.setText("No Requests yet");
                    emptyListView.setVisibility(View.VISIBLE);
                }
            } else {
                // chatList was already cleared above, so the list stays empty and emptyListView
                // keeps its last state.
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void fetchRequestedList() {
        // Hidden again by parseResponse or by the error listener below.
        progressBar.setVisibility(View.VISIBLE);
        StringRequest jsonObjectRequest = new StringRequest(com.android.volley.Request.Method.POST, "https://www.backend.example/apis/index/requested",
                response -> {
                    if (response != null) {
                        Log.d(tag, "response value for requested list is--->>>" + response);
                        parseResponse(response);
                    }
                }, error -> {
            Log.d(tag, "some error occured..please try again later.." + error);
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // The same stored uid is sent both as the Authorization header and as the apiKey
                // form field of the POST body.
                headers.put("Authorization", uid);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("apiKey", uid);
                // Only the key names are logged, not the uid value.
                Log.d(tag, "params value for fetch friend chat list-->" + params.keySet());
                return params;
            }
        };
        // The request is queued with the tag "jsonObjectRequest"; Volley runs the response and
        // error listeners later, on the main thread.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "jsonObjectRequest");
    }

    /**
     * The badge stays untouched until onCreateOptionsMenu has found it. A count of 0 hides it, and
     * any other count is written as text, so 5 shows "5".
     */
    private void updateBadge() {
        if (notificationBadge != null) {
            if (notificationCount == 0) {
                if (notificationBadge.getVisibility() != View.GONE) {
                    notificationBadge.setVisibility(View.GONE);
                }
            } else {
                notificationBadge.setText(String.valueOf(notificationCount));
                notificationBadge.setBackgroundResource(R.drawable.badge_back);
                if (notificationBadge.getVisibility() != View.VISIBLE) {
                    notificationBadge.setVisibility(View.VISIBLE);
                    notificationBadge.setBackgroundResource(R.drawable.badge_back);
                }
            }
            notificationBadge.setBackgroundResource(R.drawable.badge_back);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = MySharedPreference.getInstance(getContext());
        // uid is read once, when the fragment is created, and every later fetch uses it.
        uid = preferences.getUid();

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NotNull Menu menu, MenuInflater inflater) {
        Log.d(tag, "inside units fragment on create options menu--");
        inflater.inflate(R.menu.menu_notification, menu);
        MenuItem notificationItem = menu.findItem(R.id.action_notifications);
        View actionView = MenuItemCompat.getActionView(notificationItem);
        // The badge lives in the menu item's action view, so it is only known after the menu is
        // inflated. updateBadge runs right away to show the current count.
        notificationBadge = actionView.findViewById(R.id.notif_badge);
        updateBadge();
        // A custom action view does not pass clicks on to the menu, so the click is forwarded to
        // onOptionsItemSelected by hand.
        actionView.setOnClickListener(v -> onOptionsItemSelected(notificationItem));
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.fragment_my_sync, container, false);
        ButterKnife.bind(this, view);
        // chatList must exist before fetchRequestedList, because parseResponse reads it. A new
        // list on each view creation drops rows left from an earlier view.
        chatList = new ArrayList<>();
        fetchRequestedList();
        // Each swipe starts a new fetch, and parseResponse or the error listener stops the
        // spinner.
        swipeRefreshLayout.setOnRefreshListener(this::fetchRequestedList);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // handle item selection
        int id = item.getItemId();
        if (id == R.id.action_notifications) {
            startActivity(new Intent(getActivity(), NotificationsActivity.class));
            // Opening the notifications screen resets the count to 0; the badge itself changes on
            // the next updateBadge call.
            notificationCount = 0;
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Fetches again each time the fragment resumes, in addition to the fetch started in
        // onCreateView.
        fetchRequestedList();
        super.onResume();
    }
}
