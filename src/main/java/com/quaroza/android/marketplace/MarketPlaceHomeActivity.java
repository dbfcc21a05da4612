/*
 * Shows the marketplace fragment as the whole content area of the screen.
 */
package com.quaroza.android.marketplace;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Hosts MarketPlaceHomeFragment; the theme's action bar carries the fragment's menu.
 */
public class MarketPlaceHomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new MarketPlaceHomeFragment()).commit();
        }
    }
}
