/*
 * Exercises the cases features under Robolectric: the paged cases tab, the create-case form and
 * its sub-screens, editing, the case rooms and shared-with-me tabs, deleting, sharing with a
 * friend, and likes and comments. Users, cases and shares are rows in the shared backend store,
 * seeded through the FeedTest helpers before login and read back after each action. Sub-screens of
 * the create form are opened with open and closed with returnResult, so their values reach the
 * form only after that hand-back. Waits poll adapter counts or isFinishing because loads complete
 * asynchronously.
 */
package com.quaroza.android.cases;

import static com.quaroza.android.host.AccountFlow.next;
import static com.quaroza.android.host.AccountFlow.returnResult;
import static com.quaroza.android.host.AccountFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quaroza.android.R;
import com.quaroza.android.homeFeedsAndCases.FeedTest;
import com.quaroza.android.homeFeedsAndCases.HomeActivity;
import com.quaroza.android.host.AccountFlow;
import com.quaroza.android.host.Host;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Native graphics mode makes Bitmap filling and PNG compression real, which the gallery pictures
 * and the saved screenshot depend on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CasesTest extends FeedTest {

    /** The cases tab lists the cases the user may see, newest first, and loads the next page at the bottom. */
    @Test
    public void casesTabPages() {
        JsonObject anna = user("Student", "Anna", "Bell");
        JsonObject ravi = user("Academician", "Ravi", "Kumar");
        // Eleven visible cases against a page of ten: the first load shows ten, and the eleventh
        // needs the next page.
        for (int i = 1; i <= 11; i++) {
            aCase(ravi, "Case " + i);
        }
        // Another user's case with is_public 0 and no share stays out of the tab, which keeps the
        // counts at 10 and 11.
        aCase(user("Academician", "Omar", "Ali"), "Private case").addProperty("is_public", "0");
        loginAs(anna);
        View tab = casesTab(home());
        RecyclerView cases = tab.findViewById(R.id.rv_fragment_home_feed);
        Host.waitFor("the first page", () -> cases.getAdapter().getItemCount() == 10);
        // Newest first: Case 11 was added last.
        assertEquals("Case 11", text(row(cases, 0), R.id.case_title));
        assertEquals("Ravi Kumar", text(row(cases, 0), R.id.tv_item_home_user_name));
        ((NestedScrollView) tab.findViewById(R.id.nested_scroll_view)).scrollTo(0, 100_000);
        Host.waitFor("page 2", () -> cases.getAdapter().getItemCount() == 11);
        assertEquals("Case 1", text(row(cases, 10), R.id.case_title));
    }

    /**
     * A case with symptoms, patient history, general and systemic examination, vitals and two
     * images is posted from the cases tab's button and listed there; a case without a title is not sent.
     */
    @Test
    public void createsACaseWithEverything() throws Exception {
        loginAs(user("Academician", "Ravi", "Kumar"));
        HomeActivity home = home();
        View tab = casesTab(home);
        // The main button reveals the sub-buttons, and the first sub-button opens CreateCase.
        tap(tab.findViewById(R.id.fab));
        tap(tab.findViewById(R.id.fab1));
        CreateCase form = (CreateCase) next(home);

        AutoCompleteTextView speciality = form.findViewById(R.id.speciality);
        // The item listener is called directly with positions 0 and 3. The stored speciality joins
        // the two picks with a comma in that order.
        speciality.getOnItemClickListener().onItemClick(null, null, 0, 0);
        speciality.getOnItemClickListener().onItemClick(null, null, 3, 3);
        ((Switch) form.findViewById(R.id.patient_details_switch)).setChecked(true);
        // Age 34 is stored with a suffix, as 34 Years.
        AccountFlow.type(form, R.id.age_et, "34");

        Activity symptoms = open(form, R.id.symptoms_tv);
        // Each symptom call types one row and taps add-another, so two calls leave two rows before
        // save.
        symptom(symptoms, "Toothache", "3 days", "Throbbing, worse at night");
        symptom(symptoms, "Swelling", "1 day", "Left cheek");
        tap(symptoms.findViewById(R.id.symptom_save_btn));
        returnResult(form, symptoms);
        assertEquals(2, ((RecyclerView) form.findViewById(R.id.case_symptoms_recycler)).getAdapter().getItemCount());

        Activity history = open(form, R.id.patient_history_tv);
        tap(history.findViewById(R.id.past_history_cb));
        AccountFlow.type(history, R.id.enter_details_1_et, "Hypertension");
        tap(history.findViewById(R.id.history_save_btn));
        returnResult(form, history);

        Activity general = open(form, R.id.general_examination_tv);
        tap(general.findViewById(R.id.pallor_cb));
        tap(general.findViewById(R.id.icterus_cb));
        tap(general.findViewById(R.id.save_btn));
        // Pallor and icterus are both saved at this point; the reopened screen below unticks
        // icterus.
        returnResult(form, general);
        // A finding saved earlier and then unticked is removed.
        general = open(form, R.id.general_examination_tv);
        tap(general.findViewById(R.id.icterus_cb));
        tap(general.findViewById(R.id.save_btn));
        // Only Pallor +ve is left in the stored general examination.
        returnResult(form, general);

        Activity systemic = open(form, R.id.systemic_findings_tv);
        tap(systemic.findViewById(R.id.cvs_cb));
        AccountFlow.type(systemic, R.id.cvs_et, "S1 S2 heard");
        tap(systemic.findViewById(R.id.heent_cb));
        AccountFlow.type(systemic, R.id.heent_details_et, "Normal");
        tap(systemic.findViewById(R.id.save_btn));
        // Both cvs and heent were saved; the next round unticks heent, leaving only cvs and its
        // details, joined by a newline.
        returnResult(form, systemic);
        systemic = open(form, R.id.systemic_findings_tv);
        tap(systemic.findViewById(R.id.heent_cb));
        tap(systemic.findViewById(R.id.save_btn));
        returnResult(form, systemic);

        Activity vitals = open(form, R.id.vitals_tv);
        AccountFlow.type(vitals, R.id.hr_pr_value, "72");
        tap(vitals.findViewById(R.id.save_btn));
        // The 72 is saved now; the reopened screen must show it prefilled.
        returnResult(form, vitals);
        // Opened again, the vitals screen shows what was saved, and keeps it.
        vitals = open(form, R.id.vitals_tv);
        assertEquals("72", AccountFlow.text(vitals, R.id.hr_pr_value));
        AccountFlow.type(vitals, R.id.weight_value, "60");
        tap(vitals.findViewById(R.id.save_btn));
        // Weight is added on the second visit and HR/PR is kept, while Temp was never entered and
        // must stay out of the stored vitals.
        returnResult(form, vitals);

        tap(form.findViewById(R.id.attachment_tv));
        // Option 1 of the attachment chooser starts the gallery intent that receives the picked
        // pictures.
        choose(1);
        Intent gallery = shadowOf(form).getNextStartedActivity();
        // The ClipData holds the first Uri, the second is added as a further item, and the form
        // counts two attachments.
        ClipData picked = ClipData.newRawUri("", picture(form, "xray.png", Color.GRAY));
        picked.addItem(new ClipData.Item(picture(form, "photo.png", Color.RED)));
        Intent pick = new Intent();
        pick.setClipData(picked);
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, pick);
        assertEquals("2 Attachments", AccountFlow.text(form, R.id.attachment_tv));
        AccountFlow.type(form, R.id.query_et, "Extract or treat?");
        // The screenshot is written to target/create_case.png for inspection; none of the
        // assertions read it.
        Host.savePng(form, new File("target/create_case.png"));

        tap(form.findViewById(R.id.case_done_btn));
        // Without a title, done marks the field Required, and lastCall staying null shows that
        // addUserCase was never called.
        Host.waitFor("the title required", () -> "Required".equals(AccountFlow.error(form, R.id.caseTitle)));
        assertEquals(null, backend.lastCall("addUserCase"));

        AccountFlow.type(form, R.id.caseTitle, "Abscess in 36");
        tap(form.findViewById(R.id.case_done_btn));
        // The form finishes once the case has been posted.
        Host.waitFor("the case posted", form::isFinishing);
        JsonObject saved = backend.store.first("cases", c -> "Abscess in 36".equals(str(c, "caseTitle")));
        assertEquals("General Dental Practitioner, Conservative & Endodontics", str(saved, "caseSpeciality"));
        assertEquals("34 Years", str(saved, "age"));
        assertEquals(2, saved.getAsJsonArray("symptoms").size());
        assertTrue(str(saved, "patientHistory"), str(saved, "patientHistory").contains("Hypertension"));
        assertEquals("Pallor +ve", str(saved, "generalExamination"));
        assertEquals("cvs\nS1 S2 heard", str(saved, "systemic"));
        assertTrue(str(saved, "vitals"), str(saved, "vitals").contains("HR/PR - 72/min") && str(saved, "vitals").contains("Weight - 60Kg") && !str(saved, "vitals").contains("Temp."));
        assertEquals(2, saved.getAsJsonArray("images").size());

        returnResult(home, form);
        // Once the form's result is handed back to home, the cases tab lists the new case on top.
        Host.waitFor("the new case listed", () -> "Abscess in 36".equals(text(row(tab.findViewById(R.id.rv_fragment_home_feed), 0), R.id.case_title)));
    }

    /** An own case opened from the case rooms comes back with all it holds, and is sent again, edited, as the same case. */
    @Test
    public void editsAnOwnCase() throws Exception {
        JsonObject ravi = user("Academician", "Ravi", "Kumar");
        // A second case is seeded so the edit can be shown to update in place: the store still
        // holds two cases afterwards.
        aCase(ravi, "Gum recession");
        JsonObject abscess = fullCase(ravi, "Abscess in 36");
        loginAs(ravi);
        CaseRoomsActivity rooms = rooms();
        RecyclerView mine = cases(rooms, CaseRoomFragment.class, 2);
        // The rooms list capitalises each word of the title, while the form below shows the title
        // as stored.
        assertEquals("Abscess In 36", text(row(mine, 0), R.id.case_title));
        tap(row(mine, 0));
        CreateCase form = (CreateCase) next(rooms);
        Host.waitFor("the case loaded", () -> "Abscess in 36".equals(AccountFlow.text(form, R.id.caseTitle)));
        assertEquals(2, ((ChipGroup) form.findViewById(R.id.speciality_chip_group)).getChildCount());
        assertEquals("34", AccountFlow.text(form, R.id.age_et));
        assertEquals(2, ((RecyclerView) form.findViewById(R.id.case_symptoms_recycler)).getAdapter().getItemCount());
        // The stored br tags come back as line breaks, and trim removes the trailing ones.
        assertEquals("PastHistory : \nHypertension", AccountFlow.text(form, R.id.patient_history_details).trim());
        assertEquals("Pallor +ve", AccountFlow.text(form, R.id.general_examination_details));
        assertEquals("cvs\nS1 S2 heard", AccountFlow.text(form, R.id.systemic_findings_details));
        assertEquals("HR/PR - 72/min", AccountFlow.text(form, R.id.vital_details));
        assertEquals("1 Attachments", AccountFlow.text(form, R.id.attachment_tv));
        assertEquals("Extract or treat?", AccountFlow.text(form, R.id.query_et));

        AccountFlow.type(form, R.id.caseTitle, "Abscess in 36, drained");
        tap(form.findViewById(R.id.case_done_btn));
        // Collector runs while the pictures load must not lose them; one every tenth poll leaves
        // the loading thread time to run.
        int[] polls = {0};
        Host.waitFor("the edit sent", () -> { if (polls[0]++ % 10 == 0) System.gc(); return form.isFinishing(); });
        // Still two cases: the edit rewrote the original row, changing its title and setting
        // edited to 1, instead of inserting a new case.
        assertEquals(2, backend.store.all("cases").size());
        assertEquals("Abscess in 36, drained", str(abscess, "caseTitle"));
        assertEquals("1", str(abscess, "edited"));
        assertEquals(2, abscess.getAsJsonArray("symptoms").size());
        // The symptoms and the single image survive the edit unchanged.
        assertEquals(1, abscess.getAsJsonArray("images").size());
    }

    /** The case rooms list the user's own cases and, on the second tab, those shared with them (once each, also when two loads cross); a shared one opens its page. */
    @Test
    public void caseRoomsAndSharedCases() throws Exception {
        JsonObject anna = user("Student", "Anna", "Bell");
        JsonObject ravi = user("Academician", "Ravi", "Kumar");
        aCase(anna, "Dry socket");
        aCase(anna, "Ulcer on tongue");
        share(aCase(ravi, "Cleft palate"), anna);
        aCase(ravi, "Not shared");
        JsonObject canine = aCase(ravi, "Impacted canine");
        canine.addProperty("is_public", "0");
        // A private case that is shared with the user still appears on the shared-with-me tab.
        share(canine, anna);
        loginAs(anna);
        CaseRoomsActivity rooms = rooms();
        RecyclerView mine = cases(rooms, CaseRoomFragment.class, 2);
        // Two overlapping refreshes must not list the user's own cases twice.
        twoLoadsAtOnce(mine, "getUserCases");
        assertEquals("Ulcer On Tongue", text(row(mine, 0), R.id.case_title));

        ((ViewPager) rooms.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView shared = cases(rooms, CaseSharedWithMeFragment.class, 2);
        twoLoadsAtOnce(shared, "sharedCases");
        assertEquals("Impacted Canine", text(row(shared, 0), R.id.case_title));
        // The share button is hidden on cases shared with the user.
        assertEquals(View.GONE, row(shared, 0).findViewById(R.id.share_button).getVisibility());
        tap(row(shared, 0));
        Activity page = next(rooms);
        // The page receives a caseUrl; the content fetched from it starts with the case title.
        String url = page.getIntent().getStringExtra("caseUrl");
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).startsWith("Impacted canine"));
        }
    }

    /** An own case is deleted from its menu in the case rooms. */
    @Test
    public void deletesACase() {
        JsonObject ravi = user("Academician", "Ravi", "Kumar");
        aCase(ravi, "Gum recession");
        aCase(ravi, "Abscess in 36");
        loginAs(ravi);
        RecyclerView mine = cases(rooms(), CaseRoomFragment.class, 2);
        // On an own case, the share button opens a menu whose option 0 deletes the case;
        // sharesACaseWithAFriend uses option 1.
        tap(row(mine, 0).findViewById(R.id.share_button));
        choose(0);
        Host.waitFor("the case removed", () -> mine.getAdapter().getItemCount() == 1);
        // The remaining store row is the older case, so the tap hit row 0, the newest.
        assertEquals("Gum recession", str(backend.store.all("cases").get(0), "caseTitle"));
        assertEquals(1, backend.store.all("cases").size());
    }

    /** An own case is shared with a friend picked from the list, and shows in that friend's "shared with me". */
    @Test
    public void sharesACaseWithAFriend() {
        JsonObject ravi = user("Academician", "Ravi", "Kumar");
        JsonObject anna = user("Student", "Anna", "Bell");
        befriend(ravi, anna, false);
        befriend(ravi, user("Academician", "Omar", "Ali"), false);
        aCase(ravi, "Fractured incisor");
        loginAs(ravi);
        CaseRoomsActivity rooms = rooms();
        // Waiting for exactly one case, then tapping its share button; option 1 opens the sharing
        // screen.
        tap(row(cases(rooms, CaseRoomFragment.class, 1), 0).findViewById(R.id.share_button));
        choose(1);
        ShareCaseActivity sharing = (ShareCaseActivity) next(rooms);
        RecyclerView friends = sharing.findViewById(R.id.sharing_people_recycler);
        // Both friends are offered, and row 0 is the one the case is sent to.
        Host.waitFor("the friends", () -> friends.getAdapter().getItemCount() == 2);
        assertEquals("Anna Bell", text(row(friends, 0), R.id.friend_invitation_name));
        tap(row(friends, 0));
        tap(sharing.findViewById(R.id.btn_share_case));
        Host.waitFor("the case shared", sharing::isFinishing);
        // The share row's toUid is the friend that was tapped.
        assertEquals(str(anna, "uid"), str(backend.store.all("case_shares").get(0), "toUid"));

        loginAs(anna);
        CaseRoomsActivity annasRooms = rooms();
        ((ViewPager) annasRooms.findViewById(R.id.viewpager)).setCurrentItem(1);
        assertEquals("Fractured Incisor", text(row(cases(annasRooms, CaseSharedWithMeFragment.class, 1), 0), R.id.case_title));
    }

    /** The likes of a case in the cases tab open the people who liked it; a comment made with the search on counts on that case. */
    @Test
    public void showsWhoLikedACase() {
        JsonObject ravi = user("Academician", "Ravi", "Kumar");
        JsonObject crowding = aCase(ravi, "Crowding");
        aCase(ravi, "Open bite");
        mark("likes", user("Student", "Anna", "Bell"), "case", crowding, "");
        mark("likes", user("Academician", "Omar", "Ali"), "case", crowding, "");
        loginAs(ravi);
        HomeActivity home = home();
        RecyclerView cases = casesTab(home).findViewById(R.id.rv_fragment_home_feed);
        Host.waitFor("the cases", () -> cases.getAdapter().getItemCount() == 2);
        ((SearchView) ((Toolbar) home.findViewById(R.id.toolbar_home)).getMenu().findItem(R.id.action_feeds_search).getActionView()).setQuery("crowding", false);
        tap(row(cases, 0).findViewById(R.id.tv_liked_people));
        CaseLikedPeople liked = (CaseLikedPeople) next(home);
        RecyclerView people = liked.findViewById(R.id.recycler_view_liked_people);
        Host.waitFor("the people", () -> people.getAdapter().getItemCount() == 2);
        // Two likes, listed in the order they were added, so row 1 is the second liker.
        assertEquals("Omar Ali", text(row(people, 1), R.id.friend_chat_list_name));

        tap(row(cases, 0).findViewById(R.id.comment_button));
        Activity comments = next(home);
        AccountFlow.type(comments, R.id.edtTextAddComment, "Expand first");
        tap(comments.findViewById(R.id.btnPostComment));
        Host.waitFor("the comment", () -> ((RecyclerView) comments.findViewById(R.id.rv_for_comments)).getAdapter().getItemCount() == 1);
        comments.onBackPressed();
        // Going back, then handing the comment screen's result to home, lets row 0 show the new
        // comment count.
        returnResult(home, comments);
        Host.waitFor("the count on Crowding", () -> "1 Comments".equals(text(row(cases, 0), R.id.tv_comment_count)));
    }

    /** The cases tab of the home screen, chosen in the bottom bar. */
    static View casesTab(HomeActivity home) {
        ((BottomNavigationView) home.findViewById(R.id.button_navigation_home)).setSelectedItemId(R.id.button_navigation_cases);
        // The pump lets the fragment transaction run, so the fragment tagged "2" exists when it is
        // looked up.
        Host.pump(200);
        return home.getSupportFragmentManager().findFragmentByTag("2").getView();
    }

    private static CaseRoomsActivity rooms() {
        return Host.launch(new Intent(ApplicationProvider.getApplicationContext(), CaseRoomsActivity.class));
    }

    /** The list of a case rooms tab once it shows the given number of cases. */
    /** A second load started while the first is on its way: each case is still listed once. */
    private void twoLoadsAtOnce(RecyclerView list, String action) throws Exception {
        // The item count before the refreshes is the value the list must still show afterwards.
        int count = list.getAdapter().getItemCount();
        int asked = backend.calls().size();
        // The list's parent is the swipe-refresh view the refresh helper acts on, so each call
        // starts a load.
        refresh((View) list.getParent());
        refresh((View) list.getParent());
        // Only calls made after the snapshot count, so earlier loads of the same action are
        // ignored. Exactly two shows that both refreshes reached the backend.
        Host.waitFor("both loads", () -> backend.calls().stream().skip(asked).filter(c -> action.equals(c.action)).count() == 2);
        Host.pump(300);
        // For example, two cases must still be two, not four, after both responses bind.
        assertEquals(count, list.getAdapter().getItemCount());
    }

    private static RecyclerView cases(CaseRoomsActivity rooms, Class<?> tab, int count) {
        // The tab's fragment may be added after the activity starts, so its presence is awaited
        // first.
        Host.waitFor(tab.getSimpleName(), () -> rooms.getSupportFragmentManager().getFragments().stream().anyMatch(tab::isInstance));
        RecyclerView list = rooms.getSupportFragmentManager().getFragments().stream().filter(tab::isInstance).findFirst()
                .get().getView().findViewById(R.id.case_list_recycler);
        // The adapter can still be null before the first load, hence the null check before
        // counting.
        Host.waitFor("a list of " + count, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    /** A case as addUserCase keeps one sent with all its parts. */
    private JsonObject fullCase(JsonObject by, String title) throws Exception {
        // The values match what createsACaseWithEverything stores, so editsAnOwnCase can check the
        // form against the same text.
        JsonObject row = aCase(by, title);
        row.addProperty("caseSpeciality", "General Dental Practitioner, Conservative & Endodontics");
        row.addProperty("query", "Extract or treat?");
        row.addProperty("age", "34 Years");
        row.addProperty("gender", "Female");
        // History is stored with br separators, and the form shows them as line breaks.
        row.addProperty("patientHistory", "PastHistory : <br/>Hypertension<br/><br/>");
        row.addProperty("vitals", "HR/PR - 72/min");
        row.addProperty("generalExamination", "Pallor +ve");
        row.addProperty("systemic", "cvs\nS1 S2 heard");
        row.addProperty("is_public", "1");
        row.addProperty("edited", "0");
        JsonArray symptoms = new JsonArray();
        for (String name : new String[]{"Toothache", "Swelling"}) {
            JsonObject symptom = new JsonObject();
            symptom.addProperty("symptom", name);
            symptom.addProperty("duration", "2 days");
            symptom.addProperty("details", "Left side");
            symptoms.add(symptom);
        }
        row.add("symptoms", symptoms);
        // One image here is what makes the edit form show 1 Attachments.
        row.getAsJsonArray("images").add(image("xray.png", Color.GRAY));
        return row;
    }

    /** A case shared with a user, as shareCase keeps it. */
    private void share(JsonObject aCase, JsonObject with) {
        // caseId and the owner's uid tie the share to the case, and toUid is the user it is shown
        // to.
        JsonObject share = new JsonObject();
        share.addProperty("caseId", str(aCase, "id"));
        share.addProperty("uid", str(aCase, "uid"));
        share.addProperty("toUid", str(with, "uid"));
        backend.store.insert("case_shares", share);
    }

    /** Taps a view of the screen and follows the screen it opens. */
    private static Activity open(Activity from, int id) {
        return AccountFlow.open(from, id);
    }

    private static void symptom(Activity screen, String name, String duration, String details) {
        AccountFlow.type(screen, R.id.add_symptom, name);
        AccountFlow.type(screen, R.id.duration_et, duration);
        AccountFlow.type(screen, R.id.details_et, details);
        tap(screen.findViewById(R.id.add_another_symptom_btn));
    }

    /** A picture in the app's cache, as a gallery hands one over. */
    private static Uri picture(Activity activity, String name, int color) throws Exception {
        // A 16×16 PNG of one colour is written to the cache dir, and its file Uri is returned the
        // way a gallery pick hands one back.
        File png = new File(activity.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(png);
    }
}
