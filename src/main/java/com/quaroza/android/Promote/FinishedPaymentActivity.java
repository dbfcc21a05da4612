/*
 * Shows the finished-payment screen, whose done button opens PromoteActivity.
 */
package com.quaroza.android.Promote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.quaroza.android.R;

public class FinishedPaymentActivity extends AppCompatActivity {

    Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_finished_payment);

        doneButton = findViewById(R.id.btn_done);
        // Each tap starts PromoteActivity. The listener does not finish this activity.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FinishedPaymentActivity.this,PromoteActivity.class));
            }
        });

    }
}
