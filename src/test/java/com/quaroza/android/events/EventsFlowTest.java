/*
 * Drives the events feature under Robolectric. Each test seeds users and event rows in the
 * backend's store, opens EventsHome the way the home drawer does, and works its tabs, search,
 * filters, detail screen, people lists, payment, create form and card menu. It asserts on views,
 * toasts, stored rows and recorded calls. people() logs Asha in before each test. openEvents keeps
 * its controller in eventsScreen, so comeBack can pause and resume that same screen and wait for a
 * fresh read_events call. Rows are read after forcing a tall layout so that the positions being
 * asserted are bound.
 */
package com.quaroza.android.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quaroza.android.R;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.host.AccountFlow;
import com.quaroza.android.host.AppTest;
import com.quaroza.android.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Map;

import stub.backend.Backend;

public class EventsFlowTest extends AppTest {

    /**
     * me is the logged-in user, and host creates the events that others attend.
     */
    private JsonObject me;
    private JsonObject host;
    /**
     * Set only by openEvents; comeBack and the last test pause and resume it, so they must run
     * after an openEvents call.
     */
    private ActivityController<EventsHome> eventsScreen;

    @Before
    public void people() {
        me = user("Dental Practitioner", "Asha", "Rao");
        host = user("Academician", "Vikram", "Shah");
        loginAs(me);
    }

    /** An approved event of the given creator, as create_event stores one, with one picture. */
    private JsonObject event(JsonObject creator, String name, String price, String college, int inDays) {
        JsonObject e = new JsonObject();
        e.addProperty("uid", str(creator, "uid"));
        e.addProperty("event_name", name);
        e.addProperty("event_description", "About " + name);
        // Prices "0" and "FREE" make a Free event and anything else Paid, e.g. "800" gives Paid
        // and "FREE" gives Free.
        e.addProperty("event_type", "0".equals(price) || "FREE".equals(price) ? "Free" : "Paid");
        e.addProperty("event_price", price);
        e.addProperty("event_venue", "Hall " + inDays);
        e.addProperty("event_location", "MG Road, Bengaluru");
        e.addProperty("event_latitude", "12.97");
        e.addProperty("event_longitude", "77.59");
        e.addProperty("event_college_name", college);
        e.addProperty("event_category", "Orthodontics");
        // The start is inDays from today and the end one day later, so inDays 1 runs from tomorrow
        // to the day after.
        e.addProperty("event_start_date", LocalDate.now().plusDays(inDays).toString());
        e.addProperty("event_start_time", "10:00 AM");
        e.addProperty("event_end_date", LocalDate.now().plusDays(inDays + 1).toString());
        e.addProperty("event_end_time", "05:00 PM");
        JsonArray media = new JsonArray();
        JsonObject picture = new JsonObject();
        picture.addProperty("url", backend.store.saveFile("poster.png", new byte[]{1}));
        media.add(picture);
        e.add("event_media", media);
        e.addProperty("status", "approved");
        // inDays is also the zero-padded day of month of the creation time, so it must stay
        // between 1 and 31; the loop's 10 to 18 fits. A larger inDays is later by both start and
        // creation, and the lists asserted here show larger inDays first.
        e.addProperty("event_created_date", String.format("2024-01-%02d 09:30:00", inDays));
        // The returned object is the stored row itself. Tests change its status in place and read
        // the app's status changes back from it.
        return backend.store.insert("events", e);
    }

    /**
     * The events screen, with the intent the home drawer's Events entry sends (HomeActivity's own
     * layout is the feed step's).
     */
    /** The user opens the drawer's Events entry on the home screen. */
    private EventsHome openEvents() {
        Activity home = AccountFlow.start();
        AccountFlow.tap(home.findViewById(R.id.nav_events_layout));
        // The intent the drawer tap started builds the screen, and setup runs it through create,
        // start and resume. The controller is kept for comeBack.
        eventsScreen = Robolectric.buildActivity(EventsHome.class, shadowOf(home).getNextStartedActivity()).setup();
        return eventsScreen.get();
    }

