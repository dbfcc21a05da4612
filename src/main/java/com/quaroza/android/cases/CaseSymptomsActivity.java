/*
 * Lets the user review, add and edit a list of symptoms passed in by the caller, then returns the
 * changed list as the activity result. onCreate reads the list from the "symptomsList" extra,
 * marks each item editable and shows it in a recycler. The add button validates three fields and
 * appends an item. Tapping a row opens a dialog, built once in onCreate, that replaces that row.
 * The save button puts the list back under the same key with RESULT_OK and finishes, while leaving
 * by back or up sets no result here.
 */
package com.quaroza.android.cases;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaroza.android.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CaseSymptomsActivity extends AppCompatActivity implements Serializable, SymptomsAdapter.OnItemClicked {
    private final String logTag = CaseSymptomsActivity.class.getSimpleName();
    @BindView(R.id.toolbar_case_symptoms)
    Toolbar caseSymptomsToolbar;
    @BindView(R.id.symptoms_recycler)
    RecyclerView symptomsRecycler;
    @BindView(R.id.add_symptom)
    EditText addSymptomEt;
    @BindView(R.id.duration_et)
    EditText durationEt;
    @BindView(R.id.details_et)
    EditText detailsEt;
    @BindView(R.id.add_another_symptom_btn)
    Button addSymptomButton;
    @BindView(R.id.symptom_save_btn)
    Button symptomSaveButton;
    private SymptomsAdapter symptomsAdapter;
    /**
     * onCreate replaces this list with the caller's list. The adapter, the add handler and the
     * edit dialog all share that single object, so each change only needs a notify.
     */
    private List<SymptomItem> symptoms = new ArrayList<>();
    private Dialog editDialog;
    private EditText editSymptomEt;
    private EditText editDurationEt;
    private EditText editDetailsEt;
    private Button editSymptomButton;

    @OnClick(R.id.add_another_symptom_btn)
    public void addSymptomClick() {
        boolean cancel = false;

        // After trimming, the text matches an empty pattern only when nothing is left, so
        // whitespace-only input counts as missing.
        if (addSymptomEt.getText().toString().trim().matches("")) {
            addSymptomEt.setError("Required");
            cancel = true;
        }

        if (durationEt.getText().toString().trim().matches("")) {
            durationEt.setError("Required");
            cancel = true;
        }

        if (detailsEt.getText().toString().trim().matches("")) {
            detailsEt.setError("Required");
            cancel = true;
        }

        // All three checks run before this decision, so every empty field shows its error at once,
        // not just the first one.
        if (!cancel) {
            SymptomItem symptomItem = new SymptomItem(addSymptomEt.getText().toString().trim(), durationEt.getText().toString().trim(), detailsEt.getText().toString().trim(), true);
            symptoms.add(symptomItem);
            symptomsAdapter.notifyDataSetChanged();

            // The inputs are cleared only after a successful add, so a rejected attempt keeps what
            // the user typed.
            addSymptomEt.setText("");
            durationEt.setText("");
            detailsEt.setText("");
        }
    }

    @OnClick(R.id.symptom_save_btn)
    public void addSymptomButton() {
        returnSymptomsResult();
    }

    private void returnSymptomsResult() {
        Intent returnIntent = new Intent();

        Bundle bundle = new Bundle();
        // The key matches the one read in onCreate, so the caller reads the edited list back under
        // the name it sent.
        bundle.putSerializable("symptomsList", (Serializable) symptoms);
        returnIntent.putExtras(bundle);

        Log.d(logTag, "intent value case symptoms is--" + returnIntent + " symptom list value is--" + symptoms);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Only the default back handling runs, so no result is set and the caller gets the
        // platform's canceled result without the edits.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_symptoms);
        ButterKnife.bind(this);

        setSupportActionBar(caseSymptomsToolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // The caller must supply this extra. Without it the list is null and the loop below throws
        // NullPointerException.
        symptoms = (ArrayList<SymptomItem>) getIntent().getSerializableExtra("symptomsList");
        Log.d(logTag, "symptom model list got in intent is ---" + symptoms);

        // Items that come in are made editable, the same as items created on this screen with
        // true.
        for (SymptomItem symptomItem : symptoms) {
            symptomItem.setEditable(true);
        }

        Window window = getWindow();
        // The translucent flag is cleared and system-bar backgrounds are enabled so that the
        // colour set on the next line is drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_statusbar_color));

        symptomsAdapter = new SymptomsAdapter(getApplicationContext(), symptoms);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        symptomsRecycler.setLayoutManager(layoutManager);
        symptomsRecycler.setItemAnimator(new DefaultItemAnimator());
        symptomsRecycler.setAdapter(symptomsAdapter);

        // Row taps come back through onItemClick with the adapter position.
        symptomsAdapter.setOnClick(this);

        // A single dialog and its four views are created here and reused for every row edit.
        editDialog = new Dialog(this);
        editDialog.setContentView(R.layout.item_edit_symptoms);
        Objects.requireNonNull(editDialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        editSymptomEt = editDialog.findViewById(R.id.edit_symptom);
        editDurationEt = editDialog.findViewById(R.id.edit_duration);
        editDetailsEt = editDialog.findViewById(R.id.edit_details);
        editSymptomButton = editDialog.findViewById(R.id.edit_symptom_button);
    }

    @Override
    public void onItemClick(int position) {
        Log.d(logTag, "on item clicked -- symptoms activity");

        // position indexes the same list the adapter shows, so it selects the tapped row. The
        // dialog fields are prefilled with that row's values.
        SymptomItem symptomItem = symptoms.get(position);
        editSymptomEt.setText(symptomItem.getSymptom());
        editDurationEt.setText(symptomItem.getDuration());
        editDetailsEt.setText(symptomItem.getDetails());

        editDialog.show();

        // Each row tap replaces the button's listener, so saving always edits the position that
        // was tapped last.
        editSymptomButton.setOnClickListener(v -> {
            boolean cancel = false;

            if (editSymptomEt.getText().toString().trim().matches("")) {
                editSymptomEt.setError("Required");
                cancel = true;
            }

            if (editDurationEt.getText().toString().trim().matches("")) {
                editDurationEt.setError("Required");
                cancel = true;
            }

            if (editDetailsEt.getText().toString().trim().matches("")) {
                editDetailsEt.setError("Required");
                cancel = true;
            }

            if (!cancel) {
                SymptomItem editedSymptom = new SymptomItem(editSymptomEt.getText().toString().trim(), editDurationEt.getText().toString().trim(), editDetailsEt.getText().toString().trim(), true);
                // Removing and then inserting at the same index swaps in the new item and keeps
                // the order. For example, in a list of three, saving position 1 replaces the
                // second item and leaves the first and third in place.
                symptoms.remove(position);
                symptoms.add(position, editedSymptom);
                symptomsAdapter.notifyDataSetChanged();

                editSymptomEt.setText("");
                editDurationEt.setText("");
                editDetailsEt.setText("");

                editDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow takes the same path as back, so it also returns without a result.
        onBackPressed();
        return true;
    }
}
