/*
 * Shows the postgraduate entries of the unverified-student list in a pull-to-refresh list.
 * onCreateView binds the views and calls initResources. initResources builds an empty list and a
 * StudentListAdapter over it, then posts a POST request. The response callback keeps only entries
 * whose student_type is exactly "PG", appends them to that list and notifies the adapter. A swipe
 * reruns initResources, which replaces both the list and the adapter each time. The spinner, the
 * empty-state text and the refresh indicator are the UI state that every path of the load updates.
 */
package com.quaroza.android.StudentVerification;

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
import com.android.volley.toolbox.StringRequest;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PGFragment extends Fragment {

  private static final String TAG = PGFragment.class.getSimpleName();
  /**
   * Set by ButterKnife.bind in onCreateView from the fragment_ug_list layout, which UGFragment
   * inflates as well.
   */
  @BindView(R.id.recycler_student_ug) RecyclerView ugListRecycler;
  @BindView(R.id.no_pending_text) TextView noPendingText;
  @BindView(R.id.swipe_to_refresh) SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.progress_bar) ProgressBar progressBar;
  private StudentListAdapter adapter;
  /**
   * Replaced by a new list on each load. The adapter created alongside it holds the same
   * reference, so adding to it and calling notifyDataSetChanged is how rows appear.
   */
  private List<StudentListModel> students = new ArrayList<>();
  /**
   * Read by the request's getHeaders when the request is sent. initResources reassigns it with the
   * activity as context.
   */
  MySharedPreference preferences;
  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_ug_list, container, false);
    // Must run before initResources, which uses the bound views at once.
    ButterKnife.bind(this, rootView);
    preferences=MySharedPreference.getInstance(getContext());
    initResources();
    // A refresh reruns the whole load and throws away the previous list and adapter.
    swipeRefreshLayout.setOnRefreshListener(() -> PGFragment.this.initResources());
    return rootView;
  }

  /**
   * Shows the spinner, puts in a fresh empty adapter, then posts the list request. The spinner and
   * refresh indicator are cleared on the success, server-error, JSON-error and network error paths.
   */
  private void initResources(){
    progressBar.setVisibility(View.VISIBLE);
    noPendingText.setVisibility(View.GONE);
    LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
    ugListRecycler.setLayoutManager(linearLayoutManager);
    students=new ArrayList<>();
    adapter=new StudentListAdapter(getContext(),students);
    // Captured so that a response fills the list made for its own request, even if a later refresh
    // has since replaced students.
    final List<StudentListModel> requestStudents = students;
    ugListRecycler.setAdapter(adapter);
    ugListRecycler.setItemAnimator(new DefaultItemAnimator());

    preferences = MySharedPreference.getInstance(getActivity());
    StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://www.studentportal.example/apis/index/unverified_student_list", response -> {
      Log.d(TAG, "response of case list api is" + response);
      try {
        JSONObject jso = new JSONObject(response);
        // matches() tests the whole string, so only exactly "false" counts as success. Any other
        // value is reported as an error.
        if (jso.getString("error").matches("false")) {
          JSONArray jsonArray = jso.getJSONArray("student_list");
          if (jsonArray.length() != 0) {
            for (int i = 0; jsonArray.length() > i; i++) {
              JSONObject student = jsonArray.getJSONObject(i);
              // getString throws JSONException if any entry lacks one of these keys, which sends
              // the whole response to the catch branch.
              String name = student.getString("name");
              String contactNumber = student.getString("contact_number");
              String email = student.getString("email");
              String apiKey = student.getString("api_key");
              String profileImage = student.getString("profile_image");
              String student_type = student.getString("student_type");
              String current_year = student.getString("current_year");
              String department = student.getString("department");

              // Exact whole-string match, so "PG" is kept and "pg" or "UG" are skipped. Example:
              // entries of types UG, PG, PG add two rows.
              if (student_type.matches("PG")) {
                StudentListModel studentListModel =
                    new StudentListModel(name, contactNumber, email, apiKey, profileImage,
                        student_type, current_year, department);
                requestStudents.add(studentListModel);
              }
            }
            adapter.notifyDataSetChanged();
            // The array had entries but none were PG, so the empty-state text shows, as in the
            // empty-array branch.
            if (requestStudents.isEmpty()) {
              noPendingText.setVisibility(View.VISIBLE);
            }
            swipeRefreshLayout.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
          } else{
            progressBar.setVisibility(View.GONE);
            noPendingText.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(false);
          }
        } else {
          MyHelper.toast(getContext(), getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
          progressBar.setVisibility(View.GONE);
          swipeRefreshLayout.setRefreshing(false);
        }
      } catch (JSONException e) {
        MyHelper.toast(getContext(), getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        e.printStackTrace();
      }
    }, error -> {
      MyHelper.toast(getContext(), getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
      progressBar.setVisibility(View.GONE);
      swipeRefreshLayout.setRefreshing(false);
    }){

      @Override
      public Map<String, String> getHeaders()  {
        HashMap<String, String> params = new HashMap<>();
        // The Authorization value is getUid() from the shared preference helper. No body
        // parameters are added to this request.
        params.put("Authorization", preferences.getUid());
        return params;
      }
    };

    // Queued under the tag "jsonObjectRequest", the same tag the adapter's verify request uses.
    AppController.getInstance().addToRequestQueue(jsonObjectRequest, "jsonObjectRequest");
  }
}
