/*
 * Runs the screen where systemic examination findings are entered, one free-text section per body
 * system, and hands them back to the calling activity as a map. onCreate takes a map from the
 * launching intent, ticks and fills every section whose key it recognises, then wires the save
 * button. Ticking a box shows its text field and unticking clears and hides it. On save, every
 * ticked section must hold non-blank text. When all do, the updated map is returned with RESULT_OK
 * and the screen closes; otherwise the blank fields show an error and the screen stays open.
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

public class CaseSystemicExaminations extends AppCompatActivity {
    private final String logTag = CaseSystemicExaminations.class.getSimpleName();
    /**
     * Each section uses three views: a CheckBox that turns it on, a TextInputLayout that is shown
     * or hidden, and an EditText that holds the text; these fields are filled by ButterKnife.bind
     * in onCreate.
     */
    @BindView(R.id.toolbar_systemic_findings)
    Toolbar systemicFindingsToolbar;
   @BindView(R.id.save_btn)
   Button saveButton;
   @BindView(R.id.heent_cb)
   CheckBox heentCb;
   @BindView(R.id.respiratory_cb)
   CheckBox respiratoryCb;
    @BindView(R.id.cvs_cb)
    CheckBox cvsCb;
    @BindView(R.id.abdominal_and_genital_cb)
    CheckBox abdominalCb;
    @BindView(R.id.cns_cb)
    CheckBox cnsCb;
    @BindView(R.id.musculo_cb)
    CheckBox musculoCb;
    @BindView(R.id.others_cb)
    CheckBox othersCb;

    @BindView(R.id.heent_input_layout)
    TextInputLayout heentIpl;
    @BindView(R.id.respiratory_input_layout)
    TextInputLayout respiratoryIpl;
    @BindView(R.id.cvs_input_layout)
    TextInputLayout cvsIpl;
    @BindView(R.id.abdominal_and_genital_input_layout)
    TextInputLayout abdominalIpl;
    @BindView(R.id.cns_input_layout)
    TextInputLayout cnsInputLayout;
    @BindView(R.id.musculo_input_layout)
    TextInputLayout musculoIpl;
    @BindView(R.id.others_input_layout)
    TextInputLayout othersIpl;

    @BindView(R.id.heent_details_et)
    EditText heentEt;
    @BindView(R.id.respiratory_et)
    EditText respiratoryEt;
    @BindView(R.id.cvs_et)
    EditText cvsEt;
    @BindView(R.id.abdominal_and_genital_et)
    EditText abdominalEt;
    @BindView(R.id.cns_et)
    EditText cnsEt;
    @BindView(R.id.musculo_et)
    EditText musculoEt;
    @BindView(R.id.others_et)
    EditText othersEt;

    /**
     * Keys are the section words used in onCreate and the save listener ("heent", "respiratory",
     * "cvs", "abdominal", "cns", "musculo", "others"). onCreate replaces this empty map with the
     * one from the intent, and the same object is returned on save.
     */
    private Map<String, String> systemicFindings = new HashMap<>();

    /**
     * Toggles one section according to the clicked box's new state. The view is cast to CheckBox,
     * so it must be one of the seven boxes. An id outside the switch is ignored.
     */
    public void onCheckBoxClicked(View view) {

        boolean isChecked = ((CheckBox)view).isChecked();

            switch (view.getId()) {
                case R.id.heent_cb:
                    if (isChecked) {
                        heentIpl.setVisibility(View.VISIBLE);

                    } else {
                        // Emptying the field before hiding it means a section that is ticked again
                        // starts blank rather than showing old text.
                        heentEt.setText("");
                        heentIpl.setVisibility(View.GONE);
                    }
                    break;
                case R.id.respiratory_cb:
                    if (isChecked) {
                        respiratoryIpl.setVisibility(View.VISIBLE);

                    } else {
                        respiratoryEt.setText("");
                        respiratoryIpl.setVisibility(View.GONE);
                    }
                    break;
                case R.id.cvs_cb:
                    if (isChecked) {
                        cvsIpl.setVisibility(View.VISIBLE);

                    } else {
                        cvsEt.setText("");
                        cvsIpl.setVisibility(View.GONE);
                    }
                    break;
                case R.id.abdominal_and_genital_cb:
                    if (isChecked) {
                        abdominalIpl.setVisibility(View.VISIBLE);

                    } else {
                        abdominalEt.setText("");
                        abdominalIpl.setVisibility(View.GONE);
                    }
                    break;
                case R.id.cns_cb:
                    if (isChecked) {
                        cnsInputLayout.setVisibility(View.VISIBLE);

                    } else {
                        cnsEt.setText("");
                        cnsInputLayout.setVisibility(View.GONE);
                    }
                    break;
                case R.id.musculo_cb:
                    if (isChecked) {
                        musculoIpl.setVisibility(View.VISIBLE);

                    } else {
                        musculoEt.setText("");
                        musculoIpl.setVisibility(View.GONE);
                    }
                    break;
                case R.id.others_cb:
                    if (isChecked) {
                        othersIpl.setVisibility(View.VISIBLE);

                    } else {
                        othersEt.setText("");
                        othersIpl.setVisibility(View.GONE);
                    }
                    break;
            }

    }

    /**
     * Only delegates to the default. Because no result is set on this path, the caller receives
     * RESULT_CANCELED and none of the edits.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
   }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_systemic_examinations);
        ButterKnife.bind(this);
        setSupportActionBar(systemicFindingsToolbar);
        // The toolbar was just installed as the action bar, so it is non-null here; the up arrow
        // it enables is handled by onSupportNavigateUp.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Window window = this.getWindow();
        // Translucency is cleared and system-bar drawing enabled so the colour set on the next
        // lines actually paints the status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_statusbar_color));
        // Keeps the soft keyboard closed when the screen opens, even though text fields may
        // already be filled.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        );
        // The caller must put a HashMap<String,String> under "systemicFindings"; the cast and the
        // loop below rely on that.
        systemicFindings = (HashMap<String,String>)(getIntent().getSerializableExtra("systemicFindings"));
        Log.d(logTag,"systemic Findings hash map received from the intent is--"+systemicFindings);
        // Restore previously entered findings into their sections
        for(Map.Entry<String,String> entry: systemicFindings.entrySet()){
            String key = entry.getKey();
            String value = entry.getValue();
            // matches with a pattern of plain letters behaves as an exact, case-sensitive
            // comparison. Keys that match no section are skipped in the UI and dropped on save.
            if(key.matches("heent")){
                heentCb.setChecked(true);
                // setChecked is called from code here, not by a tap, so the layout is made visible
                // directly instead of through onCheckBoxClicked.
                heentIpl.setVisibility(View.VISIBLE);
                heentEt.setText(value);
            }else if(key.matches("respiratory")){
                respiratoryCb.setChecked(true);
                respiratoryIpl.setVisibility(View.VISIBLE);
                respiratoryEt.setText(value);
            }else if(key.matches("cvs")){
                cvsCb.setChecked(true);
                cvsIpl.setVisibility(View.VISIBLE);
                cvsEt.setText(value);
            }else if(key.matches("abdominal")){
                abdominalCb.setChecked(true);
                abdominalIpl.setVisibility(View.VISIBLE);
                abdominalEt.setText(value);
            }else if(key.matches("cns")){
                cnsCb.setChecked(true);
                cnsInputLayout.setVisibility(View.VISIBLE);
                cnsEt.setText(value);
            }else if(key.matches("musculo")){
                musculoCb.setChecked(true);
                musculoIpl.setVisibility(View.VISIBLE);
                musculoEt.setText(value);
            }else if(key.matches("others")){
                othersCb.setChecked(true);
                othersIpl.setVisibility(View.VISIBLE);
                othersEt.setText(value);
            }
        }


        // Checks each ticked section in turn and stores its trimmed text under that section's key.
        // Sections that are not ticked are neither checked nor written; the map is cleared first,
        // so an unticked section is removed.
        saveButton.setOnClickListener(view -> {
            systemicFindings.clear();
            // Counts blank ticked sections. All seven are checked before deciding, so every blank
            // field gets its error in a single tap.
            int fail =0;
            if(heentCb.isChecked()){
                // Trimming first makes whitespace-only input count as empty, and the empty pattern
                // matches only an empty string. So "  " fails while " x " is stored as "x".
                if(heentEt.getText().toString().trim().matches("")){
                    heentEt.setError("Required");
                    fail++;
                }else{
                    systemicFindings.put("heent",heentEt.getText().toString().trim());
                }

            }
            if(respiratoryCb.isChecked()){
                if(respiratoryEt.getText().toString().trim().matches("")){
                    respiratoryEt.setError("Required");
                    fail++;
                }else{
                    systemicFindings.put("respiratory",respiratoryEt.getText().toString().trim());
                }
            }
            if(cvsCb.isChecked()){
                if(cvsEt.getText().toString().trim().matches("")){
                    cvsEt.setError("Required");
                    fail++;
                }else {
                    systemicFindings.put("cvs",cvsEt.getText().toString().trim());
                }
            }
            if(abdominalCb.isChecked()){
                if(abdominalEt.getText().toString().trim().matches("")){
                    abdominalEt.setError("Required");
                    fail++;
                }else{
                    systemicFindings.put("abdominal",abdominalEt.getText().toString().trim());
                }
            }
            if(cnsCb.isChecked()){
                if(cnsEt.getText().toString().trim().matches("")){
                    cnsEt.setError("Required");
                    fail++;
                }else{
                    systemicFindings.put("cns",cnsEt.getText().toString().trim());
                }
            }
            if(musculoCb.isChecked()){
                if(musculoEt.getText().toString().trim().matches("")){
                    musculoEt.setError("Required");
                    fail++;
                }else{
                    systemicFindings.put("musculo",musculoEt.getText().toString().trim());
                }
            }
            if(othersCb.isChecked()){
                if(othersEt.getText().toString().trim().matches("")){
                    othersEt.setError("Required");
                    fail++;
                }else{
                    systemicFindings.put("others",othersEt.getText().toString().trim());
                }
            }
            // Example: heent and cvs are ticked, heent holds "pallor" and cvs is blank. heent is
            // put into the map, cvs gets "Required", fail ends at 1, and nothing is returned. The
            // heent entry stays in the map for the next attempt.
            if(fail==0){
                Intent intent = new Intent();
                // The field is declared as Map, so it is cast to Serializable to choose the
                // Serializable overload of putExtra; the object itself is the HashMap from the
                // intent.
                intent.putExtra("systemicFindings",(Serializable) systemicFindings);
                setResult(RESULT_OK,intent);
                finish();
            }

        });

    }

    /**
     * The toolbar up arrow follows the same path as the back key, leaving without a result.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
