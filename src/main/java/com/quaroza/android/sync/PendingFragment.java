/*
 * Loads the user's pending friend requests from the server into a searchable list and shows a
 * notification badge in the options menu. fetchPendingList posts with the stored uid and hands the
 * reply to parsePendingList, which refills the shared items list, builds a new adapter and
 * reattaches the search watcher. Fetches run when the view is created, on every resume, on
 * swipe-to-refresh, and whenever a "FetchPendingListBroadcast" arrives while the receiver is
 * registered. The broadcastValue argument decides whether a successful load also alerts the sync
 * and home screens.
 */
package com.quaroza.android.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PendingFragment extends Fragment {
    /**
     * The one list the fragment owns. parsePendingList clears and refills it in place, and each
     * adapter built here gets this same object, so removals in the adapter shrink it too.
     */
    private final List<SyncRequestModel> items=new ArrayList<>();
    private final String tag=PendingFragment.class.getSimpleName();
    private MySharedPreference prefs;
    private String uid;
    @BindView(R.id.search)
    EditText searchView;
    @BindView(R.id.empty_list)
    TextView emptyListView;
    @BindView(R.id.my_sync_list_recycler)
    RecyclerView mySyncListRecycler;
    @BindView(R.id.sync_swipe_to_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recommend_progressbar)
    ProgressBar progressBar;
    private PendingAdapter adapter;
    private TextWatcher searchWatcher;

    /**
     * Passes the broadcast's value to fetchPendingList, using 0 when the extra is absent.
     * PendingAdapter sends 0 after an accept or reject, so this fetch does not broadcast again.
     */
    private final BroadcastReceiver refreshReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(tag,"inside pending broadcast");
            fetchPendingList(intent.getIntExtra("broadcastValue",0));
        }
    };
    /**
     * Count shown on the badge; opening the notifications screen sets it back to 0.
     */
    private int pendingCount;
    private TextView badgeView;
    /**
     * Keeps, in a new list, the items whose displayed name contains the text regardless of case,
     * and hands that list to the adapter; items itself is not changed. An empty query matches
     * every entry, so clearing the box shows the full list again. For example, "an" keeps "Anna"
     * and "Ivan" but not "Bob".
     */
    private void filterItems(String text) {
        List<SyncRequestModel> filterList =new ArrayList<>();
        for (SyncRequestModel item: items){
            if (item.getUserApi().toLowerCase().contains(text.toLowerCase())){
                filterList.add(item);
            }
        }
        adapter.filterList(filterList);
    }
    /**
     * Does nothing until onCreateOptionsMenu has supplied badgeView. A count of zero hides the
     * badge; any other count is written as its text and makes the badge visible.
     */
    private void updateBadge() {
        if (badgeView != null) {
            if (pendingCount == 0) {
                if (badgeView.getVisibility() != View.GONE) {
                    badgeView.setVisibility(View.GONE);
                }
            } else {
                badgeView.setText(String.valueOf(pendingCount));
                badgeView.setBackgroundResource(R.drawable.badge_back);
                if (badgeView.getVisibility() != View.VISIBLE) {
                    badgeView.setVisibility(View.VISIBLE);
                    badgeView.setBackgroundResource(R.drawable.badge_back);
                }
            }
            // The badge always uses the "badge_back" background
            badgeView.setBackgroundResource(R.drawable.badge_back);
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The uid is read once here and reused for every fetch. setHasOptionsMenu is needed for
        // onCreateOptionsMenu to be called at all.
        prefs=MySharedPreference.getInstance(getContext());
        uid=prefs.getUid();
        setHasOptionsMenu(true);

    }

    @Override
    public void onCreateOptionsMenu(@NotNull Menu menu, MenuInflater inflater) {
        Log.d(tag, "inside units fragment on create options menu--");
        inflater.inflate(R.menu.menu_notification, menu);
        MenuItem item = menu.findItem(R.id.action_notifications);
        View actionView = MenuItemCompat.getActionView(item);
        badgeView = actionView.findViewById(R.id.notif_badge);
        updateBadge();
        actionView.setOnClickListener(v -> onOptionsItemSelected(item));

        super.onCreateOptionsMenu(menu,inflater);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds the views, attaches an adapter over items and starts the first fetch with
        // broadcastValue 1. Swipe-to-refresh also passes 1, so a reload started by the user alerts
        // the sync and home screens to the new count.
        View  layout=inflater.inflate(R.layout.fragment_my_sync,container,false);
        ButterKnife.bind(this,layout);
        adapter = new PendingAdapter(getContext(), items);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mySyncListRecycler.setLayoutManager(mLayoutManager);
        mySyncListRecycler.setItemAnimator(new DefaultItemAnimator());
        mySyncListRecycler.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(() -> fetchPendingList(1));
        fetchPendingList(1);
        return layout;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The count is zeroed here, but the badge only changes the next time onCreateOptionsMenu
        // calls updateBadge.
        int id = item.getItemId();
        if (id == R.id.action_notifications) {
            startActivity(new Intent(getActivity(), NotificationsActivity.class));
            pendingCount = 0;
            return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Pairs with the registration in onResume, so adapter-triggered refetches only reach this
        // fragment between resume and pause.
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getContext())).unregisterReceiver(refreshReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Every resume registers the receiver and then fetches with broadcastValue 1.
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getContext())).registerReceiver(refreshReceiver,new IntentFilter("FetchPendingListBroadcast"));
        fetchPendingList(1);
        super.onResume();
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getContext())).unregisterReceiver(refreshReceiver);
        super.onStop();
    }

    /**
     * The fragment's uid goes in the Authorization header. On error the spinner is hidden and a
     * running swipe refresh is stopped.
     */
    private void fetchPendingList(int broadcastValue) {
        // Shown at the start of each fetch; parsePendingList and the error callback hide it again.
        progressBar.setVisibility(View.VISIBLE);
        StringRequest jsonObjectRequest=new StringRequest(
                Request.Method.POST,
                "https://www.appserver.example/apis/index/pending",
                response -> {
                    if (response!=null){
                        Log.d(tag,"response value for fetching pending list is--->>>"+response);
                        // The broadcastValue given to this fetch travels with the reply, so the
                        // caller's choice about broadcasting holds even though the reply arrives
                        // later.
                        parsePendingList(response,broadcastValue);
                    }
                },
                error -> {
                    Log.d(tag,"some error occured..please try again later.."+ error);
                    progressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                }
        ){
            @Override
            public Map<String, String> getHeaders(){
                HashMap<String, String> header=new HashMap<>();
                header.put("Authorization",uid);
                Log.d(tag,"api key value in pending api call is---"+header.keySet());
                return header;
            }
        };
        AppController.getInstance().addToRequestQueue(jsonObjectRequest,"jsonObjectRequest");
    }

    /**
     * Clears the list before parsing and tells the view, so if the JSON is malformed the list
     * stays empty.
     */
    private void parsePendingList(String response,int broadcastValue) {
        if (!items.isEmpty()){
           items.clear();
           adapter.notifyDataSetChanged();
        }
        try {
            JSONObject object=new JSONObject(response);
            // The "error" field must be the string "false"; any other value only stops the spinner
            // and the refresh, and the list stays cleared.
            if (object.getString("error")
                    .equals("false")){
                JSONArray pendingArray=object.getJSONArray("pending");
                if(pendingArray.length()!=0){
                    Log.d(tag,"json array length greater than zero -- if statement");
                    for(int i=0;i<pendingArray.length();i++){
                        JSONObject pending=pendingArray.getJSONObject(i);
                        String userName=pending.getString("userName");
                        String userPic=pending.getString("userPic");
                        String userDesignation=pending.getString("userDesignation");
                        String userPosition=pending.getString("position");
                        String userApi=pending.getString("userApi");
                        // verification_status is read from the top-level object, not from the
                        // entry, so every pass stores the same value; it is only saved when the
                        // array has at least one entry.
                        String verificationStatus=object.getString("verification_status");
                        Log.d(tag,"verification status value is--"+verificationStatus);
                        prefs.setKeyVerificationStatus(verificationStatus);
                        // Ten constructor slots: the first three and the fifth take the values
                        // read above, and the other six are empty strings.
                        SyncRequestModel syncRequestModel =new SyncRequestModel(
                                userPic,
                                userName,
                                userPosition,
                                "",
                                userApi,
                                "",
                                "",
                                "",
                                "",
                                ""
                        );
                        items.add(syncRequestModel);
                    }
                    progressBar.setVisibility(View.GONE);
                    emptyListView.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    // A new adapter over the same items object replaces the old one and drops any
                    // filter the old adapter held. The list then shows every entry again, even if
                    // the search box still has text, until the text next changes.
                    adapter = new PendingAdapter(getContext(), items);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                    mySyncListRecycler.setLayoutManager(mLayoutManager);
                    mySyncListRecycler.setItemAnimator(new DefaultItemAnimator());
                    mySyncListRecycler.setAdapter(adapter);
                    // The stored count equals the number of entries just parsed; three pending
                    // entries store "3".
                    prefs.setKeyNotificationFriendRequestCount(String.valueOf(items.size()));
                    // Only fetches started with 1 (view creation, resume, swipe) send these two
                    // broadcasts; a refetch asked for by the adapter uses 0 because the adapter
                    // has already sent them.
                    if (broadcastValue==1){
                        Intent syncIntent = new Intent("SyncBroadcast");
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(syncIntent);
                        Intent brodcastHome = new Intent("HomeSyncBroadcast");
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(brodcastHome);
                    }
                    // The previous fetch's watcher is replaced, so each text change filters once.
                    searchView.removeTextChangedListener(searchWatcher);
                    searchWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Filters on every keystroke against the full items list, not against
                            // the previous result.
                            filterItems(s.toString());
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    };
                    searchView.addTextChangedListener(searchWatcher);
                }else{
                    //empty layout show
                    Log.d(tag,"inside pending else");
                    // An empty array leaves items empty after the clear above, and the empty
                    // message is shown in place of the list.
                    progressBar.setVisibility(View.GONE);
                    emptyListView.setText("No Pending Requests");
                    emptyListView.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }else{
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }
        } catch (JSONException e) {
            Log.d(tag,"inside pending catch block--"+e);
            e.printStackTrace();
        }
    }


}
