/*
 * Tests the dental books and podcasts screens: links shared to two pages are seeded in the backend
 * store, then a logged-in user opens each screen from the home navigation. One DentalBookActivity
 * class serves both lists, and the seeding and checks show page 116 feeding books and page 127
 * feeding podcasts. The test reads titles drawn from each link preview, filters by search text,
 * opens items in the web reader, and posts a new book back to the books page through the post
 * form, returning its result by hand.
 */
package com.quaroza.android.homeFeedsAndCases;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quaroza.android.R;
import com.quaroza.android.host.Host;
import com.quaroza.android.pages.DentalBookWebviewActivity;

import org.junit.Test;

public class DentalBookTest extends FeedTest {

    /** Dental books listed from their page, searched by title, opened and shared; podcasts in a grid, opened. */
    @Test
    public void booksAndPodcasts() {
        JsonObject ravi = user("Academician", "Ravi", "Kumar");
        share(ravi, "116", "https://books.example/library/Endodontics%20Basics.pdf");
        share(ravi, "116", "https://books.example/library/Oral%20Surgery.pdf");
        share(ravi, "127", "https://casts.example/episodes/Implants%20Today.mp3");
        share(ravi, "127", "https://casts.example/episodes/Braces%20Q%26A.mp3");
        post(ravi, "Feeds", "Hello");
        loginAs(user("Student", "Anna", "Bell"));
        HomeActivity home = home();

        home.findViewById(R.id.nav_dental_book).performClick();
        // The navigation tap starts the list screen, which Host.follow then opens.
        DentalBookActivity books = (DentalBookActivity) Host.follow(home);
        RecyclerView list = books.findViewById(R.id.news_list_recycler);
        // Rows arrive asynchronously from the backend, so the count is awaited before any row is
        // read.
        Host.waitFor("the books", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("Dental Books", ((TextView) books.findViewById(R.id.tvTitle)).getText().toString());
        // The shown titles drop the .pdf extension that the seeded preview title keeps, and the
        // %20 is already decoded to a space.
        assertEquals("Endodontics Basics", text(row(list, 0), R.id.tv_book));
        assertEquals("Oral Surgery", text(row(list, 1), R.id.tv_book));
        ((EditText) books.findViewById(R.id.search)).setText("oral");
        assertEquals(1, list.getAdapter().getItemCount());
        ((EditText) books.findViewById(R.id.search)).setText("");
        row(list, 0).findViewById(R.id.tvReadNow).performClick();
        DentalBookWebviewActivity reader = (DentalBookWebviewActivity) Host.follow(books);
        // The reader loads the link's URL as stored, still percent-encoded, and shows the URL's
        // host in its toolbar.
        assertEquals("https://books.example/library/Endodontics%20Basics.pdf", shadowOf((WebView) reader.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("books.example", ((TextView) reader.findViewById(R.id.pages_list_toolbar_text)).getText().toString());

        books.findViewById(R.id.fab_create_post).performClick();
        // Item 0 of the dialog the FAB opens leads to the post form.
        choose(0);
        PostFeedActivity form = (PostFeedActivity) Host.follow(books);
        Intent formIntent = form.getIntent();
        ((EditText) form.findViewById(R.id.et_create_post_content)).setText("https://books.example/library/Periodontics.pdf");
        form.findViewById(R.id.btnPostFeed).performClick();
        Host.waitFor("the shared book", form::isFinishing);
        // Robolectric does not deliver results between activities, so the form's result is passed
        // back to the books screen by hand, and the reload follows.
        shadowOf(books).receiveResult(formIntent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // The fresh lookup and the null check let the wait keep polling while the screen reloads
        // its list.
        Host.waitFor("three books", () -> books.findViewById(R.id.news_list_recycler) != null
                && ((RecyclerView) books.findViewById(R.id.news_list_recycler)).getAdapter().getItemCount() == 3);
        assertEquals("Periodontics", text(row(list, 2), R.id.tv_book));
        // The stored feed row carries pageId 116, so a book posted from this screen joins the
        // books page.
        assertEquals("116", str(backend.store.first("feeds", f -> str(f, "content").contains("Periodontics")), "pageId"));

        home.findViewById(R.id.nav_podcast).performClick();
        DentalBookActivity podcasts = (DentalBookActivity) Host.follow(home);
        RecyclerView grid = podcasts.findViewById(R.id.news_list_recycler);
        Host.waitFor("the podcasts", () -> grid.getAdapter().getItemCount() == 2);
        assertEquals("Podcasts", ((TextView) podcasts.findViewById(R.id.tvTitle)).getText().toString());
        // Podcasts come newest first: Braces Q&A, shared last, sits at position 0 with %26 decoded
        // to &, and the sharer's name is shown.
        assertEquals("Braces Q&A", text(row(grid, 0), R.id.tv_book));
        assertEquals("Ravi Kumar", text(row(grid, 0), R.id.tv_name));
        // Tapping the whole grid cell opens the player; position 1 is the earlier episode.
        row(grid, 1).performClick();
        DentalBookWebviewActivity player = (DentalBookWebviewActivity) Host.follow(podcasts);
        assertEquals("https://casts.example/episodes/Implants%20Today.mp3", shadowOf((WebView) player.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** A link shared on a page, with the preview postfeed reads from it. */
    private void share(JsonObject by, String pageId, String url) {
        // The row stored as a Page post gets the page id and a link preview with the URL's host
        // and its decoded last segment as title, e.g. "Oral Surgery.pdf".
        JsonObject row = post(by, "Page", url);
        row.addProperty("pageId", pageId);
        JsonObject preview = new JsonObject();
        preview.addProperty("url", url);
        preview.addProperty("host", android.net.Uri.parse(url).getHost());
        preview.addProperty("title", android.net.Uri.parse(url).getLastPathSegment());
        preview.addProperty("description", "");
        preview.addProperty("img_url", "");
        row.add("link", preview);
    }
}
