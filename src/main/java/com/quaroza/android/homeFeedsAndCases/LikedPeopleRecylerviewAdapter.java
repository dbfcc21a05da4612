/*
 * Lists people from ChatListModel items, each row showing an image, a name and a position. The
 * holder's view fields are filled by ButterKnife from the @BindView ids. Tapping a row opens
 * NewProfileActivity, passing that person's user id and name as extras.
 */
package com.quaroza.android.homeFeedsAndCases;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaroza.android.NewProfile.NewProfileActivity;
import com.quaroza.android.R;
import com.quaroza.android.chat.ChatListModel;
import com.quaroza.android.helpers.MyHelper;

import java.util.List;

public class LikedPeopleRecylerviewAdapter extends RecyclerView.Adapter<LikedPeopleRecylerviewAdapter.MyViewHolder> {
    private final Context context;
    /**
     * Keeps the caller's list as given; item count and binding read it directly.
     */
    private final List<ChatListModel> items;

    public LikedPeopleRecylerviewAdapter(Context context, List<ChatListModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final ChatListModel item = items.get(position);
        MyHelper.glideImage(context, item.getConnectionImageUrl(), holder.friendChatListImage);
        holder.friendName.setText(item.getConnectionName());
        holder.friendPosition.setText(item.getConnectionPosition());

        // The listener captures this row's item, not its position, so it opens the profile of the
        // person shown when the row was bound.
        holder.parentLayout.setOnClickListener(view -> {

            // NewProfileActivity receives the person's id under "memberApiKey" and the name under
            // "memberName".
            Intent i = new Intent(context, NewProfileActivity.class);
            i.putExtra("memberApiKey", item.getUserId());
            i.putExtra("memberName", item.getConnectionName());
            i.putExtra("from", "");
            context.startActivity(i);
        });

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_list, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.chat_list_container)
        ConstraintLayout parentLayout;

        @BindView(R.id.friend_chat_list_image)
        ImageView friendChatListImage;

        @BindView(R.id.friend_chat_list_last_message)
        TextView friendPosition;

        @BindView(R.id.friend_chat_list_name)
        TextView friendName;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the four annotated fields from itemView through
            // LikedPeopleRecylerviewAdapter$MyViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
