/*
 * Robolectric UI test of the notifications screen against the stub backend. It seeds two users, a
 * two-image feed post, a case and a discussion with a PDF, plus one notification for each, then
 * logs in as the recipient. It opens the list from the home toolbar and follows each row into its
 * detail screens. Along the way it checks that a refused unbookmark re-enables the button, then
 * deletes one notification. All seeding must happen before loginAs and home(), because the screens
 * read the backend store when they load.
 */
package com.quaroza.android.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quaroza.android.R;
import com.quaroza.android.comments.CommentActivity;
import com.quaroza.android.helpers.DocumentViewer;
import com.quaroza.android.homeFeedsAndCases.DocumentsList;
import com.quaroza.android.homeFeedsAndCases.FeedTest;
import com.quaroza.android.homeFeedsAndCases.HomeActivity;
import com.quaroza.android.host.Host;
import com.quaroza.android.ImagePreviewClasses.ImageViewerActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stub.backend.Backend;

/**
 * NATIVE graphics makes Robolectric render real pixels, so the screenshot written by Host.savePng
 * below shows the drawn screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationsTest extends FeedTest {

    /** The notifications others' likes and comments raised: listed, each opening its post or case, and deleted. A discussion's document list. */
    @Test
    public void listsOpensAndDeletesNotifications() throws Exception {
        // Anna is only the sender of the notifications; Ravi owns every post and receives every
        // notification.
        JsonObject anna = user("Student", "Anna", "Bell");
        JsonObject ravi = user("Academician", "Ravi", "Kumar");
        JsonObject feed = post(ravi, "Feeds", "Check this X-ray");
        // Two images, so the slider tapped near the end has a second child; tapping it must open
        // the viewer at item 1.
        feed.add("images", new Gson().toJsonTree(new String[]{image("xray1.png", Color.BLUE), image("xray2.png", Color.RED)}));
        feed.add("image_names", new Gson().toJsonTree(new String[]{"xray1.png", "xray2.png"}));
        // The feed starts bookmarked by Ravi, so the bookmark button later asks for "unbookmark",
        // which the next handler refuses with a 500.
        mark("bookmarks", ravi, "Feeds", feed, "");
        backend.on("unbookmark", call -> {
            throw new Backend.Failure(500, "down");
        });
        JsonObject aCase = aCase(ravi, "Fractured incisor");
        JsonObject discussion = post(ravi, "Discussions", "Reading for Monday");
        // The value saveFile returns becomes document_url, and the viewer URL is checked against
        // it further down.
        discussion.addProperty("document_url", backend.store.saveFile("chapter.pdf", "%PDF".getBytes()));
        discussion.addProperty("document_name", "chapter.pdf");
        // Rows appear in reverse of this insertion order: row 0 is the discussion, row 1 the case
        // and row 2 the feed post, and every row index below relies on this.
        notification(ravi, anna, feed, "Feeds", "liked your post");
        notification(ravi, anna, aCase, "Cases", "commented on your case");
        notification(ravi, anna, discussion, "Discussions", "commented on your post");
        // Ravi is the uid the notifications are addressed to, so only his login lists them.
        loginAs(ravi);
        HomeActivity home = home();
        ((Toolbar) home.findViewById(R.id.toolbar_home)).getMenu().findItem(R.id.action_notifications).getActionView().performClick();
        NotificationsActivity notifications = (NotificationsActivity) Host.follow(home);
        RecyclerView list = notifications.findViewById(R.id.recycler_notifications);
        // Host.waitFor polls until all three notifications have been loaded into the adapter.
        Host.waitFor("the notifications", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("Anna Bell commented on your post", text(row(list, 0), R.id.my_name));
        // The clock is advanced 300 ms so pending UI work has run before the screenshot.
        Host.pump(300);
        Host.savePng(notifications, new File("target/notifications.png"));

        // Tapping the whole row of the feed notification opens the post in a one-item list screen.
        row(list, 2).performClick();
        NotificationDetailViewActivity post = (NotificationDetailViewActivity) Host.follow(notifications);
        RecyclerView shown = post.findViewById(R.id.rv_fragment_home_feed);
        Host.waitFor("the post", () -> shown.getAdapter().getItemCount() == 1);
        assertEquals("Check this X-ray", text(row(shown, 0), R.id.tv_item_home_user_post_content));
        // The comment count is captured so it can be compared after returning from the comment
        // screen without posting.
        String count = text(row(shown, 0), R.id.tv_comment_count);
        row(shown, 0).findViewById(R.id.comment_button).performClick();
        Intent opened = shadowOf(post).getNextStartedActivity();
        CommentActivity uncommented = Host.launch(opened);
        uncommented.onBackPressed();
        // The comment screen's result is handed back to the post screen by hand, which is how
        // Robolectric lets an activity receive a result from one launched separately.
        shadowOf(post).receiveResult(opened, shadowOf(uncommented).getResultCode(), shadowOf(uncommented).getResultIntent());
        assertEquals(count, text(row(shown, 0), R.id.tv_comment_count));

        // Row 1 is the case notification, shown with the case layout's title field.
        row(list, 1).performClick();
        NotificationDetailViewActivity casePage = (NotificationDetailViewActivity) Host.follow(notifications);
        RecyclerView caseShown = casePage.findViewById(R.id.rv_fragment_home_feed);
        Host.waitFor("the case", () -> caseShown.getAdapter().getItemCount() == 1);
        assertEquals("Fractured incisor", text(row(caseShown, 0), R.id.case_title));

        row(list, 0).performClick();
        NotificationDetailViewActivity discussionPage = (NotificationDetailViewActivity) Host.follow(notifications);
        RecyclerView discussionShown = discussionPage.findViewById(R.id.rv_fragment_home_feed);
        Host.waitFor("the discussion", () -> discussionShown.getAdapter().getItemCount() == 1);
        // The discussion row's more-docs link opens the list of its documents.
        row(discussionShown, 0).findViewById(R.id.more_docs_tv).performClick();
        DocumentsList documents = (DocumentsList) Host.follow(discussionPage);
        LinearLayout docRows = documents.findViewById(R.id.lin_layout);
        // In each document row, the second child holds the file name.
        assertEquals("chapter.pdf", ((TextView) ((LinearLayout) docRows.getChildAt(0)).getChildAt(1)).getText().toString());
        docRows.getChildAt(0).performClick();
        DocumentViewer viewer = (DocumentViewer) Host.follow(documents);
        // The viewer loads the Google Docs viewer with the document URL URI-encoded as its url
        // parameter.
        assertEquals("https://docs.google.com/viewer?url=" + android.net.Uri.encode(str(discussion, "document_url")),
                shadowOf((android.webkit.WebView) viewer.findViewById(R.id.web_view)).getLastLoadedUrl());

        // A tap on the row's inner layout opens the single-post screen,
        // NotificationDetailActivity, not the list screen a whole-row tap opens.
        row(list, 2).findViewById(R.id.con_lay_notification).performClick();
        NotificationDetailActivity single = (NotificationDetailActivity) Host.follow(notifications);
        Host.waitFor("the single post", () -> single.findViewById(R.id.card_post).getVisibility() == View.VISIBLE);
        assertEquals("Check this X-ray", ((TextView) single.findViewById(R.id.tv_item_home_user_post_content)).getText().toString());
        // No likes were seeded, so the count reads "0 Likes".
        assertEquals("0 Likes", ((TextView) single.findViewById(R.id.tv_liked_people)).getText().toString());
        ((ViewGroup) ((ViewGroup) single.findViewById(R.id.poster_slider)).getChildAt(0)).getChildAt(1).performClick();
        // The second image's view in the slider was just tapped, so the started intent must carry
        // item index 1.
        assertEquals(1, shadowOf(single).getNextStartedActivity().getIntExtra(ImageViewerActivity.CURRENT_ITEM, 0));
        single.findViewById(R.id.bookmark_button).performClick();
        // Unbookmarking fails on the server; after the call and 300 ms of clock, the button must
        // be enabled again.
        Host.waitFor("the refused unbookmark", () -> backend.lastCall("unbookmark") != null);
        Host.pump(300);
        assertTrue(single.findViewById(R.id.bookmark_button).isEnabled());

        // Row 1, the case notification, is deleted: choose(0) takes the first choice of what the
        // delete option opens.
        row(list, 1).findViewById(R.id.delete_option).performClick();
        choose(0);
        Host.waitFor("the delete", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("Notification deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(2, backend.store.all("notifications").size());
        // Of the three stored notifications only the case's is gone, which confirms the delete
        // targeted row 1.
        assertNull(backend.store.first("notifications", n -> "Cases".equals(str(n, "feed_type"))));
    }

    /** A notification as the backend raises it when one user acts on another's post. */
    private void notification(JsonObject to, JsonObject from, JsonObject post, String type, String message) {
        // Fields a notification record holds: recipient uid, sender fromUid, the post's id and
        // type, the text and a creation time.
        JsonObject n = new JsonObject();
        n.addProperty("uid", str(to, "uid"));
        n.addProperty("fromUid", str(from, "uid"));
        n.addProperty("feed_id", str(post, "id"));
        n.addProperty("feed_type", type);
        n.addProperty("message", message);
        // Records made within the same millisecond can share this value.
        n.addProperty("created", System.currentTimeMillis());
        backend.store.insert("notifications", n);
    }
}
