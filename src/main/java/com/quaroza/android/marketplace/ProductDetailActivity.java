/*
 * Shows the product detail layout when created, reading no intent extras and holding no state.
 */
package com.quaroza.android.marketplace;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quaroza.android.R;

public class ProductDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
    }
}
