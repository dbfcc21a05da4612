/*
 * Hosts the About screens in one container and swaps fragments for its child fragments through
 * AboutViewListener. onCreate binds views, sets the toolbar with an up arrow and loads the
 * AboutFragment list, and each detail page then replaces it on the back stack. The shared
 * fragmentManager is first set in onCreate, and onBackPressed depends
 * on that.
 */
package com.quaroza.android.about;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaroza.android.R;

import java.util.Objects;

public class AboutActivity extends AppCompatActivity implements AboutViewListener {

    @BindView(R.id.about_toolbar)
    Toolbar aboutToolbar;

    private FragmentManager fragmentManager;

    private void setNavigationListener()
    {
        // The toolbar's up arrow goes through onBackPressed, so it follows the same finish-or-pop
        // rule as the system back key.
        aboutToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutActivity.this.onBackPressed();
            }
        });
    }

    private void setupActionBar()
    {
        setSupportActionBar(aboutToolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onBackPressed()
    {
        // Every fragment, including the first AboutFragment, is pushed onto the back stack.
        // Popping from the list page would leave an empty container, so the activity finishes
        // there instead.
        String tag = fragmentManager.findFragmentById(R.id.homeContainer)
                .getClass().getName();

        if(tag.equalsIgnoreCase(AboutFragment.class.getName()))
        {
            finish();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        ButterKnife.bind(this);

        setupActionBar();

        setNavigationListener();

        fragmentManager = getSupportFragmentManager();
        if (savedInstanceState == null)
        {
            replaceFragment(AboutFragment.getInstance());
        }
    }

    @Override
    public void replaceFragment(Fragment fragment)
    {
        String tag = fragment.getClass().getSimpleName();
        fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.homeContainer, fragment);

        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }

    @Override
    public void setToolbarName(String toolbarName)
    {
        Objects.requireNonNull(getSupportActionBar()).setTitle(toolbarName);
    }
}
