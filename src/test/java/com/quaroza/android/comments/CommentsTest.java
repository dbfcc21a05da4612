/*
 * Runs the comment flows end to end under Robolectric. Each test seeds users, posts or cases,
 * comments and replies into the backend's store, logs Anna in, and clicks from the home or
 * bookmarks screen into CommentActivity and its replies sheet. It then asserts on bound rows, the
 * Room feed cache, stored rows and the backend's recorded calls. Each step counts rows left by the
 * one before, so the steps only hold in their written order.
 */
package com.quaroza.android.comments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.quaroza.android.R;
import com.quaroza.android.bookmarks.BookmarkActivity;
import com.quaroza.android.homeFeedsAndCases.FeedTest;
import com.quaroza.android.homeFeedsAndCases.HomeActivity;
import com.quaroza.android.host.Host;
import com.quaroza.android.roomDb.DatabaseClient;
import com.quaroza.android.roomDb.FeedDao;
import com.quaroza.android.roomDb.FeedsItem;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Robolectric's native graphics mode draws views for real, so the PNG saved in the first test
 * holds rendered pixels.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentsTest extends FeedTest {

    /** A feed's comments: read, an empty one refused, one posted; the count follows on home and in the Room cache; then its replies. */
    @Test
    public void commentsAndRepliesOnAFeed() throws Exception {
        JsonObject anna = user("Student", "Anna", "Bell");
        JsonObject ravi = user("Academician", "Ravi", "Kumar");
        JsonObject post = post(ravi, "Feeds", "Root canal or extraction?");
        JsonObject other = post(ravi, "Feeds", "Implant or bridge?");
        // A comment by Ravi on the first post; its stored id links the reply below, and later
        // deleting and re-inserting this same object decides whether Anna's reply is refused.
        JsonObject first = mark("comments", ravi, "feed", post, "Root canal, if the tooth can be kept");
        JsonObject reply = new JsonObject();
        reply.addProperty("commentId", str(first, "id"));
        reply.addProperty("uid", str(ravi, "uid"));
        reply.addProperty("text", "And a crown after it");
        backend.store.insert("replies", reply);
        // One Room row for the post under pager id 1. cachedComments reads getAll(1).get(0), so
        // this must be the first row with that pager id.
        FeedDao cache = DatabaseClient.getInstance(ApplicationProvider.getApplicationContext()).getAppDatabase().feedDao();
        FeedsItem cached = new FeedsItem();
        cached.setFeedId(Integer.parseInt(str(post, "id")));
        cached.setPagerId(1);
        // Room rejects queries on the main thread unless told otherwise, so the insert goes
        // through offMain.
        offMain(() -> {
            cache.insert(new ArrayList<>(Collections.singletonList(cached)));
            return null;
        });
        // The search for "root canal" leaves only the first post, so row 0 below is that post and
        // not the implant one.
        loginAs(anna);
        HomeActivity home = home();
        ((SearchView) ((Toolbar) home.findViewById(R.id.toolbar_home)).getMenu().findItem(R.id.action_feeds_search).getActionView()).setQuery("root canal", false);
        assertEquals("1 Comments", text(row(feedList(home), 0), R.id.tv_comment_count));

        row(feedList(home), 0).findViewById(R.id.comment_button).performClick();
        // The intent the comment button started is kept, because the home screen later receives
        // the comment screen's result against it.
        Intent opened = shadowOf(home).getNextStartedActivity();
        CommentActivity comments = Host.launch(opened);
        RecyclerView list = comments.findViewById(R.id.rv_for_comments);
        Host.waitFor("the comments", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("Ravi Kumar", text(row(list, 0), R.id.tvName));
        // On a comment row the same count view shows replies, here the one seeded reply.
        assertEquals("1 Replies", text(row(list, 0), R.id.tv_comment_count));
        // a second comment screen, on the other post, leaves this one on its own post
        Host.launch(new Intent(opened).putExtra("FeedID", str(other, "id")));

        // An empty box is refused with a "Required" error; the list stays at one comment until
        // real text is posted.
        comments.findViewById(R.id.btnPostComment).performClick();
        assertEquals("Required", String.valueOf(((EditText) comments.findViewById(R.id.edtTextAddComment)).getError()));
        ((EditText) comments.findViewById(R.id.edtTextAddComment)).setText("Thanks, root canal it is");
        comments.findViewById(R.id.btnPostComment).performClick();
        Host.waitFor("the new comment", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("Anna Bell", text(row(list, 1), R.id.tvName));
        // Posting also updates the cached feed row, so its comment count becomes "2".
        Host.waitFor("the cached count", () -> "2".equals(cachedComments(cache)));
        Host.pump(300);
        Host.savePng(comments, new File("target/comments.png"));

        row(list, 0).findViewById(R.id.txt_view_reply).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView replies = sheet.findViewById(R.id.replies_recycler);
        Host.waitFor("the replies", () -> replies.getAdapter().getItemCount() == 1);
        assertEquals("And a crown after it", text(row(replies, 0), R.id.tvReplyText));
        ((EditText) sheet.findViewById(R.id.reply_et)).setText("Agreed");
        // With its parent comment gone from the store the reply is refused. The send button must
        // become enabled again afterwards, or the retry click would do nothing.
        backend.store.delete("comments", str(first, "id"));
        sheet.findViewById(R.id.reply_send_btn).performClick();
        Host.waitFor("Send again after a refused reply", () -> sheet.findViewById(R.id.reply_send_btn).isEnabled());
        // The same object goes back in with its original id, so the retry is accepted and attaches
        // to the right comment.
        backend.store.insert("comments", first);
        sheet.findViewById(R.id.reply_send_btn).performClick();
        Host.waitFor("the reply", () -> replies.getAdapter().getItemCount() == 2);
        assertEquals("2 Replies", text(row(list, 0), R.id.tv_comment_count));
        // Exactly two stored replies (the seeded one and "Agreed") shows that the refused send
        // stored nothing.
        assertEquals(2, backend.store.all("replies").size());

        comments.onBackPressed();
        // Robolectric does not pass results between these separately launched screens, so the back
        // press's result is handed to home by hand.
        shadowOf(home).receiveResult(opened, shadowOf(comments).getResultCode(), shadowOf(comments).getResultIntent());
        Host.waitFor("the home count", () -> "2 Comments".equals(text(row(feedList(home), 0), R.id.tv_comment_count)));
        // The count is checked again after the pump, so later work cannot overwrite it.
        Host.pump(300);
        assertEquals("2 Comments", text(row(feedList(home), 0), R.id.tv_comment_count));
        // Ravi hears of the comment.
        assertEquals("commented on your post", str(backend.store.all("notifications").get(0), "message"));
    }

    /** A case's comments and replies, opened from the bookmarked cases. */
    @Test
    public void commentsAndRepliesOnACase() throws Exception {
        JsonObject anna = user("Student", "Anna", "Bell");
        JsonObject ravi = user("Academician", "Ravi", "Kumar");
        JsonObject aCase = aCase(ravi, "Fractured incisor");
        mark("bookmarks", anna, "Cases", aCase, "");
        mark("comments", ravi, "case", aCase, "Splint it first");
        loginAs(anna);
        HomeActivity home = home();
        home.findViewById(R.id.nav_bookmarks).performClick();
        BookmarkActivity bookmarks = (BookmarkActivity) Host.follow(home);
        ((ViewPager) bookmarks.findViewById(R.id.bookmarks_viewpager)).setCurrentItem(1);
        Host.pump(200);
        RecyclerView cases = casesList(bookmarks);
        // Until the cases fragment has loaded, the adapter can still be null, so it is checked
        // first.
        Host.waitFor("the bookmarked case", () -> cases.getAdapter() != null && cases.getAdapter().getItemCount() == 1);
        assertEquals("Fractured incisor", text(row(cases, 0), R.id.case_title));
        row(cases, 0).findViewById(R.id.comment_button).performClick();
        CommentActivity comments = (CommentActivity) Host.follow(bookmarks);
        RecyclerView list = comments.findViewById(R.id.rv_for_comments);
        Host.waitFor("the case comments", () -> list.getAdapter().getItemCount() == 1);
        ((EditText) comments.findViewById(R.id.edtTextAddComment)).setText("Then a composite");
        comments.findViewById(R.id.btnPostComment).performClick();
        Host.waitFor("the new case comment", () -> list.getAdapter().getItemCount() == 2);

        // A tap on the reply count also opens the replies sheet.
        row(list, 0).findViewById(R.id.tv_comment_count).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The comment has no replies yet, so a row count cannot show that loading ended; the
        // progress bar going away marks it instead.
        Host.waitFor("the case replies", () -> sheet.findViewById(R.id.reply_progress_bar).getVisibility() == View.GONE);
        ((EditText) sheet.findViewById(R.id.reply_et)).setText("Good call");
        sheet.findViewById(R.id.reply_send_btn).performClick();
        RecyclerView replies = sheet.findViewById(R.id.replies_recycler);
        Host.waitFor("the case reply", () -> replies.getAdapter().getItemCount() == 1);
        assertEquals("1 Replies", text(row(list, 0), R.id.tv_comment_count));
        assertEquals("0 Replies", text(row(list, 1), R.id.tv_comment_count));
        // The newest recorded call shows that a case reply uses its own backend action, not the
        // feed one.
        assertEquals("postCaseCommentReply", backend.calls().get(backend.calls().size() - 1).action);
    }

    private static String cachedComments(FeedDao cache) {
        try {
            // The exception is wrapped unchecked so this helper can be called inside the waitFor
            // lambda; it returns the first pager-1 row's comment count as text.
            return offMain(() -> cache.getAll(1).get(0).getComments());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static RecyclerView casesList(BookmarkActivity bookmarks) {
        // The view is null until the fragment has been created, so callers select the tab and pump
        // first.
        View page = bookmarks.getSupportFragmentManager().getFragments().get(1).getView();
        return page.findViewById(R.id.bookmarks_recycler);
    }
}
