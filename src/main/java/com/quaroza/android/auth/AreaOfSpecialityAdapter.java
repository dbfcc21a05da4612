/*
 * Shows one checkbox per ValueHolder and keeps a list of the values the user has ticked.
 * onBindViewHolder labels each row and installs a click listener that adds or removes that row's
 * value from selectedSpecialities. getSpecialityArray hands that same list to callers, so they
 * also see ticks made later.
 */
package com.quaroza.android.auth;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaroza.android.R;

import java.util.ArrayList;
import java.util.List;

public class AreaOfSpecialityAdapter extends RecyclerView.Adapter<AreaOfSpecialityAdapter.MyViewHolder> {

    private final List<ValueHolder> specialityItems;
    /**
     * Values appear in the order they were ticked; if two rows share a value, both add it and each
     * untick removes only one occurrence.
     */
    private List<String> selectedSpecialities = new ArrayList<>();
    private final String logTag = AreaOfSpecialityAdapter.class.getSimpleName();


    public AreaOfSpecialityAdapter(Context context, List<ValueHolder> specialityItems) {
        this.specialityItems = specialityItems;
    }


    @Override
    public int getItemCount() {
        return specialityItems.size();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<String> getSpecialityArray() {
        return selectedSpecialities;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final ValueHolder specialityItem = specialityItems.get(position);


        holder.areaOfSpecialityCheckBox.setText(specialityItem.getValue());

        holder.areaOfSpecialityCheckBox.setOnClickListener(v -> {
            // By the time the listener runs, the click has already toggled the box, so isChecked
            // is the new state: unchecked removes the row's value and checked appends it.
            if (!holder.areaOfSpecialityCheckBox.isChecked()) {
                holder.areaOfSpecialityCheckBox.setChecked(false);
                String speciality = specialityItems.get(position).getValue();
                selectedSpecialities.remove(speciality);
            } else {
                holder.areaOfSpecialityCheckBox.setChecked(true);
                String speciality = specialityItems.get(position).getValue();
                selectedSpecialities.add(speciality);
            }
            Log.d(logTag, "speciality list values-->" + selectedSpecialities);
            setSpecialityArray(selectedSpecialities);
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_area_of_speciality, viewGroup, false);
        return new MyViewHolder(view);
    }

    private void setSpecialityArray(List<String> specialities) {
        this.selectedSpecialities = specialities;
    }

    /**
     * Giving every position its own view type means a holder is only reused for the same row, so a
     * ticked box is not shown on a different row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.area_of_speciality_check_box)
        CheckBox areaOfSpecialityCheckBox;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
