/*
 * Screen titled for choosing a shipping address: it shows a pull-to-refresh list of entries and a
 * menu action that opens a form to add one. onCreate sets up the toolbar, then calls
 * initResources, which checks connectivity through the helper. With a connection it fills the list
 * through loadItems; without one it shows an error animation and a toast. A swipe gesture reruns
 * initResources, and every run builds a fresh list of fourteen fixed CartItem entries and a new
 * ShippingAddressAdapter, so a refresh replaces the shown data rather than updating it.
 */
package com.quaroza.android.marketplace;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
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

public class ShippingAddressActivity extends AppCompatActivity {

    /**
     * Reassigned on every loadItems call; the adapter holds a reference to whichever list was
     * current when it was built.
     */
    ArrayList<CartItem> addresses;
    ShippingAddressAdapter adapter;

    Toolbar toolbar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LottieAnimationView animationView;
    private MyHelper helper = new MyHelper();

    /**
     * Must run after setContentView, because the toolbar is looked up in the inflated layout
     * before it becomes the action bar.
     */
    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar_marketplace_cart);
        setSupportActionBar(toolbar);
        // getSupportActionBar can be null if no action bar was installed, so both the title and
        // the Up arrow are guarded.
        if (getSupportActionBar() != null){
            getSupportActionBar().setTitle("Select Shipping Address");
        }
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Configures the RecyclerView and attaches a newly built adapter; it runs synchronously on the
     * UI thread each time it is called.
     */
    private void loadItems(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = findViewById(R.id.recycler_marketplace_cart);
        recyclerView.setLayoutManager(layoutManager);
        // Declares that adapter contents do not change the RecyclerView's own size, which lets
        // layout skip re-measuring the list itself on item changes.
        recyclerView.setHasFixedSize(true);
        // Keeps up to 20 off-screen item views bound before they go to the shared recycled pool.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // A new list each time, so repeated refreshes do not append duplicates to the old one.
        addresses = new ArrayList<CartItem>();
        // Fourteen identical entries follow, all using the name/description/price constructor with
        // name "Wallnut Cracker" and price "4009999"; imageUrl stays null for each.
        addresses.add(
                new CartItem(
                        "Wallnut Cracker",
                        "",
                        "4009999"
                )
        );
        addresses.add(
                new CartItem(
                        "Wallnut Cracker",
                        "",
                        "4009999"
                )
        );
        addresses.add(
                new CartItem(
                        "Wallnut Cracker",
                        "",
                        "4009999"
                )
        );
        addresses.add(
                new CartItem(
                        "Wallnut Cracker",
                        "",
                        "4009999"
                )
        );
        addresses.add(
                new CartItem(
                        "Wallnut Cracker",
                        "",
                        "4009999"
                )
        );
        addresses.add(
                new CartItem(
                        "Wallnut Cracker",
                        "",
                        "4009999"
                )
        );
        addresses.add(
                new CartItem(
                        "Wallnut Cracker",
                        "",
                        "4009999"
                )
        );
        addresses.add(
                new CartItem(
                        "Wallnut Cracker",
                        "",
                        "4009999"
                )
        );
        addresses.add(
                new CartItem(
                        "Wallnut Cracker",
                        "",
                        "4009999"
                )
        );
        addresses.add(
                new CartItem(
                        "Wallnut Cracker",
                        "",
                        "4009999"
                )
        );
        addresses.add(
                new CartItem(
                        "Wallnut Cracker",
                        "",
                        "4009999"
                )
        );
        addresses.add(
                new CartItem(
                        "Wallnut Cracker",
                        "",
                        "4009999"
                )
        );
        addresses.add(
                new CartItem(
                        "Wallnut Cracker",
                        "",
                        "4009999"
                )
        );
        addresses.add(
                new CartItem(
                        "Wallnut Cracker",
                        "",
                        "4009999"
                )
        );



        // The adapter is rebuilt rather than notified, so the RecyclerView rebinds every row from
        // scratch on each load.
        adapter = new ShippingAddressAdapter(addresses, this);
        // setHasStableIds must be called before the adapter is attached; RecyclerView throws
        // IllegalStateException if it is called once observers are registered by setAdapter.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows the progress animation first, then either loads the list and hides the animation, or
     * swaps in the network-error animation and a toast. Both branches stop the swipe spinner.
     */
    private void initResources(){
        animationView.setAnimation(R.raw.heart_beat_progress);
        animationView.playAnimation();
        animationView.setVisibility(View.VISIBLE);
        if (helper.hasInternet(this)){
            loadItems();
            animationView.setVisibility(View.GONE);
            // On the first call from onCreate this field is still null, because the swipe layout
            // is assigned only after initResources returns; the check avoids a
            // NullPointerException there.
            if (swipeRefreshLayout != null){

                swipeRefreshLayout.setRefreshing(false);
            }
        }else{
            // Replaces the progress animation that was just started, so the user sees only the
            // error state when offline.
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
     * Order matters: the layout must be set before any findViewById call, and animationView must
     * be assigned before initResources dereferences it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_address);


        ProgressDialog dialog = new ProgressDialog(this);
        setupToolbar();
        TextView no_item = findViewById(R.id.no_items_cart_text);

        // Assigned here, before initResources, because initResources uses it on its first line.
        animationView = findViewById(R.id.no_internet_image_marketplace_cart);
        initResources();
        // Looked up only after the first load, which is why initResources null-checks it.
        swipeRefreshLayout  = findViewById(R.id.swipe_layout);
        // Each pull reruns the whole connectivity check and rebuild; initResources then clears the
        // refreshing state in both outcomes.
        swipeRefreshLayout.setOnRefreshListener(()->{
            initResources();
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_marketplace_shipping_address, menu);
        // Returning true makes the inflated menu visible in the action bar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            case R.id.action_marketplace_search:{
                return true;
            }
            // Opens the add-address screen as a new activity on top of this one; this list is not
            // reloaded when the user returns.
            case R.id.action_marketplace_add_shipping_address:{
                Intent intent = new Intent(ShippingAddressActivity.this, AddShippingAddress.class);
                startActivity(intent);
                return true;
            }
        }

        // Unmatched items, including the Up arrow enabled in setupToolbar, go to the superclass
        // implementation.
        return super.onOptionsItemSelected(item);
    }
}
