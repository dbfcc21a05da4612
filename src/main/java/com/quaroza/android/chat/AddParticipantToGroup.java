/*
 * Lets the user add people to an existing group. On create it reads the group id, group name and
 * current member ids from the launching intent. It then posts to the participants endpoint and
 * lists only the entries whose status is "Not Member". The search box narrows that list by the
 * text each row shows. The floating button joins the existing ids with the ticked ones and posts
 * the comma-joined list to the manage-group endpoint. Result code 101 is set when the screen
 * closes with nothing ticked, or after the server reports no error.
 */
package com.quaroza.android.chat;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddParticipantToGroup extends AppCompatActivity {

    @BindView(R.id.toolbar_add_participant)
    Toolbar addParticipantToolbar;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.participant_list_recycler)
    RecyclerView participantListRecyclerview;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_toolbar_text)
    TextView tvToolBarText;
    @BindView(R.id.float_add_part)
    FloatingActionButton floatingActionButtonAddParticipant;

    /**
     * Used by the search filter, the response handler and the add button alike.
     */
    private AddParticipantAdapter adapter;
    private MySharedPreference preferences;
    private String groupId;

    /**
     * The full fetched list. filter() always searches this one rather than the filtered view, so
     * clearing the search brings back every row. Entries are only ever appended.
     */
    private final List<ChatEntry> participants = new ArrayList<>();
    private MyHelper helper = new MyHelper();
    /**
     * Replaced in setupIntentData by the caller's "userIdList", which holds the ids already in the
     * group.
     */
    private ArrayList<String> selectedUserIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_particiapnt_to_group);
        ButterKnife.bind(this);

        preferences = MySharedPreference.getInstance(getApplicationContext());
        // setupIntentData must run before the fetch, because the request parameters read groupId.
        setupToolbar();
        setupIntentData();
        setupSearch();
        setupRecyclerView();
        // With no connection, no request is sent and the list stays empty.
        if (helper.hasInternet(AddParticipantToGroup.this)) {
            progressBar.setVisibility(View.VISIBLE);
            fetchParticipants();
        } else {
            Toast.makeText(AddParticipantToGroup.this, "Check your internet connection!", Toast.LENGTH_SHORT).show();
        }
    }

    private void fetchParticipants() {
        // Volley delivers both callbacks on the main thread, so the handler can update views
        // directly.
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://www.app.example/apis/index/addparticipants", response -> {
            if (response != null) {
                handleParticipantsResponse(response);
            }
        }, volleyError -> progressBar.setVisibility(View.GONE)) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> hashMap = new HashMap<>();
                // The stored uid goes out twice: as the apiKey form field and as the Authorization
                // header.
                hashMap.put("apiKey", preferences.getUid());
                hashMap.put("groupId", groupId);
                return hashMap;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("Authorization", preferences.getUid());
                return hashMap;
            }
        };
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "jsonObjectRequest");
    }

    private void hideProgress() {
        // runOnUiThread runs the action at once on the main thread and posts it from any other
        // thread, so callers on any thread can use it.
        runOnUiThread(() -> progressBar.setVisibility(View.GONE));
    }

    private void setupRecyclerView() {
        adapter = new AddParticipantAdapter(AddParticipantToGroup.this, participants);
        LinearLayoutManager layoutManager = new LinearLayoutManager(AddParticipantToGroup.this);
        participantListRecyclerview.setLayoutManager(layoutManager);
        participantListRecyclerview.setItemAnimator(new DefaultItemAnimator());
        participantListRecyclerview.setAdapter(adapter);
    }

    private void setupSearch() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters again on every edit; an empty box matches every entry.
                filter(s.toString());
            }
        });
    }

    /**
     * Case-insensitive substring match on getId(), which is also the text each row shows as its
     * name. For example, "an" matches "Anna" and "Dan", and an empty query keeps all entries.
     */
    private void filter(String text) {
        List<ChatEntry> filterModels = new ArrayList<>();

        for (ChatEntry model : participants) {
            if (model.getId().toLowerCase().contains(text.toLowerCase())) {
                filterModels.add(model);
            }
        }

        // Gives the adapter a new list each time; the full list is left unchanged.
        adapter.filter(filterModels);
    }

    private void setupToolbar() {
        setSupportActionBar(addParticipantToolbar);
        // requireNonNull fails fast if no action bar exists after setSupportActionBar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    }

    @OnClick(R.id.float_add_part)
    public void addParticipant() {
        // With nothing ticked, the screen closes with result 101, the same code as a successful
        // add.
        if (adapter.getSelectedUserIds().isEmpty()) {
            Intent backIntent = new Intent();
            setResult(101, backIntent);
            finish();
        } else {
            List<String> allUserIds = new ArrayList<>(selectedUserIds);
            // Existing members come first, then the ticked ids. For example, ["7", "9"] plus
            // ["12"] prints as "[7, 9, 12]" and becomes "7, 9, 12", with a space after each comma.
            allUserIds.addAll(adapter.getSelectedUserIds());
            // List.toString() without the surrounding brackets gives a comma-separated id list
            String newParticipantList = allUserIds.toString().trim().substring(1, allUserIds.toString().trim().length() - 1);
            if (helper.hasInternet(AddParticipantToGroup.this)) {
                progressBar.setVisibility(View.VISIBLE);
                // The request is built and queued on a background thread; its response or error
                // handler hides the spinner shown just above.
                AsyncTask.execute(() -> addMembersToGroup(newParticipantList));
            } else {
                Toast.makeText(AddParticipantToGroup.this, "Check your internet connection!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like back, which finishes without setting 101, so the caller
        // gets the default canceled result.
        onBackPressed();
        return true;
    }

    private void setupIntentData() {
        Intent mIntent = getIntent();
        // groupId feeds the groupId parameter of both requests.
        groupId = mIntent.getStringExtra("roomParticipant");
        String groupName = mIntent.getStringExtra("groupNameParticipant");
        tvToolBarText.setText(groupName);
        Bundle bundle = mIntent.getExtras();
        // Throws if the intent carries no extras at all.
        selectedUserIds = Objects.requireNonNull(bundle).getStringArrayList("userIdList");
        Window window = getWindow();
        // Clearing the translucent flag and allowing bar backgrounds is needed for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(AddParticipantToGroup.this, R.color.my_statusbar_color));
    }

    private void addMembersToGroup(String newString) {
        StringRequest jsonStringRequest = new StringRequest(Request.Method.POST, "https://www.app.example/apis/index/managegroup", response -> {
            if (response != null) {
                handleManageGroupResponse(response);
            }
        }, volleyError -> {
            hideProgress();
        }) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> hashMap = new HashMap<>();
                // "members" carries the whole joined list, existing members and new picks
                // together.
                hashMap.put("members", newString);
                hashMap.put("groupId", groupId);
                return hashMap;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> hashMap = new HashMap<>();
                // Unlike the fetch, this request sends no apiKey field; only the header carries
                // the uid.
                hashMap.put("Authorization", preferences.getUid());
                return hashMap;
            }
        };
        AppController.getInstance().addToRequestQueue(jsonStringRequest, "jsonObjectRequest");
    }

    private void handleManageGroupResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String errorMessage = jsonObject.getString("error");
            // org.json's getString turns a JSON boolean false into the text "false", so either
            // form of the flag passes.
            if (errorMessage.matches("false")) {
                Intent resultIntent = new Intent();
                setResult(101, resultIntent);
                finish();
            }
            // For any other "error" value the screen stays open and only the spinner is hidden.
            hideProgress();
        } catch (JSONException e) {
            hideProgress();
            e.printStackTrace();
        }

    }

    private void handleParticipantsResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String errorMessage = jsonObject.getString("error");
            if (errorMessage.matches("false")) {
                JSONArray jsonArray = jsonObject.getJSONArray("addparticipants");
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    String status = jsonObject.getString("status");
                    // Anyone whose status is not exactly "Not Member" is skipped.
                    if (status.matches("Not Member")) {
                        // The four JSON fields go into the ChatEntry constructor in this order:
                        // name, pic, userId, designation.
                        ChatEntry parts = new ChatEntry(jsonObject.getString("name"), jsonObject.getString("pic"), jsonObject.getString("userId"), jsonObject.getString("designation"));
                        participants.add(parts);
                        // The adapter is refreshed after each added entry and once more after the
                        // loop.
                        adapter.notifyDataSetChanged();
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                // Any "error" value other than "false" shows a toast and leaves the list empty.
                Toast.makeText(getApplicationContext(), "No List ", Toast.LENGTH_LONG).show();
            }
            progressBar.setVisibility(View.GONE);
        } catch (JSONException e) {
            progressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Adapter over ChatEntry rows. Ticking a row flips the entry's deleted flag and adds or
     * removes the entry's getTimestamp() value in selectedUserIds, which addParticipant() reads as
     * the ids to add.
     */
    static class AddParticipantAdapter extends RecyclerView.Adapter<AddParticipantAdapter.MyViewHolder> {

        private final Context context;
        /**
         * Points at the activity's full list at first, then at each list passed to filter().
         */
        private List<ChatEntry> participants;
        private MyHelper helper = new MyHelper();
        /**
         * Kept across filtering, so picks made under one search stay selected under another.
         */
        private ArrayList<String> selectedUserIds = new ArrayList<>();


        AddParticipantAdapter(Context context, List<ChatEntry> participants) {
            this.context = context;
            this.participants = participants;
        }

        @Override
        @NonNull
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View rowView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_add_group_list, viewGroup, false);
            return new MyViewHolder(rowView);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

            final ChatEntry chatListModel = participants.get(position);

            // The picture slot uses getName(). When that value regex-matches the placeholder
            // string the default icon is drawn; otherwise it is loaded through
            // MyHelper.glideImage.
            if (!(chatListModel.getName()).matches(context.getResources().getString(R.string.empty_image_value))) {
                MyHelper.glideImage(context, chatListModel.getName(), holder.addingGroupListImage);
            } else {
                holder.addingGroupListImage.setImageResource(R.drawable.ic_profile_icon);
            }

            holder.addingGroupListName.setText(helper.capitalize(chatListModel.getId()));

            // The deleted flag serves as the stored tick, so a row bound again after scrolling or
            // filtering shows its earlier choice.
            if (chatListModel.isDeleted()) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }

            // position is fixed when the row is bound and indexes whichever list was current at
            // that time.
            holder.setItemClickListener(v -> {

                if (holder.checkBox.isChecked()) {
                    holder.checkBox.setChecked(false);
                    String removeString = participants.get(position).getTimestamp();
                    // remove(Object) drops only the first equal string.
                    selectedUserIds.remove(removeString);
                    chatListModel.setDeleted(false);
                } else {
                    holder.checkBox.setChecked(true);
                    String addString = participants.get(position).getTimestamp();
                    selectedUserIds.add(addString);
                    chatListModel.setDeleted(true);
                }

                setSelectedUserIds(selectedUserIds);

            });
        }

        void filter(List<ChatEntry> filterModels) {
            participants = filterModels;
            notifyDataSetChanged();
        }


        /**
         * Returns the live list, so the activity reads the picks as they stand when the button is
         * tapped.
         */
        List<String> getSelectedUserIds() {
            return selectedUserIds;
        }

        private void setSelectedUserIds(ArrayList<String> selectedUserIds) {
            this.selectedUserIds = selectedUserIds;
        }

        @Override
        public int getItemCount() {
            return participants.size();
        }

        public static class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.adding_group_list_image)
            CircleImageView addingGroupListImage;
            @BindView(R.id.adding_group_list_name)
            TextView addingGroupListName;
            @BindView(R.id.adding_group_list_text_box)
            CheckBox checkBox;

            MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Taps on the box itself are ignored; the row listener does the toggling so the
                // box, the flag and the id list stay in step.
                checkBox.setClickable(false);
            }

            void setItemClickListener(View.OnClickListener listener) {
                itemView.setOnClickListener(listener);
            }
        }


    }
}
