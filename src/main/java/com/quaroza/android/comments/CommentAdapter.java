/*
 * Shows a list of comments and, through one reply dialog shared by all rows, loads and posts
 * replies over HTTP. Tapping a row's count or reply link records that comment's id, type and
 * position in adapter fields, opens the dialog with its progress bar and starts a fetch from the
 * feed or case endpoint chosen by the type. Fetch responses fill the shared replies list, which
 * the nested RepliesAdapter displays, and a response is dropped when its comment id no longer
 * matches the current one. The send button posts the typed text to the matching endpoint, then
 * appends the reply locally and raises the comment's stored count.
 */
package com.quaroza.android.comments;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows come from the comments list, while everything about replies lives in fields shared by all
 * rows, so the dialog shows one comment's replies at a time.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {
    private final Context context;
    /**
     * Assigned in onCreateViewHolder, which runs before any row exists to be tapped, so the
     * request headers below can read it.
     */
    private MySharedPreference sharedPreference;
    private List<CommentModel> comments;
    private RecyclerView repliesRecycler;
    private final String tag = CommentActivity.class.getSimpleName();
    /**
     * Id of the comment whose dialog was opened last; it is sent with a new reply and compared
     * with each fetch response so that answers for an earlier comment are ignored.
     */
    private String currentCommentId;
    /**
     * Type of the comment whose dialog was opened last. The send button picks the endpoint by it.
     */
    private String currentCommentType;
    private RepliesAdapter repliesAdapter;
    /**
     * The same list instance is handed to repliesAdapter; this class clears and fills it and then
     * notifies that adapter.
     */
    private final List<ReplyModel> replies = new ArrayList<>();
    /**
     * The dialog and the views below are looked up in onCreateViewHolder, and each call there
     * replaces them with those of a new dialog.
     */
    private Dialog replyDialog;
    private EditText replyInput;
    private ImageView sendButton;
    private ProgressBar progressBar;
    private ImageView closeButton;
    /**
     * Adapter position of the comment whose dialog was opened last. postFeedReply and
     * postCaseReply use it to write back the new replies count.
     */
    private int currentPosition;


    /**
     * The list is held as given, so changes made to it show up after a notify call.
     */
    public CommentAdapter(Context context, List<CommentModel> commentList) {
        this.comments = commentList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    // add data in adapter
    public void setData(ArrayList<CommentModel> mCommentList) {
        // Replaces the list and redraws every row; a position kept in currentPosition then indexes
        // the new list.
        this.comments = mCommentList;
        notifyDataSetChanged();
    }


    //fetch replies from api for feed comments
    private void fetchFeedReplies(String commentID) {
        //if replies array list already contain values then clear it
        if (!replies.isEmpty()) {
            // Clearing first keeps an earlier comment's replies from showing while the new ones
            // load; the notify keeps the recycler in step with the now empty list.
            replies.clear();
            repliesAdapter.notifyDataSetChanged();
        }

        //starting networking request for fetching replies
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.api-host.example/apis/index/replies",
                response -> {
                    // The click handler sets currentCommentId right after this fetch is started,
                    // before any response can arrive, so a differing id means the answer belongs
                    // to a comment tapped earlier. Example: tap comment 7, then comment 9; the
                    // late answer for 7 fails this check and is dropped.
                    if (response != null && Objects.equals(commentID, currentCommentId)) {
                        Log.d(tag, "getReplies response" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws when the error key is absent, which lands in the
                            // catch block like any malformed body.
                            String error = jsonObject.getString("error");

                            // matches needs the whole string to fit the pattern, so only the exact
                            // text false takes this branch; values such as False or true go to the
                            // else branch.
                            if (error.matches("false")) {
                                JSONArray repliesArray = jsonObject.getJSONArray("replies");

                                //return if array length is zero
                                if (repliesArray.length() == 0) {
                                    // The list was already cleared and the dialog is already open
                                    // from the click, so only the spinner needs hiding.
                                    progressBar.setVisibility(View.GONE);//hiding progress bar
                                    return;
                                }

                                //replies are present, fetch it
                                for (int i = 0; i < repliesArray.length(); i++) {
                                    // A reply object missing any of these keys throws and jumps to
                                    // the catch block; replies added before it stay in the list
                                    // without a notify.
                                    JSONObject replyObj = repliesArray.getJSONObject(i);

                                    String replyId = replyObj.getString("replyId");
                                    String replyBy = replyObj.getString("replyBy");
                                    String pic = replyObj.getString("pic");
                                    String replyText = replyObj.getString("replyText");

                                    //generating model for replies
                                    ReplyModel model = new ReplyModel(replyId, replyBy, pic, replyText);
                                    replies.add(model);
                                }
                                repliesAdapter.notifyDataSetChanged();//alerting adapter about changes
                                progressBar.setVisibility(View.GONE);//hiding progress bar
                                // Apart from the empty case, every outcome of this handler ends
                                // with the dialog shown and the spinner hidden.
                                replyDialog.show();//showing replies dialog

                            } else {
                                // show when errors occurs
                                replyDialog.show();
                                progressBar.setVisibility(View.GONE);//hiding progress bar
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            replyDialog.show();
                            progressBar.setVisibility(View.GONE);//hiding progress bar
                        }
                    }
                }, error -> progressBar.setVisibility(View.GONE)) {
            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> header = new HashMap<>();
                // The stored uid goes out as the Authorization value; every request in this class
                // builds the same header.
                header.put("Authorization", sharedPreference.getUid());
                return header;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // commentID is the method argument captured by this request, not the field, so a
                // later tap does not change what is sent.
                params.put("commentId", commentID);
                System.out.println("commentID: "+commentID);
                Log.d(tag, "params for get feed replies " + params.toString());
                return params;
            }
        };

        // Once queued, Volley sends a POST whose form body comes from getParams and whose headers
        // come from getHeaders, and runs the listeners later on the main thread; the error
        // listener only hides the spinner.
        AppController.getInstance().addToRequestQueue(stringRequest, "jsonObjectRequest");
    }

    //fetch replies from api for case comments
    private void fetchCaseReplies(String commentID) {
        //if replies array list already contain values then clear it
        if (!replies.isEmpty()) {
            // Same clearing as for feed replies, for the same reason.
            replies.clear();
            repliesAdapter.notifyDataSetChanged();
        }

        // Same flow as fetchFeedReplies against the case endpoint; one difference is that a
        // JSONException here hides the spinner without showing the dialog again.
        StringRequest stringRequestCase = new StringRequest(Request.Method.POST, "https://www.api-host.example/apis/index/caseReplies",
                response -> {
                    // Same stale-response check as for feed replies.
                    if (response != null && Objects.equals(commentID, currentCommentId)) {
                        Log.d(tag, "the response of getReplies api is-->" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String err = jsonObject.getString("error");

                            if (err.matches("false")) {
                                JSONArray caseReplies = jsonObject.getJSONArray("replies");

                                //return if array length is zero
                                if (caseReplies.length() == 0) {
                                    progressBar.setVisibility(View.GONE);//hiding progress bar
                                    return;
                                }

                                //replies are present, fetch it
                                for (int i = 0; i < caseReplies.length(); i++) {
                                    JSONObject replyObj = caseReplies.getJSONObject(i);

                                    String replyId = replyObj.getString("replyId");
                                    String replyBy = replyObj.getString("replyBy");
                                    String pic = replyObj.getString("pic");
                                    String replyText = replyObj.getString("replyText");

                                    //generating model for replies
                                    ReplyModel model = new ReplyModel(replyId, replyBy, pic, replyText);
                                    replies.add(model);
                                }

                                repliesAdapter.notifyDataSetChanged();
                                replyDialog.show();
                                progressBar.setVisibility(View.GONE);//hiding progress bar

                            } else {
                                // show when errors occurs
                                replyDialog.show();
                                progressBar.setVisibility(View.GONE);//hiding progress bar
                            }

                        } catch (JSONException e) {
                            progressBar.setVisibility(View.GONE);//hiding progress bar
                            e.printStackTrace();
                        }
                    }
                }, error -> progressBar.setVisibility(View.GONE)) {
            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> header = new HashMap<>();
                header.put("Authorization", sharedPreference.getUid());
                return header;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("commentId", commentID);
                Log.d(tag, "params for get case reply is--> " + params.toString());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(stringRequestCase, "jsonObjectRequest");
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Runs each time a row is bound, so the listeners below are set again on every bind; the
        // values they need are captured in these final locals.
        final CommentModel model = comments.get(position);
        final String commentId = model.getCommentId();
        holder.nameText.setText(model.getCommentBy());
        holder.commentText.setText(model.getCommentText());
        // The count label below joins the stored count with the word Replies, so "3" shows as "3
        // Replies" and a null count as "null Replies".
        final String commentType = model.getCommentType();
        //getting count
        holder.repliesCountText.setText(model.getRepliesCount() + " " + "Replies");

        MyHelper.glideImage(context, model.getPic(), holder.picImage);

        // Records the type first so the send button later picks the right endpoint, then opens the
        // dialog with the spinner and starts the fetch; a type other than feed_comment or
        // case_comment only updates currentCommentType.
        holder.repliesCountText.setOnClickListener(v -> {
            currentCommentType = commentType;
            if (commentType.equals("feed_comment")) {
                replyDialog.show();
                progressBar.setVisibility(View.VISIBLE);
                fetchFeedReplies(commentId);
                // Set after the fetch starts, which is still in time because responses are
                // delivered later on the main thread.
                currentCommentId = commentId;//used for adding reply under comment's id
                // This is the position passed to this bind; the post handlers write the new count
                // to the comment at this index.
                currentPosition = position;
            }

            if (commentType.equals("case_comment")) {
                replyDialog.show();
                progressBar.setVisibility(View.VISIBLE);
                fetchCaseReplies(commentId);
                currentCommentId = commentId;
                currentPosition = position;
            }
        });

        //for replying comment
        holder.replyLink.setOnClickListener(v -> {
            // Does the same as tapping the count, so the dialog shows the existing replies above
            // the input.
            currentCommentType = commentType;
            if (commentType.equals("feed_comment")) {
                replyDialog.show();
                progressBar.setVisibility(View.VISIBLE);
                fetchFeedReplies(commentId);
                currentCommentId = commentId;//used for adding reply under comment's id
                currentPosition = position;
            }

            if (commentType.equals("case_comment")) {
                progressBar.setVisibility(View.VISIBLE);
                replyDialog.show();
                fetchCaseReplies(commentId);
                currentCommentId = commentId;//used for adding reply under comment's id
                currentPosition = position;
            }
        });

        //sending replies to api
        sendButton.setOnClickListener(v -> {
            // This listener sits on the one shared send button and is replaced on every bind; it
            // reads the current fields at click time, not the values of the row that set it.
            String replyText = replyInput.getText().toString().trim();
            // The text is trimmed first, so input of only spaces counts as empty and gets the
            // required error.
            if (replyText.matches("")) {
                replyInput.setError("required");
            } else {
                // Each response path below re-enables the button.
                sendButton.setEnabled(false);//disabling button until the request completes
                // The endpoint is chosen by the type recorded when the dialog was last opened, and
                // the id sent is the one recorded then.
                if ("feed_comment".equals(currentCommentType)) {
                    postFeedReply(replyText, currentCommentId);
                }
                if ("case_comment".equals(currentCommentType)) {
                    postCaseReply(replyText, currentCommentId);
                }

            }

        });

        //for dismissing dialog
        closeButton.setOnClickListener(v -> replyDialog.dismiss());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Besides inflating the row, builds the reply dialog and wires its recycler; each new
        // holder replaces the shared dialog fields with a fresh dialog.
        sharedPreference = MySharedPreference.getInstance(context);
        //attaching replies bottom sheet dialog
        replyDialog = new Dialog(context);
        replyDialog.setContentView(R.layout.replies_bottom_sheet);
        // The dialog spans the full width while its height follows its content; requireNonNull
        // throws at once if the dialog has no window.
        Objects.requireNonNull(replyDialog.getWindow()).setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

        closeButton = replyDialog.findViewById(R.id.close_reply_dialog);
        repliesRecycler = replyDialog.findViewById(R.id.replies_recycler);
        replyInput = replyDialog.findViewById(R.id.reply_et);
        sendButton = replyDialog.findViewById(R.id.reply_send_btn);
        progressBar = replyDialog.findViewById(R.id.reply_progress_bar);

        // repliesAdapter gets the same replies list instance, so the clear and add calls elsewhere
        // appear once it is notified.
        repliesAdapter = new RepliesAdapter(context, replies);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        repliesRecycler.setLayoutManager(mLayoutManager);
        repliesRecycler.setAdapter(repliesAdapter);
        repliesRecycler.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off so the replies list does not take part in nested
        // scrolling with its parents.
        repliesRecycler.setNestedScrollingEnabled(false);

        //inflating comment item layout
        View itemLayoutView = LayoutInflater.from(context).inflate(R.layout.item_comments_layout, parent, false);
        // The row is inflated with attachToRoot false because RecyclerView adds it itself; parent
        // is passed so the layout params resolve.
        return new CommentAdapter.ViewHolder(itemLayoutView);
    }

    /**
     * Looks up the row's views once so each bind can set them without searching the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final TextView commentText;
        final TextView repliesCountText;
        final ImageView picImage;
        final TextView replyLink;

        ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvName);
            commentText = itemView.findViewById(R.id.tvComment);
            repliesCountText = itemView.findViewById(R.id.tv_comment_count);
            picImage = itemView.findViewById(R.id.iv_create_post_pic);
            replyLink = itemView.findViewById(R.id.txt_view_reply);
            ConstraintLayout commentLayout = itemView.findViewById(R.id.parent_comment_layout);
            ConstraintLayout cardViewLayout = itemView.findViewById(R.id.card_view_layout);

        }
    }

    // Returns the stored replies count plus one, or the loaded list size if the count is not a number.
    private String nextRepliesCount(String count) {
        // Example: "4" gives "5". A count of "null" or "" cannot be parsed and falls back to the
        // replies list size, which already includes the reply just added, so with two loaded
        // replies the result is "3".
        try {
            return String.valueOf(Integer.parseInt(count) + 1);
        } catch (NumberFormatException e) {
            return String.valueOf(replies.size());
        }
    }

    //posting reply for feed comment
    private void postFeedReply(String replyText, String commentID) {
        // Posts the text under the given comment id; on success it appends a local ReplyModel with
        // an empty id and the user's stored name and picture, then updates the count.
        Log.d(tag, "post reply position--" + currentPosition);

        StringRequest postReplyRequest = new StringRequest(Request.Method.POST, "https://www.api-host.example/apis/index/postreply",
                response -> {
                    // The send button is enabled again after a success or error body, after
                    // malformed JSON and in the error listener, so another send becomes possible
                    // once any answer arrives.
                    if (response != null) {
                        Log.d(tag, "the response of post reply api is-->" + response);
                        try {
                            JSONObject resObject = new JSONObject(response);//generating json object from response
                            Log.d(tag, " post reply response-->>" + response);

                            String err = resObject.getString("error");
                            if (err.matches("false")) {
                                // Read only to require the key: a success body without message
                                // throws here, goes to the catch block and adds nothing.
                                resObject.getString("message");
                                //generating model for pushing in replies adapter
                                ReplyModel model = new ReplyModel("", sharedPreference.getUserName(), sharedPreference.getPic(), replyText);
                                replies.add(model);
                                replyInput.setText("");//clearing text
                                // The stored count is incremented, so it stays right even when the
                                // replies list has not loaded.
                                comments.get(currentPosition).setRepliesCount(nextRepliesCount(String.valueOf(comments.get(currentPosition).getRepliesCount())));

                                repliesAdapter.notifyDataSetChanged();//alerting adapter about changes
                                // Redraws all rows so the count label shows the new value; the
                                // notify above redraws the dialog's list.
                                notifyDataSetChanged();
                            }
                            sendButton.setEnabled(true);//enabling send button

                        } catch (JSONException e) {
                            MyHelper.toast(context, context.getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
                            Log.d(tag, "some error occured", e);
                            sendButton.setEnabled(true);//enabling send button
                            e.printStackTrace();
                        }
                    }
                }, error -> sendButton.setEnabled(true)) {
            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> header = new HashMap<>();
                header.put("Authorization", sharedPreference.getUid());
                return header;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // replyText and commentID are captured when the method runs, so later edits to the
                // input or a new tapped comment leave this request unchanged.
                params.put("reply", replyText);
                params.put("commentId", commentID);
                Log.d(tag, "params for  post  reply is--> " + params.toString());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(postReplyRequest, "jsonObjectRequest");
    }

    //posting reply for case comments
    private void postCaseReply(String replyText, String commentID) {
        //sending networking request for posting replies
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.api-host.example/apis/index/postCaseCommentReply",
                response -> {
                    // Same handling as postFeedReply against the case endpoint, except that the
                    // reply list is notified before the count is updated.
                    if (response != null) {
                        Log.d(tag, "the response of post reply api is-->" + response);
                        try {
                            JSONObject resObject = new JSONObject(response);//generating json object from response
                            Log.d(tag, " post reply response-->>" + response);

                            String err = resObject.getString("error");
                            if (err.matches("false")) {
                                // As for feed replies, a success body without message throws here
                                // and skips the local update.
                                resObject.getString("message");
                                //generating model for pushing in replies adapter
                                ReplyModel model = new ReplyModel("", sharedPreference.getUserName(), sharedPreference.getPic(), replyText);
                                replies.add(model);
                                replyInput.setText("");//clearing text
                                repliesAdapter.notifyDataSetChanged();//alerting adapter about changes
                                // As for feed replies, the count of the comment at currentPosition.
                                comments.get(currentPosition).setRepliesCount(nextRepliesCount(String.valueOf(comments.get(currentPosition).getRepliesCount())));
                                notifyDataSetChanged();
                            }
                            sendButton.setEnabled(true);//enabling send button

                        } catch (JSONException e) {
                            MyHelper.toast(context, context.getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
                            Log.d(tag, "some error occured", e);
                            sendButton.setEnabled(true);//enabling send button
                            e.printStackTrace();
                        }
                    }
                }, error -> sendButton.setEnabled(true)) {
            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> header = new HashMap<>();
                header.put("Authorization", sharedPreference.getUid());
                return header;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("reply", replyText);
                params.put("commentId", commentID);
                Log.d(tag, "params for post case reply is--> " + params.toString());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(stringRequest, "jsonObjectRequest");
    }
}
