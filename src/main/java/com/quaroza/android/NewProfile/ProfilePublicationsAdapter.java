/*
 * Lists profile publications, showing a capitalized title, a description and a fixed publication
 * icon for each. If an item's edit flag is not 0, its row shows an edit icon. Tapping the icon
 * opens a menu whose two choices go to the listener registered through setOnClick as the strings
 * "fetchData" or "deleteItem", together with the item's id and row position. The adapter never
 * changes the list itself; that is left to the listener and the list's owner.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaroza.android.R;

import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProfilePublicationsAdapter extends RecyclerView.Adapter<ProfilePublicationsAdapter.MyViewHolder> {
    private final Context context;
    /**
     * Only dereferenced inside the menu callback, so it must be set before any row's edit icon is
     * tapped.
     */
    private OnItemClicked itemClickListener;
    /**
     * Shared with the caller, not copied, so the row count follows whatever the caller puts in the
     * list.
     */
    private final List<ProfilePublication> publications;

    public interface OnItemClicked {
        void onItemClick(Context context, String text, ProfilePublication profilePublication, String publicationId, int position);
    }

    public ProfilePublicationsAdapter(Context context, List<ProfilePublication> publications) {
        this.context = context;
        this.publications = publications;
    }

    @Override
    public int getItemCount() {
        return this.publications.size();
    }

    public void setOnClick(OnItemClicked listener) {
        itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ProfilePublicationsAdapter.MyViewHolder holder, int position) {
        ProfilePublication profilePublication = publications.get(position);
        holder.title.setText(capitalizeWords(profilePublication.getTitle()));
        holder.description.setText(profilePublication.getDescription());
        // The icon is the same for every publication, set as a background drawable rather than
        // loaded from the item.
        holder.profileImageView.setBackgroundResource(R.drawable.ic_publication_icon);

        // A flag of 0 means the entry cannot be edited, so the edit menu is hidden
        if (profilePublication.getEditFlag() == 0) {
            holder.imgEditDetail.setVisibility(View.GONE);
        } else {
            holder.imgEditDetail.setVisibility(View.VISIBLE);
            holder.imgEditDetail.setOnClickListener(v -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                String[] list = new String[]{"Edit Post", "Delete Post"};
                // which is the position of the tapped entry in list. Edit passes the whole
                // publication, while delete passes null for it and relies on the id and the
                // position captured at bind time.
                builder.setItems(list, (dialog, which) -> {
                    switch (which) {
                        case 0:
                            itemClickListener.onItemClick(context, "fetchData", profilePublication, profilePublication.getId(), position);
                            break;
                        case 1:
                            itemClickListener.onItemClick(context, "deleteItem", null, profilePublication.getId(), position);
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

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.profile_image)
        ImageView profileImageView;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.description)
        TextView description;
        @BindView(R.id.img_edit_detail)
        ImageView imgEditDetail;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The view type equals the position, so holders are reused only for the same row. The layout
     * inflated in onCreateViewHolder doesn't depend on it.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Each match of the pattern is one run of ASCII letters. Its first letter is upper-cased and
     * the remainder lower-cased, while digits, spaces and punctuation are copied through
     * unchanged. Example: "deep LEARNING 2nd ed" gives "Deep Learning 2Nd Ed", since "nd" starts a
     * new run after the digit.
     */
    private String capitalizeWords(String str) {
        StringBuffer stringBuffer = new StringBuffer();
        Pattern pattern = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(str);
        while (matcher.find())
            matcher.appendReplacement(stringBuffer, Objects.requireNonNull(matcher.group(1)).toUpperCase() + Objects.requireNonNull(matcher.group(2)).toLowerCase());
        return matcher.appendTail(stringBuffer).toString();
    }
}
