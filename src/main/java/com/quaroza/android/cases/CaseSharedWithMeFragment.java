/*
 * Shows the cases shared with the signed-in user in a list that reloads on every resume and on
 * every pull-to-refresh. Each load runs initResources, which attaches a new list and adapter to
 * the recycler and posts a POST request through the app-wide queue, sending the stored uid as the
 * Authorization header. The response handler parses the JSON, refills the list and updates the
 * refresh spinner and the empty-state text. onCreateView must bind the views and fetch the
 * preferences before onResume starts the first load.
 */
package com.quaroza.android.cases;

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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaseSharedWithMeFragment extends Fragment {
    private final String logTag = CaseSharedWithMeFragment.class.getSimpleName();
    @BindView(R.id.create_case_floating_button)
    FloatingActionButton caseFloatingButton;
    @BindView(R.id.case_list_recycler)
    RecyclerView caseListRecycler;
    @BindView(R.id.empty_case_list_text)
    TextView emptyCaseListText;
    @BindView(R.id.case_swipe_to_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    private CaseListAdapter caseListAdapter;
    private List<CaseItem> cases = new ArrayList<>();
    private MySharedPreference sharedPreference;

    private void initResources() {
        // A new list and adapter per load leave the recycler empty until a response arrives. The
        // handlers read the fields cases and caseListAdapter when they run, so any response fills
        // whichever list is current at that time.
        cases = new ArrayList<>();

        caseListAdapter = new CaseListAdapter(getContext(), cases);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        caseListRecycler.setLayoutManager(layoutManager);
        caseListRecycler.setAdapter(caseListAdapter);
        caseListRecycler.setItemAnimator(new DefaultItemAnimator());

        StringRequest caseListRequest = new StringRequest(Request.Method.POST,
                "https://backend.example/apis/index/sharedCases", response -> {
            Log.d(logTag, "response of shared case list api is" + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                // The "error" value is read as text and compared whole, so only the exact string
                // false counts as success. A missing "error" key throws JSONException, which is
                // handled by the toast branch below.
                if (jsonObject.getString("error").matches("false")) {
                    JSONArray caseList = jsonObject.getJSONArray("shared_cases");
                    // With an empty shared_cases array neither branch body runs, so the rows, the
                    // spinner and the empty-state text all stay as the previous load left them.
                    if (caseList.length() != 0) {
                        // A load started while another was on its way shares its list, so each
                        // answer replaces the rows instead of adding to them.
                        cases.clear();
                        for (int i = 0; caseList.length() > i; i++) {
                            JSONObject caseObject = caseList.getJSONObject(i);
                            // All four keys must exist in every entry. A missing key throws, and
                            // the catch block shows a toast, while rows added earlier in this loop
                            // stay in the list without a notify.
                            String caseId = caseObject.getString("caseId");
                            String caseTitle = caseObject.getString("caseTitle");
                            String caseSpeciality = caseObject.getString("speciality");
                            String isEdited = caseObject.getString("is_edited");

                            CaseItem caseItem = new CaseItem(caseTitle, caseSpeciality, caseId, isEdited, "SharedCase");
                            cases.add(caseItem);
                        }

                        caseListAdapter.notifyDataSetChanged();
                        // The spinner is stopped in each handled branch, because a pull-to-refresh
                        // turns it on and nothing else turns it off.
                        swipeRefreshLayout.setRefreshing(false);
                        emptyCaseListText.setVisibility(View.GONE);
                    }
                } else {
                    emptyCaseListText.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(false);
                    emptyCaseListText.setText("No cases yet...");
                }
            } catch (JSONException e) {
                MyHelper.toast(getContext(), getResources().
                        getString(R.string.error_occured), Toast.LENGTH_SHORT);
                swipeRefreshLayout.setRefreshing(false);
                e.printStackTrace();
            }
        }, error -> {

        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                // getHeaders is called when the queue sends the request, so sharedPreference must
                // already be set by onCreateView.
                headers.put("Authorization", sharedPreference.getUid());
                return headers;
            }
        };
        AppController.getInstance().addToRequestQueue(caseListRequest, "jsonObjectRequest");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_case_list, container, false);
        ButterKnife.bind(this, v);

        sharedPreference = MySharedPreference.getInstance(getContext());

        // This screen reuses the shared case-list layout but hides its create button.
        caseFloatingButton.hide();

        // Pull-to-refresh reruns the full load, including a new list and adapter.
        swipeRefreshLayout.setOnRefreshListener(this::initResources);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here instead of in onCreateView also reloads the list whenever the fragment
        // comes back to the foreground.
        initResources();
    }
}
