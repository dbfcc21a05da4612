/*
 * Robolectric tests of the sync tab's four pages: connections at index 0, Approve at 1, Recommend
 * at 2 and Requested at 3. Friendships and requests live as "links" rows in the stub backend
 * store, each with from, to and status. request and befriend seed those rows directly; the tests
 * then drive the UI and check the store, the latest toast and the last backend call. syncPage
 * picks a page and link finds a link in either direction. Refreshes are fired through
 * SwipeRefreshLayout's private listener.
 */
package com.quaroza.android.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.quaroza.android.R;
import com.quaroza.android.auth.ChooseInstitutionActivity;
import com.quaroza.android.chat.ChatActivity;
import com.quaroza.android.chat.ChatAppTest;
import com.quaroza.android.host.Host;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SyncTest extends ChatAppTest {

    /** A page of the user's sync tab, chosen by its tab. */
    private <T extends Fragment> T syncPage(JsonObject user, int index, Class<T> type) {
        // After a tab is selected, a 200 ms pump lets the pager attach the page before it is
        // looked up by its class.
        Fragment sync = tab(user, R.id.button_navigation_sync);
        ((TabLayout) sync.getView().findViewById(R.id.tabsSync)).getTabAt(index).select();
        Host.pump(200);
        return page(sync, type);
    }

    /** A pending request from one user to another, as the request action keeps it. */
    private void request(JsonObject from, JsonObject to) {
        JsonObject link = new JsonObject();
        link.addProperty("from", str(from, "uid"));
        link.addProperty("to", str(to, "uid"));
        link.addProperty("status", "pending");
        // The row is written straight into the backend store without the UI; status "pending"
        // marks a request not yet answered.
        backend.store.insert("links", link);
    }

    /**
     * Matches either direction by joining from and to. With uids u1 and u2, a link from u2 to u1
     * gives "u2u1", which equals b's uid followed by a's. Gives null when no link exists.
     */
    private JsonObject link(JsonObject a, JsonObject b) {
        return backend.store.first("links", l -> (str(l, "from") + str(l, "to")).equals(str(a, "uid") + str(b, "uid"))
                || (str(l, "from") + str(l, "to")).equals(str(b, "uid") + str(a, "uid")));
    }

    /** The filter dialog, opened from the toolbar's Filter item. */
    private static Dialog filters(Fragment page) {
        // The Filter item lives in the activity's toolbar, so it is found through the activity and
        // not the fragment's view.
        page.getActivity().findViewById(R.id.action_filter).performClick();
        Host.pump(100);
        return ShadowDialog.getLatestDialog();
    }

    /** My connections: search, filter by member type and by location, message one, unfollow another. */
    @Test
    public void myConnections() {
        JsonObject alice = user("Student", "Alice", "Arora");
        JsonObject bob = user("Dental Practitioner", "Bob", "Bose");
        bob.addProperty("location", "Chennai");
        JsonObject carol = user("Dental Practitioner", "Carol", "Chand");
        carol.addProperty("location", "Pune");
        for (JsonObject friend : new JsonObject[]{bob, carol, user("Student", "Dan", "Dey")}) {
            // Three accepted friendships for Alice, so her connections page starts with three
            // rows.
            befriend(alice, friend, false);
        }

        MySyncFragment sync = syncPage(alice, 0, MySyncFragment.class);
        View screen = sync.getView();
        list(screen, R.id.my_sync_list_recycler, 3);
        EditText search = screen.findViewById(R.id.search);
        // "car" matches only Carol. Later "bose" finds Bob Bose, so the search ignores case.
        search.setText("car");
        assertEquals("Carol Chand", text(row(list(screen, R.id.my_sync_list_recycler, 1), 0), R.id.friend_chat_list_name));
        search.setText("");
        Dialog filters = filters(sync);
        filters.findViewById(R.id.tv_member_type).performClick();
        // Item 2 of the member types keeps the two Dental Practitioners, Bob and Carol.
        pickItem(2);
        list(screen, R.id.my_sync_list_recycler, 2);
        filters.findViewById(R.id.tv_location).performClick();
        // The location field opens the Places autocomplete screen. The city is typed into its form
        // and submitted, then its result is handed back to the sync activity.
        AutocompleteActivity places = next(sync.getActivity(), AutocompleteActivity.class);
        LinearLayout form = (LinearLayout) ((android.view.ViewGroup) places.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("Pune");
        form.getChildAt(1).performClick();
        answer(sync.getActivity(), places.getIntent(), shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        // Of the two practitioners only Carol is in Pune.
        RecyclerView rows = list(screen, R.id.my_sync_list_recycler, 1);
        assertEquals("Carol Chand", text(row(rows, 0), R.id.friend_chat_list_name));
        filters.findViewById(R.id.btn_done).performClick();

        row(rows, 0).findViewById(R.id.message_button).performClick();
        ChatActivity chat = next(sync.getActivity(), ChatActivity.class);
        assertEquals("Carol Chand", text(chat.findViewById(R.id.chat_toolbar), R.id.chat_toolbar_text));
        // Opening the chat calls start_messaging with Carol's uid as api_key.
        assertEquals(str(carol, "uid"), backend.lastCall("start_messaging").param("api_key"));

        search.setText("bose");
        // The "bose" search is still active, so the single row is Bob's.
        row(list(screen, R.id.my_sync_list_recycler, 1), 0).findViewById(R.id.un_follow_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor("the unfollow", () -> "Unfollowed Bob Bose".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(link(alice, bob));
        // With Bob unfollowed, the "bose" search matches nobody.
        assertEquals(0, list(screen, R.id.my_sync_list_recycler, 0).getAdapter().getItemCount());
    }

    /** Requests to me wait in Approve; accepting makes us friends on both sides, rejecting drops the request; a refresh with no request or no friend left empties the list. */
    @Test
    public void approvingAndRejectingRequests() throws Exception {
        JsonObject alice = user("Student", "Alice", "Arora");
        JsonObject bob = user("Academician", "Bob", "Bose");
        JsonObject carol = user("Student", "Carol", "Chand");
        JsonObject dan = user("Student", "Dan", "Dey");
        request(bob, alice);
        request(carol, alice);
        request(dan, alice);

        View approve = syncPage(alice, 1, PendingFragment.class).getView();
        // The three requests show in the order they were stored, Bob first.
        RecyclerView rows = list(approve, R.id.my_sync_list_recycler, 3);
        assertEquals("Bob Bose", text(row(rows, 0), R.id.pending_item_name));
        row(rows, 0).findViewById(R.id.accept_image_view).performClick();
        Host.waitFor("the friendship", () -> "friends".equals(str(link(alice, bob), "status")));
        // The accepted request leaves the list, so Carol now heads it.
        rows = list(approve, R.id.my_sync_list_recycler, 2);
        assertEquals("Carol Chand", text(row(rows, 0), R.id.pending_item_name));
        row(rows, 0).findViewById(R.id.reject_image_view).performClick();
        Host.waitFor("the rejection", () -> "Request Rejected".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(link(alice, carol));
        // Dan withdraws: a refresh shows no request and leaves no row
        RecyclerView left = list(approve, R.id.my_sync_list_recycler, 1);
        // Deleting Dan's link in the store stands for his withdrawal, which the page only sees on
        // a refresh.
        backend.store.delete("links", str(link(alice, dan), "id"));
        // The refresh listener is a private field of SwipeRefreshLayout. Reading it by reflection
        // lets the test call onRefresh as a pull would, without a touch gesture.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(approve.findViewById(R.id.sync_swipe_to_refresh))).onRefresh();
        Host.waitFor("no requests", () -> approve.findViewById(R.id.empty_list).getVisibility() == View.VISIBLE);
        assertEquals(0, left.getChildCount());

        // Bob's own connections list Alice, so one accept made the friendship count on both sides.
        View bobsFriends = syncPage(bob, 0, MySyncFragment.class).getView();
        RecyclerView friends = list(bobsFriends, R.id.my_sync_list_recycler, 1);
        assertEquals("Alice Arora", text(row(friends, 0), R.id.friend_chat_list_name));
        // With the link gone, the refresh below must leave Bob with an empty list.
        backend.store.delete("links", str(link(alice, bob), "id"));
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(bobsFriends.findViewById(R.id.sync_swipe_to_refresh))).onRefresh();
        Host.waitFor("no friends", () -> bobsFriends.findViewById(R.id.empty_list).getVisibility() == View.VISIBLE);
        assertEquals(0, friends.getChildCount());
    }

    /**
     * Members not yet connected are recommended, also after leaving the tab; the filter asks sync_filter (an empty
     * answer clears the rows, the college shows by name and Reset drops it, no page past the last); a request reaches
     * the other's Approve list.
     */
    @Test
    public void recommendationsAndSendingARequest() {
        JsonObject alice = user("Student", "Alice", "Arora");
        JsonObject bob = user("Academician", "Bob", "Bose");
        user("Academician", "Carol", "Chand");
        // Bob is already friends with Dan, so his recommendations are Alice and Carol, the two not
        // connected.
        befriend(bob, user("Student", "Dan", "Dey"), false);

        RecommendFragment recommend = syncPage(bob, 2, RecommendFragment.class);
        list(recommend.getView(), R.id.my_sync_list_recycler, 2);
        TabLayout tabs = recommend.getParentFragment().getView().findViewById(R.id.tabsSync);
        // Leaving the Recommend page and coming back must still show both members.
        tabs.getTabAt(0).select();
        Host.pump(200);
        tabs.getTabAt(2).select();
        View screen = recommend.getView();
        RecyclerView all = list(screen, R.id.my_sync_list_recycler, 2);
        assertEquals("Alice Arora", text(row(all, 0), R.id.recommend_name));
        // A drag from y 300 up to y 100 scrolls toward the list's end. With only two members there
        // is no further page, and the filter call below still asks for page 1.
        all.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 300, 0));
        all.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 500, 100, 0));
        Dialog filters = filters(recommend);
        filters.findViewById(R.id.tv_member_type).performClick();
        // No recommended member is a Dental Practitioner, so the filter answer is empty and the
        // rows clear.
        pickItem(2);
        filters.findViewById(R.id.btn_done).performClick();
        Host.waitFor("no match", () -> screen.findViewById(R.id.empty_list).getVisibility() == View.VISIBLE);
        assertEquals(0, list(screen, R.id.my_sync_list_recycler, 0).getChildCount());
        filters = filters(recommend);
        filters.findViewById(R.id.tv_member_type).performClick();
        pickItem(0);
        // Choosing Student (item 0) shows the year and location fields in the filter dialog.
        assertEquals(View.VISIBLE, filters.findViewById(R.id.tv_year).getVisibility());
        assertEquals(View.VISIBLE, filters.findViewById(R.id.tv_location).getVisibility());
        filters.findViewById(R.id.tv_college).performClick();
        ChooseInstitutionActivity chooser = next(recommend.getActivity(), ChooseInstitutionActivity.class);
        // The institution chooser lists ten entries; its first one is picked and its result is
        // passed back to the sync activity.
        row(list(chooser.findViewById(android.R.id.content), R.id.recycler_view_pick_institute, 10), 0).findViewById(R.id.institution_container).performClick();
        answer(recommend.getActivity(), chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("Government Dental College, Thiruvananthapuram", ((TextView) filters.findViewById(R.id.tv_college)).getText().toString());
        // Reset drops the chosen college, so Student is chosen again before Done.
        filters.findViewById(R.id.btn_reset).performClick();
        filters.findViewById(R.id.tv_member_type).performClick();
        pickItem(0);
        filters.findViewById(R.id.btn_done).performClick();
        // Only Alice remains, since Carol is an Academician.
        RecyclerView rows = list(screen, R.id.my_sync_list_recycler, 1);
        Host.pump(300);
        // The filter request carries Bob's uid as apiKey, the member type in lower case and the
        // first page.
        assertEquals(str(bob, "uid"), backend.lastCall("sync_filter").param("apiKey"));
        assertEquals("student", backend.lastCall("sync_filter").param("member_type"));
        assertEquals("1", backend.lastCall("sync_filter").param("current_page"));
        assertEquals("Alice Arora", text(row(rows, 0), R.id.recommend_name));
        row(rows, 0).findViewById(R.id.add_friend_button).performClick();
        Host.waitFor("the request", () -> "Request sent to Alice Arora".equals(ShadowToast.getTextOfLatestToast()));
        // Once a request is sent, its row is dropped from the recommendations.
        assertEquals(0, rows.getAdapter().getItemCount());

        View approve = syncPage(alice, 1, PendingFragment.class).getView();
        // Alice's Approve page now holds Bob's request.
        assertEquals("Bob Bose", text(row(list(approve, R.id.my_sync_list_recycler, 1), 0), R.id.pending_item_name));
    }

    /** My sent requests, one withdrawn; once the other is accepted, a refresh empties the list. */
    @Test
    public void withdrawingASentRequest() throws Exception {
        JsonObject alice = user("Student", "Alice", "Arora");
        JsonObject bob = user("Academician", "Bob", "Bose");
        JsonObject carol = user("Student", "Carol", "Chand");
        request(alice, bob);
        request(alice, carol);

        // Index 3 is the Requested page, with Alice's two outgoing requests.
        View requested = syncPage(alice, 3, SyncRequestedFragment.class).getView();
        RecyclerView rows = list(requested, R.id.my_sync_list_recycler, 2);
        assertEquals("Bob Bose", text(row(rows, 0), R.id.friend_chat_list_name));
        row(rows, 0).findViewById(R.id.withdraw_button).performClick();
        Host.waitFor("the withdrawal", () -> "Request withdrawn..".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(link(alice, bob));
        RecyclerView left = list(requested, R.id.my_sync_list_recycler, 1);
        assertEquals("Carol Chand", text(row(left, 0), R.id.friend_chat_list_name));
        // Setting the stored link to friends stands for Carol accepting. The refresh must drop it,
        // since it is no longer pending.
        link(alice, carol).addProperty("status", "friends");
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(requested.findViewById(R.id.sync_swipe_to_refresh))).onRefresh();
        Host.waitFor("no requests", () -> requested.findViewById(R.id.empty_list).getVisibility() == View.VISIBLE);
        assertEquals(0, left.getChildCount());
    }
}
