/*
 * Builds a tabbed marketplace screen: onCreateView inflates the layout, finds the view pager,
 * fills it through a pager adapter holding four child fragments with their tab titles, and then
 * links the tab strip to that pager. The adapter keeps fragments and titles in two parallel lists,
 * so one page index selects both. The home tab's fragment shows a two-column grid of sample
 * products and adds its own options menu, whose items open a filter dialog or start the sell,
 * category and cart screens. bindViewPager must run before bindTabLayout, because the tab strip is
 * set up with the viewPager field that the first call assigns.
 */
package com.quaroza.android.marketplace;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaroza.android.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class MarketPlaceHomeFragment extends Fragment {
    ViewPager viewPager;
    TabLayout tabLayout;


    /**
     * Serves pages from fragments added in order, with each title stored at the same index as its
     * fragment.
     */
    private static class TabPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Appends to both lists together so index i of fragments always matches index i of titles;
         * call order sets tab order, and the first fragment added becomes page 0.
         */
        public void addFragment(Fragment fr, String title) {
            fragments.add(fr);
            titles.add(title);
        }

        @Override
        public int getCount() {
            // Page count equals the number of added fragments, so with none added the pager has no
            // pages.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {

            // Returns the stored instance rather than creating a new one; an index outside 0 to
            // count-1 throws from List.get.
            return fragments.get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the same index as getItem, and these strings become the tab labels once
            // setupWithViewPager links the tab strip to the pager.
            return titles.get(position);
        }
    }

    /**
     * Home tab page that shows sample products in a grid and contributes its own items to the
     * options menu.
     */
    public static class ProductsHomeFragment extends Fragment {
        /**
         * Filled by the generated binding class when ButterKnife.bind runs in onCreateView, and
         * set back to null by that binding's unbind.
         */
        @BindView(R.id.products_home_recycler_view)
        RecyclerView marketPlaceRecyclerView;

        /**
         * Builds a titleless dialog that back presses and outside taps do not close, so the done
         * button's listener is the way out shown here.
         */
        private void showFilterDialog(Activity activity){
            Dialog filterDialog = new Dialog(activity);
            filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            filterDialog.setCancelable(false);
            filterDialog.setContentView(R.layout.dialog_marketplace_filters);
            Button done = filterDialog.findViewById(R.id.btn_done);
            done.setOnClickListener(view -> filterDialog.dismiss());
            // Reads the visible area of the activity's window so the dialog width can be 80% of
            // it; for a 1080-pixel-wide frame the width becomes (int)(1080 * 0.8) = 864, while the
            // height keeps the value already in the dialog window's attributes.
            Rect displayRectangle = new Rect();
            Window window = activity.getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
            // requireNonNull throws at once if the dialog has no window, before setLayout is
            // reached.
            Objects.requireNonNull(filterDialog.getWindow())
                    .setLayout((int) (displayRectangle.width() *
                            0.8f), filterDialog.getWindow().getAttributes().height);
            filterDialog.show();

        }

        /**
         * The adapter is built around the empty list and items are appended afterwards, so the
         * notifyDataSetChanged call at the end is what tells the grid its data changed.
         */
        private void populateProducts() {
            List<CartItem> items = new ArrayList<>();
            RecyclerView.Adapter adapter = new MarketPlaceAdapter(getContext(),items);
            // Two columns, so the eight sample items below fill four rows.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(),2);
            marketPlaceRecyclerView.setLayoutManager(layoutManager);
            marketPlaceRecyclerView.setItemAnimator(new DefaultItemAnimator());
            marketPlaceRecyclerView.setAdapter(adapter);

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

        @Override
        public void onAttach(@NotNull Context context) {
            super.onAttach(context);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Without this call, the fragment's onCreateOptionsMenu and onOptionsItemSelected are
            // not invoked.
            setHasOptionsMenu(true);
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            //Inflate the layout for this fragment
            View view = inflater.inflate(R.layout.fragment_products_home, container, false);
            // Must run before populateProducts, which uses marketPlaceRecyclerView, and that field
            // is null until this binding fills it.
            ButterKnife.bind(this, view);
            populateProducts();
            return view;
        }

        @Override
        public void onDetach() {
            super.onDetach();


        }

        @Override
        public void onCreateOptionsMenu(@NotNull Menu menu, MenuInflater inflater) {
            // Adds the marketplace items to the menu the host has already built, rather than
            // replacing it.
            inflater.inflate(R.menu.menu_view_marketplace, menu);
            super.onCreateOptionsMenu(menu, inflater);
        }

        @Override
        public boolean onOptionsItemSelected(@NonNull MenuItem item) {
            // Returns true for each marketplace item listed, including search, which only consumes
            // the click; any other id is passed to the superclass.
            switch (item.getItemId()) {
                case R.id.action_marketplace_search:
                    break;
                case R.id.action_marketplace_filter:
                    showFilterDialog(getActivity());
                    break;
                case R.id.action_marketplace_sell:
                    startActivity(new Intent(getActivity(), MarketplaceSellProductActivity.class));
                    break;
                case R.id.action_marketplace_category:
                    startActivity(new Intent(getActivity(),MarketPlaceCategoriesActivity.class));
                    break;
                case R.id.action_marketplace_cart:
                    startActivity(new Intent(getActivity(), ShoppingCartActivity.class));
                    break;
                default:
                    return super.onOptionsItemSelected(item);
            }
            return true;
        }

        @Override
        public void onPrepareOptionsMenu(Menu menu) {
            // Hides a settings item added by another menu; the null check covers menus that do not
            // contain it.
            MenuItem item = menu.findItem(R.id.action_settings);
            if (item != null)
                item.setVisible(false);
            // Also hides every item placed in a group with the same id.
            menu.setGroupVisible(R.id.action_settings, false);
            super.onPrepareOptionsMenu(menu);
        }
    }

    /**
     * Page with no view of its own, so the pager shows this tab as blank; the two classes below
     * are the same.
     */
    public static class MyProductsFragment extends Fragment {

    }

    public static class MyWishlistFragment extends Fragment {

    }

    public static class MyPurchasesFragment extends Fragment {

    }

    /**
     * Uses the child fragment manager because these pages live inside this fragment; the four
     * calls fix the tab order HOME, MY PRODUCTS, MY WISHLIST, MY PURCHASES at positions 0 to 3.
     */
    private void setupViewPager(ViewPager viewPager) {
        MarketPlaceHomeFragment.TabPagerAdapter adapter = new MarketPlaceHomeFragment.TabPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new ProductsHomeFragment(), "HOME");
        adapter.addFragment(new MyProductsFragment(), "MY PRODUCTS");
        adapter.addFragment(new MyWishlistFragment(), "MY WISHLIST");
        adapter.addFragment(new MyPurchasesFragment(), "MY PURCHASES");
        viewPager.setAdapter(adapter);
    }

    /**
     * Needs viewPager already assigned, because setupWithViewPager builds one tab per adapter page
     * and takes the labels from getPageTitle.
     */
    private void bindTabLayout(View view){
        tabLayout = view.findViewById(R.id.tabs_home_products);
        tabLayout.setupWithViewPager(viewPager);
        // Added alongside the listener that setupWithViewPager installs; selecting the tab at
        // position 2, for example, moves the pager to page 2.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                if(tab.getPosition()!=0){

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Looks the pager up in the freshly inflated view rather than in the activity, because this
     * fragment's view is not yet attached when onCreateView runs.
     */
    private void bindViewPager(View view){
        viewPager = view.findViewById(R.id.viewpager_home_products);
        setupViewPager(viewPager);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables options-menu callbacks for this fragment; the menu items themselves come from
        // the nested home fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       //Inflate the layout for this fragment
       View view = inflater.inflate(R.layout.fragment_marketplace_home, container, false);
       ButterKnife.bind(this, view);
        // The pager gets its adapter before the tab strip is linked to it, since bindTabLayout
        // reads pages and titles from that adapter.
        bindViewPager(view);
        bindTabLayout(view);
        return view;
    }

}
