/*
 * Shows a list of institutions in a RecyclerView, one item_institute row per entry, with the name
 * in a visible text view and the id in a second text view. Callers can swap the list through
 * filterList, which redraws every row. They receive the name and id of a tapped row through the
 * OnItemClicked listener set by setOnClick.
 */
package com.quaroza.android.NewProfile;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaroza.android.R;
import com.quaroza.android.auth.Institutions;

import java.util.List;

public class InstitutionsAdapter extends RecyclerView.Adapter<InstitutionsAdapter.MyViewHolder> {

     /**
      * filterList replaces this reference as a whole. Size and items are read from it on every
      * call, so it must not be null.
      */
     private List<Institutions> institutions;
     private final String tag = InstitutionsAdapter.class.getSimpleName();
     private OnItemClicked itemClickListener;


    public InstitutionsAdapter(Context context, List<Institutions> institutions) {
        this.institutions = institutions;
    }

    /**
     * notifyDataSetChanged rebinds all rows because no per-item change is worked out.
     */
    public void filterList(List<Institutions> institutions) {
        this.institutions = institutions;
        notifyDataSetChanged();
        Log.d(tag, "institution list after filtering--" + this.institutions);
    }

    @Override
    public int getItemCount() {
        return this.institutions.size();
    }

     public interface OnItemClicked{
         void onItemClick(String institution, String insitutionId);
     }

     public void setOnClick(OnItemClicked listener){
        this.itemClickListener = listener;
     }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final Institutions institution = institutions.get(position);
        holder.instituteName.setText(institution.getInstitutionName());
        holder.hiddenId.setText(institution.getInstitutionId());
        // The institution is captured when the row is bound, so a tap reports the entry shown in
        // this row, not one looked up again at tap time.
        holder.institutionContainer.setOnClickListener(view -> {
            int adapterPosition = holder.getAdapterPosition();
            Log.d(tag,"adapter position is-->>"+adapterPosition);
            // The listener is read when the row is tapped, so setOnClick must have been called
            // before any row is tapped.
            itemClickListener.onItemClick(institution.getInstitutionName(),institution.getInstitutionId());
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_institute, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Returning the position makes each row its own view type, so RecyclerView only reuses a
     * holder for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_recycler_view_institute)
        TextView instituteName;
        @BindView(R.id.hiddenId)
        TextView hiddenId;
        @BindView(R.id.institution_container)
        ConstraintLayout institutionContainer;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
