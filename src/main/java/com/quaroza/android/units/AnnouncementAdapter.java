/*
 * Shows announcement feed items in a RecyclerView, one row per ModelFeeds in the list given to the
 * constructor. onBindViewHolder fills a row and picks one of four shaped profile pictures from the
 * poster's role. It wires the picture and the name to showProfileDialog, the bookmark icon to a
 * bookmark or unbookmark POST sent through AppController's request queue, and, for admin rows,
 * edit and delete actions. Server replies update the shared ModelFeeds objects and the row, so
 * later binds and clicks see the new state. Requests authorize with the uid from
 * MySharedPreference, which is fetched during binding.
 */
package com.quaroza.android.units;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.toolbox.StringRequest;
import com.quaroza.android.NewProfile.NewProfileActivity;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;
import com.quaroza.android.homeFeedsAndCases.ModelFeeds;
import com.quaroza.android.homeFeedsAndCases.PostFeedActivity;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.HexagonImageView;
import com.github.siyamed.shapeimageview.OctogonImageView;
import com.github.siyamed.shapeimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class AnnouncementAdapter extends RecyclerView.Adapter<AnnouncementAdapter.MyViewHolder> {

    /**
     * Used to inflate rows, load images, build dialogs and start the edit and profile activities.
     */
    private final Context context;

    private final String tag = AnnouncementAdapter.class.getSimpleName();
    /**
     * Held by reference, not copied; deleteFeed removes items from it, so the caller's list
     * shrinks as well.
     */
    private List<ModelFeeds> feeds;
    /**
     * Set on every bind and read later by the request headers; requests only start from bound
     * rows, so it is set by then.
     */
    private MySharedPreference sharedPreference;
    @BindView(R.id.iv_home_profile_picture_circular)
    CircularImageView ivProfilePictureCircular;
    @BindView(R.id.iv_home_profile_picture_rounded)
    RoundedImageView ivProfilePictureRounded;
    @BindView(R.id.iv_home_profile_picture_hexagon)
    HexagonImageView ivProfilePictureHexagon;
    @BindView(R.id.iv_home_profile_picture_octagon)
    OctogonImageView ivProfilePictureOctagon;
    /**
     * Bounce animation of the latest profile dialog; each showProfileDialog call replaces it.
     */
    private Animation animation;
    public AnnouncementAdapter(Context context, List<ModelFeeds> feeds) {
        this.context = context;
        this.feeds = feeds;
    }

    @Override
    public int getItemCount() {
        return feeds.size();
    }

    /**
     * Shows the profile dialog right away, then makes the row's name open the same dialog on later
     * taps.
     */
    public void onProfileClick(String name, String url, String designation, String position, String toUid, String friendsCount, MyViewHolder holder, View view) {
        Log.d(tag, "dialog values- username--" + name
                + " image url--" + url + " role--" + designation + " position--" + position + "  toUid " + toUid);
        showProfileDialog(context, name, url, designation, position, toUid, friendsCount);
        holder.userName.setOnClickListener(view1 -> showProfileDialog(context, name, url, designation, position, toUid, friendsCount));
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so RecyclerView only reuses a
        // holder for the same position, and state left by an earlier bind belongs to that same
        // item.
        return position;
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates item_announcement without attaching it, as RecyclerView adds the row itself;
        // the holder constructor then binds its views.
        return new MyViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_announcement, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        sharedPreference = MySharedPreference.getInstance(context);
        final ModelFeeds modelFeeds = feeds.get(position);
        final String feedUserName = modelFeeds.getFeedUserName();
        final String feedUserImageUrl = modelFeeds.getFeedUserImageUrl();
        final String feedPostTime = modelFeeds.getFeedPostTime();
        final String feedPostContent = modelFeeds.getFeedPostContent();
        // Bookmark state is a string; only the exact text "true" counts as bookmarked below.
        String bookmarked = modelFeeds.isBookmarked();
        final String feedId = modelFeeds.getFeedId();
        String feedType = modelFeeds.getFeedType();

        final String role = modelFeeds.getRole();
        final String userPosition = modelFeeds.getPosition();
        final String friendsCount = modelFeeds.getFriendsCount();
        final String toUid = modelFeeds.getToUid();
        holder.userName.setText(feedUserName);
        holder.postTime.setText(feedPostTime);
        holder.postContent.setText(feedPostContent);
        // The role is the default designation text; the Academician and Dental Practitioner
        // branches replace it with the stored designation.
        holder.designation.setText(role);


        // String.matches tests the whole string against a regex; these role names hold no special
        // characters, so it acts as an exact, case-sensitive compare. A role outside the four
        // names leaves picture visibility, image and listeners as the layout or an earlier bind of
        // this position left them. role must be non-null.
        if (role.matches("Student")) {
            Log.d(tag,"inside student");
            holder.designation.setText(role);
            // Exactly one of the four picture views is shown per role: circular for Student,
            // hexagon for Academician, octagon for Dental Associate, rounded for Dental
            // Practitioner.
            holder.ivProfilePictureCircular.setVisibility(View.VISIBLE);
            holder.ivProfilePictureRounded.setVisibility(View.GONE);
            holder.ivProfilePictureHexagon.setVisibility(View.GONE);
            holder.ivProfilePictureOctagon.setVisibility(View.GONE);
            holder.ivProfilePictureCircular.setOnClickListener(view -> {
                Log.d(tag, "dialog values- username--" + feedUserName
                        + " image url--" + feedUserImageUrl + " role--" + role + " position--" + userPosition + "  toUid " + toUid);
                showProfileDialog(context, feedUserName, feedUserImageUrl, role, userPosition, toUid, friendsCount);
            });
            holder.userName.setOnClickListener(view12 -> showProfileDialog(context, feedUserName, feedUserImageUrl, role, userPosition, toUid, friendsCount));
            // A picture is loaded through MyHelper.glideImage only when the URL is non-empty and
            // is not the bare uploads folder URL with nothing after its last slash. Either of
            // those gets the images drawable as a placeholder, while a URL naming a file inside
            // that folder is loaded.
            if (!feedUserImageUrl.matches("") && !feedUserImageUrl.matches("https:\\/\\/portal.example\\/uploads\\/")) {
                MyHelper.glideImage(context, feedUserImageUrl, holder.ivProfilePictureCircular);
            } else {
                holder.ivProfilePictureCircular.setImageResource(R.drawable.images);
            }
        } else if (role.matches("Academician")) {
            Log.d(tag,"inside Academician");
            Log.d(tag,"designation feeds --" + modelFeeds.getDesignation());
            holder.designation.setText(modelFeeds.getDesignation());
            holder.ivProfilePictureCircular.setVisibility(View.GONE);
            holder.ivProfilePictureRounded.setVisibility(View.GONE);
            holder.ivProfilePictureHexagon.setVisibility(View.VISIBLE);
            holder.ivProfilePictureOctagon.setVisibility(View.GONE);

            // Only Academician posts get link handling: a URL found by containsLink turns on
            // Linkify for all link kinds, with links in blue; otherwise the text is set black.
            // Other roles keep the plain text set above.
            if(containsLink(feedPostContent)){
                holder.postContent.setLinkTextColor(Color.BLUE);
                holder.postContent.setText(feedPostContent);
                Linkify.addLinks(holder.postContent, Linkify.ALL);
            }
            else{
                holder.postContent.setText(feedPostContent);
                holder.postContent.setTextColor(Color.BLACK);
            }
            // Hands the tap to ProfileClickListener with the row's values and holder, where the
            // other roles use lambdas.
            holder.ivProfilePictureHexagon.setOnClickListener(new ProfileClickListener(this,feedUserName,feedUserImageUrl,role,userPosition,toUid,friendsCount,holder));
            holder.userName.setOnClickListener(view12 -> showProfileDialog(context, feedUserName, feedUserImageUrl, role, userPosition, toUid, friendsCount));
            if (!feedUserImageUrl.matches("") && !feedUserImageUrl.matches("https:\\/\\/portal.example\\/uploads\\/")) {
                MyHelper.glideImage(context, feedUserImageUrl, holder.ivProfilePictureHexagon);
            } else {
                holder.ivProfilePictureHexagon.setImageResource(R.drawable.images);
            }
        } else if (role.matches("Dental Associate")) {
            Log.d(tag,"inside Dental Associate");
            holder.designation.setText(role);
            holder.ivProfilePictureCircular.setVisibility(View.GONE);
            holder.ivProfilePictureRounded.setVisibility(View.GONE);
            holder.ivProfilePictureHexagon.setVisibility(View.GONE);
            holder.ivProfilePictureOctagon.setVisibility(View.VISIBLE);
            holder.ivProfilePictureOctagon.setOnClickListener(view -> {
                Log.d(tag, "dialog values- username--" + feedUserName
                        + " image url--" + feedUserImageUrl + " role--" + role + " position--" + userPosition + "  toUid " + toUid);
                showProfileDialog(context, feedUserName, feedUserImageUrl, role, userPosition, toUid, friendsCount);
            });
            holder.userName.setOnClickListener(view12 -> showProfileDialog(context, feedUserName, feedUserImageUrl, role, userPosition, toUid, friendsCount));
            if (!feedUserImageUrl.matches("") && !feedUserImageUrl.matches("https:\\/\\/portal.example\\/uploads\\/")) {
                MyHelper.glideImage(context, feedUserImageUrl, holder.ivProfilePictureOctagon);
            } else {
                holder.ivProfilePictureOctagon.setImageResource(R.drawable.images);
            }
        } else if (role.matches("Dental Practitioner")) {
            Log.d(tag,"inside Dental Practitioner");
            holder.designation.setText(modelFeeds.getDesignation());
            holder.ivProfilePictureCircular.setVisibility(View.GONE);
            holder.ivProfilePictureRounded.setVisibility(View.VISIBLE);
            holder.ivProfilePictureHexagon.setVisibility(View.GONE);
            holder.ivProfilePictureOctagon.setVisibility(View.GONE);
            holder.ivProfilePictureRounded.setOnClickListener(view -> {
                Log.d(tag, "dialog values- username--" + feedUserName
                        + " image url--" + feedUserImageUrl + " role--" + role + " position--" + userPosition + "  toUid " + toUid);
                showProfileDialog(context, feedUserName, feedUserImageUrl, role, userPosition, toUid, friendsCount);
            });
            holder.userName.setOnClickListener(view12 -> showProfileDialog(context, feedUserName, feedUserImageUrl, role, userPosition, toUid, friendsCount));
            Log.d(tag,"inside Dental Practitioner--" + feedUserImageUrl);
            if (!feedUserImageUrl.matches("") && !feedUserImageUrl.matches("https:\\/\\/portal.example\\/uploads\\/")) {
                MyHelper.glideImage(context, feedUserImageUrl, holder.ivProfilePictureRounded);
            } else {
                holder.ivProfilePictureRounded.setImageResource(R.drawable.images);
            }
        }

        // Sets the icon from the state at bind time; the click handler below rereads the model
        // instead.
        if (bookmarked.matches("true")) {
            Log.d(tag,"feed is book marked");
            holder.bookmarkButton.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_bookmarked));
        } else {
            Log.d(tag,"feed is not book marked");
            holder.bookmarkButton.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_bookmark));
        }

        // Reads isBookmarked at tap time rather than the bookmarked local, because a successful
        // request rewrites the model. A second tap after the reply therefore sends the opposite
        // request.
        holder.bookmarkButton.setOnClickListener(view -> {
            String bookmarkState = modelFeeds.isBookmarked();
            Log.d(tag, "is bookmarked for announcements is--" + bookmarkState);
            if (bookmarkState.matches("true")) {
                unbookmark(feedId, feedType, position, holder);
            } else {
                bookmark(feedId, feedType, position, holder);
            }
        });

        // Only rows whose status is exactly "Admin" show edit and delete. The listeners below are
        // set either way, but GONE views receive no taps.
        if(modelFeeds.getStatus().matches("Admin"))
        {
            holder.editLayout.setVisibility(View.VISIBLE);
            holder.deleteLayout.setVisibility(View.VISIBLE);
        }
        else{
            holder.editLayout.setVisibility(View.GONE);
            holder.deleteLayout.setVisibility(View.GONE);
        }

        holder.editLayout.setOnClickListener(v -> {
            // Opens PostFeedActivity in edit mode with the feed id and the model's current post
            // text.
            Intent intent = new Intent(context, PostFeedActivity.class);
            intent.putExtra("type","editAnnouncement");
            intent.putExtra("feedId",feedId);
            intent.putExtra("content",modelFeeds.getFeedPostContent());
            context.startActivity(intent);
        });

        holder.deleteLayout.setOnClickListener(v -> {
            // Asks for confirmation, and only Ok deletes. With no negative button, the prompt is
            // closed by back or by a tap outside it.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("Are you sure that you want to delete the post")
                    .setTitle("Alert");
            builder.setPositiveButton("Ok", (dialogInterface, i) -> {
                dialogInterface.cancel();
                // Passes the bound position; deleteFeed resolves it to its item at once, before
                // the request is queued.
                deleteFeed(feedId,position);

            });

            AlertDialog dialog = builder.create();
            dialog.show();
        });

    }

    /**
     * Marks an item as bookmarked on the server. The model is taken by position now, while the
     * list still matches the tapped row. On a reply whose error field is "false", the model and
     * the icon switch to bookmarked. Any other error value changes nothing, unparsable JSON only
     * prints a stack trace, and a network error reaches an empty handler, so the state stays as it
     * was.
     */
    private void bookmark(final String feedId, final String feedType, final int position, final MyViewHolder holder) {
        final ModelFeeds target = feeds.get(position);
        Log.d(tag,"feed type in bookmarks is--" + feedType);
        StringRequest stringRequest = new StringRequest(StringRequest.Method.POST, "https://www.portal.example/apis/index/bookmark",
                response -> {
                    if (response != null) {
                        Log.d(tag, "the response of bookmark api is" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws JSONException when the error key is missing, and
                            // the catch below absorbs it.
                            String error = jsonObject.getString("error");
                            if (error.matches("false")) {
                                target.setBookmarked("true");
                                holder.bookmarkButton.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_bookmarked));

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }, error -> {
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", sharedPreference.getUid());
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                // Form fields of the POST body: the feed id and the feed type taken from the
                // model.
                Map<String, String> params = new HashMap<>();
                params.put("itemId", feedId);
                params.put("itemType", feedType);
                Log.d("Announcement","params value for bookmark announcement in adapter--"+params);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, "jsonObjectRequest");
    }


    /**
     * Counterpart of bookmark against the unbookmark API: the same params and header. A reply with
     * error "false" sets the model to "false" and restores the empty icon.
     */
    private void unbookmark(final String feedId, final String feedType, final int position, final MyViewHolder holder) {
        final ModelFeeds target = feeds.get(position);
        Log.d(tag,"feed type in bookmarks is--" + feedType);
        StringRequest stringRequest = new StringRequest(StringRequest.Method.POST, "https://www.portal.example/apis/index/unbookmark",
                response -> {
                    if (response != null) {
                        Log.d(tag, "the response of remove_bookmark api is" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String error = jsonObject.getString("error");
                            if (error.matches("false")) {
                                target.setBookmarked("false");
                                holder.bookmarkButton.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_bookmark));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }, error -> {
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", sharedPreference.getUid());
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("itemId", feedId);
                params.put("itemType", feedType);
                Log.d("Announcement","params value for unbookmark announcement in adapter--"+params);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, "jsonObjectRequest");
    }

    /**
     * Deletes a feed on the server. When the reply's error field is "false", it drops the feed
     * from the list and shows a toast. feed_type is always sent as the fixed text "Feeds". A
     * network error reaches an empty handler and leaves the list untouched.
     */
    private void deleteFeed(String feedId, int position) {
        final ModelFeeds target = feeds.get(position);
        StringRequest stringRequest = new StringRequest(StringRequest.Method.POST, "https://www.portal.example/apis/index/deletefeed",
                response -> {
                    if (response != null) {
                        Log.d(tag,"the response of delete feed api is-->"+response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String error = jsonObject.getString("error");
                            if (error.matches("false")) {
                                // Removes the item captured when the request was sent, so a
                                // list shifted since then still loses the right row.
                                feeds.remove(target);
                                Toast.makeText(context,"Feed deleted..",Toast.LENGTH_LONG).show();
                            }
                            // Redraws all rows whenever the reply parses, error or not. A full
                            // refresh also rebinds the row listeners with fresh positions, since a
                            // removal shifts every later item.
                            notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }, error -> {
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", sharedPreference.getUid());
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("feedId", feedId);
                params.put("feed_type", "Feeds");

                Log.d(tag,"delete feed params--"+params);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, "jsonObjectRequest");
    }

    /**
     * Builds and shows a profile card for a user: name, role, position text and friend count, plus
     * a shaped picture chosen by the same role names and URL rule as the rows. Its button opens
     * NewProfileActivity for toUid and then closes the card. The dialog's views are looked up anew
     * on each call.
     */
    void showProfileDialog(Context context, String name, String url, String designation, String position, String toUid, String friendsCount) {
        Log.d(tag, "dialog values- username--" + name
                + " image url--" + url + " role--" + designation + " position--" + position + "  toUid " + toUid +" friendsCount "+friendsCount);

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_profile);
        // A transparent window background lets the layout's own card shape show; getWindow is
        // checked for null before use.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        // Full screen width, with the height fitted to the card's content.
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout dpParent = dialog.findViewById(R.id.dp_parent);
        animation = AnimationUtils.loadAnimation(context, R.anim.bounce);
        dpParent.startAnimation(animation);
        CircularImageView ivProfileImageCircular = dialog.findViewById(R.id.iv_home_profile_picture_circular);
        RoundedImageView ivProfileImageRounded = dialog.findViewById(R.id.iv_home_profile_picture_rounded);
        HexagonImageView ivProfileImageHexagon = dialog.findViewById(R.id.iv_home_profile_picture_hexagon);
        OctogonImageView ivProfileImageOctagon = dialog.findViewById(R.id.iv_home_profile_picture_octagon);
        // The dialog layout's view-profile button carries the bookmark_button id.
        Button viewProfileButton = dialog.findViewById(R.id.bookmark_button);
        TextView modalUserName = dialog.findViewById(R.id.user_name);
        TextView userRoleTV = dialog.findViewById(R.id.dp_role);
        TextView userInstitute = dialog.findViewById(R.id.dp_institute);
        TextView tvFriendsCount = dialog.findViewById(R.id.count);
        ImageView ivProfileNetwork = dialog.findViewById(R.id.iv_item_home_user_image);
        ImageView ivUserChat = dialog.findViewById(R.id.iv_item_home_user_chat);
        // The chat icon is always hidden in this card.
        ivUserChat.setVisibility(View.GONE);
        userRoleTV.setVisibility(View.VISIBLE);
        userInstitute.setVisibility(View.VISIBLE);
        modalUserName.setText(name);
        userRoleTV.setText(designation);
        userInstitute.setText(position);
        tvFriendsCount.setText(friendsCount);
        if(designation == null)
            userRoleTV.setVisibility(View.GONE);
        // A null position hides the institute line.
        if(position == null)
            userInstitute.setVisibility(View.GONE);

        // Rows pass their role as designation, so the card's picture shape matches the row's.
        if(designation.matches("Student")){
            Log.d(tag,"inside student");
            ivProfileImageCircular.setVisibility(View.VISIBLE);
            ivProfileImageRounded.setVisibility(View.GONE);
            ivProfileImageHexagon.setVisibility(View.GONE);
            ivProfileImageOctagon.setVisibility(View.GONE);
            if (!url.matches("") && !url.matches("https:\\/\\/portal.example\\/uploads\\/")) {
                MyHelper.glideImage(context, url, ivProfileImageCircular);
            } else {
                ivProfileImageCircular.setImageResource(R.drawable.images);
            }
        }
        else if(designation.matches("Academician")){
            Log.d(tag,"inside Academician");
            ivProfileImageCircular.setVisibility(View.GONE);
            ivProfileImageRounded.setVisibility(View.GONE);
            ivProfileImageHexagon.setVisibility(View.VISIBLE);
            ivProfileImageOctagon.setVisibility(View.GONE);
            if (!url.matches("") && !url.matches("https:\\/\\/portal.example\\/uploads\\/")) {
                MyHelper.glideImage(context, url, ivProfileImageHexagon);
            } else {
                ivProfileImageHexagon.setImageResource(R.drawable.images);
            }
        }
        else if(designation.matches("Dental Associate")){
            Log.d(tag,"inside Dental Associate");
            ivProfileImageCircular.setVisibility(View.GONE);
            ivProfileImageRounded.setVisibility(View.GONE);
            ivProfileImageHexagon.setVisibility(View.GONE);
            ivProfileImageOctagon.setVisibility(View.VISIBLE);
            if (!url.matches("") && !url.matches("https:\\/\\/portal.example\\/uploads\\/")) {
                MyHelper.glideImage(context, url, ivProfileImageOctagon);
            } else {
                ivProfileImageOctagon.setImageResource(R.drawable.images);
            }
        }
        else if(designation.matches("Dental Practitioner")){
            Log.d(tag,"inside Dental Practitioner");
            ivProfileImageCircular.setVisibility(View.GONE);
            ivProfileImageRounded.setVisibility(View.VISIBLE);
            ivProfileImageHexagon.setVisibility(View.GONE);
            ivProfileImageOctagon.setVisibility(View.GONE);
            if (!url.matches("") && !url.matches("https:\\/\\/portal.example\\/uploads\\/")) {
                MyHelper.glideImage(context, url, ivProfileImageRounded);
            } else {
                ivProfileImageRounded.setImageResource(R.drawable.images);
            }
        }
        // memberApiKey carries toUid, and from is sent as an empty string.
        viewProfileButton.setOnClickListener(view -> {
           Log.d(tag,"With Media - Profile Image clicked");
              Intent goProfileIntent = new Intent(context, NewProfileActivity.class);
            goProfileIntent.putExtra("memberApiKey", toUid);
            goProfileIntent.putExtra("memberName", name);
            goProfileIntent.putExtra("from", "");
           context.startActivity(goProfileIntent);
           dialog.dismiss();

        }

        );

        dialog.show();
    }

    /**
     * Reports whether input holds at least one URL with scheme http, https, ftp or file, ignoring
     * case. A match must end on a letter, a digit or one of -+&@#/%=~_|, so a URL followed by a
     * period or comma matches without it. A scheme with only "://" and then a space does not
     * match. Empty input gives false, and input must be non-null.
     */
    private boolean containsLink(String input) {
        boolean result = false;
        String httpPattern = "\\b(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
        Pattern p = Pattern.compile(httpPattern, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(input);
        while (m.find()) {
            result = true;
        }
        return result;
    }

    /**
     * Row views for one announcement. ButterKnife fills the annotated fields through the generated
     * binding, and the four final fields are looked up directly; both need their ids present in
     * item_announcement.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView userName;
        final ImageView bookmarkButton;
        final TextView postTime;
        final TextView postContent;
        @BindView(R.id.tv_user_designation)
        TextView designation;
        @BindView(R.id.edit_layout)
        ConstraintLayout editLayout;
        @BindView(R.id.delete_layout)
        ConstraintLayout deleteLayout;
        @BindView(R.id.iv_home_profile_picture_circular)
        CircularImageView ivProfilePictureCircular;
        @BindView(R.id.iv_home_profile_picture_rounded)
        RoundedImageView ivProfilePictureRounded;
        @BindView(R.id.iv_home_profile_picture_hexagon)
        HexagonImageView ivProfilePictureHexagon;
        @BindView(R.id.iv_home_profile_picture_octagon)
        OctogonImageView ivProfilePictureOctagon;
        MyViewHolder(@NonNull View itemView) {
            super(itemView);

            // Binds the annotated fields; a missing or wrongly typed view throws here, when the
            // row is created.
            ButterKnife.bind(this, itemView);

            CircleImageView ivProfileImage = itemView.findViewById(R.id.iv_item_home_user_image);
            userName = itemView.findViewById(R.id.tv_item_home_user_name);
            postContent = itemView.findViewById(R.id.tv_item_home_user_post_content);
            bookmarkButton = itemView.findViewById(R.id.bookmark_button);
            postTime = itemView.findViewById(R.id.tv_item_home_user_post_time);
        }
    }
}
