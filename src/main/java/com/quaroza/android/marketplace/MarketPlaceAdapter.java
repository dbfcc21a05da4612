/*
 * Shows CartItems in a RecyclerView with one extra leading position. Position 0 gets view type 0
 * and is left unbound, and every later position p shows items.get(p - 1) with its name and price.
 * All positions inflate item_market_place into a MyViewHolder whose views are filled by
 * ButterKnife. Tapping any row opens ProductDetailActivity without extras.
 */
package com.quaroza.android.marketplace;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaroza.android.R;

import java.util.List;

class MarketPlaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<CartItem> items;

    public MarketPlaceAdapter(Context context, List<CartItem> cartItems) {
        this.context = context;
        this.items = cartItems;
    }


    @Override
    public int getItemCount() {
        // Adds one for the leading position. With 3 items the count is 4 and positions 1 to 3 show
        // items 0 to 2, while an empty list still yields one row.
        return items.size()+1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's type rather than the position. Type 0 has no case, so the row
        // at position 0 keeps whatever the layout itself holds.
        switch (holder.getItemViewType()) {
            case 1:

                // The minus one undoes the leading position; only type 1, positions 1 and up,
                // reaches here.
                CartItem itemModel = items.get(position - 1);
                 MyViewHolder viewHolder = (MyViewHolder) holder;
                 viewHolder.unitName.setText(itemModel.getName());
                viewHolder.priceMarketPlace.setText(itemModel.getPrice());
                 break;


        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_place, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    class  MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.unit_name)
        TextView unitName;
        @BindView(R.id.unit_image_one)
        ImageView unitImageOne;
        @BindView(R.id.price_marketplace)
        TextView priceMarketPlace;
        @BindView(R.id.con_lay_product)
        ConstraintLayout conLayProduct;

        MyViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the view by their ids, so it must run before any
            // field is used.
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);


        }

        @Override
        public void onClick(View v) {
            Intent productDetailsActivity = new Intent(context, ProductDetailActivity.class);
            context.startActivity(productDetailsActivity);
        }
    }
}
