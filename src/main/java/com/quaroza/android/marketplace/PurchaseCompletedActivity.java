/*
 * Lists completed purchases behind a connectivity check: initResources shows a loading animation,
 * and when the helper reports a connection it builds a vertical list of sample items through
 * PurchaseCompletedAdapter and hides the animation. Without a connection it shows an error
 * animation and a toast instead. onCreate runs that check once and then attaches the
 * pull-to-refresh listener, which repeats it.
 */
package com.quaroza.android.marketplace;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.quaroza.android.R;
import com.quaroza.android.helpers.MyHelper;

import java.util.ArrayList;

public class PurchaseCompletedActivity extends AppCompatActivity {
    /**
     * Reassigned on every successful load, together with cartItems, so each refresh starts from a
     * new adapter and a new list.
     */
    PurchaseCompletedAdapter adapter;
    ArrayList<CartItem> cartItems;
    private SwipeRefreshLayout swipeLayout;
    private LottieAnimationView animationView;
    private MyHelper helper = new MyHelper();

    private void setupRecyclerView(){
        LinearLayoutManager recyclerviewLayoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = findViewById(R.id.recycler_marketplace_cart);
        recyclerView.setLayoutManager(recyclerviewLayoutManager);
        // Tells the list that adapter changes do not alter its own size, which lets it skip some
        // layout passes.
        recyclerView.setHasFixedSize(true);
        // Keeps up to 20 off-screen rows before they go to the shared pool, enough to hold all 14
        // sample rows.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        cartItems = new ArrayList<>();
        cartItems.add(new CartItem("Wallnut Cracker","","4009999"));
        cartItems.add(new CartItem("Wallnut Cracker","","4009999"));
        cartItems.add(new CartItem("Wallnut Cracker","","4009999"));
        cartItems.add(new CartItem("Wallnut Cracker","","4009999"));
        cartItems.add(new CartItem("Wallnut Cracker","","4009999"));
        cartItems.add(new CartItem("Wallnut Cracker","","4009999"));
        cartItems.add(new CartItem("Wallnut Cracker","","4009999"));
        cartItems.add(new CartItem("Wallnut Cracker","","4009999"));
        cartItems.add(new CartItem("Wallnut Cracker","","4009999"));
        cartItems.add(new CartItem("Wallnut Cracker","","4009999"));
        cartItems.add(new CartItem("Wallnut Cracker","","4009999"));
        cartItems.add(new CartItem("Wallnut Cracker","","4009999"));
        cartItems.add(new CartItem("Wallnut Cracker","","4009999"));
        cartItems.add(new CartItem("Wallnut Cracker","","4009999"));
        adapter = new PurchaseCompletedAdapter(cartItems,this);
        // Must be set before setAdapter, because an adapter cannot change its stable-ids flag once
        // it has registered observers.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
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
            // Null on the first call from onCreate, because swipeLayout is assigned afterwards; on
            // later refreshes this stops the spinner.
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
            setContentView(R.layout.activity_purchase_completed);
            ProgressDialog progressDialog = new ProgressDialog(PurchaseCompletedActivity.this);
            TextView noRecordTxt = findViewById(R.id.no_items_cart_text);
            animationView = findViewById(R.id.no_internet_image_marketplace_cart);
            initResources();

            // Assigned after the first initResources call, so the null checks in that call skip
            // the spinner.
            swipeLayout = findViewById(R.id.swipe_layout);
            swipeLayout.setOnRefreshListener(this::initResources);

    }

}
