/*
 * Activity that only runs the base AppCompatActivity creation step; it sets no layout and reads no
 * extras.
 */
package com.quaroza.android.homeFeedsAndCases;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class PodcastActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }
}
