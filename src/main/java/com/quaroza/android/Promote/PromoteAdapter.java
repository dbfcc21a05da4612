/*
 * Takes a caller-supplied list of PromoteItem rows and inflates one item_promote view per row.
 * Each bind sets the row's title and images and tints the icon and its background with the row's
 * color ints. Each view holder installs its click handler once, when it is created. At tap time
 * the handler passes the holder's current adapter position to the host's listener, which maps taps
 * by index.
 */
package com.quaroza.android.Promote;

import android.content.Context;
import android.content.res.ColorStateList;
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

/**
 * Binds PromoteItem rows into item_promote views and reports row taps through
 * OnItemClickListener.
 */
public class PromoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the same list object the caller passed in; it is not copied.
     */
    ArrayList<PromoteItem> items;
    Context context;

    /**
     * Must be set before any row is tapped, because each holder's click handler calls it directly.
     */
    OnItemClickListener listener;

    public PromoteAdapter(ArrayList<PromoteItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    void setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is only reused for the row at that same
        // position.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final PromoteItem menuItem = items.get(position);

        if (holder != null) {
            final PromoteViewHolder vh = (PromoteViewHolder) holder;
            vh.icon.setImageResource(menuItem.getIcon());
            vh.iconBg.setImageResource(menuItem.getIconBg());
            // ColorStateList.valueOf applies one color in every state. Background and icon tints
            // are set separately from the item's two color fields.
            vh.iconBg.setImageTintList(ColorStateList.valueOf(menuItem.getIconBgColor()));
            vh.icon.setImageTintList(ColorStateList.valueOf(menuItem.getIconColor()));
            vh.title.setText(menuItem.getStrTitle());

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row view to parent itself.
        View view = layoutInflater.inflate(R.layout.item_promote, parent, false);
        viewHolder = new PromoteViewHolder(view);


        return viewHolder;

    }

    interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class PromoteViewHolder extends RecyclerView.ViewHolder {

        ImageView iconBg;
        ImageView icon;
        TextView title;
        ConstraintLayout container;

        public PromoteViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.tv_title);
            icon = itemView.findViewById(R.id.iv_icon);
            iconBg = itemView.findViewById(R.id.iv_icon_bg);
            container = itemView.findViewById(R.id.con_lay_promote);

            // getAdapterPosition is read at tap time, so the reported index follows the row's
            // current place in the adapter.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, getAdapterPosition());
                }
            });

        }
    }

}
