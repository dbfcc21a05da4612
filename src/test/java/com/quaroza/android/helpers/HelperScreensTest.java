/*
 * Drives the app's helper screens under Robolectric: receiving text or images shared from other
 * apps, the remote document viewer, the media record list and the video picker. Each test builds
 * an intent, launches the screen through Host, then checks what the screen shows, which intent it
 * starts, or what result it hands back. share resolves an outgoing intent against the app's own
 * manifest filters before launching, so a test reaches the screen a real sender would reach.
 * shareToFeeds and started are steps the tests reuse after a launch, and the tests read the
 * logged-in user and backend set up through AppTest.
 */
package com.quaroza.android.helpers;

import static com.quaroza.android.host.AccountFlow.next;
import static com.quaroza.android.host.AccountFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.quaroza.android.R;
import com.quaroza.android.homeFeedsAndCases.PostFeedActivity;
import com.quaroza.android.host.AccountFlow;
import com.quaroza.android.host.AppTest;
import com.quaroza.android.host.Host;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

public class HelperScreensTest extends AppTest {

    /** Shares to the app as another app does: the manifest's intent filters pick the screen. */
    private static Activity share(Intent send) {
        // Limiting the intent to this package makes resolution consider only the app's own
        // activities, so another installed app cannot be picked.
        send.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity matches the action and MIME type against the manifest filters; if
        // nothing matches it returns null and the next line throws, failing the test.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(send, 0);
        // Making the intent explicit with the resolved class means Host.launch starts exactly the
        // screen the filter chose.
        send.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        return Host.launch(send);
    }

    /** Taps the "Feeds" destination of the share screen and follows it to the post screen. */
    private static PostFeedActivity shareToFeeds(Activity receive) {
        // The share screen lists destinations; exactly two are expected, Feeds at position 0 and,
        // as the text-to-unit case shows, unit discussions at position 1.
        RecyclerView rows = receive.findViewById(R.id.recycler_receive);
        assertEquals(2, rows.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition returns null for rows not yet laid out, so this relies
        // on the launch having bound the first row.
        TextView feeds = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_receive_share);
        assertEquals("Feeds", feeds.getText().toString());
        tap(feeds);
        // The cast fails with ClassCastException if the tap led anywhere other than the post form.
        return (PostFeedActivity) next(receive);
    }

