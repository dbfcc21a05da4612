/*
 * Robolectric UI tests of the pages feature, driven against the stub backend. The tests cover
 * browsing the explore, My Pages and Following tabs, following and unfollowing, creating and
 * editing a page, changing its cover, posting, deleting it and creating an event for it. Each test
 * seeds pages and follows into the store with the static page and follow helpers. It then reaches
 * screens through AccountFlow and Host, and checks both the shown text and the stored records.
 * Before every test the choreographer is paused and two users are made, with "me" logged in, so
 * every screen is seen as Asha. Tab lookups find pager fragments by their switcher tag, then wait
 * for the expected row count.
 */
package com.quaroza.android.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.quaroza.android.R;
import com.quaroza.android.events.CreateEventActivity;
import com.quaroza.android.homeFeedsAndCases.FeedTest;
import com.quaroza.android.homeFeedsAndCases.PostFeedActivity;
import com.quaroza.android.host.AccountFlow;
import com.quaroza.android.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.LocalDate;

import stub.backend.Backend;

public class PagesTest extends FeedTest {

    /**
     * The logged-in user; pages whose uid is this user count as mine and show the admin controls.
     */
    private JsonObject me;
    /**
     * A second user who owns the other pages and serves as a follower.
     */
    private JsonObject other;

    /**
     * The page screen's app bar listener changes its views on every layout, so it is laid out again
     * on every frame, as on a device: frames then come as the clock moves (Host.pump), not all at once.
     */
    public static void framesWithTheClock() {
        // This sets Robolectric's shared choreographer state, so it has to run before any activity
        // is built, as people() does.
        ShadowChoreographer.setPaused(true);
    }

    @Before
    public void people() {
        framesWithTheClock();
        me = user("Dental Practitioner", "Asha", "Rao");
        other = user("Academician", "Vikram", "Shah");
        // Logging in as "me" decides which pages count as mine and which follows show under
        // Following.
        loginAs(me);
    }

    /** A page as create_page keeps it, with the given verification status. */
    public static JsonObject page(Backend backend, JsonObject admin, String name, String status) {
        JsonObject p = new JsonObject();
        // The page's admin is taken from the given user's uid.
        p.addProperty("uid", admin.get("uid").getAsString());
        p.addProperty("page_name", name);
        // Every seeded page has type Clinic, which is why tests expect "Clinic" and "Page type -
        // Clinic".
        p.addProperty("page_type", "Clinic");
        p.addProperty("page_about", "About " + name);
        p.addProperty("page_description", name + " in Bengaluru");
        p.addProperty("page_image", "");
        p.addProperty("page_cover_pic", "");
        p.addProperty("status_privacy", "0");
        // Only pages whose status is "verified" show in explore; My Pages lists mine whatever the
        // status.
        p.addProperty("page_verification_status", status);
        // Tests later change the returned object (privacy, cover, verification) and the screens
        // read those changes.
        return backend.store.insert("pages", p);
    }

    /**
     * Adds a follow record tying a user's uid to a page id; follower counts and FOLLOW/UNFOLLOW
     * labels come from these records.
     */
    public static void follow(Backend backend, JsonObject page, JsonObject who) {
        JsonObject f = new JsonObject();
        f.addProperty("page_id", page.get("id").getAsString());
        f.addProperty("uid", who.get("uid").getAsString());
        backend.store.insert("page_follows", f);
    }

    /** The pages screen, from the app's start and the home drawer's Pages entry. */
    private static PagesHomeActivity openPages() {
        // Starts the app's account flow and opens the home drawer's Pages entry.
        PagesHomeActivity pages = (PagesHomeActivity) AccountFlow.open(AccountFlow.start(), R.id.nav_pages);
        Toolbar toolbar = pages.findViewById(R.id.pages_home_toolbar);
        // The create-page menu item only exists once the explore tab has set up the toolbar menu,
        // so its presence marks the screen as ready.
        Host.waitFor("the explore tab's menu", () -> toolbar.getMenu().findItem(R.id.action_create_page) != null);
        return pages;
    }

