/*
 * Collects a dental associate's company name, designation and company address, then opens
 * FinalRegistrationActivity with these values and the role this screen was started with. The
 * address is filled through the Places autocomplete overlay: a tap calls launchPlacePicker, which
 * starts it with request code 3, and onActivityResult writes the picked address into the field and
 * keeps its coordinates. dentalAssociateButtonClick validates all three fields before moving on.
 */
package com.quaroza.android.auth;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class DentalAssociateInfoActivity extends AppCompatActivity {
    private final String logTag = AcademicianInfoActivity.class.getSimpleName();

    @BindView(R.id.dental_associate_toolbar)
    Toolbar dentalAssociateToolbar;

    @BindView(R.id.company_name_et)
    EditText companyNameEt;

    @BindView(R.id.designation_drop_down)
    EditText designationDropdown;


    @BindView(R.id.company_address_edit_text)
    TextView companyAddressEditText;

    @BindView(R.id.dental_associate_button)
    Button dentalAssociateButton;

    /**
     * role starts empty, but onCreate replaces it with the intent extra, which is null when the
     * extra is absent; latitude and longitude stay null until a place with coordinates is picked.
     */
    private String role = "", latitude, longitude;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dental_associate_info);
        ButterKnife.bind(this);

        setSupportActionBar(dentalAssociateToolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        role = getIntent().getStringExtra("role");
        Log.d(logTag, "role value in academic info activity --" + role);
        // Address entry goes through the place picker rather than typing.
        companyAddressEditText.setOnClickListener(v -> launchPlacePicker());
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @OnClick(R.id.dental_associate_button)
    public void dentalAssociateButtonClick() {
        // Values are trimmed, so whitespace-only input counts as empty in the checks below.
        String companyName = companyNameEt.getText().toString().trim();
        String designation = designationDropdown.getText().toString().trim();
        String companyAddress = companyAddressEditText.getText().toString().trim();
        // Every field is checked before deciding, so all missing fields show "Required" at once
        // rather than only the first one.
        boolean errored = false;

        // matches("") is true only for the empty string, so this is a plain emptiness test.
        if (companyName.matches("")) {
            companyNameEt.setError("Required");
            errored = true;
        }

        if (designation.matches("")) {
            designationDropdown.setError("Required");
            errored = true;
        }


        if (companyAddress.matches("")) {
            companyAddressEditText.setError("Required");
            errored = true;
        }

        if (!errored) {
            Intent finalRegistrationIntent = new Intent(DentalAssociateInfoActivity.this, FinalRegistrationActivity.class);
            finalRegistrationIntent.putExtra("companyName", companyName);
            finalRegistrationIntent.putExtra("designation", designation);
            finalRegistrationIntent.putExtra("companyAddress", companyAddress);
            finalRegistrationIntent.putExtra("role", role);
            startActivity(finalRegistrationIntent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(logTag, "inside on activity result - academician info");
        // 3 is the request code passed in launchPlacePicker; results with any other code are
        // ignored here.
        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                // The null check on getLatLng keeps the previous coordinates when the returned
                // place has none, while the address is still written.
                Place place = Autocomplete.getPlaceFromIntent(Objects.requireNonNull(data));
                LatLng placeLatLng = place.getLatLng();
                if (placeLatLng != null) {
                    latitude = String.valueOf(placeLatLng.latitude);
                    longitude = String.valueOf(placeLatLng.longitude);
                }

                companyAddressEditText.setText(place.getAddress());

                Log.i(logTag, "Place: " + place.getName() + ", " + place.getId());
                Log.d(logTag, "onActivityResult: lat: " + latitude);
                Log.d(logTag, "onActivityResult: long: " + longitude);
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i(logTag, String.valueOf(status.getStatusMessage()));
            }
        }
    }

    private void launchPlacePicker() {
        // Places must be initialized with the API key before the autocomplete intent is built;
        // doing it on every launch keeps that order without tracking any state.
        Places.initialize(getApplicationContext(), getString(R.string.google_maps_key));
        // Only these fields are filled on the returned Place, which is why onActivityResult reads
        // just the id, name, coordinates and address.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS);
        Intent intent = new Autocomplete.IntentBuilder(
                AutocompleteActivityMode.OVERLAY, fields)
                .build(this);
        startActivityForResult(intent, 3);
    }
}
