/*
 * Binds AwardEntry items to the item_extra_profile_layout row with a fixed award icon, the
 * capitalised title and the description. An entry whose edit flag is not 0 gets a visible edit
 * icon; tapping it opens a two-item menu whose choice is passed to the listener with the entry's
 * id and position.
 */
package com.quaroza.android.NewProfile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.quaroza.android.R;
import com.quaroza.android.helpers.MyHelper;

import java.util.List;

/**
 * Shows the awards and honours of a profile; the edit icon opens an edit/delete menu whose choice
 * goes to the listener set by setOnClick.
 */
public class ProfileAwardsAdapter extends RecyclerView.Adapter<ProfileAwardsAdapter.MyViewHolder> {
    private final Context context;
    /**
     * Must be set through setOnClick before a menu choice is made, because the menu calls it with
     * no null check.
     */
    private OnItemClicked itemClickListener;
    private final List<AwardEntry> awards;
    private final MyHelper helper = new MyHelper();

    /**
     * Text is "fetchData" with the entry for an edit, and "deleteItem" with a null entry for a
     * delete. Both calls pass the award id and the bound position.
     */
    public interface OnItemClicked {
        void onItemClick(Context context, String text, AwardEntry awardEntry, String awardId, int position);
    }

    public ProfileAwardsAdapter(Context context, List<AwardEntry> awards) {
        this.context = context;
        this.awards = awards;
    }

    @Override
    public int getItemCount() {
        return awards.size();
    }

    public void setOnClick(OnItemClicked listener) {
        itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        AwardEntry awardEntry = awards.get(position);
        // Every row gets the same award icon, whatever the entry.
        holder.profileImageView.setBackgroundResource(R.drawable.ic_award_icon);
        holder.title.setText(helper.capitalize(awardEntry.getTitle()));
        holder.description.setText(awardEntry.getDescription());

        // Edit flag 0 hides the icon and sets no listener. Any other value, such as 1, shows the
        // icon with the menu.
        if (awardEntry.getEditFlag() == 0) {
            holder.imgEditDetail.setVisibility(View.GONE);
        } else {
            holder.imgEditDetail.setVisibility(View.VISIBLE);
            holder.imgEditDetail.setOnClickListener(v -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                String[] list = new String[]{"Edit Post", "Delete Post"};
                // Menu indexes follow the array order above: 0 is edit and 1 is delete.
                builder.setItems(list, (dialog, which) -> {
                    switch (which) {
                        case 0:
                            itemClickListener.onItemClick(context, "fetchData", awardEntry, awardEntry.getId(), position);
                            break;
                        case 1:
                            itemClickListener.onItemClick(context, "deleteItem", null, awardEntry.getId(), position);
                            break;
                    }
                });
                builder.create().show();
            });
        }
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_extra_profile_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a holder is never reused for
        // another position and the position captured by the menu stays that row's.
        return position;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        final ImageView profileImageView;
        final TextView title;
        final TextView description;
        final ImageView imgEditDetail;

        MyViewHolder(View view) {
            super(view);
            profileImageView = view.findViewById(R.id.profile_image);
            title = view.findViewById(R.id.title);
            description = view.findViewById(R.id.description);
            imgEditDetail = view.findViewById(R.id.img_edit_detail);
        }
    }
}
