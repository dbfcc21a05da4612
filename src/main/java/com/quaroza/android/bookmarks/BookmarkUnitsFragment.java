/*
 * Lists the units the user has bookmarked. fetchUnits queues a POST to a units endpoint with the
 * stored uid as the Authorization header, and parseUnits refills the shared units list and
 * notifies the adapter. The list is final and given to the adapter once in onCreateView, so every
 * refresh clears and refills it in place. Fetches run in onCreate, in every onResume and on swipe
 * refresh.
 */
package com.quaroza.android.bookmarks;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;
import com.quaroza.android.units.MyUnitsAdapter;
import com.quaroza.android.units.MyUnitsModelClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookmarkUnitsFragment extends Fragment {

    @BindView(R.id.my_unit_list_recycler)
    RecyclerView myUnitListRecycler;
    /**
     * The same instance is passed to MyUnitsAdapter, so changes here show after
     * notifyDataSetChanged.
     */
    private final List<MyUnitsModelClass> units = new ArrayList<>();
    @BindView(R.id.units_swipe_to_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    private MyUnitsAdapter unitsAdapter;
    private MySharedPreference preferences;
    private final String logTag = BookmarkUnitsFragment.class.getSimpleName();

    private void parseUnits(String response) {
        // Cleared before parsing so a refresh replaces the units rather than appending duplicates.
        if (!units.isEmpty()) {
            units.clear();
        }

        try {
            JSONObject jsonObject = new JSONObject(response);
            // matches checks the whole string, so only an exact "false" is treated as success.
            if (jsonObject.getString("error").matches("false")) {
                JSONArray jsonArray = jsonObject.getJSONArray("units");
                // Any unit missing unitId, unitName or status throws and stops the loop. Units
                // added before it stay in the list.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    String unId = object.getString("unitId");
                    String unName = object.getString("unitName");
                    String unStatus = object.getString("status");
                    // Every unit gets the same "Bookmarks" label in the third slot, whatever the
                    // response says.
                    MyUnitsModelClass mumc = new MyUnitsModelClass(unId, unName, "Bookmarks", unStatus);

                    units.add(mumc);
                }
                // Stops the swipe indicator once the list is refilled.
                swipeRefreshLayout.setRefreshing(false);
                unitsAdapter.notifyDataSetChanged();
            } else {
                // A reported error (no units) still shows the cleared list.
                Toast.makeText(getContext(), "No data ", Toast.LENGTH_LONG).show();
                swipeRefreshLayout.setRefreshing(false);
                unitsAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            // A parse failure shows a short error toast and logs the exception.
            MyHelper.toast(this.getContext(), getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
            Log.d(logTag, "get unit list error--" + e);
            e.printStackTrace();

        }
    }

    private void fetchUnits() {
        // The response is passed as a string to parseUnits; a null response is ignored.
        Request<String> unitsRequest = new StringRequest(Request.Method.POST, "https://api.example/apis/index/units", res -> {
            if (res != null) {
                Log.d(logTag, "unit response: " + res);
                parseUnits(res);
            }

        }, error -> {

        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<>();
                // The uid is read when the request is sent, so preferences must already be set.
                map.put("Authorization", preferences.getUid());
                return map;
            }
        };
        // Allows 15000 ms per attempt, with the library's default retry count and backoff
        // multiplier.
        unitsRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));

        AppController.getInstance().addToRequestQueue(unitsRequest, "jsonObjectRequest");

    }

    @Override
    public void onAttach(@NotNull Context context) {
        Log.d(logTag, "my units fragment on attach");
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before fetchUnits because the request's headers read the uid from it.
        preferences = MySharedPreference.getInstance(getContext());
        fetchUnits();
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.my_unit_list_fragment, container, false);
        ButterKnife.bind(this, view);


        // The adapter wraps the shared final list, so parseUnits can update it in place.
        unitsAdapter = new MyUnitsAdapter(getContext(), units);
        // A span count of 1 with vertical orientation lays the units out as a single column.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        myUnitListRecycler.setLayoutManager(manager);
        myUnitListRecycler.setItemAnimator(new DefaultItemAnimator());
        myUnitListRecycler.setAdapter(unitsAdapter);
        // Swipe refresh runs the same fetch as resume.
        swipeRefreshLayout.setOnRefreshListener(this::fetchUnits);

        Log.d(logTag, "Units");
        return view;
    }

    @Override
    public void onDetach() {
        Log.d(logTag, "my units fragment on detach");
        super.onDetach();
    }

    @Override
    public void onPause() {
        Log.d(logTag, "my units fragment on pause");
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.d(logTag, "my units fragment on resume");
        // With the fetch in onCreate, the first display queues two requests, and each resume
        // queues one more.
        fetchUnits();
        super.onResume();
    }
}
