/*
 * Adapter that shows CartItem entries as cart rows with an image, a name and a price. The
 * RecyclerView gets the count from the list, creates a CartViewHolder per view type from the cart
 * item layout, and binds each position. Binding loads the image through the MyHelper static method
 * and sets the text fields.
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

public class ShoppingCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<CartItem> items;
    Context context;

    public ShoppingCartAdapter(ArrayList<CartItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so row views are never recycled between positions;
        // onCreateViewHolder ignores the value.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CartItem item = items.get(position);

        if (holder != null){
            // Safe cast only because onCreateViewHolder creates nothing but CartViewHolder.
            CartViewHolder viewHolder = (CartViewHolder) holder;

            // Passes the item's image URL and the holder's ImageView to the helper, which does the
            // loading.
            MyHelper.glideImage(context, item.getImageUrl(), viewHolder.imageView, "");

            viewHolder.nameView.setText(item.getName());
            // The price string is shown unformatted after the prefix; for example, "4009999"
            // becomes "Rs. 4009999".
            viewHolder.priceView.setText("Rs. " + item.getPrice());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row itself, while the parent still
        // supplies layout params.
        View view = layoutInflater.inflate(R.layout.item_cart, parent, false);
        return new ShoppingCartAdapter.CartViewHolder(view);
    }

    /**
     * Caches the row's image and text views once at creation so binding does not repeat
     * findViewById.
     */
    class CartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView nameView;
        TextView priceView;
        ImageView imageView;

        public CartViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_cart_product_image);
            nameView = itemView.findViewById(R.id.tv_cart_product_name);
            priceView = itemView.findViewById(R.id.tv_cart_product_price);

            Button addItem = itemView.findViewById(R.id.btn_cart_add_item);
            Button quantity = itemView.findViewById(R.id.btn_cart_quantity);
            Button removeItem = itemView.findViewById(R.id.btn_cart_remove_item);

            // The holder itself handles taps on the whole row.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }


}
