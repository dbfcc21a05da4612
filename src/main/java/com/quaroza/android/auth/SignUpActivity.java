package com.quaroza.android.auth;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaroza.android.R;

import java.util.Objects;

/**
 * Sign-up for Indian numbers: a pager of the four role cards (student, academician, dental
 * practitioner, dental associate) with one dot indicator per card. Each card's button opens the
 * info screen of its role.
 */
public class SignUpActivity extends AppCompatActivity {

    @BindView(R.id.toolbar_register_one)
    Toolbar toolbar;
    @BindView(R.id.viewpager_resgister_step1)
    ViewPager viewPager;
    @BindView(R.id.indicator1)
    View indicator1;
    @BindView(R.id.indicator2)
    View indicator2;
    @BindView(R.id.indicator3)
    View indicator3;
    @BindView(R.id.indicator4)
    View indicator4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        viewPager.setAdapter(new RolePagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                highlightIndicator(position);
            }
        });
        viewPager.setOffscreenPageLimit(4);

        // The listener only fires on a change, so the first dot is set by hand.
        highlightIndicator(0);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Marks the dot of the shown card dark and the other three light.
     */
    private void highlightIndicator(int index) {
        View[] indicators = {indicator1, indicator2, indicator3, indicator4};
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setBackground(ContextCompat.getDrawable(this,
                    i == index ? R.drawable.ic_dot_purple : R.drawable.ic_dot_light_purple));
        }
    }

    /**
     * One FragmentChooseYourRole per position; the fragment maps 0 to 3 onto the roles.
     */
    private static class RolePagerAdapter extends FragmentPagerAdapter {

        RolePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return new FragmentChooseYourRole(position);
        }

        @Override
        public int getCount() {
            // Must match the four indicator views.
            return 4;
        }
    }
}
