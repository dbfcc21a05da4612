/*
 * Shows the users who liked a case. The case id comes from the "caseId" extra and is POSTed to the
 * liked-people endpoint. The JSON reply's "likedBy" entries are turned into ChatListModel rows
 * appended to likedList, the same list the RecyclerView adapter displays, and the adapter is then
 * refreshed. Back and up both simply finish the activity.
 */
package com.quaroza.android.cases;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.toolbox.StringRequest;
import com.quaroza.android.R;
import com.quaroza.android.chat.ChatListModel;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;
import com.quaroza.android.homeFeedsAndCases.LikedPeopleRecylerviewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaseLikedPeople extends AppCompatActivity {
    @BindView(R.id.liked_toolbar) Toolbar likedToolbar;
    @BindView(R.id.recycler_view_liked_people) RecyclerView likedPeopleRecyclerView;
    private LikedPeopleRecylerviewAdapter adapter;
    private MySharedPreference sharedPreference;
    private String caseId;
    private final String logTag= CaseLikedPeople.class.getSimpleName();
    /**
     * Owned here and given to the adapter by reference, so items appended during parsing appear
     * once notifyDataSetChanged is called.
     */
    private final ArrayList<ChatListModel> likedList = new ArrayList<>();

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_liked_people);
        ButterKnife.bind(this);
        setSupportActionBar(likedToolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        sharedPreference = MySharedPreference.getInstance(this);
        // This second assignment replaces the first, so the instance used is the one obtained with
        // the application context.
        sharedPreference =MySharedPreference.getInstance(getApplicationContext());
        Intent i = getIntent();
        caseId=i.getStringExtra("caseId");
        // The request is started before the adapter exists. This works because Volley delivers the
        // response on the main thread, which only runs it after onCreate returns and the adapter
        // has been set.
        fetchLikedPeople();
        adapter=new LikedPeopleRecylerviewAdapter(this,likedList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        likedPeopleRecyclerView.setLayoutManager(mLayoutManager);
        likedPeopleRecyclerView.setItemAnimator(new DefaultItemAnimator());
        likedPeopleRecyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Posts the case id with the stored uid as the Authorization header; network errors show a
     * generic error toast.
     */
    private void fetchLikedPeople() {
        StringRequest stringRequest;
        String url= "https://www.casenotes.example/apis/index/case_liked_people";
        stringRequest = new StringRequest(com.android.volley.Request.Method.POST, url,
                response -> {
                    if (response != null) {
                        Log.d(logTag,"the response of  api is-->"+response);
                        parseLikedPeople(response);
                    }
                }, error -> {
                    Log.d(logTag,"likedPeople request error--"+error);
                    MyHelper.toast(getApplicationContext(),  getResources().getString(R.string.error_occured),Toast.LENGTH_SHORT);
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                // The stored uid is sent as the Authorization header, with no scheme prefix.
                params.put("Authorization",sharedPreference.getUid());
                return params;
            }
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("case_id",caseId);
                Log.d(logTag,"likedPeople params--"+params);
                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest,"jsonObjectRequest");
    }

    private void parseLikedPeople(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            // getString also renders a JSON boolean as text, so both false and "false" pass. Any
            // other value shows a "No List" toast and leaves the list empty.
            if (obj.getString("error").matches("false")){
                JSONArray likedArray = obj.getJSONArray("likedBy");
                // An empty array appends nothing, but the adapter is still notified below.
                if (likedArray.length()==0){
                    //do nothing
                } else {
                    Log.d(logTag,"json array length greater than zero -- if statement");
                    for (int i = 0; i < likedArray.length(); i++) {
                        JSONObject likedObject = likedArray.getJSONObject(i);
                        String userName = likedObject.getString("userName");
                        String userPic = likedObject.getString("userPic");
                        String role = likedObject.getString("role");
                        // Only the name, role and picture come from the response. The remaining
                        // constructor arguments are fixed values.
                        ChatListModel item = new ChatListModel(userName,role,userPic,"","","","",10,"","","","");
                        likedList.add(item);
                    }
                }
                    adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(getApplicationContext(), "No List ", Toast.LENGTH_LONG).show();
            }
            // If there is any api JSON issue
        } catch (JSONException e) {
            // A missing key or malformed JSON ends parsing here with a generic error toast.
            MyHelper.toast(getApplicationContext(),  getResources().getString(R.string.error_occured),Toast.LENGTH_SHORT);
            Log.d(logTag,"get group list error--"+e);
            e.printStackTrace();
        }
    }
}
