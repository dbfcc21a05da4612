/*
 * Fetches the first page of cases using the viewed member's api key as the Authorization header.
 * It then keeps only the cases whose "api_key" equals that key and shows them with
 * HomeFeedAdapter. The key is read once in onCreateView from the hosting activity's memberApiKey
 * extra, before the first fetch. fetchCases starts the request and parseCases rebuilds the whole
 * list from the reply. Swipe-to-refresh and the adapter's refreshData callback both call
 * fetchCases again, and tapping a case opens its comments.
 */
package com.quaroza.android.NewProfile;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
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
import com.android.volley.toolbox.JsonObjectRequest;
import com.quaroza.android.R;
import com.quaroza.android.comments.CommentActivity;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.homeFeedsAndCases.HomeFeedAdapter;
import com.quaroza.android.homeFeedsAndCases.ModelFeeds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The member's cases tab of a profile: fetches the cases and keeps only those whose "api_key" is
 * the viewed member's key, shown with the home feed adapter.
 */
public class ProfileCasesTimeline extends Fragment implements HomeFeedAdapter.onCaseItemClicked {

    /**
     * Tag for this fragment's log lines.
     */
    private final String tag = ProfileCasesTimeline.class.getSimpleName();
    private final MyHelper helper = new MyHelper();
    @BindView(R.id.rv_fragment_home_feed)
    RecyclerView rvFragmentHomeFeed;
    @BindView(R.id.container_home_feeds)
    View homeView;
    /**
     * A progress bar despite its name, shown while a request is running and hidden when it ends
     * either way.
     */
    @BindView(R.id.no_internet_image_fragment_home)
    ProgressBar noInternetImage;
    @BindView(R.id.no_feed_text)
    TextView noFeedText;
    @BindView(R.id.news_feed_swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.fab)
    FloatingActionButton floatingActionButton;

    private HomeFeedAdapter caseAdapter;
    /**
     * Keeps its initial value when the activity intent has no extras, and becomes null when the
     * extras lack memberApiKey.
     */
    private String memberApiKey = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_cases_timeline, container, false);
        ButterKnife.bind(this, view);

        // requireNonNull throws if the fragment is not attached to an activity at this point.
        Bundle bundle = Objects.requireNonNull(getActivity()).getIntent().getExtras();
        if (bundle != null) {
            memberApiKey = bundle.getString("memberApiKey");
        }

        // Starts with an empty list; parseCases fills it through updateList.
        caseAdapter = new HomeFeedAdapter(getActivity(), new ArrayList<>());
        rvFragmentHomeFeed.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvFragmentHomeFeed.setItemAnimator(new DefaultItemAnimator());
        rvFragmentHomeFeed.setAdapter(caseAdapter);
        caseAdapter.setOnCaseItemClicked(this);

        // a profile tab has nothing to post
        floatingActionButton.hide();
        swipeRefreshLayout.setOnRefreshListener(this::fetchCases);
        fetchCases();
        return view;
    }

    private void fetchCases() {
        // When offline, the refresh spinner stops and a toast shows; no request is sent and the
        // current list stays.
        if (!helper.hasInternet(Objects.requireNonNull(getActivity()))) {
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), "Check your internet connection!", Toast.LENGTH_SHORT).show();
            return;
        }
        noInternetImage.setVisibility(View.VISIBLE);
        JSONObject params = new JSONObject();
        try {
            // Only page 1 is requested, so the filter sees only the cases on that page.
            params.put("current_page", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://www.app-host.example/apis/index/cases",
                params, this::parseCases, error -> {
            noInternetImage.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", memberApiKey);
                return headers;
            }
        };
        AppController.getInstance().addToRequestQueue(request, "jsonObjectRequest");
    }

    private void parseCases(JSONObject response) {
        Log.d(tag, "cases response in profile--" + response);
        ArrayList<ModelFeeds> cases = new ArrayList<>();
        boolean parseFailed = false;
        try {
            // When "error" is anything other than "false", no case is added. The list is then
            // emptied and the no-feed text shown, without a toast.
            if (response.getString("error").equals("false")) {
                JSONArray caseArray = response.getJSONArray("cases");
                for (int i = 0; i < caseArray.length(); i++) {
                    // Each case has its own try, so a malformed case is logged and skipped while
                    // the rest still load. The flag then raises a single toast after the loop.
                    try {
                        JSONObject object = caseArray.getJSONObject(i);
                        // Cases written by anyone else are dropped here.
                        if (!object.getString("api_key").equals(memberApiKey)) {
                            continue;
                        }
                        ArrayList<String> imagesList = new ArrayList<>();
                        // Media is optional; without it the case gets an empty image list, and
                        // otherwise one URL per media object in order.
                        if (object.has("media")) {
                            JSONArray mediaArray = object.getJSONArray("media");
                            for (int j = 0; j < mediaArray.length(); j++) {
                                imagesList.add(mediaArray.getJSONObject(j).getString("url"));
                            }
                        }
                        // Every other field is required, so a case lacking one, such as
                        // "room_name", throws, drops only that case, and sets parseFailed.
                        cases.add(new ModelFeeds(object.getString("type"), object.getBoolean("is_friend"),
                                object.getString("caseId"), object.getString("feedType"), object.getString("userName"),
                                object.getString("userImage"), object.getString("time"), object.getString("content"),
                                object.getString("likes"), object.getString("isLiked"), object.getString("isBookmarked"),
                                object.getString("caseTitle"), object.getString("caseSpeciality"), object.getString("status"),
                                0, imagesList, object.getJSONArray("likedBy"), object.getString("comment"),
                                object.getString("api_key"), object.getString("role"), object.getString("position"),
                                object.getString("friends_count"), object.getString("room_name"), object.getString("user_token"),
                                object.getString("student_type"), object.getString("designation"), object.getString("is_reported")));
                    } catch (JSONException e) {
                        Log.w(tag, "could not read case " + i, e);
                        parseFailed = true;
                    }
                }
            }
        } catch (JSONException e) {
            Log.e(tag, "could not read cases response", e);
            parseFailed = true;
        }
        // The reply can arrive after the fragment has left its activity, so the toast is shown
        // only while attached.
        if (parseFailed && getActivity() != null) {
            Toast.makeText(getActivity(), "Some cases could not be loaded", Toast.LENGTH_SHORT).show();
        }
        // The list is replaced even when empty, so cases from an earlier fetch do not linger after
        // a refresh.
        caseAdapter.updateList(cases);
        noFeedText.setVisibility(cases.isEmpty() ? View.VISIBLE : View.GONE);
        noInternetImage.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onCaseItemClick(String caseID, int position, int moduleId) {
        Intent intent = new Intent(getActivity(), CommentActivity.class);
        intent.putExtra("comment", "case");
        intent.putExtra("CaseID", caseID);
        intent.putExtra("position", moduleId);
        // Uses request code 2, and moduleId is sent under the "position" extra in place of the
        // adapter position.
        startActivityForResult(intent, 2);
    }

    @Override
    public void refreshData() {
        // Called by the adapter; it reloads the whole list from page 1.
        fetchCases();
    }
}
