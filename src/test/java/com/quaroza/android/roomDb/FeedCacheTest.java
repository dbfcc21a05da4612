/*
 * Seeds twelve feed posts by one user, logs in a second user and starts the two feed cache
 * services under Robolectric, then polls their Room databases until the pages are filled. The
 * twelve posts split as ten on page 1 and two on page 2. Every database read goes through rows or
 * offMain, off the main thread.
 */
package com.quaroza.android.roomDb;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.quaroza.android.helpers.MySharedPreference;
import com.quaroza.android.homeFeedsAndCases.FeedTest;
import com.quaroza.android.host.Host;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

public class FeedCacheTest extends FeedTest {

    /** The two feed cache services copy the feed, page by page, into their Room databases. */
    @Test
    public void servicesCacheTheFeedPages() throws Exception {
        JsonObject ravi = user("Academician", "Ravi", "Kumar");
        for (int i = 1; i <= 12; i++) {
            post(ravi, "Feeds", "Post number " + i);
        }
        loginAs(user("Student", "Anna", "Bell"));
        Context context = ApplicationProvider.getApplicationContext();
        MyServiceLatestFeeds.isRecursionEnable = true;

        Robolectric.buildService(MyServiceFeeds.class).create().startCommand(0, 1);
        FeedDao feeds = DatabaseClient.getInstance(context).getAppDatabase().feedDao();
        // Page 2 holds the 2 posts left after page 1's ten (12 = 10 + 2), and the stored page
        // count reads 0 again, so the checks below see the finished copy.
        Host.waitFor("the cached feed", () -> rows(feeds, 2) == 2 && MySharedPreference.getInstance(context).getPageCount() == 0);
        assertEquals(10, rows(feeds, 1));
        // Newest first: the twelfth post heads page 1.
        assertEquals("Post number 12", offMain(() -> feeds.getAll(1).get(0).getContent()));
        // getAllDelete returns the rows of every page, so it counts all 12 posts.
        assertEquals(12, offMain(() -> feeds.getAllDelete().size()).intValue());

        ServiceController<MyServiceLatestFeeds> latest = Robolectric.buildService(MyServiceLatestFeeds.class).create().startCommand(0, 1);
        FeedDao latestFeeds = DatabaseClientNew.getInstance(context).getAppDatabase().feedDao();
        Host.waitFor("the latest pages", () -> rows(latestFeeds, 1) == 10 && rows(latestFeeds, 2) == 2);
        // Ends the running latest-feeds service as if its task had been swiped away.
        latest.get().onTaskRemoved(null);
    }

    /**
     * Room queries are run through offMain, and checked exceptions are wrapped so the method can
     * sit inside Host.waitFor lambdas.
     */
    private static int rows(FeedDao dao, int page) {
        try {
            return offMain(() -> dao.getAll(page).size());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
