package com.quaroza.android.chat;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;
import com.quaroza.android.sync.MySyncAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendsFragment extends Fragment implements MySyncAdapter.OnMessageButtonClicked {
    private MySyncAdapter dialogAdapter;
    private RecyclerView dialogFriendList;
    private Dialog friendDialog;
    private ImageButton closeButton;
    @BindView(R.id.group_list_text)
    TextView groupListText;
    @BindView(R.id.creating_group_floating_button)
    FloatingActionButton floatingButton;
    @BindView(R.id.friend_list_recycler_view)
    RecyclerView friendListRecyclerView;
    @BindView(R.id.chat_list_progressbar)
    ProgressBar progressBar;
    @BindView(R.id.search)
    EditText searchView;
    @BindView(R.id.swipeRefreshLayout)
    ConstraintLayout swipeRefreshLayout;
    private List<ChatListModel> chatList;
    private FriendListAdapter friendListAdapter;
    private final ArrayList<ChatListModel> allFriends = new ArrayList<>();
    private final String logTag = FriendsFragment.class.getSimpleName();
    private final FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    private String userUid = "";
    private boolean initialLoad = true;
    private String lastMessagePreview;
    private Map<String, Integer> messageCounts = new HashMap<>();
    private MySharedPreference preferences;
    private ListenerRegistration chatSnapshotListener;

    private void filterChats(String fromEditText) {
        List<ChatListModel> filteredModelList = new ArrayList<>();
        for (ChatListModel model : chatList) {
            final String text = model.getConnectionName().toLowerCase();
            if (text.contains(fromEditText.toLowerCase())) {
                filteredModelList.add(model);
            }
        }
        friendListAdapter.filter(filteredModelList);
    }

    final void filterDialogFriends(String fromEditText) {
        List<ChatListModel> filteredModelList = new ArrayList<>();
        for (ChatListModel model : allFriends) {
            final String text = model.getConnectionName().toLowerCase();
            if (text.contains(fromEditText.toLowerCase())) {
                filteredModelList.add(model);
            }
        }
        dialogAdapter.filterList(filteredModelList);
    }

    private final BroadcastReceiver messageCountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            messageCounts = (Map<String, Integer>) intent.getSerializableExtra("msgCountHashMap");
            for (Map.Entry<String, Integer> entry : messageCounts.entrySet()) {
                int msgCount = entry.getValue();
                for (ChatListModel model : chatList) {
                    if (model.getRoomName().matches(entry.getKey())) {
                        model.setMessageCount(msgCount);
                        friendListAdapter.notifyDataSetChanged();
                    }
                }
            }
            friendListAdapter.notifyDataSetChanged();
        }
    };
    private MyHelper helper = new MyHelper();

    @SuppressLint("SetTextI18n")
    private void handleFriendsResponse(final String response) {
        ArrayList<String> roomNames = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("error").equals("false")) {
                JSONArray chatListArray = jsonObject.getJSONArray("friends");
                if (chatListArray.length() != 0) {
                    for (int i = 0; i < chatListArray.length(); i++) {
                        String roomId = chatListArray.getJSONObject(i).getString("room");
                        String verificationStatus = jsonObject.getString("verification_status");
                        preferences.setKeyVerificationStatus(verificationStatus);
                        if (verificationStatus.matches("verified")) {
                            floatingButton.show();
                        } else {
                            floatingButton.hide();
                        }
                        roomNames.add(roomId);
                    }
                    loadChatSnapshots(roomNames, chatListArray);
                } else {
                    Log.d(logTag, "no groups yet - else loop");
                    progressBar.setVisibility(View.GONE);
                    groupListText.setText("No messages yet");
                    groupListText.setVisibility(View.VISIBLE);
                }
            } else {
                progressBar.setVisibility(View.GONE);
                groupListText.setText("No friends yet");
                groupListText.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
            groupListText.setText("Unable to load chats");
            groupListText.setVisibility(View.VISIBLE);
        }
    }

    private void showDialogFriends(final String response) {
        if (!allFriends.isEmpty()) {
            allFriends.clear();
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("error").equals("false")) {
                JSONArray chatListArray = jsonObject.getJSONArray("friends");
                if (chatListArray.length() != 0) {
                    for (int i = 0; i < chatListArray.length(); i++) {
                        JSONObject chatObject = chatListArray.getJSONObject(i);
                        if (chatObject.getString("is_messaged").matches("0")) {
                            ChatListModel model =
                                    new ChatListModel(chatObject.getString("name"),
                                            chatObject.getString("position"),
                                            chatObject.getString("pic"),
                                            chatObject.getString("room"),
                                            chatObject.getString("toUid"),
                                            chatObject.getString("userId"), "", 3,
                                            chatObject.getString("designation"),
                                            chatObject.getString("location"),
                                            chatObject.getString("student_year"),
                                            chatObject.getString("student_type"));
                            model.setIsMessaged(chatObject.getString("is_messaged"));
                            allFriends.add(model);
                        }
                    }
                    dialogAdapter = new MySyncAdapter(getContext(), allFriends);
                    LinearLayoutManager dialogLayoutManager =
                            new LinearLayoutManager(getContext());
                    dialogFriendList.setLayoutManager(dialogLayoutManager);
                    dialogFriendList.setItemAnimator(new DefaultItemAnimator());
                    dialogAdapter.setOnClick(this);
                    dialogFriendList.setAdapter(dialogAdapter);
                    friendDialog.show();
                } else {
                    Toast.makeText(getActivity(), "Add new friends to chat...",
                            Toast.LENGTH_LONG).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void fetchChatFriends() {
        StringRequest friendsRequest = new StringRequest(Request.Method.POST,
                "https://www.app.example/apis/index/friends", response -> {
            if (response != null) {
                Log.d(logTag, "friends api response--" + response);
                handleFriendsResponse(response);
            }
        }, error -> {
            Log.e(logTag, "friends api request failed", error);
            progressBar.setVisibility(View.GONE);
            groupListText.setText("Unable to load chats");
            groupListText.setVisibility(View.VISIBLE);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<>();
                map.put("Authorization", userUid);
                return map;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("apiKey", userUid);
                return map;
            }
        };
        AppController.getInstance().addToRequestQueue(friendsRequest, "jsonObjectRequest");
    }

    private void fetchDialogFriends() {
        StringRequest friendsRequest =
                new StringRequest(Request.Method.POST, "https://www.app.example/apis/index/friends"
                        , response -> {
                    if (response != null) {
                        showDialogFriends(response);
                    }
                }, error -> {
                }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> map = new HashMap<>();
                        map.put("Authorization", userUid);
                        return map;
                    }

                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> map = new HashMap<>();
                        map.put("apiKey", userUid);
                        return map;
                    }
                };
        AppController.getInstance().addToRequestQueue(friendsRequest, "jsonObjectRequest");
    }

    private void broadcastChatCount() {
        if (getActivity() == null) {
            return;
        }
        List<Integer> friendsList = new ArrayList<>();
        for (int i = 0; i < chatList.size(); i++) {
            if (chatList.get(i).getMessageCount() > 0) {
                friendsList.add(chatList.get(i).getMessageCount());
            }
        }
        preferences.setKeyFriendChatCount(friendsList.size());
        Intent intent = new Intent("FriendsChatCount");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    private void loadChats() {
        messageCounts = loadMessageCounts(Objects.requireNonNull(getContext()));
        progressBar.setVisibility(View.VISIBLE);
        chatList = new ArrayList<>();
        friendListAdapter = new FriendListAdapter(getActivity(), chatList);
        LinearLayoutManager chatLayoutManager =
                new LinearLayoutManager(getActivity());
        friendListRecyclerView.setLayoutManager(chatLayoutManager);
        friendListRecyclerView.setItemAnimator(new DefaultItemAnimator());
        friendListRecyclerView.setAdapter(friendListAdapter);
        friendListAdapter.setOnListIsEmpty(() -> {
            groupListText.setText("Please add new chat to message...");
            groupListText.setVisibility(View.VISIBLE);
        });
        initialLoad = true;
        groupListText.setVisibility(View.GONE);
        fetchChatFriends();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity()))
                .registerReceiver(messageCountReceiver, new IntentFilter("MyData"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.friends_fragment_layout, container, false);
        ButterKnife.bind(this, rootView);
        preferences = MySharedPreference.getInstance(getActivity());
        preferences.setKeyChatActivityRoomName("");
        userUid = preferences.getUid();
        floatingButton.hide();
        floatingButton.setImageResource(R.drawable.ic_edit_white_pencil);
        floatingButton.setOnClickListener(view -> {
            if (getActivity() == null) {
                return;
            }
            friendDialog = new Dialog(getActivity());
            friendDialog.setContentView(R.layout.friend_list_dialog);
            Objects.requireNonNull(friendDialog.getWindow()).setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            dialogFriendList = friendDialog.findViewById(R.id.friend_list_recycler_view);
            closeButton = friendDialog.findViewById(R.id.close_button);
            EditText dialogSearchView = friendDialog.findViewById(R.id.et_search);
            closeButton.setOnClickListener(view1 -> friendDialog.cancel());
            LinearLayoutManager dialogLayoutManager =
                    new LinearLayoutManager(getActivity());
            dialogFriendList.setLayoutManager(dialogLayoutManager);
            dialogSearchView.addTextChangedListener(new TextWatcher() {
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {

                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                public void afterTextChanged(Editable s) {
                    filterDialogFriends(s.toString());
                }
            });
            fetchDialogFriends();
        });
        searchView.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                filterChats(s.toString());
            }
        });
        return rootView;
    }


    @Override
    public void onMessageButtonClick(final String personToken, final ChatListModel modelRow) {
        startChatRoom(personToken, modelRow);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem settingsItem = menu.findItem(R.id.action_settings);
        if (settingsItem != null) {
            settingsItem.setVisible(false);
        }
        menu.setGroupVisible(R.id.action_settings, false);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        preferences.setKeyChatActivityRoomName("");
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity()))
                .registerReceiver(messageCountReceiver, new IntentFilter("MyData"));
        loadChats();
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity()))
                .unregisterReceiver(messageCountReceiver);
        if (chatSnapshotListener != null) {
            chatSnapshotListener.remove();
            chatSnapshotListener = null;
        }
    }

    private void startChatRoom(final String userToken, final ChatListModel modelRow) {
        if (getActivity() == null) {
            return;
        }
        if (helper.hasInternet(getActivity())) {
            JSONObject chatObject = new JSONObject();
            try {
                chatObject.put("api_key", userToken);
            } catch (Exception e) {
                e.printStackTrace();
            }
            RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
            JsonObjectRequest roomRequest = new JsonObjectRequest(Request.Method.POST,
                    "https://www.app.example/apis/index/start_messaging", chatObject,
                    response -> {
                        try {
                            JSONObject jsonObject = new JSONObject(String.valueOf(response));
                            if (jsonObject.getString("error").matches("false") && getActivity() != null) {
                                friendDialog.cancel();
                                Intent chatIntent =
                                        new Intent(getContext(), ChatActivity.class);
                                chatIntent.putExtra("roomName",
                                        modelRow.getRoomName());
                                chatIntent.putExtra("toUid",
                                        modelRow.getToUid());
                                chatIntent.putExtra("personName",
                                        modelRow.getConnectionName());
                                chatIntent.putExtra("profilePic",
                                        modelRow.getConnectionImageUrl());
                                chatIntent.putExtra("userToken",
                                        modelRow.getUserToken());
                                chatIntent.putExtra("role",
                                        modelRow.getRole());
                                chatIntent.putExtra("listType",
                                        "1");
                                getActivity().startActivity(chatIntent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }, error -> {
                        error.printStackTrace();
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "Unable to start chat, please try again",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }) {

                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/json");
                    headers.put("Authorization", preferences.getUid());
                    return headers;
                }
            };
            roomRequest.setRetryPolicy(new DefaultRetryPolicy(
                    0, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(roomRequest);

        } else {
            Toast.makeText(getContext(), "Network is not connected!", Toast.LENGTH_SHORT).show();
        }
    }

    private Map<String, Integer> loadMessageCounts(Context context) {
        Map<String, Integer> msgCount = new HashMap<>();
        SharedPreferences sharedPrefs =
                context.getSharedPreferences("msgCount", Context.MODE_PRIVATE);
        try {
            String jsonObjectString = sharedPrefs.getString("roomAndCount", new JSONObject().toString());
            Type type = new TypeToken<HashMap<String, Integer>>() {
            }.getType();
            return new Gson().fromJson(jsonObjectString, type);
        } catch (Exception e) {
            e.printStackTrace();
            return msgCount;
        }
    }

    private void loadChatSnapshots(final ArrayList<String> roomNames, final JSONArray chatListArray) {
        Map<String, String> lastMessageArray = new HashMap<>();
        Map<String, String> timeReferenceArray = new HashMap<>();
        chatList.clear();
        if (chatSnapshotListener != null) {
            chatSnapshotListener.remove();
        }
        chatSnapshotListener = firestore.collection("Chat").addSnapshotListener((snapshots, e) -> {
            if (e != null || snapshots == null) {
                Log.e(logTag, "chat snapshot listener failed", e);
                return;
            }
            if (initialLoad) {
                for (DocumentChange roomChanges :
                        Objects.requireNonNull(snapshots).getDocumentChanges()) {
                    String room = roomChanges.getDocument().getId();
                    for (String roomName : roomNames) {
                        if (roomName.equals(room)) {
                            String msgType =
                                    String.valueOf(roomChanges.getDocument().
                                            getData().get("messageType"));
                            lastMessagePreview = "";
                            if (msgType.matches("DOC")) {
                                lastMessagePreview = "Document..";
                            } else if (msgType.matches("IMG")) {
                                lastMessagePreview = "Image..";
                            } else {
                                lastMessagePreview = String.valueOf(roomChanges.getDocument().
                                        getData().get("lastMessage"));
                            }
                            String msgTimingString =
                                    String.valueOf(roomChanges.getDocument().
                                            getData().get("timeReference"));
                            SimpleDateFormat formatter =
                                    new SimpleDateFormat("dd/MM/yy hh:mm aa");
                            String msgTime =
                                    formatter.format(new Date(Long.parseLong(msgTimingString)));
                            lastMessageArray.put(roomName,
                                    lastMessagePreview);
                            timeReferenceArray.put(roomName, msgTime);
                        }
                    }
                }
                buildChatList(chatListArray, lastMessageArray, timeReferenceArray);
                initialLoad = false;
            } else {
                for (DocumentChange changes :
                        Objects.requireNonNull(snapshots).getDocumentChanges()) {
                    String roomModified = changes.getDocument().getId();
                    List<ChatListModel> latestChatRow = new ArrayList<>();
                    int sendingPosition = 0;
                    for (ChatListModel model : chatList) {
                        if (model.getRoomName().matches(roomModified)) {
                            String modifiedMsgType =
                                    String.valueOf(changes.getDocument().
                                            getData().get("messageType"));
                            String modifiedMsg;
                            if (modifiedMsgType.matches("DOC")) {
                                modifiedMsg = "Document..";
                            } else {
                                if (modifiedMsgType.matches("IMG")) {
                                    modifiedMsg = "Image..";
                                } else {
                                    modifiedMsg = String.valueOf(changes.getDocument().
                                            getData().get("lastMessage"));
                                }
                            }
                            String msgTimingString =
                                    String.valueOf(changes.getDocument().
                                            getData().get("timeReference"));
                            SimpleDateFormat formatter =
                                    new SimpleDateFormat("dd/MM/yy hh:mm aa");
                            String msgTime =
                                    formatter.format(new Date(Long.parseLong(msgTimingString)));
                            model.setMessageTiming(msgTime);
                            model.setLastMessage(modifiedMsg);
                            latestChatRow.add(model);
                            sendingPosition = chatList.indexOf(model);
                        }
                    }
                    if (latestChatRow.size() > 0) {
                        chatList.remove(sendingPosition);
                        chatList.addAll(0, latestChatRow);
                    }
                    friendListAdapter.notifyDataSetChanged();
                    broadcastChatCount();
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void buildChatList(final JSONArray chatListArray, final Map<String, String> lastMessageArray,
                               final Map<String, String> timeReferenceArray) {
        if (chatListArray.length() > 0) {
            for (int i = 0; i < chatListArray.length(); i++) {
                try {
                    JSONObject chatObject = chatListArray.getJSONObject(i);
                    ChatListModel model = new ChatListModel();
                    if (chatObject.getString("is_messaged").matches("1")) {
                        model.setConnectionName(chatObject.getString("name"));
                        model.setConnectionImageUrl(chatObject.getString("pic"));
                        model.setToUid(chatObject.getString("toUid"));
                        model.setUserId(chatObject.getString("userId"));
                        model.setRoomName(chatObject.getString("room"));
                        model.setUserToken(chatObject.getString("token"));
                        model.setIsMessaged(chatObject.getString("is_messaged"));
                        model.setListType(1);
                        String lastMessage = "";
                        for (Map.Entry<String, String> entry : lastMessageArray.entrySet()) {
                            if (entry.getKey().equals(model.getRoomName())) {
                                lastMessage = entry.getValue();
                                break;
                            }
                        }
                        int messageCount = 0;
                        for (Map.Entry<String, Integer> entry : messageCounts.entrySet()) {
                            if (entry.getKey().equals(model.getRoomName())) {
                                messageCount = entry.getValue();
                                break;
                            }
                        }
                        model.setMessageCount(messageCount);
                        String timeReference = "";
                        for (Map.Entry<String, String> entry : timeReferenceArray.entrySet()) {
                            if (entry.getKey().equals(model.getRoomName())) {
                                timeReference = entry.getValue();
                                break;
                            }
                        }
                        model.setMessageTiming(timeReference);
                        if (lastMessage.matches("")) {
                            model.setLastMessage("No messages yet");
                        } else {
                            model.setLastMessage(lastMessage);
                        }
                        chatList.add(model);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (chatList.size() <= 0) {
                groupListText.setText("Please add new chat to message...");
                groupListText.setVisibility(View.VISIBLE);
            } else {
                groupListText.setVisibility(View.GONE);
            }
        }
        progressBar.setVisibility(View.GONE);

        // Order by last message timing, then move chats with unread messages to the top
        messageCounts.clear();
        List<ChatListModel> withTimingList = new ArrayList<>();
        List<String> withTimingKeyLists = new ArrayList<>();
        Iterator<ChatListModel> iterator = chatList.iterator();
        while (iterator.hasNext()) {
            ChatListModel chatListModel = iterator.next();
            String timing = chatListModel.getMessageTiming();
            if (timing.length() > 0) {
                withTimingKeyLists.add(timing);
                withTimingList.add(chatListModel);
                iterator.remove();
            }
        }

        List<String> timingList = new ArrayList<>();
        timingList.addAll(sortByTiming(withTimingKeyLists));
        Collections.reverse(timingList);
        if (withTimingList.size() > 0) {
            chatList.addAll(0, withTimingList);
        }

        List<ChatListModel> sortedByCount = new ArrayList<>();
        for (int i = 0; i < timingList.size(); i++) {
            Iterator<ChatListModel> chatModelIterator = this.chatList.iterator();
            while (chatModelIterator.hasNext()) {
                ChatListModel isEqualModel = chatModelIterator.next();
                String roomTimingToString = isEqualModel.getMessageTiming();
                if (timingList.get(i).matches(roomTimingToString)) {
                    sortedByCount.add(isEqualModel);
                    chatModelIterator.remove();
                }
            }
        }

        if (sortedByCount.size() > 0) {
            this.chatList.addAll(0, sortedByCount);
        }

        List<ChatListModel> countedList = new ArrayList<>();
        Iterator<ChatListModel> countListIterator = this.chatList.iterator();
        while (countListIterator.hasNext()) {
            ChatListModel model = countListIterator.next();
            if (model.getMessageCount() > 0) {
                countedList.add(model);
                countListIterator.remove();
            }
        }

        if (countedList.size() > 0) {
            this.chatList.addAll(0, countedList);
        }
        friendListAdapter.notifyDataSetChanged();
        broadcastChatCount();
    }

    private List<String> sortByTiming(final List<String> parameter) {
        Collections.sort(parameter, (str1, str2) -> {
            try {
                return new SimpleDateFormat("dd/MM/yy hh:mm aa").parse(str1)
                        .compareTo(new SimpleDateFormat("dd/MM/yy hh:mm aa").parse(str2));
            } catch (ParseException e) {
                return 0;
            }
        });
        return parameter;
    }
}
