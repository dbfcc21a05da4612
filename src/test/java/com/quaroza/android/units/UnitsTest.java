/*
 * Robolectric tests of the units tab. They cover the list of the user's units and a unit's screen
 * with its announcements and discussions pages. They also cover choosing units, and the news page
 * with its offline and server-error states. member gives a user units 1 and 2, and unitPost ties a
 * stored post to a unit. The helpers unitsTab, openUnit, page and the list overloads select the
 * screens and block through Host.waitFor until fragments and rows are present.
 */
package com.quaroza.android.units;

import static com.quaroza.android.host.AccountFlow.next;
import static com.quaroza.android.host.AccountFlow.returnResult;
import static com.quaroza.android.host.AccountFlow.tap;
import static com.quaroza.android.host.AccountFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quaroza.android.R;
import com.quaroza.android.homeFeedsAndCases.FeedTest;
import com.quaroza.android.homeFeedsAndCases.HomeActivity;
import com.quaroza.android.homeFeedsAndCases.PostFeedActivity;
import com.quaroza.android.host.Host;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stub.backend.Backend;

/**
 * Native graphics make Robolectric draw the views for real, which the PNG saved in
 * unitsTabListsMyUnits relies on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnitsTest extends FeedTest {

    /** The units tab lists the user's units; a unit opens its screen under its name. */
    @Test
    public void unitsTabListsMyUnits() throws Exception {
        JsonObject ravi = member("Academician", "Ravi", "Kumar");
        // An unverified member must not get the announcement button.
        ravi.addProperty("verification_status", "not_verified");
        for (int i = 0; i < 6; i++) {
            // Six announcements in unit 2, so its announcements page shows six rows.
            unitPost(user("Academician", "Omar", "Ali"), "Announcements", "2", "Notice " + i);
        }
        loginAs(ravi);
        HomeActivity home = home();
        RecyclerView units = list(unitsTab(home), MyUnitsFragment.class, R.id.my_unit_list_recycler, 2);
        Host.savePng(home, new File("target/units_tab.png"));
        // Row 1 is Periodontology, which opens as unitId "2".
        assertEquals("Periodontology", text(row(units, 1), R.id.tv_unit_name));
        tap(row(units, 1));
        UnitDetailActivity unit = (UnitDetailActivity) next(home);
        assertEquals("Periodontology", String.valueOf(unit.getSupportActionBar().getTitle()));
        assertEquals("2", unit.getIntent().getStringExtra("unitId"));
        assertEquals("member", unit.getIntent().getStringExtra("status"));
        // Not verified: no announcement button, not even after a scroll down and up.
        ((ViewPager) unit.findViewById(R.id.unit_viewpager)).setCurrentItem(2);
        RecyclerView notices = list(unit, AnnouncementFragment.class, R.id.announcement_list_recycler, 6);
        assertFalse(unit.findViewById(R.id.announcement_floating_button).isShown());
        // A scroll down then partly back up must still leave the button hidden.
        notices.scrollBy(0, 300);
        notices.scrollBy(0, -100);
        assertFalse(unit.findViewById(R.id.announcement_floating_button).isShown());
    }

    /** Choosing units: one taken out during a search leaves the chosen ones, another is added, and the choice is kept. */
    @Test
    public void choosesUnits() {
        JsonObject ravi = member("Student", "Ravi", "Kumar");
        for (int i = 0; i < 6; i++) {
            post(user("Academician", "Omar", "Ali"), "News", "Notice " + i);
        }
        loginAs(ravi);
        HomeActivity home = home();
        // A student, though verified, gets no news button, not even after a scroll down and up.
        Fragment tab = unitsTab(home);
        ((ViewPager) tab.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView news = list(tab, MyUnitsNewsFragment.class, R.id.news_list_recycler, 6);
        assertFalse(tab.getView().findViewById(R.id.news_floating_button).isShown());
        news.scrollBy(0, 300);
        news.scrollBy(0, -100);
        assertFalse(tab.getView().findViewById(R.id.news_floating_button).isShown());
        shadowOf(home).clickMenuItem(R.id.action_myunits_filter);
        FilterUnitsActivity filter = (FilterUnitsActivity) next(home);
        // Mine lists the user's units 1 and 2; the other list starts with 15 units.
        RecyclerView mine = list(filter.findViewById(android.R.id.content), R.id.filter_list_recycler, 2);
        RecyclerView others = list(filter.findViewById(android.R.id.content), R.id.otherDepartment_list_recycler, 15);

        // The search narrows mine to one unit, which is then removed while the search is on.
        type(filter, R.id.search, "perio");
        assertEquals(1, mine.getAdapter().getItemCount());
        tap(row(mine, 0).findViewById(R.id.ivDelete));
        type(filter, R.id.search, "");
        // With the search cleared, one of the user's units is left and the removed one joined the
        // others, 15 + 1 = 16.
        assertEquals(1, mine.getAdapter().getItemCount());
        assertEquals(16, others.getAdapter().getItemCount());
        assertEquals("Oral & Maxillofacial Surgery", text(row(others, 0), R.id.txtViewItemOtherDepartment));
        tap(row(others, 0).findViewById(R.id.imagViewDeleteOtherDepartment));
        tap(filter.findViewById(R.id.textViewApply));
        Host.waitFor("the units kept", filter::isFinishing);
        // Unit 2 was removed and unit 3 was added, and the saved units read back as a JSON array
        // of strings.
        assertEquals("[\"1\",\"3\"]", ravi.get("units").toString());
    }

    /** The units' news page lists news, and news is posted from its button; opened offline, it says so. */
    @Test
    public void readsAndPostsNews() throws Exception {
        JsonObject ravi = member("Academician", "Ravi", "Kumar");
        post(ravi, "News", "College day on Monday");
        post(user("Academician", "Omar", "Ali"), "News", "Library closed");
        // A Feeds post is added too; the news page must skip it and list only the two News posts.
        post(ravi, "Feeds", "Not news");
        loginAs(ravi);
        HomeActivity home = home();
        Fragment tab = unitsTab(home);
        ((ViewPager) tab.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView news = list(tab, MyUnitsNewsFragment.class, R.id.news_list_recycler, 2);
        // Newest first: Omar's later post heads the list.
        assertEquals("Library closed", text(row(news, 0), R.id.tv_item_home_user_post_content));

        tap(news.getRootView().findViewById(R.id.news_floating_button));
        PostFeedActivity form = (PostFeedActivity) next(home);
        type(form, R.id.et_create_post_content, "Results are out");
        tap(form.findViewById(R.id.btnPostFeed));
        Host.waitFor("the news posted", form::isFinishing);
        // A post made from the news button is stored with type News.
        assertEquals("News", str(backend.store.first("feeds", f -> "Results are out".equals(str(f, "content"))), "type"));

        // opened offline, the page tells so and its spinner stops
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Fragment offline = unitsTab(home());
        ((ViewPager) offline.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        View page = page(offline.getChildFragmentManager(), MyUnitsNewsFragment.class);
        assertEquals("Please check your internet connection", text(page, R.id.no_feed_text));
        assertEquals(View.GONE, page.findViewById(R.id.news_progress_bar).getVisibility());
    }

    /** A unit's announcements: read, bookmarked, posted, edited and deleted. */
    @Test
    public void unitAnnouncements() throws Exception {
        JsonObject ravi = member("Academician", "Ravi", "Kumar");
        JsonObject mine = unitPost(ravi, "Announcements", "1", "Exams from the 5th");
        JsonObject omars = unitPost(user("Academician", "Omar", "Ali"), "Announcements", "1", "Clinic opens at 9");
        unitPost(ravi, "Announcements", "2", "Another unit's");
        loginAs(ravi);
        // Opens the first unit, unit 1, on its announcements page. The unit 2 announcement is left
        // out, giving two rows.
        UnitDetailActivity unit = openUnit(home(), 2);
        RecyclerView list = list(unit, AnnouncementFragment.class, R.id.announcement_list_recycler, 2);
        assertEquals("Clinic opens at 9", text(row(list, 0), R.id.tv_item_home_user_post_content));
        // Omar's announcement is not the user's own, so its edit controls stay hidden.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.edit_layout).getVisibility());

        tap(row(list, 0).findViewById(R.id.bookmark_button));
        Host.waitFor("the bookmark", () -> backend.store.first("bookmarks", m -> str(omars, "id").equals(str(m, "itemId"))) != null);

        tap(list.getRootView().findViewById(R.id.announcement_floating_button));
        PostFeedActivity form = (PostFeedActivity) next(unit);
        type(form, R.id.et_create_post_content, "Viva on Friday");
        tap(form.findViewById(R.id.btnPostFeed));
        // The form's result is handed back to the unit screen, which reloads with the new
        // announcement on top.
        returnResult(unit, form);
        Host.waitFor("the new announcement", () -> list.getAdapter().getItemCount() == 3
                && "Viva on Friday".equals(text(row(list, 0), R.id.tv_item_home_user_post_content)));

        // Newest first, row 2 is the user's "Exams from the 5th".
        tap(row(list, 2).findViewById(R.id.edit_layout));
        PostFeedActivity edit = (PostFeedActivity) next(unit);
        type(edit, R.id.et_create_post_content, "Exams from the 6th");
        tap(edit.findViewById(R.id.btnPostFeed));
        Host.waitFor("the edit", () -> "Exams from the 6th".equals(str(mine, "content")));

        tap(row(list, 2).findViewById(R.id.delete_layout));
        // confirm answers the delete question.
        confirm();
        Host.waitFor("the delete", () -> backend.store.get("feeds", str(mine, "id")) == null);

        // A pull to refresh while the server is down tells the error and stops the spinner.
        backend.on("feeds", call -> {
            throw new Backend.Failure(500, "down");
        });
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        // The spinner is set first so the test can check that the error turns it off.
        swipe.setRefreshing(true);
        refresh(swipe);
        // The error text is a sibling of the swipe layout, under its parent.
        Host.waitFor("the refresh error", () -> ((View) swipe.getParent()).findViewById(R.id.no_feed_text).isShown());
        assertEquals("some error occured...", text((View) swipe.getParent(), R.id.no_feed_text));
        assertFalse(swipe.isRefreshing());
    }

    /** A unit's discussions: read, posted and an own one deleted; offline, no spinner is left. */
    @Test
    public void unitDiscussions() throws Exception {
        JsonObject ravi = member("Academician", "Ravi", "Kumar");
        unitPost(ravi, "Discussions", "1", "Which impression material?");
        unitPost(user("Academician", "Omar", "Ali"), "Discussions", "1", "Alginate for study models");
        loginAs(ravi);
        UnitDetailActivity unit = openUnit(home(), 1);
        RecyclerView list = list(unit, DisscussionFragment.class, R.id.discussion_list_recycler, 2);
        assertEquals("Alginate for study models", text(row(list, 0), R.id.tv_item_home_user_post_content));

        tap(list.getRootView().findViewById(R.id.disscussion_floating_button));
        PostFeedActivity form = (PostFeedActivity) next(unit);
        type(form, R.id.et_create_post_content, "Case presentation tomorrow");
        tap(form.findViewById(R.id.btnPostFeed));
        returnResult(unit, form);
        Host.waitFor("the new discussion", () -> list.getAdapter().getItemCount() == 3);
        JsonObject posted = backend.store.first("feeds", f -> "Case presentation tomorrow".equals(str(f, "content")));
        assertEquals("1", str(posted, "unitId"));

        // Row 0 is the discussion just posted by the user. Item 1 of its menu deletes it after
        // confirmation.
        tap(row(list, 0).findViewById(R.id.img_show_more));
        choose(1);
        confirm();
        Host.waitFor("the discussion deleted", () -> list.getAdapter().getItemCount() == 2);
        assertEquals(null, backend.store.get("feeds", str(posted, "id")));

        // pulled or opened offline, the page tells so and its spinners stop
        shadowOf((ConnectivityManager) unit.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        swipe.setRefreshing(true);
        refresh(swipe);
        assertFalse(swipe.isRefreshing());
        // The unit screen is launched again from the same intent, now with no network, to check
        // its first load.
        UnitDetailActivity offline = Host.launch(unit.getIntent());
        View page = page(offline.getSupportFragmentManager(), DisscussionFragment.class);
        assertEquals("Please check your internet connection", text(page, R.id.no_feed_text));
        assertEquals(View.GONE, page.findViewById(R.id.progress_bar).getVisibility());
    }

    /** A user whose units, as addunits keeps them, are units 1 and 2. */
    private JsonObject member(String role, String first, String last) {
        // Units are kept as a JSON array of id strings, "1" and "2".
        JsonObject u = user(role, first, last);
        JsonArray units = new JsonArray();
        units.add("1");
        units.add("2");
        u.add("units", units);
        return u;
    }

    /** A post of a unit, as postfeed keeps one. */
    private JsonObject unitPost(JsonObject by, String type, String unitId, String content) {
        // post already stores the row; adding unitId ties it to a unit.
        JsonObject row = post(by, type, content);
        row.addProperty("unitId", unitId);
        return row;
    }

    /** The units tab of the home screen, chosen in the bottom bar. */
    private static Fragment unitsTab(HomeActivity home) {
        ((BottomNavigationView) home.findViewById(R.id.button_navigation_home)).setSelectedItemId(R.id.button_navigation_units);
        Host.pump(200);
        // The units tab fragment is found by the tag "3" it is added under.
        return home.getSupportFragmentManager().findFragmentByTag("3");
    }

    /** The unit screen of the user's first unit, on the given tab. */
    private static UnitDetailActivity openUnit(HomeActivity home, int page) {
        tap(row(list(unitsTab(home), MyUnitsFragment.class, R.id.my_unit_list_recycler, 2), 0));
        UnitDetailActivity unit = (UnitDetailActivity) next(home);
        ((ViewPager) unit.findViewById(R.id.unit_viewpager)).setCurrentItem(page);
        Host.pump(100);
        return unit;
    }

    /** The view of a page once its fragment is there. */
    private static View page(FragmentManager pages, Class<? extends Fragment> page) {
        // Waits until a fragment of the class is attached, and pumps 100 ms so its view can
        // settle. The stream lookup then cannot come up empty.
        Host.waitFor(page.getSimpleName(), () -> pages.getFragments().stream().anyMatch(page::isInstance));
        Host.pump(100);
        return pages.getFragments().stream().filter(page::isInstance).findFirst().get().getView();
    }

    /**
     * The fragment overload searches its child fragments, and the activity overload below searches
     * the support fragment manager. Both then wait for the row count through the view overload.
     */
    private static RecyclerView list(Fragment host, Class<? extends Fragment> page, int id, int count) {
        Host.waitFor(page.getSimpleName(), () -> host.getChildFragmentManager().getFragments().stream().anyMatch(page::isInstance));
        return list(host.getChildFragmentManager().getFragments().stream().filter(page::isInstance).findFirst().get().getView(), id, count);
    }

    private static RecyclerView list(FragmentActivity host, Class<? extends Fragment> page, int id, int count) {
        Host.waitFor(page.getSimpleName(), () -> host.getSupportFragmentManager().getFragments().stream().anyMatch(page::isInstance));
        return list(host.getSupportFragmentManager().getFragments().stream().filter(page::isInstance).findFirst().get().getView(), id, count);
    }

    /** The list under a view once it shows the given number of rows. */
    private static RecyclerView list(View root, int id, int count) {
        // The RecyclerView is looked up again on each poll, and a missing adapter counts as not
        // ready. The wait only ends at exactly the given count.
        Host.waitFor("a list of " + count, () -> {
            RecyclerView list = root.findViewById(id);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        return root.findViewById(id);
    }
}
