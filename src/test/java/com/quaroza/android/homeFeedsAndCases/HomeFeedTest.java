package com.quaroza.android.homeFeedsAndCases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.asura.library.views.PosterSlider;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.like.LikeButton;
import com.quaroza.android.ImagePreviewClasses.ImageViewerActivity;
import com.quaroza.android.R;
import com.quaroza.android.WebView.ArticleWebViewActivity;
import com.quaroza.android.host.AccountFlow;
import com.quaroza.android.host.Host;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Native graphics mode renders real bitmaps, so the saved screenshots and the ad picture's pixel
 * check read actual pixel values.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeFeedTest extends FeedTest {

    /** The home feed lists others' posts newest first, loads the next page at the bottom, refreshes on a pull and searches what it loaded. */
    @Test
    public void homeFeedPagesRefreshesAndSearches() throws Exception {
        JsonObject anna = user("Student", "Anna", "Bell");
        JsonObject ravi = user("Academician", "Ravi", "Kumar");
        // Twelve posts against the page of ten the first check expects give one full page and a
        // second page of two.
        for (int i = 1; i <= 12; i++) {
            post(ravi, "Feeds", "Post number " + i);
        }
        loginAs(anna);
        HomeActivity home = home();
        Host.savePng(home, new File("target/home.png"));
        // Page one holds ten rows, newest first, with the poster's full name on each row.
        assertEquals(10, feedList(home).getAdapter().getItemCount());
        assertEquals("Post number 12", text(row(feedList(home), 0), R.id.tv_item_home_user_post_content));
        assertEquals("Ravi Kumar", text(row(feedList(home), 0), R.id.tv_item_home_user_name));

        NestedScrollView scroll = fragmentView(home).findViewById(R.id.nested_scroll_view);
        // Scrolling far past the end loads the next page, requested with current_page 2, bringing
        // the count to twelve with the oldest post last.
        scroll.scrollTo(0, 100_000);
        Host.waitFor("page 2", () -> feedList(home).getAdapter().getItemCount() == 12);
        assertEquals("2", backend.lastCall("feeds").param("current_page"));
        assertEquals("Post number 1", text(row(feedList(home), 11), R.id.tv_item_home_user_post_content));

        SearchView search = (SearchView) ((Toolbar) home.findViewById(R.id.toolbar_home)).getMenu()
                .findItem(R.id.action_feeds_search).getActionView();
        // Search filters only posts already loaded: "number 3" matches one of the twelve, and an
        // empty query restores all of them.
        search.setQuery("number 3", false);
        assertEquals(1, feedList(home).getAdapter().getItemCount());
        search.setQuery("", false);
        assertEquals(12, feedList(home).getAdapter().getItemCount());

        post(ravi, "Feeds", "A new post");
        // refresh calls the swipe layout's listener directly; the reloaded feed drops back to one
        // page of ten with the new post on top.
        refresh(fragmentView(home).findViewById(R.id.news_feed_swipe_layout));
        Host.waitFor("the refreshed feed", () -> feedList(home).getAdapter().getItemCount() == 10
                && "A new post".equals(text(row(feedList(home), 0), R.id.tv_item_home_user_post_content)));
    }

    /** A post with text, an image and a document, kept private: the poster and not others see it. */
    @Test
    public void postsAFeedWithImageAndDocument() throws Exception {
        JsonObject anna = user("Student", "Anna", "Bell");
        JsonObject ravi = user("Academician", "Ravi", "Kumar");
        post(ravi, "Feeds", "Welcome");
        loginAs(anna);
        HomeActivity home = home();
        // The main FAB reveals the secondary FABs, and fab1 opens the post form.
        fragmentView(home).findViewById(R.id.fab).performClick();
        fragmentView(home).findViewById(R.id.fab1).performClick();
        PostFeedActivity form = (PostFeedActivity) Host.follow(home);
        Intent formIntent = form.getIntent();

        // Posting with empty content sets the Required error on the field instead of sending.
        form.findViewById(R.id.btnPostFeed).performClick();
        assertEquals("Required", String.valueOf(((EditText) form.findViewById(R.id.et_create_post_content)).getError()));

        ((EditText) form.findViewById(R.id.et_create_post_content)).setText("My first case study");
        form.findViewById(R.id.iv_pick_image).performClick();
        // Item 1 of the image source dialog starts a picker whose result is faked below as a file
        // URI under the extra "path".
        choose(1);
        Intent pickImage = shadowOf(form).getNextStartedActivity();
        File png = new File(form.getCacheDir(), "tooth.png");
        // An actual 8×8 PNG file is written so the picked path points at real image data.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(pickImage, Activity.RESULT_OK, new Intent().putExtra("path", Uri.fromFile(png)));
        form.findViewById(R.id.iv_pick_document).performClick();
        // The pump lets the document picker start before its intent is taken from the queue.
        Host.pump(600);
        File pdf = new File(form.getCacheDir(), "notes.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 notes".getBytes());
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_DOCS", new ArrayList<>(Collections.singletonList(pdf.getPath()))));
        // The attachment list then holds two items, the image and the document.
        assertEquals(2, ((RecyclerView) form.findViewById(R.id.recyclerViewForImages)).getAdapter().getItemCount());
        ((RadioButton) form.findViewById(R.id.rb_private)).setChecked(true);
        form.findViewById(R.id.btnPostFeed).performClick();
        Host.waitFor("the post to be sent", form::isFinishing);

        JsonObject row = backend.store.first("feeds", f -> "My first case study".equals(str(f, "content")));
        assertEquals("0", str(row, "is_public"));
        assertEquals(1, row.getAsJsonArray("images").size());
        assertEquals("notes.pdf", str(row, "document_name"));
        // Handing the form's result to the home screen makes it reload, putting the new post with
        // its document name on row 0.
        shadowOf(home).receiveResult(formIntent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        Host.waitFor("the new post", () -> "My first case study".equals(text(row(feedList(home), 0), R.id.tv_item_home_user_post_content)));
        assertEquals("notes.pdf", text(row(feedList(home), 0), R.id.tv_document_name));

        // The other user's feed shows only their own post: the private post stays hidden from
        // them.
        loginAs(ravi);
        HomeActivity other = home();
        assertEquals(1, feedList(other).getAdapter().getItemCount());
    }

    /** The poster edits and deletes their own post; another's post they report, once. */
    @Test
    public void editsDeletesAndReports() throws Exception {
        JsonObject anna = user("Student", "Anna", "Bell");
        JsonObject ravi = user("Academician", "Ravi", "Kumar");
        // Twelve posts by the other user plus one newer own post make the own post row 0, with ten
        // of the thirteen on page one.
        for (int i = 1; i <= 12; i++) {
            post(ravi, "Feeds", "Theirs " + i);
        }
        JsonObject mine = post(anna, "Feeds", "Mine");
        loginAs(anna);
        HomeActivity home = home();

        // For one's own post, menu item 0 is edit and item 1 is delete.
        row(feedList(home), 0).findViewById(R.id.img_show_more).performClick();
        choose(0);
        PostFeedActivity edit = (PostFeedActivity) Host.follow(home);
        EditText content = edit.findViewById(R.id.et_create_post_content);
        assertEquals("Mine", content.getText().toString());
        content.setText("Mine, edited");
        edit.findViewById(R.id.btnPostFeed).performClick();
        // The edit form's result goes back to home by hand, and the stored row and the first feed
        // row then show the edit.
        AccountFlow.returnResult(home, edit);
        assertEquals("Mine, edited", str(mine, "content"));
        Host.waitFor("the edited post", () -> "Mine, edited".equals(text(row(feedList(home), 0), R.id.tv_item_home_user_post_content)));

        row(feedList(home), 0).findViewById(R.id.img_show_more).performClick();
        choose(1);
        confirm();
        // Confirming the delete removes the row from the store and the screen, leaving nine.
        Host.waitFor("the delete", () -> feedList(home).getAdapter().getItemCount() == 9);
        assertEquals("Post deleted", ShadowToast.getTextOfLatestToast());
        assertNull(backend.store.get("feeds", str(mine, "id")));
        ((NestedScrollView) fragmentView(home).findViewById(R.id.nested_scroll_view)).scrollTo(0, 100_000);
        // After a delete, scrolling to the bottom still requests page 2.
        Host.waitFor("page 2 after the delete", () -> "2".equals(backend.lastCall("feeds").param("current_page")));

        // Row 0 is now another user's post, whose menu item 0 is report; a second report on it is
        // refused with a toast.
        row(feedList(home), 0).findViewById(R.id.img_show_more).performClick();
        choose(0);
        Host.waitFor("the report", () -> "Post reported".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.store.all("reports").size());
        row(feedList(home), 0).findViewById(R.id.img_show_more).performClick();
        choose(0);
        assertEquals("You have already reported this post", ShadowToast.getTextOfLatestToast());
    }

    /** A like raises the count others then read; unliking lowers it again. */
    @Test
    public void likesAndUnlikes() {
        JsonObject anna = user("Student", "Anna", "Bell");
        JsonObject ravi = user("Academician", "Ravi", "Kumar");
        post(ravi, "Feeds", "Like me");
        loginAs(anna);
        HomeActivity home = home();
        View row = row(feedList(home), 0);
        row.findViewById(R.id.like_button).performClick();
        // The count reads "N Likes"; each tap toggles, so three taps end liked with a count of 1.
        Host.waitFor("the like", () -> "1 Likes".equals(text(row, R.id.tv_liked_people)));
        row.findViewById(R.id.like_button).performClick();
        Host.waitFor("the unlike", () -> "0 Likes".equals(text(row, R.id.tv_liked_people)));
        row.findViewById(R.id.like_button).performClick();
        Host.waitFor("the second like", () -> "1 Likes".equals(text(row, R.id.tv_liked_people)));

        loginAs(ravi);
        HomeActivity theirs = home();
        // The other user sees the count of 1 but an unliked button, since the like belongs to the
        // first user.
        assertEquals("1 Likes", text(row(feedList(theirs), 0), R.id.tv_liked_people));
        assertFalse(((LikeButton) row(feedList(theirs), 0).findViewById(R.id.like_button)).isLiked());
    }

    /** Bookmarking a post keeps it for the user; a second tap removes it. */
    @Test
    public void bookmarksAndUnbookmarks() {
        JsonObject anna = user("Student", "Anna", "Bell");
        post(user("Academician", "Ravi", "Kumar"), "Feeds", "Keep me");
        loginAs(anna);
        HomeActivity home = home();
        ImageView bookmark = row(feedList(home), 0).findViewById(R.id.bookmark_button);
        bookmark.performClick();
        // Waiting for the button to be enabled as well as the row to be stored lets the icon
        // update finish before it is checked.
        Host.waitFor("the bookmark", () -> backend.store.all("bookmarks").size() == 1 && bookmark.isEnabled());
        assertEquals(R.drawable.ic_bookmarked, shadowOf(bookmark.getDrawable()).getCreatedFromResId());
        // The bookmark row records the post type Feeds.
        assertEquals("Feeds", str(backend.store.all("bookmarks").get(0), "itemType"));
        bookmark.performClick();
        Host.waitFor("the unbookmark", () -> backend.store.all("bookmarks").isEmpty() && bookmark.isEnabled());
        assertEquals(R.drawable.ic_bookmark, shadowOf(bookmark.getDrawable()).getCreatedFromResId());
    }

    /** Sharing a post hands its text to the share sheet. Its likers are listed. */
    @Test
    public void sharesAndListsLikers() {
        JsonObject anna = user("Student", "Anna", "Bell");
        JsonObject ravi = user("Academician", "Ravi", "Kumar");
        JsonObject post = post(ravi, "Feeds", "Share me");
        // Likes go straight into the likes table for two users, so the likers list shows two names
        // in insertion order.
        for (JsonObject liker : new JsonObject[]{ravi, user("Dental Practitioner", "Mira", "Shah")}) {
            JsonObject like = new JsonObject();
            like.addProperty("itemType", "feed");
            like.addProperty("itemId", str(post, "id"));
            like.addProperty("uid", str(liker, "uid"));
            backend.store.insert("likes", like);
        }
        loginAs(anna);
        HomeActivity home = home();
        row(feedList(home), 0).findViewById(R.id.share_button).performClick();
        // Sharing starts a chooser wrapping a send intent whose EXTRA_TEXT is the post's text.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share me", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        row(feedList(home), 0).findViewById(R.id.tv_liked_people).performClick();
        FeedLikedPeople likers = (FeedLikedPeople) Host.follow(home);
        RecyclerView list = likers.findViewById(R.id.recycler_view_liked_people);
        Host.waitFor("the likers", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("Ravi Kumar", text(row(list, 0), R.id.friend_chat_list_name));
        assertEquals("Mira Shah", text(row(list, 1), R.id.friend_chat_list_name));
    }

    /** A post's images open in the viewer; a YouTube post plays; a document opens; a link preview opens its page. */
    @Test
    public void opensImagesVideoDocumentAndLink() throws Exception {
        JsonObject anna = user("Student", "Anna", "Bell");
        JsonObject ravi = user("Academician", "Ravi", "Kumar");
        // Four posts seeded oldest first appear newest first: images at row 0, document at 1,
        // video at 2, link at 3.
        JsonObject link = post(ravi, "Feeds", "Read https://journal.example/articles/Root%20canals");
        JsonObject youtube = post(ravi, "Feeds", "Watch https://www.youtube.com/watch?v=abcdef123");
        JsonObject document = post(ravi, "Feeds", "Notes");
        JsonObject images = post(ravi, "Feeds", "Two X-rays");
        youtube.addProperty("youtube_url", "https://www.youtube.com/watch?v=abcdef123");
        // Gson's fromJson parses leniently, so unquoted keys and single-quoted values are accepted
        // here.
        link.add("link", new Gson().fromJson("{url:'https://journal.example/articles/Root%20canals', host:'journal.example', title:'Root canals', description:'Read', img_url:''}", JsonObject.class));
        document.addProperty("document_url", backend.store.saveFile("notes.pdf", "%PDF".getBytes()));
        document.addProperty("document_name", "notes.pdf");
        // image() stores a one-colour PNG for each name and returns its URL; image_names is
        // parallel to these URLs.
        images.add("images", new Gson().toJsonTree(new String[]{image("xray1.png", Color.BLUE), image("xray2.png", Color.RED)}));
        images.add("image_names", new Gson().toJsonTree(new String[]{"xray1.png", "xray2.png"}));
        loginAs(anna);
        HomeActivity home = home();
        // The long pump gives the images time to load before the screenshot and the taps.
        Host.pump(1500);
        Host.savePng(home, new File("target/home-images.png"));

        // The slider's first child is its pager; tapping its first page opens the viewer on image
        // 1 of 2 with that image's name as caption.
        ViewGroup pager = (ViewGroup) ((ViewGroup) row(feedList(home), 0).findViewById(R.id.poster_slider)).getChildAt(0);
        pager.getChildAt(0).performClick();
        ImageViewerActivity viewer = (ImageViewerActivity) Host.follow(home);
        assertEquals("1 / 2", ((TextView) viewer.findViewById(R.id.image_viewer_counter)).getText().toString());
        assertEquals("xray1.png", ((TextView) viewer.findViewById(R.id.image_viewer_description)).getText().toString());

        row(feedList(home), 1).findViewById(R.id.document_container).performClick();
        // The document tap starts an intent carrying docUrl; launching it checks that the viewer
        // starts from that intent.
        Intent doc = shadowOf(home).getNextStartedActivity();
        assertEquals(str(document, "document_url"), doc.getStringExtra("docUrl"));
        Host.launch(doc);

        row(feedList(home), 2).findViewById(R.id.iv_play_button).performClick();
        YoutubeActivity player = (YoutubeActivity) Host.follow(home);
        // The player loads the embed form of the video id taken from the watch URL: v=abcdef123
        // becomes /embed/abcdef123.
        assertEquals("https://www.youtube.com/embed/abcdef123", shadowOf((WebView) player.findViewById(R.id.youtube_web_view)).getLastLoadedUrl());

        assertEquals("Root canals", text(row(feedList(home), 3), R.id.preview_title));
        // Tapping the preview title opens the article screen on the preview's url field.
        row(feedList(home), 3).findViewById(R.id.preview_title).performClick();
        ArticleWebViewActivity page = (ArticleWebViewActivity) Host.follow(home);
        assertEquals("https://journal.example/articles/Root%20canals", shadowOf((WebView) page.findViewById(R.id.article_web_view)).getLastLoadedUrl());
    }

    /** The banner ads show above the feed; a tap opens the ad's page with its other images. */
    @Test
    public void bannerAdOpensItsPage() {
        post(user("Academician", "Ravi", "Kumar"), "Feeds", "Hello");
        loginAs(user("Student", "Anna", "Bell"));
        HomeActivity home = home();
        // The ad card becomes visible once the ads arrive; the seeded data holds two.
        Host.waitFor("the ads", () -> fragmentView(home).findViewById(R.id.poster_card).getVisibility() == View.VISIBLE);
        PosterSlider slider = fragmentView(home).findViewById(R.id.slider_feeds);
        assertEquals(2, slider.getAdapter().getCount());
        // The seeded first ad's picture is plain blue (stubs/backend/files/dental-expo.png).
        ImageView poster = (ImageView) slider.getChildAt(0);
        // The wait holds until the first slide shows a bitmap whose top-left pixel equals the
        // seeded picture's colour, so the image has truly loaded.
        Host.waitFor("the ad's picture", () -> poster.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) poster.getDrawable()).getBitmap().getPixel(0, 0) == 0xFF1E88E5);
        // The tap opens the ad's page in the article screen, with two images in its banner list.
        slider.getChildAt(0).performClick();
        ArticleWebViewActivity page = (ArticleWebViewActivity) Host.follow(home);
        assertEquals("https://www.dentalexpo.example/2021", shadowOf((WebView) page.findViewById(R.id.article_web_view)).getLastLoadedUrl());
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.article_banner_recycler)).getAdapter().getItemCount());
    }
}