    /** The view of a tab of a pager screen, once the tab is shown. */
    private static View tab(FragmentActivity screen, int pagerId, int position) {
        ViewPager pager = screen.findViewById(pagerId);
        // Switching pages without smooth scrolling, then advancing the clock 100 ms, lets the
        // pager attach the tab's fragment.
        pager.setCurrentItem(position, false);
        Host.pump(100);
        // The tag follows FragmentPagerAdapter's scheme: for pager id P and position 2 it is
        // "android:switcher:P:2". requireView throws if the fragment has no view yet.
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position).requireView();
    }

    /** A list of the page screen's POSTS (0) or FOLLOWERS (1) tab. */
    private static RecyclerView pageTab(PageDetailActivity detail, int position, int count) {
        RecyclerView list = tab(detail, R.id.pages_view_pager, position).findViewById(R.id.news_list_recycler);
        // Waiting on the adapter count, not the children, since rows load from the backend after
        // the tab appears.
        Host.waitFor(count + " rows in tab " + position, () -> list.getAdapter().getItemCount() == count);
        return list;
    }

    private static RecyclerView pagesTab(PagesHomeActivity pages, int position, int count) {
        RecyclerView list = tab(pages, R.id.viewpager_pages_home, position).findViewById(R.id.recycler_pages_all);
        Host.waitFor(count + " pages in tab " + position, () -> list.getAdapter().getItemCount() == count);
        return list;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Opens a page from a row of a list of the pages screen. */
    private static PageDetailActivity open(PagesHomeActivity pages, RecyclerView list, int position) {
        // Tapping the row starts PageDetailActivity; Host.follow launches the started intent.
        row(list, position).performClick();
        PageDetailActivity detail = (PageDetailActivity) Host.follow(pages);
        // Waits until the page name is filled, then pumps 500 ms so the header's per-frame
        // relayouts settle under the paused choreographer.
        Host.waitFor("the page's details", () -> !text(detail, R.id.text_page_name).isEmpty());
        Host.pump(500);
        return detail;
    }

    /**
     * Reads a TextView by id straight from an activity.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Browse pages: explore shows the verified pages, My Pages mine (verified or not), Following the followed ones; refreshed offline, they empty; with the server down, they tell they hold none. A first visit left at once leaves no hint behind. */
    @Test
    public void browseExploreMineFollowing() {
        // Three verified pages (smile, ortho, mine) make explore's three rows; the two unverified
        // ones are seeded to check they stay out.
        JsonObject smile = page(backend, other, "smile clinic", "verified");
        JsonObject ortho = page(backend, other, "Ortho Society", "verified");
        page(backend, other, "Hidden Lab", "not_verified");
        JsonObject mine = page(backend, me, "Rao Dental", "verified");
        page(backend, me, "Rao Kids", "not_verified");
        // Asha follows two pages, and Vikram follows Asha's, giving the one follower checked on
        // Rao Dental.
        follow(backend, smile, me);
        follow(backend, ortho, me);
        follow(backend, mine, other);

        // a first visit left within a second: the create-page hint waits for no screen
        ActivityController<PagesHomeActivity> left = Robolectric.buildActivity(PagesHomeActivity.class).setup();
        Host.waitFor("the explore tab", () -> !left.get().getSupportFragmentManager().getFragments().isEmpty());
        left.pause().stop().destroy();
        Host.pump(1500);

        PagesHomeActivity pages = openPages();
        RecyclerView explore = pagesTab(pages, 0, 3);
        // The name was stored as "smile clinic", so the explore row shows it capitalised.
        assertEquals("Smile Clinic", rowText(explore, 0, R.id.tv_page_title));
        assertEquals("Rao Dental", rowText(explore, 2, R.id.tv_page_title));
        assertEquals("1 Followers", rowText(explore, 2, R.id.tv_pages_count));
        // Asha follows Smile Clinic, so its button reads UNFOLLOW; her own page, which she doesn't
        // follow, reads FOLLOW.
        assertEquals("UNFOLLOW", rowText(explore, 0, R.id.follow_button_pages));
        assertEquals("FOLLOW", rowText(explore, 2, R.id.follow_button_pages));

        RecyclerView myPages = pagesTab(pages, 1, 2);
        // Rao Kids is unverified yet listed second in My Pages.
        assertEquals("Rao Kids", rowText(myPages, 1, R.id.tv_page_title));
        RecyclerView following = pagesTab(pages, 2, 2);
        assertEquals("Ortho Society", rowText(following, 1, R.id.tv_page_title));
        assertEquals("Page type - Clinic", rowText(following, 1, R.id.tv_type));

        // a pull to refresh offline empties the lists, and no stale row is left to tap
        ConnectivityManager network = (ConnectivityManager) pages.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so the connection can be restored after the offline
        // refresh.
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network makes the app see itself offline.
        shadowOf(network).setActiveNetworkInfo(null);
        refreshList(myPages);
        refreshList(following);
        // Child views are counted, not the adapter, to prove no stale row is still on screen to
        // tap.
        Host.waitFor("the emptied lists", () -> myPages.getChildCount() == 0 && following.getChildCount() == 0);
        // back online with the server down, both lists stop loading and say they hold no pages
        shadowOf(network).setActiveNetworkInfo(online);
        // With both list calls failing with a 500, the refreshed tabs must end on their
        // no_feed_text empty state.
        backend.on("list_pages", call -> {
            throw new Backend.Failure(500, "down");
        });
        backend.on("user_followed_pages", call -> {
            throw new Backend.Failure(500, "down");
        });
        refreshList(myPages);
        refreshList(following);
        View mineTab = tab(pages, R.id.viewpager_pages_home, 1);
        View followingTab = tab(pages, R.id.viewpager_pages_home, 2);
        Host.waitFor("the empty states", () -> mineTab.findViewById(R.id.no_feed_text).isShown() && followingTab.findViewById(R.id.no_feed_text).isShown());
    }

    /** Follow a page from explore, find it under Following, and unfollow it on its screen. */
    @Test
    public void followThenUnfollow() {
        JsonObject smile = page(backend, other, "Smile Clinic", "verified");
        page(backend, other, "Ortho Society", "verified");
        PagesHomeActivity pages = openPages();
        RecyclerView explore = pagesTab(pages, 0, 2);
        // Follows the first explore row, Smile Clinic, which starts with no followers.
        row(explore, 0).findViewById(R.id.follow_button_pages).performClick();
        Host.waitFor("the follow", () -> "UNFOLLOW".equals(rowText(explore, 0, R.id.follow_button_pages)));
        assertEquals("1 Followers", rowText(explore, 0, R.id.tv_pages_count));
        // The store's only follow record must belong to Asha.
        assertEquals(str(me, "uid"), str(backend.store.first("page_follows", f -> true), "uid"));

        // After the follow, the Following tab holds that single page.
        RecyclerView following = pagesTab(pages, 2, 1);
        PageDetailActivity detail = open(pages, following, 0);
        assertEquals("Smile Clinic", text(detail, R.id.text_page_name));
        assertEquals("UNFOLLOW", text(detail, R.id.button_follow));
        AccountFlow.tap(detail.findViewById(R.id.button_follow));
        Host.waitFor("the unfollow", () -> "FOLLOW".equals(text(detail, R.id.button_follow)));
        assertEquals("0 Followers", text(detail, R.id.follower_count));
        // No follow record is left for Smile Clinic once it is unfollowed.
        assertTrue(backend.store.where("page_follows", f -> str(smile, "id").equals(str(f, "page_id"))).isEmpty());
    }

    /** Create a page: a card's type (kept when the screen turns), then the form, which first refuses a page with no name. */
    @Test
    public void createPage() {
        PagesHomeActivity pages = openPages();
        Toolbar toolbar = pages.findViewById(R.id.pages_home_toolbar);
        AccountFlow.tap(toolbar.getMenu().findItem(R.id.action_create_page).getActionView());
        // The create-page screen offers page types as cards in a pager.
        CreatePageActivity types = (CreatePageActivity) AccountFlow.next(pages);
        Host.pump(100);
        // turned while the cards show, each card keeps its type
        ActivityController<CreatePageActivity> shown = Robolectric.buildActivity(CreatePageActivity.class, types.getIntent()).setup();
        Host.pump(100);
        Bundle state = new Bundle();
        shown.saveInstanceState(state);
        CreatePageActivity turned = Robolectric.buildActivity(CreatePageActivity.class, types.getIntent()).setup(state).get();
        Host.pump(100);
        assertEquals("Hospital", ((TextView) turned.getSupportFragmentManager().findFragmentByTag("android:switcher:"
                + R.id.viewpager_resgister_step1 + ":1").requireView().findViewById(R.id.tv_page_type_text)).getText().toString());
        // The Clinic card's submit button in the original screen is tapped; the stored page_type
        // checked further down is "Clinic".
        AccountFlow.tap(types.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_resgister_step1 + ":0")
                .requireView().findViewById(R.id.btn_page_type_submit));
        CreatePageActivity.CreatePageFinalActivity form = (CreatePageActivity.CreatePageFinalActivity) AccountFlow.next(types);
        // With the type picked from a card, the form hides its own type field.
        assertEquals(View.GONE, form.findViewById(R.id.text_type_dialog).getVisibility());
        AccountFlow.type(form, R.id.text_about, "Family dentistry");
        AccountFlow.type(form, R.id.tv_page_description, "Open all week");
        AccountFlow.tap(form.findViewById(R.id.create_or_edit_page_btn));
        // Submitting without a name marks the field "Required" and sends no create_page call.
        Host.waitFor("the missing name", () -> "Required".equals(AccountFlow.error(form, R.id.tv_page_name)));
        assertNull(backend.lastCall("create_page"));

        AccountFlow.type(form, R.id.tv_page_name, "Bright Smiles");
        AccountFlow.tap(form.findViewById(R.id.create_or_edit_page_btn));
        Host.waitFor("the answer", () -> AccountFlow.latestDialogText().contains("Page Added"));
        AccountFlow.press("ok");
        // Results are passed back down the chain (form to types, types to pages) so the pages
        // screen reloads.
        AccountFlow.returnResult(types, form);
        AccountFlow.returnResult(pages, types);
        // The store was empty before, so the first page is the one just created.
        JsonObject made = backend.store.first("pages", p -> true);
        assertEquals("Clinic", str(made, "page_type"));
        assertEquals(str(me, "uid"), str(made, "uid"));
        assertEquals("0", str(made, "status_privacy"));
        assertEquals("Bright Smiles", rowText(pagesTab(pages, 1, 1), 0, R.id.tv_page_title));

        // Once verified (outside the app) it shows in explore too.
        made.addProperty("page_verification_status", "verified");
        RecyclerView explore = tab(pages, R.id.viewpager_pages_home, 0).findViewById(R.id.recycler_pages_all);
        refreshList(explore);
        Host.waitFor("the page in explore", () -> explore.getAdapter().getItemCount() == 1);
    }

    private static void refreshList(RecyclerView list) {
        try {
            // The list's parent view is handed to refresh, and its checked exception is rethrown
            // as an AssertionError so callers need no throws clause.
            refresh((View) list.getParent());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** View a page: its header, two posts, two followers and the about tab. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void viewPage() throws Exception {
        JsonObject smile = page(backend, other, "Smile Clinic", "verified");
        for (String text : new String[]{"Open on Sunday", "New chair"}) {
            // Two "Page" posts tied to the page by pageId; the later one, "New chair", shows
            // first.
            post(other, "Page", text).addProperty("pageId", str(smile, "id"));
        }
        follow(backend, smile, other);
        // Lina is the second follower, so she fills row 1 of the followers tab.
        follow(backend, smile, user("Student", "Lina", "Das"));
        PagesHomeActivity pages = openPages();
        PageDetailActivity detail = open(pages, pagesTab(pages, 0, 1), 0);
        assertEquals("Smile Clinic", text(detail, R.id.text_page_name));
        assertEquals("Clinic", text(detail, R.id.text_college_name));
        assertEquals("2 Followers", text(detail, R.id.follower_count));
        assertEquals("FOLLOW", text(detail, R.id.button_follow));
        // The page belongs to Vikram, so Asha sees no edit action, and the about tab hides its
        // delete button.
        assertFalse(((Toolbar) detail.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_edit_page).isVisible());
        Host.savePng(detail, new File("target/page-detail.png"));

        assertEquals("New chair", text(row(pageTab(detail, 0, 2), 0), R.id.tv_item_home_user_post_content));
        assertEquals("Lina Das", text(row(pageTab(detail, 1, 2), 1), R.id.follower_name));
        View about = tab(detail, R.id.pages_view_pager, 2);
        assertEquals("About Smile Clinic", text(about, R.id.about_page));
        assertEquals("Created by Vikram Shah", text(about, R.id.created_by));
        assertEquals(View.GONE, about.findViewById(R.id.delete_page).getVisibility());
    }

    /** My own page, opened from My Pages. */
    private static PageDetailActivity openMine() {
        PagesHomeActivity pages = openPages();
        return open(pages, pagesTab(pages, 1, 1), 0);
    }

    /** Edit a private page: the new name shows, and it stays private with its cover. */
    @Test
    public void editPage() {
        JsonObject mine = page(backend, me, "Rao Dental", "verified");
        // The page is made private and given a stored cover, both of which the edit must keep.
        mine.addProperty("status_privacy", "1");
        mine.addProperty("page_cover_pic", backend.store.saveFile("cover.png", new byte[]{1}));
        String cover = str(mine, "page_cover_pic");
        PageDetailActivity detail = openMine();
        assertEquals("Rao Dental", text(tab(detail, R.id.pages_view_pager, 2), R.id.page_name));
        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.action_edit_page).isVisible());
        // Runs the toolbar's edit action as a menu tap would.
        toolbar.getMenu().performIdentifierAction(R.id.action_edit_page, 0);
        CreatePageActivity.CreatePageFinalActivity form = (CreatePageActivity.CreatePageFinalActivity) Host.follow(detail);
        Host.pump(100);
        assertEquals("Edit Page", text(form, R.id.tv_create_page));
        // The form opens filled with the page's existing type.
        assertEquals("Clinic", text(form, R.id.type_dialog));
        AccountFlow.type(form, R.id.tv_page_name, "Rao Dental Care");
        AccountFlow.tap(form.findViewById(R.id.create_or_edit_page_btn));
        Host.waitFor("the answer", () -> AccountFlow.latestDialogText().contains("Page Edited Successfully"));
        AccountFlow.press("ok");
        AccountFlow.returnResult(detail, form);
        assertEquals("Rao Dental Care", text(detail, R.id.text_page_name));
        assertEquals("Rao Dental Care", text(tab(detail, R.id.pages_view_pager, 2), R.id.page_name));
        // The stored record carries the new name, while privacy "1" and the original cover survive
        // the edit.
        assertEquals("Rao Dental Care", str(mine, "page_name"));
        assertEquals("1", str(mine, "status_privacy"));
        assertEquals(cover, str(mine, "page_cover_pic"));
    }

    /** Change the cover with a photo from the camera. */
    @Test
    public void changeCover() {
        JsonObject mine = page(backend, me, "Rao Dental", "verified");
        PageDetailActivity detail = openMine();
        // Only the page's admin sees the camera button for the cover.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.camera_photo).getVisibility());
        AccountFlow.tap(detail.findViewById(R.id.camera_photo));
        // The second choice of the picker takes the camera path.
        AccountFlow.pick(1);
        Intent camera = shadowOf(detail).getNextStartedActivityForResult().intent;
        Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // The camera's reply is a 40×20 bitmap in the "data" extra, the thumbnail extra of an
        // image-capture result.
        shadowOf(detail).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // The cover counts as saved once page_cover_pic is no longer empty in the store.
        Host.waitFor("the new cover", () -> !str(mine, "page_cover_pic").isEmpty());
        Host.waitFor("the toast", () -> "Cover pic updated..".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Post to my page from its button; the post shows in its posts. */
    @Test
    public void postToPage() {
        JsonObject mine = page(backend, me, "Rao Dental", "verified");
        PageDetailActivity detail = openMine();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.fab_create_post).getVisibility());
        AccountFlow.tap(detail.findViewById(R.id.fab_create_post));
        // The post button's first choice is "Post a feed".
        AccountFlow.pick(0);
        PostFeedActivity form = (PostFeedActivity) Host.follow(detail);
        AccountFlow.type(form, R.id.et_create_post_content, "Open on Sunday");
        AccountFlow.tap(form.findViewById(R.id.btnPostFeed));
        AccountFlow.returnResult(detail, form);
        JsonObject posted = backend.store.first("feeds", f -> true);
        // The new feed is stored with type "Page" and tied to the page by pageId.
        assertEquals("Page", str(posted, "type"));
        assertEquals(str(mine, "id"), str(posted, "pageId"));
        assertEquals("Open on Sunday", text(row(pageTab(detail, 0, 1), 0), R.id.tv_item_home_user_post_content));
    }

    /** Delete my page from its about tab. */
    @Test
    public void deletePage() {
        JsonObject mine = page(backend, me, "Rao Dental", "verified");
        // A follower is seeded so the test can check that deleting the page also removes its
        // follows.
        follow(backend, mine, other);
        PageDetailActivity detail = openMine();
        AccountFlow.tap(tab(detail, R.id.pages_view_pager, 2).findViewById(R.id.delete_page));
        // The page screen finishes itself once the delete succeeds.
        Host.waitFor("the page to close", detail::isFinishing);
        assertEquals("page deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store.all("pages").isEmpty());
        assertTrue(backend.store.all("page_follows").isEmpty());
    }

    /**
     * Create an event from a page: nothing in the page screen offers it (its post button lists
     * only "Post a feed"), so the form starts with the extra that button's event branch puts.
     */
    @Test
    public void createEventFromPage() {
        JsonObject mine = page(backend, me, "Rao Dental", "verified");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CreateEventActivity.class);
        // The "pageId" extra is what the page screen's event branch would put, marking the event
        // as the page's.
        CreateEventActivity create = Host.launch(intent.putExtra("pageId", str(mine, "id")));
        AccountFlow.type(create, R.id.et_event_name, "Open Day");
        AccountFlow.type(create, R.id.et_event_description, "Free check-ups");
        AccountFlow.type(create, R.id.et_event_venue, "Rao Dental");
        // Both dates are set three days ahead and the times are written straight into the fields,
        // skipping the pickers.
        for (int id : new int[]{R.id.tv_event_start_date, R.id.tv_event_end_date}) {
            ((TextView) create.findViewById(id)).setText(LocalDate.now().plusDays(3).toString());
        }
        ((TextView) create.findViewById(R.id.tv_event_start_time)).setText("10:00 AM");
        ((TextView) create.findViewById(R.id.tv_event_end_time)).setText("01:00 PM");
        // Ticks the first category; the event is stored only after the create button succeeds.
        row(create.findViewById(R.id.rv_event_categories), 0).findViewById(R.id.area_of_speciality_check_box).performClick();
        AccountFlow.tap(create.findViewById(R.id.btn_create_event));
        Host.waitFor("the event", () -> !backend.store.all("events").isEmpty());
        JsonObject event = backend.store.all("events").get(0);
        // An event made for a page is stored with is_page "1" and the page's id.
        assertEquals("1", str(event, "is_page"));
        assertEquals(str(mine, "id"), str(event, "page_id"));
    }
}
