/*
 * Collects a student's academic details and passes them to FinalRegistrationActivity. The
 * institution comes back from a chooser activity, and the year, current-year and department values
 * come from one shared single-choice dialog. The UG/PG toggle decides whether current year or
 * department is shown and required. Department names are fetched from the server at creation and
 * again on demand, and parseDepartments fills both the name array and an id-to-name map.
 * nextButtonClick validates the form, turns the current-year label into a number and turns the
 * department name back into its id before starting the next screen.
 */
package com.quaroza.android.auth;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentInfoActivity extends AppCompatActivity {
    @BindView(R.id.college_drop_down)
    TextView collegeDialog;

    @BindView(R.id.department_drop_down)
    TextView departmentValueTv;

    @BindView(R.id.student_no)
    TextView studentNoTv;

    @BindView(R.id.year_of_joining_drop_down)
    TextView yearOfJoiningDialog;

    @BindView(R.id.current_year_drop_down)
    TextView currentYearDialog;

    @BindView(R.id.next_button)
    Button nextbuttonAcademicInfo;

    @BindView(R.id.ug_button)
    Button ugButton;

    @BindView(R.id.pg_button)
    Button pgButton;

    @BindView(R.id.department_tv)
    TextView departmentTv;

    @BindView(R.id.current_year_text_view)
    TextView currentYearTv;

    @BindView(R.id.academic_info_toolbar)
    Toolbar academicInfoToolbar;

    /**
     * Stays null until a fetch succeeds with at least one department; departmentClick treats null
     * as "fetch again" instead of opening the dialog.
     */
    private String[] departmentNames;

    private final Calendar calendar = Calendar.getInstance();

    private final String logTag = StudentInfoActivity.class.getSimpleName();

    /**
     * Scratch value of whichever choice dialog is open. Each new dialog resets it to that dialog's
     * first item.
     */
    private String selectedValue = "";
    /**
     * Set only in onActivityResult from the institution chooser, and sent onward in place of the
     * displayed college name.
     */
    private String institutionId;

    /**
     * Replaced in onCreate by the launching intent's "role" extra, which is null if the extra is
     * absent.
     */
    private String role = "";
    /**
     * Either "UG" or "PG". It picks which field nextButtonClick requires and which of the
     * currentYear or academicStatus extras gets a value.
     */
    private String degreeType = "";
    /**
     * Maps department id to name. Entries accumulate over every parsed response, and
     * nextButtonClick searches its values to recover an id.
     */
    private final Map<String, String> departmentIdMap = new HashMap<>();

    /**
     * Formats the calendar field as month/day/two-digit year into the year-of-joining view.
     */
    private void updateDateLabel() {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf =
                new SimpleDateFormat("MM/dd/yy", Locale.US);
        yearOfJoiningDialog.setText( sdf.format(calendar.getTime()));
    }

    @OnClick(R.id.college_drop_down)
    public void collegeDialogClick(){
        Intent intent=new Intent(this, ChooseInstitutionActivity.class);
        // Request code 1 is the value onActivityResult checks before reading the chosen
        // institution.
        startActivityForResult(intent,1);
    }

    @OnClick(R.id.department_drop_down)
    public void departmentClick(){
        // Before the first successful response, a tap only starts another fetch; the user must tap
        // again once names have arrived.
        if (departmentNames == null) {
            fetchDepartments();
            return;
        }
        showChoiceDialog(departmentNames,"Academic Status");
    }

    @OnClick(R.id.year_of_joining_drop_down)
    public void yearOfJoiningClick(){
        Log.d(logTag, "bate of birth picker clicked");
        // one entry for every year from 1990 up to the current one
        String[] years = new String[Math.max(Calendar.getInstance().get(Calendar.YEAR) - 1990 + 1, 0)];
        int j =0;
        for(int i=1990; i <= Calendar.getInstance().get(Calendar.YEAR); i++){
            years[j] = String.valueOf(i);
            j++;
        }
        // The title must equal a case in showChoiceDialog's switch exactly, or OK writes the
        // choice nowhere.
        showChoiceDialog(years,"Year of joining");
    }

    @OnClick(R.id.current_year_drop_down)
    public void currentYearClick(){
        // These labels must match the strings nextButtonClick maps to 1 through 5.
        String[] currentYearList = {"First Year","Second Year","Third Year","Final Year","Internship"};
        showChoiceDialog(currentYearList,"Current Year");
    }

    @SuppressLint("SetTextI18n")
    @OnClick(R.id.next_button)
    public void nextButtonClick(){
        Log.d(logTag, "student info next button clicked");
        // Every check runs without returning early, so all empty fields show their error together.
        boolean isFormInvalid = false;

        String academicStatus = "";

        // trim means whitespace-only input counts as empty, because matches("") is true only for
        // an empty string.
        String collegeName = collegeDialog.getText().toString().trim();
        String departmentName = departmentValueTv.getText().toString().trim();
        String studentNo = studentNoTv.getText().toString().trim();
        String yearOfJoining = yearOfJoiningDialog.getText().toString().trim();
        String currentYear = currentYearDialog.getText().toString().trim();

        if(collegeName.matches("")){
            collegeDialog.setError("Required");
            isFormInvalid = true;
        }

        if(studentNo.matches("")){
            studentNoTv.setError("Required");
            isFormInvalid = true;
        }

        if(yearOfJoining.matches("")){
            yearOfJoiningDialog.setError("Required");
            isFormInvalid = true;
        }

        if(yearOfJoining.matches("")){
            yearOfJoiningDialog.setError("Required");
            isFormInvalid = true;
        }

        // UG requires the current year and ignores the department; any other degree type requires
        // the department instead.
        if(degreeType.matches("UG")){
            if(currentYear.matches("")){
                currentYearDialog.setError("Required");
                isFormInvalid = true;
            }
        }

        else {
            if (departmentName.matches("")) {
                departmentValueTv.setError("Required");
                isFormInvalid = true;
            }
        }

        // Reverse lookup from the shown name to its id. academicStatus stays empty when no name
        // matches, as happens in UG mode where the department view is hidden.
        for (Map.Entry<String,String> entry : departmentIdMap.entrySet()) {
            if(entry.getValue().equals(departmentName)){
                academicStatus = entry.getKey();
                break;
            }
        }

        if (!isFormInvalid){
            String currentYearNumber = "";

            // matches is a whole-string regex test, but these labels contain no regex
            // metacharacters, so it acts as equality. An unknown label leaves currentYearNumber
            // empty.
            if(currentYear.matches("First Year")){
                currentYearNumber = "1";
            }
            else if (currentYear.matches("Second Year")){
                currentYearNumber = "2";
            }
            else if (currentYear.matches("Third Year")){
                currentYearNumber = "3";
            }
            else if (currentYear.matches("Final Year")){
                currentYearNumber = "4";
            }
            else if (currentYear.matches("Internship")){
                currentYearNumber = "5";
            }

            Intent intent=new Intent(this, FinalRegistrationActivity.class);
            // The "collegeName" key carries the institution id, not the name shown in the form.
            intent.putExtra("collegeName",institutionId);
            Log.d(logTag, "institution id is-->"+institutionId);
            intent.putExtra("registrationNo",studentNo);
            intent.putExtra("yearOfJoining",yearOfJoining);
            intent.putExtra("role",role);
            intent.putExtra("ugOrPg",degreeType);

            // Only one of the two extras carries a value. For UG, "Second Year" sends currentYear
            // "2" and academicStatus "".
            if (degreeType.matches("UG")) {
                intent.putExtra("currentYear",currentYearNumber);
                intent.putExtra("academicStatus","");
            }
            else {
                intent.putExtra("currentYear","");
                intent.putExtra("academicStatus",academicStatus);
            }

            Log.d(logTag, "starting new activity");
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser or any other request code leaves the previous institution name and
        // id untouched.
        if(requestCode==1 && resultCode==RESULT_OK){
            Log.d(logTag, "institution onactivity result");
            // An OK result with no intent throws NullPointerException here.
            String institutionName=Objects.requireNonNull(data).getStringExtra("institutionName");
            institutionId=data.getStringExtra("institutionId");
            collegeDialog.setText(institutionName);
            Log.d(logTag, "institution namwe in on activity result is-->"+institutionId);

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_info);
        ButterKnife.bind(this);

        setSupportActionBar(academicInfoToolbar);
        // The toolbar was just installed as the action bar, so getSupportActionBar has a value for
        // requireNonNull to pass.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // Starts in UG mode, so the current year is the required field until PG is tapped.
        degreeType = "UG";

        role = getIntent().getStringExtra("role");

        Log.d(logTag, "role value in academic info activity --" + role);

        // Copies a picked day into the shared calendar, then rewrites the year-of-joining label
        // from it.
        DatePickerDialog.OnDateSetListener date =(view, year, monthOfYear, dayOfMonth)->{
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateDateLabel();
        };

        // Starts the asynchronous load early so the department list is usually ready before the
        // first tap.
        fetchDepartments();

    }

    @SuppressLint("SetTextI18n")
    @OnClick(R.id.ug_button)
    public void ugButtonClick(){
        // Switching to UG shows the current-year picker and hides the department views. The
        // department text itself is kept.
        degreeType = "UG";

        Log.d(logTag, "ug or pg value is" + degreeType);

        ugButton.setBackgroundResource(R.drawable.gender_enable_background);
        pgButton.setBackgroundResource(R.drawable.gender_disable_background);

        ugButton.setTextColor(getResources().getColor(R.color.colorAccent));
        pgButton.setTextColor(getResources().getColor(R.color.gray));

        departmentTv.setVisibility(View.GONE);
        departmentValueTv.setVisibility(View.GONE);
        currentYearDialog.setVisibility(View.VISIBLE);
        currentYearTv.setVisibility(View.VISIBLE);
    }

    @SuppressLint("SetTextI18n")
    @OnClick(R.id.pg_button)
    public void pgButtonClick(){
        // Switching to PG hides the current-year picker. Its text stays, and nextButtonClick still
        // maps it but sends currentYear as "".
        degreeType = "PG";

        Log.d(logTag, "ug or pg value is" + degreeType);

        ugButton.setBackgroundResource(R.drawable.gender_disable_background);
        pgButton.setBackgroundResource(R.drawable.gender_enable_background);

        ugButton.setTextColor(getResources().getColor(R.color.gray));
        pgButton.setTextColor(getResources().getColor(R.color.colorAccent));

        departmentTv.setVisibility(View.VISIBLE);
        departmentValueTv.setVisibility(View.VISIBLE);
        currentYearDialog.setVisibility(View.GONE);
        currentYearTv.setVisibility(View.GONE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void parseDepartments(@Nullable String response) {
        // Sized to the server's list; stays null when the response is malformed, reports an error
        // or lists none, so a later tap on the picker fetches again.
        departmentNames = null;

        try {
            final JSONObject jsonObject = new JSONObject(response);
            // Any missing key throws JSONException and lands in the catch. getString turns a
            // boolean false into the text "false", so both the string and the boolean form pass
            // this test.
            final String jsonObjectResponseError = jsonObject.getString("error");

            if (jsonObjectResponseError.equals("false")){
                final JSONArray departmentsArray = jsonObject.getJSONArray("departments");
                if (departmentsArray.length() != 0){
                    final String[] names = new String[departmentsArray.length()];
                    for (int i = 0; departmentsArray.length() > i; i++){
                        final JSONObject departmentsObject = departmentsArray.getJSONObject(i);

                        final String departmentId = departmentsObject.getString("departmentId");

                        final String departmentName = departmentsObject.getString("departmentName");

                        // Names keep the server's order, so dialog index i shows array element i.
                        names[i] = departmentName;

                        // If a later element lacks a key, the exception leaves earlier pairs in
                        // the map while departmentNames stays null.
                        departmentIdMap.put(departmentId,departmentName);
                    }
                    departmentNames = names;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void fetchDepartments(){
        final String ulr = "https://api.backend.example/apis/index/departments";

        // POST with form parameters. Volley runs both callbacks on the main thread, so they may
        // touch views and fields directly.
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, ulr,
                response -> {
                    if (response != null) {

                        Log.d(logTag, "response of fetch departments is-->> " + response);

                        parseDepartments(response);
                    }
                }, error -> {
                    Log.d(logTag, "some error occured..."+ error);
                    // On failure the list stays as it was, null on first load, so the next picker
                    // tap retries.
                    Toast.makeText(StudentInfoActivity.this, "Could not load departments", Toast.LENGTH_SHORT).show();
                }){
            @Nullable
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> map = new HashMap<>();

                // The request always asks for PG departments, whatever degreeType is at that
                // moment.
                map.put("degree_type", "PG");

                return map;
            }
        };

        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "jsonObjectRequest");
    }

    /**
     * list must have at least one element because item 0 is read before the dialog is shown.
     */
    private void showChoiceDialog(String[] list, String title) {
        // Item 0 is pre-checked, so pressing OK without tapping anything has to yield it.
        selectedValue = list[0];
        AlertDialog.Builder mBuilder=new AlertDialog.Builder(this);
        mBuilder.setTitle(title);
        mBuilder.setSingleChoiceItems(list, 0, (dialogInterface, checkedItem) -> {
            selectedValue=list[checkedItem];
        });
        mBuilder.setPositiveButton("OK", (dialogInterface, i1) -> {
            Log.d(logTag, "selected language is-->>"+selectedValue);

            // The title string decides which view receives the choice.
            switch (title) {
                case "Academic Status":
                    Log.d(logTag, "academic status");
                    departmentValueTv.setText(selectedValue);
                    break;
                case "Year of joining":
                    Log.d(logTag, "Year of joining");
                    yearOfJoiningDialog.setText(selectedValue);
                    break;
                case "Current Year":
                    Log.d(logTag, "current year");
                    currentYearDialog.setText(selectedValue);
                    // Choosing a current year also wipes any department picked earlier in PG mode.
                    departmentValueTv.setText("");
                    break;
            }
        });
        // Cancel closes the dialog and leaves the target view's text unchanged.
        mBuilder.setNegativeButton("Cancel",null);
        mBuilder.show();
    }
}
