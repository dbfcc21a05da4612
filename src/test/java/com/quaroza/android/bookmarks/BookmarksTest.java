/*
 * Checks the bookmarks screen's four tabs (feeds, cases, page posts and units) against rows placed
 * in the shared backend store. The store is edited directly between steps, and a tab's list is
 * reread only after a swipe refresh. Assertions therefore wait on adapter counts rather than on
 * fixed delays. Each tab is selected in the pager and pumped before its fragment is looked up by
 * class.
 */
package com.quaroza.android.bookmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quaroza.android.R;
import com.quaroza.android.homeFeedsAndCases.FeedTest;
import com.quaroza.android.homeFeedsAndCases.HomeActivity;
import com.quaroza.android.host.Host;
import com.quaroza.android.units.AnnouncementFragment;
import com.quaroza.android.units.UnitDetailActivity;

import org.junit.Test;

public class BookmarksTest extends FeedTest {

    /** The bookmarks screen shows the user's bookmarked feeds, cases, page posts and units, each in its tab; a feed unbookmarked there leaves. */
    @Test
    public void bookmarkedFeedsCasesAndPagePosts() throws Exception {
        JsonObject anna = user("Student", "Anna", "Bell");
        JsonObject ravi = user("Academician", "Ravi", "Kumar");
        JsonObject first = post(ravi, "Feeds", "Keep this one");
        JsonObject second = post(ravi, "Feeds", "And this one");
        post(ravi, "Feeds", "Not this one");
        JsonObject pagePost = post(ravi, "Page", "A page post");
        pagePost.addProperty("pageId", "42");
        mark("bookmarks", anna, "Feeds", first, "");
        mark("bookmarks", anna, "Feeds", second, "");
        mark("bookmarks", anna, "Cases", aCase(ravi, "Fractured incisor"), "");
        mark("bookmarks", anna, "Page", pagePost, "");
        // Another user's bookmark of the same feed must not appear in the logged-in user's list.
        mark("bookmarks", ravi, "Feeds", first, "");
        JsonArray units = new JsonArray();
        units.add("1");
        units.add("2");
        // The units tab reads the user row's units array, so ids 1 and 2 give two unit rows.
        anna.add("units", units);
        loginAs(anna);
        HomeActivity home = home();
        home.findViewById(R.id.nav_bookmarks).performClick();
        BookmarkActivity bookmarks = (BookmarkActivity) Host.follow(home);
        TabLayout tabs = bookmarks.findViewById(R.id.bookmarks_tabs);
        assertEquals(4, tabs.getTabCount());
        // Tab index 1 is Cases. The pager positions used below follow the same order: 1 cases, 2
        // page posts, 3 units.
        assertEquals("Cases", String.valueOf(tabs.getTabAt(1).getText()));

        RecyclerView feeds = list(bookmarks, BookmarkFeedsFragment.class, R.id.bookmarks_recycler);
        Host.waitFor("the bookmarked feeds", () -> feeds.getAdapter().getItemCount() == 2);
        // Row 0 holds the second bookmarked feed, so the newest is listed on top.
        assertEquals("And this one", text(row(feeds, 0), R.id.tv_item_home_user_post_content));
        row(feeds, 0).findViewById(R.id.bookmark_button).performClick();
        // The user started with four bookmarks in the store; the tap deletes one, leaving three
        // rows for that uid.
        Host.waitFor("the unbookmark", () -> backend.store.where("bookmarks", m -> str(anna, "uid").equals(str(m, "uid"))).size() == 3);

        refresh(fragment(bookmarks, BookmarkFeedsFragment.class).getView().findViewById(R.id.bookmarks_swipe_to_refresh));
        // After the refresh rereads the bookmarks, only one feed is left.
        Host.waitFor("the refreshed feeds", () -> list(bookmarks, BookmarkFeedsFragment.class, R.id.bookmarks_recycler).getAdapter().getItemCount() == 1);

        ViewPager pager = bookmarks.findViewById(R.id.bookmarks_viewpager);
        pager.setCurrentItem(1);
        Host.pump(100);
        RecyclerView cases = list(bookmarks, BookmarkCasesFragment.class, R.id.bookmarks_recycler);
        Host.waitFor("the bookmarked case", () -> cases.getAdapter().getItemCount() == 1);
        assertEquals("Fractured incisor", text(row(cases, 0), R.id.case_title));
        // Deleting the case bookmark straight from the store checks that a refresh alone empties
        // the list.
        backend.store.deleteWhere("bookmarks", m -> "Cases".equals(str(m, "itemType")));
        refresh(fragment(bookmarks, BookmarkCasesFragment.class).getView().findViewById(R.id.bookmarks_swipe_to_refresh));
        Host.waitFor("the emptied cases", () -> cases.getAdapter().getItemCount() == 0);
        // With no rows left, row returns null rather than a placeholder view.
        assertNull(row(cases, 0));

        pager.setCurrentItem(2);
        Host.pump(100);
        RecyclerView pages = list(bookmarks, BookmarkPagePostFragment.class, R.id.news_list_recycler);
        Host.waitFor("the bookmarked page post", () -> pages.getAdapter().getItemCount() == 1);
        assertEquals("A page post", text(row(pages, 0), R.id.tv_item_home_user_post_content));

        // The units tab lists the user's units; a unit shows the announcements they bookmarked.
        JsonObject kept = post(ravi, "Announcements", "Exam dates");
        // unitId ties an announcement to unit 1, the first row in the units tab.
        kept.addProperty("unitId", "1");
        post(ravi, "Announcements", "Not kept").addProperty("unitId", "1");
        // Only this announcement is bookmarked, so the unit's list should show one of its two
        // announcements.
        mark("bookmarks", anna, "Announcements", kept, "");
        pager.setCurrentItem(3);
        Host.pump(100);
        RecyclerView unitList = list(bookmarks, BookmarkUnitsFragment.class, R.id.my_unit_list_recycler);
        Host.waitFor("the units", () -> unitList.getAdapter().getItemCount() == 2);
        row(unitList, 0).performClick();
        UnitDetailActivity unit = (UnitDetailActivity) Host.follow(bookmarks);
        ((ViewPager) unit.findViewById(R.id.unit_viewpager)).setCurrentItem(2);
        Host.pump(100);
        RecyclerView announcements = list(unit, AnnouncementFragment.class, R.id.announcement_list_recycler);
        Host.waitFor("the bookmarked announcement", () -> announcements.getAdapter().getItemCount() == 1);
        assertEquals("Exam dates", text(row(announcements, 0), R.id.tv_item_home_user_post_content));
        // nor is a discussion offered there, though Anna is verified
        View post = unit.findViewById(R.id.disscussion_floating_button);
        Host.waitFor("no discussion button", () -> !post.isShown());

        // Replacing the units with an empty array, then refreshing, should empty the units tab.
        anna.add("units", new JsonArray());
        refresh(fragment(bookmarks, BookmarkUnitsFragment.class).getView().findViewById(R.id.units_swipe_to_refresh));
        Host.waitFor("the emptied units", () -> unitList.getAdapter().getItemCount() == 0);
        assertNull(row(unitList, 0));
    }

    private static RecyclerView list(FragmentActivity bookmarks, Class<? extends Fragment> tab, int id) {
        return fragment(bookmarks, tab).getView().findViewById(id);
    }

    private static Fragment fragment(FragmentActivity bookmarks, Class<? extends Fragment> tab) {
        // The activity's fragments are searched in order, and the first instance of the class is
        // returned.
        for (Fragment fragment : bookmarks.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment;
            }
        }
        // A tab whose fragment has not been created yet fails here instead of returning null.
        throw new AssertionError("no tab " + tab.getSimpleName());
    }
}
