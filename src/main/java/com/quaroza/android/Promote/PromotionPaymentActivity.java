/*
 * Shows the promotion payment screen and opens FinishedPaymentActivity when the pay button is
 * tapped, passing no extras.
 */
package com.quaroza.android.Promote;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.quaroza.android.R;

public class PromotionPaymentActivity extends AppCompatActivity {
    Button payButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_payment);

        payButton = findViewById(R.id.btn_pay);

        // This activity is not finished here, so Back from the next screen returns to it.
        payButton.setOnClickListener(v -> startActivity(new Intent(PromotionPaymentActivity.this,FinishedPaymentActivity.class)));
    }
}
