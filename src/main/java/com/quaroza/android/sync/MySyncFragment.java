/*
 * Loads the user's friends with a POST request, shows them in a list that can be searched by name,
 * narrows it through a filter dialog of pickers, and opens a chat once a start-messaging request
 * succeeds. onCreate reads the stored uid that later requests send. onCreateView binds the views
 * and calls fetchFriendChatList, whose reply parseFriendChatList turns into chatList. chatList is
 * the shared master list: every filter method reads it and hands a subset to MySyncAdapter. In the
 * filter dialog each picker writes a label into a TextView, and a TextWatcher on that view runs
 * one filter, so the views hold the filter state. Screens started from here report back through
 * onActivityResult: request code 2 for the institution and 3 for the place.
 */
package com.quaroza.android.sync;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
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
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.quaroza.android.R;
import com.quaroza.android.auth.ChooseInstitutionActivity;
import com.quaroza.android.chat.ChatActivity;
import com.quaroza.android.chat.ChatListModel;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;
import com.quaroza.android.notifications.NotificationsActivity;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MySyncFragment extends Fragment implements MySyncAdapter.OnMessageButtonClicked {

    @BindView(R.id.my_sync_list_recycler)
    RecyclerView mySyncListRecycler;
    @BindView(R.id.empty_list)
    TextView emptyListView;
    @BindView(R.id.recommend_progressbar)
    ProgressBar progressBar;
    @BindView(R.id.sync_swipe_to_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.search)
    EditText searchView;

    /**
     * Scratch fields that parseFriendChatList overwrites for every friend, so after a parse they
     * hold the last friend's values; latitude and longitude are set only from a picked place.
     */
    private String connectionName, position, profilePic, roomName, toUid, userId, latitude, longitude, designation, location,
            studentYear, studentType;

    /**
     * badgeView stays null until onCreateOptionsMenu runs; collegeView and locationView stay null
     * until showFilterDialog has run at least once.
     */
    TextView badgeView, collegeView, locationView;
    private MySharedPreference sharedPreference;
    private MySyncAdapter adapter;
    private TextWatcher searchWatcher;
    /**
     * Stored user id read in onCreate; the friend-list request sends it as both the Authorization
     * header and the apiKey form parameter.
     */
    private String uid;
    /**
     * Master list rebuilt by each parse. The filters only read it, so clearing a filter field
     * always brings the full set back.
     */
    private final ArrayList<ChatListModel> chatList = new ArrayList<>();
    /**
     * Starts at 0 and is zeroed when the notifications screen is opened.
     */
    int notificationCount;
    private MyHelper helper = new MyHelper();
    private final String logTag = MySyncFragment.class.getSimpleName();

    /**
     * Keeps items whose connection name contains the text, ignoring case, then gives the matches
     * to the adapter once. For example, "an" keeps both "Anita" and "Rohan". An empty text is
     * contained in every name, so it restores the whole list.
     */
    private void filterByConnectionName(String text) {
        //creating a new array list to filter on
        List<ChatListModel> filteredList = new ArrayList<>();

        //looping through existing array list and adding matched object to new array list
        for (ChatListModel item :  chatList) {
            if (item.getConnectionName().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
        }
        //calling the method to filter
        adapter.filterList(filteredList);
    }

    /**
     * Same case-insensitive substring rule, but both sides are trimmed, so " surgeon " matches a
     * position of "Oral Surgeon".
     */
    private void filterByPosition(String text) {
        //creating a new array list to filter on
        List<ChatListModel> filteredList = new ArrayList<>();

        //looping through existing array list and adding matched object to new array list
        for (ChatListModel item :  chatList) {
            if (item.getConnectionPosition().toLowerCase().trim().contains(text.toLowerCase().trim())) {
                filteredList.add(item);
                Log.d(logTag, "list: " + filteredList);
            }
            adapter.filterList(filteredList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Trimmed, case-insensitive substring match on each friend's location; the location view's
     * watcher calls it with the picked place's address.
     */
    private void filterByLocation(String text) {
        //creating a new array list to filter on
        ArrayList<ChatListModel> filteredList = new ArrayList<>();

        //looping through existing array list and adding matched object to new array list
        for (ChatListModel item :  chatList) {
            if (item.getLocation().toLowerCase().trim().contains(text.toLowerCase().trim())) {
                filteredList.add(item);
                Log.d(logTag, "list: " + filteredList);
            }
            adapter.filterList(filteredList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fed by the member-type view's watcher, so choosing "Student" keeps friends whose designation
     * contains "student". Reset writes an empty text, which matches every item again.
     */
    private void filterByDesignation(String text) {
        //creating a new array list to filter on
        ArrayList<ChatListModel> filteredList = new ArrayList<>();

        //looping through existing array list and adding matched object to new array list
        for (ChatListModel item :  chatList) {
            if (item.getDesignation().toLowerCase().trim().contains(text.toLowerCase().trim())) {
                filteredList.add(item);
                Log.d(logTag, "list: " + filteredList);
            }
            adapter.filterList(filteredList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fed by the UG/PG picker text; the substring test means "PG" keeps any student type that
     * contains "pg", ignoring case and surrounding spaces.
     */
    private void filterByStudentType(String text) {
        //creating a new array list to filter on
        ArrayList<ChatListModel> filteredList = new ArrayList<>();

        //looping through existing array list and adding matched object to new array list
        for (ChatListModel item :  chatList) {
            if (item.getStudentType().toLowerCase().trim().contains(text.toLowerCase().trim())) {
                filteredList.add(item);
                Log.d(logTag, "list: " + filteredList);
            }
            adapter.filterList(filteredList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the Places autocomplete overlay and asks for the place id, name, coordinates and
     * address; the pick comes back to onActivityResult under request code 3.
     */
    private void launchPlacesAutocomplete() {
        // Both Places.initialize and the intent builder need the host Activity, so the method does
        // nothing while the fragment is detached.
        if (getActivity() == null) {
            return;
        }
        // Places is initialized on every launch, with the key read from string resources.
        Places.initialize(getActivity(), getString(R.string.google_maps_key));
        // Set the fields to specify which types of place data to return.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS);
// Start the autocomplete intent.
        Intent intent = new Autocomplete.IntentBuilder(
                AutocompleteActivityMode.OVERLAY, fields)
                .build(getActivity());
        // Code 3 must match the place branch in onActivityResult.
        startActivityForResult(intent, 3);
    }

    /**
     * POSTs the stored uid and passes the raw reply body to parseFriendChatList, which hides the
     * progress bar and stops the refresh spinner. On a network error the listener shows a toast
     * and hides the progress bar.
     */
    private void fetchFriendChatList() {
        progressBar.setVisibility(View.VISIBLE);
        //pass the url parameter here
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://api.example/apis/index/friends", response -> {
            // A null body is skipped, so no parse runs and the old list stays on screen.
            if (response != null) {
                Log.d(logTag, "response value for sync friend chat list is--->>>" + response);
                parseFriendChatList(response);
            }
        }, error -> {

            Log.d(logTag, "some error occured..please try again later.." + error);
            Toast.makeText(getActivity(), "some error occured..." + error, Toast.LENGTH_LONG).show();
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        }) {
            // The uid goes into Authorization as it is, with no scheme prefix.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", uid);
                return headers;
            }

            // For a POST StringRequest, Volley form-encodes these params as the request body.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("apiKey", uid);
                // Logs only the key set, so the uid value does not reach the log.
                Log.d(logTag, "params value for fetch friend chat list-->" + params.keySet());
                return params;
            }
        };
        /* Add your Requests to the RequestQueue to execute */
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "jsonObjectRequest");
    }

    /**
     * At zero the badge is hidden; otherwise it shows the count on the badge background. The null
     * check covers calls made before the menu exists.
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

    /**
     * Shows a four-choice picker. The chosen label goes into MemberTypeId, which fires that view's
     * text watcher. The choice also sets which related rows show: Student shows studentType and
     * StudentYear, Dental Practitioner shows practitionerYear and StudentId, and the other two
     * choices hide all four.
     */
    public void MemberType(TextView MemberTypeId, TextView studentType, TextView StudentYear, TextView practitionerYear, TextView StudentId) {
//            Create list of items
        final String[] items = {"Student", "Academician", "Dental Practitioner", "Dental Associate"};
//            Create Alert Dialogue
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
//            Set title for our alert dialogue
        builder.setTitle("Choose Member Type");
//            Set items in our alert builder
        builder.setItems(items, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int item) {
//                    Switch case for finding the particular item clicked or not
                switch (item) {
                    case 0:
                        MemberTypeId.setText("Student");
                        studentType.setVisibility(View.VISIBLE);
                        StudentYear.setVisibility(View.VISIBLE);
                        practitionerYear.setVisibility(View.GONE);
                        StudentId.setVisibility(View.GONE);
                        break;
                    case 1:
                        MemberTypeId.setText("Academician");
                        studentType.setVisibility(View.GONE);
                        StudentYear.setVisibility(View.GONE);
                        practitionerYear.setVisibility(View.GONE);
                        StudentId.setVisibility(View.GONE);
                        break;
                    case 2:
                        MemberTypeId.setText("Dental Practitioner");
                        studentType.setVisibility(View.GONE);
                        StudentYear.setVisibility(View.GONE);
                        practitionerYear.setVisibility(View.VISIBLE);
                        StudentId.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        MemberTypeId.setText("Dental Associate");
                        studentType.setVisibility(View.GONE);
                        StudentYear.setVisibility(View.GONE);
                        practitionerYear.setVisibility(View.GONE);
                        StudentId.setVisibility(View.GONE);
                        break;
                }
            }
        });
//            Alert dialogue
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result returns here for every request code, so the views keep their earlier
        // text.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        // Code 2 comes from the college row in the filter dialog. The institution name is written
        // into collegeView, which also fires that view's text watcher.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            Log.d(logTag, "institution onactivity result");
            // requireNonNull throws if the result carries no Intent.
            String data_category = Objects.requireNonNull(data).getStringExtra("institutionName");
            collegeView.setText(data_category);
            Log.d(logTag, "institution namwe in on activity result is-->" + data_category);
        }

        // Code 3 is the Places autocomplete started by launchPlacesAutocomplete.
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(Objects.requireNonNull(data));
                LatLng latlng = place.getLatLng();
                // Coordinates are stored only when the place has them; otherwise the earlier
                // latitude and longitude stay.
                if (latlng != null) {
                    latitude = String.valueOf(latlng.latitude);
                    longitude = String.valueOf(latlng.longitude);
                }
                // Writing the address fires the location view's text watcher, which runs a filter.
                locationView.setText(place.getAddress());
                Log.i(logTag, "Place: " + place.getName() + ", " + place.getId());
                Log.d(logTag, "onActivityResult: lat: " + latitude);
                Log.d(logTag, "onActivityResult: long: " + longitude);
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                // TODO: Handle the error.
                Status status = Autocomplete.getStatusFromIntent(data);
                // An error Status with no message is logged as "null".
                Log.i(logTag, String.valueOf(status.getStatusMessage()));
            }
        }

    }

    /**
     * Reads uid before any view is created, so the fetch started from onCreateView already has it.
     * setHasOptionsMenu(true) is what makes onCreateOptionsMenu run.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreference = MySharedPreference.getInstance(getContext());
        uid = sharedPreference.getUid();
        setHasOptionsMenu(true);
    }

    /**
     * The notifications item uses a custom action view. Android does not route taps on such a view
     * to onOptionsItemSelected, so the listener calls it by hand. The badge is found inside this
     * view and updated at once.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_sync, menu);
        final MenuItem menuItem = menu.findItem(R.id.action_notifications);
        View actionView = MenuItemCompat.getActionView(menuItem);
        badgeView = actionView.findViewById(R.id.notif_badge);
        updateBadge();
        actionView.setOnClickListener(v -> onOptionsItemSelected(menuItem));
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * ButterKnife.bind must run before fetchFriendChatList, because the fetch shows progressBar
     * right away. Pull-to-refresh reruns the same fetch, and the parser clears chatList first, so
     * the list is replaced rather than added to.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_sync, container, false);
        ButterKnife.bind(this, view);

        fetchFriendChatList();
        swipeRefreshLayout.setOnRefreshListener(()->fetchFriendChatList());

        return view;
    }

    /**
     * Callback from MySyncAdapter; friendUid is sent as api_key in startMessaging.
     */
    @Override
    public void onMessageButtonClick(String friendUid, ChatListModel chatListModel) {
        startMessaging(friendUid, chatListModel);
    }

    /**
     * Filter opens the dialog. Notifications opens its screen and zeroes the count, which the
     * badge shows the next time updateBadge runs.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_filter:
                showFilterDialog(getActivity());
                return true;
            case R.id.action_notifications:
                startActivity(new Intent(getActivity(), NotificationsActivity.class));
                notificationCount = 0;
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * UG shows the two passed rows and PG hides them. The label goes into typeID, whose text
     * watcher runs filterByStudentType.
     */
    public void studentType(TextView typeID, TextView StudentID, TextView PractitionerID) {
//            Create list of items
        final String[] items = {"UG", "PG"};
//            Create Alert Dialogue
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
//            Set title for our alert dialogue
        builder.setTitle("Choose Student Type");
//            Set items in our alert builder
        builder.setItems(items, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int item) {
//                    Switch case for finding the particular item clicked or not
                switch (item) {
                    case 0:
                        typeID.setText("UG");
                        StudentID.setVisibility(View.VISIBLE);
                        PractitionerID.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        typeID.setText("PG");
                        StudentID.setVisibility(View.GONE);
                        PractitionerID.setVisibility(View.GONE);
                        break;

                }
            }
        });
//            Alert dialogue
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Writes the chosen year label into StudentId; that view's text watcher then applies the year
     * filter.
     */
    public void studentYears(TextView StudentId) {
//            Create list of items
        final String[] items = {"First Year", "Second Year", "Third Year", "Fourth Year", "Internship"};
//            Create Alert Dialogue
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
//            Set title for our alert dialogue
        builder.setTitle("Choose Year");
//            Set items in our alert builder
        builder.setItems(items, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int item) {
//                    Switch case for finding the particular item clicked or not
                switch (item) {
                    case 0:
                        StudentId.setText("First Year");
                        break;
                    case 1:
                        StudentId.setText("Second Year");
                        break;
                    case 2:
                        StudentId.setText("Third Year");
                        break;
                    case 3:
                        StudentId.setText("Fourth Year");
                        break;
                    case 4:
                        StudentId.setText("Internship");
                        break;
                }
            }
        });
//            Alert dialogue
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Sends a JSON body whose api_key is the friendUid from the adapter. ChatActivity opens only
     * when the reply's error field is "false"; any other value, and any network error, shows a
     * toast instead.
     */
    private void startMessaging(String friendUid, ChatListModel chatListModel) {
        if(getActivity() == null){
            return;
        }
        // Connectivity is checked before any request is built.
        if (helper.hasInternet(getActivity())) {
            JSONObject params = new JSONObject();
            try {
                params.put("api_key", friendUid);
            } catch (Exception e) {
                e.printStackTrace();
            }
            RequestQueue queue = AppController.getInstance().getRequestQueue();

            String url = "https://api.example/apis/index/start_messaging";
            JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.POST, url, params, response -> {
                try {
                    // getString throws when "message" or "error" is missing; that ends in the
                    // catch, and no chat opens.
                    JSONObject data = new JSONObject(String.valueOf(response));
                    data.getString("message");
                    String error = data.getString("error");

                    // matches uses a whole-string regex, so only the exact text "false" counts as
                    // success.
                    if (error.matches("false")) {
                        Intent chatIntent = new Intent(getContext(), ChatActivity.class);
                        chatIntent.putExtra("roomName", chatListModel.getRoomName());
                        chatIntent.putExtra("toUid", chatListModel.getToUid());
                        chatIntent.putExtra("personName", chatListModel.getConnectionName());
                        chatIntent.putExtra("profilePic", chatListModel.getConnectionImageUrl());
                        chatIntent.putExtra("userToken", chatListModel.getUserToken());
                        chatIntent.putExtra("role", chatListModel.getRole());
                        // Along with the friend's room, ids, name, picture, token and role, the
                        // chat screen receives listType "1".
                        chatIntent.putExtra("listType", "1");
                        Objects.requireNonNull(getActivity()).startActivity(chatIntent);
                    } else {
                        Toast.makeText(getContext(), "Some error occured..", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                }

            }, error -> {
                error.printStackTrace();
                Toast.makeText(getContext(), "Some error occured when reporting the feed..", Toast.LENGTH_LONG).show();
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/json");
                    headers.put("Authorization", sharedPreference.getUid());
                    return headers;
                }
            };
            // DefaultRetryPolicy with zero retries, so a failed send is not repeated.
            jsonReq.setRetryPolicy(new DefaultRetryPolicy(0
                    , 0, 1.0f));
            //Add the Request to the Queue.
            queue.add(jsonReq);
        } else {
            // With no network the request is never built.
            Toast.makeText(getContext(), "Network is not connected!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Rebuilds chatList from the "friends" array when the top-level error is "false". An empty
     * array shows "No Friends yet". Otherwise it builds a new adapter over chatList and attaches
     * the search watcher. Malformed JSON stops the spinners in the catch.
     */
    private void parseFriendChatList(String response) {
        // Clearing first is what lets a refresh replace the list instead of adding to it.
        if (!chatList.isEmpty()) {
            chatList.clear();
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            String error = jsonObject.getString("error");
            if (error.equals("false")) {
                JSONArray jsonArray = jsonObject.getJSONArray("friends");
                // With an empty array, the adapter set by an earlier parse is taken off the
                // RecyclerView, so its rows go too.
                if (jsonArray.length() == 0) {
                    mySyncListRecycler.setAdapter(null);
                    progressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    emptyListView.setText("No Friends yet");
                    emptyListView.setVisibility(View.VISIBLE);
                } else {
                    // One ChatListModel per array element; each value is read with getString, so a
                    // missing key throws and jumps to the catch.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject friendObject = jsonArray.getJSONObject(i);
                        roomName = friendObject.getString("room");
                        connectionName = friendObject.getString("name");
                        profilePic = friendObject.getString("pic");
                        toUid = friendObject.getString("toUid");
                        userId = friendObject.getString("userId");
                        position = friendObject.getString("position");
                        designation = friendObject.getString("designation");
                        location = friendObject.getString("location");
                        studentYear = friendObject.getString("student_year");
                        studentType = friendObject.getString("student_type");

                        // Read from the top-level object rather than the friend entry, and written
                        // to shared preferences on every pass.
                        String verificationStatus = jsonObject.getString("verification_status");
                        Log.d(logTag, "verification status value is--" + verificationStatus);
                        //store the verification status value in shared preference
                        sharedPreference.setKeyVerificationStatus(verificationStatus);

                        ChatListModel chatListModel = new ChatListModel(connectionName, position, profilePic, roomName, toUid, userId, "", 1, designation, location, studentYear, studentType);
                        chatListModel.setIsMessaged(friendObject.getString("is_messaged"));
                        chatList.add(chatListModel);
                    }

                    // Runs only after every friend has been added, so the spinners stop on a
                    // complete list.
                    progressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    emptyListView.setVisibility(View.GONE);
                    // A new adapter over the same chatList each time; the fragment registers
                    // itself as its message-button listener.
                    adapter = new MySyncAdapter(getContext(), chatList);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    mySyncListRecycler.setLayoutManager(layoutManager);
                    mySyncListRecycler.setItemAnimator(new DefaultItemAnimator());
                    adapter.setOnClick(MySyncFragment.this);
                    mySyncListRecycler.setAdapter(adapter);
                    // Each finished edit of the search box runs the name filter against the full
                    // chatList.
                    searchView.removeTextChangedListener(searchWatcher);
                    searchWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            filterByConnectionName(editable.toString());
                        }
                    };
                    searchView.addTextChangedListener(searchWatcher);
                }
            } else {
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }

        } catch (JSONException e) {
            // On a JSON error both spinners stop, and chatList keeps whatever friends were added
            // before the failure.
            swipeRefreshLayout.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    
    /**
     * Trimmed, case-insensitive substring match of the text against each friend's student year;
     * the year picker's watcher calls it.
     */
    private void filterByYear(String text) {
        //creating a new array list to filter on
        ArrayList<ChatListModel> filteredList = new ArrayList<>();

        //looping through existing array list and adding matched object to new array list
        for (ChatListModel item :  chatList) {
            if (item.getStudentYear().toLowerCase().trim().contains(text.toLowerCase().trim())) {
                filteredList.add(item);
                Log.d(logTag, "list: " + filteredList);
            }
            adapter.filterList(filteredList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the filter dialog. Each picker writes a label into a view, and that view's watcher
     * runs one filter at once, so the list changes while the dialog is still open. collegeView and
     * locationView are stored in fields so onActivityResult can write into them later.
     */
    private void showFilterDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity);

        //Set the title of dialog to nodialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside taps don't close the dialog; only Done, or Reset while no member type
        // is set, dismisses it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_sync_filters);

        Rect displayRect = new Rect();

        // The visible frame excludes system bars. For example, a frame 1080 px wide gives a dialog
        // 864 px wide, and the height is taken from the window's current attributes.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRect);

        // dialog takes 80% of the visible width
        int width = (int) (displayRect.width() * 0.8f);
        Objects.requireNonNull(dialog.getWindow()).setLayout(width, dialog.getWindow().getAttributes().height);


        TextView memberTypeTextId = dialog.findViewById(R.id.tv_member_type_text);
        TextView MemberTypeId = dialog.findViewById(R.id.tv_member_type);
        TextView InstitutionTextId = dialog.findViewById(R.id.tv_college_text);
        collegeView = dialog.findViewById(R.id.tv_college);
        TextView studentTypeId = dialog.findViewById(R.id.tv_student_type_text);
        TextView studentTypeText = dialog.findViewById(R.id.tv_student_type);
        TextView StudentYearId = dialog.findViewById(R.id.tv_year_text);
        TextView studentText = dialog.findViewById(R.id.tv_year);
        TextView practitionerYearId = dialog.findViewById(R.id.tv_location_text);
        locationView = dialog.findViewById(R.id.tv_location);
        Button resetBtn = dialog.findViewById(R.id.btn_reset);
        Button doneBtn = dialog.findViewById(R.id.btn_done);

        MemberTypeId.setOnClickListener(new MySyncMemberTypeClickListener(MySyncFragment.this, MemberTypeId, studentTypeId, studentTypeText, practitionerYearId));
        // The member-type label drives filterByDesignation.
        MemberTypeId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                filterByDesignation(editable.toString());
            }
        });
        studentTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                studentType(studentTypeText, StudentYearId, studentText);
            }
        });
        studentTypeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                filterByStudentType(editable.toString());
            }
        });
        // Tapping the year row opens the year picker, whose label then runs filterByYear through
        // the watcher below.
        studentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                studentYears(studentText);
            }
        });
        studentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                filterByYear(editable.toString());
            }
        });
        // Starts the institution picker; its name comes back under request code 2.
        collegeView.setOnClickListener(v -> {
            startActivityForResult(new Intent(getActivity(), ChooseInstitutionActivity.class), 2);
        });
        collegeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                filterByPosition(editable.toString());
            }
        });
        locationView.setOnClickListener(v -> {
            launchPlacesAutocomplete();
        });
        locationView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                filterByLocation(editable.toString());
            }
        });
        // If a member type is set, Reset clears all five fields, and each clear reruns its filter
        // with empty text, which matches everything. It also hides the dependent rows and keeps
        // the dialog open. If no member type is set, Reset closes the dialog.
        resetBtn.setOnClickListener(v -> {
            if (MemberTypeId.getText().length() > 0) {
                MemberTypeId.setText("");
                collegeView.setText("");
                studentTypeText.setText("");
                studentText.setText("");
                locationView.setText("");
                studentTypeId.setVisibility(View.GONE);
                studentTypeText.setVisibility(View.GONE);
                StudentYearId.setVisibility(View.GONE);
                studentText.setVisibility(View.GONE);
                InstitutionTextId.setVisibility(View.GONE);
                collegeView.setVisibility(View.GONE);
                practitionerYearId.setVisibility(View.GONE);
                locationView.setVisibility(View.GONE);
            } else {
                dialog.dismiss();
            }
        });


        // Done only closes the dialog, because the watchers have already applied the filters.
        doneBtn.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Forwards to MemberType, with locationView as its last argument.
     */
    public void chooseMemberType(TextView MemberTypeId, TextView studentType, TextView StudentYear, TextView StudentId, View PractitionerYear) {
        MySyncFragment.this.MemberType(MemberTypeId, studentType, StudentYear, StudentId, locationView);
    }
}
