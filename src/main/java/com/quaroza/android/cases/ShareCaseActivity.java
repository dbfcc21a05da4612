/*
 * Lets the user pick friends and share a case with them. onCreate binds the views, setupToolbar
 * loads the stored preference, and setupSharing reads the case id, wires the friend list and
 * starts loadFriends. The list's checkbox callbacks add ids to selectedFriendIds or remove them.
 * loadFriends posts to the friends endpoint and hands the reply to parseFriends, which appends
 * rows to the list the adapter already holds. The share button posts the case id and the selected
 * ids joined into one comma-separated string, then closes the screen when the server reports no
 * error. Both requests authorize with the stored uid, so setupToolbar must run before any request
 * is built.
 */
package com.quaroza.android.cases;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.quaroza.android.R;
import com.quaroza.android.chat.ChatListModel;
import com.quaroza.android.chat.FriendListAdapter;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareCaseActivity extends AppCompatActivity {

    private final String tag = ShareCaseActivity.class.getSimpleName();
    @BindView(R.id.sharing_people_recycler)
    RecyclerView sharingPeopleRecycler;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.btn_share_case)
    Button btnShareCase;
    /**
     * Replaced in setupSharing by the intent's caseId extra, which is null when the extra is
     * absent. shareCaseBtn sends whatever value this field holds.
     */
    private String caseId = "";
    private FriendListAdapter friendListAdapter;
    /**
     * Shared by reference with friendListAdapter, so parseFriends only has to add to it and then
     * notify the adapter.
     */
    private List<ChatListModel> chatList;
    private MyHelper helper = new MyHelper();
    /**
     * Ids of the checked friends, in the order they were checked. The adapter callbacks keep it in
     * step with the checkboxes, and shareCaseBtn reads it when it builds the request body.
     */
    private ArrayList<String> selectedFriendIds = new ArrayList<>();
    /**
     * Assigned in setupToolbar and read by the header and body builders of both requests.
     */
    private MySharedPreference preference;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_case);
        // Binding must come first, because setupToolbar and setupSharing both use the bound
        // toolbar, recycler and progress bar.
        ButterKnife.bind(this);
        // setupToolbar runs before setupSharing because it assigns preference, which the friends
        // request reads for its header and body.
        setupToolbar();
        setupSharing();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow takes the same path as the back key, so both end in finish.
        // Returning true marks the navigation as handled.
        onBackPressed();
        return true;
    }

    @OnClick(R.id.btn_share_case)
    public void shareCaseBtn() {
        // With no connection, only a toast is shown and no request is queued.
        if (helper.hasInternet(this)) {
            progressBar.setVisibility(View.VISIBLE);
            // Volley runs the response and error lambdas on the main thread by default, so they
            // can update the progress bar and finish the activity directly.
            StringRequest shareCaseRequest = new StringRequest(Request.Method.POST, "https://www.case-portal.example/apis/index/shareCase",
                    response -> {
                        if (response != null) {
                            //handle sharing
                            Log.d(tag, "response value for share case api is--->>>" + response);
                            try {
                                JSONObject object = new JSONObject(response);
                                // The server signals success with the string "false" under the
                                // error key. Only then is a success toast shown and the screen
                                // closed; otherwise the bar is hidden and an error toast shown.
                                if (object.getString("error").equals("false")) {
                                    progressBar.setVisibility(View.GONE);
                                    Toasty.success(this, "Case shared successfully", Toast.LENGTH_SHORT, true).show();
                                    finish();
                                } else {
                                    progressBar.setVisibility(View.GONE);
                                    Toasty.error(this, "Case could not be shared", Toast.LENGTH_SHORT, true).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressBar.setVisibility(View.GONE);
                            }

                        }

                    }, error -> progressBar.setVisibility(View.GONE)) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<>();
                    String apiKey = preference.getUid();
                    // The stored uid is sent as the Authorization header value.
                    params.put("Authorization", apiKey);
                    return params;
                }

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    Log.d(tag, "sharing api list in params is--" + selectedFriendIds);
                    // ArrayList.toString gives "[a, b]", and dropping the first and last
                    // characters leaves the ids separated by a comma and a space. For ids 12 and
                    // 34 this sends "12, 34". With nothing selected the list prints "[]", so
                    // share_to becomes an empty string.
                    String listString = selectedFriendIds.toString().substring(1, selectedFriendIds.toString().length() - 1);
                    params.put("caseid", caseId);
                    params.put("share_to", listString.trim());
                    Log.d(tag, "params value for share case api is-->" + params);
                    return params;
                }
            };

            // The tag string lets the queue group this request with others that carry the same
            // tag.
            AppController.getInstance().addToRequestQueue(shareCaseRequest, "jsonObjectRequest");

        } else {
            Toasty.error(this, getString(R.string.no_internet), Toast.LENGTH_SHORT, true).show();
        }
    }

    private void loadFriends() {
        // A network error hides the progress bar that setupSharing showed. On a reply,
        // parseFriends hides it instead.
        StringRequest friendListRequest = new StringRequest(Request.Method.POST, "https://www.case-portal.example/apis/index/friends",
                response -> {
                    if (response != null) {
                        Log.d(tag, "response value for fetching friend list is in case list adapter--->>>" + response);
                        parseFriends(response);
                    }
                }, error -> progressBar.setVisibility(View.GONE)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                String apiKey = preference.getUid();
                params.put("Authorization", apiKey);
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                String apiKey = preference.getUid();
                // The same uid is sent twice: as the Authorization header and as the apiKey body
                // field.
                params.put("apiKey", apiKey);
                // only the keys are logged, the api key is a credential
                Log.d(tag, "params value for fetch friend chat list-->" + params.keySet());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(friendListRequest, "jsonObjectRequest");
    }

    private void setupSharing() {
        // Read before any request is built, since the share body sends this id.
        caseId = getIntent().getStringExtra("caseId");
        chatList = new ArrayList<>();
        friendListAdapter = new FriendListAdapter(this, chatList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        sharingPeopleRecycler.setLayoutManager(linearLayoutManager);
        sharingPeopleRecycler.setAdapter(friendListAdapter);
        sharingPeopleRecycler.setItemAnimator(new DefaultItemAnimator());
        // Disabling nested scrolling makes the recycler move with its enclosing scroll container
        // instead of scrolling on its own.
        sharingPeopleRecycler.setNestedScrollingEnabled(false);
        //to select friends for sharing
        friendListAdapter.setOnCheckBoxChecked(new FriendListAdapter.OnCheckBoxChecked() {
            @Override
            public void onItemClick(String toUid) {
                // Appends in the order friends are checked, and share_to keeps that order.
                selectedFriendIds.add(toUid);
            }
        });

        friendListAdapter.setOnCheckBoxUnChecked(new FriendListAdapter.OnCheckBoxUnChecked() {
            @Override
            public void onItemClick(String toUid) {
                // ArrayList.remove with an object drops the first equal id and changes nothing if
                // the id is absent.
                selectedFriendIds.remove(toUid);
            }
        });

        //check internet and load friends for case share
        if (helper.hasInternet(this)) {
            progressBar.setVisibility(View.VISIBLE);
            loadFriends();
        } else {
            Toasty.error(this, getString(R.string.no_internet), Toast.LENGTH_SHORT, true).show();
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        preference = MySharedPreference.getInstance(this);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Window window = this.getWindow();

        // setStatusBarColor only takes effect once translucency is cleared and system bar
        // backgrounds are enabled, so both flag changes come first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_statusbar_color));
    }

    private void parseFriends(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Any value other than "false" shows the no-friends toast and adds no rows.
            if (jsonObject.getString("error").equals("false")) {
                JSONArray jsonArray = jsonObject.getJSONArray("friends");
                // An empty array with no error adds no rows and shows no toast, so the list stays
                // blank.
                if (jsonArray.length() != 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String connectionName = obj.getString("name");
                        // getString throws JSONException when a row lacks name or toUid, which
                        // ends the loop. Rows added before that stay in chatList, but the adapter
                        // is not notified of them.
                        String toUid = obj.getString("toUid");

                        ChatListModel chatListModel = new ChatListModel();
                        chatListModel.setConnectionName(connectionName);
                        chatListModel.setToUid(toUid);
                        // Every row gets the invitation view type; FriendListAdapter decides how
                        // that type is drawn.
                        chatListModel.setViewType("invitation");
                        chatList.add(chatListModel);
                    }
                    friendListAdapter.notifyDataSetChanged();
                }
            } else {
                Toasty.info(this, "You have no friends yet to share the case", Toast.LENGTH_SHORT, true).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }
        // Reached on success, on the no-friends branch and after a parse error, so the bar shown
        // in setupSharing is always hidden once a reply has been parsed.
        progressBar.setVisibility(View.GONE);
    }

}
