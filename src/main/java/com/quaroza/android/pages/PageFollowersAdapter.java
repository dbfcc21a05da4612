/*
 * Lists a page's followers in a RecyclerView, one row per PageFollowModel with a round avatar and
 * a name. Rows are inflated from page_followers, and their views are bound through Butter Knife in
 * the ViewHolder constructor. onBindViewHolder sets the name and loads the image through
 * MyHelper.glideImage.
 */
package com.quaroza.android.pages;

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

import java.util.ArrayList;

public class PageFollowersAdapter extends RecyclerView.Adapter<PageFollowersAdapter.ViewHolder> {

    /**
     * Kept by reference, so changes the caller makes show only after a notify call.
     */
    ArrayList<PageFollowModel> models;
    Context context;

    public PageFollowersAdapter(ArrayList<PageFollowModel> models, Context context) {
        this.models = models;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        PageFollowModel followModel = models.get(position);
        String image_url = followModel.getuserImageFollower();
        String name = followModel.getuserNameFollower();
        holder.followerName.setText(name);
        MyHelper.glideImage(context, image_url, holder.followerImageView);


    }


    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflation uses the parent's context, while image loading uses the context passed to the
        // constructor.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.page_followers, parent,false);

        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.follower_image)
        CircleImageView followerImageView;

        @BindView(R.id.follower_name)
        TextView followerName;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding runs once per holder, so a recycled holder keeps its views and only
            // onBindViewHolder runs again.
            ButterKnife.bind(this, itemView);
        }
    }

}
