/*
 * Collects a dental practitioner's clinic details and passes them on to FinalRegistrationActivity.
 * onCreate binds the views and reads the role sent by the launching screen. Tapping the location
 * field opens the Places autocomplete overlay, and its result comes back through onActivityResult
 * to fill in the address and coordinates. Tapping the speciality field opens a dialog of
 * specialities, and the choice is written back into that field as comma-separated text. The next
 * button checks that the registration number is filled, then starts the final screen with every
 * field value and the role as extras.
 */
package com.quaroza.android.auth;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaroza.android.R;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class DentalPractitionerInfo extends AppCompatActivity {
    private final String logTag = DentalPractitionerInfo.class.getSimpleName();
    @BindView(R.id.dental_practitioner_toolbar)
    Toolbar dentalPractitionerToolbar;
    @BindView(R.id.clinic_name_et)
    EditText clinicNameEt;
    @BindView(R.id.clinic_location_et)
    TextView clinicLocationEt;
    @BindView(R.id.registration_no_et)
    EditText registrationNoEt;
    @BindView(R.id.speciality_et)
    TextView specialityEtDropDown;
    @BindView(R.id.designation_drop_down)
    EditText designationEtDropDown;
    @BindView(R.id.dental_practitioner_info_next_button)
    Button nextButtonDentalPractitioner;
    /**
     * Overwritten in onCreate with the launching intent's role extra, which is null when that
     * extra is absent, and forwarded unchanged as the role extra.
     */
    private String role = "";
    private List<ValueHolder> specialityItems;
    private AreaOfSpecialityAdapter specialityAdapter;
    /**
     * Replaced by the adapter's list each time the dialog's add button is pressed; until then it
     * is an empty list.
     */
    private List<String> selectedSpecialities = new ArrayList<>();
    private Dialog specialityDialog;
    private String specialityText;
    /**
     * Text forms of the picked place's coordinates. They stay null until a place with coordinates
     * is returned, and they keep their previous values if a later place has none.
     */
    private String latitude;
    private String longitude;

    @OnClick(R.id.dental_practitioner_info_next_button)
    public void nextButtonClick() {
        Log.d(logTag, "dental practitioner next button clicked");

        boolean allFieldsAreValid = true;
        String clinicName = clinicNameEt.getText().toString().trim();
        String clinicLocation = clinicLocationEt.getText().toString().trim();
        String registrationNo = registrationNoEt.getText().toString().trim();
        String speciality = specialityEtDropDown.getText().toString().trim();
        String designation = designationEtDropDown.getText().toString().trim();
        Intent intentToFinalRegister = new Intent(this, FinalRegistrationActivity.class);

        // An empty regex matches only the empty string, so this is an emptiness check after trim,
        // and whitespace-only input also fails. It is the only field that blocks moving on; the
        // other fields may be passed on as empty strings.
        if (registrationNo.matches("")) {
            registrationNoEt.setError("Required");
            allFieldsAreValid = false;
        }

        if (allFieldsAreValid) {
            // These extra keys are the names the receiving activity has to read back.
            intentToFinalRegister.putExtra("clinicName", clinicName);
            intentToFinalRegister.putExtra("clinicLocation", clinicLocation);
            intentToFinalRegister.putExtra("registrationNo", registrationNo);
            intentToFinalRegister.putExtra("speciality", speciality);
            intentToFinalRegister.putExtra("designation", designation);
            intentToFinalRegister.putExtra("role", role);

            startActivity(intentToFinalRegister);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result returns before the request code is checked, so neither the location
        // text nor the coordinates change.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        // 3 is the request code that launchPlaceAutocomplete uses. The two values must stay equal
        // for the place result to be handled here.
        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {

                // requireNonNull throws a NullPointerException if an OK result arrives without a
                // data intent.
                Place place = Autocomplete.getPlaceFromIntent(Objects.requireNonNull(data));
                LatLng clinicLocationCoordinate = place.getLatLng();

                if (clinicLocationCoordinate != null) {
                    latitude = String.valueOf(clinicLocationCoordinate.latitude);
                    longitude = String.valueOf(clinicLocationCoordinate.longitude);
                }

                clinicLocationEt.setText(place.getAddress());
                Log.i(logTag, "Place: " + place.getName() + ", " + place.getId());
                Log.d(logTag, "onActivityResult: lat: " + latitude);
                Log.d(logTag, "onActivityResult: long: " + longitude);

            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                // A status without a message is logged as "null".
                Log.i(logTag, String.valueOf(status.getStatusMessage()));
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
        setContentView(R.layout.activity_dental_practitioner_info);
        // Binding must follow setContentView, because the view lookups start from the window's
        // decor view and fail on any view that is absent.
        ButterKnife.bind(this);
        setSupportActionBar(dentalPractitionerToolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        role = getIntent().getStringExtra("role");

        // The location field is not typed into; each tap launches the autocomplete screen instead.
        clinicLocationEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchPlaceAutocomplete();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow goes through the same back handling. Returning true reports the
        // navigation as handled.
        onBackPressed();
        return true;
    }

    @OnClick(R.id.speciality_et)
    public void specialityDropDownClick() {
        // A new dialog, item list and adapter are built on every tap, and the earlier
        // selectedSpecialities are not passed to the adapter.
        specialityDialog = new Dialog(this);
        specialityDialog.setContentView(R.layout.item_area_of_speciality_dialog);
        Objects.requireNonNull(specialityDialog.getWindow()).setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView areaOfSpecialityRecycler = specialityDialog.findViewById(R.id.area_of_speciality_recycler);
        Button addSpecialityBtn = specialityDialog.findViewById(R.id.add_speciality);

        addSpecialityBtn.setOnClickListener(AddSpecialityClick -> {

            // Example: if the list prints as [Orthodontics, Periodontics], dropping its first and
            // last characters leaves Orthodontics, Periodontics for the field. An empty list
            // prints as [] and leaves an empty string.
            selectedSpecialities = specialityAdapter.getSpecialityArray();
            specialityText = selectedSpecialities.toString().substring(1,
                    selectedSpecialities.toString().length() - 1);

            specialityDialog.cancel();
            specialityEtDropDown.setText(specialityText);
        });

        specialityItems = new ArrayList<>();
        specialityAdapter = new AreaOfSpecialityAdapter(this, specialityItems);
        areaOfSpecialityRecycler.setLayoutManager(new LinearLayoutManager(this));
        areaOfSpecialityRecycler.setItemAnimator(new DefaultItemAnimator());
        areaOfSpecialityRecycler.setAdapter(specialityAdapter);

        // Rows are added after the adapter is attached, which is why notifyDataSetChanged is
        // called before the dialog is shown.
        specialityItems.add(new ValueHolder("Oral Medicine & Radiology"));
        specialityItems.add(new ValueHolder("Oral Surgery"));
        specialityItems.add(new ValueHolder("Paediatric Dentistry"));
        specialityItems.add(new ValueHolder("Periodontics"));
        specialityItems.add(new ValueHolder("Conservative Dentistry & Endodontics"));
        specialityItems.add(new ValueHolder("Prosthodontics"));
        specialityItems.add(new ValueHolder("Orthodontics"));
        specialityItems.add(new ValueHolder("Public Health Dentistry"));
        specialityItems.add(new ValueHolder("General Dentist"));
        specialityItems.add(new ValueHolder("Oral Pathology"));

        specialityAdapter.notifyDataSetChanged();
        specialityDialog.show();
    }

    private void launchPlaceAutocomplete() {
        // Places is initialized with the key string resource on each launch, before the intent is
        // built.
        Places.initialize(getApplicationContext(), getString(R.string.google_maps_key));
        // Only these fields come back filled on the returned Place, and onActivityResult reads
        // each of them.
        List<Place.Field> placeFields = Arrays.asList(
                Place.Field.ID,
                Place.Field.NAME,
                Place.Field.LAT_LNG,
                Place.Field.ADDRESS);
        int AUTOCOMPLETE_REQUEST_CODE = 3;
        Intent intent = new Autocomplete.IntentBuilder(
                AutocompleteActivityMode.OVERLAY, placeFields)
                .build(this);

        startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);
    }
}
