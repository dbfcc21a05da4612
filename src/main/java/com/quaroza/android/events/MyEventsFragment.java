/*
 * Shows the events returned for the fetch_my_events action as a two-column grid, with a search box
 * that filters by event name and a notification icon carrying a count badge. initResources checks
 * connectivity, attaches the adapter and starts FetchEventsTask, whose background step only queues
 * a Volley POST. The response later arrives on the main thread and goes to parseEventFeed, which
 * refills the shared events list and tells the adapter to redraw. The list and adapter are made
 * once in onCreate and outlive view recreation. The view fields are set in initViews and must
 * exist before initResources runs.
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

public class MyEventsFragment extends Fragment {
    private TextView noEventsText;
    /**
     * Full result of the last successful parse. filterEvents only reads it, so clearing the search
     * box brings every event back.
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
     * Created once in onCreate over the events list and reattached to the RecyclerView on every
     * refresh.
     */
    private EventsAdapter adapter ;
    private int institutionCode = 0 ;
    ArrayList<String> code_list = new ArrayList<>();
    ArrayList<String> institution_list = new ArrayList<>();
    /**
     * Count drawn on the badge by updateNotifBadge; zero hides the badge. Opening notifications
     * sets it back to zero.
     */
    private int notifCount  ;
    /**
     * Stays null until onCreateOptionsMenu runs, which is why updateNotifBadge checks it before
     * use.
     */
    private TextView notifBadge ;

    public MyEventsFragment() {

    }

    /**
     * Matches are case-insensitive and the name is trimmed, but the query is not trimmed. For
     * example, "Fest" matches a name of " Music FEST " because "music fest" contains "fest", while
     * "fest " with a trailing space does not. An empty query matches every event.
     */
    private void filterEvents(String filterName) {
        ArrayList<EventModel> filteredEvents = new ArrayList<>();
        for(EventModel event : events){
            if(event.getStrEventName().toLowerCase().trim().contains(filterName.toLowerCase())){
                filteredEvents.add(event);
            }
        }
        // The adapter is given a new list, so the events field keeps the unfiltered data for the
        // next query.
        adapter.setEvents(filteredEvents);
    }

    /**
     * Called on each refresh, so the two-span grid and the adapter are rebound every time data is
     * requested.
     */
    private void setupRecyclerView() {
        eventsRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        eventsRecyclerView.setHasFixedSize(true);
        eventsRecyclerView.setItemViewCacheSize(20);
        eventsRecyclerView.setDrawingCacheEnabled(true);
        eventsRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        adapter.setEvents(events);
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
     * Builds the list and adapter before any view exists, so the menu's search filter and a later
     * parse always have a target.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected would not
        // be invoked.
        setHasOptionsMenu(true);
        events = new ArrayList<>();
        adapter = new EventsAdapter(events , getContext() ,"");
        // Stable ids let RecyclerView keep item views matched across notifyDataSetChanged,
        // provided the adapter returns a distinct id per event.
        adapter.setHasStableIds(true);

    }

    /**
     * Wires the notification badge and the search box each time the host builds the options menu.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_my_events, menu);

        MenuItem menuItem = menu.findItem(R.id.action_notifications);
        View actionView = MenuItemCompat.getActionView(menuItem);
        // The badge is part of the item's custom action view, so it has to be looked up there and
        // not in the fragment layout.
        notifBadge = actionView.findViewById(R.id.notif_badge);

        updateNotifBadge();
        // A custom action view swallows taps, so they are routed by hand to onOptionsItemSelected
        // with the matching menu item.
        actionView.setOnClickListener(v -> onOptionsItemSelected(menuItem));

        //for searching creating search menu item of type searchview
        MenuItem item = menu.findItem(R.id.action_events_search);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setQueryHint("Search Events");

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets SearchView do its default submit handling, such as hiding
                // the keyboard.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering runs on every keystroke rather than on submit.
                filterEvents(newText);
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Inflates the layout, binds the views and starts the first load. onResume will also call
     * initResources when the fragment resumes.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_events, container, false);
        // Must be set before any request is built, because getHeaders reads the Authorization
        // value from it.
        preferences = MySharedPreference.getInstance(getActivity());
        initViews(rootView);
        // Pull-to-refresh reruns the whole load path, including the connectivity check.
        swipeRefresh.setOnRefreshListener(this::initResources);
        initResources();
        return rootView;
    }
    /**
     * Returns true for the search and notification items so the host does not handle them again.
     * Other ids are passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()){

            case R.id.action_events_search:
                break;

            case R.id.action_notifications:

                Log.d("MyEventsFragment", "filter button clicked");
                // Opens the notifications screen and then clears the local count.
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
     * Reloads the list every time the fragment returns to the foreground.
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
     * Parses the body into EventModel objects. Every field except event_media is required, and
     * getString or getInt throw on a missing key. That jumps to the catch with the list only
     * partly filled and the adapter not notified.
     */
    private void parseEventFeed(JSONObject response, String event_type) {
        try {
            // Re-parses the response from its string form, giving a separate object to read from.
            JSONObject mainObject = new JSONObject(String.valueOf(response));

            // Android's org.json getString converts non-string values, so both a boolean false and
            // the string "false" count as success. A missing "error" key throws straight to the
            // catch.
            if (mainObject.getString("error").equals("false") && mainObject.getJSONArray("event_feed").length() != 0) {

                // Clears old results first, so a refresh replaces the list instead of appending to
                // it.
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

                            // event_media is optional. Each entry that is present must be an
                            // object with a "url" string, and the urls are kept in server order.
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

                        // One EventModel per feed entry, in feed order, using the media list built
                        // just above.
                        events.add(event);
                        String id = eventObject.getString("feed_id");
                        String api_key = eventObject.getString("api_key");
                        String latitude = eventObject.getString("event_latitude");
                        String longitude = eventObject.getString("event_longitude");
                        Log.d("MyEventsFragment", "event list value: " + events);
                    }

                    // After the loop is done

                    this.noEventsText.setVisibility(View.GONE);
                    // The refresh spinner, progress bar and empty text are updated only after
                    // every entry has parsed.
                    swipeRefresh.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    // Tells the adapter that the data behind it has changed, so the grid is
                    // redrawn.
                    this.adapter.notifyDataSetChanged();

                }
            } else {
                // Server reported an error or an empty feed: empty the list, show the empty-state
                // text and stop both loading indicators.
                swipeRefresh.setRefreshing(false);
                this.noEventsText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                events.clear();
                this.adapter.notifyDataSetChanged();
            }

        } catch (JSONException e) {
            // Parse failures are only printed, and the indicators are left in their current state.
            e.printStackTrace();
        }
    }

    /**
     * Does nothing before the menu exists. For example, with notifCount 3 the badge shows "3" on
     * badge_back, and with 0 it is hidden.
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

            // The background is applied again on every call, whatever the count.
            notifBadge.setBackgroundResource(R.drawable.badge_back);
        }
    }

    /**
     * Initialize views
     */
    private void initViews(View view) {
        // Binds the layout views that later methods use without null checks. initResources needs
        // progressBar and the recycler view, and parseEventFeed needs swipeRefresh and
        // noEventsText.
        noEventsText = view.findViewById(R.id.no_event_text);
        swipeRefresh = view.findViewById(R.id.events_feed_swipe_layout);
        progressBar = view.findViewById(R.id.no_internet_image_fragment_event);
        eventsRecyclerView = view.findViewById(R.id.recycler_view_events);
        addEventButton = view.findViewById(R.id.add_event_floating_button);
        // This screen only lists events, so the add button from the shared layout is hidden.
        addEventButton.setVisibility(View.GONE);
        ProgressDialog dialog = new ProgressDialog(getActivity());

    }

    /**
     * fetches the events of user
     */
    void fetchEvents(@NonNull String event_type) {
        // For "my_events" the body becomes {"action":"fetch_my_events","event_id":""}. Any
        // unmatched type sends an empty object.
        JSONObject jsonObject = new JSONObject();
        try {
            if(event_type.equals("all_events")){
                // Fetch all events  from the API
                jsonObject.put("action"  , "fetch_all_events");
                jsonObject.put("event_id"  , "");

            } else if(event_type.equals("my_events")) {
                jsonObject.put("action"  , "fetch_my_events");
                jsonObject.put("event_id"  , "");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("MyEventsFragment", "json object value is---" + jsonObject);
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        // The success listener runs on the main thread, where parseEventFeed updates views. The
        // error listener stops the loading indicators and shows a message.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.eventhub.example/apis/index/read_events",
                jsonObject, response -> {
            Log.d("MyEventsFragment", "Read Event Response: " + String.valueOf(response));
            parseEventFeed(response , event_type);
        }, error -> {
            swipeRefresh.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "Network Error", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> header = new HashMap<>();
                // The Authorization header carries the stored uid from MySharedPreference and is
                // read when the request is sent.
                String apikey = preferences.getUid();

                header.put("Authorization", apikey);
                return header;
            }
        };

        // Volley's DefaultRetryPolicy arguments are the initial timeout in milliseconds, the retry
        // count and the backoff multiplier. Zero retries means a failure is never resent.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Shared entry point for view creation, resume and pull-to-refresh. The progress bar is shown
     * first and hidden again either here on no connection or later by parseEventFeed.
     */
    public void initResources(){
        progressBar.setVisibility(View.VISIBLE);
        // If user has Internet Connection
        if (helper.hasInternet(getActivity())){

            // The adapter is attached before the request starts, so the response only has to
            // notify it.
            setupRecyclerView();
            new FetchEventsTask().execute();

        } else {
            progressBar.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            Toast.makeText(getActivity(), "Network Error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Class to get the events from the server asynchronously
     */

    class FetchEventsTask extends AsyncTask<String, Integer, String> {
        ProgressDialog progressDialog;

        /**
         * Runs on a worker thread but only builds and queues the Volley request, so it returns
         * almost at once, well before the response arrives.
         */
        @Override
        protected String doInBackground(String... strings) {
            fetchEvents("my_events");

            return "Done";
        }

        /**
         * Runs on the main thread before doInBackground and shows a blocking dialog that the user
         * cannot cancel.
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
         * Dismisses the dialog once queuing is done. Loading after that point is shown by the
         * progress bar until the response is parsed.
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
     * Handles the result of request code 101 by showing the returned institutionName.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int oldInstitutionCode = this.institutionCode;

        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {

            Log.d("MyEventsFragment", "institution onactivity result");
            // requireNonNull throws if an OK result arrives without an Intent.
            String selectedInstitutionName = Objects.requireNonNull(data).getStringExtra("institutionName");
            institutionText.setText(selectedInstitutionName);
            Log.d("MyEventsFragment", "institution namwe in on activity result is-->"+selectedInstitutionName);

        }
    }


}
