/*
 * Shows the signed-in user's registered events in a two-column grid, loaded by a POST whose
 * Authorization header is the uid stored in MySharedPreference. initResources is the one entry
 * point for loading: onCreateView, onResume and pull-to-refresh all call it, and it checks
 * connectivity, sets up the grid and starts a FetchEventsTask. The background step of that task
 * only queues the Volley request. The reply arrives later in handleEventsResponse, which clears
 * and refills the events list passed to the adapter in onCreate and then asks the adapter to
 * redraw. The toolbar search filters a copy of that list into the adapter, and the bell shows a
 * count badge and opens NotificationsActivity.
 */
package com.quaroza.android.events;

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

public class RegisteredEventsFragment extends Fragment {
    private RecyclerView recyclerView;
    private EventsAdapter adapter;
    /**
     * Holds the unfiltered result of the last successful fetch. It is assigned only in onCreate
     * and is refilled in place after that, so the search filter always reads the full set.
     */
    private ArrayList<EventModel> events;

    private MySharedPreference sharedPreference;
    private MyHelper helper=new MyHelper();
    /**
     * Made visible at the start of every load and hidden once a reply is handled or when there is
     * no connection, so on this screen it works as the loading indicator.
     */
    private ProgressBar noInternetImage;
    private SwipeRefreshLayout swipeRefreshLayout;
    private FloatingActionButton addEventButton;
    private TextView noEventText;
    private TextView notificationBadge;
    /**
     * A value of 0 hides the badge. It is reset to 0 when the notifications screen is opened.
     */
    private int notificationCount;

    public RegisteredEventsFragment(){
        new ArrayList<>();
    }

    /**
     * Matching is a case-insensitive substring test on the event name: both sides are lower-cased
     * and only the name is trimmed. A query of "fest " therefore does not match "Tech Fest". An
     * empty query matches every event and brings back the full list. Results go to the adapter
     * through setEvents and events is left untouched, so clearing the search restores everything.
     */
    private void filterEvents(String str){
        ArrayList<EventModel> filteredEvents=new ArrayList<>();
        for(EventModel event:events){
            if(event.getStrEventName().toLowerCase().trim().contains(str.toLowerCase())){
                filteredEvents.add(event);
            }
        }
        adapter.setEvents(filteredEvents);
    }


