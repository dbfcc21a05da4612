/*
 * Opens one room named by the launching intent's extras and keeps its message list live through a
 * single Firestore snapshot listener, from onCreate until onDestroy. Sending has two paths. Typed
 * text goes straight to sendMessage. An image or document first passes a runtime permission check
 * and a picker, returns through onActivityResult, and is uploaded by uploadAndSend; only once the
 * server answers with a URL does it reach sendMessage. sendMessage writes the message, overwrites
 * the room summary and asks the server to push a notification. roomName and groupId are shared by
 * all of these, and groupId being non-null is what marks a group.
 */
package com.quaroza.android.chat;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.quaroza.android.R;
import com.quaroza.android.auth.OtpVerificationActivity;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.Config;
import com.quaroza.android.helpers.ImagePickerActivity;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;

import de.hdodenhof.circleimageview.CircleImageView;
import droidninja.filepicker.FilePickerBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The conversation screen of a personal chat or a group. The messages live in Firestore under
 * Chat/{roomName}/messages; each message sent also sets Chat/{roomName}'s lastMessage,
 * messageType and timeReference, which the chat lists show. On a group, a tap on the toolbar
 * opens GroupMembers.
 */
public class ChatActivity extends AppCompatActivity {

    /**
     * The open chat's listType, which MessageAdapter compares to choose which avatars show: "1"
     * for a personal chat, "0" for a group.
     */
    static String chatListType = "1";

    /**
     * Request codes that onActivityResult tells apart; all three must differ, or one picker's
     * result would be handled as another's.
     */
    private static final int IMAGE_REQUEST = 100;
    private static final int GROUP_MEMBERS_REQUEST = 200;
    // FilePickerBuilder answers under this request code.
    private static final int DOCUMENT_REQUEST = 234;

    /**
     * ButterKnife fills these in the bind call in onCreate; before that call they are null.
     */
    @BindView(R.id.chat_toolbar)
    Toolbar chatToolbar;
    @BindView(R.id.chat_image)
    CircleImageView chatToolbarImage;
    @BindView(R.id.chat_toolbar_text)
    TextView chatToolbarText;
    @BindView(R.id.chat_progressbar)
    ProgressBar chatProgressBar;
    @BindView(R.id.send_Button)
    ImageView sendButton;
    @BindView(R.id.chat_view)
    ConstraintLayout chatView;

    private final FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    /**
     * Given to the adapter at creation and filled by the snapshot listener, so
     * notifyDataSetChanged is all the list needs after each put.
     */
    private final ChatItemList messageStore = new ChatItemList();
    private final MyHelper helper = new MyHelper();
    private MessageAdapter adapter;
    private RecyclerView messageList;
    private EditText messageInput;
    /**
     * Set in listenForMessages and removed in onDestroy, so the listener lives exactly as long as
     * this activity.
     */
    private ListenerRegistration messagesRegistration;
    private MySharedPreference preference;
    /**
     * roomName is both the Firestore document id and the key sent with notifications; groupId is
     * null for a personal chat and is the test for group behaviour throughout.
     */
    private String roomName, personName, profilePic, role, groupId, toUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        preference = MySharedPreference.getInstance(this);

        Intent intent = getIntent();
        roomName = intent.getStringExtra("roomName");
        toUid = intent.getStringExtra("toUid");
        personName = intent.getStringExtra("personName");
        profilePic = intent.getStringExtra("profilePic");
        role = intent.getStringExtra("role");
        // Only a group's row puts group_id.
        groupId = intent.getStringExtra("group_id");
        String listType = intent.getStringExtra("listType");
        // The field is static, so the most recently created ChatActivity decides it for
        // MessageAdapter; a missing extra falls back to the personal-chat layout.
        chatListType = listType != null ? listType : "1";

        setSupportActionBar(chatToolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // The custom text view next to the avatar carries the name, so the default title would
        // show it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        chatToolbarText.setText(helper.capitalize(personName));
        MyHelper.glideImage(this, profilePic, chatToolbarImage);

        messageList = findViewById(R.id.chat_recycler_view);
        messageInput = findViewById(R.id.chat_message_input);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Starts a short conversation at the bottom, next to the input, instead of at the top.
        layoutManager.setStackFromEnd(true);
        messageList.setLayoutManager(layoutManager);
        adapter = new MessageAdapter(this, messageStore);
        messageList.setAdapter(adapter);
        findViewById(R.id.chat_attach_image).setOnClickListener(v -> pickImage());
        findViewById(R.id.chat_attach_document).setOnClickListener(v -> pickDocument());

        // Must come after the adapter is set, because the first snapshot calls
        // adapter.notifyDataSetChanged.
        listenForMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preference holds this room only while the screen is in the foreground; onPause
        // resets it to an empty string.
        preference.setKeyChatActivityRoomName(roomName);
    }

