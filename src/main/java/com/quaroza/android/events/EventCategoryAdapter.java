/*
 * A RecyclerView adapter that shows one checkbox per event model, labelled with the model's
 * category string. Clicking a box adds its category to, or removes it from, a list that callers
 * read through getCheckedList to learn the current selection. Each row gets its own view type, so
 * holders are not reused across positions.
 */
package com.quaroza.android.events;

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

public class EventCategoryAdapter extends RecyclerView.Adapter<EventCategoryAdapter.EventCategoryViewHolder> {
    private final List<EventModel> items;
    private ArrayList<String> checkedList=new ArrayList<>();

    private void setCheckedList(ArrayList<String> checkedList) {
        this.checkedList = checkedList;
    }
    public ArrayList<String> getCheckedList() {
        return checkedList;
    }

    public EventCategoryAdapter(Context mContext, List<EventModel> items){
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull EventCategoryAdapter.EventCategoryViewHolder holder, int position) {
        EventModel eventModel=items.get(position);
        holder.categoryCheckBox.setText(eventModel.getStrEventCategory());
        holder.categoryCheckBox.setOnClickListener(v -> {
            // CheckBox toggles itself before the click listener runs, so isChecked already holds
            // the new state. Clicking an unchecked Music box adds Music, and clicking it again
            // removes Music.
            if(holder.categoryCheckBox.isChecked()){
                holder.categoryCheckBox.setChecked(true);
                String checkedItem=eventModel.getStrEventCategory();
                Log.d("EventCategoryAdapter", "onClick: add checkedItem "+checkedItem);
                checkedList.add(checkedItem);
            }else{
                holder.categoryCheckBox.setChecked(false);
                String checkedItem=eventModel.getStrEventCategory();
                Log.d("EventCategoryAdapter", "onClick: remove checkedItem "+checkedItem);
                // remove(Object) drops only the first equal string. If two models share a
                // category, checking both and then unchecking one leaves one copy in the list.
                checkedList.remove(checkedItem);
            }

            setCheckedList(checkedList);
        });

    }

    @NonNull
    @Override
    public EventCategoryAdapter.EventCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area_of_speciality, parent, false);
        return new EventCategoryAdapter.EventCategoryViewHolder(layoutView);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type. With three items the types are
        // 0, 1 and 2, so a recycled holder only returns to the row it showed before.
        return position;
    }

    public class EventCategoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.area_of_speciality_check_box)
        CheckBox categoryCheckBox;

        EventCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
