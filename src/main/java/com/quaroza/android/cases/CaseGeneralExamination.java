/*
 * Lets the user record general examination findings for a case: six checkboxes plus a free-text
 * field, filled in from the map that the calling activity passes under the extra
 * "generalExamination". Each key present in that map ticks its box. The value is read only for
 * "otherFindings", which goes into the text field. On save, the map is rebuilt from the current
 * screen and returned under the extra "generalExaminations" with RESULT_OK. Leaving by back or up
 * returns no result.
 */
package com.quaroza.android.cases;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class CaseGeneralExamination extends AppCompatActivity implements Serializable {
    /**
     * Hold the label last written for each finding. Each is assigned only in the save listener
     * when its box is ticked, and then copied straight into the map.
     */
    private String pallorText="",icterusText="",cyanosisText="",clubbingText="",lymphadenopathyText="",
            edemaText="",otherFindingsText="";

    @BindView(R.id.toolbar_general_examinations) Toolbar generalExaminationToolbar;
    @BindView(R.id.pallor_cb) CheckBox pallorCheckBox;
    @BindView(R.id.icterus_cb) CheckBox icterusCheckBox;
    @BindView(R.id.cyanosis_cb) CheckBox cyanosisCheckBox;
    @BindView(R.id.clubbing_cb) CheckBox clubbingCheckBox;
    @BindView(R.id.lymphadenopathy_cb) CheckBox lymphadenopathyCheckBox;
    @BindView(R.id.edema_cb) CheckBox edemaCheckBox;
    @BindView(R.id.other_findings_et) EditText otherFindingsEt;
    @BindView(R.id.save_btn) Button saveBtn;
    /**
     * Replaced in onCreate by the map received from the caller, then cleared and refilled on save,
     * so the same object is what gets sent back. Keys used: pallor, icterus, cyanosis, clubbing,
     * lymphadenopathy, edema, otherFindings.
     */
    private Map<String, String> examinationMap = new HashMap<>();
    private final String logTag = CaseGeneralExamination.class.getSimpleName();

    @Override
    public void onBackPressed() {
        // Finishes without calling setResult, so the caller sees RESULT_CANCELED and keeps
        // whatever map it already had.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_general_examination);
        // Must come after setContentView so the views exist when the annotated fields are filled
        // from the layout.
        ButterKnife.bind(this);
        setSupportActionBar(generalExaminationToolbar);
        // Turns a missing action bar into an immediate NullPointerException instead of a later
        // failure when enabling the up arrow.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect, and
        // the translucent flag would otherwise override the colour.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_statusbar_color));
        // get the hash map of existing general examinations
        examinationMap = (HashMap<String, String>) getIntent().getSerializableExtra("generalExamination");
        Log.d(logTag,"general Examinations hash map received from the intent is--"+examinationMap);
        // With these plain words, matches behaves like equals. A recognised key ticks its box
        // whatever its value, only otherFindings uses its value, and any other key is ignored.
        for (Map.Entry<String, String> me :
                examinationMap.entrySet()) {
            String key = me.getKey();
            String value = me.getValue();
            if (key.matches("pallor")){
                pallorCheckBox.setChecked(true);
            } else if (key.matches("icterus")){
                icterusCheckBox.setChecked(true);
            } else if (key.matches("cyanosis")){
                cyanosisCheckBox.setChecked(true);
            } else if (key.matches("clubbing")){
                clubbingCheckBox.setChecked(true);
            } else if (key.matches("lymphadenopathy")){
                lymphadenopathyCheckBox.setChecked(true);
            } else if (key.matches("edema")){
                edemaCheckBox.setChecked(true);
            } else if (key.matches("otherFindings")){
                otherFindingsEt.setText(value);
            }
        }
        // Save starts from an empty map and adds entries for ticked boxes only, so a finding
        // whose box is unticked is removed.
        saveBtn.setOnClickListener(view -> {
            // Example: pallor and edema ticked and the text " mild " give {pallor=Pallor +ve,
            // edema=Edema +ve, otherFindings=Other findings - mild}.
            examinationMap.clear();
            if (pallorCheckBox.isChecked()){
                pallorText = "Pallor +ve";
                examinationMap.put("pallor",pallorText);
            }
            if (icterusCheckBox.isChecked()){
                icterusText="Icterus +ve";
                examinationMap.put("icterus",icterusText);
            }
            if (cyanosisCheckBox.isChecked()){
                cyanosisText="cyanosis +ve";
                examinationMap.put("cyanosis",cyanosisText);
            }
            if (clubbingCheckBox.isChecked()){
               clubbingText="Clubbing +ve";
               examinationMap.put("clubbing",clubbingText);
            }
            if (lymphadenopathyCheckBox.isChecked()){
               lymphadenopathyText="Lymphadenopathy +ve";
                examinationMap.put("lymphadenopathy",lymphadenopathyText);

            }
            if (edemaCheckBox.isChecked()){
               edemaText="Edema +ve";
               examinationMap.put("edema",edemaText);
            }
            // matches("") is true only for the empty string, so text made only of spaces adds no
            // otherFindings entry.
            if (!otherFindingsEt.getText().toString().trim().matches("")){
               otherFindingsText="Other findings - "+otherFindingsEt.getText().toString().trim();
                examinationMap.put("otherFindings",otherFindingsText);
            }
            Log.d(logTag,"general examination map value is--"+examinationMap);
            // send the result back to the calling activity
            Intent intent = new Intent();
            // The cast is needed because the Map interface is not Serializable, while the HashMap
            // behind it is.
            intent.putExtra("generalExaminations", (Serializable) examinationMap);
            setResult(RESULT_OK, intent);
            // setResult must precede finish so the result is delivered to the caller.
            finish();
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow follows the same path as the back button.
        onBackPressed();
        return true;
    }
}
