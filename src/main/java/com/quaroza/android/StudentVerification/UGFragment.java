/*
 * Shows the undergraduate entries of the unverified-student list in a pull-to-refresh list. It
 * posts the same list request as the PG tab and keeps only entries whose student_type is exactly
 * "UG". onCreateView binds the views, stores the preference helper and starts the first load. A
 * swipe calls initResources again, which makes a new list and adapter, shows the spinner and sends
 * a new request. Each response path hides the spinner, stops the refresh indicator and shows
 * either the rows, the empty-state text or an error toast.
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

public class UGFragment extends Fragment {

  private static final String TAG = UGFragment.class.getSimpleName();
  /**
   * Set by ButterKnife.bind from fragment_ug_list, the same layout and ids PGFragment binds.
   */
  @BindView(R.id.recycler_student_ug) RecyclerView ugListRecycler;
  @BindView(R.id.no_pending_text) TextView noPendingText;
  @BindView(R.id.swipe_to_refresh) SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.progress_bar) ProgressBar progressBar;
  private StudentListAdapter adapter;
  /**
   * Replaced on every load. The adapter made with it holds the same list, so appending and
   * notifying is how rows appear.
   */
  private List<StudentListModel> students = new ArrayList<>();
  /**
   * Used by getHeaders when the request is sent, and reassigned at the start of each load.
   */
  private MySharedPreference preferences;
  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_ug_list, container, false);
    // Must run before initResources, which reads the bound views immediately.
    ButterKnife.bind(this, rootView);
    preferences=MySharedPreference.getInstance(getContext());
    initResources();
    // A refresh repeats the full load and discards the current rows.
    swipeRefreshLayout.setOnRefreshListener(() -> UGFragment.this.initResources());
    return rootView;
  }

  /**
   * Resets the UI to loading and posts the list request. The network-error callback hides the
   * spinner and stops the refresh animation.
   */
  private void initResources(){
    progressBar.setVisibility(View.VISIBLE);
    noPendingText.setVisibility(View.GONE);
    LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
    ugListRecycler.setLayoutManager(linearLayoutManager);
    students=new ArrayList<>();
    adapter=new StudentListAdapter(getContext(),students);
    // Keeps the response writing into the list made for this request, even if a later refresh
    // reassigns students before it returns.
    final List<StudentListModel> requestStudents = students;
    ugListRecycler.setAdapter(adapter);
    ugListRecycler.setItemAnimator(new DefaultItemAnimator());

    preferences = MySharedPreference.getInstance(getActivity());
    StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://www.studentportal.example/apis/index/unverified_student_list", response -> {
      Log.d(TAG, "response of ug student verification is" + response);
      try {
        JSONObject jso = new JSONObject(response);
        // matches() tests the whole string, so only exactly "false" counts as success. Other
        // values are reported as an error.
        if (jso.getString("error").matches("false")) {
          JSONArray jsonArray = jso.getJSONArray("student_list");
          if (jsonArray.length() != 0) {
            for (int i = 0; jsonArray.length() > i; i++) {
              JSONObject student = jsonArray.getJSONObject(i);
              // Each getString throws JSONException on a missing key, and that moves the whole
              // response to the catch branch with an error toast.
              String name = student.getString("name");
              String contactNumber = student.getString("contact_number");
              String email = student.getString("email");
              String apiKey = student.getString("api_key");
              String profileImage = student.getString("profile_image");
              String student_type = student.getString("student_type");
              String current_year = student.getString("current_year");
              String department = student.getString("department");

              // Only the exact string "UG" passes. Example: types PG, UG, ug add one row.
              if (student_type.matches("UG")) {
                StudentListModel studentListModel =
                    new StudentListModel(name, contactNumber, email, apiKey, profileImage,
                        student_type, current_year, department);
                requestStudents.add(studentListModel);
              }
            }
            adapter.notifyDataSetChanged();
            // Entries were present but none were UG, so the empty-state text shows.
            if (requestStudents.isEmpty()) {
              noPendingText.setVisibility(View.VISIBLE);
            }
            swipeRefreshLayout.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
          } else{
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            noPendingText.setVisibility(View.VISIBLE);
          }
        } else {
          progressBar.setVisibility(View.GONE);
          swipeRefreshLayout.setRefreshing(false);
          MyHelper.toast(getContext(), getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
        }
      } catch (JSONException e) {
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        MyHelper.toast(getContext(), getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
        e.printStackTrace();
      }
    }, error -> {
      progressBar.setVisibility(View.GONE);
      swipeRefreshLayout.setRefreshing(false);
      MyHelper.toast(getContext(), getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
    }){

      @Override
      public Map<String, String> getHeaders()  {
        HashMap<String, String> params = new HashMap<>();
        // Unlike the PG request, this one also sends a Content-Type header, and the Authorization
        // value is getUid() from the preference helper.
        params.put("Content-Type", "application/json");
        params.put("Authorization", preferences.getUid());
        return params;
      }
    };

    // Queued under "jsonObjectRequest", the tag shared with the PG list and the verify requests.
    AppController.getInstance().addToRequestQueue(jsonObjectRequest, "jsonObjectRequest");
  }
}