    @Override
    protected void onPause() {
        preference.setKeyChatActivityRoomName("");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops snapshots from arriving after the views are gone; the registration is always set
        // by then because onCreate assigns it.
        messagesRegistration.remove();
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Shows the room's messages oldest first; a message that changes (deleted) is replaced in
     * place.
     */
    private void listenForMessages() {
        // Shown until the first callback, whether that callback carries data or an error.
        chatProgressBar.setVisibility(View.VISIBLE);
        messagesRegistration = firestore.collection("Chat").document(roomName).collection("messages")
                .orderBy("timestamp")
                .addSnapshotListener((snapshots, e) -> {
                    chatProgressBar.setVisibility(View.GONE);
                    // On an error Firestore passes null snapshots together with e; the list then
                    // keeps whatever it already shows.
                    if (snapshots == null) {
                        return;
                    }
                    // The first snapshot reports every existing message as a change, and later
                    // ones report only the differences. Each change, of any type, goes through
                    // put, which replaces a message with the same id in place and appends anything
                    // new.
                    for (DocumentChange change : snapshots.getDocumentChanges()) {
                        messageStore.put(new ChatItemList.ChatItem(roomName, change.getDocument().getId(),
                                change.getDocument().getData()));
                    }
                    adapter.notifyDataSetChanged();
                    // The guard avoids scrolling to position -1 on an empty room.
                    if (!messageStore.getItems().isEmpty()) {
                        messageList.scrollToPosition(messageStore.getItems().size() - 1);
                    }
                });
    }

    @OnClick(R.id.send_Button)
    void senButtonClick() {
        // Whitespace is trimmed, so "  hi " is sent as "hi" and a message of only spaces sends
        // nothing.
        String text = messageInput.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        messageInput.setText("");
        Map<String, Object> message = new HashMap<>();
        message.put("text", text);
        sendMessage("TXT", message, text);
    }

    /**
     * Adds the message with its sender and time, makes it the room's last message, and asks the
     * server to notify the other members.
     */
    private void sendMessage(String messageType, Map<String, Object> message, String lastMessage) {
        // One timestamp serves both the message, which the listener orders by, and the room's
        // timeReference, so the two always agree.
        long now = System.currentTimeMillis();
        message.put("senderId", preference.getUid());
        message.put("name", preference.getUserName());
        message.put("messageType", messageType);
        message.put("timestamp", now);
        // The add is asynchronous; the room update and the notification below go out without
        // waiting for it.
        firestore.collection("Chat").document(roomName).collection("messages").add(message)
                .addOnFailureListener(e -> Toast.makeText(this, "Message not sent", Toast.LENGTH_SHORT).show());

        Map<String, Object> room = new HashMap<>();
        room.put("lastMessage", lastMessage);
        room.put("messageType", messageType);
        room.put("timeReference", now);
        // set without merge options replaces the room document's fields with just these three.
        firestore.collection("Chat").document(roomName).set(room);
        notifyMembers(lastMessage);
    }

    /**
     * A personal chat notifies the friend (chatnotification), a group its members
     * (groupchatnotification, by the group's room as the group actions name it).
     */
    private void notifyMembers(String lastMessage) {
        boolean group = groupId != null;
        // Both listeners are empty, so the outcome of the notification request is ignored.
        StringRequest request = new StringRequest(Request.Method.POST,
                group ? Config.URL_CHAT_NOTIFICATION_GROUP : Config.URL_CHAT_NOTIFICATION, response -> {
        }, error -> {
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // The user's uid is sent as the Authorization header, as in uploadAndSend.
                headers.put("Authorization", preference.getUid());
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                if (group) {
                    params.put("groupId", roomName);
                } else {
                    params.put("toUid", toUid);
                    params.put("room", roomName);
                }
                params.put("message", lastMessage);
                return params;
            }
        };
        // Goes onto the app-wide Volley queue under the same tag that uploadAndSend uses.
        AppController.getInstance().addToRequestQueue(request, "jsonObjectRequest");
    }

    private void sendDocument(File file) {
        String fileName = file.getName();
        // The last dot splits the name: "report.final.pdf" gives docName "report.final" and
        // docExtension "PDF". With dot > 0, ".env" and "notes" keep the whole name and get an
        // empty extension.
        int dot = fileName.lastIndexOf('.');
        Map<String, Object> message = new HashMap<>();
        message.put("docName", dot > 0 ? fileName.substring(0, dot) : fileName);
        message.put("docExtension", dot > 0 ? fileName.substring(dot + 1).toUpperCase() : "");
        // The full file name, extension included, becomes the room's lastMessage.
        uploadAndSend(file, "fileUrl", "DOC", message, fileName);
    }

    /**
     * Uploads the picked file (TEST_FILE_UPLOAD: its name and Base64 content), then sends the
     * message with the URL the backend answers under urlKey, so the other members can load it.
     */
    private void uploadAndSend(File file, String urlKey, String messageType, Map<String, Object> message, String lastMessage) {
        // The whole file is read into memory, and Base64 makes the request body about a third
        // larger than the file.
        byte[] bytes;
        try (InputStream in = new FileInputStream(file)) {
            bytes = OtpVerificationActivity.getBytes(in);
        } catch (IOException e) {
            // A read failure ends here, so nothing is uploaded or sent.
            Toast.makeText(this, "Message not sent", Toast.LENGTH_SHORT).show();
            return;
        }
        StringRequest request = new StringRequest(Request.Method.POST, Config.TEST_FILE_UPLOAD, response -> {
            try {
                // The answer must be JSON with a "url" field. The URL is stored under urlKey
                // (imageUrl for IMG, fileUrl for DOC), and the message is sent only after this
                // succeeds.
                message.put(urlKey, new JSONObject(response).getString("url"));
                sendMessage(messageType, message, lastMessage);
            } catch (JSONException e) {
                Toast.makeText(this, "Message not sent", Toast.LENGTH_SHORT).show();
            }
        }, error -> Toast.makeText(this, "Message not sent", Toast.LENGTH_SHORT).show()) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", preference.getUid());
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("name", file.getName());
                // Base64.DEFAULT wraps the encoded text into lines.
                params.put("file", Base64.encodeToString(bytes, Base64.DEFAULT));
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, "jsonObjectRequest");
    }

