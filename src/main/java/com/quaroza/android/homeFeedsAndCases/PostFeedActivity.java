/*
 * Collects a post's text and attachments and sends them as one JSON POST. onCreate reads the
 * launch extras once into fields that toolbarTitle, the privacy controls and postBody consult. The
 * attachments list is shared with PostFeedImageAdapter: image and document picks arrive through
 * onActivityResult, row clicks remove entries through onItemClick, and each change ends in
 * showAttachments to redraw. documentPath must stay in step with the single "doc" row, so both are
 * set and cleared together. onPostClick checks the input, builds the body (off the main thread for
 * new posts) and hands it to send, whose Volley callbacks re-enable the form or close the screen.
 */
package com.quaroza.android.homeFeedsAndCases;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.Config;
import com.quaroza.android.helpers.ImagePickerActivity;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;

import de.hdodenhof.circleimageview.CircleImageView;
import droidninja.filepicker.FilePickerBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes a new post, or edits an announcement's text. The "type" extra says where the post goes:
 * Feeds, Page (with "pageId"), Discussions, Announcements or News (with "isUnits" and "unitId"),
 * External for text or images shared from another app (posted as "feedType", with "subType"
 * ExtTxt, ExtImg or ExtMultiImg naming the shared extra), or editAnnouncement (with "feedId" and
 * "content"). A post carries its text, its images and one document, Base64-encoded, and for
 * feeds whether it is public. On success the screen closes with RESULT_OK.
 */
public class PostFeedActivity extends AppCompatActivity implements PostFeedImageAdapter.OnItemClicked {
    /**
     * Request codes that onActivityResult and onRequestPermissionsResult use to tell the three
     * returning flows apart.
     */
    private static final int REQUEST_IMAGE = 100;
    private static final int REQUEST_CAMERA_PERMISSION = 101;
    private static final int REQUEST_DOCUMENT = 234;

    @BindView(R.id.toolbar_create_a_post)
    Toolbar toolbarCreateAPost;
    @BindView(R.id.iv_create_post_profile_pic)
    CircleImageView ivCreatePostProfilePic;
    @BindView(R.id.iv_create_post_poster_name)
    TextView ivCreatePostPosterName;
    @BindView(R.id.et_create_post_content)
    EditText messagePostContent;
    @BindView(R.id.new_post_user_position)
    TextView newPostUserPosition;
    @BindView(R.id.recyclerViewForImages)
    RecyclerView postFeedImageRecycler;
    @BindView(R.id.iv_pick_image)
    ImageView ivCamera;
    @BindView(R.id.no_media_tv)
    TextView noMediaTv;
    @BindView(R.id.btnPostFeed)
    Button postFeedButton;
    @BindView(R.id.post_feed_progressbar)
    ProgressBar progressBar;
    @BindView(R.id.radio_group_post_privacy)
    RadioGroup radioGroup;
    @BindView(R.id.tv_privacy_description)
    TextView tvPrivacyDescription;
    @BindView(R.id.iv_pick_document)
    ImageView imPickDocument;
    @BindView(R.id.rb_private)
    RadioButton rbPrivate;

