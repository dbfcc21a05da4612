/*
 * Loads the user's bookmarked cases from the backend and lists them in a swipe-to-refresh
 * RecyclerView. onCreateView binds the views, shows a progress dialog and calls initResources.
 * initResources wires a HomeFeedAdapter to the shared cases list and posts the request only when a
 * connection exists. The Volley response goes to parseCasesResponse, which refills that same list
 * in place and notifies the adapter. Its error paths dismiss the dialog and stop the refresh
 * spinner. Pulling to refresh reruns only requestCases, so the list and adapter built once are
 * reused.
 */
package com.quaroza.android.bookmarks;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;
import com.quaroza.android.homeFeedsAndCases.HomeFeedAdapter;
import com.quaroza.android.homeFeedsAndCases.ModelFeeds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookmarkCasesFragment extends Fragment {
    @BindView(R.id.bookmarks_recycler)
    RecyclerView bookmarksRecycler;

    @BindView(R.id.bookmarks_swipe_to_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.empty_bookmark_tv)
    TextView emptyBookmarkTv;
    /**
     * Built once in initResources around the cases list. It reads that list object directly, so
     * the list must be changed in place, never replaced.
     */
    private HomeFeedAdapter adapter;
    private MySharedPreference preferences;
    private final String tag = BookmarkFeedsFragment.class.getSimpleName();

    private MyHelper helper = new MyHelper();

    private ProgressDialog progressDialog;

    /**
     * Shared with the adapter and created in initResources, so parseCasesResponse depends on
     * initResources having run first.
     */
    private ArrayList<ModelFeeds> cases;

    public BookmarkCasesFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_bookmarks_fragment, container, false);

        ButterKnife.bind(this, view);
        // getHeaders needs this when the request is sent, to read the user id.
        preferences = MySharedPreference.getInstance(getContext());

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading bookmarks....");
        // The dialog is shown before any network check. It is dismissed when there is no
        // internet, or once the request completes or fails.
        progressDialog.show();

        // A refresh reuses the existing list and adapter and only sends the request again.
        swipeRefreshLayout.setOnRefreshListener(this::requestCases);

        initResources();

        return view;
    }

    private void parseCasesResponse(String response) {

        // Rows from the previous response are dropped before parsing. On a refresh the dialog is
        // shown again, and it is dismissed later in this method.
        if (cases.size() > 0) {
            cases.clear();
            progressDialog.show();
        }

        try {
            JSONObject jsonObject = new JSONObject(response);

            // The server signals success with the string "false" under error. Any other value, or
            // a missing key, leaves the list cleared and only stops the dialog and spinner.
            if (jsonObject.getString("error").equals("false")) {

                JSONArray caseArray = jsonObject.getJSONArray("cases");

                if (caseArray.length() != 0) {
                    for (int i = 0; caseArray.length() > i; i++) {

                        ArrayList<String> casesImages = new ArrayList<>();
                        ArrayList<String> likedBy = new ArrayList<>();

                        JSONObject object = caseArray.getJSONObject(i);
                        // Media is optional. Each entry contributes its url in array order; for
                        // example, two media objects give casesImages with two urls.
                        if (object.has("media")) {
                            JSONArray array = object.getJSONArray("media");
                            for (int j = 0; array.length() > j; j++) {
                                String url = array.getJSONObject(j).getString("url");
                                casesImages.add(url);
                            }
                        }
                        // Every other key read here is required. getString and getBoolean throw
                        // JSONException when a key is absent, which abandons the rest of the
                        // array; rows already added stay in the list.
                        ModelFeeds caseModel = new ModelFeeds(object.getString("type"),
                                object.getBoolean("is_friend"),
                                object.getString("caseId"),
                                object.getString("feedType"),
                                object.getString("userName"),
                                object.getString("userImage"),
                                object.getString("time"),
                                object.getString("content"),
                                object.getString("likes"),
                                object.getString("isLiked"),
                                object.getString("isBookmarked"),
                                object.getString("caseTitle"),
                                object.getString("caseSpeciality"),
                                object.getString("status"),
                                0,
                                casesImages, object.getJSONArray("likedBy"),
                                object.getString("comment"),
                                object.getString("api_key"),
                                object.getString("role"),
                                object.getString("position"),
                                object.getString("friends_count"),
                                object.getString("room_name"),
                                object.getString("user_token"),
                                object.getString("student_type"),
                                object.getString("designation"),
                                object.getString("is_reported"));

                        cases.add(caseModel);
                    }

                    // After a non-empty array, the empty-state text is hidden and the adapter is
                    // redrawn from the refilled list.
                    swipeRefreshLayout.setRefreshing(false);
                    progressDialog.dismiss();
                    emptyBookmarkTv.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();

                    if (cases.size() == 0) {
                        emptyBookmarkTv.setText("No Cases yet");
                        emptyBookmarkTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    // An empty cases array shows the empty-state text instead of rows.
                    progressDialog.dismiss();
                    adapter.notifyDataSetChanged();
                    emptyBookmarkTv.setText("No Cases yet");
                    emptyBookmarkTv.setVisibility(View.VISIBLE);
                }

                progressDialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
            } else {
                progressDialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            progressDialog.dismiss();
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Posts Type=Cases as a form parameter to the bookmarks endpoint. The Authorization header
     * carries the stored user id.
     */
    private void requestCases() {
        StringRequest bookmarksRequest = new StringRequest(Request.Method.POST,
                "https://www.app-backend.example/apis/index/bookmarks",
                response -> {
                    // Volley calls this listener on the main thread, so the parser can update
                    // views directly.
                    if (response != null) {
                        Log.d(tag, "response of case bookmark call is-->> " + response);

                        parseCasesResponse(response);
                    }
                },
                error -> {
                    // On a network or HTTP error the dialog and spinner are cleared and a generic
                    // error toast is shown. The current list is left as it was.
                    progressDialog.dismiss();
                    swipeRefreshLayout.setRefreshing(false);
                    MyHelper.toast(getContext(), getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();

                params.put("Authorization", preferences.getUid());

                // Only the header names are logged, not the user id.
                Log.d(tag, "feeds params value is-->>" + params.keySet());
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("Type", "Cases");

                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(bookmarksRequest, "jsonObjectRequest");
    }

    private void initResources() {
        cases = new ArrayList<>();
        adapter = new HomeFeedAdapter(getContext(), cases);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        bookmarksRecycler.setLayoutManager(manager);
        bookmarksRecycler.setAdapter(adapter);
        bookmarksRecycler.setItemAnimator(new DefaultItemAnimator());

        // requireNonNull fails fast when the fragment has no context. Without a connection the
        // dialog is dismissed and no request is sent, so the list stays empty.
        if (helper.hasInternet(Objects.requireNonNull(getContext()))) {
            requestCases();
        } else {
            progressDialog.dismiss();
        }
    }
}
