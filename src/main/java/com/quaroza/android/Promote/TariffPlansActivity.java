/*
 * Lists tariff plans in a vertical RecyclerView and opens PendingPromotionActivity when a plan is
 * tapped. onCreate colors the status bar and inflates the layout. It then binds views, sets up the
 * toolbar, and builds six hard-coded TariffItem entries before attaching TariffAdapter. bindViews
 * must run before setupToolbar and setupTariffs, because both use the fields it fills.
 */
package com.quaroza.android.Promote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaroza.android.R;

import java.util.ArrayList;

public class TariffPlansActivity extends AppCompatActivity {

    Toolbar toolbar;
    TariffAdapter adapter;
    RecyclerView recyclerView;
    ArrayList<TariffItem> tariffs;

    private void setupToolbar() {
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The empty title removes the title text, so the toolbar shows only the custom back
            // arrow.
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        }
    }

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recycler_tariff);

    }


    private void configureStatusBar() {
        Window window = this.getWindow();
        // The translucent status flag must be cleared and system bar background drawing enabled;
        // otherwise setStatusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_statusbar_color));
    }

    private void setupTariffs(){
        tariffs = new ArrayList<>();
        // Entries with empty badge text also pass View.GONE, so no empty badge takes up space;
        // only the first and third entries show POPULAR.
        tariffs.add(new TariffItem(R.drawable.ic_add,"Rs 10000", "1 Day","POPULAR", getResources().getColor(R.color.white),View.VISIBLE));
        tariffs.add(new TariffItem(R.drawable.ic_add,"Rs 10000", "1 Day","", getResources().getColor(R.color.white),View.GONE));
        tariffs.add(new TariffItem(R.drawable.ic_add,"Rs 10000", "1 Day","POPULAR", getResources().getColor(R.color.white),View.VISIBLE));
        tariffs.add(new TariffItem(R.drawable.ic_add,"Rs 10000", "1 Day","", getResources().getColor(R.color.white),View.GONE));
        tariffs.add(new TariffItem(R.drawable.ic_add,"Rs 10000", "1 Day","", getResources().getColor(R.color.white),View.GONE));
        tariffs.add(new TariffItem(R.drawable.ic_add,"Rs 10000", "1 Day","", getResources().getColor(R.color.white),View.GONE));

        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter gets this list itself, so changing tariffs later changes what the adapter
        // shows.
        adapter = new TariffAdapter(tariffs,this);
        recyclerView.setAdapter(adapter);
        // Every tap sends the same fixed extras, price "0000" and duration "1"; the tapped
        // position is not read.
        adapter.setOnItemClickListener((view, position) -> {
            Intent i = new Intent(TariffPlansActivity.this, PendingPromotionActivity.class);
            i.putExtra("price","0000");
            i.putExtra("duration","1");
            startActivity(i);
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureStatusBar();
        setContentView(R.layout.activity_tariff_plans);

        bindViews();
        setupToolbar();
        setupTariffs();
    }
}
