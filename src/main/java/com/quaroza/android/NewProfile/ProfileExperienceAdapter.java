/*
 * Shows experience entries in a RecyclerView and lets each one be edited through a listener or
 * deleted through a network call. onBindViewHolder fills a row from its item and wires the edit
 * icon to a dialog. Choosing edit hands the item to the OnItemClicked listener, while choosing
 * delete shows the row's spinner and calls deleteExperience. That method posts the experience id
 * through the shared Volley queue, and when the reply's error field is "false" it removes the item
 * from the caller's list in place and redraws.
 */
package com.quaroza.android.NewProfile;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MySharedPreference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileExperienceAdapter extends RecyclerView.Adapter<ProfileExperienceAdapter.MyViewHolder> {
    private final List<ExperienceHolder> items;
    private final String tag = ProfileExperienceAdapter.class.getSimpleName();
    private final Context context;
    /**
     * Obtained once from MySharedPreference in the constructor. Its getUid value is sent as the
     * Authorization header of each delete request.
     */
    private MySharedPreference preferences;
    /**
     * Set through setOnClick. The edit option calls it without a null check, so it must be set
     * before a user picks Edit Experience.
     */
    private OnItemClicked clickListener;

    ProfileExperienceAdapter(Context context, List<ExperienceHolder> items) {
        this.context = context;
        this.items = items;
        preferences = MySharedPreference.getInstance(context);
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
        final ExperienceHolder singleHolder = items.get(position);

        holder.imageView.setBackgroundResource(R.drawable.ic_experience_icon);

        holder.designationTitle.setText(capitalizeWords(singleHolder.getDesignation()));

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

        holder.institute.setText(capitalizeWords(singleHolder.getInstitute()));
        // The end date is trimmed for display, matching the trimmed comparison the dialog makes
        // below.
        holder.toDate.setText(singleHolder.getToDate().trim());
        if (singleHolder.getDescription().matches("")) {
            holder.description.setVisibility(View.GONE);
            holder.descriptionTv.setVisibility(View.GONE);
        } else {
            holder.description.setVisibility(View.VISIBLE);
            holder.descriptionTv.setVisibility(View.VISIBLE);
            holder.description.setText(singleHolder.getDescription());
        }
        holder.imgEditExpDetail.setOnClickListener(view -> {
            String optionsArray[] = null;

            // an ongoing position can only be edited, not deleted
            if (singleHolder.getToDate().trim().equals("Currently Working here")) {
                optionsArray = new String[]{"Edit Experience"};

            } else {
                optionsArray = new String[]{"Edit Experience", "Delete Experience"};

            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // which is the index into optionsArray, so case 1 can only be reached from the
            // two-option list.
            builder.setItems(optionsArray, (dialog, which) -> {
                switch (which) {
                    case 0:
                        // position and singleHolder are the values captured when this row was
                        // bound.
                        clickListener.onItemClick(context, "fetchData", singleHolder, singleHolder.getExperienceId(), position);
                        break;
                    case 1:
                        // The spinner is shown before the request starts, and every outcome path
                        // of deleteExperience hides it again.
                        holder.progressBar.setVisibility(View.VISIBLE);
                        deleteExperience(holder, position);
                        break;
                }
            });
            builder.create().show();
        });


    }

    @Override
    public int getItemViewType(int p) {
        return p;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(R.layout.item_profile_experience, viewGroup, false);
        return new MyViewHolder(view);
    }

    private void deleteExperience(@NonNull MyViewHolder holder, int position) {
        // Captured before the request so that, on success, items.remove(Object) finds this entry
        // by equals wherever it sits in the list at that time.
        final ExperienceHolder deleteItem = items.get(position);
        JSONObject deleteExp = new JSONObject();
        try {

            deleteExp.put("experience_id", items.get(position).getExperienceId());
            Log.d(tag, "delete experience params value is--" + deleteExp);
        } catch (JSONException e) {
            holder.progressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }

        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        Request jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.service.example/apis/index/delete_experience", deleteExp, response -> {
            Log.d(tag, "delete experience response is--" + String.valueOf(response));
            try {
                // The response is turned back into text and parsed again. getString throws when
                // there is no error key, which leads to the catch. Only the exact text "false"
                // counts as success, and any other value leaves the list unchanged.
                if (new JSONObject(String.valueOf(response)).getString("error").matches("false")) {
                    items.remove(deleteItem);
                    // notifyDataSetChanged redraws every row, so each remaining row is bound again
                    // with its new position.
                    notifyDataSetChanged();
                }
                holder.progressBar.setVisibility(View.GONE);
            } catch (JSONException e1) {
                holder.progressBar.setVisibility(View.GONE);
                e1.printStackTrace();
            }

        }, error -> holder.progressBar.setVisibility(View.GONE)) {

            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", preferences.getUid());
                return headers;
            }
        };
        // send request only once
        int socketTimeout = DefaultRetryPolicy.DEFAULT_TIMEOUT_MS;
        // Zero retries, with the default timeout and backoff multiplier, so a timed-out delete
        // goes to the error listener instead of being posted again.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);

        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Rewrites each run of ASCII letters as one upper-case letter followed by lower-case letters.
     * For example, "SENIOR dev-ops2" becomes "Senior Dev-Ops2". Other characters are left as they
     * are, and null input throws.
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
        void onItemClick(Context context, String type, ExperienceHolder model, String id, int position);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.indication_imageview)
        ImageView imageView;
        @BindView(R.id.tv_designation)
        TextView designationTitle;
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
        ImageView imgEditExpDetail;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
