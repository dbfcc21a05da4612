/*
 * Lets the user pick which units to keep by moving entries between two lists, then posts that
 * choice to the server. onCreate wires two search fields and two RecyclerView adapters, and starts
 * two POST requests whose parsed replies fill selectedUnits and otherUnits. Tapping a row's delete
 * icon in either list moves that unit into the other list, so both activity lists and both
 * adapters change together. The Apply button joins the ids in selectedUnits into one string and
 * posts it, and a reply whose error field is false closes the activity with RESULT_OK.
 */
package com.quaroza.android.units;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterUnitsActivity extends AppCompatActivity {
    /**
     * Units the user keeps: filled from the units reply, grown by taps in the other list and read
     * by applyFilters. Shared by reference with unitAdapter until a search hands that adapter a
     * filtered copy.
     */
    private final List<MyUnitsModelClass> selectedUnits = new ArrayList<>();
    private final String tag = FilterUnitsActivity.class.getSimpleName();
    /**
     * Units not yet chosen: filled from the second reply and fed by removals from selectedUnits.
     * Shared with otherDepartmentAdapter in the same way.
     */
    private final List<OtherUnit> otherUnits = new ArrayList<>();
    @BindView(R.id.textViewApply)
    TextView applyFilter;
    @BindView(R.id.toolbar_filter_units)
    Toolbar toolbarFilterUnits;
    @BindView(R.id.search1)
    EditText searchView;
    @BindView(R.id.search)
    EditText searchViewET;
    @BindView(R.id.otherDepartment_list_recycler)
    RecyclerView RecyclerviewOtherDepartment;
    @BindView(R.id.filter_list_recycler)
    RecyclerView filterRecyclerview;
    private FilterUnitAdapter unitAdapter;
    private FilterOtherDeparmentAdapter otherDepartmentAdapter;
    /**
     * Set by applyFilters and read by getParams when the request is sent, so it must be set before
     * submitUnits queues the request.
     */
    private String selectedUnitIds;
    private String selectedUnitName, selectedUnitId;
    /**
     * Supplies the Authorization value for every request; it is set in onCreate before any request
     * is built.
     */
    private MySharedPreference preferences;

    /**
     * Collects the id of every kept unit and posts them. With none kept, nothing is sent and a
     * toast asks for at least one.
     */
    @OnClick(R.id.textViewApply)
    public void applyFilters() {
        ArrayList<String> updateUnitId = new ArrayList<>();
        if (!selectedUnits.isEmpty()) {
            for (int i = 0; i < selectedUnits.size(); i++) {
                updateUnitId.add(selectedUnits.get(i).getUnitId());
            }
            // ArrayList.toString writes the ids in brackets, separated by comma and space, and the
            // substring drops the brackets: ids 3 and 7 give "[3, 7]" and then "3, 7".
            selectedUnitIds = updateUnitId.toString().substring(1, updateUnitId.toString().length() - 1);
            submitUnits();
        } else {
            Toast.makeText(getApplicationContext(), "Please select at least one...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Closes without setting a result, so the caller gets the default canceled result.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_units);
        ButterKnife.bind(this);
        setSupportActionBar(toolbarFilterUnits);
        // requireNonNull throws if there is no action bar; setSupportActionBar above makes the
        // toolbar supply one.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        preferences = MySharedPreference.getInstance(getApplicationContext());

        // Filters the kept-units list after every edit of this field; the field bound to search1
        // below filters the other list.
        searchViewET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                filterUnits(s.toString());
            }

        });

        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                filterOtherUnits(s.toString());
            }

        });

        //method call to load my units and other departments
        loadUnits();
        // This call and the one above only queue requests. Their parse methods notify unitAdapter
        // and otherDepartmentAdapter, which are built below, so the replies must arrive after
        // onCreate returns.
        loadOtherUnits();

        //my Units recyclerview below code
        unitAdapter = new FilterUnitAdapter(getApplicationContext(), selectedUnits);
        // The adapter gets selectedUnits itself, not a copy, so adding to that list and notifying
        // is enough to show new rows.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        filterRecyclerview.setLayoutManager(mLayoutManager);
        filterRecyclerview.setItemAnimator(new DefaultItemAnimator());
        filterRecyclerview.setAdapter(unitAdapter);

        //other departments recyclerview below code
        otherDepartmentAdapter = new FilterOtherDeparmentAdapter(getApplicationContext(), otherUnits);
        // Same setup for otherUnits, which the second adapter also holds by reference.
        RecyclerView.LayoutManager otherUnitsLayoutManager = new LinearLayoutManager(getApplicationContext());
        RecyclerviewOtherDepartment.setLayoutManager(otherUnitsLayoutManager);
        RecyclerviewOtherDepartment.setItemAnimator(new DefaultItemAnimator());
        RecyclerviewOtherDepartment.setAdapter(otherDepartmentAdapter);
    }

    @Override
    public boolean onSupportNavigateUp() {

        // Returning true marks the up press as handled once the activity has finished.
        onBackPressed();
        return true;

    }

    /**
     * Rebuilds the other-department rows from the full otherUnits list on each call, matching the
     * text anywhere in the name regardless of case. Empty text matches every unit, which restores
     * all rows as a new list.
     */
    private void filterOtherUnits(String newText) {
        List<OtherUnit> filteredList = new ArrayList<>();
        for (OtherUnit item : otherUnits) {
            if (item.getUnitName().toLowerCase().contains(newText.toLowerCase())) {
                filteredList.add(item);
            }
        }
        // From here the adapter holds the filtered copy, and its removals hit that copy; this is
        // why its click handler also removes the unit from otherUnits.
        otherDepartmentAdapter.replaceItems(filteredList);
    }

    /**
     * Same matching as filterOtherUnits, applied to selectedUnits: with the text "car", a unit
     * named "Cardiology" stays and one named "Radiology" is dropped.
     */
    private void filterUnits(String newText) {
        List<MyUnitsModelClass> filteredList = new ArrayList<>();
        for (MyUnitsModelClass item : selectedUnits) {
            if (item.getUnitName().toLowerCase().contains(newText.toLowerCase())) {
                filteredList.add(item);
            }
        }
        unitAdapter.replaceItems(filteredList);
    }

    /**
     * Shows the kept units. It is an inner class so its click handler can move entries into
     * otherUnits and refresh the other adapter.
     */
    public class FilterUnitAdapter extends RecyclerView.Adapter<FilterUnitAdapter.MyViewHolder> {

        final Context context;
        /**
         * Either selectedUnits itself or a filtered copy set by replaceItems.
         */
        private List<MyUnitsModelClass> items;

        FilterUnitAdapter(Context context, List<MyUnitsModelClass> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * The click lambda captures the position at bind time. removeItem's range notify rebinds
         * the later rows, so their captured positions follow the shift.
         */
        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

            String unitName = items.get(position).getUnitName();
            holder.nameText.setText(unitName);
            holder.deleteButton.setOnClickListener(v -> {
                MyUnitsModelClass MyUnitsModelClass = items.get(position);
                selectedUnitId = MyUnitsModelClass.getUnitId();
                selectedUnitName = MyUnitsModelClass.getUnitName();
                // removeItem removes from the list shown, which during a search is a filtered
                // copy, so the unit leaves selectedUnits too.
                removeItem(position);
                selectedUnits.remove(MyUnitsModelClass);
                // The removed unit moves to otherUnits with the same id and name, so it can be
                // picked again from the other list.
                OtherUnit otherUnit = new OtherUnit(selectedUnitId, selectedUnitName);
                otherUnits.add(otherUnit);
                otherDepartmentAdapter.notifyDataSetChanged();
            });
        }

        @Override
        @NonNull
        public MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {

            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_row_filter_layout, parent, false));
        }

        /**
         * Swaps in the given list without copying it and redraws every row.
         */
        void replaceItems(List<MyUnitsModelClass> newItems) {
            items = newItems;

            notifyDataSetChanged();
        }

        /**
         * Removes from whichever list items currently points at. The range notify rebinds the rows
         * from position to the end, so their click handlers pick up their new positions.
         */
        void removeItem(int position) {
            items.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, items.size());
            // unitAdapter is this same adapter, so this call also redraws every row.
            unitAdapter.notifyDataSetChanged();
        }

        /**
         * Each position is its own view type, so a row's holder is reused only for that same
         * position.
         */
        @Override
        public int getItemViewType(final int position) {
            return position;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            final TextView nameText;
            final ImageView deleteButton;

            MyViewHolder(@NonNull final View itemView) {
                super(itemView);

                nameText = itemView.findViewById(R.id.txtViewItem);
                deleteButton = itemView.findViewById(R.id.ivDelete);
                final ConstraintLayout layout = itemView.findViewById(R.id.my_units_parent);

            }
        }
    }

    //This adapter shows the list of other departments
    class FilterOtherDeparmentAdapter extends RecyclerView.Adapter<FilterOtherDeparmentAdapter.MyViewHolder> {

        final Context context;
        /**
         * Either otherUnits itself or a filtered copy set by filterOtherUnits.
         */
        private List<OtherUnit> items;

        FilterOtherDeparmentAdapter(Context context, List<OtherUnit> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

            String unitName = items.get(position).getUnitName();
            holder.nameText.setText(unitName);

            holder.deleteButton.setOnClickListener(v -> {
                // The tapped unit leaves this list and otherUnits and joins selectedUnits, so it
                // will be sent when Apply is pressed.
                OtherUnit OtherUnit = items.get(position);
                String otherUnitId = OtherUnit.getUnitId();
                String otherUnitName = OtherUnit.getUnitName();
                removeItem(position);
                otherUnits.remove(OtherUnit);
                // Built with the same two extra values parseUnits uses, so moved units look like
                // loaded ones.
                MyUnitsModelClass MyUnitsModelClass = new MyUnitsModelClass(otherUnitId, otherUnitName, "FilterUnits", "default");
                selectedUnits.add(MyUnitsModelClass);
                unitAdapter.notifyDataSetChanged();

            });
        }

        @Override
        @NonNull
        public MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {

            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_row_other_deaprtment_layout, parent, false));
        }

        void replaceItems(List<OtherUnit> newItems) {
            items = newItems;

            notifyDataSetChanged();
        }

        /**
         * Same removal and refresh steps as the kept-units adapter, applied to this list.
         */
        void removeItem(int position) {
            items.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, items.size());
            otherDepartmentAdapter.notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(final int position) {
            return position;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            final TextView nameText;
            final ImageView deleteButton;

            MyViewHolder(@NonNull final View itemView) {
                super(itemView);

                nameText = itemView.findViewById(R.id.txtViewItemOtherDepartment);
                deleteButton = itemView.findViewById(R.id.imagViewDeleteOtherDepartment);
            }
        }
    }

    //here the below method parses the json and get my units data
    private void parseUnits(String response) {
        // Expects an object with an error field and, when that field is false, a units array of
        // objects holding unitId and unitName. A missing key or bad JSON lands in the catch and
        // shows the generic error toast.
        try {
            JSONObject obj = new JSONObject(response);

            String errorMsg = obj.getString("error");

            // matches tests the whole string, so only the exact text false counts as success; any
            // other value shows a no-data toast.
            if (errorMsg.matches("false")) {

                JSONArray unitArray = obj.getJSONArray("units");
                Log.d("Filter", "my unit data length--" + unitArray.length());
                for (int i = 0; i < unitArray.length(); i++) {
                    JSONObject unitObject = unitArray.getJSONObject(i);
                    String unitid = unitObject.getString("unitId");
                    String unitname = unitObject.getString("unitName");
                    MyUnitsModelClass MyUnitsModelClass = new MyUnitsModelClass(unitid, unitname, "FilterUnits", "default");
                    // Appends without clearing the list first.
                    selectedUnits.add(MyUnitsModelClass);
                }
                // The list is shared with unitAdapter, so notifying it is enough to show the rows.
                unitAdapter.notifyDataSetChanged();

            } else {
                Toast.makeText(getApplicationContext(), "No data ", Toast.LENGTH_LONG).show();

            }
        } catch (final JSONException e) {
            MyHelper.toast(getApplicationContext(), getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
            e.printStackTrace();
        }
    }

    //In this method parses the json and get other departments data
    private void parseOtherUnits(String response) {
        // Same format and error handling as parseUnits, but it fills otherUnits instead.
        try {
            JSONObject obj = new JSONObject(response);

            String errorMsg = obj.getString("error");

            if (errorMsg.matches("false")) {

                JSONArray unitArray = obj.getJSONArray("units");
                Log.d("Filter", "my other unit data length--" + unitArray.length());
                for (int i = 0; i < unitArray.length(); i++) {
                    JSONObject unitObject = unitArray.getJSONObject(i);
                    String unitid = unitObject.getString("unitId");
                    String unitname = unitObject.getString("unitName");


                    OtherUnit otherUnit = new OtherUnit(unitid, unitname);
                    otherUnits.add(otherUnit);
                }
                otherDepartmentAdapter.notifyDataSetChanged();

            } else {
                Toast.makeText(getApplicationContext(), "No data ", Toast.LENGTH_LONG).show();

            }
        } catch (final JSONException e) {
            MyHelper.toast(getApplicationContext(), getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
            e.printStackTrace();
        }
    }

    //Below Api call sends the selected unit ids to the server
    private void submitUnits() {

        // Posts the joined ids as the form field units, with the stored Authorization value; the
        // reply goes to handleAddUnitsResponse.
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://www.app.example/apis/index/addunits",
                response -> {

                    if (response != null) {
                        Log.d(tag, "Add Units Response: " + response);
                        handleAddUnitsResponse(response);

                    }
                }, error -> {

        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // Evaluated when Volley sends the request, not when the request is built.
                headers.put("Authorization", preferences.getUid());
                return headers;
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("units", selectedUnitIds);

                return params;
            }
        };
        // Queued on the shared application queue; all three requests in this class use the same
        // tag.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "jsonObjectRequest");

    }

    /**
     * Asks for the units already chosen, sending only the Authorization header; parseUnits fills
     * selectedUnits from the reply.
     */
    private void loadUnits() {

        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://www.app.example/apis/index/units",
                response -> {

                    if (response != null) {
                        Log.d(tag, "the response of  api is-->" + response);
                        parseUnits(response);
                    }
                }, error -> {

        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", preferences.getUid());
                return headers;
            }
        };
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "jsonObjectRequest");

    }

    /**
     * Asks for the units not yet chosen; parseOtherUnits fills otherUnits from the reply.
     */
    private void loadOtherUnits() {

        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://www.app.example/apis/index/unitsfilter",
                response -> {

                    if (response != null) {
                        Log.d(tag, "the response of other units api is-->" + response);
                        parseOtherUnits(response);
                    }
                }, error -> {

        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", preferences.getUid());
                return headers;
            }
        };
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "jsonObjectRequest");

    }

    /**
     * Uses the same error-field rule as the parse methods. On success the caller receives
     * RESULT_OK with an empty intent and the activity closes; otherwise the screen stays open with
     * a toast.
     */
    private void handleAddUnitsResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);

            String errorMsg = obj.getString("error");

            if (errorMsg.matches("false")) {

                Toast.makeText(getApplicationContext(), "Units Updated", Toast.LENGTH_LONG).show();

                Intent resultIntent = new Intent();

                setResult(RESULT_OK, resultIntent);

                finish();

            } else {
                Toast.makeText(getApplicationContext(), "No data added ", Toast.LENGTH_LONG).show();

            }
        } catch (final JSONException e) {
            MyHelper.toast(getApplicationContext(), getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
            Log.d(tag, "get unit list error--" + e);
            e.printStackTrace();
        }
    }
}
