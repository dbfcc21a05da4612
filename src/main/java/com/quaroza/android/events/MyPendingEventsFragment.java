/*
 * Shows the events returned for the fetch_my_pending_events action as a two-column grid, with name
 * search and a notification count badge in the options menu. initResources checks connectivity,
 * attaches the adapter and starts FetchPendingEventsTask, whose background step only queues a
 * Volley POST to the pending-events endpoint. The response is handled on the main thread by
 * parseEventFeed, which refills the shared events list and refreshes the adapter. The list and
 * adapter are created once in onCreate, while the view fields come from initViews and must be set
 * before initResources runs.
 */
package com.quaroza.android.events;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.quaroza.android.notifications.NotificationsActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPendingEventsFragment extends Fragment {
    private TextView noEventsText;
    /**
     * Full set of pending events from the last successful parse. Filtering builds its own list and
     * leaves this one intact.
     */
    private ArrayList<EventModel> events ;
    private SwipeRefreshLayout swipeRefresh ;
    private MyHelper helper = new MyHelper();
    private MySharedPreference preferences ;
    private FloatingActionButton addEventButton;
    private TextView institutionText;
    private RecyclerView eventsRecyclerView;
    private ProgressBar progressBar ;
    /**
     * Made once in onCreate over the events list and rebound to the RecyclerView on each refresh.
     */
    private EventsAdapter adapter ;
    private int institutionCode = 0 ;
    ArrayList<String> code_list = new ArrayList<>();
    ArrayList<String> institution_list = new ArrayList<>();
    /**
     * Badge count used by updateNotifBadge, where zero hides the badge. It is reset to zero when
     * notifications are opened.
     */
    private int notifCount  ;
    /**
     * Null until the options menu has been created. updateNotifBadge guards against that.
     */
    private TextView notifBadge ;

    public MyPendingEventsFragment() {

    }

    /**
     * The name is lowercased and trimmed and the query is only lowercased. For example, query
     * "Work" keeps "Workshop Day" because "workshop day" contains "work". An empty query keeps
     * every event.
     */
    private void filterEvents(String filterName) {
        ArrayList<EventModel> filteredEvents = new ArrayList<>();
        for(EventModel event : events){
            if(event.getStrEventName().toLowerCase().trim().contains(filterName.toLowerCase())){
                filteredEvents.add(event);
            }
        }
        // A fresh list goes to the adapter, so the events field still holds all pending events for
        // the next query.
        adapter.setEvents(filteredEvents);
    }

    /**
     * Rerun on every load, so the grid layout and adapter are reattached each time.
     */
    private void setupRecyclerView() {
        eventsRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        eventsRecyclerView.setHasFixedSize(true);
        eventsRecyclerView.setItemViewCacheSize(20);
        eventsRecyclerView.setDrawingCacheEnabled(true);
        eventsRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        eventsRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    /**
     * Creating the list and adapter here means the search filter and the parser always have
     * objects to work on, even before the view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for the fragment's menu callbacks to be called at all.
        setHasOptionsMenu(true);
        events = new ArrayList<>();
        adapter = new EventsAdapter(events , getContext() ,"");
        // Stable ids keep item views matched across notifyDataSetChanged, if the adapter gives
        // each event its own id.
        adapter.setHasStableIds(true);

    }

    /**
     * Sets up the badge and search box whenever the host inflates the menu.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_my_events, menu);

        MenuItem menuItem = menu.findItem(R.id.action_notifications);
        View actionView = MenuItemCompat.getActionView(menuItem);
        // The badge belongs to the notification item's custom action view layout.
        notifBadge = actionView.findViewById(R.id.notif_badge);

        updateNotifBadge();
        // Taps on a custom action view do not reach onOptionsItemSelected on their own, so the
        // menu item is passed there directly.
        actionView.setOnClickListener(v -> onOptionsItemSelected(menuItem));

        //for searching creating search menu item of type searchview
        MenuItem item = menu.findItem(R.id.action_events_search);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setQueryHint("Search Events");

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each text change filters again, starting from the full events list.
                filterEvents(newText);
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Binds the views, hooks up pull-to-refresh and starts the first load. onResume triggers
     * another load after this.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_events, container, false);
        // Has to be ready before a request is sent, because getHeaders reads the uid from it.
        preferences = MySharedPreference.getInstance(getActivity());
        initViews(rootView);
        swipeRefresh.setOnRefreshListener(this::initResources);
        initResources();
        return rootView;
    }
    /**
     * Consumes the search and notification items by returning true and defers every other id to
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()){

            case R.id.action_events_search:
                break;

            case R.id.action_notifications:

                Log.d("MyPendingEventsFragment", "filter button clicked");
                // Starts the notifications screen and resets the local count afterwards.
                startActivity(new Intent(getActivity() , NotificationsActivity.class));

                // Update the notif_count to 0 when we open the NotificationActivity and update to 0
                notifCount = 0;
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Pending events are requested again every time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        initResources();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Turns the response into EventModel objects. Every key except event_media is read with
     * getString or getInt, which throw when it is missing. The catch then leaves the list holding
     * only the entries parsed so far, and the adapter is not notified.
     */
    private void parseEventFeed(JSONObject response) {
        try {
            // Parses a new JSONObject from the response's string form.
            JSONObject mainObject = new JSONObject(String.valueOf(response));

            // org.json's getString converts values, so a boolean false and the string "false" both
            // count as success. If the key is missing the method jumps to the catch.
            if (mainObject.getString("error").equals("false") && mainObject.getJSONArray("event_feed").length() != 0) {

                // Old results are removed before refilling, so repeated refreshes do not stack
                // duplicates.
                if (!events.isEmpty())
                    events.clear();
                // Place server data into arraylist
                JSONArray eventFeed = mainObject.getJSONArray("event_feed");

                // An empty feed has already gone to the empty branch below.
                if (eventFeed.length()!=0) {

                    for (int i = 0; eventFeed.length() > i ; i++) {
                        ArrayList<String> eventMediaList = new ArrayList<>();

                        JSONObject eventObject = eventFeed.getJSONObject(i);

                        // Check if the event has media
                        if (eventObject.has("event_media")){

                            // Media is optional per event. Each element must be an object holding
                            // "url", and the urls are kept in array order.
                            JSONArray mediaUrls = eventObject.getJSONArray("event_media");

                            if (mediaUrls.length()!=0) {

                                for (int j = 0; mediaUrls.length() > j; j++) {

                                    JSONObject mediaObj = mediaUrls.getJSONObject(j);
                                    String url = mediaObj.getString("url");
                                    // Get the url and store it in the media list
                                    eventMediaList.add(url);

                                }
                            }
                        }

                        // now creating an object of event model class
                        EventModel event = new EventModel(
                                eventMediaList ,
                                eventObject.getString("event_name"),
                                eventObject.getString("event_type"),
                                eventObject.getString("event_price"),
                                eventObject.getString("event_location"),
                                eventObject.getString("event_venue"),
                                eventObject.getString("event_description"),
                                eventObject.getString("event_category"),
                                eventObject.getString("event_start_date"),
                                eventObject.getString("event_start_time"),
                                eventObject.getString("event_end_date"),
                                eventObject.getString("event_end_time"),
                                eventObject.getInt("event_registered_people_count"),
                                eventObject.getInt("event_interested_people_count"),
                                eventObject.getString("user_name"),
                                eventObject.getString("event_created_date"),
                                eventObject.getString("user_image"),
                                eventObject.getString("feed_id"),
                                eventObject.getString("api_key"),
                                eventObject.getString("event_latitude") ,
                                eventObject.getString("event_longitude") ,
                                eventObject.getInt("is_interested") ,
                                eventObject.getInt("is_registered") ,
                                eventObject.getString("account_type"),
                                eventObject.getString("event_college_name"),
                                eventObject.getString("phone_number")
                        );

                        // Events are appended in the order the server sent them.
                        events.add(event);
                        String id = eventObject.getString("feed_id");
                        String api_key = eventObject.getString("api_key");
                        String latitude = eventObject.getString("event_latitude");
                        String longitude = eventObject.getString("event_longitude");
                        Log.d("MyPendingEventsFragment", "event list value: " + events);
                    }

                    // After the loop is done

                    this.noEventsText.setVisibility(View.GONE);
                    // Loading indicators and the empty text change only after the whole feed
                    // parsed without an exception.
                    swipeRefresh.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    // Redraws the grid from the refilled list.
                    this.adapter.setEvents(events);
                    this.adapter.notifyDataSetChanged();

                }
            } else {
                // On a server-side error or an empty feed the list is emptied, the empty-state
                // text is shown and both loading indicators stop.
                swipeRefresh.setRefreshing(false);
                this.noEventsText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                events.clear();
                this.adapter.setEvents(events);
                this.adapter.notifyDataSetChanged();
            }

        } catch (JSONException e) {
            // Exceptions are only printed, and the indicators stay in their current state.
            e.printStackTrace();
        }
    }

    /**
     * Skipped until the menu exists. A count of 5 shows "5" on badge_back, and 0 hides the badge.
     */
    private void updateNotifBadge() {
        if (notifBadge != null){

            if (notifCount==0){
                if (notifBadge.getVisibility() != View.GONE) {
                    notifBadge.setVisibility(View.GONE);
                }
            } else {
                notifBadge.setText(String.valueOf(notifCount));
                notifBadge.setBackgroundResource(R.drawable.badge_back);
                if (notifBadge.getVisibility() != View.VISIBLE) {
                    notifBadge.setVisibility(View.VISIBLE);
                    notifBadge.setBackgroundResource(R.drawable.badge_back);
                }
            }

            // badge_back is set again on every call, including when the badge is hidden.
            notifBadge.setBackgroundResource(R.drawable.badge_back);
        }
    }

    /**
     * Initialize views
     */
    private void initViews(View view) {
        // These views are used later without null checks: progressBar and the recycler view by
        // initResources, and the rest by parseEventFeed.
        noEventsText = view.findViewById(R.id.no_event_text);
        swipeRefresh = view.findViewById(R.id.events_feed_swipe_layout);
        progressBar = view.findViewById(R.id.no_internet_image_fragment_event);
        eventsRecyclerView = view.findViewById(R.id.recycler_view_events);
        addEventButton = view.findViewById(R.id.add_event_floating_button);
        // The shared fragment_events layout includes an add button that this screen hides.
        addEventButton.setVisibility(View.GONE);
        ProgressDialog dialog = new ProgressDialog(getActivity());

    }

    /**
     * fetches the pending events of user
     */
    void fetchPendingEvents(@NonNull String event_type) {
        // For "my_pending_events" the body is {"action":"fetch_my_pending_events"}, with no
        // event_id key. Any other type sends an empty object.
        JSONObject jsonObject = new JSONObject();
        try {
            if (event_type.equals("my_pending_events")){
                jsonObject.put("action"  , "fetch_my_pending_events");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("MyPendingEventsFragment", "json object value is---" + jsonObject);
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        // The success callback runs on the main thread and hands the body to parseEventFeed. The
        // error callback stops the progress bar and refresh spinner and shows a message.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                "https://www.eventhub.example/apis/index/read_my_pending_events",
                jsonObject, response -> {
            Log.d("MyPendingEventsFragment", "Read Event Response: " + String.valueOf(response));
            parseEventFeed(response);
        }, error -> {
            Log.e("MyPendingEventsFragment", "Read Event Error: " + error);
            swipeRefresh.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "Network Error", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> header = new HashMap<>();
                // Authorization is filled from the stored uid when Volley asks for headers.
                String apikey = preferences.getUid();

                header.put("Authorization", apikey);
                return header;
            }
        };

        // DefaultRetryPolicy takes the timeout in milliseconds, the retry count and the backoff
        // multiplier. With zero retries, a failed request is never sent again.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Common load path for creating the view, resuming and pull-to-refresh. The progress bar shown
     * here is hidden either in the offline branch or by parseEventFeed.
     */
    public void initResources(){
        progressBar.setVisibility(View.VISIBLE);
        // If user has Internet Connection
        if (helper.hasInternet(getActivity())){

            // The adapter is bound before the request is queued, so the response only has to
            // notify it.
            setupRecyclerView();
            new FetchPendingEventsTask().execute();

        } else {
            progressBar.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            Toast.makeText(getActivity(), "Network Error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Class to get the events from the server asynchronously
     */

    class FetchPendingEventsTask extends AsyncTask<String, Integer, String> {
        ProgressDialog progressDialog;

        /**
         * Runs off the main thread and only queues the Volley request, so it finishes long before
         * the response arrives.
         */
        @Override
        protected String doInBackground(String... strings) {
            fetchPendingEvents("my_pending_events");

            return "Done";
        }

        /**
         * Shows a blocking dialog that cannot be cancelled, on the main thread, before the
         * background step runs.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please wait...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        /**
         * Dismisses the dialog as soon as the request is queued. After that the progress bar
         * indicates loading until parsing ends.
         */
        @Override
        protected void onPostExecute(String s) {
            if ((progressDialog != null) && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            super.onPostExecute(s);
        }
    }

    /**
     * Only request code 101 with RESULT_OK is handled, and it shows the returned institutionName.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int oldInstitutionCode = this.institutionCode;

        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {

            Log.d("MyPendingEventsFragment", "institution onactivity result");
            // requireNonNull throws if an OK result comes back with a null Intent.
            String selectedInstitutionName = Objects.requireNonNull(data).getStringExtra("institutionName");
            institutionText.setText(selectedInstitutionName);
            Log.d("MyPendingEventsFragment", "institution namwe in on activity result is-->"+selectedInstitutionName);

        }
    }


}
