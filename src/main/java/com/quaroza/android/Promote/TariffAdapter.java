/*
 * Renders a list of TariffItem entries as cards in a RecyclerView and reports taps on a card to
 * its owner through ItemClickListener. onCreateViewHolder inflates item_tariff and wraps it in
 * TariffViewHolder, which looks up its views once and attaches the tap handler. onBindViewHolder
 * then copies one item's image, texts and badge visibility into those views. The list is kept by
 * reference, so the caller's ArrayList is what getItemCount and binding read.
 */
package com.quaroza.android.Promote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quaroza.android.R;

import java.util.ArrayList;

public class TariffAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    ItemClickListener itemClickListener;
    ArrayList<TariffItem> items;

    public TariffAdapter(ArrayList<TariffItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Must be called before any card is tapped, because the tap handler calls the listener with no
     * null check.
     */
    void setOnItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    class TariffViewHolder extends RecyclerView.ViewHolder{
        ImageView tariffImage;
        TextView tariffPrice, tariffDuration, tariffPopularChoice;
        ConstraintLayout container;

        public TariffViewHolder(@NonNull View itemView) {
            super(itemView);
            tariffImage = itemView.findViewById(R.id.iv_tariff_image);
            tariffPrice = itemView.findViewById(R.id.tv_tariff_price);
            tariffDuration = itemView.findViewById(R.id.tv_tariff_duration);
            tariffPopularChoice = itemView.findViewById(R.id.tv_tariff_popular);
            container = itemView.findViewById(R.id.con_lay_);

            // getAdapterPosition is read at tap time, so the index reported matches the adapter's
            // position for that card when it is tapped.
            container.setOnClickListener(v -> itemClickListener.onItemClick(v,getAdapterPosition()));
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TariffItem item = items.get(position);
        if(holder !=  null){
            // The cast holds because onCreateViewHolder only creates TariffViewHolder instances.
            TariffViewHolder tariffViewHolder = (TariffViewHolder) holder;
            tariffViewHolder.tariffImage.setImageResource(item.getTariffImage());
            tariffViewHolder.tariffPrice.setText(item.getTariffPrice());
            tariffViewHolder.tariffDuration.setText(item.getTariffDuration());
            tariffViewHolder.tariffPopularChoice.setText(item.getTariffPopularChoice());
            // Takes a View visibility constant; for example, View.GONE hides the badge and frees
            // its space.
            tariffViewHolder.tariffPopularChoice.setVisibility(item.getTariffPopularityVisibility());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View tariffView = LayoutInflater.from(context).inflate(R.layout.item_tariff,parent,false);

        return new TariffViewHolder(tariffView);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Receives the tapped card's container view and its adapter position.
     */
    interface ItemClickListener{
        void onItemClick(View view, int position);
    }
}
