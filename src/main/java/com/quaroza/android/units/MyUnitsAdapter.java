/*
 * Binds each unit of a list shared with its owner to a row inflated from item_my_unit. Each row
 * gets a round letter avatar and a tap that starts UnitDetailActivity with four extras. The list
 * is read only at bind time, so rows show whatever the owner put in it at its last notify.
 */
package com.quaroza.android.units;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.quaroza.android.R;

import java.util.List;

/**
 * Lists units by name with a letter avatar. Tapping a row opens the unit's screen, which reads the
 * unit id, list type and status from its intent.
 */
public class MyUnitsAdapter extends RecyclerView.Adapter<MyUnitsAdapter.MyViewHolder> {

    private final Context context;
    /**
     * Held by reference, so the owner fills it and notifies the adapter.
     */
    private final List<MyUnitsModelClass> items;
    /**
     * getRandomColor picks from this palette anew on each bind, so a row's avatar colour can
     * change when it is rebound or scrolled back into view.
     */
    private final ColorGenerator colorGenerator = ColorGenerator.MATERIAL;

    public MyUnitsAdapter(Context context, List<MyUnitsModelClass> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_unit, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        MyUnitsModelClass unit = items.get(position);
        holder.unitName.setText(unit.getUnitName());
        // An empty name gives an empty avatar letter instead of a substring error; a name such as
        // "design" gives "D".
        String firstLetter = unit.getUnitName().isEmpty() ? "" : unit.getUnitName().substring(0, 1).toUpperCase();
        holder.unitImage.setImageDrawable(TextDrawable.builder().buildRound(firstLetter, colorGenerator.getRandomColor()));
        // The listener is set again on each bind and captures this position's unit, so a recycled
        // row opens the unit it now shows.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(context, UnitDetailActivity.class);
            // The four extra keys and their value types are the contract with UnitDetailActivity;
            // renaming one here means changing how that screen reads it.
            intent.putExtra("unitId", unit.getUnitId());
            intent.putExtra("unitName", unit.getUnitName());
            intent.putExtra("listType", unit.getListType());
            intent.putExtra("status", unit.getStatus());
            context.startActivity(intent);
        });
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        final ImageView unitImage;
        final TextView unitName;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            unitImage = itemView.findViewById(R.id.iv_unit_image);
            unitName = itemView.findViewById(R.id.tv_unit_name);
        }
    }
}
