/*
 * Shows checkout rows in a list: onCreateViewHolder inflates one row layout and wraps it in a
 * holder that looks up the image, name and price views once, and onBindViewHolder fills those
 * views from the CartItem at that position. The list and context come in through the constructor
 * and are kept as given.
 */
package com.quaroza.android.marketplace;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaroza.android.R;
import com.quaroza.android.helpers.MyHelper;

import java.util.ArrayList;

public class MarketplaceCheckoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<CartItem> items;
    Context context;

    @Override
    public int getItemCount() {
        // Row count follows the list passed to the constructor, so later changes to that list show
        // once the adapter is notified.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CartItem cartItem = items.get(position);
        if(holder!=null){
            // The cast holds because onCreateViewHolder only ever returns a
            // CheckoutItemViewHolder.
            CheckoutItemViewHolder cartItemViewHolder = (CheckoutItemViewHolder)holder;
            MyHelper.glideImage(context,cartItem.getImageUrl(),cartItemViewHolder.productImage,"");
            cartItemViewHolder.nameView.setText(cartItem.getName());
            // Adds a prefix to the stored price, so a price of 500 displays as Rs. 500.
            cartItemViewHolder.priceView.setText("Rs. "+cartItem.getPrice());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_marketplace_checkout, parent, false);
        return new CheckoutItemViewHolder(itemView);

    }

    public MarketplaceCheckoutAdapter(ArrayList<CartItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a recycled view is reused
        // only for the same position; onCreateViewHolder ignores viewType, so all rows still share
        // one layout.
        return position;
    }

    /**
     * Caches the row's views when it is created, and registers itself as the click listener for
     * the whole row.
     */
    class CheckoutItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView productImage;
        TextView nameView,priceView;
        public CheckoutItemViewHolder(@NonNull View itemView) {
            super(itemView);

            productImage = itemView.findViewById(R.id.img_cart_product_image);
            nameView = itemView.findViewById(R.id.tv_cart_product_name);
            priceView = itemView.findViewById(R.id.tv_cart_product_price);

            Button addItem = itemView.findViewById(R.id.btn_cart_add_item);
            Button quantity = itemView.findViewById(R.id.btn_cart_quantity);
            Button removeItem = itemView.findViewById(R.id.btn_cart_remove_item);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }
    }


}
