/*
 * Covers the verified-pages strip on the home feed. Three pages are seeded, one not verified, so
 * the strip must list two. The first row is followed and unfollowed from its button, with the
 * backend's page_follows rows checked each time. The second row opens PageDetailActivity, is
 * followed there, and the result sent back must update the strip's button.
 */
package com.quaroza.android.homeFeedsAndCases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quaroza.android.R;
import com.quaroza.android.host.AccountFlow;
import com.quaroza.android.host.Host;
import com.quaroza.android.pages.PageDetailActivity;
import com.quaroza.android.pages.PagesTest;

import org.junit.Test;

public class HomePagesTest extends FeedTest {

    /** The home page strip: the verified pages; follow and unfollow one, open another. */
    @Test
    public void pageStrip() {
        PagesTest.framesWithTheClock();
        JsonObject admin = user("Academician", "Vikram", "Shah");
        JsonObject smile = PagesTest.page(backend, admin, "Smile Clinic", "verified");
        PagesTest.page(backend, admin, "Hidden Lab", "not_verified");
        PagesTest.page(backend, admin, "Ortho Society", "verified");
        post(admin, "Feeds", "Hello");
        JsonObject me = user("Dental Practitioner", "Asha", "Rao");
        loginAs(me);
        HomeActivity home = home();
        RecyclerView strip = fragmentView(home).findViewById(R.id.recycler_home_pages);
        // Two, not three: "Hidden Lab" is not_verified and stays out of the strip.
        Host.waitFor("the page strip", () -> strip.getAdapter().getItemCount() == 2);

        TextView follow = row(strip, 0).findViewById(R.id.follow_button_pages);
        follow.performClick();
        // The button is disabled right after the tap, before the backend answers, so a second tap
        // sends no second follow.
        assertFalse("a second tap would follow again", follow.isEnabled());
        Host.waitFor("the follow", () -> "UNFOLLOW".equals(follow.getText().toString()));
        assertEquals("1 Followers", text(row(strip, 0), R.id.tv_pages_count));
        // At this point page_follows holds only this one row, so the first row found must be the
        // user's.
        assertEquals(str(me, "uid"), str(backend.store.first("page_follows", f -> true), "uid"));
        AccountFlow.tap(follow);
        Host.waitFor("the unfollow", () -> "FOLLOW".equals(follow.getText().toString()));
        // Smile Clinic is row 0; unfollowing removes its page_follows row.
        assertTrue(backend.store.where("page_follows", f -> str(smile, "id").equals(str(f, "page_id"))).isEmpty());

        row(strip, 1).performClick();
        PageDetailActivity page = (PageDetailActivity) Host.follow(home);
        Host.waitFor("the page", () -> "Ortho Society".equals(((TextView) page.findViewById(R.id.text_page_name)).getText().toString()));
        AccountFlow.tap(page.findViewById(R.id.button_follow));
        Host.waitFor("the page's follow", () -> "UNFOLLOW".equals(((TextView) page.findViewById(R.id.button_follow)).getText().toString()));
        page.onBackPressed();
        // Hands the finished page's result to home; only after that must row 1 read UNFOLLOW.
        AccountFlow.returnResult(home, page);
        Host.waitFor("the strip's follow", () -> "UNFOLLOW".equals(text(row(strip, 1), R.id.follow_button_pages)));
    }
}
