/*
 * Shows a two-page pager, personal chats and groups, and keeps a badge on the Chats tab equal to
 * the unread-chat count stored in preferences. The badge is re-read when the view is built, on
 * every resume, and on each local "FriendsChatCount" broadcast received while the fragment is
 * resumed. GroupsFragment loads the user's groups from the server on every resume and pull, while
 * a Firestore listener on the Chat collection caches each room's last message and time. Both paths
 * end in showLastMessages, which copies the cache onto the loaded groups, so neither needs to
 * finish first.
 */
package com.quaroza.android.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.Config;
import com.quaroza.android.helpers.MySharedPreference;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The messenger tab of HomeActivity: a page of personal chats (FriendsFragment) and a page of
 * groups (GroupsFragment). The chats tab's badge shows how many chats have unread messages, as
 * FriendsFragment stores and broadcasts it ("FriendsChatCount").
 */
public class FragmentMessangerNew extends Fragment {

    /**
     * Set in onCreateView, so updateBadge can only run after the view is built.
     */
    private MySharedPreference preference;
    private TextView chatsBadge;

    /**
     * The intent's extras are ignored; the count is always re-read from preferences, where
     * FriendsFragment stores it.
     */
    private final BroadcastReceiver chatCountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateBadge();
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_messanger_new, container, false);
        // Must be assigned before updateBadge is called below.
        preference = MySharedPreference.getInstance(getActivity());
        ViewPager viewPager = view.findViewById(R.id.viewPagerMessenger);
        TabLayout tabLayout = view.findViewById(R.id.tabsMessenger);
        MessengerPagerAdapter pagerAdapter = new MessengerPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // This call builds the tabs anew from the adapter, so the custom views below have to be
        // set after it, or they would be dropped.
        tabLayout.setupWithViewPager(viewPager);
        // Each tab gets the badge layout: its title (text1) and a count (text), hidden until needed.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            // A missing tab throws at once rather than leaving a tab without its badge layout.
            TabLayout.Tab tab = Objects.requireNonNull(tabLayout.getTabAt(i));
            tab.setCustomView(R.layout.notification_badge);
            TextView title = Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.text1);
            // The custom view replaces the tab's own text, so the title is written into text1
            // again.
            title.setText(pagerAdapter.getPageTitle(i));
            title.setTypeface(Typeface.DEFAULT_BOLD);
            tab.getCustomView().findViewById(R.id.text).setVisibility(View.GONE);
        }
        // Only the Chats tab (position 0) keeps a reference to its count; the Groups count stays
        // hidden.
        chatsBadge = Objects.requireNonNull(tabLayout.getTabAt(0).getCustomView()).findViewById(R.id.text);
        updateBadge();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so broadcasts reach the badge only while it
        // is on screen; the updateBadge call below picks up counts stored while paused.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(chatCountReceiver, new IntentFilter("FriendsChatCount"));
        updateBadge();
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(chatCountReceiver);
        super.onPause();
    }

    /**
     * For example, a stored 3 shows "3"; 0 or a negative value hides the badge.
     */
    private void updateBadge() {
        int count = preference.getKeyFriendChatCount();
        chatsBadge.setText(String.valueOf(count));
        chatsBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * getItem and getPageTitle both treat any position other than 0 as the Groups page, so adding
     * a page needs getCount and both branches changed together.
     */
    private static class MessengerPagerAdapter extends FragmentPagerAdapter {

        MessengerPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // A new fragment is made only when the pager has none for that position yet.
            return position == 0 ? new FriendsFragment() : new GroupsFragment();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "Chats" : "Groups";
        }
    }

    /**
     * The signed-in user's groups (groups action), each with its room's last message from the
     * Firestore Chat collection. The button opens CreateNewGroup; the list reloads on return and
     * on a pull.
     */
    public static class GroupsFragment extends Fragment {

        /**
         * Shared by reference with the adapter; parseGroups clears and refills it in place so the
         * adapter sees every change.
         */
        private final List<GroupModel> groups = new ArrayList<>();
        /** Last message preview and time of each room, as the Chat collection last told them. */
        private final Map<String, String> lastMessages = new HashMap<>();
        /**
         * Keyed by the same room id and written together with lastMessages, so a room present in
         * lastMessages always has a timing.
         */
        private final Map<String, String> timings = new HashMap<>();
        private GroupListAdapter adapter;
        private SwipeRefreshLayout swipeRefreshLayout;
        private ProgressBar progressBar;
        private TextView emptyText;
        /**
         * Removed in onDestroyView; a new listener is added each time the view is created.
         */
        private ListenerRegistration chatRegistration;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_group_list, container, false);
            swipeRefreshLayout = view.findViewById(R.id.group_swipe_refresh);
            progressBar = view.findViewById(R.id.group_list_progressbar);
            emptyText = view.findViewById(R.id.group_list_empty_text);
            RecyclerView recyclerView = view.findViewById(R.id.group_list_recycler_view);
            adapter = new GroupListAdapter(getActivity(), groups);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
            // The pull reloads the list; parseGroups or the error listener stops the spinner.
            swipeRefreshLayout.setOnRefreshListener(this::fetchGroups);
            view.findViewById(R.id.create_group_button).setOnClickListener(v ->
                    startActivity(new Intent(getActivity(), CreateNewGroup.class)));

            // Listens to the whole collection: the first snapshot reports every document as a
            // change, later ones only the documents that changed.
            chatRegistration = FirebaseFirestore.getInstance().collection("Chat").addSnapshotListener((snapshots, e) -> {
                // No snapshot means the listener reported an error in e; the cache is left as it
                // was.
                if (snapshots == null) {
                    return;
                }
                for (DocumentChange change : snapshots.getDocumentChanges()) {
                    String room = change.getDocument().getId();
                    Map<String, Object> data = change.getDocument().getData();
                    // String.valueOf turns a missing field into the text "null", so any type other
                    // than DOC or IMG shows lastMessage as text.
                    String messageType = String.valueOf(data.get("messageType"));
                    lastMessages.put(room, "DOC".equals(messageType) ? "Document.."
                            : "IMG".equals(messageType) ? "Image.." : String.valueOf(data.get("lastMessage")));
                    // timeReference is read as epoch milliseconds and formatted in the device's
                    // time zone with a 12-hour clock and an AM/PM marker.
                    timings.put(room, new SimpleDateFormat("dd/MM/yy hh:mm aa")
                            .format(new Date(Long.parseLong(String.valueOf(data.get("timeReference"))))));
                }
                // Runs even before groups are loaded; the cached values are applied again when
                // parseGroups finishes.
                showLastMessages();
            });
            return view;
        }

        @Override
        public void onResume() {
            super.onResume();
            // Runs on every return, including from CreateNewGroup, so a newly made group appears.
            progressBar.setVisibility(View.VISIBLE);
            fetchGroups();
        }

        @Override
        public void onDestroyView() {
            // Stops callbacks that would touch the adapter after its view is gone.
            chatRegistration.remove();
            super.onDestroyView();
        }

        /**
         * Rooms without a Chat document keep whatever lastMessage and timing they had, which start
         * empty.
         */
        private void showLastMessages() {
            for (GroupModel group : groups) {
                if (lastMessages.containsKey(group.getRoom())) {
                    group.setLastMessage(lastMessages.get(group.getRoom()));
                    group.setTiming(timings.get(group.getRoom()));
                }
            }
            // Every row may have changed, so the whole list is rebound.
            adapter.notifyDataSetChanged();
        }

        private void fetchGroups() {
            // The uid is read at each fetch and sent both as the Authorization header and as the
            // apiKey form parameter.
            String uid = MySharedPreference.getInstance(getActivity()).getUid();
            StringRequest request = new StringRequest(Request.Method.POST, Config.URL_FETCH_GROUPS,
                    this::parseGroups, error -> {
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Authorization", uid);
                    return headers;
                }

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("apiKey", uid);
                    return params;
                }
            };
            AppController.getInstance().addToRequestQueue(request, "jsonObjectRequest");
        }

        /**
         * Reads {"error": "false", "groups": [{"group_id", "name", "pic", "room", "role"}]}; role
         * is "Admin" for the groups the user created.
         */
        private void parseGroups(String response) {
            // The spinners stop before parsing, so a malformed answer also ends them.
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            // Cleared first: an answer whose error is not "false" leaves the list empty, and a
            // JSONException partway keeps only the groups read before it.
            groups.clear();
            try {
                JSONObject jsonObject = new JSONObject(response);
                // A missing "error" key throws here and is caught below.
                if (jsonObject.getString("error").equals("false")) {
                    JSONArray groupArray = jsonObject.getJSONArray("groups");
                    for (int i = 0; i < groupArray.length(); i++) {
                        JSONObject group = groupArray.getJSONObject(i);
                        // Sort level 0 is the listType of a group chat.
                        groups.add(new GroupModel(group.getInt("group_id"), group.getString("name"),
                                group.getString("pic"), group.getString("room"), group.getString("role"), 0));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Decided after parsing, so the empty text matches what the adapter will show.
            emptyText.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
            // The new GroupModel objects start with an empty last message, so the cached Firestore
            // values are copied onto them again.
            showLastMessages();
        }
    }
}
