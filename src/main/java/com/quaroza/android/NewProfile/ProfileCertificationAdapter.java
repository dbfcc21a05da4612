/*
 * Shows certification entries in a RecyclerView and passes edit and delete choices back to the
 * caller. onCreateViewHolder inflates the row layout and the holder binds its views.
 * onBindViewHolder fills the title, description and icon from the item at that position. For
 * editable items, the edit icon opens a two-option dialog, and the choice goes with the item id
 * and the bound position to the listener given through setOnClick.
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

public class ProfileCertificationAdapter extends RecyclerView.Adapter<ProfileCertificationAdapter.MyViewHolder> {
    /**
     * The caller's list is held as passed in, not copied. getItemCount and onBindViewHolder read
     * it directly.
     */
    private final List<CertificationItem> items;
    private final Context context;
    private OnItemClicked clickListener;

    public ProfileCertificationAdapter(Context context, List<CertificationItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnClick(OnItemClicked listener) {
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final CertificationItem singleHolder = items.get(position);
        holder.title.setText(capitalizeWords(singleHolder.getTitle()));
        holder.description.setText(singleHolder.getDescription());
        holder.certificationImage.setBackgroundResource(R.drawable.ic_certifications);

        // An editable value of 0 hides the edit icon. Any other value shows the icon and attaches
        // the menu.
        if (singleHolder.getEditable() == 0) {
            holder.imgEditDetail.setVisibility(View.GONE);
        } else {
            holder.imgEditDetail.setVisibility(View.VISIBLE);
            holder.imgEditDetail.setOnClickListener(v -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                String[] options = new String[]{"Edit Post", "Delete Post"};
                builder.setItems(options, (dialog, which) -> {
                    switch (which) {
                        case 0:
                            // Option 0 passes the whole item with type fetchData. Option 1 passes
                            // null as the model with type deleteItem, so the listener must tell
                            // the two apart by type. The listener is called without a null check,
                            // so setOnClick must have run before a choice is made.
                            clickListener.onItemClick(context, "fetchData", singleHolder, singleHolder.getId(), position);
                            break;
                        case 1:
                            clickListener.onItemClick(context, "deleteItem", null, singleHolder.getId(), position);
                            break;
                    }
                });
                builder.create().show();
            });
        }


    }

    @Override
    public int getItemViewType(int p) {
        return p;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(R.layout.item_extra_profile_layout, viewGroup, false);
        return new MyViewHolder(view);
    }

    /**
     * Upper-cases the first ASCII letter of each run of letters, lower-cases the rest of the run,
     * and leaves other characters in place. For example, "data SCIENCE-lv2b" becomes "Data
     * Science-Lv2B". The input must not be null.
     */
    private String capitalizeWords(String input) {
        StringBuffer resultString = new StringBuffer();

        Pattern regex = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);

        Matcher regexMatcher = regex.matcher(input);
        while (regexMatcher.find()) {
            regexMatcher.appendReplacement(resultString, Objects.requireNonNull(regexMatcher.group(1)).toUpperCase() + Objects.requireNonNull(regexMatcher.group(2)).toLowerCase());
        }

        return regexMatcher.appendTail(resultString).toString();
    }

    public interface OnItemClicked {
        void onItemClick(Context context, String type, CertificationItem model, String id, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.description)
        TextView description;
        @BindView(R.id.img_edit_detail)
        ImageView imgEditDetail;
        @BindView(R.id.profile_image)
        ImageView certificationImage;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
