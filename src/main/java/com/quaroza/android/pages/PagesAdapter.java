/*
 * Shows pages in a RecyclerView, one row per PagesModel, and lets a verified user follow or
 * unfollow a page from its row. onCreateViewHolder caches the shared preferences, and
 * onBindViewHolder fills each row's text, images and follow-button label from its model. A button
 * click disables the button and posts the new status through the app's shared Volley queue. On
 * success the model's isFollowing and follower count are updated in place and the label is
 * flipped. The button label, "FOLLOW" or "UNFOLLOW", is the state that both the click handler and
 * the response handler read. Row taps go to the listener given to setOnPageItemClickListener.
 */
package com.quaroza.android.pages;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class PagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String logTag = PagesAdapter.class.getSimpleName();

    /**
     * Held by reference, not copied, so follow responses change the caller's models in place.
     */
    private ArrayList<PagesModel> pages;
    private final Context context;
    /**
     * Must be set before any row is tapped, because PageViewHolder.onClick calls it without a
     * check.
     */
    private PagesItemClickListener clickListener;
    /**
     * Assigned in onCreateViewHolder, which runs before any holder is bound, so click handlers
     * find it set.
     */
    private MySharedPreference pref;
    private MyHelper myHelper = new MyHelper();
    /**
     * Rows with an empty cover picture get a random color from this palette on each bind.
     */
    private final ColorGenerator colorG = ColorGenerator.MATERIAL;

    PagesAdapter(ArrayList<PagesModel> pages, Context context) {
        this.pages = pages;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The click lambda captures this bind-time position, and the follow request later reads
        // and writes the model at that index.
        final PagesModel pagesModel = pages.get(position);
        ((PageViewHolder) holder).tv_pageName.setText(toTitleCase(pagesModel.getPageName()));
        // Html.fromHtml renders the bold label; the page type is inserted as is.
        String pageType = "<b>Page type - </b>" + pagesModel.getPageType();
        ((PageViewHolder) holder).tv_pageType.setText(Html.fromHtml(pageType));
        String followerCount = "<b>" + pagesModel.getPageFollowers() + "</b>" + " Followers";
        ((PageViewHolder) holder).tv_followerCount.setText(Html.fromHtml(followerCount));
        ((PageViewHolder) holder).followButton.setOnClickListener(v -> onFollowButtonClick(pagesModel.getPageId(), holder, position));
        // matches("") is a whole-string regex match, so it is true only for an empty string; the
        // cover picture and image must be non-null for these checks.
        if (pagesModel.getPageCoverPic().matches("")) {
            ((PageViewHolder) holder).imv_pageBackground.setBackgroundColor(colorG.getRandomColor());
        } else {
            MyHelper.glideImage(context, pagesModel.getPageCoverPic(), ((PageViewHolder) holder).imv_pageBackground);
        }

        if (pagesModel.getPageImage().matches("")) {
            ((PageViewHolder) holder).profileImg.setBackgroundResource(R.drawable.ic_user);
        } else {
            MyHelper.glideImage(context, ((PageViewHolder) holder).profileImg, pagesModel.getPageImage());
        }
        // Only "1" and "0" are recognised; any other value leaves the button's label and enabled
        // state as they already are.
        if (pagesModel.getIsFollowing().matches("1")) {
            showUnfollowState(holder);
        } else if (pagesModel.getIsFollowing().matches("0")) {
            showFollowState(holder);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context passed to the constructor is used here, not the parent's.
        pref = MySharedPreference.getInstance(context);
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_pages, parent, false);
        return new PageViewHolder(itemView);
    }

    public void setOnPageItemClickListener(PagesItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void showUnfollowState(RecyclerView.ViewHolder holder) {
        ((PageViewHolder) holder).followButton.setText("UNFOLLOW");
        ((PageViewHolder) holder).followButton.setEnabled(true);
    }

    private void onFollowButtonClick(String pageId, RecyclerView.ViewHolder holder, int position) {
        // An unverified user only sees a toast; the button stays enabled and nothing is sent.
        if (pref.getKeyVerificationStatus().matches("not_verified")) {
            Toast.makeText(context, "Your account is not verified yet!", Toast.LENGTH_SHORT).show();
        } else {

            // The button is disabled before sending so repeated taps cannot queue a second
            // request; it is re-enabled when the request finishes or cannot be sent.
            if (((PageViewHolder) holder).followButton.getText().toString().trim().matches("FOLLOW")) {
                ((PageViewHolder) holder).followButton.setEnabled(false);
                // A label of exactly "FOLLOW" sends status "1"; any other label sends "0".
                sendFollowStatus(holder, position, "1");
            } else {
                ((PageViewHolder) holder).followButton.setEnabled(false);
                sendFollowStatus(holder, position, "0");
            }


        }
    }

    /**
     * Shows a toast and re-enables the button when hasInternet is false. A new request
     * queue is created on every call.
     */
    private void sendFollowStatus(@NonNull RecyclerView.ViewHolder holder, int position, String status) {
        // When offline, the else branch re-enables the button and shows a toast, and no request is
        // built.
        if (myHelper.hasInternet(context)) {
            // Uses the application-wide queue from AppController.
            RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
            String REQUEST_URL = "https://www.social-pages.example/apis/index/manage_follow_page";
            JSONObject jsonObject = new JSONObject();
            try {
                // The page id is read again from the list at the captured position, not taken from
                // the pageId argument of onFollowButtonClick.
                jsonObject.put("page_id", pages.get(position).getPageId());
                jsonObject.put("status", status);
            } catch (JSONException e) {
                ((PageViewHolder) holder).followButton.setEnabled(true);
                e.printStackTrace();
            }
            Log.d(logTag, "JsonObj value--" + jsonObject);
            // The response handler checks the button label again to choose a direction; the label
            // still shows its pre-click text, because only the enabled flag was changed.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, REQUEST_URL, jsonObject,
                    response -> {
                        Log.d(logTag, "response of follow and unfollow is--" + response);
                        try {
                            JSONObject object = new JSONObject(String.valueOf(response));
                            String error = object.getString("error");
                            String message = object.getString("message");
                            // The response must carry both "error" and "message", or getString
                            // throws and the error branch runs. Any error value other than "false"
                            // shows the message and re-enables the button.
                            if (error.matches("false")) {
                                // Example of a successful follow with pageFollowers "12": the
                                // model gets isFollowing "1" and pageFollowers "13", the row shows
                                // 13 Followers, and the label becomes UNFOLLOW with the button
                                // enabled.
                                if (((PageViewHolder) holder).followButton.getText().toString().trim().matches("FOLLOW")) {
                                    pages.get(position).setIsFollowing("1");
                                    // Integer.parseInt requires pageFollowers to be a decimal
                                    // integer string.
                                    int pcount = Integer.parseInt(pages.get(position).getPageFollowers()) + 1;
                                    String followerCount = "<b>" + pcount + "</b>" + " Followers";
                                    ((PageViewHolder) holder).tv_followerCount.setText(Html.fromHtml(followerCount));
                                    pages.get(position).setPageFollowers(String.valueOf(pcount));
                                    showUnfollowState(holder);
                                } else {
                                    pages.get(position).setIsFollowing("0");
                                    // Example of a successful unfollow from "13": isFollowing
                                    // becomes "0", the count becomes 12, and showFollowState sets
                                    // the label to FOLLOW.
                                    int pcount = Integer.parseInt(pages.get(position).getPageFollowers()) - 1;
                                    pages.get(position).setPageFollowers(String.valueOf(pcount));
                                    String followerCount = "<b>" + pcount + "</b>" + " Followers";
                                    ((PageViewHolder) holder).tv_followerCount.setText(Html.fromHtml(followerCount));
                                    showFollowState(holder);
                                }
                            } else {
                                MyHelper.toast(context, message, Toast.LENGTH_SHORT);
                                ((PageViewHolder) holder).followButton.setEnabled(true);
                            }
                        } catch (JSONException e) {
                            // Reached when the body lacks "error" or "message"; the model and the
                            // label stay unchanged.
                            MyHelper.toast(context, context.getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
                            e.printStackTrace();
                            ((PageViewHolder) holder).followButton.setEnabled(true);
                        }
                    }, error -> {
                // A network error is logged and reported, and the button is re-enabled for a retry.
                error.printStackTrace();
                Log.d(logTag, "json call error--" + error);
                MyHelper.toast(context, context.getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
                ((PageViewHolder) holder).followButton.setEnabled(true);
            }) {
                // Builds the same headers as AddUserRequest: JSON content type, and the stored uid
                // as Authorization.
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> header = new HashMap<>();
                    header.put("Content-Type", "application/json");
                    header.put("Authorization", pref.getUid());
                    Log.d(logTag, "header value for follow btn in page adapter--" + header.keySet());
                    return header;
                }
            };
            // The queue runs the request asynchronously; the listeners above run later, on the
            // main thread.
            requestQueue.add(jsonObjectRequest);
        } else {
            ((PageViewHolder) holder).followButton.setEnabled(true);
            // The button was re-enabled on the line above, so the user can retry once online.
            Toast.makeText(context, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void showFollowState(RecyclerView.ViewHolder holder) {
        ((PageViewHolder) holder).followButton.setText("FOLLOW");
        ((PageViewHolder) holder).followButton.setEnabled(true);
    }

    public interface PagesItemClickListener {
        void onPagesItemClick(View v, int position);
    }

    /**
     * Capitalises the first letter of each run of letters and lowercases the rest of that run,
     * keeping all other characters. Example: "o'brien x2" becomes "O'Brien X2".
     */
    private String toTitleCase(String givenString) {
        StringBuffer stringBuffer = new StringBuffer();
        // With CASE_INSENSITIVE, [a-z] also matches uppercase letters, so "WORLD" is matched and
        // becomes "World".
        Pattern pt = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher mt = pt.matcher(givenString);
        while (mt.find()) mt.appendReplacement(stringBuffer, Objects.requireNonNull(mt.group(1)).toUpperCase() + Objects.requireNonNull(mt.group(2)).toLowerCase());
        // appendTail copies any text after the last letter run, such as a trailing digit.
        return mt.appendTail(stringBuffer).toString();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }

    /**
     * Looks up all row views once per holder and listens for taps on the whole row; the follow
     * button has its own listener set in onBindViewHolder.
     */
    class PageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_pageName, tv_pageType, tv_followerCount;
        ImageView imv_pageBackground;
        CircularImageView profileImg;
        Button followButton;

        PageViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_pageName = itemView.findViewById(R.id.tv_page_title);
            // Taps on the follow button are handled by that button's own listener, not here.
            itemView.setOnClickListener(this);
            imv_pageBackground = itemView.findViewById(R.id.image_background);
            tv_pageType = itemView.findViewById(R.id.tv_type);
            tv_followerCount = itemView.findViewById(R.id.tv_pages_count);
            profileImg = itemView.findViewById(R.id.imv_page_image);
            followButton = itemView.findViewById(R.id.follow_button_pages);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) during layout changes;
            // the value is passed on unchanged.
            clickListener.onPagesItemClick(view, getAdapterPosition());
        }
    }
}
