/*
 * Shows the cases of the user whose id is stored in preferences, loading them with a POST request
 * whenever the fragment resumes or the list is pulled to refresh. initResources builds a fresh
 * list and adapter and sends the request with that id in the Authorization header. The response
 * callback fills caseItems and sets the empty text, progress bar and refresh spinner. The floating
 * button is hidden for users whose verification status is "not_verified". It opens CreateCase with
 * request code 3, and a result carrying data for that code closes the host activity with
 * RESULT_OK.
 */
package com.quaroza.android.cases;

import android.app.Activity;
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
import butterknife.OnClick;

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

public class CaseRoomFragment extends Fragment {

    @BindView(R.id.create_case_floating_button)
    FloatingActionButton caseFloatingButton;
    @BindView(R.id.case_list_recycler)
    RecyclerView caseListRecycler;
    @BindView(R.id.empty_case_list_text)
    TextView emptyCaseListText;
    @BindView(R.id.case_swipe_to_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.case_list_progressbar)
    ProgressBar progressBar;

    /**
     * listAdapter and caseItems are replaced on every initResources call. The network callbacks
     * read these fields, not the values from the call that sent the request.
     */
    private CaseListAdapter listAdapter;
    private final String logTag = CaseRoomFragment.class.getSimpleName();
    private List<CaseItem> caseItems = new ArrayList<>();
    /**
     * Set in onCreateView and read by getHeaders when a request is sent. It is therefore in place
     * before initResources first runs from onResume.
     */
    private MySharedPreference preferences;


    @OnClick(R.id.create_case_floating_button)
    public void caseFloatingButtonClick() {
        Intent intent = new Intent(getActivity(), CreateCase.class);
        intent.putExtra("caseType", "MyCase");  // Case Create will be called from My Case Room
        // Request code 3 is the value onActivityResult checks. The "MyCase" extra matches the type
        // tag given to each CaseItem below.
        startActivityForResult(intent, 3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Log.d(logTag, "inside on activity result home fragment--" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked, so any return for code 3 that carries an Intent closes the
        // host, while a return with no Intent leaves it open.
        if (data != null && requestCode == 3) {
            // The fragment can be detached by the time the result arrives, and then there is no
            // activity to finish.
            if (getActivity() == null) {
                return;
            }
            Intent in = new Intent();
            getActivity().setResult(Activity.RESULT_OK, in);
            getActivity().finish();

        }

    }


    /**
     * Fragments need a public no-argument constructor so the framework can re-create them after a
     * configuration change or process death.
     */
    public CaseRoomFragment() {

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_case_list, container, false);
        ButterKnife.bind(this, view);

        preferences = MySharedPreference.getInstance(getContext());
        // A pull-to-refresh runs the same full reload as onResume, including building a new
        // adapter.
        swipeRefreshLayout.setOnRefreshListener(this::initResources);
        // Only the exact status "not_verified" hides the button; any other value shows it.
        if (preferences.getKeyVerificationStatus().matches("not_verified")) {
            caseFloatingButton.hide();
        } else {
            caseFloatingButton.show();
        }


        return view;
    }

    /**
     * Rebuilding the adapter each time drops the rows from any earlier load, and the spinner stays
     * visible until a callback hides it.
     */
    private void initResources() {
        progressBar.setVisibility(View.VISIBLE);
        Log.d(logTag, "inside init resources method-case room fragment");
        caseItems = new ArrayList<>();
        listAdapter = new CaseListAdapter(getContext(), caseItems);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        caseListRecycler.setLayoutManager(linearLayoutManager);
        caseListRecycler.setAdapter(listAdapter);
        caseListRecycler.setItemAnimator(new DefaultItemAnimator());

        // whenever item of adapter clicked we will get case id from interface method and then call
        // share case activity
        listAdapter.setShareListener(caseId -> {
            Intent intent = new Intent(getActivity(), ShareCaseActivity.class);
            intent.putExtra("caseId", caseId);
            startActivity(intent);
        });

        // The POST carries no body, so the server tells users apart only by the Authorization
        // header below.
        StringRequest jsonObjectRequest = new StringRequest
                (Request.Method.POST, "https://www.casehub.example/apis/index/getUserCases", response -> {
                    Log.d(logTag, "response of case list api is" + response);
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                        // Any "error" value other than "false" is handled like an empty list, so a
                        // server-side error shows "No cases yet..." with no toast.
                        if (jsonObject.getString("error").matches("false")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("caselist");
                            // An empty case list shows the empty-text view and hides the
                            // progress bar.
                            if (jsonArray.length() != 0) {
                                // A load started while another was on its way shares its list,
                                // so each answer replaces the rows instead of adding to them.
                                caseItems.clear();
                                // Each case must have case_Id, case_title, case_speciality and
                                // is_edited. One missing key makes getString throw and sends the
                                // whole parse to the catch branch.
                                for (int i = 0; jsonArray.length() > i; i++) {
                                    JSONObject ob = jsonArray.getJSONObject(i);
                                    String caseId = ob.getString("case_Id");
                                    String caseTitle = ob.getString("case_title");
                                    String caseSpecialty = ob.getString("case_speciality");
                                    String isEdited = ob.getString("is_edited");
                                    CaseItem item = new CaseItem(caseTitle, caseSpecialty, caseId, isEdited, "MyCase");
                                    caseItems.add(item);

                                }
                                listAdapter.notifyDataSetChanged();
                                emptyCaseListText.setVisibility(View.GONE);
                                progressBar.setVisibility(View.GONE);
                            } else {
                                emptyCaseListText.setVisibility(View.VISIBLE);
                                emptyCaseListText.setText("No cases yet...");
                                progressBar.setVisibility(View.GONE);
                            }

                        } else {
                            emptyCaseListText.setVisibility(View.VISIBLE);
                            emptyCaseListText.setText("No cases yet...");
                            progressBar.setVisibility(View.GONE);
                        }
                        // The refresh spinner is stopped in both branches, whether or not any
                        // cases came back.
                        swipeRefreshLayout.setRefreshing(false);

                    } catch (JSONException e) {
                        // A malformed body leaves the empty-text view as it was and shows a
                        // generic error toast instead.
                        MyHelper.toast(getContext(), getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
                        swipeRefreshLayout.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                        e.printStackTrace();
                    }

                }, error -> {
                    // Network or HTTP failures end the same way as a parse failure: a toast, with
                    // both the spinner and the progress bar stopped.
                    Log.e(logTag, "case list api error " + error);
                    MyHelper.toast(getContext(), getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
                    swipeRefreshLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", preferences.getUid());
                return headers;
            }

        };
        // The request joins the app-wide queue under this tag.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "jsonObjectRequest");

    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after the user returns from another screen,
        // such as ShareCaseActivity.
        initResources();
    }
}
