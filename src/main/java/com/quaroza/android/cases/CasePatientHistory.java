/*
 * Lets the user fill in up to four patient history sections and returns the edited map to the
 * activity that started it. Each section is shown only while its checkbox is ticked. onCreate
 * reads the incoming map from the extra "patientHistory" and ticks and fills every section whose
 * value is not empty. onCheckBoxClicked shows a section, or empties it when it is unticked. The
 * save button checks the ticked sections and returns all four entries with RESULT_OK, using the
 * four text fields as the values it writes into historyMap.
 */
package com.quaroza.android.cases;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaroza.android.R;
import com.google.android.material.textfield.TextInputLayout;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class CasePatientHistory extends AppCompatActivity implements Serializable {
    @BindView(R.id.toolbar_case_patient_history)
    Toolbar patientHistoryToolbar;
    @BindView(R.id.history_save_btn)
    Button historySaveButton;

    @BindView(R.id.past_history_cb)
    CheckBox pastHistoryCb;
    @BindView(R.id.family_history_cb)
    CheckBox familyHistoryCb;
    @BindView(R.id.personal_and_social_history_cb)
    CheckBox personalSocialHistoryCb;
    @BindView(R.id.others_cb)
    CheckBox othersCb;

    @BindView(R.id.enter_details_1_input_layout)
    TextInputLayout layoutOne;
    @BindView(R.id.enter_details_2_input_layout)
    TextInputLayout layoutTwo;
    @BindView(R.id.enter_details_3_input_layout)
    TextInputLayout layoutThree;
    @BindView(R.id.enter_details_input_layout)
    TextInputLayout layoutFour;

    @BindView(R.id.enter_details_1_et)
    EditText pastHistoryEt;
    @BindView(R.id.enter_details_2_et)
    EditText familyHistoryEt;
    @BindView(R.id.enter_details_3_et)
    EditText personalSocialHistoryEt;
    @BindView(R.id.enter_details_et)
    EditText otherEt;

    /**
     * Each of these stays "" for an unticked section, either from its start value or because
     * unticking cleared it. It is set to the trimmed input only when save finds that section
     * ticked and not empty.
     */
    private String pastHistoryText = "";
    private String familyHistoryText = "";
    private String personalSocialHistoryText = "";
    private String othersText = "";
    private final String logTag = CasePatientHistory.class.getSimpleName();
    /**
     * Replaced in onCreate by the map from the starting intent, so any keys it carried besides the
     * four written on save go back to the caller unchanged.
     */
    private Map<String, String> historyMap = new HashMap<>();


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Unticking clears both the stored text and the input field before hiding it. A section the
     * user gave up on is then saved as "" rather than its old words, and ticking it again shows an
     * empty field.
     */
    public void onCheckBoxClicked(View view) {
        boolean checked = ((CheckBox) view).isChecked();

        switch (view.getId()) {
            case R.id.past_history_cb:
                if (checked) {
                    layoutOne.setVisibility(View.VISIBLE);
                } else {
                    pastHistoryText = "";
                    pastHistoryEt.setText("");
                    layoutOne.setVisibility(View.GONE);

                }
                break;
            case R.id.family_history_cb:
                if (checked) {
                    layoutTwo.setVisibility(View.VISIBLE);
                } else {
                    familyHistoryText = "";
                    familyHistoryEt.setText("");
                    layoutTwo.setVisibility(View.GONE);
                }
                break;
            case R.id.personal_and_social_history_cb:
                if (checked) {
                    layoutThree.setVisibility(View.VISIBLE);
                } else {
                    personalSocialHistoryText = "";
                    personalSocialHistoryEt.setText("");
                    layoutThree.setVisibility(View.GONE);
                }
                break;
            case R.id.others_cb:
                if (checked) {
                    layoutFour.setVisibility(View.VISIBLE);
                } else {
                    othersText = "";
                    otherEt.setText("");
                    layoutFour.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_patient_history);
        ButterKnife.bind(this);
        setSupportActionBar(patientHistoryToolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Window window = getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_statusbar_color));

        // The keyboard stays hidden when the screen opens; it appears only once the user taps a
        // field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The starting intent must carry a map under "patientHistory", because the loop calls
        // entrySet on it without a null check. Each value must also be non-null, since matches is
        // called on it.
        historyMap = (HashMap<String, String>) getIntent().getSerializableExtra("patientHistory");
        for (Map.Entry<String, String> entry : historyMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // matches("") is true only for the empty string, so a section is ticked and filled for
            // any other value, even one made only of spaces.
            if (!value.matches("")) {
                if (key.matches("PastHistory")) {
                    pastHistoryCb.setChecked(true);
                    layoutOne.setVisibility(View.VISIBLE);
                    pastHistoryEt.setText(value);
                } else if (key.matches("FamilyHistory")) {
                    familyHistoryCb.setChecked(true);
                    layoutTwo.setVisibility(View.VISIBLE);
                    familyHistoryEt.setText(value);
                } else if (key.matches("PersonalHistory")) {
                    personalSocialHistoryCb.setChecked(true);
                    layoutThree.setVisibility(View.VISIBLE);
                    personalSocialHistoryEt.setText(value);
                } else if (key.matches("Others")) {
                    othersCb.setChecked(true);
                    layoutFour.setVisibility(View.VISIBLE);
                    otherEt.setText(value);
                }
            }
        }

        // All four checks run without stopping at the first failure, so every ticked empty field
        // shows "Required" at once. The result is sent only when error_check is still 0.
        historySaveButton.setOnClickListener(v -> {
            int error_check = 0;

            if (pastHistoryCb.isChecked()) {
                // Input is trimmed before the test, so a field holding "   " counts as empty and
                // gets the error.
                if (pastHistoryEt.getText().toString().trim().matches("")) {
                    pastHistoryEt.setError("Required");
                    error_check = 1;
                } else {
                    pastHistoryText = pastHistoryEt.getText().toString().trim();
                }
            }
            if (familyHistoryCb.isChecked()) {
                if (familyHistoryEt.getText().toString().trim().matches("")) {
                    familyHistoryEt.setError("Required");
                    error_check = 1;
                } else {
                    familyHistoryText = familyHistoryEt.getText().toString().trim();
                }
            }
            if (personalSocialHistoryCb.isChecked()) {
                if (personalSocialHistoryEt.getText().toString().trim().matches("")) {
                    personalSocialHistoryEt.setError("Required");
                    error_check = 1;
                } else {
                    personalSocialHistoryText = personalSocialHistoryEt.getText().toString().trim();
                }
            }
            if (othersCb.isChecked()) {
                if (otherEt.getText().toString().trim().matches("")) {
                    otherEt.setError("Required");
                    error_check = 1;
                } else {
                    othersText = otherEt.getText().toString().trim();
                }
            }

            if (error_check == 0) {
                Log.d(logTag, "Patient history saved");
                // All four keys are written every time; an unticked section writes "" so the
                // caller can see it was removed.
                historyMap.put("PastHistory", pastHistoryText);
                historyMap.put("FamilyHistory", familyHistoryText);
                historyMap.put("PersonalHistory", personalSocialHistoryText);
                historyMap.put("Others", othersText);
                Intent i = new Intent();
                i.putExtra("patientHistory", (Serializable) historyMap);
                setResult(RESULT_OK, i);
                finish();
            }

        });

    }

    /**
     * The toolbar's up arrow acts like back and finishes without setResult, so the caller receives
     * RESULT_CANCELED and no map.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

}
