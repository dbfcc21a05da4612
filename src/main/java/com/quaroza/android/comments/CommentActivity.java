/*
 * Shows and posts comments for either a feed item or a case, picked by the "comment" intent extra
 * ("feed" or "case"). onCreate binds the views, reads the ids from the intent and starts the first
 * fetch. Each fetch clears the shared comments list, sends an authorized Volley POST, and hands
 * the reply to a parser that appends rows to that same list and notifies the adapter. A post sends
 * the trimmed input, and when the reply's "error" is "false" it sets commentPosted and fetches the
 * matching list again. On back, the launch "position" and commentPosted are returned under result
 * code 2.
 */
package com.quaroza.android.comments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;
import com.quaroza.android.roomDb.DatabaseClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentActivity extends AppCompatActivity {
    private final String logTag = CommentActivity.class.getSimpleName();
    private EditText commentInput;
    private RecyclerView commentsRecyclerView;
    private CommentAdapter adapter;
    private ImageView postButton;
    /**
     * Held per instance of this activity and set when it is created through initFromIntent.
     */
    private String feedId, caseId, commentType;
    /**
     * The adapter keeps a reference to this one list, so both fetches and both parsers change it
     * in place and then call notifyDataSetChanged instead of swapping in a new list.
     */
    private final ArrayList<CommentModel> comments = new ArrayList<>();
    private MyHelper helper = new MyHelper();
    private MySharedPreference preferences;
    private ProgressBar progressBar;
    /**
     * Sent back as "isCommented" when leaving: 0 until a post succeeds, then 1.
     */
    private int commentPosted = 0;

    /**
     * Builds CommentModel rows from a case-comments reply and appends them to comments. Any
     * missing key throws JSONException, which stops the loop. Rows added before that point stay in
     * the list, the adapter is not notified, and the generic error toast is shown.
     */
    private void parseCaseComments(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // matches is a whole-string regex test, so only the exact text "false" counts as
            // success. "False" or " false" go to the "No Comments to show" branch.
            if (jsonObject.getString("error").matches("false")) {
                JSONArray jsonArray = jsonObject.getJSONArray("comments");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject commentsJsonObj = jsonArray.getJSONObject(i);
                    String type = commentsJsonObj.getString("type");
                    // Overwritten on every element, so after the loop it holds the type of the
                    // last comment parsed.
                    commentType = commentsJsonObj.getString("type");
                    String commentId = commentsJsonObj.getString("commentId");
                    Log.v("Get commentID", commentId);
                    String commentBy = commentsJsonObj.getString("commentBy");
                    String profilePic = commentsJsonObj.getString("pic");
                    String commentText = commentsJsonObj.getString("commentText");
                    String replies = commentsJsonObj.getString("replies");
                    CommentModel comment = new CommentModel(commentId, commentBy, profilePic, commentText, replies, type);
                    comments.add(comment);
                }

                // The progress bar is hidden only on this success path. The else and catch
                // branches leave it as it was.
                progressBar.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();

            } else {
                Toast.makeText(getApplicationContext(), "No Comments to show", Toast.LENGTH_LONG).show();
            }


        } catch (JSONException e) {
            MyHelper.toast(CommentActivity.this, getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
            e.printStackTrace();
        }
    }

    /**
     * Must run before initFromIntent, which uses progressBar, and before any request, because
     * every request header reads from preferences.
     */
    private void bindViews() {
        EditText etAddReplies = findViewById(R.id.edtTextAddReply);
        commentsRecyclerView = findViewById(R.id.rv_for_comments);
        commentInput = findViewById(R.id.edtTextAddComment);
        postButton = findViewById(R.id.btnPostComment);
        progressBar = findViewById(R.id.comments_progressbar);
        preferences = MySharedPreference.getInstance(getApplicationContext());
        preferences.getUid();
    }

    /**
     * The button is disabled at once so repeated taps can't queue duplicate posts. It is enabled
     * again when validation fails or when a request's success or error callback runs. If the
     * "comment" extra is neither "feed" nor "case", no request is sent and the button stays
     * disabled. If the extra is absent, requireNonNull throws.
     */
    private void setupPostButton() {
        postButton.setOnClickListener(view -> {
            System.out.println("posted out hit");
            postButton.setEnabled(false);
            // Trimming first means whitespace-only input, such as "   ", matches the empty pattern
            // and is rejected.
            if (commentInput.getText().toString().trim().matches("")) {
                commentInput.setError("Required");
                postButton.setEnabled(true);
            } else {
                if (Objects.requireNonNull(getIntent().getStringExtra("comment")).equals("feed")) {
                    postButton.setEnabled(false);
                    postFeedComment();
                }
                if (Objects.requireNonNull(getIntent().getStringExtra("comment")).equals("case")) {
                    postCaseComment();
                }
            }
        });
    }

    /**
     * Posts a comment on caseId. Volley calls getParams when it builds the body, so the comment
     * text is read from commentInput at send time, not when this method is called. On success it
     * refetches the case list, which clears and rebuilds comments.
     */
    private void postCaseComment() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.app-backend.example/apis/index/postCaseComment", response -> {
            if (response != null) {
                Log.d(logTag, "post case response" + response);
                Toast.makeText(getApplicationContext(), "posting Comments..", Toast.LENGTH_LONG).show();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Log.d(logTag, "response-->>" + response);
                    if (jsonObject.getString("error").matches("false")) {
                        String message = jsonObject.getString("message");
                        Toast.makeText(getApplicationContext(), "Comment Posted ", Toast.LENGTH_LONG).show();
                        // Set before the refetch, so the back result reports 1 even if the refetch
                        // then fails.
                        commentPosted = 1;
                        // A single space, not empty. Because the click handler trims, the next tap
                        // on an untouched box still fails the "Required" check.
                        commentInput.setText(" ");
                        fetchCaseComments();
                    }
                    // Runs whether or not "error" was "false", so a rejected post still frees the
                    // button.
                    postButton.setEnabled(true);
                } catch (JSONException e) {
                    postButton.setEnabled(true);
                    MyHelper.toast(getApplicationContext(), getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
                    e.printStackTrace();
                }
            }

        }, error -> postButton.setEnabled(true)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", preferences.getUid());
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                String comment = commentInput.getText().toString().trim();
                params.put("comment", comment);
                params.put("caseId", caseId);
                Log.d(logTag, "Case ID here: " + caseId);
                Log.d(logTag, "params for  post  comments is--> " + params.toString());
                return params;
            }
        };

        // Initial timeout of 15000 ms, with Volley's default retry count and backoff multiplier.
        // Every request in this class uses the same values.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // All four request kinds are queued through the shared AppController queue under the same
        // tag.
        AppController.getInstance().addToRequestQueue(stringRequest, "jsonObjectRequest");
    }

    /**
     * Same flow as postCaseComment, but sends feedId to the feed endpoint and refetches the feed
     * list afterwards.
     */
    private void postFeedComment() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.app-backend.example/apis/index/postcomment", response -> {
            if (response != null) {
                Log.d(logTag, "the response of post api is-->" + response);
                Toast.makeText(getApplicationContext(), "posting Comments..", Toast.LENGTH_LONG).show();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Log.d(logTag, "response-->>" + response);
                    if (jsonObject.getString("error").matches("false")) {
                        String message = jsonObject.getString("message");
                        Toast.makeText(getApplicationContext(), "Comment Posted ", Toast.LENGTH_LONG).show();

                        commentInput.setText(" ");
                        commentPosted = 1;
                        fetchFeedComments();
                    }
                    postButton.setEnabled(true);
                } catch (JSONException e) {
                    postButton.setEnabled(true);
                    MyHelper.toast(getApplicationContext(), getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
                    e.printStackTrace();
                }
            }
        }, error -> postButton.setEnabled(true)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", preferences.getUid());
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                String comment = commentInput.getText().toString().trim();
                params.put("comment", comment);
                params.put("feedId", feedId);
                Log.d(logTag, "params for  post  comments is--> " + params.toString());
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(stringRequest, "jsonObjectRequest");
    }

    /**
     * Runs after initFromIntent has already started a fetch. That is safe because on the first
     * call the list is empty, so the fetch never touches the still-null adapter. Volley delivers
     * the reply on the main thread after onCreate has returned and the adapter exists.
     */
    private void setupRecyclerView() {
        adapter = new CommentAdapter(CommentActivity.this, comments);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        commentsRecyclerView.setLayoutManager(layoutManager);
        commentsRecyclerView.setAdapter(adapter);
        commentsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Turned off so the list does not take part in nested scrolling with its parent layout.
        commentsRecyclerView.setNestedScrollingEnabled(false);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.liked_toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Returns result code 2 with the caller's "position" extra as "feedPosition" (0 when absent)
     * and "isCommented" set to 0 or 1.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        Intent activityIntent = getIntent();
        Log.d(logTag, "Actual position value is---" + activityIntent.getIntExtra("position", 0));
        intent.putExtra("feedPosition", activityIntent.getIntExtra("position", 0));
        intent.putExtra("isCommented", commentPosted);

        setResult(2, intent);

        finish();
        super.onBackPressed();
    }

    /**
     * The call order matters. The views and preferences must exist before initFromIntent fetches,
     * and the adapter is created last (see setupRecyclerView).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);

        setupToolbar();
        bindViews();
        initFromIntent();
        setupPostButton();
        setupRecyclerView();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Only does anything when helper reports internet access. It always refetches the feed list,
     * whatever the "comment" extra says, and attaches a new adapter and layout manager over the
     * same comments list.
     */
    public void refreshData() {
        if (helper.hasInternet(getApplicationContext())) {
            fetchFeedComments();
            adapter = new CommentAdapter(this, comments);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            commentsRecyclerView.setLayoutManager(layoutManager);
            commentsRecyclerView.setAdapter(adapter);
            commentsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        }
    }

    /**
     * Only the id that matches the "comment" type is checked. Because && short-circuits, a feed
     * launch never calls caseId.isEmpty, so CaseID may be absent, and the reverse holds for a case
     * launch. An empty matching id skips the fetch. A null one throws.
     */
    private void initFromIntent() {
        feedId = getIntent().getStringExtra("FeedID");
        caseId = getIntent().getStringExtra("CaseID");

        // Hidden right away. The parsers hide it again on success, so it is never shown while a
        // fetch runs.
        progressBar.setVisibility(View.GONE);

        if (Objects.requireNonNull(getIntent().getStringExtra("comment")).equals("feed") && !feedId.isEmpty()) {
            System.out.println("got feed comment");
            fetchFeedComments();
        }

        if (Objects.requireNonNull(getIntent().getStringExtra("comment")).equals("case") && !caseId.isEmpty()) {
            System.out.println("got case comment");
            fetchCaseComments();
        }
    }

    /**
     * Clearing first makes a refetch after posting replace the list instead of appending
     * duplicates. The adapter is notified only when something was removed, which also keeps the
     * first call in onCreate away from the null adapter.
     */
    private void fetchCaseComments() {
        if (!comments.isEmpty()) {
            comments.clear();
            adapter.notifyDataSetChanged();
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.app-backend.example/apis/index/caseComments", response -> {
            if (response != null) {
                Log.d(logTag, "get case comment response -->" + response);
                parseCaseComments(response);
            }
        }, error -> {
            MyHelper.toast(CommentActivity.this, getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                String authkey = preferences.getUid();
                params.put("Authorization", authkey);
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("caseId", caseId);

                System.out.println("CAAASEID: " + caseId);
                Log.d(logTag, "params for  user comments is--> " + params.toString());
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(stringRequest, "jsonObjectRequest");
    }

    /**
     * Same parsing as parseCaseComments. On success it also saves the number of rows now in
     * comments into the local feed table on a background thread via AsyncTask.
     */
    private void parseFeedComments(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("error").matches("false")) {
                JSONArray jsonArray = jsonObject.getJSONArray("comments");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject commentsJsonObj = jsonArray.getJSONObject(i);
                    String type = commentsJsonObj.getString("type");
                    commentType = commentsJsonObj.getString("type");
                    String commentId = commentsJsonObj.getString("commentId");
                    Log.v("Get commentID", commentId);
                    String commentBy = commentsJsonObj.getString("commentBy");
                    String profilePic = commentsJsonObj.getString("pic");
                    String commentText = commentsJsonObj.getString("commentText");
                    String replies = commentsJsonObj.getString("replies");
                    CommentModel comment = new CommentModel(commentId, commentBy, profilePic, commentText, replies, type);
                    comments.add(comment);
                }

                // comments is a final, initialized field, so this reduces to a size check. With
                // zero comments parsed, the stored count is left unchanged.
                if (comments != null && comments.size() > 0) {
                    // Store the feed's comment count in the local database
                    new AsyncTask<Void, Void, Void>() {

                        @Override
                        protected Void doInBackground(Void... voids) {

                            // The count is keyed by the numeric feed id. For example, feedId "42"
                            // with three parsed comments calls updateComments(42, 3). A
                            // non-numeric feedId makes Integer.parseInt throw
                            // NumberFormatException inside doInBackground.
                            DatabaseClient
                                    .getInstance(CommentActivity.this)
                                    .getAppDatabase()
                                    .feedDao()
                                    .updateComments(Integer.parseInt(feedId), comments.size());
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                        }
                    }.execute();
                }
                // Logs commentType, which holds the type of the last parsed comment, or its
                // earlier value when the array was empty.
                Log.d(logTag, "type: " + commentType);
                progressBar.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(getApplicationContext(), "No Comments to show", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            MyHelper.toast(CommentActivity.this, getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
            e.printStackTrace();
        }
    }

    /**
     * Fetches comments for feedId and passes the reply to parseFeedComments. A network error shows
     * the generic error toast and leaves the already cleared list empty.
     */
    private void fetchFeedComments() {
        if (!comments.isEmpty()) {
            comments.clear();
            adapter.notifyDataSetChanged();
        }

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.app-backend.example/apis/index/comments", response -> {
            if (response != null) {
                Log.d(logTag, "get Feed comment response: " + response);
                parseFeedComments(response);
            }
        }, error -> {
            MyHelper.toast(CommentActivity.this, getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                String authkey = preferences.getUid();
                params.put("Authorization", authkey);
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("feedId", feedId);
                Log.d(logTag, "params for  user comments is--> " + params.toString());
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(stringRequest, "jsonObjectRequest");
    }
}
