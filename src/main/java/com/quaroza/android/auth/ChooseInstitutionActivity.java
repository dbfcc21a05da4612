/*
 * Lets the user pick an institution from a server-supplied list, narrow it with a search box, and
 * return the choice to the activity that started this one. onCreate checks connectivity and only
 * then calls setupRecyclerView, which creates the list and adapter, registers the search listener
 * and starts loadInstitutions. The response is parsed into institutionList, the adapter is
 * refreshed and told to report clicks here, and onItemClick sends the chosen name and id back as
 * the result. Without internet only a snackbar is shown and the list is never set up.
 */
package com.quaroza.android.auth;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.quaroza.android.NewProfile.InstitutionsAdapter;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MyHelper;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseInstitutionActivity extends AppCompatActivity implements InstitutionsAdapter.OnItemClicked, SearchView.OnQueryTextListener {

    @BindView(R.id.toolbar_choose_institution)
    Toolbar toolbar;

    @BindView(R.id.recycler_view_pick_institute)
    RecyclerView recyclerView;

    @BindView(R.id.search_view_choose_institution)
    SearchView searchView;

    /**
     * Filled only by parseInstitutions; filter always searches this full list, while the adapter
     * may be showing a narrowed subset.
     */
    private static List<Institutions> institutionList;
    private InstitutionsAdapter institutionsAdapter;
    public static ArrayList<Institutions> filteredList;
    private final String logTag = ChooseInstitutionActivity.class.getSimpleName();
    private MyHelper helper = new MyHelper();
    private ProgressDialog progressDialog;

    /**
     * Must run before any search text arrives: filter reads institutionList and
     * institutionsAdapter, which are created here, and the query listener is registered only here.
     */
    private void setupRecyclerView() {
        institutionList = new ArrayList<>();
        new ArrayList<>();
        institutionsAdapter = new InstitutionsAdapter(ChooseInstitutionActivity.this, institutionList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ChooseInstitutionActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(institutionsAdapter);
        searchView.setOnQueryTextListener(this);
        loadInstitutions();
    }

    /**
     * Shows a progress dialog and posts the request through the shared AppController queue; a
     * successful response is parsed and then the dialog is dismissed, and an error dismisses it
     * and offers a retry.
     */
    private void loadInstitutions() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.show();
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://www.app.example/apis/index/institutions",
                response -> {
                    if (response != null) {
                        Log.d(logTag, "the response of institutions call-->" + response);
                        parseInstitutions(response);
                        progressDialog.dismiss();
                    }
                },
                error -> {
                    progressDialog.dismiss();
                    Log.e(logTag, "institutions call failed", error);
                    Snackbar.make(findViewById(android.R.id.content), "Could not load institutions", Snackbar.LENGTH_INDEFINITE)
                            .setAction("RETRY", view -> loadInstitutions()).show();
                }
        ) {
        };
        AppController.getInstance().addToRequestQueue(postRequest, "jsonObjectRequest");
    }

    /**
     * Case-insensitive substring match on the institution name, so "uni" matches "State
     * University"; an empty query matches every entry and restores the full list.
     */
    private void filter(String newText) {
        List<Institutions> data = new ArrayList<>();
        for (Institutions item : institutionList) {
            if (item.getInstitutionName().toLowerCase().contains(newText.toLowerCase())) {
                data.add(item);
            }
        }
        institutionsAdapter.filterList(data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_institutaion);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // The list is only built when hasInternet passes; otherwise the screen stays empty apart
        // from the snackbar, whose CLOSE action does nothing beyond dismissing it.
        if (helper.hasInternet(this.getApplicationContext())) {
            setupRecyclerView();
        } else {
            Snackbar.make(findViewById(android.R.id.content), "Check Internet Connection", Snackbar.LENGTH_LONG).setAction("CLOSE", view -> {
            }).setActionTextColor(getResources().getColor(android.R.color.holo_red_light)).show();
        }

    }

    @Override
    public void onItemClick(String institutionName, String institutionId) {
        Log.d(logTag, "recycler view on item click");
        Intent returnIntent = new Intent();
        returnIntent.putExtra("institutionName", institutionName);
        returnIntent.putExtra("institutionId", institutionId);
        ChooseInstitutionActivity.this.setResult(RESULT_OK, returnIntent);
        finish();

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        filter(newText);
        // Filters on every keystroke; returning false leaves the SearchView's own handling in
        // place.
        return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void parseInstitutions(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // Entries are read only when the "error" field equals the string "false"; any other
            // value leaves the list empty.
            String status = json.getString("error");

            if (status.equals("false")) {
                JSONArray parentArray = json.getJSONArray("institutions");
                for (int i = 0; i < parentArray.length(); i++) {
                    JSONObject finalObject = parentArray.getJSONObject(i);
                    String id = finalObject.getString("institutionId");
                    String title = finalObject.getString("institutionName");
                    Institutions data = new Institutions(title, id);
                    institutionList.add(data);
                }
                institutionsAdapter.notifyDataSetChanged();
                institutionsAdapter.setOnClick(ChooseInstitutionActivity.this);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