    /**
     * On a group, opens its members with what GroupMembers reads; a personal chat opens nothing.
     */
    @OnClick(R.id.chat_toolbar)
    void openNewActivity() {
        // Only a group row carries group_id, so tapping the toolbar of a personal chat does
        // nothing.
        if (groupId == null) {
            return;
        }
        Intent intent = new Intent(this, GroupMembers.class);
        intent.putExtra("personName", personName);
        intent.putExtra("roomNameChat", roomName);
        intent.putExtra("profilePicChat", profilePic);
        intent.putExtra("adminRole", role);
        intent.putExtra("group_id", groupId);
        // Started for a result so that a new group name or picture comes back to update the
        // toolbar.
        startActivityForResult(intent, GROUP_MEMBERS_REQUEST);
    }

    private void pickImage() {
        // Both the camera and storage must be granted. Option 0 asks ImagePickerActivity for the
        // camera and 1 for the gallery.
        withPermissions(() -> ImagePickerActivity.showImagePickerOptions(this, new ImagePickerActivity.PickerOptionListener() {
            @Override
            public void onTakeCameraSelected() {
                startImagePicker(0);
            }

            @Override
            public void onChooseGallerySelected() {
                startImagePicker(1);
            }
        }), Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void startImagePicker(int option) {
        Intent intent = new Intent(this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", option);
        startActivityForResult(intent, IMAGE_REQUEST);
    }

    private void pickDocument() {
        // One file at most; the picker returns under DOCUMENT_REQUEST, which onActivityResult
        // reads as SELECTED_DOCS.
        withPermissions(() -> FilePickerBuilder.getInstance()
                        .setMaxCount(1)
                        .setActivityTheme(R.style.LibAppTheme)
                        .pickFile(this),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Runs onGranted only when every listed permission is granted; any denial silently does
     * nothing.
     */
    private void withPermissions(Runnable onGranted, String... permissions) {
        Dexter.withActivity(this)
                .withPermissions(permissions)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            onGranted.run();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Asks again without showing the user any explanation.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch below reads extras, so a null result, as a cancelled picker can give, ends
        // here.
        if (data == null) {
            return;
        }
        if (requestCode == GROUP_MEMBERS_REQUEST) {
            // GroupMembers answers with the group's name, renamed or not, and its picture bytes.
            String name = data.getStringExtra("userNameOnActivity");
            // A null or empty name keeps the current title; this branch does not check resultCode.
            if (name != null && !name.isEmpty()) {
                personName = name;
                chatToolbarText.setText(helper.capitalize(name));
            }
            byte[] picture = data.getByteArrayExtra("picture");
            if (picture != null && picture.length > 0) {
                chatToolbarImage.setImageBitmap(BitmapFactory.decodeByteArray(picture, 0, picture.length));
            }
        } else if (requestCode == IMAGE_REQUEST && resultCode == RESULT_OK) {
            // The Uri's path is opened as a local file.
            Uri uri = data.getParcelableExtra("path");
            if (uri != null) {
                // The room list shows the word "Image" instead of a URL.
                uploadAndSend(new File(uri.getPath()), "imageUrl", "IMG", new HashMap<>(), "Image");
            }
        } else if (requestCode == DOCUMENT_REQUEST && resultCode == RESULT_OK) {
            // Only the first entry is used, which matches setMaxCount(1) in pickDocument.
            ArrayList<String> documents = data.getStringArrayListExtra("SELECTED_DOCS");
            if (documents != null && !documents.isEmpty()) {
                sendDocument(new File(documents.get(0)));
            }
        }
    }
}
