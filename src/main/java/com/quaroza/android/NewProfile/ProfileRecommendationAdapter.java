/*
 * Lists recommendations on a profile and lets their author edit or delete them on the backend.
 * Rows whose recommender id matches the stored uid show an icon that opens an edit/delete menu.
 * Editing opens a dialog prefilled with the current text. Submitting nonblank text, or choosing
 * delete, shows the row's progress bar and posts JSON through the shared Volley queue, with the
 * uid as the Authorization header. When the response's error field is "false", the list is changed
 * in place and redrawn. Every outcome hides the progress bar again.
 */
package com.quaroza.android.NewProfile;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileRecommendationAdapter extends RecyclerView.Adapter<ProfileRecommendationAdapter.MyViewHolder> {
    private final Context context;
    private final String tag = ProfileRecommendationAdapter.class.getSimpleName();
    private final List<ProfileRecommendation> recommendations;
    /**
     * helper is used here only for the connectivity check. preferences supplies the uid for both
     * the author check and the request headers.
     */
    private MyHelper helper = new MyHelper();
    private MySharedPreference preferences;

    public ProfileRecommendationAdapter(Context context, List<ProfileRecommendation> recommendations) {
        this.context = context;
        this.recommendations = recommendations;
        this.preferences = MySharedPreference.getInstance(this.context);
    }

    @Override
    public int getItemCount() {
        return this.recommendations.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ProfileRecommendationAdapter.MyViewHolder holder, int position) {
        ProfileRecommendation recommendation = recommendations.get(position);
        holder.recommendedByTv.setText("Recommended by");
        holder.recommendationText.setText(recommendation.getRecommendationText());
        holder.recommendedByName.setText("'" + recommendation.getRecommendedByName() + "'");

        // Only the author of a recommendation may edit or delete it
        if (preferences.getUid().matches(recommendation.getRecommendedById())) {
            holder.addEditRecommendation.setVisibility(View.VISIBLE);
        } else {
            holder.addEditRecommendation.setVisibility(View.GONE);
        }

        // The listener is attached on every row, but the icon is GONE for non-authors, so only the
        // author can reach the menu.
        holder.addEditRecommendation.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            String[] list = new String[]{"Edit Recommendation", "Delete Recommendation"};
            builder.setItems(list, (dialog, which) -> {
                // which is the tapped menu index: 0 opens the edit dialog, and 1 deletes
                // immediately after the connectivity check, without a confirmation step.
                switch (which) {
                    case 0:
                        Dialog editDialog = new Dialog(context);
                        // This is a generic single-field dialog layout; its title is replaced with
                        // "Recommendation" and its field is prefilled with the current text.
                        editDialog.setContentView(R.layout.dialoge_for_skills_and_langauges);
                        Objects.requireNonNull(editDialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        final EditText recommendation_text = editDialog.findViewById(R.id.edtSkillsLang);
                        TextView title_tv = editDialog.findViewById(R.id.tv_title);
                        title_tv.setText("Recommendation");
                        recommendation_text.setText(recommendation.getRecommendationText());
                        Button submit_btn = editDialog.findViewById(R.id.btnSubmit);
                        submit_btn.setOnClickListener(v2 -> {
                            int flag = 0;
                            // Empty or whitespace-only input sets a Required error and leaves the
                            // dialog open, so flag stays 0 only for nonblank text.
                            if (recommendation_text.getText().toString().trim().matches("")) {
                                flag = 1;
                                recommendation_text.setError("Required");
                            }
                            if (flag == 0) {
                                if (helper.hasInternet(context)) {
                                    // The progress bar is shown and the dialog dismissed before
                                    // the request starts. The trimmed text is both what is sent
                                    // and what is stored in the item on success.
                                    holder.progressBar.setVisibility(View.VISIBLE);
                                    editDialog.dismiss();
                                    updateRecommendation(holder, recommendation_text.getText().toString().trim(), position);
                                } else
                                    Toast.makeText(context, "Check your internet connection!", Toast.LENGTH_SHORT).show();
                            }
                        });
                        editDialog.show();
                        break;
                    case 1:
                        // Without a connection nothing is sent: only a toast appears, and the
                        // progress bar stays hidden.
                        if (helper.hasInternet(context)) {
                            holder.progressBar.setVisibility(View.VISIBLE);
                            deleteRecommendation(holder, position);
                        } else
                            Toast.makeText(context, "Check your internet connection!", Toast.LENGTH_SHORT).show();
                        break;
                }
            });
            builder.create().show();
        });
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_recommendations, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Posts the id of the item at position together with the new text. The response handler looks
     * up position again and, on success, replaces only that item's text locally with the value
     * that was sent.
     */
    private void updateRecommendation(@NonNull ProfileRecommendationAdapter.MyViewHolder holder, String apiCallText, int position) {
        String BASE_URL = "https://www.backend.example/apis/index/edit_recommendation";
        JSONObject object = new JSONObject();
        try {
            object.put("recommendation_id", recommendations.get(position).getRecommendationId());
            object.put("recommendation_description", apiCallText);
        } catch (JSONException e) {
            holder.progressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                BASE_URL, object, response -> {
            Log.d(tag, "edit recommendation response is--" + response);
            try {
                JSONObject jsonObject = new JSONObject(String.valueOf(response));
                // Success means the error field equals the exact string "false". A missing field
                // throws JSONException, which the catch below handles by hiding the progress bar
                // without any local change.
                if (jsonObject.getString("error").matches("false")) {
                    ProfileRecommendation recommendation = recommendations.get(position);
                    recommendation.setRecommendationText(apiCallText);
                    notifyDataSetChanged();
                }
                holder.progressBar.setVisibility(View.GONE);
            } catch (JSONException e) {
                holder.progressBar.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }, error -> holder.progressBar.setVisibility(View.GONE)) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                // Authorization carries the stored uid, the same value the author check in
                // onBindViewHolder compares against.
                headers.put("Authorization", preferences.getUid());
                Log.d(tag, "header value delete other experience" + headers.keySet());
                return headers;
            }
        };
        // Max retries is 0, so a failed attempt goes straight to the error listener.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    private void deleteRecommendation(@NonNull ProfileRecommendationAdapter.MyViewHolder holder, int position) {
        String BASE_URL = "https://www.backend.example/apis/index/delete_recommendation";
        // The item object is captured now, so the response removes this object rather than
        // whatever sits at position when the request returns.
        final ProfileRecommendation target = recommendations.get(position);
        JSONObject object = new JSONObject();
        try {
            object.put("recommendation_id", recommendations.get(position).getRecommendationId());
        } catch (JSONException e) {
            holder.progressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                BASE_URL, object, response -> {
            Log.d(tag, "delete recommendation response is--" + response);
            try {
                JSONObject jsonObject = new JSONObject(String.valueOf(response));
                if (jsonObject.getString("error").matches("false")) {
                    // remove(Object) drops the first element equal to target. notifyDataSetChanged
                    // then rebinds every row, because the rows after it have shifted up by one.
                    recommendations.remove(target);
                    notifyDataSetChanged();
                }
                holder.progressBar.setVisibility(View.GONE);
            } catch (JSONException e) {
                holder.progressBar.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }, error -> holder.progressBar.setVisibility(View.GONE)) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", preferences.getUid());
                Log.d(tag, "header value delete recommendation" + headers.keySet());
                return headers;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recommended_by_tv)
        TextView recommendedByTv;
        @BindView(R.id.recommendation_text)
        TextView recommendationText;
        @BindView(R.id.recommended_by_name_tv)
        TextView recommendedByName;
        @BindView(R.id.img_add_edit_recommendation)
        ImageView addEditRecommendation;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position means holders are recycled only for the same row; the
        // inflated layout is the same for all.
        return position;
    }
}