    /** Text, then an image, shared from another app go to a new feed post; text goes to a unit's discussions through the units picker. */
    @Test
    public void receiveSharedTextAndImage() {
        JsonObject meera = user("Student", "Meera", "Nair");
        // Department "2" is the unit id the later discussion share is expected to carry.
        meera.addProperty("department", "2");
        loginAs(meera);
        // A text/plain ACTION_SEND resolves to ReceiveDataActivity, as the next assertion checks.
        Activity receive = share(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Read this: https://example.org/caries"));
        assertTrue(receive instanceof ReceiveDataActivity);
        PostFeedActivity post = shareToFeeds(receive);
        assertEquals("Read this: https://example.org/caries",
                ((TextView) post.findViewById(R.id.et_create_post_content)).getText().toString());

        Uri image = Uri.parse("content://media/external/images/media/7");
        // An image share carries its URI in EXTRA_STREAM; the form receives it as a string extra
        // with the subType marker ExtImg, not in the text field.
        post = shareToFeeds(share(new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, image)));
        assertEquals(image.toString(), post.getIntent().getStringExtra("ExternalSharedImage"));
        assertEquals("ExtImg", post.getIntent().getStringExtra("subType"));

        Activity toUnit = share(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Journal club at 4"));
        // The units load behind a dialog; waiting until the latest dialog stops showing keeps the
        // tap below from running before they arrive.
        Host.waitFor("the units loaded", () -> !ShadowDialog.getLatestDialog().isShowing());
        RecyclerView rows = toUnit.findViewById(R.id.recycler_receive);
        // Position 1 is the non-Feeds destination, which opens a units picker dialog instead of
        // the post form directly.
        tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_receive_share));
        assertTrue(AccountFlow.latestDialogText().contains("Periodontology"));
        // Picking the first unit sends the text to a discussions form with unitId 2 and feedType
        // Discussions, the shared text already filled in.
        AccountFlow.pick(0);
        post = (PostFeedActivity) next(toUnit);
        assertEquals("2", post.getIntent().getStringExtra("unitId"));
        assertEquals("Discussions", post.getIntent().getStringExtra("feedType"));
        assertEquals("Journal club at 4", ((TextView) post.findViewById(R.id.et_create_post_content)).getText().toString());
    }

    /** A remote document opens in the web viewer, shown once loaded. */
    @Test
    public void documentViewerLoadsTheDocument() {
        // The file name contains a space, which shows in the check below how the viewer encodes
        // the whole URL.
        String doc = backend.url() + "/files/1_case notes.pdf";
        DocumentViewer viewer = Host.launch(new Intent(ApplicationProvider.getApplicationContext(), DocumentViewer.class)
                .putExtra("docUrl", doc));
        WebView web = viewer.findViewById(R.id.web_view);
        // The WebView loads the Google Docs viewer with the document URL passed through
        // Uri.encode, so the space becomes %20 and every ':' and '/' is escaped as %3A and %2F.
        assertEquals("https://docs.google.com/viewer?url=" + Uri.encode(doc), shadowOf(web).getLastLoadedUrl());
        // The web view stays hidden until the page finishes loading; after that it is visible and
        // the progress view is GONE.
        Host.waitFor("the document shown", () -> web.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, viewer.findViewById(R.id.load_doc_progress).getVisibility());
        // Child 2 of the web view's parent is taken as the close control; tapping it finishes the
        // viewer.
        tap(((android.view.ViewGroup) web.getParent()).getChildAt(2));
        assertTrue(viewer.isFinishing());
    }

    /** The media records given to the list are shown by name. */
    @Test
    public void recordListShowsRecords() {
        // The two lists are parallel: entry i of recordNameList names the file at entry i of
        // recordList, so position 1 must read the second name.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RecordListActivity.class)
                .putExtra("recordList", new ArrayList<>(Arrays.asList(backend.url() + "/files/x1.png", backend.url() + "/files/x2.png")))
                .putExtra("recordNameList", new ArrayList<>(Arrays.asList("OPG before", "OPG after")));
        RecordListActivity records = Host.launch(intent);
        RecyclerView list = records.findViewById(R.id.record_list_recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        // The pump lets the list bind its rows before a view holder is looked up.
        Host.pump(100);
        assertEquals("OPG after", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.image_name)).getText().toString());
    }

    /**
     * Picking opens the videos of the gallery and hands the picked one back (before anything
     * was recorded); recording opens the camera app with an output file of the app's provider and
     * hands that file back; cancelling the gallery ends the picker cancelled.
     */
    @Test
    public void videoPickerRecordsOrPicks() {
        // Granting these permissions up front lets the picker's permission check pass with no
        // prompt, so it goes straight to starting its intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A camera activity with a DEFAULT-category capture filter is registered so a video
        // capture intent resolves in the shadow package manager.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Recorder");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_VIDEO_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, capture);

        Intent start = new Intent(ApplicationProvider.getApplicationContext(), VideoPickerActivity.class);
        // With no video_picker_option extra the picker opens the gallery's video collection, as
        // the data URI check shows.
        Activity gallery = Host.launch(start);
        Intent choose = started(gallery);
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, choose.getData());
        Uri video = Uri.parse("content://media/external/video/media/7");
        // An OK result carrying the video URI makes the picker finish and return that URI under
        // the extra "path".
        shadowOf(gallery).receiveResult(choose, Activity.RESULT_OK, new Intent().setData(video));
        assertEquals(video, shadowOf(gallery).getResultIntent().getParcelableExtra("path"));
        assertTrue(gallery.isFinishing());

        // Option 0 selects recording: the picker starts ACTION_VIDEO_CAPTURE with a content URI
        // under the app's provider authority as EXTRA_OUTPUT.
        Activity recorder = Host.launch(new Intent(start).putExtra("video_picker_option", 0));
        Intent record = started(recorder);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, record.getAction());
        Uri output = record.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output must be a digits-only .mp4 name under the video path, for example 1234.mp4;
        // the URI string doubles as the failure message.
        assertTrue(output.toString(), output.toString().matches("content://com.quaroza.android.provider/video/\\d+\\.mp4"));
        // The camera returns an empty intent, so the picker hands back its own output file; only
        // the last path segments are compared.
        shadowOf(recorder).receiveResult(record, Activity.RESULT_OK, new Intent());
        assertTrue(recorder.isFinishing());
        Uri recorded = shadowOf(recorder).getResultIntent().getParcelableExtra("path");
        assertEquals(output.getLastPathSegment(), recorded.getLastPathSegment());

        // A third launch without the option opens the pick flow again, this time to check
        // cancellation.
        Activity picker = Host.launch(start);
        Intent pick = started(picker);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A cancelled pick with no data finishes the picker and passes RESULT_CANCELED on as its
        // own result.
        shadowOf(picker).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }

    /** The intent the picker starts once Dexter has checked the granted permissions. */
    private static Intent started(Activity picker) {
        // The start follows an asynchronous check, so the wait polls with peek, which leaves the
        // intent queued, and get then removes it.
        Host.waitFor("the picker's intent", () -> shadowOf(picker).peekNextStartedActivity() != null);
        return shadowOf(picker).getNextStartedActivity();
    }
}
