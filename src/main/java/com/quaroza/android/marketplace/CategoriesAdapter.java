/*
 * Feeds a RecyclerView with one row per CartItem, showing the item's description as the title and
 * passing its image url and the row's image view to MyHelper.glideImage. Rows are inflated from
 * item_category. Tapping any row starts ProductsListActivity with no extras, so the screen opened
 * does not depend on which row was tapped. The list given to the constructor is kept as the same
 * object, not copied.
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
import androidx.recyclerview.widget.RecyclerView;

import com.quaroza.android.R;
import com.quaroza.android.helpers.MyHelper;

import java.util.ArrayList;

public class CategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Positions index straight into this list, and its size is the row count.
     */
    ArrayList<CartItem> items;
    private Context context;

    public CategoriesAdapter(ArrayList<CartItem> categories, Context context) {
        this.items = categories;
        this.context = context;
    }




    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,int position) {
            // Position maps one to one onto the list, so position 0 shows items.get(0).
            CartItem item = items.get(position);
            if (holder == null)
                return;
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            categoryViewHolder.title.setText(item.getDescription());
            MyHelper.glideImage(context, item.getImageUrl(), categoryViewHolder.image, "");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(R.layout.item_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type. A view built for one position
        // is therefore never reused for another, and with 18 categories there are 18 types.
        return position;
    }


    class CategoryViewHolder extends RecyclerView.ViewHolder
    implements View.OnClickListener{
        TextView title;
        ImageView image;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.tv_item_category);
            this.image = itemView.findViewById(R.id.img_category_image);
            // The holder itself handles clicks on the whole row view.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Starts from the adapter's context, which must be able to start activities.
            // MarketPlaceCategoriesActivity passes itself.
            Intent productsListActivity = new Intent(context, ProductsListActivity.class);
            context.startActivity(productsListActivity);
        }
    }
}
