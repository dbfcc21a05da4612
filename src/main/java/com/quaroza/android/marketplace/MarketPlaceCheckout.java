/*
 * Shows checkout: a toolbar titled Checkout, a cart list, a link to edit the shipping address and
 * a pay button. The cart list loads at start and on every swipe-to-refresh: a progress animation,
 * a connectivity check through MyHelper, then either the list or an error animation with a toast.
 * The cart holds fourteen identical CartItems built in code, shown through
 * MarketplaceCheckoutAdapter. The address link opens ShippingAddressActivity and the pay button
 * opens PurchaseCompletedActivity, both without extras and without waiting for a result.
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

public class MarketPlaceCheckout extends AppCompatActivity {


    Toolbar toolbar;
    MarketplaceCheckoutAdapter adapter;
    ArrayList<CartItem> cartItems;
    private LottieAnimationView animationView;
    private MyHelper helper = new MyHelper();
    private SwipeRefreshLayout swipeRefresh;

    private TextView addressEdit;
    Button payButton;

    private void setupToolbar(){
        toolbar = findViewById(R.id.toolbar_marketplace_cart);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Checkout");
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Builds a fresh layout manager, cart list and adapter on every call, so a refresh replaces
     * the adapter rather than adding rows to it.
     */
    private void loadCartItems(){
        LinearLayoutManager manager = new LinearLayoutManager(this);
        RecyclerView recyclerView = findViewById(R.id.recycler_marketplace_cart);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        cartItems = new ArrayList<>();
        // Fourteen identical entries, each built with the same three string arguments.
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
        adapter = new MarketplaceCheckoutAdapter(cartItems,this);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
    }

    private void initResources(){
        // The progress animation shows first and is hidden at once on the connected path, since
        // loading the cart is synchronous.
        this.animationView.setAnimation(R.raw.heart_beat_progress);
        this.animationView.playAnimation();
        this.animationView.setVisibility(View.VISIBLE);

        if(helper.hasInternet(this)){
            loadCartItems();
            this.animationView.setVisibility(View.GONE);
            // swipeRefresh is still null on the first call from onCreate, so this check keeps that
            // call from failing.
            if (swipeRefresh != null)
                swipeRefresh.setRefreshing(false);
        }else{
            // Without a connection the cart list is not rebuilt. The error animation stays visible
            // until a refresh finds a connection, and a toast reports it.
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
        setContentView(R.layout.activity_marketplace_checkout);
        ProgressDialog pd = new ProgressDialog(this);
        setupToolbar();
        addressEdit = findViewById(R.id.tv_shipping_address_edit);

        // Starts ShippingAddressActivity on top; this screen stays on the back stack and reads
        // nothing back when it returns.
        addressEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(MarketPlaceCheckout.this, ShippingAddressActivity.class));
            } }); TextView textView = findViewById(R.id.no_items_cart_text);
        animationView = findViewById(R.id.no_internet_image_marketplace_cart);
        payButton = findViewById(R.id.btn_pay);
        // Opens the purchase completed screen without finishing this one, so back returns to
        // checkout.
        payButton.setOnClickListener(v -> {
            startActivity(new Intent(MarketPlaceCheckout.this,PurchaseCompletedActivity.class));
        });
        // Runs after every view it needs is looked up except swipeRefresh, which is assigned on
        // the next line. That is why initResources checks it for null.
        initResources();
        swipeRefresh = findViewById(R.id.swipe_layout);
        // Each pull reruns the connectivity check and rebuilds the cart.
        this.swipeRefresh.setOnRefreshListener(() -> initResources());
    }
}
