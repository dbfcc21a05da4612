/*
 * Drives HomeActivity's drawer and bottom navigation against canned empty backend answers. The
 * first test seeds rows for the drawer marks and a stored feeds count for the badge. It then
 * cycles the four bottom tabs by fragment tag, returns home with back, checks empty states on
 * home, cases and the dental books, and reopens home after Events to see that mark cleared. The
 * second test follows two drawer items into DentalBookWebviewActivity and reads the title and the
 * URL the WebView loaded.
 */
package com.quaroza.android.homeFeedsAndCases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.quaroza.android.R;
import com.quaroza.android.helpers.MySharedPreference;
import com.quaroza.android.host.AccountFlow;
import com.quaroza.android.host.Host;
import com.quaroza.android.pages.DentalBookWebviewActivity;

import org.junit.Test;

import stub.backend.Backend;

public class HomeNavigationTest extends FeedTest {

    /**
     * The drawer marks new pages, events and jobs; the bottom tabs switch, home clears its
     * badge, and back returns home. Empty first pages answered without an error show their empty
     * text on home, cases and the dental books, which still offer to post.
     */
    @Test
    public void drawerBadgesAndBottomTabs() {
        // One blank row per table is all this test seeds, and it expects the page, event and
        // career marks to show.
        for (String table : new String[]{"pages", "events", "jobs"}) {
            backend.store.insert(table, new JsonObject());
        }
        // error is the string 'false', and total_pages 0 with an empty list is the empty first
        // page that home and cases must show as empty text.
        backend.on("feeds", call -> Backend.parse("{error:'false', message:'', verification_status:'verified', total_pages:0, feeds:[]}"));
        backend.on("cases", call -> Backend.parse("{error:'false', message:'', total_pages:0, cases:[]}"));
        loginAs(user("Student", "Anna", "Bell"));
        MySharedPreference prefs = MySharedPreference.getInstance(ApplicationProvider.getApplicationContext());
        // Stored before home() so the badge reads "3" when the activity builds.
        prefs.setKeyNotificationFeedsCount("3");
        HomeActivity home = home();
        assertEquals(View.VISIBLE, fragmentView(home).findViewById(R.id.no_feed_text).getVisibility());
        // Only the page mark is polled; the event and career marks are read right after it.
        Host.waitFor("the drawer marks", () -> home.findViewById(R.id.page_notification_anim).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.event_notification_anim).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.career_notification_anim).getVisibility());
        assertEquals("3", ((TextView) home.findViewById(R.id.badge_text_view)).getText().toString());

        // Each entry pairs a fragment tag with the toolbar title that tab sets; home's fragment is
        // tag "1". Entries line up by index with items below.
        String[][] tabs = {{"2", "Cases"}, {"3", "My units"}, {"4", "Messenger"}, {"5", "Sync"}};
        int[] items = {R.id.button_navigation_cases, R.id.button_navigation_units, R.id.button_navigation_messenger, R.id.button_navigation_sync};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(items[i]).performClick();
            Host.pump(100);
            assertEquals(tabs[i][1], toolbarText(home));
            assertTrue(home.getSupportFragmentManager().findFragmentByTag(tabs[i][0]).isVisible());
            // The home fragment stays added but hidden while another tab shows.
            assertTrue(home.getSupportFragmentManager().findFragmentByTag("1").isHidden());
        }
        // Back from the last tab (Sync) goes to the home tab rather than leaving HomeActivity.
        home.onBackPressed();
        Host.pump(100);
        assertEquals("Quaroza", toolbarText(home));
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("1").isVisible());
        // Showing home removes the badge view outright (lookup gives null) and resets the stored
        // count to "0".
        assertNull(home.findViewById(R.id.badge_text_view));
        assertEquals("0", prefs.getKeyNotificationFeedsCount());
        // Tag "2" is still added after switching away, so its view can be checked: no no-internet
        // image, but the empty text.
        View cases = home.getSupportFragmentManager().findFragmentByTag("2").getView();
        assertEquals(View.GONE, cases.findViewById(R.id.no_internet_image_fragment_home).getVisibility());
        assertEquals(View.VISIBLE, cases.findViewById(R.id.no_feed_text).getVisibility());

        home.findViewById(R.id.nav_dental_book).performClick();
        DentalBookActivity books = (DentalBookActivity) Host.follow(home);
        // The animation going GONE is the sign loading ended; the empty text and the post button
        // are read only after it.
        Host.waitFor("the empty books", () -> books.findViewById(R.id.lottie_animation).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, books.findViewById(R.id.no_feed_text).getVisibility());
        assertEquals(View.VISIBLE, books.findViewById(R.id.fab_create_post).getVisibility());

        // Once Events has been opened, its mark clears.
        AccountFlow.open(home, R.id.nav_events_layout);
        // A new HomeActivity reloads the marks; the page mark is polled first as the sign they
        // loaded, then the event mark must be GONE.
        HomeActivity again = home();
        Host.waitFor("the drawer marks again", () -> again.findViewById(R.id.page_notification_anim).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.event_notification_anim).getVisibility());
    }

    /** The drawer opens the marketplace shop and the beta access form as web pages. */
    @Test
    public void drawerWebPages() {
        // A post by another user is stored before this user logs in.
        post(user("Academician", "Ravi", "Kumar"), "Feeds", "Hello");
        loginAs(user("Dental Practitioner", "Mira", "Shah"));
        HomeActivity home = home();
        // The item with id nav_cases_layout opens the Marketplace web page.
        home.findViewById(R.id.nav_cases_layout).performClick();
        DentalBookWebviewActivity shop = (DentalBookWebviewActivity) Host.follow(home);
        assertEquals("Marketplace", ((TextView) shop.findViewById(R.id.pages_list_toolbar_text)).getText().toString());
        // The shadow's last loaded URL is the address the web screen handed to its WebView.
        assertEquals("http://shop.example", shadowOf((WebView) shop.findViewById(R.id.webview)).getLastLoadedUrl());
        home.findViewById(R.id.nav_invite).performClick();
        DentalBookWebviewActivity beta = (DentalBookWebviewActivity) Host.follow(home);
        assertEquals("Beta Access", ((TextView) beta.findViewById(R.id.pages_list_toolbar_text)).getText().toString());
        assertEquals("https://forms.example/to/beta-access", shadowOf((WebView) beta.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /**
     * Reads the home toolbar title, which is "Quaroza" on the home tab and the tab's name
     * elsewhere.
     */
    private static String toolbarText(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.home_toolbar_text)).getText().toString();
    }
}
