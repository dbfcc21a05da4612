/*
 * Collects an academician's registration details and forwards them to FinalRegistrationActivity.
 * On creation it reads the role from the starting intent and POSTs for the department list, which
 * fills both the departments array for the picker dialog and an id-to-name map. Institution comes
 * from ChooseInstitutionActivity (request code 2) and clinic location from the Places autocomplete
 * overlay (request code 3). Department and designation come from single-choice dialogs. The next
 * button checks the required fields, maps the chosen department name back to its id, and starts
 * the final step with institution and department sent as ids.
 */
package com.quaroza.android.auth;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AcademicianInfoActivity extends AppCompatActivity{

    private final String tag = AcademicianInfoActivity.class.getSimpleName();

    @BindView(R.id.registration_no_et)
    EditText registrationNoEt;

    @BindView(R.id.clinic_name_et)
    EditText clinicNameEt;

    @BindView(R.id.clinic_location_et)
    TextView clinicLocationEt;

    @BindView(R.id.institution_drop_down)
    TextView institutionDropDown;

    @BindView(R.id.department_drop_down)
    TextView departmentValueTv;

    @BindView(R.id.designation_drop_down)
    TextView designationDropDown;

    @BindView(R.id.academician_info_toolbar)
    Toolbar academicianInfoToolbar;

    @BindView(R.id.academician_next_button)
    Button nextButton;

    /**
     * Department names in response order, shown by the Department dialog and filled by
     * parseDepartments.
     */
    private String[] departments;
    /**
     * Keyed by department id with the name as the value, so finding an id from a name needs a scan
     * of the entries.
     */
    private final Map<String ,String> departmentIds = new HashMap<>();
    /**
     * Holds the current pick of whichever dialog is open; it is shared across dialogs and reset to
     * the first item whenever one opens.
     */
    private String selectedValue = "";
    private String role = "";
    /**
     * Set only when the picked place has coordinates; otherwise both keep their previous values.
     */
    private String latitude;
    private String longitude;

    private void openPlacePicker()
    {
        // Places is initialized with the maps key from resources on every pick, before the
        // autocomplete intent is built.
        Places.initialize(getApplicationContext(), getString(R.string.google_maps_key));
        // Only these fields are requested, so the returned Place carries id, name, coordinates and
        // address.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG,
                Place.Field.ADDRESS);

        Intent intent = new Autocomplete.IntentBuilder(
                AutocompleteActivityMode.OVERLAY, fields)
                .build(this);
        // Request code 3 identifies this result in onActivityResult.
        startActivityForResult(intent, 3);
    }

    private void showSelectionDialog(final String[] items,final String title)
    {
        // Preselects the first item to match the checked index 0 below, so pressing okay without
        // touching the list keeps items[0].
        if (items == null || items.length == 0) return;
        selectedValue = items[0];

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(title);

        // method call for radio buttons
        alertDialog.setSingleChoiceItems(items, 0, (dialog, which) -> selectedValue = items[which]);

        // add buttons okay and cancel
        alertDialog.setPositiveButton("okay", (dialog, id) -> {
            Log.d(AcademicianInfoActivity.this.tag, "selected language is-->>"+selectedValue);
            // The dialog title also acts as the key that picks which field gets the selection; a
            // title not listed here updates nothing.
            switch (title)
            {
                case "Institution":
                    institutionDropDown.setText(selectedValue);
                    break;

                case "Designation":
                    designationDropDown.setText(selectedValue);
                    break;

                case "Department":
                    departmentValueTv.setText(selectedValue);
                    break;
            }

        });

        alertDialog.setNegativeButton("Cancel", null);
        alertDialog.show();
    }

    private void fetchDepartments()
    {
        // Volley delivers the response on the main thread, where parseDepartments fills the picker
        // data. A failure is logged and a short message is shown.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://www.app.example/apis/index/departments",
                response -> {

                    if (response != null)
                    {

                        Log.d(tag, "response of fetch departments is-->> "+response);

                        parseDepartments(response);
                    }
                }, error -> {
                    Log.d(tag, "some error occured..." + error);
                    Toast.makeText(AcademicianInfoActivity.this, "Could not load departments",
                            Toast.LENGTH_SHORT).show();
                }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();

                // The form body carries degree_type set to academician.
                params.put("degree_type","academician");

                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(stringRequest, "jsonObjectRequest");

    }

    @OnClick(R.id.clinic_location_et)
    public void clinicLocationClick()
    {
        openPlacePicker();
    }

    @OnClick(R.id.institution_drop_down)
    public void institutionClick()
    {
        // view list of institutions
        Intent intent = new Intent(AcademicianInfoActivity.this, ChooseInstitutionActivity.class);
        // Request code 2. onActivityResult reads institutionName and institutionId extras from
        // this chooser's result.
        startActivityForResult(intent, 2);
    }

    @OnClick(R.id.department_drop_down)
    public void departmentClick()
    {
        showSelectionDialog(departments, "Department");
    }

    @OnClick(R.id.designation_drop_down)
    public void designationClick()
    {
        // A fixed list; the chosen text itself is sent on as the designation.
        showSelectionDialog(new String[]{"Head Of Department", "Professor", "Reader or Associate Professor",
                "Senior Lecturer", "Lecturer"}, "Designation");
    }

    @OnClick(R.id.academician_next_button)
    public void academicianButtonClick()
    {
        // Values are trimmed, so input made only of spaces counts as empty.
        String registrationNo = registrationNoEt.getText().toString().trim();
        String clinicName = clinicNameEt.getText().toString().trim();
        String clinicLocation = clinicLocationEt.getText().toString().trim();
        String institution = institutionDropDown.getText().toString().trim();
        String department = departmentValueTv.getText().toString().trim();
        String designation = designationDropDown.getText().toString().trim();
        String departmentId= "";

        // All checks run before anything else happens, so every empty required field shows its
        // error at once. Registration number, institution, department and designation are
        // required; clinic name and location are optional.
        boolean error = false;

        // matches("") is true only for the empty string.
        if(registrationNo.matches(""))
        {
            error = true;
            registrationNoEt.setError("Required");
        }

        if(institution.matches(""))
        {
            error = true;
            institutionDropDown.setError("Required");
        }

        if(department.matches(""))
        {
            error = true;
            departmentValueTv.setError("Required");
        }

        if(designation.matches(""))
        {
            error = true;
            designationDropDown.setError("Required");
        }

        if(departmentIds.containsValue(department))
        {
            String key = departmentIds.get(department);
            Log.d(tag, "map value -->>"+key);

        }

        // Reverse lookup from the shown name to its id. The first entry whose name equals the
        // selection wins, in HashMap order if names repeat, and departmentId stays empty when
        // nothing matches.
        for(Map.Entry<String,String> entry : departmentIds.entrySet())
        {
            if(entry.getValue().equals(department))
            {
                departmentId = entry.getKey();
                break;
            }
        }

        if(!error)
        {
            Intent intent = new Intent(AcademicianInfoActivity.this, FinalRegistrationActivity.class);
            intent.putExtra("registrationNo", registrationNo);
            intent.putExtra("clinicName", clinicName);
            intent.putExtra("clinicLocation", clinicLocation);
            // Institution and department are passed as ids, not as the names shown on screen.
            intent.putExtra("institution", institutionId);
            intent.putExtra("department", departmentId);
            intent.putExtra("designation", designation);
            intent.putExtra("role", role);

            Log.d(tag, "department value for academician--"+departmentId);

            startActivity(intent);
        }
    }

    /**
     * Set from the institution chooser result in onActivityResult and read when building the next
     * intent.
     */
    private String institutionId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        Log.d(tag, "inside on activity result - academician info");

        // A cancelled chooser leaves the institution text and id unchanged.
        if(requestCode == 2 && resultCode == RESULT_OK)
        {
            Log.d(tag, "institution onactivity result");

            String institutionName = Objects.requireNonNull(data).getStringExtra("institutionName");
            institutionId = data.getStringExtra("institutionId");

            institutionDropDown.setText(institutionName);

            Log.d(tag, "institution namwe in on activity result is-->"+institutionName);

        }

        if(requestCode == 3)
        {
            if(resultCode == RESULT_OK)
            {
                // On success the place's address becomes the visible location text, and
                // coordinates are stored only if the place has them.
                Place place = Autocomplete.getPlaceFromIntent(Objects.requireNonNull(data));

                LatLng latLng = place.getLatLng();
                if(latLng != null)
                {
                    latitude = String.valueOf(latLng.latitude);
                    longitude = String.valueOf(latLng.longitude);
                }

                clinicLocationEt.setText(place.getAddress());
                Log.i(tag, "Place: " + place.getName() + ", " + place.getId());
                Log.d(tag, "onActivityResult: lat: "+latitude);
                Log.d(tag, "onActivityResult: long: "+longitude);
            }
            else if (resultCode == AutocompleteActivity.RESULT_ERROR)
            {
                // On error only the status message is logged, and the location text is left as it
                // was.
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i(tag, String.valueOf(status.getStatusMessage()));
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_academician_info);

        ButterKnife.bind(this);

        setSupportActionBar(academicianInfoToolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // The role passed in by the caller is forwarded unchanged to FinalRegistrationActivity.
        role = getIntent().getStringExtra("role");

        fetchDepartments();

    }

    @Override
    public boolean onSupportNavigateUp()
    {
        Log.d(tag, "on support navigate up -- academician info activity");
        // The toolbar up arrow behaves like the back key and returns to the previous screen.
        onBackPressed();
        return true;
    }

    private void parseDepartments(String response)
    {

        // A fresh array sized to the response's count is made on every parse. Names fill it by
        // index in response order.
        departments = new String[0];

        try {

            JSONObject jsonObject = new JSONObject(response);

            // The error field is compared as the string "false"; any other value adds no
            // departments.
            if(jsonObject.getString("error").equals("false"))
            {
                JSONArray departments = jsonObject.getJSONArray("departments");

                if(departments.length() != 0)
                {
                    AcademicianInfoActivity.this.departments = new String[departments.length()];
                    for(int i=0; departments.length()>i; i++)
                    {
                        JSONObject departmentObject = departments.getJSONObject(i);
                        String id = departmentObject.getString("departmentId");
                        String name = departmentObject.getString("departmentName");

                        Log.d(tag, "depart name "+name+" dept id "+id);

                        // The outer field is named explicitly because the local JSONArray shadows
                        // it.
                        AcademicianInfoActivity.this.departments[i] = name;
                        departmentIds.put(id, name);
                    }
                }
            }
        }
        catch (JSONException ex)
        {
            // Parse errors are only printed; departments read before the error stay in the array
            // and the map.
            ex.printStackTrace();
        }
    }
}
