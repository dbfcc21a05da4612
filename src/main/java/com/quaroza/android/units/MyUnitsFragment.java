/*
 * Fetches the user's units with a POST to Config.URL_MY_UNITS, authorized by the stored uid, and
 * shows them through MyUnitsAdapter. onCreateView must run first, because it sets up the
 * preferences, the refresh layout and the adapter that fetchUnits and parseUnits use. Both
 * resuming and a swipe trigger a fetch. The response is parsed on the main thread into the shared
 * list, which is emptied first, and the adapter is notified once at the end.
 */
package com.quaroza.android.units;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.Config;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "Departments" tab of FragmentUnits: the user's units from the units action, reloaded on
 * every resume so that units chosen in FilterUnitsActivity show on return. Its menu item
 * action_myunits_filter is handled by the host activity, which opens FilterUnitsActivity.
 */
public class MyUnitsFragment extends Fragment {

    private final String logTag = MyUnitsFragment.class.getSimpleName();
    /**
     * Shared with the adapter, so parsing clears and refills it in place.
     */
    private final List<MyUnitsModelClass> units = new ArrayList<>();
    private MyUnitsAdapter unitsAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private MySharedPreference preferences;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, the fragment's onCreateOptionsMenu is never invoked and the filter
        // item does not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_unit_list_fragment, container, false);
        preferences = MySharedPreference.getInstance(getContext());

        RecyclerView recycler = view.findViewById(R.id.my_unit_list_recycler);
        swipeRefreshLayout = view.findViewById(R.id.units_swipe_to_refresh);
        unitsAdapter = new MyUnitsAdapter(getContext(), units);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(unitsAdapter);
        // A swipe runs the same fetch as onResume; the spinner is stopped either by parseUnits or
        // by the error callback.
        swipeRefreshLayout.setOnRefreshListener(this::fetchUnits);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_my_units, menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs on the first show, so there is no separate initial load in onCreateView.
        fetchUnits();
    }

    private void fetchUnits() {
        StringRequest request = new StringRequest(Request.Method.POST, Config.URL_MY_UNITS, response -> {
            Log.d(logTag, "units response: " + response);
            // A response arriving after the view is gone has nothing to fill.
            if (getView() != null) {
                parseUnits(response);
            }
        }, error -> {
            // Only stops the spinner; on a network error the list keeps the units it already had.
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // The uid is sent as the Authorization header exactly as stored, with no scheme
                // prefix.
                headers.put("Authorization", preferences.getUid());
                return headers;
            }
        };
        AppController.getInstance().addToRequestQueue(request, "jsonObjectRequest");
    }

    private void parseUnits(String response) {
        swipeRefreshLayout.setRefreshing(false);
        // Cleared before parsing, so an error response or a JSON failure leaves the list empty
        // rather than stale; the notify below then shows that state.
        units.clear();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Compared as text; if "error" is a JSON boolean false, getString still returns
            // "false", so it matches.
            if (jsonObject.getString("error").equals("false")) {
                JSONArray jsonArray = jsonObject.getJSONArray("units");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject unit = jsonArray.getJSONObject(i);
                    // Every row gets the listType "MyUnits", which the adapter passes on as an
                    // extra. A unit missing any of the three keys throws and ends the loop but
                    // keeps the units already read. For example, if the third of five units lacks
                    // "status", two units show along with the error toast.
                    units.add(new MyUnitsModelClass(unit.getString("unitId"), unit.getString("unitName"),
                            "MyUnits", unit.getString("status")));
                }
            } else {
                Toast.makeText(getContext(), "No units yet", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            MyHelper.toast(getContext(), getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
            e.printStackTrace();
        }
        // Runs on every path, including the JSON error path, so the list on screen always matches
        // what parsing left.
        unitsAdapter.notifyDataSetChanged();
    }
}
