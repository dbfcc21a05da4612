/*
 * Binds completed-purchase rows: onCreateViewHolder inflates one row layout and wraps it in
 * CartItemViewHolder, which looks up the image, name and price views once. onBindViewHolder then
 * fills those views from the CartItem at the same index of the list given to the constructor.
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

public class PurchaseCompletedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    ArrayList<CartItem> items;
    Context context;

    public PurchaseCompletedAdapter(ArrayList<CartItem> items, Context context) {
        this.items = items;
        this.context = context;
    }
    @Override
    public int getItemCount() {
        // Row count follows the list given to the constructor, so an empty list shows no rows.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CartItem cartItem = items.get(position);
        if(holder!=null){
            // The cast holds because onCreateViewHolder only ever returns a CartItemViewHolder.
            CartItemViewHolder cartItemViewHolder = (CartItemViewHolder) holder;
            MyHelper.glideImage(context,cartItem.getImageUrl(),cartItemViewHolder.productImage,"");
            cartItemViewHolder.nameView.setText(cartItem.getName());
            // Adds a prefix to the stored price, so the sample price 4009999 displays as Rs.
            // 4009999.
            cartItemViewHolder.priceView.setText("Rs. "+cartItem.getPrice());
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_purchase_completed, parent, false);
        return new CartItemViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // The position doubles as the view type, so each row has its own type and a recycled view
        // matches only its own position; onCreateViewHolder does not read viewType, so every row
        // uses the same layout.
        return position;
    }


    /**
     * Row holder that caches its views at creation and registers itself as the click listener for
     * the whole row.
     */
    class CartItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView productImage;
        TextView nameView,priceView;
        public CartItemViewHolder(@NonNull View itemView) {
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
