/*
 * Shows a list of pages as cards with a title-cased name, the page type, a follower count, cover
 * and avatar images, and a follow button. Tapping the button checks the stored verification
 * status, then disables the button and posts the page id with status "1" (follow) or "0"
 * (unfollow). A reply whose "error" is "false" writes the new follow flag and count back into the
 * same list item and redraws that row. Taps on the rest of a card go to the listener set through
 * setOnPageItemClickListener.
 */
package com.quaroza.android.homeFeedsAndCases;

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
import com.quaroza.android.pages.PagesModel;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "HomePagesAdapter";
    private final Context context;
    private final ColorGenerator colorGenerator = ColorGenerator.MATERIAL;
    private ArrayList<PagesModel> pages;
    private MyHelper helper = new MyHelper();
    /**
     * Assigned in onCreateViewHolder and read by onFollowClicked and the request headers. A button
     * can only be tapped once a holder has been created, so the field is set by then.
     */
    MySharedPreference sharedPreference;

    private PagesItemClickListener itemClickListener;

    /**
     * Keeps the caller's list itself, so the follow state and counts written back by
     * sendFollowRequest also change the caller's items.
     */
    public HomePagesAdapter(ArrayList<PagesModel> items, Context ctx) {
        pages = items;
        context = ctx;

    }

    /**
     * The button label stands for the row's state: "UNFOLLOW" means the page is followed, and
     * onFollowClicked reads this label to pick the status it sends next.
     */
    private void showUnfollowState(RecyclerView.ViewHolder holder) {
        final PageViewHolder pageViewHolder = ((PageViewHolder) holder);
        pageViewHolder.followButton.setText("UNFOLLOW");
        pageViewHolder.followButton.setEnabled(true);
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        PagesModel p = pages.get(position);

        final HomePagesAdapter.PageViewHolder pageViewHolder = ((HomePagesAdapter.PageViewHolder) holder);

        String title = toTitleCase(p.getPageName());
        pageViewHolder.pageTitle.setText(title);


        String type = "<b>Page type - </b>" + p.getPageType();
        pageViewHolder.typeText.setText(Html.fromHtml(type));

        String followers = "<b>" + p.getPageFollowers() + "</b>" + " Followers";
        pageViewHolder.followersText.setText(Html.fromHtml(followers));


        // The lambda captures the position from bind time, and sendFollowRequest uses that index
        // to read and update the matching item in pages.
        pageViewHolder.followButton.setOnClickListener(view -> {
            onFollowClicked(p.getPageId(), holder, position);
        });

        // An empty cover URL gets a random material color instead of an image, so the color can
        // change each time the row is bound.
        if (p.getPageCoverPic().matches("")) {
            pageViewHolder.coverImage.setBackgroundColor(colorGenerator.getRandomColor());
        } else {

            MyHelper.glideImage(context, p.getPageCoverPic(), pageViewHolder.coverImage);

        }

        if (p.getPageImage().matches("")) {
            pageViewHolder.pageImage.setBackgroundResource(R.drawable.ic_user);
        } else {
            MyHelper.glideImage(context, pageViewHolder.pageImage, p.getPageImage());
        }

        // Values other than "1" or "0" leave the button's label and enabled state as they already
        // are.
        if (p.getIsFollowing().matches("1"))
            showUnfollowState(holder);
        else if (p.getIsFollowing().matches("0"))
            showFollowState(holder);


    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        sharedPreference = MySharedPreference.getInstance(context);

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_pages, parent, false);

        return new PageViewHolder(v);
    }

    public void setOnPageItemClickListener(PagesItemClickListener itemClickListener) {

        this.itemClickListener = itemClickListener;
    }

    /**
     * x is the adapter position of the tapped card, taken when the tap happens.
     */
    public interface PagesItemClickListener {
        public void onPagesItemClick(View v, int x);
    }

    /**
     * Only a trimmed label equal to "FOLLOW" sends status "1"; any other label, such as
     * "UNFOLLOW", sends "0".
     */
    private void onFollowClicked(String pageId, RecyclerView.ViewHolder holder, int position) {

        Log.d(TAG, " follow button clicked--" + ((PageViewHolder) holder).followButton.getText().toString().trim());
        // An unverified account gets a toast and no request, and the button stays enabled.
        if (sharedPreference.getKeyVerificationStatus().matches("not_verified")) {
            Toast.makeText(context, "Your account is not verified yet!", Toast.LENGTH_SHORT).show();

        } else {

            if (((PageViewHolder) holder).followButton.getText().toString().trim().matches("FOLLOW")) {
                ((PageViewHolder) holder).followButton.setEnabled(false);
                sendFollowRequest(holder, position, "1");

            } else {
                ((PageViewHolder) holder).followButton.setEnabled(false);
                sendFollowRequest(holder, position, "0");

            }
        }
    }

    /**
     * Posts {"page_id", "status"} for the item at position, and only when helper.hasInternet
     * reports a connection.
     */
    private void sendFollowRequest(@NonNull RecyclerView.ViewHolder holder, int position, String value) {
        if (helper.hasInternet(context)) {
            RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("page_id", pages.get(position).getPageId());
                jsonObj.put("status", value);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Log.d(TAG, "page follow api object value is--" + jsonObj);

            Log.d(TAG, "JsonObj value--" + jsonObj);

            JsonObjectRequest jsonArrayRequest = new JsonObjectRequest(Request.Method.POST, "https://www.appservice.example/apis/index/manage_follow_page", jsonObj, response -> {

                Log.d(TAG, "response of follow and unfollow is--" + String.valueOf(response));
                // The button stays disabled from the tap until the answer, so a second tap sends
                // nothing.
                ((PageViewHolder) holder).followButton.setEnabled(true);
                try {

                    // getString throws JSONException if "error" or "message" is missing, which
                    // leads to the toast in the catch block.
                    JSONObject jsonObject = new JSONObject(String.valueOf(response));

                    String error = jsonObject.getString("error");
                    String message = jsonObject.getString("message");

                    // Any "error" value other than "false" leaves the item and the row unchanged,
                    // apart from the button being enabled again.
                    if (error.matches("false")) {

                        // The status that was sent decides the new state.
                        if (value.matches("1")) {

                            pages.get(position).setIsFollowing("1");

                            // The count is stored as a string. For example, "12" becomes 13, and
                            // the new value goes into both the text view and the model, so a later
                            // rebind also shows 13.
                            int pCount = Integer.parseInt(pages.get(position).getPageFollowers());
                            pCount++;
                            String allPeople = "<b>" + pCount + "</b>" + " Followers";
                            ((PageViewHolder) holder).followersText.setText(Html.fromHtml(allPeople));
                            pages.get(position).setPageFollowers(String.valueOf(pCount));
                            showUnfollowState(holder);
                        } else {
                            pages.get(position).setIsFollowing("0");

                            // Unfollowing takes one off the stored count; for example, "13"
                            // becomes 12.
                            int pCount = Integer.parseInt(pages.get(position).getPageFollowers());
                            pCount--;
                            pages.get(position).setPageFollowers(String.valueOf(pCount));

                            String allPeople = "<b>" + pCount + "</b>" + " Followers";
                            ((PageViewHolder) holder).followersText.setText(Html.fromHtml(allPeople));
                            showFollowState(holder);
                        }

                    }

                } catch (JSONException e) {
                    MyHelper.toast(context, context.getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
                    e.printStackTrace();

                    ((PageViewHolder) holder).followButton.setEnabled(true);

                }

            }, error -> {

                // A network or HTTP error is only logged and the button enabled again; the row keeps
                // its state.
                error.printStackTrace();
                ((PageViewHolder) holder).followButton.setEnabled(true);
                Log.d(TAG, "json call error--" + String.valueOf(error));

            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/json");
                    headers.put("Authorization", sharedPreference.getUid());

                    Log.d(TAG, "header value for follow btn in page adapter--" + headers.keySet());
                    return headers;
                }
            };
            requestQueue.add(jsonArrayRequest);

        }

    }

    private void showFollowState(RecyclerView.ViewHolder holder) {
        final PageViewHolder pageViewHolder = ((PageViewHolder) holder);
        pageViewHolder.followButton.setText("FOLLOW");
        pageViewHolder.followButton.setEnabled(true);
    }

    /**
     * Capitalizes the first ASCII letter of each run of letters and lowercases the rest of the
     * run, leaving other characters in place. For example, "hELLO world-page" becomes "Hello
     * World-Page" and "abc1def" becomes "Abc1Def". The replacement text holds only letters, so
     * appendReplacement never meets $ or a backslash.
     */
    private String toTitleCase(String s) {
        StringBuffer buff = new StringBuffer();
        Pattern p = Pattern.compile("([a-z])([a-z]*)",
                Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(s);
        while (m.find()) {
            m.appendReplacement(buff,
                    Objects.requireNonNull(m.group(1)).toUpperCase() + Objects.requireNonNull(m.group(2)).toLowerCase());
        }
        return m.appendTail(buff).toString();
    }

    /**
     * A tap anywhere on the card except the follow button is sent to itemClickListener with the
     * current adapter position; the button has its own listener, set in onBindViewHolder.
     */
    class PageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView pageTitle;
        ImageView coverImage;
        TextView typeText;
        TextView followersText;
        CircularImageView pageImage;
        Button followButton;

        PageViewHolder(@NonNull View itemView) {
            super(itemView);
            pageTitle = itemView.findViewById(R.id.tv_page_title);
            itemView.setOnClickListener(this);
            coverImage = itemView.findViewById(R.id.image_background);
            typeText = itemView.findViewById(R.id.tv_type);
            followersText = itemView.findViewById(R.id.tv_pages_count);
            pageImage = itemView.findViewById(R.id.imv_page_image);
            followButton = itemView.findViewById(R.id.follow_button_pages);

        }

        @Override
        public void onClick(View view) {
            itemClickListener.onPagesItemClick(view, getAdapterPosition());
        }
    }

}
