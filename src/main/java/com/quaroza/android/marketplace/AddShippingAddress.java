/*
 * Shows a screen with an Add Shipping Address toolbar title and an up arrow. Its options menu has
 * a done action that only closes the screen, so nothing in the layout is read or passed back here.
 */
package com.quaroza.android.marketplace;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.quaroza.android.R;

public class AddShippingAddress extends AppCompatActivity {

    Toolbar toolbar;


    /**
     * Must run after setContentView, since the toolbar is looked up in the inflated layout. The
     * action bar is null-checked before the title and the up arrow are set.
     */
    private void setupToolbar(){
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Add Shipping Address");
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_shipping_address);
        setupToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_marketplace_add_shipping_address, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Done finishes the activity at once. Any other item, the up arrow included, falls through
        // to the superclass.
        if (item.getItemId() == R.id.action_done) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
