/*
 * Shows each share-target name as a row and reports taps on the row's label to one listener that
 * the activity sets. The listener receives the row's adapter position, and the activity maps that
 * position back to a target. getItemViewType returns the position, so each row has its own view
 * type and holders are not reused across positions, even though every row inflates the same
 * layout.
 */
package com.quaroza.android.helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaroza.android.R;

import java.util.ArrayList;

public class ReceiveExternalAppDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<ReceiveExternalDataItem> items;
    Context context;
    /**
     * Stays null until setOnReceiveClicked is called, and onClick calls it without a null check,
     * so it must be set before any row can be tapped.
     */
    OnReceiveClickedListener clickListener;

    public ReceiveExternalAppDataAdapter(ArrayList<ReceiveExternalDataItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ReceiveExternalDataItem item = items.get(position);

        if (holder != null) {
            ((ReceiveViewHolder) holder).label.setText(item.getStrFeatureToReceive());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_receive, parent, false);
        return new ReceiveExternalAppDataAdapter.ReceiveViewHolder(view);
    }

    //METHOD TO SET THE ONCLICK LISTENER-------------------
    public void setOnReceiveClicked(OnReceiveClickedListener mOnReceiveClicked) {
        this.clickListener = mOnReceiveClicked;
    }

    interface OnReceiveClickedListener {
        void onItemClick(View view, int position);
    }

    class ReceiveViewHolder extends RecyclerView.ViewHolder {

        private TextView label;

        public ReceiveViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tv_receive_share);

            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns -1 while a layout is pending. The activity's
                    // switch ignores any value other than 0 and 1.
                    clickListener.onItemClick(v, getAdapterPosition());
                }
            });
        }
    }
}
