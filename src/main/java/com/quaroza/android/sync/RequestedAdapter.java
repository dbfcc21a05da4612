/*
 * Shows a list of SyncListItem entries as rows with a picture, a name and a profession line, and
 * lets callers swap in a filtered list. onCreateViewHolder inflates the row layout and the holder
 * binds its views. onBindViewHolder then copies one item's values into those views. The adapter
 * keeps a reference to the list it is given, so edits made elsewhere to that list appear on the
 * next bind.
 */
package com.quaroza.android.sync;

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
import com.quaroza.android.helpers.MyHelper;

import java.util.List;

public class RequestedAdapter extends RecyclerView.Adapter<RequestedAdapter.MyViewHolder> {

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.friend_chat_list_name)
        TextView mySyncNameTextView;
        @BindView(R.id.friend_chat_list_image)
        ImageView mySyncImageView;
        @BindView(R.id.friend_chat_list_last_message)
        TextView mySyncProfessionTextView;

        MyViewHolder(View view) {
            super(view);
            // Fills the three annotated fields through the generated binding before the holder is
            // handed back to RecyclerView.
            ButterKnife.bind(this, view);
        }
    }


    private List<SyncListItem> items;
    private final Context context;

    public RequestedAdapter(Context context, List<SyncListItem> syncItemList) {
        this.context = context;
        this.items = syncItemList;
    }

    /**
     * Takes the caller's list as the new source and redraws every row. Passing null makes the next
     * getItemCount throw.
     */
    public void filterList(List<SyncListItem> filteredList) {
        this.items = filteredList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        SyncListItem syncListItem = items.get(position);
        holder.mySyncNameTextView.setText(syncListItem.getName());
        holder.mySyncProfessionTextView.setText(syncListItem.getProfession());
        // The picture value and the row's image view go to MyHelper.glideImage together with the
        // context given to the constructor.
        MyHelper.glideImage(context, syncListItem.getPicture(), holder.mySyncImageView);

    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_list, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Each position is reported as its own view type, so a recycled holder can only be reused for
     * the same position. viewType is not read in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
