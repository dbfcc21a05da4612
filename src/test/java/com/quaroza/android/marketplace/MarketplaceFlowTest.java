/*
 * Walks the marketplace screens without a backend, checking lists filled from data the app ships.
 * Each step taps a view or selects a menu item, and next then checks and builds the activity that
 * was started. It is the only way forward, as the harness records intents and starts nothing. The
 * options menu is built by hand and its items are selected on the home activity. The second test
 * turns the network off and checks that the cart shows its error in place of rows.
 */
package com.quaroza.android.marketplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.quaroza.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MarketplaceFlowTest {

    /**
     * Fails on the first started intent that is not the expected screen. If nothing was started
     * the intent is null and this throws NullPointerException. Each call takes one intent off the
     * queue.
     */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static RecyclerView list(Activity activity, int id, int count) {
        // Idles first so the adapter has its data and rows are laid out; the count must match
        // exactly.
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(id);
        assertEquals(count, list.getAdapter().getItemCount());
        return list;
    }

    /**
     * The row must be laid out, or findViewHolderForAdapterPosition returns null and this throws.
     */
    private static String text(RecyclerView list, int position, int id) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String title(AppCompatActivity activity) {
        // String.valueOf turns a null title into the text "null", so a missing title fails the
        // check.
        return String.valueOf(activity.getSupportActionBar().getTitle());
    }

    /**
     * Cart, checkout and purchase-completed screens all show the same 14 rows from this recycler
     * id.
     */
    private static void assertCartRows(Activity activity) {
        RecyclerView rows = list(activity, R.id.recycler_marketplace_cart, 14);
        assertEquals("Wallnut Cracker", text(rows, 0, R.id.tv_cart_product_name));
        assertEquals("Rs. 4009999", text(rows, 0, R.id.tv_cart_product_price));
    }

    /** The home tabs and products, its menu, categories, products, cart, checkout, addresses, purchase. */
    @Test
    public void homeMenuLeadsThroughEveryMarketplaceScreen() {
        // Nothing in the app starts the marketplace host, so it is started by intent.
        AppCompatActivity host = Robolectric.buildActivity(MarketPlaceHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MarketPlaceHomeActivity.class)).setup().get();
        // Lets posted work finish so the tabs and product list are filled.
        ShadowLooper.idleMainLooper();
        assertTrue(host.getSupportActionBar().isShowing());

        TabLayout tabs = host.findViewById(R.id.tabs_home_products);
        // The tab titles must match in order, and there must be exactly four tabs.
        String[] titles = {"HOME", "MY PRODUCTS", "MY WISHLIST", "MY PURCHASES"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], String.valueOf(tabs.getTabAt(i).getText()));
        }
        // Position 0 is the header slot; the eight sample products follow it.
        RecyclerView products = list(host, R.id.products_home_recycler_view, 9);
        assertEquals("Waldent Air Polisher Prophy Unit", text(products, 1, R.id.unit_name));
        assertEquals("Rs.5600", text(products, 1, R.id.price_marketplace));
        // Opening a product is checked before the menu is built, so the queue of started intents
        // holds only that one.
        products.findViewHolderForAdapterPosition(1).itemView.performClick();
        ProductDetailActivity detail = next(host, ProductDetailActivity.class);
        assertTrue(detail.findViewById(android.R.id.content).isShown());

        // The menu is created by hand and passed through create and prepare as the panel would be.
        // Items can then be found and selected without drawing the toolbar's overflow.
        Menu menu = new MenuBuilder(host);
        host.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        host.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        assertFalse(menu.findItem(R.id.action_settings).isVisible());

        // The filter item shows a dialog rather than a screen; its done button dismisses it.
        host.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.action_marketplace_filter));
        Dialog filters = ShadowDialog.getLatestDialog();
        assertTrue(filters.isShowing());
        filters.findViewById(R.id.btn_done).performClick();
        assertFalse(filters.isShowing());

        host.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.action_marketplace_sell));
        next(host, MarketplaceSellProductActivity.class);

        host.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.action_marketplace_category));
        MarketPlaceCategoriesActivity categories = next(host, MarketPlaceCategoriesActivity.class);
        assertEquals("Marketplace Categories", title(categories));
        // 18 categories, read in order.
        RecyclerView categoryRows = list(categories, R.id.recycler_marketplace_categories, 18);
        assertEquals("Anesthetics", text(categoryRows, 0, R.id.tv_item_category));
        assertEquals("Burs & Diamonds", text(categoryRows, 1, R.id.tv_item_category));
        categoryRows.findViewHolderForAdapterPosition(1).itemView.performClick();
        ProductsListActivity productList = next(categories, ProductsListActivity.class);
        assertEquals("Products", title(productList));
        // The grid also has 9 items, with the first product at position 2.
        RecyclerView grid = list(productList, R.id.recycler_marketplace_products_list, 9);
        assertEquals("Waldent Air Polisher Prophy Unit", text(grid, 2, R.id.unit_name));
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        next(productList, ProductDetailActivity.class);

        // The menu object is reused; selecting each item in turn starts a new screen from the home
        // activity.
        host.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.action_marketplace_cart));
        ShoppingCartActivity cart = next(host, ShoppingCartActivity.class);
        assertEquals("Cart", title(cart));
        assertCartRows(cart);
        cart.findViewById(R.id.btn_cart_checkout).performClick();

        MarketPlaceCheckout checkout = next(cart, MarketPlaceCheckout.class);
        assertEquals("Checkout", title(checkout));
        assertCartRows(checkout);
        // The edit link on checkout opens the address list.
        checkout.findViewById(R.id.tv_shipping_address_edit).performClick();
        ShippingAddressActivity addresses = next(checkout, ShippingAddressActivity.class);
        assertEquals("Select Shipping Address", title(addresses));
        // The address list reuses the cart's recycler id and shows 14 rows.
        list(addresses, R.id.recycler_marketplace_cart, 14);
        Toolbar toolbar = addresses.findViewById(R.id.toolbar_marketplace_cart);
        // Runs the toolbar item as a tap on it would, without opening the menu.
        toolbar.getMenu().performIdentifierAction(R.id.action_marketplace_add_shipping_address, 0);
        AddShippingAddress add = next(addresses, AddShippingAddress.class);
        assertEquals("Add Shipping Address", title(add));
        ((Toolbar) add.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_done, 0);
        assertTrue(add.isFinishing());

        // Pay leads to the purchase-completed screen, which lists the cart's rows again.
        checkout.findViewById(R.id.btn_pay).performClick();
        assertCartRows(next(checkout, PurchaseCompletedActivity.class));
    }

    /** Offline, a list screen keeps the network error animation up and loads no rows. */
    @Test
    public void offlineCartShowsNetworkErrorInsteadOfRows() throws Exception {
        // With no active network info, the app's connectivity check sees no network.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        // The toast is shown while the screen is being set up.
        assertEquals("Network Error", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.no_internet_image_marketplace_cart).getVisibility());
        // No adapter is set when offline, so no rows load.
        assertNull(((RecyclerView) cart.findViewById(R.id.recycler_marketplace_cart)).getAdapter());
        // A pull to refresh while still offline tells the error again and stops the spinner; the
        // listener is called directly, as the spinner's animation that calls it is never drawn.
        SwipeRefreshLayout swipe = cart.findViewById(R.id.swipe_layout);
        // Set first, so turning it off by the refresh handler can be seen.
        swipe.setRefreshing(true);
        // Reads the library's private listener field by name. If the field were not there,
        // getDeclaredField would throw NoSuchFieldException, which the test declares.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Two toasts: one from setup, one from the refresh.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(swipe.isRefreshing());
    }
}