    /** The events screen comes back to the front, and reloads its lists. */
    private void comeBack() {
        // Only calls recorded after this point count, or an earlier read_events would end the wait
        // at once.
        int before = backend.calls().size();
        eventsScreen.pause().resume();
        Host.waitFor("the lists again", () -> backend.calls().stream().skip(before).anyMatch(c -> c.action.equals("read_events")));
        Host.pump(300);
    }

    /** A row of a list, laid out as on a tall screen. */
    private static View row(RecyclerView list, int position) {
        // An exact 1080 by 6000 layout binds enough rows. findViewHolderForAdapterPosition returns
        // null for an unbound position, and the next call would then fail.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_event_title)).getText().toString();
    }

    /** Drags the list up by most of its height, as a finger does. */
    private static void drag(RecyclerView list) {
        long t = SystemClock.uptimeMillis();
        // The finger goes down 10 px above the bottom edge in the middle.
        float x = list.getWidth() / 2f;
        float y = list.getHeight() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 10 ms apart each rise y/12, ending at y/6, where the finger lifts at 120 ms;
        // with y = 5990 that is about 499 px a step, ending near 998.
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, y - step * y / 12, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y / 6, 0));
        // The pump lets the scroll settle and the next page request run.
        Host.pump(300);
    }

    /** Browse events: two pages of approved events, a name search, the paid filter, grid and list. */
    @Test
    public void browseSearchFilterAndSwitchView() {
        // Three named events plus nine Case Review events make 12, two more than the first page of
        // 10 awaited below.
        event(host, "Aligner Workshop", "800", "Govt Dental College", 3);
        event(host, "Implant Symposium", "0", "Manipal College", 2);
        event(host, "Ortho Meet", "375", "Govt Dental College", 1);
        for (int day = 10; day < 19; day++) {
            event(host, "Case Review " + day, "0", "Govt Dental College", day);
        }
        EventsHome events = openEvents();
        RecyclerView list = events.findViewById(R.id.recycler_view_events);
        // The list loads page 1 twice (at creation and at resume): both answers come before a drag.
        Host.waitFor("the first page", () -> backend.calls().stream().filter(c -> "read_events".equals(c.action)
                && "fetch_all_events".equals(c.param("action"))).count() == 2 && list.getAdapter().getItemCount() == 10);
        // Page 1 is loaded twice, so both answers are in before dragging; otherwise a late answer
        // could replace the rows the drags added.
        Host.pump(300);
        // At most eight drags, stopping once the second page's two rows are in.
        for (int i = 0; i < 8 && list.getAdapter().getItemCount() < 12; i++) {
            drag(list);
        }
        Host.waitFor("the second page", () -> list.getAdapter().getItemCount() == 12);
        // The nine Case Review events (inDays 10 to 18) come first, so Aligner Workshop (inDays 3)
        // is at position 9.
        assertEquals("Aligner Workshop", title(list, 9));

        Toolbar toolbar = events.findViewById(R.id.toolbar_events_home);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_events_search).getActionView();
        search.setQuery("implant", false);
        // The search filters the adapter straight away, with no wait; clearing it restores all 12.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Implant Symposium", title(list, 0));
        search.setQuery("", false);
        assertEquals(12, list.getAdapter().getItemCount());

        toolbar.getMenu().performIdentifierAction(R.id.action_filter, 0);
        Dialog filters = ShadowDialog.getLatestDialog();
        filters.findViewById(R.id.tv_event_filter_dialog_event_type_setter).performClick();
        // Idling the main looper lets the type list dialog show before it is read as the latest
        // dialog.
        ShadowLooper.idleMainLooper();
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 picks paid events: the two of them, priced 800 and 375.
        types.getListView().performItemClick(null, 1, 1);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Aligner Workshop", title(list, 0));
        ((RadioButton) filters.findViewById(R.id.radio_high_to_low)).setChecked(true);
        // With high to low checked, 800 comes before 375.
        assertEquals("Rs 800", ((TextView) row(list, 0).findViewById(R.id.tv_event_price)).getText().toString());
        assertEquals("Aligner Workshop", title(list, 0));
        assertEquals("Rs 375", ((TextView) row(list, 1).findViewById(R.id.tv_event_price)).getText().toString());
        assertEquals("Ortho Meet", title(list, 1));
        // Reset drops both the type and the order, and brings all 12 back.
        filters.findViewById(R.id.tv_event_filter_dialog_reset).performClick();
        assertEquals(12, list.getAdapter().getItemCount());

        toolbar.getMenu().performIdentifierAction(R.id.action_change_view, 0);
        // After one toggle the list uses a layout manager that is not a grid.
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
    }

    /** The events list of one tab of the events screen, once the tab is shown. */
    private static RecyclerView tab(EventsHome events, int position) {
        ViewPager pager = events.findViewById(R.id.events_viewpager);
        // The tab is switched without smooth scrolling, and the looper is idled so that its
        // fragment is attached.
        pager.setCurrentItem(position, false);
        ShadowLooper.idleMainLooper();
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
        // pages; requireView throws if the page has no view yet.
        Fragment page = events.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.events_viewpager + ":" + position);
        return page.requireView().findViewById(R.id.recycler_view_events);
    }

    /** Opens the event of a row, as a tap on its card does. */
    private static EventDetailActivity open(EventsHome events, RecyclerView list, int position) {
        row(list, position).findViewById(R.id.cardlist_item).performClick();
        // Host.follow takes the activity the card tap started, as an EventDetailActivity.
        EventDetailActivity detail = (EventDetailActivity) Host.follow(events);
        Host.pump(300);
        return detail;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void join(String table, JsonObject event, JsonObject who) {
        JsonObject r = new JsonObject();
        r.addProperty("event_id", str(event, "id"));
        r.addProperty("uid", str(who, "uid"));
        // Registration rows also get an empty payment id and an amount of "0"; interest rows carry
        // only the event and user ids.
        if (table.equals("event_registrations")) {
            r.addProperty("payment_id", "");
            r.addProperty("amount", "0");
        }
        backend.store.insert(table, r);
    }

    private int rows(String table, JsonObject event) {
        // Counts the stored rows of a table whose event_id matches the event's id.
        return backend.store.where(table, r -> str(event, "id").equals(str(r, "event_id"))).size();
    }

    /** Mark interest on a card (the count follows), then unmark it on the event's screen. */
    @Test
    public void markAndUnmarkInterest() {
        JsonObject workshop = event(host, "Aligner Workshop", "499", "Govt Dental College", 3);
        event(host, "Ortho Meet", "0", "Govt Dental College", 1);
        EventsHome events = openEvents();
        RecyclerView list = tab(events, 0);
        Host.waitFor("the events", () -> list.getAdapter().getItemCount() == 2);
        // the screen asks for its lists four times: the later answers land before the tap
        Host.pump(500);

        // Row 0 is the workshop (inDays 3 before inDays 1), so the heart marks it.
        row(list, 0).findViewById(R.id.btn_heart).performClick();
        Host.waitFor("the interest", () -> rows("event_interests", workshop) == 1);
        Host.pump(200);
        assertEquals("You are Interested in this event!", ShadowToast.getTextOfLatestToast());
        // The detail screen shows the mark right away, and the unmarked event at row 1 does not.
        assertEquals("✓ Interested", text(open(events, list, 0), R.id.btn_view_event_interested));
        assertEquals("Interested", text(open(events, list, 1), R.id.btn_view_event_interested));

        // The interested count is only checked after the lists reload, and then it reads 1.
        comeBack();
        EventDetailActivity detail = open(events, list, 0);
        assertEquals("1", text(detail, R.id.tv_interested_count));
        Button interested = detail.findViewById(R.id.btn_view_event_interested);
        assertEquals("✓ Interested", interested.getText().toString());
        // The label flips at once, and the stored interest row goes later.
        interested.performClick();
        assertEquals("Interested", interested.getText().toString());
        Host.waitFor("the interest removed", () -> rows("event_interests", workshop) == 0);
    }

    /** An event's screen, and the people interested in it and registered for it. */
    @Test
    public void viewEventAndItsPeople() {
        JsonObject meet = event(host, "Ortho Meet", "0", "Govt Dental College", 1);
        JsonObject nila = user("Student", "Nila", "Das");
        JsonObject omar = user("Academician", "Omar", "Khan");
        join("event_interests", meet, nila);
        join("event_interests", meet, omar);
        join("event_registrations", meet, omar);
        EventsHome events = openEvents();
        RecyclerView list = tab(events, 0);
        Host.waitFor("the events", () -> list.getAdapter().getItemCount() == 1);

        EventDetailActivity detail = open(events, list, 0);
        assertEquals("Ortho Meet", text(detail, R.id.tv_view_event_title));
        // Two interest rows and one registration were seeded, which gives 2 and 1.
        assertEquals("2", text(detail, R.id.tv_interested_count));
        assertEquals("1", text(detail, R.id.tv_going_count));
        // A price of "0" shows as FREE.
        assertEquals("Price: FREE", text(detail, R.id.tv_event_placeholder_price));

        detail.findViewById(R.id.tv_interested_count).performClick();
        PeopleListActivity interested = (PeopleListActivity) Host.follow(detail);
        RecyclerView people = interested.findViewById(R.id.recycler_people_list);
        Host.waitFor("the interested people", () -> people.getAdapter().getItemCount() == 2);
        assertEquals("Interested People List", String.valueOf(interested.getSupportActionBar().getTitle()));

        detail.findViewById(R.id.tv_going_count).performClick();
        PeopleListActivity going = (PeopleListActivity) Host.follow(detail);
        RecyclerView registered = going.findViewById(R.id.recycler_people_list);
        Host.waitFor("the registered people", () -> registered.getAdapter().getItemCount() == 1);
        assertEquals("Omar Khan", ((TextView) row(registered, 0).findViewById(R.id.my_name)).getText().toString());

        detail.findViewById(R.id.btn_view_event_add_to_calendar).performClick();
        Intent entry = shadowOf(detail).getNextStartedActivity();
        // The entry runs from tomorrow at 10:00 to the day after at 17:00, matching the seeded
        // start and end times with inDays 1.
        assertEquals(millis(LocalDate.now().plusDays(1).atTime(10, 0)), entry.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(millis(LocalDate.now().plusDays(2).atTime(17, 0)), entry.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
        assertFalse(entry.getBooleanExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false));
    }

    private static long millis(LocalDateTime time) {
        // Reads a local date and time in the system default zone as epoch milliseconds.
        return time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /**
     * Register for a free event (its price "FREE"): with the server down the wait ends with a message, then the
     * confirmation, stored registration and the going count.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void registerForFreeEvent() throws Exception {
        JsonObject meet = event(host, "Ortho Meet", "FREE", "Govt Dental College", 1);
        // The paid workshop (inDays 3) sorts first, so the free meet is row 1.
        event(host, "Aligner Workshop", "499", "Govt Dental College", 3);
        EventsHome events = openEvents();
        RecyclerView list = tab(events, 0);
        Host.waitFor("the events", () -> list.getAdapter().getItemCount() == 2);

        EventDetailActivity detail = open(events, list, 1);
        // The handler for register_free_event is taken from Backend's private actions map and
        // kept, so it can be put back after the forced failure.
        Field actions = Backend.class.getDeclaredField("actions");
        actions.setAccessible(true);
        Backend.Action register = ((Map<String, Backend.Action>) actions.get(backend)).get("register_free_event");
        backend.on("register_free_event", call -> {
            // Every registration call now fails with status 500.
            throw new Backend.Failure(500, "down");
        });
        detail.findViewById(R.id.btn_view_event_going).performClick();
        Host.waitFor("the failure", () -> "Could not register. Try again!".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the waiting dialog must be gone, not left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        backend.on("register_free_event", register);
        detail.findViewById(R.id.btn_view_event_going).performClick();
        Host.waitFor("the registration", () -> rows("event_registrations", meet) == 1);
        Host.waitFor("the confirmation", () -> detail.findViewById(R.id.con_lay_pay_complete).getVisibility() == View.VISIBLE);
        assertEquals("You have registered for the event Successfully!", text(detail, R.id.tv_pay_complete));
        // After registering, the going button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_view_event_going).getVisibility());

        detail.finish();
        comeBack();
        // A freshly opened detail screen finds the registration, shows the confirmation again, and
        // counts one going.
        EventDetailActivity again = open(events, list, 1);
        Host.waitFor("the confirmation again", () -> again.findViewById(R.id.con_lay_pay_complete).getVisibility() == View.VISIBLE);
        assertEquals("1", text(again, R.id.tv_going_count));
        assertEquals(View.VISIBLE, again.findViewById(R.id.con_lay_evnt_numbers).getVisibility());
    }

    /** Pay for a paid event: the billing stand-in leaves it unpaid until the test marks it paid. */
    @Test
    public void payForPaidEvent() {
        JsonObject workshop = event(host, "Aligner Workshop", "5", "Govt Dental College", 3);
        EventsHome events = openEvents();
        RecyclerView list = tab(events, 0);
        Host.waitFor("the events", () -> list.getAdapter().getItemCount() == 1);
        // A price of "5" makes a Paid event shown as Rs 5.
        assertEquals("Rs 5", ((TextView) row(list, 0).findViewById(R.id.tv_event_price)).getText().toString());
        EventDetailActivity detail = open(events, list, 0);
        assertEquals("Price: Rs 5", text(detail, R.id.tv_event_placeholder_price));
        detail.findViewById(R.id.btn_view_event_going).performClick();
        // On a paid event the going button opens PayActivity instead of registering.
        PayActivity pay = (PayActivity) Host.follow(detail);
        Host.waitFor("the payment request", () -> backend.lastCall("user_event_pay_detail") != null);
        Host.pump(200);
        assertEquals("Price: Rs 5", text(pay, R.id.tv_total));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.con_lay_pay).getVisibility());
        // The first payment request in the store carries the price and the buyer's full name.
        JsonObject request = backend.store.all("instamojo_payments").get(0);
        assertEquals("5", str(request, "amount"));
        assertEquals("Asha Rao", str(request, "buyer_name"));

        pay.findViewById(R.id.btn_view_event_going).performClick();
        // The started intent is kept so the payment page's result can be handed back against it
        // below.
        Intent toPage = shadowOf(pay).peekNextStartedActivityForResult().intent;
        WebViewActivity page = (WebViewActivity) Host.follow(pay);
        WebView web = page.findViewById(R.id.web_view_payment);
        assertEquals(str(request, "longurl"), shadowOf(web).getLastLoadedUrl());
        // Loading the page alone neither completes the payment nor registers Asha.
        assertEquals("Pending", str(request, "status"));
        assertEquals(0, rows("event_registrations", workshop));

        // The test plays the billing service: the payment is done, and its page redirects.
        request.addProperty("status", "Completed");
        // The page then finishes on a URL with payment_status=Credit, which closes it.
        request.addProperty("payment_id", "MOJO0001");
        shadowOf(web).getWebViewClient().onPageFinished(web, str(request, "longurl") + "&payment_status=Credit");
        assertTrue(page.isFinishing());
        // Robolectric does not deliver the result by itself, so RESULT_OK is passed to PayActivity
        // by hand.
        shadowOf(pay).receiveResult(toPage, Activity.RESULT_OK, null);
        Host.waitFor("the paid state", () -> pay.findViewById(R.id.con_lay_pay_complete).getVisibility() == View.VISIBLE);
        assertEquals("Payment made Successfully! \n Price Paid: Rs 5 Paid\n Transaction ID: MOJO0001",
                text(pay, R.id.tv_pay_complete));
        // Only after the result does a registration row exist.
        assertEquals(1, rows("event_registrations", workshop));
    }

    /**
     * Create an event from the list's button, with a camera picture that comes back after the form was recreated:
     * it waits among the creator's pending events.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void createEventFromTheButton() throws Exception {
        EventsHome events = openEvents();
        Host.pump(300);
        events.findViewById(R.id.add_event_floating_button).performClick();
        ActivityController<CreateEventActivity> form = Robolectric.buildActivity(CreateEventActivity.class,
                shadowOf(events).getNextStartedActivity()).setup();
        // A camera activity with an IMAGE_CAPTURE filter is registered so that the form's camera
        // intent resolves.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Camera");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(events.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(events.getPackageManager()).addIntentFilterForActivity(camera, capture);
        form.get().findViewById(R.id.btn_event_add_images).performClick();
        Host.waitFor("the picker", () -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The Uri the camera intent asks the picture to be written to.
        Uri output = shadowOf(form.get()).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The form is recreated before the picture arrives, so that Uri must outlive the old
        // instance.
        form.recreate();
        CreateEventActivity create = form.get();
        // An 8 by 8 JPEG is written to that Uri, in place of a camera.
        try (OutputStream picture = create.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, picture);
        }
        // The camera result is delivered straight to onActivityResult with the form's camera
        // request code.
        create.onActivityResult(MyHelper.REQUEST_CODE_CAMERA, Activity.RESULT_OK, new Intent());
        fill(create, "Endo Hands-on");
        create.findViewById(R.id.btn_create_event).performClick();
        Host.waitFor("the new event", () -> !backend.store.all("events").isEmpty());
        JsonObject made = backend.store.all("events").get(0);
        assertEquals(1, made.getAsJsonArray("event_media").size());
        assertEquals("Endo Hands-on", str(made, "event_name"));
        // The form has no price input set, so the event is Free, and category row 6 is
        // Orthodontics.
        assertEquals("Free", str(made, "event_type"));
        assertEquals("Orthodontics", str(made, "event_category"));
        assertEquals(str(me, "uid"), str(made, "uid"));
        // A new event is stored as pending, which is why it then appears on the Pending tab (tab
        // 2).
        assertEquals("pending", str(made, "status"));
        Host.waitFor("the form to close", create::isFinishing);
        assertEquals("Event created", ShadowToast.getTextOfLatestToast());

        comeBack();
        RecyclerView pending = tab(events, 2);
        Host.waitFor("the pending event", () -> pending.getAdapter().getItemCount() == 1);
        assertEquals("Endo Hands-on", title(pending, 0));
    }

    /** Fills the event form, as the pickers and the category list do, with the given name. */
    private static void fill(CreateEventActivity create, String name) {
        ((TextView) create.findViewById(R.id.et_event_name)).setText(name);
        ((TextView) create.findViewById(R.id.et_event_description)).setText("Rotary endodontics for beginners");
        ((TextView) create.findViewById(R.id.et_event_venue)).setText("Seminar Hall");
        ((TextView) create.findViewById(R.id.tv_event_start_date)).setText(LocalDate.now().plusDays(5).toString());
        ((TextView) create.findViewById(R.id.tv_event_start_time)).setText("09:00 AM");
        ((TextView) create.findViewById(R.id.tv_event_end_date)).setText(LocalDate.now().plusDays(5).toString());
        ((TextView) create.findViewById(R.id.tv_event_end_time)).setText("01:00 PM");
        // The seventh category row is ticked, which the create test asserts to be Orthodontics.
        RecyclerView categories = create.findViewById(R.id.rv_event_categories);
        row(categories, 6).findViewById(R.id.area_of_speciality_check_box).performClick();
    }

    /** Create an event from a page (pageId), trying first an event with no name, which the form refuses. */
    @Test
    public void pageEventNeedsAName() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CreateEventActivity.class);
        // A pageId extra makes the form create the event for that page.
        CreateEventActivity create = Host.launch(intent.putExtra("pageId", "116"));
        fill(create, "");
        create.findViewById(R.id.btn_create_event).performClick();
        assertEquals("Required", String.valueOf(((TextView) create.findViewById(R.id.et_event_name)).getError()));
        Host.pump(300);
        // Even after the pump, no create_event call is recorded while the name is empty.
        assertNull(backend.lastCall("create_event"));

        ((TextView) create.findViewById(R.id.et_event_name)).setText("Page Meetup");
        create.findViewById(R.id.btn_create_event).performClick();
        Host.waitFor("the new event", () -> !backend.store.all("events").isEmpty());
        JsonObject made = backend.store.all("events").get(0);
        // The page event is stored with is_page "1" and the page id from the extra.
        assertEquals("1", str(made, "is_page"));
        assertEquals("116", str(made, "page_id"));
    }

    /** Deactivate an own event from its card in My Events. */
    @Test
    public void deactivateOwnEvent() {
        JsonObject perio = event(me, "Perio Basics", "0", "Govt Dental College", 2);
        event(me, "Endo Camp", "0", "Govt Dental College", 4);
        EventsHome events = openEvents();
        // Tab 1 is My Events; Endo Camp (inDays 4) sorts before Perio Basics, so Perio is row 1.
        RecyclerView mine = tab(events, 1);
        Host.waitFor("my events", () -> mine.getAdapter().getItemCount() == 2);
        assertEquals("Perio Basics", title(mine, 1));

        // The card's menu item 0 deactivates the event.
        row(mine, 1).findViewById(R.id.img_show_more).performClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(null, 0, 0);
        // The row leaves the list at once, and the stored status changes later.
        assertEquals(1, mine.getAdapter().getItemCount());
        Host.waitFor("the deactivation", () -> "deactivated".equals(str(perio, "status")));
        Host.pump(200);
        assertEquals("Event deactivated", ShadowToast.getTextOfLatestToast());
    }

    /** My events, my pending events and the events I registered for, one tab each. */
    @Test
    public void myPendingAndRegisteredEvents() {
        event(me, "Perio Basics", "0", "Govt Dental College", 2);
        JsonObject camp = event(me, "Endo Camp", "0", "Govt Dental College", 4);
        // Changing the stored row in place makes Endo Camp pending before the screen opens.
        camp.addProperty("status", "pending");
        JsonObject meet = event(host, "Ortho Meet", "0", "Govt Dental College", 1);
        JsonObject workshop = event(host, "Aligner Workshop", "0", "Manipal College", 3);
        event(host, "Implant Symposium", "0", "Manipal College", 5);
        join("event_registrations", meet, me);
        join("event_registrations", workshop, me);
        EventsHome events = openEvents();

        RecyclerView mine = tab(events, 1);
        // My Events still counts both own events, the pending one included.
        Host.waitFor("my events", () -> mine.getAdapter().getItemCount() == 2);
        RecyclerView pending = tab(events, 2);
        Host.waitFor("my pending events", () -> pending.getAdapter().getItemCount() == 1);
        assertEquals("Endo Camp", title(pending, 0));
        RecyclerView registered = tab(events, 3);
        Host.waitFor("my registered events", () -> registered.getAdapter().getItemCount() == 2);
        // Registered events put Aligner Workshop (inDays 3) before Ortho Meet (inDays 1).
        assertEquals("Aligner Workshop", title(registered, 0));
        assertEquals("Ortho Meet", title(registered, 1));

        // Once its last event is approved, Pending shows none.
        camp.addProperty("status", "approved");
        // Unlike comeBack, this does not wait for a read_events call; the Pending tab emptying
        // marks the reload.
        eventsScreen.pause().resume();
        Host.waitFor("no pending events", () -> pending.getAdapter().getItemCount() == 0);
    }
}
