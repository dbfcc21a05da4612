/*
 * Sets up a screen that shows its layout with a toolbar as the action bar and an up arrow that
 * acts like back.
 */
package com.quaroza.android.jobs;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaroza.android.R;

import java.util.Objects;

/**
 * The applications screen: only its toolbar is bound, and nothing in the app opens it.
 */
public class JobApplicationList extends AppCompatActivity {

    @BindView(R.id.toolbar_applications)
    Toolbar toolbarApplications;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_application_list);
        // Must come after setContentView, because the toolbar is looked up in the layout that call
        // inflates.
        ButterKnife.bind(this);
        setSupportActionBar(toolbarApplications);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up finishes this screen as back would; returning true marks the navigation as handled.
        onBackPressed();
        return true;
    }
}
