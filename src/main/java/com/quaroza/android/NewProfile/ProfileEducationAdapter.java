/*
 * Shows a read-only list of education entries in a RecyclerView. onCreateViewHolder inflates the
 * education row layout and the holder binds its views. onBindViewHolder fills each row from the
 * item at its position: it capitalizes the institute and degree, and hides the degree, start date
 * and description views when their text is empty.
 */
package com.quaroza.android.NewProfile;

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

import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProfileEducationAdapter extends RecyclerView.Adapter<ProfileEducationAdapter.MyViewHolder> {
    /**
     * Held as passed in, not copied. getItemCount reports its size and onBindViewHolder reads it
     * by position.
     */
    private final List<EducationHolder> items;

    public ProfileEducationAdapter(Context context, List<EducationHolder> items) {
        this.items = items;
    }

    public void setOnClick(OnItemClicked listener) {
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.indication_imageview)
        ImageView imageView;
        @BindView(R.id.institute)
        TextView institute;
        @BindView(R.id.degree)
        TextView degree;
        @BindView(R.id.from_date)
        TextView fromDate;
        @BindView(R.id.to_date)
        TextView toDate;
        @BindView(R.id.description)
        TextView description;
        @BindView(R.id.description_tv)
        TextView descriptionTv;
        @BindView(R.id.img_edit_edu_detail)
        ImageView imgEditEduDetail;


        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClicked {
        void onItemClick(Context context, String type, EducationHolder model, String id, int position);
    }

    /**
     * Capitalizes each run of ASCII letters, lower-cases the rest of the run, and leaves digits,
     * spaces and punctuation as they are. For example, "MIT institute of technology" gives "Mit
     * Institute Of Technology". Null input throws, because Pattern.matcher needs a string.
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

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final EducationHolder singleHolder = items.get(position);
        holder.imageView.setBackgroundResource(R.drawable.ic_institution_icon);
        holder.institute.setText(capitalizeWords(singleHolder.getInstitute()));

        // matches("") is true only for an empty string, so a degree made only of spaces stays
        // visible. A null degree throws.
        if (singleHolder.getDegree().matches("")) {
            holder.degree.setVisibility(View.GONE);
        } else {
            holder.degree.setVisibility(View.VISIBLE);
            holder.degree.setText(capitalizeWords(singleHolder.getDegree()));
        }

        if (singleHolder.getFromDate().matches("")) {
            holder.fromDate.setVisibility(View.GONE);
        } else {
            holder.fromDate.setVisibility(View.VISIBLE);
            holder.fromDate.setText(singleHolder.getFromDate());
        }

        // The end date gets no emptiness check, and its visibility is never changed here.
        holder.toDate.setText(singleHolder.getToDate());
        // An empty description hides both the description text and descriptionTv, which are shown
        // or hidden as a pair.
        if (singleHolder.getDescription().matches("")) {
            holder.description.setVisibility(View.GONE);
            holder.descriptionTv.setVisibility(View.GONE);
        } else {
            holder.description.setVisibility(View.VISIBLE);
            holder.descriptionTv.setVisibility(View.VISIBLE);
            holder.description.setText(singleHolder.getDescription());
        }
        // Hidden on every bind, so education rows never offer the edit icon.
        holder.imgEditEduDetail.setVisibility(View.GONE);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(R.layout.item_profile_education, viewGroup, false);
        return new MyViewHolder(view);
    }
}
