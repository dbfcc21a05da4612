/*
 * Binds a list of OtherExperienceModel to rows of the item_other_experience layout, one row per
 * entry, with no click handling. Each row shows the title, designation, degree, location, dates
 * and description.
 */
package com.quaroza.android.NewProfile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaroza.android.R;
import com.quaroza.android.helpers.MyHelper;

import java.util.List;

/**
 * Read-only list of a profile's other experience entries.
 */
public class OtherExperienceAdapter extends RecyclerView.Adapter<OtherExperienceAdapter.MyViewHolder> {
    private final List<OtherExperienceModel> items;
    /**
     * Used only to capitalise each row's title.
     */
    private final MyHelper helper = new MyHelper();

    public OtherExperienceAdapter(Context context, List<OtherExperienceModel> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Reads the size of the list passed in, so the row count follows that list.
        return items.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_other_experience, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        OtherExperienceModel item = items.get(position);
        // Only the title goes through capitalize; the other fields are shown exactly as stored.
        holder.title.setText(helper.capitalize(item.getTitle()));
        holder.designation.setText(item.getDesignation());
        holder.degree.setText(item.getDegree());
        holder.location.setText(item.getLocation());
        holder.fromDate.setText(item.getFrom());
        holder.toDate.setText(item.getTo());
        holder.description.setText(item.getDescription());
    }

    /**
     * Looks up the seven text views once per inflated row, so binding a recycled row needs no
     * findViewById calls.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView designation;
        final TextView degree;
        final TextView location;
        final TextView fromDate;
        final TextView toDate;
        final TextView description;

        MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            designation = view.findViewById(R.id.tv_designation);
            degree = view.findViewById(R.id.degree);
            location = view.findViewById(R.id.location);
            fromDate = view.findViewById(R.id.from_date);
            toDate = view.findViewById(R.id.to_date);
            description = view.findViewById(R.id.description);
        }
    }
}
