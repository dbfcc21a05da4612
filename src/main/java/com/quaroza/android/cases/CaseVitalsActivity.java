/*
 * Collects a patient's vital signs from fixed input fields and returns them to the caller as a map
 * of labelled strings. onCreate sets up the toolbar and window and wires the save button. On save,
 * each field's trimmed text gets its unit appended and is stored under a display label. The map is
 * then returned with RESULT_OK and the activity finishes. No field is checked first.
 */
package com.quaroza.android.cases;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaroza.android.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class CaseVitalsActivity extends AppCompatActivity {
    private final String logTag = CaseVitalsActivity.class.getSimpleName();
    @BindView(R.id.toolbar_case_vitals)
    Toolbar toolbarCaseVitals;
    @BindView(R.id.save_btn)
    Button saveButton;
    @BindView(R.id.hr_pr_value)
    EditText hrprValue;
    @BindView(R.id.resp_rate_value)
    EditText respRateValue;
    @BindView(R.id.bp_value_one)
    EditText bpValueOne;
    @BindView(R.id.bp_value_two)
    EditText bpValueTwo;
    @BindView(R.id.temp_value)
    EditText tempValue;
    @BindView(R.id.spo2_value)
    EditText spo2Value;
    @BindView(R.id.weight_value)
    EditText weightValue;
    @BindView(R.id.height_value)
    EditText heightValue;
    @BindView(R.id.details_et)
    EditText detailsEt;
    /**
     * Starts empty for each activity instance and is filled only by the save listener; the same
     * object is sent back in the result.
     */
    private final Map<String,String> vitals = new HashMap<>();


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_vitals);
        ButterKnife.bind(this);
        setSupportActionBar(toolbarCaseVitals);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_statusbar_color));
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        );
        // The vitals given (as an earlier save wrote them) fill their fields again, units cut off.
        Map<String, String> given = (Map<String, String>) getIntent().getSerializableExtra("vitals");
        String[][] keys = {{"HR/PR", "/min"}, {"Resp.Rate", "/min"}, {"bpOne", "/"}, {"bpTwo", "/min"}, {"Temp.", "˚F"}, {"Spo2", "%"}, {"Weight", "Kg"}, {"Height", "cms"}};
        EditText[] fields = {hrprValue, respRateValue, bpValueOne, bpValueTwo, tempValue, spo2Value, weightValue, heightValue};
        for (int i = 0; given != null && i < fields.length; i++) {
            String value = given.get(keys[i][0]);
            fields[i].setText(value == null || !value.endsWith(keys[i][1]) ? value : value.substring(0, value.length() - keys[i][1].length()));
        }

        // Every field is read on each tap; only the vitals given are stored, so an empty field
        // never yields its unit alone.
        saveButton.setOnClickListener(view -> {
                Log.d(logTag, "fail flag is false");
                // Example: HR/PR "72" is stored as "72/min".
                if (!hrprValue.getText().toString().trim().matches("")) vitals.put("HR/PR",hrprValue.getText().toString().trim()+"/min");
                if (!respRateValue.getText().toString().trim().matches("")) vitals.put("Resp.Rate",respRateValue.getText().toString().trim()+"/min");
            // The two blood-pressure parts are also kept separately under bpOne and bpTwo, each
            // with its own suffix, alongside the combined BP entry below.
            if (!bpValueOne.getText().toString().trim().matches("")) vitals.put("bpOne",bpValueOne.getText().toString().trim()+"/");
            if (!bpValueTwo.getText().toString().trim().matches("")) vitals.put("bpTwo",bpValueTwo.getText().toString().trim()+"/min");
            // Example: 120 and 80 give "120/80mm Hg", with no space before the unit.
            if (!bpValueOne.getText().toString().trim().matches("") && !bpValueTwo.getText().toString().trim().matches("")) vitals.put("BP",bpValueOne.getText().toString().trim()+"/"+bpValueTwo.getText().toString().trim()+"mm Hg");
            if (!tempValue.getText().toString().trim().matches("")) vitals.put("Temp.",tempValue.getText().toString().trim()+"˚F");
            if (!spo2Value.getText().toString().trim().matches("")) vitals.put("Spo2",spo2Value.getText().toString().trim()+"%");
            if (!weightValue.getText().toString().trim().matches("")) vitals.put("Weight",weightValue.getText().toString().trim()+"Kg");
            if (!heightValue.getText().toString().trim().matches("")) vitals.put("Height",heightValue.getText().toString().trim()+"cms");
               Intent intent = new Intent();
               // The field is typed as Map, so it is cast to pick the Serializable overload of
               // putExtra.
               intent.putExtra("vitals", (Serializable) vitals);
               setResult(RESULT_OK, intent);
               finish();
        });
    }

    /**
     * The up arrow behaves like back and finishes without setting a result, so the caller sees
     * RESULT_CANCELED.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
