/*
 * Shows replies in a RecyclerView, each row with a picture, a name and the reply text. The list is
 * the instance passed in, so its owner changes it and then calls a notify method, while this
 * adapter only reads it.
 */
package com.quaroza.android.comments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaroza.android.R;
import com.quaroza.android.helpers.MyHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RepliesAdapter extends RecyclerView.Adapter<RepliesAdapter.ViewHolder> {
    private final Context context;
    private final List<ReplyModel> replies;

    public RepliesAdapter(Context context, List<ReplyModel> replies) {
        this.context = context;
        this.replies = replies;
    }

    @Override
    public int getItemCount() {
        return replies.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ReplyModel model = replies.get(position);
        MyHelper.glideImage(context, model.getPic(), holder.repliesPic);
        holder.personName.setText(model.getReplyBy());
        holder.replies.setText(model.getReplyText());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every type gets the same row layout.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_row_layout_adapter_replies, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pic_replies)
        CircleImageView repliesPic;
        @BindView(R.id.tvNameReplyBy)
        TextView personName;
        @BindView(R.id.tvReplyText)
        TextView replies;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView through ButterKnife.
            ButterKnife.bind(this, itemView);
        }
    }


    //every position gets its own view type
    @Override
    public int getItemViewType(int position) {
        // Each position reports its own type, so RecyclerView only reuses a holder for a row at
        // the same position, and every other position gets a holder of its own.
        return position;
    }

}
