/*
 * Shows a list of contacts to pick from when building a group. Each row shows a ChatListModel's
 * picture, capitalized name and checked flag. Tapping a row flips the checkbox and the model's
 * flag, and adds or removes that user id in a running selection list. filter() swaps in the list
 * to show but keeps the selection list, so ids picked before a search stay in
 * getSelectedMembers().
 */
package com.quaroza.android.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaroza.android.R;
import com.quaroza.android.helpers.MyHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AddGroupMemberListAdapter extends RecyclerView.Adapter<AddGroupMemberListAdapter.MyViewHolder> {

    private final Context context;
    private List<ChatListModel> models;

    private MyHelper helper = new MyHelper();
    /**
     * Ids kept in tap order: one is appended on each check and its first equal entry is removed on
     * each uncheck.
     */
    private List<String> selectedUserIds = new ArrayList<>();

    AddGroupMemberListAdapter(Context context, List<ChatListModel> models) {
        this.context = context;
        this.models = models;
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View rowView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_add_group_list, viewGroup, false);
        return new MyViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        final ChatListModel chatListModel = models.get(position);

        // The URL is matched as a regex against the placeholder resource string; when it matches,
        // the default profile icon is drawn instead of loading an image.
        if (!(chatListModel.getConnectionImageUrl()).matches(context.getResources().getString(R.string.empty_image_value))) {
            MyHelper.glideImage(context, chatListModel.getConnectionImageUrl(), holder.addingGroupListImage);
        } else {
            holder.addingGroupListImage.setImageResource(R.drawable.ic_profile_icon);
        }

        holder.addingGroupListName.setText(helper.capitalize(chatListModel.getConnectionName()));

        // Sets the box from the model's flag, so a row bound again shows the stored choice rather
        // than the previous holder's state.
        if (chatListModel.isChecked()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // The listener keeps the position and model from bind time, and the box's current state
        // decides whether this tap adds or removes.
        holder.setItemClickListener(v -> {

            if (holder.checkBox.isChecked()) {
                holder.checkBox.setChecked(false);
                String removeString = models.get(position).getUserId();
                selectedUserIds.remove(removeString);
                chatListModel.setChecked(false);
            } else {
                holder.checkBox.setChecked(true);
                String addString = models.get(position).getUserId();
                selectedUserIds.add(addString);
                chatListModel.setChecked(true);
            }

            setSelectedUserIds(selectedUserIds);

        });
    }

    /**
     * Takes the caller's list as the new backing list and redraws every row; ticks survive because
     * they are stored on the models and in selectedUserIds.
     */
    public void filter(List<ChatListModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    // Each row gets its own view type so rows are not recycled between positions.
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Returns the live list, so taps made later change what the caller holds.
     */
    List<String> getSelectedMembers() {
        return selectedUserIds;
    }

    private void setSelectedUserIds(List<String> selectedUserIds) {
        this.selectedUserIds = selectedUserIds;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adding_group_list_image)
        CircleImageView addingGroupListImage;
        @BindView(R.id.adding_group_list_name)
        TextView addingGroupListName;
        @BindView(R.id.adding_group_list_text_box)
        CheckBox checkBox;
        final View rowView;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rowView = itemView;
            // The box ignores its own taps, so all toggling goes through the row listener, which
            // keeps the box, the model flag and the id list in step.
            checkBox.setClickable(false);
        }

        void setItemClickListener(View.OnClickListener listener) {
            rowView.setOnClickListener(listener);
        }
    }

}
