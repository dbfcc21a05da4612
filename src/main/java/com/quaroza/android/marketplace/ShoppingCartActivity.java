/*
 * Shopping cart screen. It shows a pull-to-refresh list of items with a checkout button that opens
 * the checkout activity. onCreate sets up the toolbar and the button, then calls initResources,
 * which checks connectivity through the helper. With a connection it fills the list through
 * loadItems; without one it shows an error animation and a toast. A swipe gesture reruns
 * initResources, and each run builds fourteen fixed CartItem entries and a new
 * ShoppingCartAdapter, replacing whatever was shown.
 */
package com.quaroza.android.marketplace;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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

public class ShoppingCartActivity extends AppCompatActivity {

    /**
     * Replaced by a new list on every loadItems call; the adapter keeps the reference it was
     * given.
     */
    ArrayList<CartItem> items;
    ShoppingCartAdapter adapter;
    Button checkoutButton;

    Toolbar toolbar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LottieAnimationView animationView;
    private MyHelper helper = new MyHelper();

    /**
     * Runs after setContentView; both action bar calls are guarded because getSupportActionBar can
     * return null.
     */
    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar_marketplace_cart);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setTitle("Cart");
        }
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Configures the RecyclerView and attaches a freshly built adapter, synchronously on the UI
     * thread.
     */
    private void loadItems(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = findViewById(R.id.recycler_marketplace_cart);
        recyclerView.setLayoutManager(layoutManager);
        // Declares that item changes do not alter the RecyclerView's own size, so it can skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // A new list each call, so refreshing does not stack duplicates onto the previous one.
        items = new ArrayList<CartItem>();
        // Fourteen identical entries follow, each with name "Wallnut Cracker" and price "4009999";
        // the adapter displays that price as "Rs. 4009999". Their imageUrl stays null.
        items.add(
                new CartItem(
                        "Wallnut Cracker",
                        "",
                        "4009999"
                )
        );
        items.add(
                new CartItem(
                        "Wallnut Cracker",
                        "",
                        "4009999"
                )
        );
        items.add(
                new CartItem(
                        "Wallnut Cracker",
                        "",
                        "4009999"
                )
        );
        items.add(
                new CartItem(
                        "Wallnut Cracker",
                        "",
                        "4009999"
                )
        );
        items.add(
                new CartItem(
                        "Wallnut Cracker",
                        "",
                        "4009999"
                )
        );
        items.add(
                new CartItem(
                        "Wallnut Cracker",
                        "",
                        "4009999"
                )
        );
        items.add(
                new CartItem(
                        "Wallnut Cracker",
                        "",
                        "4009999"
                )
        );
        items.add(
                new CartItem(
                        "Wallnut Cracker",
                        "",
                        "4009999"
                )
        );
        items.add(
                new CartItem(
                        "Wallnut Cracker",
                        "",
                        "4009999"
                )
        );
        items.add(
                new CartItem(
                        "Wallnut Cracker",
                        "",
                        "4009999"
                )
        );
        items.add(
                new CartItem(
                        "Wallnut Cracker",
                        "",
                        "4009999"
                )
        );
        items.add(
                new CartItem(
                        "Wallnut Cracker",
                        "",
                        "4009999"
                )
        );
        items.add(
                new CartItem(
                        "Wallnut Cracker",
                        "",
                        "4009999"
                )
        );
        items.add(
                new CartItem(
                        "Wallnut Cracker",
                        "",
                        "4009999"
                )
        );



        // The adapter is rebuilt rather than notified, so every row is re-created and rebound on
        // each load.
        adapter = new ShoppingCartAdapter(items, this);
        // Must come before setAdapter; RecyclerView throws IllegalStateException if stable ids are
        // changed once observers are registered.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Starts the progress animation, then either loads the list and hides the animation, or
     * switches to the error animation and toasts. The swipe spinner is stopped in both branches.
     */
    private void initResources(){
        animationView.setAnimation(R.raw.heart_beat_progress);
        animationView.playAnimation();
        animationView.setVisibility(View.VISIBLE);
        if (helper.hasInternet(this)){
            loadItems();
            animationView.setVisibility(View.GONE);
            // Null during the first call from onCreate, since the swipe layout is assigned after
            // initResources returns.
            if (swipeRefreshLayout != null){

                swipeRefreshLayout.setRefreshing(false);
            }
        }else{
            // Overrides the progress animation started above so only the offline state is shown.
            animationView.setAnimation(R.raw.netwrok_error);
            animationView.playAnimation();
            animationView.setVisibility(View.VISIBLE);
            if (swipeRefreshLayout != null){
                swipeRefreshLayout.setRefreshing(false);
            }
            Toast.makeText(this, "Network Error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Order matters: views are looked up only after setContentView, and animationView must be
     * assigned before initResources uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);

        ProgressDialog dialog = new ProgressDialog(this);
        setupToolbar();
        TextView no_item = findViewById(R.id.no_items_cart_text);

        animationView = findViewById(R.id.no_internet_image_marketplace_cart);

        checkoutButton = findViewById(R.id.btn_cart_checkout);
        // The click opens the checkout activity on top of the cart; no cart data is passed along
        // in the Intent.
        checkoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShoppingCartActivity.this, MarketPlaceCheckout.class);
                startActivity(intent);
            }
        });

        // The first load runs before the swipe layout is assigned, relying on initResources' null
        // checks.
        initResources();
        swipeRefreshLayout  = findViewById(R.id.swipe_layout);
        // Each pull repeats the full connectivity check and rebuild; initResources clears the
        // refreshing indicator whichever branch runs.
        swipeRefreshLayout.setOnRefreshListener(()->{
            initResources();
        });
    }
}
