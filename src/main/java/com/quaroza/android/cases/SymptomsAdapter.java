/*
 * Shows a list of symptom items. Each row gives the symptom, duration and details, a divider
 * separates rows, and editable items get an edit icon. A tap on the icon reports the row's
 * position through the OnItemClicked callback, which setOnClick must install before an editable
 * row is tapped.
 */
package com.quaroza.android.cases;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaroza.android.R;

import java.util.List;

public class SymptomsAdapter extends RecyclerView.Adapter<SymptomsAdapter.MyViewHolder> {

    /**
     * Held by reference, so changes the owner makes appear once it notifies the adapter.
     */
    private final List<SymptomItem> items;
    private OnItemClicked onItemClicked;

    SymptomsAdapter(Context context, List<SymptomItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnClick(OnItemClicked onClick) {
        onItemClicked = onClick;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SymptomItem item = items.get(position);
        holder.symptomsTv.setText(item.getSymptom());
        holder.durationTv.setText(item.getDuration());
        holder.detailsTv.setText(item.getDetails());
        // Every row shows the divider when the list has more than one item, and then the last row
        // hides it. With three items, positions 0 and 1 show it and position 2 does not; a single
        // item is hidden by the second check.
        if (items.size() > 1) {
            holder.symptomsDivider.setVisibility(View.VISIBLE);
        }
        if (items.size() == position + 1) {
            holder.symptomsDivider.setVisibility(View.GONE);
        }
        if (item.isEditable()) {
            holder.symptomsEditButton.setVisibility(View.VISIBLE);
            // The position reported is the one this bind call received.
            holder.symptomsEditButton.setOnClickListener(view -> onItemClicked.onItemClick(position));
        } else
            holder.symptomsEditButton.setVisibility(View.GONE);

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_symptoms, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only reused for
        // the same position and never carries another row's divider or button state.
        return position;
    }

    public interface OnItemClicked {
        void onItemClick(int position);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.symptom_tv)
        TextView symptomsTv;
        @BindView(R.id.duration_tv)
        TextView durationTv;
        @BindView(R.id.details_tv)
        TextView detailsTv;
        @BindView(R.id.symptoms_divider)
        View symptomsDivider;
        @BindView(R.id.symptoms_edit_button)
        ImageView symptomsEditButton;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
