/*
 * Shows a list of recommended users who are not yet friends and lets the user narrow it by typing
 * a name or by choosing filters in a dialog. The unfiltered list comes from a form POST whose
 * response parseRecommendations turns into rows. Filtered lists come from a JSON POST in
 * fetchFilteredRecommendations, which also reports total_pages so the scroll listener can fetch
 * later pages. Both paths fill the same recommendList, and every change is handed to the adapter
 * through applyFilter with the search box's text. Filter choices are saved to the
 * SYNC_FILTER preferences on Done and read back there when paging.
 */
package com.quaroza.android.sync;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.AsyncTask;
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
import androidx.cardview.widget.CardView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.quaroza.android.R;
import com.quaroza.android.auth.ChooseInstitutionActivity;
import com.quaroza.android.helpers.AppController;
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

public class RecommendFragment extends Fragment {

    /**
     * Backing list handed to RecommendAdapter by reference, so it is cleared and refilled in place
     * rather than replaced.
     */
    private final List<SyncRequestModel> recommendList = new ArrayList<>();
    private RecommendAdapter recommendAdapter;
    @BindView(R.id.my_sync_list_recycler)
    RecyclerView mySyncListRecycler;
    @BindView(R.id.empty_list)
    TextView emptyListView;
    @BindView(R.id.sync_swipe_to_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recommend_progressbar)
    ProgressBar recommendProgressBar;
    @BindView(R.id.search)
    EditText searchView;

    @BindView(R.id.card_load_more)
    CardView cardLoadMore;

    /**
     * Starts at 0 and is only reset here, so the badge stays hidden unless something else raises
     * it.
     */
    private int notificationCount;

    private MySharedPreference preferences;
    /**
     * Read once in onCreate and sent both as the Authorization header and as the apiKey form value
     * on every request.
     */
    private String userUid;
    /**
     * Null until the options menu is created; updateNotificationBadge returns early until then.
     */
    private TextView badgeView;

    /**
     * Point at views inside the filter dialog that is open now, so onActivityResult can write the
     * chosen college and place into them; each new dialog replaces them.
     */
    private TextView collegeView;
    private TextView locationView;

    /**
     * SYNC_FILTER preferences hold the last applied filter so that scroll paging can repeat it
     * with a higher page number.
     */
    private SharedPreferences filterPrefs;
    private SharedPreferences.Editor filterEditor;

    /**
     * Set only by the institution chooser result; stays null until a college has been picked and
     * is then sent as institute_id.
     */
    private String institutionId;
    /**
     * Set true on a drag and back to false when a page is requested, so each drag can load at
     * most one page.
     */
    private boolean isScrolling = false;
    /**
     * Page the last paged request asked for; it is raised before the request is sent.
     */
    private int currentPage = 1;
    /**
     * Kept as a string from the server's total_pages; the initial "0" makes page 1 > 0, so paging
     * is off and the load-more card hides until a filtered response arrives.
     */
    private String totalPages = "0";

    /**
     * Matches case-insensitively against getUserApi, not the displayed name, and always rebuilds
     * from the full recommendList, so deleting characters brings rows back; for example "ab" keeps
     * a row whose value is "XAbc". An empty query matches every row, because every string contains
     * "".
     */
    private void applyFilter(String text) {
        List<SyncRequestModel> filteredList = new ArrayList<>();

        for (SyncRequestModel recommend : recommendList) {
            String userName = recommend.getUserApi().toLowerCase();
            if (userName.contains(text.toLowerCase()))
                filteredList.add(recommend);
        }
        // The adapter is given a new list; recommendList itself is never narrowed by typing.
        recommendAdapter.filterList(filteredList);
    }


