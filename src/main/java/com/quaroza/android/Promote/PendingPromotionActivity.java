/*
 * Shows the pending-promotion screen, whose make-payment button opens PromotionPaymentActivity.
 */
package com.quaroza.android.Promote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.quaroza.android.R;

public class PendingPromotionActivity extends AppCompatActivity {

    Button makePaymentButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_promotion);

        makePaymentButton = findViewById(R.id.btn_make_payment);
        // Each tap starts a payment screen. This activity is not finished by the listener.
        makePaymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PendingPromotionActivity.this,PromotionPaymentActivity.class));
            }
        });
    }
}
