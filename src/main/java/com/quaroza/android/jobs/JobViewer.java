/*
 * Shows the details of one job passed in through the launching Intent's extras and lets the user
 * go on to apply. onCreate binds the views, colours the status bar, reads every field from the
 * extras, decides whether the apply button shows, and fills the text and icon views. The apply
 * button opens NewProfileActivity with the current user's uid and name and the job id. In the
 * toolbar menu, one item opens CreateJobActivity and every other item goes back.
 */
package com.quaroza.android.jobs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaroza.android.NewProfile.NewProfileActivity;
import com.quaroza.android.R;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;

import java.util.Objects;

public class JobViewer extends AppCompatActivity {

    @BindView(R.id.job_title)
    TextView tvHospitalName;
    @BindView(R.id.toolbar_view_job)
    Toolbar toolbarViewJob;
    @BindView(R.id.posted_by_value)
    TextView postedByValue;

    private final String tag = JobViewer.class.getSimpleName();
    private MySharedPreference preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_viewer);

        ButterKnife.bind(this);

        //to set the status bar color
        Window window = getWindow();
        // setStatusBarColor takes effect only when the translucent flag is cleared and the window
        // draws the system bar background, so both flag changes come first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(JobViewer.this, R.color.my_statusbar_color));
        preferences = MySharedPreference.getInstance(this);

        //action bar details
        setSupportActionBar(toolbarViewJob);
        // Tapping the up arrow reaches onOptionsItemSelected, which handles it with a back press.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        //getting values from bundle
        Bundle bundle = getIntent().getExtras();
        // The activity must be started with extras: a missing bundle throws here, while a missing
        // key just yields null for that field.
        String description = Objects.requireNonNull(bundle).getString("desc");
        String id = bundle.getString("id");
        String position = bundle.getString("position");
        String category = bundle.getString("category");
        String salary = bundle.getString("salary");
        String location = bundle.getString("location");
        String icon = bundle.getString("icon");
        String hospitalName = bundle.getString("hospitalName");
        String activity = bundle.getString("parentActivity");
        String postedby = bundle.getString("postedBy");
        String buttonText = bundle.getString("buttonText");
        String applicantCount = bundle.getString("applicantCount");

        postedByValue.setText(postedby);

        // The apply button is looked up directly rather than bound, and both visibility checks
        // below act on it.
        Button applyJob = findViewById(R.id.apply_job);

        Log.d(tag, "parent activity value in job viewer--" + activity + " equalling value--" + getPackageName() + ".StudentDashboardActivity");
        // Coming from the student dashboard hides the apply button; any other or absent parent
        // value shows it until the label check below.
        if (activity != null && activity.equals(getPackageName() +".jobs.StudentDashboardActivity")){
            applyJob.setVisibility(View.GONE);
        } else {
            applyJob.setVisibility(View.VISIBLE);
        }
        Log.d(tag, "button text value is--" + buttonText);
        // This second check hides the button for the three label states and otherwise keeps the
        // parent activity check's result; the button shows only when neither check hides it.
        // buttonText must be present in the extras or this throws.
        if (buttonText.matches("Posted by you")){
            applyJob.setVisibility(View.GONE);
        } else if (buttonText.matches("Applied")){
            applyJob.setVisibility(View.GONE);
        }else if (buttonText.matches("Expired")){
            applyJob.setVisibility(View.GONE);
        }else if (applyJob.getVisibility() != View.GONE) {
            applyJob.setVisibility(View.VISIBLE);
        }

        Uri.parse(icon);
        tvHospitalName.setText(hospitalName);
        ((TextView) findViewById(R.id.job_description)).setText(description);
        ((TextView) findViewById(R.id.job_type)).setText(position);
        ((TextView) findViewById(R.id.category)).setText(category);
        ((TextView) findViewById(R.id.salary)).setText(salary);
        ((TextView) findViewById(R.id.location)).setText(location);
        ImageView iconView = findViewById(R.id.job_icon);
        // icon must be present in the extras, since isEmpty on null throws; an empty string leaves
        // the image view as the layout set it.
        if (!icon.isEmpty()) MyHelper.glideImage(this, icon, iconView);
        ((TextView) findViewById(R.id.applicants_count)).setText(applicantCount + " Applicants");
        // finish runs before startActivity, so going back from the profile screen skips this job
        // viewer.
        applyJob.setOnClickListener(v -> {
            Intent intent = new Intent(JobViewer.this, NewProfileActivity.class);
            intent.putExtra("memberApiKey", preferences.getUid());
            intent.putExtra("memberName", preferences.getUserName());
            intent.putExtra("from", "jobViewer");
            intent.putExtra("jobId", id);
            finish();
            startActivity(intent);
        });
    }

    //action bar click
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than item1, including the up arrow, triggers a back press, and the method
        // reports every item as handled.
        if (item.getItemId() == R.id.item1) {
            Intent intent = new Intent(JobViewer.this, CreateJobActivity.class);
            startActivity(intent);
            return true;
        }
        super.onBackPressed();
        return true;
    }

}
