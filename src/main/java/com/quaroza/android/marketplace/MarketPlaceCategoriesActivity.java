/*
 * Lists marketplace categories. On start and on each swipe-to-refresh it shows a progress
 * animation and asks MyHelper whether the device has internet. If it does, it builds the category
 * list into a RecyclerView and hides the animation; if not, it swaps in an error animation and
 * shows a Network Error toast. The categories are a fixed list built in code, so a refresh
 * rebuilds the same rows with a new adapter. Both paths stop the refresh spinner.
 */
package com.quaroza.android.marketplace;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.quaroza.android.R;
import com.quaroza.android.helpers.MyHelper;

import java.util.ArrayList;

public class MarketPlaceCategoriesActivity extends AppCompatActivity {

    ArrayList<CartItem> categories;
    Toolbar toolbar;
    CategoriesAdapter adapter;
    private LottieAnimationView animationView;
    /**
     * One helper instance per activity, used here only for the connectivity check.
     */
    private MyHelper helper = new MyHelper();
    private SwipeRefreshLayout swipeRefresh;

    private void setupToolbar(){
        toolbar = findViewById(R.id.toolbar_marketplace_categories);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Marketplace Categories");
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Each call creates a new layout manager, list and adapter and sets them on the RecyclerView,
     * replacing whatever an earlier refresh installed.
     */
    private void populateCategories(){
        LinearLayoutManager manager = new LinearLayoutManager(this);
        RecyclerView recyclerView = findViewById(R.id.recycler_marketplace_categories);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        // Keeps up to 20 off-screen rows built before they are recycled.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Eighteen entries: the same six names repeated three times, each with an empty second
        // argument.
        categories = new ArrayList<>();
        categories.add(new CartItem("Anesthetics",""));
        categories.add(new CartItem("Burs & Diamonds",""));
        categories.add(new CartItem("CAD / CAM",""));
        categories.add(new CartItem("Cosmetic & Restorative",""));
        categories.add(new CartItem("Crown & Bridge",""));
        categories.add(new CartItem("Disposables",""));
        categories.add(new CartItem("Anesthetics",""));
        categories.add(new CartItem("Burs & Diamonds",""));
        categories.add(new CartItem("CAD / CAM",""));
        categories.add(new CartItem("Cosmetic & Restorative",""));
        categories.add(new CartItem("Crown & Bridge",""));
        categories.add(new CartItem("Disposables",""));
        categories.add(new CartItem("Anesthetics",""));
        categories.add(new CartItem("Burs & Diamonds",""));
        categories.add(new CartItem("CAD / CAM",""));
        categories.add(new CartItem("Cosmetic & Restorative",""));
        categories.add(new CartItem("Crown & Bridge",""));
        categories.add(new CartItem("Disposables",""));



        adapter = new CategoriesAdapter(categories, this);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
    }

    private void initResources(){
        // The progress animation is shown first. On the connected path it is hidden again straight
        // away, because the list is built synchronously.
        this.animationView.setAnimation(R.raw.heart_beat_progress);
        this.animationView.playAnimation();
        this.animationView.setVisibility(View.VISIBLE);

        if(helper.hasInternet(this)){
            populateCategories();
            this.animationView.setVisibility(View.GONE);
            // swipeRefresh is still null during the first call from onCreate, which runs before it
            // is looked up, so this check keeps that call from failing.
            if (swipeRefresh != null)
                swipeRefresh.setRefreshing(false);
        }else{
            // The same view switches to the error animation and stays visible until a later
            // refresh finds a connection.
            this.animationView.setAnimation(R.raw.netwrok_error);
            this.animationView.playAnimation();
            this.animationView.setVisibility(View.VISIBLE);
            if (swipeRefresh != null)
                swipeRefresh.setRefreshing(false);

            Toast.makeText(this, "Network Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_place_categories);
        ProgressDialog pd = new ProgressDialog(this);
        setupToolbar();
        TextView textView = findViewById(R.id.no_categories_text);
        animationView = findViewById(R.id.no_internet_image_marketplace_categories);
        // Runs before swipeRefresh is assigned, so the first load skips the refresh layout.
        initResources();
        swipeRefresh = findViewById(R.id.swipe_layout);
        // Each pull repeats the whole check and reload.
        this.swipeRefresh.setOnRefreshListener(() -> initResources());
    }
}