    private final String logTag = PostFeedActivity.class.getSimpleName();
    /**
     * Images and at most one "doc" row: document rows are only added right after removeDocument,
     * and shared content adds images only.
     */
    private final ArrayList<PostFeedModel> attachments = new ArrayList<>();
    private PostFeedImageAdapter imageAdapter;
    private MySharedPreference preferences;
    /**
     * The kind of post sent to the server: the "type" extra, or for External the "feedType" extra.
     */
    private String postType;
    /**
     * Raw launch extras, null when absent; postBody replaces null with "0" or "" so every key is
     * always sent.
     */
    private String type, isUnits, unitId, pageId;
    /**
     * Path of the picked document, kept apart from its attachment row, which only holds the name.
     */
    private String documentPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_feed);
        ButterKnife.bind(this);
        preferences = MySharedPreference.getInstance(this);

        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        isUnits = intent.getStringExtra("isUnits");
        unitId = intent.getStringExtra("unitId");
        pageId = intent.getStringExtra("pageId");
        // For shared content the destination comes from "feedType", so every later check that uses
        // postType treats an External post as the kind it targets.
        postType = "External".equals(type) ? intent.getStringExtra("feedType") : type;

        setSupportActionBar(toolbarCreateAPost);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(toolbarTitle());

        ivCreatePostPosterName.setText(preferences.getUserName());
        newPostUserPosition.setText(preferences.getRole());
        // A missing or empty picture URL falls back to the bundled placeholder instead of handing
        // Glide nothing to load.
        if (preferences.getPic() == null || preferences.getPic().isEmpty()) {
            ivCreatePostProfilePic.setImageResource(R.drawable.images);
        } else {
            MyHelper.glideImage(this, preferences.getPic(), ivCreatePostProfilePic);
        }

        // The adapter is given this list itself, so later adds and removes show up once
        // showAttachments calls notifyDataSetChanged.
        imageAdapter = new PostFeedImageAdapter(this, attachments);
        imageAdapter.setOnClick(this);
        postFeedImageRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        postFeedImageRecycler.setAdapter(imageAdapter);

        // Only feeds can be kept to the poster's connections; posts to a page or a unit go to
        // its members.
        if ("Feeds".equals(postType)) {
            radioGroup.setOnCheckedChangeListener((group, checkedId) -> showPrivacyDescription());
            showPrivacyDescription();
        } else {
            radioGroup.setVisibility(View.GONE);
            tvPrivacyDescription.setVisibility(View.GONE);
        }

        if ("editAnnouncement".equals(type)) {
            // Only the text of an announcement can be edited.
            messagePostContent.setText(intent.getStringExtra("content"));
            ivCamera.setVisibility(View.GONE);
            imPickDocument.setVisibility(View.GONE);
            postFeedButton.setText(R.string.post_feed_update);
        } else if ("External".equals(type)) {
            readSharedContent(intent);
        }
        // Runs after readSharedContent so shared images are shown and the empty label is hidden
        // from the start.
        showAttachments();

        postFeedButton.setOnClickListener(v -> onPostClick());
    }

    private String toolbarTitle() {
        // type is tested first because an announcement edit keeps its own title; for External
        // posts the title follows feedType, and Feeds or any unknown kind gets the default.
        if ("editAnnouncement".equals(type)) {
            return getString(R.string.post_feed_title_edit_announcement);
        } else if ("Discussions".equals(postType)) {
            return getString(R.string.post_feed_title_discussion);
        } else if ("Announcements".equals(postType)) {
            return getString(R.string.post_feed_title_announcement);
        } else if ("News".equals(postType)) {
            return getString(R.string.post_feed_title_news);
        } else if ("Page".equals(postType)) {
            return getString(R.string.post_feed_title_page);
        }
        return getString(R.string.post_a_feed);
    }

    /**
     * Fills the form with what another app shared: text, one image or several images.
     */
    private void readSharedContent(Intent intent) {
        String subType = intent.getStringExtra("subType");
        if ("ExtTxt".equals(subType)) {
            messagePostContent.setText(intent.getStringExtra("ExternalSharedText"));
        } else if ("ExtImg".equals(subType)) {
            // The shared image is stored as a Uri string; postBody later parses it back with
            // Uri.parse.
            attachments.add(new PostFeedModel(intent.getStringExtra("ExternalSharedImage"), "image", "Uri"));
        } else if ("ExtMultiImg".equals(subType)) {
            ArrayList<Uri> uris = intent.getParcelableArrayListExtra("ExternalSharedMultipleImages");
            if (uris != null) {
                for (Uri uri : uris) {
                    attachments.add(new PostFeedModel(uri.toString(), "image", "Uri"));
                }
            }
        }
    }

    private void showPrivacyDescription() {
        tvPrivacyDescription.setText(rbPrivate.isChecked() ? R.string.label_feed_private : R.string.label_feed_public);
    }

    private void showAttachments() {
        // With no attachments the "no media" label replaces the empty list; otherwise the list is
        // shown.
        noMediaTv.setVisibility(attachments.isEmpty() ? View.VISIBLE : View.GONE);
        postFeedImageRecycler.setVisibility(attachments.isEmpty() ? View.GONE : View.VISIBLE);
        imageAdapter.notifyDataSetChanged();
    }

    void onPickImageClick() {
        ImagePickerActivity.showImagePickerOptions(this, new ImagePickerActivity.PickerOptionListener() {
            @Override
            public void onTakeCameraSelected() {
                // Only the camera path needs a runtime permission; when it is missing the picker
                // opens later from onRequestPermissionsResult once granted.
                if (ContextCompat.checkSelfPermission(PostFeedActivity.this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    openImagePicker(0);
                } else {
                    ActivityCompat.requestPermissions(PostFeedActivity.this,
                            new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                }
            }

            @Override
            public void onChooseGallerySelected() {
                openImagePicker(1);
            }
        });
    }

    /**
     * Option 0 takes a photo, 1 picks one from the gallery; either way the picker returns the
     * finished image's Uri under "path".
     */
    private void openImagePicker(int option) {
        Intent intent = new Intent(this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", option);
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    void onPickDocumentClick() {
        FilePickerBuilder.getInstance()
                .setMaxCount(1)
                .setActivityTheme(R.style.LibAppTheme)
                .pickFile(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so only the first result is checked; a denial leaves
        // the screen unchanged.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openImagePicker(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result leaves the attachments and documentPath untouched.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_IMAGE) {
            Uri path = data.getParcelableExtra("path");
            if (path != null) {
                attachments.add(new PostFeedModel(path.toString(), "image", "Uri"));
            }
        } else if (requestCode == REQUEST_DOCUMENT) {
            // The picker is limited to one file, so only the first entry is used.
            ArrayList<String> docs = data.getStringArrayListExtra("SELECTED_DOCS");
            if (docs != null && !docs.isEmpty()) {
                // One document per post: a new pick replaces the earlier one.
                removeDocument();
                documentPath = docs.get(0);
                // The row gets only the file's name; the full path lives in documentPath for
                // postBody.
                attachments.add(new PostFeedModel(new File(documentPath).getName(), "doc"));
            }
        }
        showAttachments();
    }

    private void removeDocument() {
        // Walks backwards so a removal does not shift the index of entries still to be checked.
        for (int i = attachments.size() - 1; i >= 0; i--) {
            if ("doc".equals(attachments.get(i).getType())) {
                attachments.remove(i);
            }
        }
        documentPath = null;
    }

    /**
     * The close button of an attachment row.
     */
    @Override
    public void onItemClick(int position) {
        // Guards against a stale position, such as a click on a row that is already gone.
        if (position < 0 || position >= attachments.size()) {
            return;
        }
        // Removing a document row also clears documentPath, otherwise the removed file would still
        // be sent.
        if ("doc".equals(attachments.get(position).getType())) {
            removeDocument();
        } else {
            attachments.remove(position);
        }
        showAttachments();
    }

    private void onPostClick() {
        String content = messagePostContent.getText().toString().trim();
        // The text is trimmed first, so whitespace alone with no attachments counts as empty.
        if (content.isEmpty() && attachments.isEmpty()) {
            messagePostContent.setError("Required");
            return;
        }
        if (!new MyHelper().hasInternet(this)) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show();
            return;
        }
        // The button stays disabled while the request is in flight to stop a second submission;
        // both callbacks in send enable it again.
        postFeedButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        if ("editAnnouncement".equals(type)) {
            JSONObject body = new JSONObject();
            try {
                body.put("feedId", getIntent().getStringExtra("feedId"));
                body.put("content", content);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            send(Config.URL_EDIT_ANNOUNCEMENT, body);
        } else {
            // The radio state is read here on the main thread before the worker starts; when the
            // privacy group is hidden, the hidden button's checked state still decides the value.
            boolean isPublic = !rbPrivate.isChecked();
            // Reading and encoding the files can take a while, so it runs off the main thread;
            // the response still arrives on the main thread.
            new Thread(() -> send(Config.URL_POST_FEED, postBody(content, isPublic))).start();
        }
    }

    /**
     * Runs on the worker thread and reads attachments and documentPath as they stand when it
     * starts; images are sent in list order.
     */
    private JSONObject postBody(String content, boolean isPublic) {
        JSONObject body = new JSONObject();
        try {
            body.put("type", postType);
            body.put("isUnits", isUnits == null ? "0" : isUnits);
            body.put("unitId", unitId == null ? "" : unitId);
            body.put("pageId", pageId == null ? "" : pageId);
            body.put("content", content);
            body.put("is_public", isPublic ? "1" : "0");
            JSONArray images = new JSONArray();
            for (PostFeedModel attachment : attachments) {
                if ("image".equals(attachment.getType())) {
                    images.put(encodeImage(Uri.parse(attachment.getImageUrlString())));
                }
            }
            body.put("images", images);
            if (documentPath != null) {
                String name = new File(documentPath).getName();
                // The extension is everything after the last dot: "report.final.pdf" gives "pdf",
                // and "README", with no dot, gives "".
                int dot = name.lastIndexOf('.');
                body.put("document", encodeFile(documentPath));
                body.put("document_name", name);
                body.put("document_extension", dot >= 0 ? name.substring(dot + 1) : "");
            }
        } catch (JSONException | IOException e) {
            Log.e(logTag, "could not read an attachment", e);
        }
        return body;
    }

    private String encodeImage(Uri uri) throws IOException {
        // Decodes the whole image into memory and re-encodes it as JPEG at quality 90, whatever
        // its original format.
        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        // Base64.DEFAULT wraps its output with line breaks.
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
    }

    private String encodeFile(String path) throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try (InputStream input = new FileInputStream(path)) {
            byte[] buffer = new byte[8192];
            int read;
            // Writes only the count read, since the last read can fill just part of the 8192-byte
            // buffer.
            while ((read = input.read(buffer)) != -1) {
                stream.write(buffer, 0, read);
            }
        }
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Success is an "error" of "false": the screen then closes with RESULT_OK. Anything else shows
     * the server's message, or a general error, and lets the user try again.
     */
    private void send(String url, JSONObject body) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body, response -> {
            Log.d(logTag, "post feed response--" + response);
            progressBar.setVisibility(View.GONE);
            postFeedButton.setEnabled(true);
            // optString turns a boolean false into "false" too, so either form counts as success;
            // a missing "error" gives "" and counts as failure.
            if ("false".equals(response.optString("error"))) {
                // The two-argument optString falls back to the local string only when "message" is
                // absent.
                Toast.makeText(this, response.optString("message", getString(R.string.post_feed_posted)), Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK, new Intent());
                finish();
            } else {
                Toast.makeText(this, response.optString("message", getString(R.string.error_occured)), Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            progressBar.setVisibility(View.GONE);
            postFeedButton.setEnabled(true);
            Toast.makeText(this, R.string.error_occured, Toast.LENGTH_SHORT).show();
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // The stored uid is sent as the Authorization header on every request made here.
                headers.put("Authorization", preferences.getUid());
                return headers;
            }
        };
        AppController.getInstance().addToRequestQueue(request, "jsonObjectRequest");
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's Up arrow acts like Back, so the screen closes without setting a result.
        onBackPressed();
        return true;
    }
}
