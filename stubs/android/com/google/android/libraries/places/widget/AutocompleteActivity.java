// Stand-in for the unserved Google Places SDK: the autocomplete screen. There is no Places
// service to search, so the user types the place and the typed text comes back as a Place with
// that name and address (only the fields the caller asked for). Without Places.initialize it
// returns RESULT_ERROR with a Status, as a screen that cannot reach the service would.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

public class AutocompleteActivity extends Activity {

    public static final int RESULT_ERROR = 2;

    private EditText queryText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().getSerializableExtra(Autocomplete.EXTRA_MODE) == AutocompleteActivityMode.OVERLAY) {
            setTheme(android.R.style.Theme_Material_Light_Dialog);
        }
        super.onCreate(savedInstanceState);
        if (!Places.isInitialized()) {
            setResult(RESULT_ERROR, new Intent().putExtra(Autocomplete.EXTRA_STATUS,
                    new Status(CommonStatusCodes.DEVELOPER_ERROR, "Places must be initialized first")));
            finish();
            return;
        }

        queryText = new EditText(this);
        queryText.setSingleLine(true);
        queryText.setHint(android.R.string.search_go);
        queryText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        queryText.setOnEditorActionListener((view, actionId, event) -> {
            returnPlace();
            return true;
        });
        Button doneButton = new Button(this);
        doneButton.setText(android.R.string.ok);
        doneButton.setOnClickListener(view -> returnPlace());

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(queryText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(doneButton);
        setContentView(layout);
    }

    @SuppressWarnings("unchecked")
    private void returnPlace() {
        String typed = queryText.getText().toString().trim();
        if (typed.isEmpty()) {
            return;
        }
        List<Place.Field> fields = (List<Place.Field>) getIntent().getSerializableExtra(Autocomplete.EXTRA_FIELDS);
        Intent result = new Intent();
        if (fields.contains(Place.Field.NAME)) {
            result.putExtra(Autocomplete.EXTRA_NAME, typed);
        }
        if (fields.contains(Place.Field.ADDRESS)) {
            result.putExtra(Autocomplete.EXTRA_ADDRESS, typed);
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
