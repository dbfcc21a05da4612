/*
 * Adapter that turns a list of CartItem entries into rows inflated from the shipping-address item
 * layout. The RecyclerView asks it for a count, creates one AddressViewHolder per view type, and
 * then binds each position. Each holder registers itself as its row's click listener.
 */
package com.quaroza.android.marketplace;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaroza.android.R;

import java.util.ArrayList;

public class ShippingAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<CartItem> addresses;
    Context context;

    public ShippingAddressAdapter(ArrayList<CartItem> addresses, Context context) {
        this.addresses = addresses;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    /**
     * Returning the position makes every row its own view type, so a view created for one position
     * is never recycled into another; onCreateViewHolder ignores the value.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CartItem item = addresses.get(position);

        // The cast holds because onCreateViewHolder only ever creates AddressViewHolder instances.
        if (holder != null){
            AddressViewHolder viewHolder = (AddressViewHolder) holder;

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so layout params from the item XML apply.
        View view = layoutInflater.inflate(R.layout.item_shipping_address, parent, false);
        return new ShippingAddressAdapter.AddressViewHolder(view);
    }

    class AddressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public AddressViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }


}