    @SuppressLint("SetTextI18n")
    private void parseRecommendations(String response) {

        // Each full fetch replaces the list rather than appending to it.
        if (!recommendList.isEmpty()) {
            recommendList.clear();
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            // True when the server's error field is the string "false", so this flag means
            // success.
            boolean success = jsonObject.getString("error").equals("false");

            // A JSONException from any missing key stops the loop and skips the view updates
            // below, leaving the rows added so far and the progress bar visible.
            if (success) {
                JSONArray jsonArray = jsonObject.getJSONArray("recommended");

                if (jsonArray.length() != 0) {
                    Log.d("RecommendFragment", "json array length greater than zero -- if statement");
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject currentRequest = jsonArray.getJSONObject(i);
                        String userName = currentRequest.getString("userName");
                        String imgUrl = currentRequest.getString("userPic");
                        String userApi = currentRequest.getString("userApi");
                        String degree = currentRequest.getString("position");
                        String friendType = currentRequest.getString("type");
                        String userDesignation = currentRequest.getString("userDesignation");
                        String location = currentRequest.getString("location");
                        String studentYear = currentRequest.getString("student_year");
                        String studentType = currentRequest.getString("student_type");
                        String college = currentRequest.getString("inst_id");

                        // Read from the top-level object, not the row, so each pass stores the
                        // same value again.
                        String verificationStatus = jsonObject.getString("verification_status");

                        Log.d("RecommendFragment", "verification status value is--" + verificationStatus);
                        preferences.setKeyVerificationStatus(verificationStatus);

                        // matches takes a regular expression that must cover the whole string, so
                        // this keeps only rows whose type is exactly "Not Friend"; all other types
                        // are dropped.
                        if (friendType.matches("Not Friend")) {
                            SyncRequestModel requestModel = new SyncRequestModel(
                                    imgUrl,
                                    userName,
                                    degree,
                                    "",
                                    userApi,
                                    userDesignation,
                                    location,
                                    studentYear,
                                    studentType,
                                    college);

                            recommendList.add(requestModel);
                        }
                    }
                    recommendProgressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    emptyListView.setVisibility(View.GONE);
                    applyFilter(String.valueOf(searchView.getText()));


                } else {
                    recommendProgressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    emptyListView.setText("No Recommendations yet");
                    emptyListView.setVisibility(View.VISIBLE);
                    applyFilter(String.valueOf(searchView.getText()));

                }
            } else {
                // The list was already cleared above, so the adapter is handed the empty list and
                // both spinners stop.
                recommendProgressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                applyFilter(String.valueOf(searchView.getText()));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts the Places autocomplete overlay; request code 3 is what onActivityResult uses to
     * recognise the place that comes back.
     */
    private void openPlacePicker() {
        if (getActivity() != null) {
            // Initialize the SDK
            Places.initialize(getActivity(), getString(R.string.google_maps_key));

            // Set the fields to specify which types of place data to return.
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS);

            // Start the autocomplete intent.
            Intent intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.OVERLAY, fields)
                    .build(getActivity());
            startActivityForResult(intent, 3);
        }
    }