    /**
     * The body carries only the action name. A successful reply is handed to handleEventsResponse
     * through Volley's listener, which runs on the main thread, so it can touch views directly.
     */
    private void fetchRegisteredEvents() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("action","fetch_my_registered_events");
        }catch (Exception e){
            e.printStackTrace();
        }

        RequestQueue queue = AppController.getInstance().getRequestQueue();
        Request<JSONObject> eventsRequest = new JsonObjectRequest(Request.Method.POST,
                "https://www.events.example/apis/index/read_my_registered_events", jsonObject,
                this::handleEventsResponse,
                error -> {
                    swipeRefreshLayout.setRefreshing(false);
                    noInternetImage.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Network Error", Toast.LENGTH_SHORT).show();
                    }
                }){
            // Reads sharedPreference each time headers are built. That field is set in
            // onCreateView, so no fetch may be sent before the view is created.
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Authorization", sharedPreference.getUid());
                return params;
            }
        };
        // Zero retries, so each request is sent exactly once.
        eventsRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(eventsRequest);
    }


    /**
     * Wraps the fetch in a blocking progress dialog. doInBackground only queues the request and
     * returns, and the events themselves are handled later in handleEventsResponse.
     */
    class FetchEventsTask extends AsyncTask<String, Integer, String> {
        ProgressDialog progressDialog ;
        @Override
        protected String doInBackground(String... strings) {

            fetchRegisteredEvents();
            return "Done";
        }

        @Override
        protected void onPreExecute() {
            // Not cancelable, so neither the back key nor an outside tap closes it; only
            // onPostExecute does.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please wait...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String s) {
            // Guarded because the dialog may be missing or already closed by the time
            // onPostExecute runs.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            super.onPostExecute(s);
        }
    }

    /**
     * Runs on every initResources call that has a connection, so the layout manager and adapter
     * are set again on each refresh. setHasFixedSize tells RecyclerView that content changes do
     * not resize the view itself.
     */
    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(RecyclerView.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A count of 0 hides the badge. Any other count is written out and the badge is shown, so 3
     * displays "3". Nothing happens until onCreateOptionsMenu has found the badge view.
     */
    private void updateNotificationBadge() {
        if (notificationBadge != null) {
            if (notificationCount == 0) {
                if (!(notificationBadge.getVisibility() == View.GONE)) {
                    notificationBadge.setVisibility(View.GONE);
                }

            } else {
                notificationBadge.setText(String.valueOf(notificationCount));
                notificationBadge.setBackgroundResource(R.drawable.badge_back);
                if (!(notificationBadge.getVisibility() == View.VISIBLE)) {
                    notificationBadge.setVisibility(View.VISIBLE);
                    notificationBadge.setBackgroundResource(R.drawable.badge_back);
                }
            }
            notificationBadge.setBackgroundResource(R.drawable.badge_back);
        }
    }

    /**
     * Looks up the views inside fragment_events. The add-event button is always hidden on this
     * screen.
     */
    private void bindViews(View view) {
        noEventText = view.findViewById(R.id.no_event_text);
        swipeRefreshLayout = view.findViewById(R.id.events_feed_swipe_layout);
        noInternetImage = view.findViewById(R.id.no_internet_image_fragment_event);
        recyclerView = view.findViewById(R.id.recycler_view_events);
        addEventButton = view.findViewById(R.id.add_event_floating_button);
        addEventButton.setVisibility(View.GONE);
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
    }

    /**
     * A new FetchEventsTask is created on each call because an AsyncTask instance can be executed
     * only once. Without a connection the indicator is hidden and a toast is shown, while the list
     * already on screen is kept as it is.
     */
    public void initResources(){
        this.noInternetImage.setVisibility(View.VISIBLE);
        if(helper.hasInternet(getActivity())) {
            setupRecyclerView();
            new RegisteredEventsFragment.FetchEventsTask().execute();
        }else{
            this.noInternetImage.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), "Network Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onAttachFragment(@NonNull Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    /**
     * The list and adapter are created once per fragment instance, before any view exists, so they
     * outlive view recreation. Enabling the options menu is what makes the bell and search appear.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        events=new ArrayList<>();
        adapter=new EventsAdapter(events,getContext(),"");
        // Stable ids make RecyclerView track items through the adapter's getItemId, so that method
        // has to return a distinct, lasting id for each event.
        adapter.setHasStableIds(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_my_events, menu);

        MenuItem bellItem = menu.findItem(R.id.action_notifications);

        // The bell uses a custom action view, and taps on such a view do not reach
        // onOptionsItemSelected by themselves. The click listener below forwards them there.
        View actionView = MenuItemCompat.getActionView(bellItem);
        notificationBadge = actionView.findViewById(R.id.notif_badge);

        updateNotificationBadge();

        actionView.setOnClickListener(v -> onOptionsItemSelected(bellItem));
        MenuItem searchViewMenuItem = menu.findItem(R.id.action_events_search);
        SearchView searchView = (SearchView) searchViewMenuItem.getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setQueryHint("Search Events");

        // Filters on every keystroke. Submit does nothing extra, and returning false leaves the
        // SearchView's default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filterEvents(newText);
                return false;
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_events, container, false);

        // Must be set before initResources runs, because the request header reads the uid from it.
        sharedPreference=MySharedPreference.getInstance(getActivity());

        bindViews(view);

        swipeRefreshLayout.setOnRefreshListener(this::initResources);

        // This is the first load; onResume calls initResources as well.
        initResources();
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The search item returns true without acting, because the SearchView handles it. The bell
        // opens notifications and zeroes the count, but the badge only changes on the next
        // updateNotificationBadge call.
        switch (item.getItemId()) {
            case R.id.action_events_search:
                break;
            case R.id.action_notifications:
                Intent intent = new Intent(getActivity(), NotificationsActivity.class);
                startActivity(intent);
                notificationCount = 0;
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment comes back, for example after returning from
        // NotificationsActivity.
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
     * Rebuilds the list only when error reads "false"; any item missing one of the required fields
     * makes getString or getInt throw a JSONException, which is caught at the end and stops the
     * rest of the parse.
     */
    private void handleEventsResponse(JSONObject response) {
        Log.d("InterestedEventsFragment","registered event response--"+response);
        try {
            JSONObject responseObject = new JSONObject(String.valueOf(response));
            // On Android, getString coerces a JSON boolean false to "false", so either a string or
            // a boolean value matches here.
            if (responseObject.getString("error").equals("false") && responseObject.getJSONArray("event_feed").length() != 0) {

                if(!events.isEmpty()) {
                    events.clear();
                }

                final JSONArray array = responseObject.getJSONArray("event_feed");
                if(array.length() != 0) {
                    for(int i = 0; array.length() > i; i++){
                        // Each event gets a fresh media list, and an event without event_media
                        // gets an empty one.
                        ArrayList<String> mediaList = new ArrayList<>();
                        final JSONObject object = array.getJSONObject(i);

                        if (object.has("event_media")) {
                            final JSONArray eventMediaArray = object.getJSONArray("event_media");

                            if (eventMediaArray.length() != 0) {
                                for (int j = 0; eventMediaArray.length() > j; j++) {
                                    final JSONObject mediaObject = eventMediaArray.getJSONObject(j);
                                    // Only the url of each media entry is kept, in array order.
                                    mediaList.add(mediaObject.getString("url"));
                                }
                            }
                        }

                        // Arguments are positional, so their order must match EventModel's
                        // constructor. The two counts and the is_interested and is_registered
                        // flags are read as ints.
                        final EventModel event = new EventModel(mediaList, object.getString("event_name"),
                                object.getString("event_type"), object.getString("event_price"), object.getString("event_location"),
                                object.getString("event_venue"), object.getString("event_description"), object.getString("event_category"),
                                object.getString("event_start_date"), object.getString("event_start_time"), object.getString("event_end_date"),
                                object.getString("event_end_time"), object.getInt("event_registered_people_count"),
                                object.getInt("event_interested_people_count"),
                                object.getString("user_name"), object.getString("event_created_date"),
                                object.getString("user_image"), object.getString("feed_id"),
                                object.getString("api_key"),object.getString("event_latitude"),object.getString("event_longitude"),
                                object.getInt("is_interested"),object.getInt("is_registered"),object.getString("account_type"),object.getString("event_college_name"),object.getString("phone_number"));
                        events.add(event);
                        final String feedId = object.getString("feed_id");
                        final String apiKey = object.getString("api_key");
                        final String event_latitude = object.getString("event_latitude");
                        final String event_longitude = object.getString("event_longitude");

                        System.out.println("event inters list: "+events);
                    }
                    // Reached only when event_feed has at least one item. It hides the empty-state
                    // text, stops the refresh spinner and the loading indicator, then redraws the
                    // grid.
                    noEventText.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    noInternetImage.setVisibility(View.GONE);
                    adapter.setEvents(events);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // Any error value other than "false", or an empty feed, shows the empty-state text,
                // stops both spinners and empties the list.
                swipeRefreshLayout.setRefreshing(false);
                noEventText.setVisibility(View.VISIBLE);
                noInternetImage.setVisibility(View.GONE);
                events.clear();
                adapter.setEvents(events);
                adapter.notifyDataSetChanged();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
