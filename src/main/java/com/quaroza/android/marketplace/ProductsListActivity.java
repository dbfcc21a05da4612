/*
 * Shows a products grid behind a connectivity check: onCreate sets up the toolbar and animation
 * view, then initResources plays a loading animation. When the helper reports a connection, it
 * fills a two-column grid with sample items and hides the animation; otherwise it switches to a
 * network-error animation and shows a toast. A pull to refresh runs initResources again.
 * swipeLayout is looked up only after the first initResources call, which is why that method
 * checks it for null.
 */
package com.quaroza.android.marketplace;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.quaroza.android.R;
import com.quaroza.android.helpers.MyHelper;

import java.util.ArrayList;
import java.util.List;

public class ProductsListActivity extends AppCompatActivity {
    Toolbar toolbar;
    private SwipeRefreshLayout swipeLayout;
    private LottieAnimationView animationView;
    /**
     * Used here for its connectivity check in initResources.
     */
    private MyHelper helper = new MyHelper();

    /**
     * The title and the up arrow are applied only when setSupportActionBar has produced an action
     * bar.
     */
    private void setupToolbar(){
        toolbar =  findViewById(R.id.toolbar_marketplace_products_list);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Products");
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setupRecyclerView(){
        // Each call builds a fresh list and adapter and replaces the previous adapter, so a
        // refresh shows eight items again rather than sixteen.
        List<CartItem> items = new ArrayList<>();
        RecyclerView.Adapter adapter = new MarketPlaceAdapter(this,items);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this,2);
        RecyclerView recyclerView = findViewById(R.id.recycler_marketplace_products_list);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets the list while it is still empty; notifyDataSetChanged at the end
        // reports the eight added items to the grid.
        recyclerView.setAdapter(adapter);
        items.add(new CartItem("Waldent Air Polisher Prophy Unit","https://unsplash.com/photos/UlfaDJ-M1to","Rs.5600"));
        items.add(new CartItem("Waldent Air Polisher Prophy Unit","https://unsplash.com/photos/UlfaDJ-M1to","Rs.5600"));
        items.add(new CartItem("Waldent Air Polisher Prophy Unit","https://unsplash.com/photos/UlfaDJ-M1to","Rs.5600"));
        items.add(new CartItem("Waldent Air Polisher Prophy Unit","https://unsplash.com/photos/UlfaDJ-M1to","Rs.5600"));
        items.add(new CartItem("Waldent Air Polisher Prophy Unit","https://unsplash.com/photos/UlfaDJ-M1to","Rs.5600"));
        items.add(new CartItem("Waldent Air Polisher Prophy Unit","https://unsplash.com/photos/UlfaDJ-M1to","Rs.5600"));
        items.add(new CartItem("Waldent Air Polisher Prophy Unit","https://unsplash.com/photos/UlfaDJ-M1to","Rs.5600"));
        items.add(new CartItem("Waldent Air Polisher Prophy Unit","https://unsplash.com/photos/UlfaDJ-M1to","Rs.5600"));
        adapter.notifyDataSetChanged();
    }

    private void initResources(){
        // show the loading animation
        animationView.setAnimation(R.raw.heart_beat_progress);
        animationView.playAnimation();
        animationView.setVisibility(View.VISIBLE);

        if (helper.hasInternet(this)) {
            //device connected to wifi or mobile data
                setupRecyclerView();
                animationView.setVisibility(View.GONE);
                // Null on the first call from onCreate, because swipeLayout is assigned
                // afterwards; on later refreshes this stops the spinner.
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
        } else {
            //Device Disconnected Network
            animationView.setAnimation(R.raw.netwrok_error);
            animationView.playAnimation();
            animationView.setVisibility(View.VISIBLE);
            if (swipeLayout != null) {
                swipeLayout.setRefreshing(false);
            }
            Toast.makeText(this, "Network Error", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products_list);
        ProgressDialog progressDialog = new ProgressDialog(this);
        setupToolbar();

        TextView noRecordTxt = findViewById(R.id.no_marketplace_products_text);
        animationView = findViewById(R.id.no_internet_image_marketplace_products_list);
        initResources();

        swipeLayout = findViewById(R.id.swipe_layout);
        // Each pull reruns the same check and load, and both branches of initResources clear the
        // spinner.
        swipeLayout.setOnRefreshListener(this::initResources);
    }
}