    /**
     * Loads the unfiltered recommendations with a form POST; the swipe-to-refresh gesture also
     * calls this, so a refresh discards any filter that was applied.
     */
    private void fetchRecommendations() {
        currentPage = 1;
        totalPages = "0";
        recommendProgressBar.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.POST,
                "https://www.backend.example/apis/index/recommended",
                response -> {
                    // A null body is ignored and the progress bar stays visible.
                    if (response != null) {
                        Log.d("RecommendFragment", "response value for fetching recommend list is--->>>" + response);
                        parseRecommendations(response);
                    }
                },
                error -> {
                    Log.d("RecommendFragment", "some error occured..please try again later.." + error);
                    // The progress bar is hidden and a running swipe-refresh spinner is stopped.
                    recommendProgressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);

                }) {

            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", userUid);
                return headers;
            }

            /**
             * sending the params with the request to backend
             */
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("apiKey", userUid);
                Log.d("RecommendFragment", "params value for fetch friend chat list-->" + params.keySet());
                return params;
            }
        };

        //Add the request to the RequestQueue
        AppController.getInstance().addToRequestQueue(request, "jsonObjectRequest");
    }

    /**
     * Filters on every edit after the text changes; the two empty callbacks are required by
     * TextWatcher.
     */
    private void setupSearchListener() {
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                applyFilter(editable.toString());

            }
        });
    }

    /**
     * Must run before any fetch, because both response handlers call methods on recommendAdapter.
     */
    private void setupRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        mySyncListRecycler.setLayoutManager(layoutManager);
        mySyncListRecycler.setItemAnimator(new DefaultItemAnimator());
        recommendAdapter = new RecommendAdapter(getContext(), recommendList);
        mySyncListRecycler.setAdapter(recommendAdapter);

        mySyncListRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a user drag arms paging, so scrolling caused by code alone does not load
                // pages.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The list is at the bottom when the first visible position plus the visible count
                // equals the item count; for example first visible 6, 4 on screen and 10 items
                // gives 6 + 4 = 10.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItems = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                // "".equals(null) is false, so the null check after it is still reached; a
                // non-numeric total_pages makes parseInt throw NumberFormatException.
                if (!"".equals(totalPages) && totalPages != null) {
                    if (currentPage < Integer.parseInt(totalPages)) {
                        if (isScrolling) {
                            if (totalItemCount == visibleItemCount + pastVisibleItems) {
                                // Raised before the request, so with currentPage 2 and total_pages
                                // 3 the request asks for page 3, and the next bottom hit finds 3
                                // not below 3 and asks for nothing more.
                                isScrolling = false;
                                currentPage++;
                                // Runs on a background thread with the saved filter and the
                                // current institutionId, so paging repeats the filter last applied
                                // with Done.
                                AsyncTask.execute(() -> fetchFilteredRecommendations(
                                        filterPrefs.getString("member_type", ""),
                                        institutionId,
                                        filterPrefs.getString("student_type", ""),
                                        filterPrefs.getString("student_year", ""),
                                        filterPrefs.getString("clinic_location", ""),
                                        String.valueOf(currentPage)));

                            }
                        }
                    } else {
                        // Once currentPage reaches total_pages no more pages are requested and the
                        // load-more card is hidden.
                        cardLoadMore.setVisibility(View.GONE);
                    }
                }


            }
        });

    }

    /**
     * Needs an attached activity; it is called from onCreateView, where getActivity() is set. The
     * apply with no pending edits writes nothing.
     */
    private void initFilterPrefs() {
        filterPrefs = getActivity().getSharedPreferences("SYNC_FILTER", Context.MODE_PRIVATE);
        filterEditor = filterPrefs.edit();
        filterEditor.apply();
    }


    /**
     * Count 0 hides the badge; any other count shows it with its number and the badge background.
     */
    private void updateNotificationBadge() {
        if (badgeView == null) {
            return;
        }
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


    @SuppressLint("SetTextI18n")
    private void studentYears(TextView yearView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
        builder.setTitle("Choose Year");
        String[] items = new String[]{"First Year", "Second Year", "Third Year", "Fourth Year", "Internship"};
        builder.setItems(items, (dialog, i) -> {
            switch (i) {
                case 0: {
                    yearView.setText("1");
                    break;
                }
                case 1: {
                    yearView.setText("2");
                    break;
                }
                case 2: {
                    yearView.setText("3");
                    break;
                }
                case 3: {
                    yearView.setText("4");
                    break;
                }
                case 4: {
                    yearView.setText("5");
                    break;
                }
            }
        });
        Dialog mDialog = builder.create();
        mDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser or picker leaves the dialog fields as they were.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        // Request code 2 is the institution chooser started from collegeView.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String collegeName = Objects.requireNonNull(data).getStringExtra("institutionName");
                institutionId = Objects.requireNonNull(data).getStringExtra("institutionId");
                Log.d("RecommendFragment", "onActivityResult: id: " + institutionId);

                // The dialog shows the institution's name, and its id is what later requests send
                // as institute_id.
                collegeView.setText(collegeName);
            }
        }

        // Request code 3 is the place picker from openPlacePicker.
        if (requestCode == 3) {
            if (data != null) {
                if (resultCode == Activity.RESULT_OK) {
                    Place place = Autocomplete.getPlaceFromIntent(Objects.requireNonNull(data));

                    LatLng latLng = place.getLatLng();
                    if (latLng != null) {
                        String latitude = String.valueOf(latLng.latitude);
                        String longitude = String.valueOf(latLng.longitude);
                    }

                    // The address text becomes the clinic_location value read by Done.
                    locationView.setText(place.getAddress());
                } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                    Status status = Autocomplete.getStatusFromIntent(data);
                    Log.i("RecommendFragment", String.valueOf(status.getStatusMessage()));
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Preferences and the user id are read before any view exists, so every request can build
        // its auth header.
        preferences = MySharedPreference.getInstance(getContext());
        userUid = preferences.getUid();
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_recommended, menu);

        final MenuItem menuItem = menu.findItem(R.id.action_notifications);

        // A menu item with a custom action view does not reach onOptionsItemSelected by itself, so
        // the click listener below forwards it there.
        View actionView = MenuItemCompat.getActionView(menuItem);
        badgeView = actionView.findViewById(R.id.notif_badge);

        updateNotificationBadge();

        actionView.setOnClickListener(v -> onOptionsItemSelected(menuItem));

        super.onCreateOptionsMenu(menu, inflater);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The order below matters: fields must be bound before use, the filter preferences must
        // exist before the scroll listener can read them, and the adapter must exist before
        // fetchRecommendations' response reaches it.
        View rootView = inflater.inflate(R.layout.fragment_my_sync, container, false);

        ButterKnife.bind(this, rootView);

        initFilterPrefs();

        setupRecyclerView();
        fetchRecommendations();
        setupSearchListener();

        swipeRefreshLayout.setOnRefreshListener(this::fetchRecommendations);

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_notifications:
                startActivity(new Intent(getActivity(), NotificationsActivity.class));
                // Resets the count, but the badge view is only refreshed when
                // updateNotificationBadge runs again, which happens on menu creation.
                notificationCount = 0;
                return true;
            case R.id.action_filter:
                showFilterDialog(getActivity());


                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressLint("SetTextI18n")
    public void studentType(TextView typeView, TextView yearHeader, TextView yearView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
        builder.setTitle("Choose Student Type");

        String[] items = new String[]{"UG", "PG"};

        builder.setItems(items, (dialog, i) -> {
            switch (i) {
                case 0: {
                    typeView.setText("UG");
                    yearHeader.setVisibility(View.VISIBLE);
                    yearView.setVisibility(View.VISIBLE);
                    break;
                }
                case 1: {
                    typeView.setText("PG");
                    yearHeader.setVisibility(View.GONE);
                    yearView.setVisibility(View.GONE);
                    break;
                }
            }
        });
        Dialog dialog = builder.create();

        dialog.show();
    }


    /**
     * Builds the filter dialog each time it is opened; it cannot be cancelled by tapping outside
     * or back, so only Reset or Done close it.
     */
    private void showFilterDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_sync_filters);
        Rect displayRect = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRect);

        // Width is 80 percent of the visible frame; a 1080-pixel frame gives 864 pixels. The
        // height stays as the window attributes give it.
        Objects.requireNonNull(dialog.getWindow()).setLayout(
                (int) (displayRect.width() * 0.8f),
                dialog.getWindow().getAttributes().height);

        TextView tvMemberType = dialog.findViewById(R.id.tv_member_type);

        TextView collegeHeader = dialog.findViewById(R.id.tv_college_text);
        // Stored in a field, not a local, because onActivityResult fills it when the institution
        // chooser returns.
        collegeView = dialog.findViewById(R.id.tv_college);

        TextView studentTypeHeader = dialog.findViewById(R.id.tv_student_type_text);
        TextView studentTypeView = dialog.findViewById(R.id.tv_student_type);

        TextView yearHeader = dialog.findViewById(R.id.tv_year_text);
        TextView yearView = dialog.findViewById(R.id.tv_year);

        TextView locationHeader = dialog.findViewById(R.id.tv_location_text);
        // Stored in a field for the same reason, receiving the address from the place picker.
        locationView = dialog.findViewById(R.id.tv_location);


        Button btnReset = dialog.findViewById(R.id.btn_reset);
        Button btnDone = dialog.findViewById(R.id.btn_done);

        tvMemberType
                .setOnClickListener(new MemberTypeClickListener(RecommendFragment.this,
                        tvMemberType,
                        studentTypeHeader,
                        studentTypeView,
                        locationHeader,
                        collegeHeader,
                        yearHeader,
                        yearView));

        studentTypeView.setOnClickListener(view -> studentType(studentTypeView, yearHeader, yearView));

        yearView.setOnClickListener(view -> studentYears(yearView));


        collegeView.setOnClickListener(view -> startActivityForResult(new Intent(getActivity(), ChooseInstitutionActivity.class), 2));

        locationView.setOnClickListener(view -> openPlacePicker());

        btnReset.setOnClickListener(new ResetClickListener(RecommendFragment.this, tvMemberType, dialog,
                studentTypeView, yearView, studentTypeHeader, yearHeader, collegeHeader, locationHeader));

        btnDone.setOnClickListener(view -> {
            String memberType = String.valueOf(tvMemberType.getText());
            // Converts the label into the server's form: "Student" becomes "student" and "Dental
            // Practitioner" becomes "dental_practitioner"; only that one value has its space
            // replaced.
            memberType = memberType.toLowerCase();

            if ("dental practitioner".equals(memberType)) {
                memberType = memberType.replace(" ", "_");
            }

            String studentType = String.valueOf(studentTypeView.getText());
            String year = String.valueOf(yearView.getText());
            String studentLocation = String.valueOf(locationView.getText());
            final String selectedMemberType = memberType;

            // If no field has text the dialog just closes and the current list stays; a chosen
            // college alone does not count here.
            if ("".equals(memberType) && "".equals(studentType) && "".equals(year) && "".equals(studentLocation)) {
                dialog.dismiss();
            } else {
                // Saved so the scroll listener can reuse these values for later pages.
                filterEditor.putString("member_type", memberType);
                filterEditor.putString("student_type", studentType);
                filterEditor.putString("student_year", year);
                filterEditor.putString("clinic_location", studentLocation);
                filterEditor.apply();
                // Always starts again at page "1", which makes the response handler clear the list
                // before adding rows, and paging then goes on from there.
                currentPage = 1;
                AsyncTask.execute(() -> fetchFilteredRecommendations(selectedMemberType, institutionId, studentType, year, studentLocation, "1"));

                dialog.dismiss();

            }


        });

        dialog.show();
    }

    /**
     * Forwards to the member type chooser, adding the collegeView and locationView of the dialog
     * that is open now.
     */
    public void refreshFilterViews(TextView memberTypeView,
                                   TextView collegeHeader,
                                   TextView studentTypeHeader,
                                   TextView studentTypeView,
                                   TextView yearHeader,
                                   TextView yearView,
                                   TextView locationHeader,
                                   View view) {
        showMemberTypeDialog(memberTypeView, collegeHeader, studentTypeHeader,
                studentTypeView, yearHeader, yearView,
                locationHeader, collegeView, locationView);

    }

    /**
     * A first Reset with a member type chosen blanks and hides every field; pressing Reset again
     * with the label empty closes the dialog. The SYNC_FILTER values stay as they are; the chosen
     * college is dropped.
     */
    public void clearFilterFields(TextView memberTypeView, Dialog dialog,
                                  TextView studentTypeView, TextView yearView,
                                  TextView collegeHeader, TextView studentTypeHeader, TextView yearHeader,
                                  TextView locationHeader,
                                  View view) {
        if (memberTypeView.getText().length() > 0) {
            memberTypeView.setText("");
            collegeView.setText("");
            institutionId = null;
            studentTypeView.setText("");
            yearView.setText("");
            locationView.setText("");
            collegeHeader.setVisibility(View.GONE);
            studentTypeView.setVisibility(View.GONE);
            studentTypeHeader.setVisibility(View.GONE);
            yearView.setVisibility(View.GONE);
            yearHeader.setVisibility(View.GONE);
            collegeView.setVisibility(View.GONE);
            locationHeader.setVisibility(View.GONE);
            locationView.setVisibility(View.GONE);

        } else {
            dialog.dismiss();
        }
    }

    /**
     * Called from background threads, so the progress bar is shown through runOnUiThread; returns
     * without a request when no activity is attached.
     */
    private void fetchFilteredRecommendations(String memberType,
                                              String college,
                                              String studentType,
                                              String year,
                                              String location,
                                              String currentPage) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> recommendProgressBar.setVisibility(View.VISIBLE));

        // A JSONException from put is only printed and the request is still sent with the fields
        // added up to that point.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_type", memberType);
            jsonObject.put("institute_id", college);
            jsonObject.put("student_type", studentType);
            jsonObject.put("student_current_year", year);
            jsonObject.put("clinic_location", location);
            jsonObject.put("current_page", currentPage);
            jsonObject.put("apiKey", userUid);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("RecommendFragment", "params rec params: " + jsonObject);
        // Volley sends a JsonObjectRequest with a body as a POST and calls these listeners on the
        // main thread, so the views are updated directly.
        JsonObjectRequest filterRecommendRequest = new JsonObjectRequest(
                "https://www.backend.example/apis/index/sync_filter", jsonObject, response -> {
            if (response != null) {
                Log.d("RecommendFragment", "response filter rec" + response);


                try {
                    JSONObject filterObject = new JSONObject(String.valueOf(response));
                    Boolean error = filterObject.getBoolean("error");

                    if (!error) {
                        // Page "1" replaces the list and any later page appends to it.
                        if ("1".equals(currentPage)) {
                            recommendList.clear();
                        }

                        // Updates the page limit that the scroll listener compares currentPage
                        // with.
                        totalPages = String.valueOf(filterObject.getString("total_pages"));

                        JSONArray jsonArray = filterObject.getJSONArray("recommended");

                        if (jsonArray.length() > 0) {

                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject currentRequest = jsonArray.getJSONObject(i);

                                String friendType = currentRequest.getString("type");

                                // Only "Not Friend" rows are kept, built with the four-value
                                // constructor.
                                if ("Not Friend".equals(friendType)) {
                                    SyncRequestModel syncRequestModel = new SyncRequestModel(
                                            currentRequest.getString("userPic"),
                                            currentRequest.getString("userName"),
                                            currentRequest.getString("userApi"),
                                            currentRequest.getString("position")
                                    );

                                    recommendList.add(syncRequestModel);

                                }
                            }

                            getActivity().runOnUiThread(() -> Toast.makeText(getActivity(),
                                    "Got List", Toast.LENGTH_SHORT).show());

                            applyFilter(String.valueOf(searchView.getText()));

                            recommendProgressBar.setVisibility(View.GONE);
                            swipeRefreshLayout.setRefreshing(false);
                            emptyListView.setVisibility(View.GONE);

                        } else {
                            // An empty page 1 was cleared above; the adapter is handed what is
                            // left and the filter message shows.
                            applyFilter(String.valueOf(searchView.getText()));
                            recommendProgressBar.setVisibility(View.GONE);
                            swipeRefreshLayout.setRefreshing(false);
                            emptyListView.setText("No Recommendations. Try with another filter!");
                            emptyListView.setVisibility(View.VISIBLE);
                        }


                    } else {
                        // A true error flag leaves the list and the progress bar as they were.
                        getActivity().runOnUiThread(() -> Toast.makeText(getActivity(),
                                "Something is wrong! Try Again.", Toast.LENGTH_SHORT).show());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, error -> {
            // Clears the list on screen too and shows the empty view with whatever message it last
            // had; the toast shows Volley's error message.
            getActivity().runOnUiThread(() -> {
                recommendList.clear();
                applyFilter(String.valueOf(searchView.getText()));
                recommendProgressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);

                emptyListView.setVisibility(View.VISIBLE);

                Toast.makeText(getActivity(),
                        error.getMessage(), Toast.LENGTH_LONG).show();
            });


        }) {

            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", userUid);
                return headers;
            }

        };


        AppController.getInstance().addToRequestQueue(filterRecommendRequest, "jsonObjectRequest");
    }

    /**
     * Each choice sets the member type label and shows or hides the fields that belong to it;
     * collegeView and locationView follow their headers.
     */
    @SuppressLint("SetTextI18n")
    private void showMemberTypeDialog(TextView memberTypeView,
                                      TextView collegeHeader,
                                      TextView studentTypeHeader,
                                      TextView studentTypeView,
                                      TextView yearHeader,
                                      TextView yearView,
                                      TextView locationHeader,
                                      TextView collegeView,
                                      TextView locationView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
        builder.setTitle("Choose Member Type");

        String[] items = new String[]{"Student", "Academician", "Dental Practitioner"};
        builder.setItems(items, (dialog, i) -> {
            switch (i) {
                case 0:
                    memberTypeView.setText("Student");
                    collegeHeader.setVisibility(View.VISIBLE);
                    studentTypeHeader.setVisibility(View.VISIBLE);
                    studentTypeView.setVisibility(View.GONE);
                    yearHeader.setVisibility(View.GONE);
                    yearView.setVisibility(View.VISIBLE);
                    locationHeader.setVisibility(View.VISIBLE);
                    collegeView.setVisibility(View.VISIBLE);
                    locationView.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    memberTypeView.setText("Academician");
                    collegeHeader.setVisibility(View.GONE);
                    studentTypeHeader.setVisibility(View.GONE);
                    studentTypeView.setVisibility(View.GONE);
                    yearHeader.setVisibility(View.GONE);
                    yearView.setVisibility(View.VISIBLE);
                    locationHeader.setVisibility(View.VISIBLE);
                    collegeView.setVisibility(View.GONE);
                    locationView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    memberTypeView.setText("Dental Practitioner");
                    collegeHeader.setVisibility(View.GONE);
                    studentTypeHeader.setVisibility(View.GONE);
                    studentTypeView.setVisibility(View.VISIBLE);

                    yearHeader.setVisibility(View.VISIBLE);
                    yearView.setVisibility(View.GONE);

                    locationHeader.setVisibility(View.GONE);
                    collegeView.setVisibility(View.GONE);
                    locationView.setVisibility(View.GONE);
                    break;
            }
        });
        Dialog mDialog = builder.create();
        mDialog.show();
    }

}
