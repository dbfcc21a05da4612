/*
 * Shows a server-fed feed of events in a RecyclerView, with an ad poster slider, a notification
 * badge, a name search box and a filter dialog. onCreateView binds the views, which also requests
 * the slider ads, then calls initResources; that clears eventList and runs FetchEventsTask, which
 * posts page 1 through requestEventsByType. parseEventsResponse then replaces eventList with the
 * result. Scrolling to the end raises currentPage and calls fetchEventPage, whose response goes to
 * appendEvents; that adds only events whose feed id is not already present. eventList is the
 * master copy: every filter and sort reads it and gives the adapter a new list, while reset and
 * onResume give eventList itself back.
 */
package com.quaroza.android.events;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.asura.library.posters.Poster;
import com.asura.library.posters.RemoteImage;
import com.asura.library.views.PosterSlider;
import com.quaroza.android.R;
import com.quaroza.android.WebView.ArticleWebViewActivity;
import com.quaroza.android.auth.ChooseInstitutionActivity;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.LocationTrack;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;
import com.quaroza.android.notifications.NotificationsActivity;
import com.quaroza.android.sliderAdModels.HomeSliderModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllEventsFragment extends Fragment {

    /**
     * Set in bindViews; every request's getHeaders reads getUid() from it for the Authorization
     * header, so bindViews must run before any request is sent.
     */
    private MySharedPreference preferences;
    /**
     * Read by updateNotificationBadge and set back to 0 when the notifications screen is opened
     * from the menu.
     */
    private int notificationCount; // store notification count
    /**
     * Found inside the notification menu item's action view, so it stays null until
     * onCreateOptionsMenu has run; updateNotificationBadge checks for that.
     */
    private TextView notifBadge;
    /**
     * Last page requested; starts at 1, is reset to 1 by initResources and is raised by one each
     * time the scroll listener asks for another page.
     */
    private int currentPage;
    /**
     * Kept as the server's "total_pages" text and turned into a number with Integer.parseInt in
     * the scroll listener, so the server must send plain digits; "0" until the first response
     * arrives.
     */
    private String totalPages;
    private RecyclerView eventsRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * A progress indicator despite its name: initResources shows it, and it is hidden once a page
     * is parsed or when there is no network.
     */
    private ProgressBar noInternetImage;
    /**
     * Shown while fetchEventPage loads another page, and hidden one second after appendEvents
     * finishes, when that request fails, or by the scroll listener once currentPage reaches
     * totalPages.
     */
    private CardView loadMoreCard;
    private TextView noEventText;
    private final MyHelper helper = new MyHelper();
    private EventsAdapter adapter;
    /**
     * Master event list. This same instance is given to the adapter in onCreate, and reset and
     * onResume give it back to the adapter after a filter has swapped in a new list.
     */
    private ArrayList<EventModel> eventList;
    /**
     * Names the layout the next toggle will switch to: it starts as "list" while the grid is
     * showing, and the toggle in onOptionsItemSelected flips it each time.
     */
    private String viewMode;
    /**
     * Bound only when showEventFiltersDialog runs and rebound each time it runs; onActivityResult
     * writes the chosen institution into it, which starts the college filter.
     */
    private TextView collegeSetter;
    /**
     * Bound by showEventFiltersDialog; showEventTypePicker writes "Free" or "Paid" into it, and
     * its TextWatcher then runs filterByPriceType.
     */
    private TextView eventTypeSetter;
    private LocationTrack locationTrack;
    private FloatingActionButton addEventButton;
    /**
     * Request code for CreateEventActivity; onActivityResult acts only on 101, so a result for
     * this code goes no further than super.
     */
    private int createEventRequestCode = 0;
    private PosterSlider posterSlider;
    /**
     * Holds the poster slider; loadSliderAds makes it visible only after at least one ad has
     * loaded.
     */
    private CardView posterCard;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; it sets the
     * first page, the "0" page total and the starting "list" toggle value.
     */
    public AllEventsFragment() {
        // Required empty public constructor
        currentPage = 1;
        totalPages = "0";
        viewMode = "list";
    }

    /**
     * Set true on the first drag and not cleared in this class, so no page is fetched for scroll
     * events that happen before the user has dragged the list.
     */
    private boolean userScrolling = false;

    /**
     * True while a fetchEventPage request is in flight, so the scroll listener asks for no other
     * page until it answers.
     */
    private boolean loadingPage = false;

    /**
     * Requests one more page of all events and sends the response to appendEvents, which adds to
     * eventList instead of replacing it. It runs on a background thread started by the scroll
     * listener, which is why the card's visibility change is posted to the UI thread.
     */
    private void fetchEventPage(String page) {
        Objects.requireNonNull(getActivity()).runOnUiThread(() -> loadMoreCard.setVisibility(View.VISIBLE));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "fetch_all_events");
            jsonObject.put("event_id", "");
            jsonObject.put("current_page", page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        // When the request fails appendEvents never runs, so the error listener hides the card and
        // steps currentPage back so the next scroll to the end asks for the same page again.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.app.example/apis/index/read_events", jsonObject, this::appendEvents, error -> {
            loadingPage = false;
            currentPage--;
            loadMoreCard.setVisibility(View.GONE);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", preferences.getUid());
                return headers;
            }
        };
        // Zero retries: a request that fails or times out is not sent again.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    @SuppressLint("LongLogTag")
    private void filterByCollege(String college) {
        ArrayList<EventModel> filteredEvents;
        filteredEvents = new ArrayList<>();
        for (EventModel item : eventList) {
            if (item.getStrCollegeName().toLowerCase().trim().contains(college.toLowerCase().trim())) {
                filteredEvents.add(new EventModel(item.getImageList(),
                        item.getStrEventName(),
                        item.getStrEventType(),
                        item.getStrEventPrice(),
                        item.getStrEventLocation(),
                        item.getStrEventVenue(),
                        item.getStrEventDescription(),
                        item.getStrEventCategory(),
                        item.getStrEventStartDate(),
                        item.getStrEventStartTime(),
                        item.getStrEventEndDate(),
                        item.getStrEventEndTime(),
                        item.getStrEventRegisteredPeopleCount(),
                        item.getStrEventInterestedPeopleCount(),
                        item.getStrEventCreatorName(),
                        item.getStrEventCreatedDate(),
                        item.getStrEventCreatorPic(),
                        item.getStrEventFeedId(),
                        item.getStrAllApiKey(),
                        item.getStrLatitude(),
                        item.getStrLongitude(),
                        item.getIsInterested(),
                        item.getIsRegistered(),
                        item.getStrAccountType(),
                        item.getStrCollegeName(),
                        item.getStrPhoneNumber()));
            }
        }
        if (filteredEvents.isEmpty()) {
            Toast.makeText(getActivity(), "No events in this college!", Toast.LENGTH_SHORT).show();
        }
        Log.d("AllEventsFragment", "findCollegeEvents: filteredlost: " + filteredEvents);
        // Only the adapter gets the filtered list; eventList stays whole, so later filters and
        // reset still start from every loaded event.
        adapter.setEvents(filteredEvents);
        adapter.notifyDataSetChanged();
    }

    /**
     * Sorts by price for the cost radio buttons. An event counts as free when its price text is
     * "0", as the detail screen's going button reads it, so "800" and "75" are paid. Free events
     * come before the paid ones for "Low to High" and after them for any other value. A toast is
     * raised for each event that fails either test.
     */
    private void sortByPrice(String type) {
        ArrayList<EventModel> sortedList = new ArrayList<>();
        List<EventModel> freelist;
        List<EventModel> paidlist;
        freelist = new ArrayList<>();
        paidlist = new ArrayList<>();
        List<EventModel> filteredlist_Highest;
        List<EventModel> filteredlist_Lowest;
        filteredlist_Highest = new ArrayList<>();
        filteredlist_Lowest = new ArrayList<>();
        for (EventModel item : eventList) {
            if (item.getStrEventPrice().toLowerCase().trim().equals("0")) {
                freelist.add(item);
            } else {
                Toast.makeText(getActivity(), "No free events!", Toast.LENGTH_SHORT).show();
            }
        }
        for (EventModel item : eventList) {
            if (!item.getStrEventPrice().toLowerCase().trim().equals("0")) {
                paidlist.add(item);
            } else {
                Toast.makeText(getActivity(), "No paid events!", Toast.LENGTH_SHORT).show();
            }
        }
        List<String> prices;
        prices = new ArrayList<String>();
        // Every paid price must be a number, such as "150" or "499.50", or Double.parseDouble
        // throws NumberFormatException and no sort happens.
        for (int j = 0; j < paidlist.size(); j++) {
            prices.add(paidlist.get(j).getStrEventPrice());
        }
        Collections.sort(prices, (a, b) -> Double.compare(Double.parseDouble(a), Double.parseDouble(b)));
        Collections.sort(paidlist, (a, b) -> Double.compare(Double.parseDouble(a.getStrEventPrice()), Double.parseDouble(b.getStrEventPrice())));
        filteredlist_Lowest.clear();
        // Entry i is the i-th cheapest paid event, with its own price.
        for (int i = 0; i < prices.size(); i++) {
            filteredlist_Lowest.add(new EventModel(paidlist.get(i).getImageList(),
                    paidlist.get(i).getStrEventName(),
                    paidlist.get(i).getStrEventType(),
                    prices.get(i).toString(),
                    paidlist.get(i).getStrEventLocation(),
                    paidlist.get(i).getStrEventVenue(),
                    paidlist.get(i).getStrEventDescription(),
                    paidlist.get(i).getStrEventCategory(),
                    paidlist.get(i).getStrEventStartDate(),
                    paidlist.get(i).getStrEventStartTime(),
                    paidlist.get(i).getStrEventEndDate(),
                    paidlist.get(i).getStrEventEndTime(),
                    paidlist.get(i).getStrEventRegisteredPeopleCount(),
                    paidlist.get(i).getStrEventInterestedPeopleCount(),
                    paidlist.get(i).getStrEventCreatorName(),
                    paidlist.get(i).getStrEventCreatedDate(),
                    paidlist.get(i).getStrEventCreatorPic(),
                    paidlist.get(i).getStrEventFeedId(),
                    paidlist.get(i).getStrAllApiKey(),
                    paidlist.get(i).getStrLatitude(),
                    paidlist.get(i).getStrLongitude(),
                    paidlist.get(i).getIsInterested(),
                    paidlist.get(i).getIsRegistered(),
                    paidlist.get(i).getStrAccountType(),
                    paidlist.get(i).getStrCollegeName(),
                    paidlist.get(i).getStrPhoneNumber()));
        }
        // Reversing both the ascending prices and the paid events gives descending order, each
        // event still paired with its own price.
        Collections.reverse(prices);
        Collections.reverse(paidlist);
        for (int i = 0; i < prices.size(); i++) {
            filteredlist_Highest.add(new EventModel(paidlist.get(i).getImageList(),
                    paidlist.get(i).getStrEventName(),
                    paidlist.get(i).getStrEventType(),
                    prices.get(i).toString(),
                    paidlist.get(i).getStrEventLocation(),
                    paidlist.get(i).getStrEventVenue(),
                    paidlist.get(i).getStrEventDescription(),
                    paidlist.get(i).getStrEventCategory(),
                    paidlist.get(i).getStrEventStartDate(),
                    paidlist.get(i).getStrEventStartTime(),
                    paidlist.get(i).getStrEventEndDate(),
                    paidlist.get(i).getStrEventEndTime(),
                    paidlist.get(i).getStrEventRegisteredPeopleCount(),
                    paidlist.get(i).getStrEventInterestedPeopleCount(),
                    paidlist.get(i).getStrEventCreatorName(),
                    paidlist.get(i).getStrEventCreatedDate(),
                    paidlist.get(i).getStrEventCreatorPic(),
                    paidlist.get(i).getStrEventFeedId(),
                    paidlist.get(i).getStrAllApiKey(),
                    paidlist.get(i).getStrLatitude(),
                    paidlist.get(i).getStrLongitude(),
                    paidlist.get(i).getIsInterested(),
                    paidlist.get(i).getIsRegistered(),
                    paidlist.get(i).getStrAccountType(),
                    paidlist.get(i).getStrCollegeName(),
                    paidlist.get(i).getStrPhoneNumber()));
        }
        // Any type other than the exact text "Low to High" takes the high-to-low branch. All the
        // lists are local, so the additions to freelist here change nothing outside this call.
        if (type.equals("Low to High")) {
            freelist.addAll(filteredlist_Lowest);
            sortedList.addAll(freelist);
            adapter.setEvents(sortedList);
            Toast.makeText(getActivity(), "Low to High Triggered", Toast.LENGTH_SHORT).show();

        } else {
            filteredlist_Highest.addAll(freelist);
            sortedList.addAll(filteredlist_Highest);
            adapter.setEvents(sortedList);
            Toast.makeText(getActivity(), "High to Low Triggered", Toast.LENGTH_SHORT).show();

        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Splits the events by the same rule as sortByPrice (a price of "0" is free). Type
     * "free" in any case shows the free list, and any other value, such as "Paid", shows the paid
     * one. The toasts fire once for each event that fails either test.
     */
    private void filterByPriceType(String type) {
        ArrayList<EventModel> freelist;
        ArrayList<EventModel> paidlist;
        freelist = new ArrayList<>();
        paidlist = new ArrayList<>();
        for (EventModel item : eventList) {
            if (item.getStrEventPrice().toLowerCase().trim().equals("0")) {
                freelist.add(item);
            } else {
                Toast.makeText(getActivity(), "No free events!", Toast.LENGTH_SHORT).show();
            }
        }
        for (EventModel item : eventList) {
            if (!item.getStrEventPrice().toLowerCase().trim().equals("0")) {
                paidlist.add(item);
            } else {
                Toast.makeText(getActivity(), "No paid events!", Toast.LENGTH_SHORT).show();
            }
        }
        if (type.toLowerCase().trim().equals("free")) {
            adapter.setEvents(freelist);
        } else {
            adapter.setEvents(paidlist);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Keeps the events whose start date contains the picked date text, compared lower-cased and
     * trimmed, so the picker must write dates in the same form the server sends. A toast is raised
     * for each event that does not match.
     */
    private void filterByDate(String date) {
        ArrayList<EventModel> filteredEvents;
        filteredEvents = new ArrayList<>();
        for (EventModel item : eventList) {
            if (item.getStrEventStartDate().toLowerCase().trim().contains(date.toLowerCase().trim())) {
                filteredEvents.add(item);
            } else {
                Toast.makeText(getActivity(), "No events in this date!", Toast.LENGTH_SHORT).show();
            }
        }
        adapter.setEvents(filteredEvents);
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("LongLogTag")
    private void filterByDistance(String meters) {
        Dexter
                .withActivity(getActivity())
                .withPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION,
                        android.Manifest.permission.ACCESS_NETWORK_STATE,
                        android.Manifest.permission.ACCESS_WIFI_STATE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                                                   PermissionToken token) {
                        // Continues to the system permission prompt without first showing the user
                        // a reason.
                        token.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            locationTrack = new LocationTrack(getContext());
                            double currentlatitude = 0, currentlongitude = 0;

                            if (locationTrack.canGetLocation()) {
                                currentlatitude = locationTrack.getLatitude();
                                currentlongitude = locationTrack.getLongitude();
                            } else {
                                locationTrack.showSettingsAlert();
                            }
                            // Strip the " m" unit suffix from the seekbar label
                            String distancevalue;
                            // Removes the last two characters, so the label "100 m" set by the
                            // seek bar becomes "100"; the label must keep that two-character
                            // ending for Double.parseDouble to succeed.
                            distancevalue = String.valueOf(meters).substring(0, String.valueOf(meters).length() - 2);
                            ArrayList<EventModel> filteredEvents;
                            filteredEvents = new ArrayList<>();

                            for (EventModel event : eventList) {
                                // Event coordinates come as text from the server; one value that
                                // is not a number throws NumberFormatException and stops the
                                // filter.
                                double eventlatitude = Double.parseDouble(event.getStrLatitude());
                                double eventlongitude = Double.parseDouble(event.getStrLongitude());

                                Location currentLocation = new Location("current_loc");
                                currentLocation.setLatitude(currentlatitude);
                                currentLocation.setLongitude(currentlongitude);

                                Location eventLocation = new Location("event_loc");
                                eventLocation.setLatitude(eventlatitude);
                                eventLocation.setLongitude(eventlongitude);

                                // distanceTo returns meters, the same unit as the seek bar label,
                                // so with a 100 m label an event 80 m away is kept and one 120 m
                                // away is dropped.
                                if (currentLocation.distanceTo(eventLocation) <= Double.parseDouble(distancevalue)) {
                                    filteredEvents.add(event);
                                }
                            }
                            adapter.setEvents(filteredEvents);
                            adapter.notifyDataSetChanged();

                        }
                    }
                }).check();

    }

    /**
     * Runs on every change in the search box. The event name is lower-cased and trimmed, but the
     * query is only lower-cased, so leading or trailing spaces in the query affect the match.
     * Unlike the other filters, only setEvents is called here.
     */
    private void filterByName(String text) {
        ArrayList<EventModel> filteredEvents;
        filteredEvents = new ArrayList<>();
        for (EventModel item : eventList) {
            if (item.getStrEventName().toLowerCase().trim().contains(text.toLowerCase())) {
                filteredEvents.add(item);
            }
        }
        adapter.setEvents(filteredEvents);
    }

    /**
     * Writes "Free" or "Paid" into eventTypeSetter, and that field's TextWatcher then runs
     * filterByPriceType. It is reached only from the filter dialog's click listener, after
     * eventTypeSetter has been bound.
     */
    private void showEventTypePicker() {
        if (getActivity() == null) {
            return;
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle("Select Event Type");
        String[] types = {"Free", "Paid"};
        alertDialog.setItems(types, (dialog, which) -> {
            switch (which) {
                case 0:
                    eventTypeSetter.setText(types[0]);
                    break;
                case 1:
                    eventTypeSetter.setText(types[1]);
                    break;
                default:
                    break;
            }
        });
        alertDialog.create().show();
    }

    /**
     * Loads the ad posters. Each element of "data" gives one poster image and one HomeSliderModel,
     * built in the same order, so a click at a given position reads the model at the same index.
     * An empty "data" array hides the slider, and a response whose "error" is not "false" changes
     * nothing.
     */
    private void loadSliderAds() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.app.example/apis/index/slider_ads", response -> {
            Log.d("AllEventsFragment", "response of banner ads" + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("error").matches("false")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if (jsonArray.length() > 0) {
                        if (posterSlider != null) {
                            // Clears posters left from an earlier load so that reloading does not
                            // stack them.
                            posterSlider.removeAllPosters();
                        }
                        List<Poster> list = new ArrayList<>();
                        ArrayList<HomeSliderModel> homeSlidersList = new ArrayList<>();
                        for (int i = 0; jsonArray.length() > i; i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            list.add(new RemoteImage(object.getString("ad_image")));
                            homeSlidersList.add(new HomeSliderModel(object.getString("ad_description"),
                                    object.getJSONArray("other_images")));
                        }
                        posterSlider.setPosters(list);
                        posterCard.setVisibility(View.VISIBLE);
                        posterSlider.setOnPosterClickListener(position -> {
                            // The ad description is sent both as the page to open and as the
                            // toolbar title. The other images travel inside a Bundle as one JSON
                            // string.
                            String caseUrl = homeSlidersList.get(position).getAdDescription();
                            JSONArray imagesArray = homeSlidersList.get(position).getAdImages();
                            Bundle bundle = new Bundle();
                            bundle.putString("imagesArray", imagesArray.toString());
                            Intent intent = new Intent(getActivity(), ArticleWebViewActivity.class);
                            intent.putExtra("bannerBundle", bundle);
                            intent.putExtra("caseUrl", caseUrl);
                            intent.putExtra("toolbarName", caseUrl);
                            startActivity(intent);
                        });
                    } else {
                        posterSlider.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", preferences.getUid());
                return headers;
            }
        };
        // Sent through the shared AppController queue under this tag.
        AppController.getInstance().addToRequestQueue(stringRequest, "jsonObjectRequest");
    }

    /**
     * Sets up a two-column grid with the shared adapter and the infinite-scroll listener, in place
     * of any earlier one. It runs from initResources, so it runs again on every resume as well as
     * at view creation.
     */
    private void setupRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        eventsRecyclerView.setLayoutManager(gridLayoutManager);
        eventsRecyclerView.setHasFixedSize(true);
        eventsRecyclerView.setItemViewCacheSize(20);
        eventsRecyclerView.setDrawingCacheEnabled(true);
        eventsRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        eventsRecyclerView.setAdapter(adapter);

        eventsRecyclerView.clearOnScrollListeners();
        eventsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d("AllEventsFragment", "onScrollStateChanged: state hit ");
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    userScrolling = true;
                }

            }

            @SuppressLint("LongLogTag")
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // When the visible child count plus the first visible position equals the item
                // count, the last item is on screen: with 10 items, 4 children and the first
                // visible at 6, 4 + 6 = 10 starts a load.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int currentItems = layoutManager.getChildCount();
                int totalItems = layoutManager.getItemCount();
                int scrolledOutItems = layoutManager.findFirstVisibleItemPosition();
                Log.d("AllEventsFragment", "onScrolled: scrolledOutItems: " + scrolledOutItems);
                Log.d("AllEventsFragment", "onScrolled: totalItems: " + totalItems);
                Log.d("AllEventsFragment", "onScrolled: currentItems: " + currentItems);
                if (totalPages != null && !"".equals(totalPages)) {
                    // More pages are requested only while currentPage is below the total the
                    // server last reported; once it reaches that, the loading card is hidden.
                    if (currentPage < Integer.parseInt(totalPages)) {
                        // Load the next page once the user has scrolled to the end of the list
                        if (userScrolling && !loadingPage && (totalItems == currentItems + scrolledOutItems)) {
                            loadingPage = true;
                            currentPage++;
                            // AsyncTask.execute runs the request on a background executor, so
                            // fetchEventPage must switch to the UI thread for any view change.
                            AsyncTask.execute(() -> fetchEventPage(String.valueOf(currentPage)));
                        }
                    } else {
                        loadMoreCard.setVisibility(View.GONE);
                    }
                }

            }
        });

    }

    /**
     * Hides the badge when the count is 0 and otherwise shows the count as text. It runs from
     * onCreateOptionsMenu, so a later change to notificationCount is not shown until the menu is
     * built again.
     */
    private void updateNotificationBadge() {
        if (notifBadge != null) {
            if (notificationCount == 0) {
                if (notifBadge.getVisibility() != View.GONE) {
                    notifBadge.setVisibility(View.GONE);
                }
            } else {
                notifBadge.setText(String.valueOf(notificationCount));
                notifBadge.setBackgroundResource(R.drawable.badge_back);
                if (notifBadge.getVisibility() != View.VISIBLE) {
                    notifBadge.setVisibility(View.VISIBLE);
                    notifBadge.setBackgroundResource(R.drawable.badge_back);
                }
            }
            notifBadge.setBackgroundResource(R.drawable.badge_back);
        }
    }


    /**
     * Reloads the feed from page 1: clears eventList, shows the progress indicator and, when there
     * is a connection, rebuilds the RecyclerView setup and runs FetchEventsTask. Without a
     * connection it hides the indicator and shows a "Network Error" toast. Both onCreateView and
     * onResume call it, so every resume refetches the feed.
     */
    public void initResources() {
        if (getActivity() == null) {
            return;
        }
        eventList.clear();
        noInternetImage.setVisibility(View.VISIBLE);
        if (helper.hasInternet(getActivity())) {
            setupRecyclerView();
            currentPage = 1;
            new FetchEventsTask().execute(String.valueOf(currentPage));
        } else {
            noInternetImage.setVisibility(View.GONE);
            Toast.makeText(getActivity(), "Network Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the code collegeSetter uses to start ChooseInstitutionActivity. Setting the text
        // starts filterByCollege through that field's TextWatcher, and requireNonNull throws if
        // the result has no data Intent.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            String institutionName = Objects.requireNonNull(data).getStringExtra("institutionName");
            collegeSetter.setText(institutionName);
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
     * Asks for options-menu callbacks and creates eventList and the adapter before any view
     * exists, so onCreateView and the network callbacks can use both.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        eventList = new ArrayList<>();
        adapter = new EventsAdapter(eventList, getActivity(), "1");
        adapter.setHasStableIds(true);
    }

    /**
     * Builds the toolbar menu. The notification item uses its own action view, which does not send
     * clicks to onOptionsItemSelected by itself, so the click is forwarded by hand. Each change in
     * the search text filters the feed by event name, and returning false from submit leaves the
     * SearchView's default handling in place.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_all_events, menu);
        MenuItem alertMenuItem = menu.findItem(R.id.action_notifications);
        View rootView = MenuItemCompat.getActionView(alertMenuItem);
        notifBadge = rootView.findViewById(R.id.notif_badge);
        alertMenuItem.setVisible(true);
        updateNotificationBadge();
        rootView.setOnClickListener(view -> onOptionsItemSelected(alertMenuItem));
        SearchView searchView =
                (SearchView) menu.findItem(R.id.action_events_search).getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setQueryHint("Search Events");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filterByName(newText);
                return false;
            }
        });
        menu.findItem(R.id.action_change_view);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * bindViews has to run first because the refresh listener, initResources and the add button
     * all use the views it finds. A pull-to-refresh sets currentPage back to 1 and requests that
     * page through FetchEventsTask, and parseEventsResponse replaces eventList with it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_events, container, false);
        bindViews(view);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            new FetchEventsTask().execute(String.valueOf(currentPage));
        });
        initResources();
        addEventButton.setOnClickListener(view1 -> startActivityForResult(new Intent(getContext(), CreateEventActivity.class), createEventRequestCode));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles the toolbar items. The change-view item swaps between the two-column grid and a
     * single-column list and changes the icon to match. The filter item starts a
     * location-permission check whose result only shows the coordinates in a toast, and opens the
     * filter dialog right away without waiting for that check. The notification item opens
     * NotificationsActivity and sets the count back to 0.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_events_search:
                break;
            case R.id.action_change_view:
                if (viewMode.equals("list")) {
                    item.setIcon(R.drawable.ic_grid);
                    eventsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    viewMode = "grid";
                } else {
                    item.setIcon(R.drawable.ic_list);
                    eventsRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                    viewMode = "list";
                }
                break;
            case R.id.action_filter:
                Dexter
                        .withActivity(getActivity())
                        .withPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                                android.Manifest.permission.ACCESS_NETWORK_STATE,
                                android.Manifest.permission.ACCESS_WIFI_STATE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                                                           PermissionToken token) {
                                token.continuePermissionRequest();
                            }

                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    locationTrack = new LocationTrack(getContext());

                                    if (locationTrack.canGetLocation()) {


                                        double longitude = locationTrack.getLongitude();
                                        double latitude = locationTrack.getLatitude();

                                        Toast.makeText(getContext(), "Longitude:" + longitude + "\nLatitude:" + latitude, Toast.LENGTH_SHORT).show();
                                    } else {
                                        locationTrack.showSettingsAlert();
                                    }
                                }
                            }
                        }).check();
                showEventFiltersDialog(getActivity());
                break;
            case R.id.action_notifications:
                Log.d("AllEventsFragment", "filter button clicked");
                startActivity(new Intent(getActivity(), NotificationsActivity.class));
                notificationCount = 0;
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Reloads the feed and gives the adapter eventList again, which drops any filtered or sorted
     * list left from the filter dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        initResources();
        adapter.setEvents(eventList);
        adapter.notifyDataSetChanged();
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
     * Builds a new filter dialog on each call and rebinds collegeSetter and eventTypeSetter to its
     * views. Each control filters at once through a TextWatcher or listener. Every filter starts
     * again from eventList, so filters do not combine: picking a date and then a type shows the
     * type filter over all events. The dialog cannot be cancelled, so only close, done and reset
     * dismiss it.
     */
    public void showEventFiltersDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_event_filters);
        ImageView closeButton = dialog.findViewById(R.id.img_event_filter_dialog_close);
        Rect displayRectangle = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // The width is set to 80% of the activity's visible display frame width; the height stays
        // as the layout set it.
        dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.8f), dialog.getWindow().getAttributes().height);
        closeButton.setOnClickListener(v -> dialog.dismiss());
        collegeSetter = dialog.findViewById(R.id.tv_event_filter_dialog_college_setter);
        collegeSetter.setOnClickListener(view1 -> startActivityForResult(new Intent(getActivity(), ChooseInstitutionActivity.class), 101));
        collegeSetter.addTextChangedListener(new TextWatcher() {
            @SuppressLint("LongLogTag")
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {

            }

            @SuppressLint("LongLogTag")
            @Override
            public void afterTextChanged(Editable editable) {
                Log.d("AllEventsFragment", "afterTextChanged: collegename: " + editable);
                filterByCollege(String.valueOf(editable));
            }
        });
        TextView dateSetter = dialog.findViewById(R.id.tv_event_filter_dialog_date_setter);
        // A new CreateEventActivity object is used only for its date picker, which writes the
        // picked date into dateSetter; its TextWatcher then runs filterByDate.
        dateSetter.setOnClickListener(view12 -> new CreateEventActivity().showDatePicker(dateSetter, activity, ""));
        dateSetter.addTextChangedListener(new TextWatcher() {
            @SuppressLint("LongLogTag")
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {

            }

            @SuppressLint("LongLogTag")
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {

            }

            @SuppressLint("LongLogTag")
            @Override
            public void afterTextChanged(Editable editable) {
                filterByDate(editable.toString());
            }
        });
        eventTypeSetter = dialog.findViewById(R.id.tv_event_filter_dialog_event_type_setter);
        eventTypeSetter.setOnClickListener(view13 -> showEventTypePicker());
        eventTypeSetter.addTextChangedListener(new TextWatcher() {
            @SuppressLint("LongLogTag")
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {

            }

            @SuppressLint("LongLogTag")
            @Override
            public void afterTextChanged(Editable editable) {
                filterByPriceType(String.valueOf(editable));
                Log.d("AllEventsFragment", "eventPriceee: " + editable);
            }
        });
        // The seek bar is checked for null here, but the reset button below uses it without that
        // check.
        SeekBar seekBar = dialog.findViewById(R.id.seekbar_event_filter_dialog_proximity);
        TextView textView = dialog.findViewById(R.id.tv_event_filter_dialog_seekbar_value);
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Each progress step is 25 meters
                    final int meters = 25;
                    // Show text view value on seekbar change
                    textView.setText(seekBar.getProgress() * meters + " m");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Show text view value on seekbar touch
                    final int meters = 25;
                    textView.setText(seekBar.getProgress() * meters + " m");
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Update text view value after seekbar touch ends
                    final int meters = 25;
                    textView.setText(seekBar.getProgress() * meters + " m");
                }
            });
        }

        // This is the same view as textView above, so every change the seek bar makes to the label
        // also runs filterByDistance, which asks for the location permissions again each time.
        TextView distanceSetter = dialog.findViewById(R.id.tv_event_filter_dialog_seekbar_value);
        distanceSetter.addTextChangedListener(new TextWatcher() {
            @SuppressLint("LongLogTag")
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {

            }

            @SuppressLint("LongLogTag")
            @Override
            public void afterTextChanged(Editable editable) {
                filterByDistance(editable.toString());
            }

        });
        RadioGroup radioGroup = dialog.findViewById(R.id.radiogroup_event_filter_dialog_cost);
        // Low-to-high and high-to-low call sortByPrice. clearCheck on reset passes an id that
        // matches neither branch, so it sorts nothing.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {

            if (checkedId == R.id.radio_low_to_high) {
                sortByPrice("Low to High");
            }
            if (checkedId == R.id.radio_high_to_low) {
                sortByPrice("High to Low");
            }
        });
        TextView resetButton = dialog.findViewById(R.id.tv_event_filter_dialog_reset);
        // Moving the seek bar and clearing the date start their own filters through the watchers.
        // The final setEvents then gives the adapter the full eventList back.
        resetButton.setOnClickListener(view14 -> {
            // Progress 4 gives a label of "100 m" at 25 m per step.
            seekBar.setProgress(4);
            dateSetter.setText("");
            radioGroup.clearCheck();
            dialog.dismiss();
            adapter.setEvents(eventList);
            adapter.notifyDataSetChanged();
        });
        Button doneButton = dialog.findViewById(R.id.btn_done_event_filter);
        doneButton.setOnClickListener(view15 -> dialog.dismiss());
        dialog.show();


    }

    /**
     * Looks up the fragment's views and gets preferences before loadSliderAds, whose headers read
     * it.
     */
    private void bindViews(View view) {
        preferences = MySharedPreference.getInstance(getActivity());
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        eventsRecyclerView = view.findViewById(R.id.recycler_view_events);
        noEventText = view.findViewById(R.id.no_event_text);
        noInternetImage = view.findViewById(R.id.no_internet_image_fragment_event);
        swipeRefreshLayout = view.findViewById(R.id.events_feed_swipe_layout);
        loadMoreCard = view.findViewById(R.id.card_load_more);
        addEventButton = view.findViewById(R.id.add_event_floating_button);
        posterSlider = view.findViewById(R.id.slider_feeds);
        posterCard = view.findViewById(R.id.poster_card);
        loadSliderAds();
    }

    /**
     * Handles a page from fetchEventPage and adds its events to eventList, skipping feed ids
     * already present. Media URLs are taken from each "url" in "event_media" when that key exists,
     * and otherwise stay empty. A missing key or a wrong type throws JSONException, which stops
     * the rest of the page but keeps the events already added.
     */
    private void appendEvents(JSONObject jsonObject) {
        try {
            JSONObject responseObject = new JSONObject(String.valueOf(jsonObject));
            if (responseObject.getString("error").equals("false")) {
                JSONArray eventArray = responseObject.getJSONArray("event_feed");
                // Updates totalPages on every page, so the scroll listener always uses the
                // server's latest count.
                totalPages = responseObject.getString("total_pages");
                if (eventArray.length() != 0) {
                    for (int i = 0; eventArray.length() > i; i++) {
                        ArrayList<String> mediaList = new ArrayList<>();
                        JSONObject Event = eventArray.getJSONObject(i);
                        if (Event.has("event_media")) {
                            JSONArray mediaArray = Event.getJSONArray("event_media");
                            if (mediaArray.length() != 0) {
                                for (int d = 0; mediaArray.length() > d; d++) {
                                    JSONObject mediaobj = mediaArray.getJSONObject(d);
                                    mediaList.add(mediaobj.getString("url"));
                                }
                            }
                        }
                        EventModel eventModel = new EventModel(mediaList,
                                Event.getString("event_name"),
                                Event.getString("event_type"),
                                Event.getString("event_price"),
                                Event.getString("event_location"),
                                Event.getString("event_venue"),
                                Event.getString("event_description"),
                                Event.getString("event_category"),
                                Event.getString("event_start_date"),
                                Event.getString("event_start_time"),
                                Event.getString("event_end_date"),
                                Event.getString("event_end_time"),
                                Event.getInt("event_registered_people_count"),
                                Event.getInt("event_interested_people_count"),
                                Event.getString("user_name"),
                                Event.getString("event_created_date"),
                                Event.getString("user_image"),
                                Event.getString("feed_id"),
                                Event.getString("api_key"),
                                Event.getString("event_latitude"),
                                Event.getString("event_longitude"),
                                Event.getInt("is_interested"),
                                Event.getInt("is_registered"),
                                Event.getString("account_type"),
                                Event.getString("event_college_name"),
                                Event.getString("phone_number"));
                        if (!isDuplicateEvent(eventModel)) {
                            eventList.add(eventModel);
                        }
                        String feedId = Event.getString("feed_id");
                        String key = Event.getString("api_key");
                        String latitude = Event.getString("event_latitude");
                        String longitude = Event.getString("event_longitude");

                    }
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Volley delivers the response on the main thread, so this Handler is on the main looper;
        // it hides the loading card one second after parsing ends, whether or not parsing
        // succeeded.
        loadingPage = false;
        new Handler().postDelayed(() -> {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> loadMoreCard.setVisibility(View.GONE));
            }
        }, 1000);
    }

    /**
     * Posts a first-load request for "all_events" or "my_events"; any other type sends an empty
     * body. The response goes to parseEventsResponse, which replaces eventList. It is called from
     * FetchEventsTask's background thread and stops if the fragment is no longer attached.
     */
    @SuppressLint("LongLogTag")
    private void requestEventsByType(String eventType, String page) {
        if (getActivity() == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            if (eventType.equals("all_events")) {
                jsonObject.put("action", "fetch_all_events");
                jsonObject.put("event_id", "");
                jsonObject.put("current_page", page);

            } else if (eventType.equals("my_events")) {
                jsonObject.put("action", "fetch_my_events");
                jsonObject.put("event_id", "");
                jsonObject.put("current_page", page);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("AllEventsFragment", "json object value is---" + jsonObject);
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.app.example/apis/index/read_events", jsonObject,
                this::parseEventsResponse, error -> {
            swipeRefreshLayout.setRefreshing(false);
            noInternetImage.setVisibility(View.GONE);
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "Network Error", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", preferences.getUid());
                return headers;
            }
        };
        // Zero retries, as in fetchEventPage.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Replaces the whole feed with one page from the server. Unlike appendEvents, it clears
     * eventList first and adds every event without the duplicate check. When "error" is not
     * "false", or the feed array is empty, the list is emptied, the no-events text is shown and
     * the refresh spinner and indicator stop.
     */
    @SuppressLint("LongLogTag")
    private void parseEventsResponse(JSONObject jsonObject) {
        Log.d("AllEventsFragment", "inside all event parsing method");
        try {
            JSONObject responseObject = new JSONObject(String.valueOf(jsonObject));
            if (responseObject.getString("error").equals("false") && responseObject.getJSONArray("event_feed").length() != 0) {
                if (!eventList.isEmpty()) {
                    eventList.clear();
                }
                JSONArray eventArray = responseObject.getJSONArray("event_feed");
                totalPages = responseObject.getString("total_pages");
                if (eventArray.length() != 0) {
                    for (int i = 0; eventArray.length() > i; i++) {
                        ArrayList<String> mediaList = new ArrayList<>();
                        JSONObject event = eventArray.getJSONObject(i);
                        if (event.has("event_media")) {
                            JSONArray mediaArray = event.getJSONArray("event_media");
                            if (mediaArray.length() != 0) {
                                for (int d = 0; mediaArray.length() > d; d++) {
                                    JSONObject mediaobj = mediaArray.getJSONObject(d);
                                    mediaList.add(mediaobj.getString("url"));
                                }
                            }
                        }
                        EventModel eventModel = new EventModel(mediaList,
                                event.getString("event_name"),
                                event.getString("event_type"),
                                event.getString("event_price"),
                                event.getString("event_location"),
                                event.getString("event_venue"),
                                event.getString("event_description"),
                                event.getString("event_category"),
                                event.getString("event_start_date"),
                                event.getString("event_start_time"),
                                event.getString("event_end_date"),
                                event.getString("event_end_time"),
                                event.getInt("event_registered_people_count"),
                                event.getInt("event_interested_people_count"),
                                event.getString("user_name"),
                                event.getString("event_created_date"),
                                event.getString("user_image"),
                                event.getString("feed_id"),
                                event.getString("api_key"),
                                event.getString("event_latitude"),
                                event.getString("event_longitude"),
                                event.getInt("is_interested"),
                                event.getInt("is_registered"),
                                event.getString("account_type"),
                                event.getString("event_college_name"),
                                event.getString("phone_number"));
                        eventList.add(eventModel);
                        String feedId = event.getString("feed_id");
                        String key = event.getString("api_key");
                        String latitude = event.getString("event_latitude");
                        String longitude = event.getString("event_longitude");

                    }
                    // These UI changes happen only when at least one event came back.
                    noEventText.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    noInternetImage.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }
            } else {
                swipeRefreshLayout.setRefreshing(false);
                noEventText.setVisibility(View.VISIBLE);
                noInternetImage.setVisibility(View.GONE);
                eventList.clear();
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a blocking "Please Wait..." dialog while the first request is sent. doInBackground
     * only adds the request to Volley's queue and returns, so onPostExecute dismisses the dialog
     * as soon as the request is queued, before any response arrives.
     */
    @SuppressLint("StaticFieldLeak")
    class FetchEventsTask extends AsyncTask<String, Integer, String> {
        ProgressDialog progressDialog;


        @Override
        protected String doInBackground(String... strings) {
            requestEventsByType("all_events", strings[0]);
            return "";
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please Wait...");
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
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            super.onPostExecute(s);
        }
    }

    /**
     * Compares feed ids without regard to case, scanning the whole list for each new event, so
     * adding a page costs about list size times page size comparisons. An empty list always
     * returns false.
     */
    private boolean isDuplicateEvent(EventModel event) {
        if (eventList.size() > 0) {
            for (EventModel model : eventList) {
                if (model.getStrEventFeedId().equalsIgnoreCase(event.getStrEventFeedId())) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }

    }
}
