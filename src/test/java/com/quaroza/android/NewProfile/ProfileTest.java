/*
 * Robolectric tests of the member profile screens against a stub backend. Each test seeds users
 * and profile tables through AppTest helpers and add, then opens NewProfileActivity the way a user
 * would: directly with intent extras, or from the home drawer header or a feed row. It drives edit
 * screens, dialogs and pickers, and checks both what the screen shows and what the backend stored.
 * Fetches finish asynchronously, so the helpers wait with Host.waitFor, and row and chooseItem
 * idle the main looper so layout and dialog clicks settle before the test reads anything.
 */
package com.quaroza.android.NewProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quaroza.android.R;
import com.quaroza.android.homeFeedsAndCases.HomeActivity;
import com.quaroza.android.host.AppTest;
import com.quaroza.android.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import stub.backend.Backend;

public class ProfileTest extends AppTest {

    /**
     * Spinners select as on a device (the listener hears of it once laid out, with its view): the
     * experience dialog selects the kept designation itself, and its listener colours that view.
     */
    @Before
    public void realSpinners() {
        // Set before each test so every test starts with device-like spinner selection, which
        // addEditDeleteExperience relies on through setSelection.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void fakeSpinners() {
        // Cleared after each test so other test classes keep Robolectric's default spinner
        // behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** A row of a profile table, as the profile actions keep it. */
    private void add(String table, JsonObject member, String... fields) {
        // Every row is keyed by the member's uid. fields are name/value pairs, so
        // ("school","104","degree","BDS") gives school=104 and degree=BDS. An odd count throws
        // ArrayIndexOutOfBoundsException at fields[i + 1].
        JsonObject row = new JsonObject();
        row.addProperty("uid", str(member, "uid"));
        for (int i = 0; i < fields.length; i += 2) {
            row.addProperty(fields[i], fields[i + 1]);
        }
        backend.store.insert(table, row);
    }

    /**
     * The viewer, logged in, opens a member's profile with the extras the drawer header (own
     * profile) and a feed row's name (another's) send, as a user reaches them; waits for the fetch.
     */
    private NewProfileActivity openProfile(JsonObject viewer, JsonObject member) {
        // An empty "from" extra is the ordinary open. uploadResume passes "Applicants" to check
        // the résumé view for that origin.
        return openProfile(viewer, member, "");
    }

    private NewProfileActivity openProfile(JsonObject viewer, JsonObject member, String from) {
        // The test logs in first so the activity's fetch runs as the viewer. The extras name the
        // member by uid and by "first last".
        loginAs(viewer);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewProfileActivity.class)
                .putExtra("memberApiKey", str(member, "uid"))
                .putExtra("memberName", str(member, "firstName") + " " + str(member, "lastName"))
                .putExtra("from", from);
        NewProfileActivity profile = Host.launch(intent);
        // The profile answer arrives asynchronously. The name field becoming non-empty is the sign
        // that it has been applied.
        Host.waitFor("profile", () -> text(profile, R.id.user_name_tv).length() > 0);
        return profile;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View row(Activity a, int recycler, int position) {
        return row((RecyclerView) a.findViewById(recycler), position);
    }

    private static View row(RecyclerView list, int position) {
        // Idling lets the RecyclerView lay out pending adapter changes. Without it,
        // findViewHolderForAdapterPosition can return null for a new row, and .itemView would then
        // throw NullPointerException.
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int count(Activity a, int recycler) {
        // This counts adapter items, not laid-out children, so rows that are off screen are
        // counted too.
        return ((RecyclerView) a.findViewById(recycler)).getAdapter().getItemCount();
    }

    /** The home screen, where the logged-in viewer starts. */
    private HomeActivity home(JsonObject viewer) {
        loginAs(viewer);
        // The home screen is launched with no extras, as after login.
        return Host.launch(new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class));
    }

    /** The profile a screen opened, once fetched. */
    private static NewProfileActivity profileFrom(Activity from) {
        // follow returns the activity the screen started. The cast throws ClassCastException if
        // the tap opened anything other than a profile.
        NewProfileActivity profile = (NewProfileActivity) Host.follow(from);
        Host.waitFor("profile", () -> text(profile, R.id.user_name_tv).length() > 0);
        return profile;
    }

    /**
     * A filled profile, seen by its owner from the drawer header (edit icons) and by another
     * member from the owner's post on the home feed (no edit icons; recommend).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h1900dp")
    public void viewOwnAndAnotherProfile() throws Exception {
        // The lower-case names check that the name is shown capitalised as "Asha Rao".
        JsonObject asha = user("Academician", "asha", "rao");
        asha.addProperty("dob", "12-04-1985");
        asha.addProperty("gender", "Female");
        asha.addProperty("summary", "oral surgeon and teacher");
        asha.addProperty("skills", "Implants, Tamil, English");
        asha.addProperty("designation", "Professor");
        asha.addProperty("registrationNo", "KA-1234");
        // Department "1" is expected to show as "Prosthodontics and Crown & Bridge" in the
        // speciality field.
        asha.addProperty("department", "1");
        // School "104" is an institution id, expected to show as "Government Dental College,
        // Bengaluru" from the seeded list.
        add("education", asha, "school", "104", "degree", "BDS", "field", "Dentistry", "from", "01/06/03", "to", "01/06/08", "description", "Graduated");
        // An empty "to" marks an ongoing course. This second row is expected to read "Currently
        // Studying here".
        add("education", asha, "school", "104", "degree", "MDS", "field", "Oral Surgery", "from", "01/06/09", "to", "", "description", "Studying");
        add("experience", asha, "school", "104", "degree", "MDS", "location", "Bengaluru", "from", "01/07/12", "to", "", "current_inst", "1", "designation", "Professor", "description", "Teaching");
        add("certifications", asha, "title", "Implantology", "description", "Course, 2015");
        add("certifications", asha, "title", "Sedation", "description", "Course, 2017");
        add("publications", asha, "title", "Third molars", "description", "Journal, 2019");
        add("awards", asha, "title", "Best Teacher", "description", "2020");
        add("memberships", asha, "title", "IDA", "description", "Life member");
        // This single post makes the owner's post counter read "1\nPost", and it is the row Ravi
        // taps on his home feed.
        post(asha, "Feeds", "Case review on Friday");
        JsonObject ravi = user("Student", "Ravi", "Kumar");
        // This gives Asha one friend, so her counter reads "1\nFriends".
        befriend(ravi, asha, false);

        HomeActivity home = home(asha);
        // Tapping the drawer header is how the owner reaches her own profile.
        home.findViewById(R.id.headerLayout).performClick();
        NewProfileActivity own = profileFrom(home);
        assertEquals("Asha Rao", text(own, R.id.user_name_tv));
        assertEquals("Professor", text(own, R.id.profile_role));
        assertEquals("Prosthodontics and Crown & Bridge", text(own, R.id.area_of_speciality_value));
        assertEquals("1\nPost", text(own, R.id.profile_post));
        assertEquals("1\nFriends", text(own, R.id.profile_friends));
        assertEquals("Implants, Tamil, English", text(own, R.id.skills_languages_text));
        // Texts are expected with each word capitalised, so "oral surgeon and teacher" becomes
        // "Oral Surgeon And Teacher".
        assertEquals("Oral Surgeon And Teacher", text(own, R.id.profile_description));
        // On this view the stored "KA-1234" is expected to show as "xxxxxxxx", not as the stored
        // value.
        assertEquals("xxxxxxxx", text(own, R.id.reg_no));
        assertEquals(2, count(own, R.id.education_recycler));
        assertEquals("Government Dental College, Bengaluru", text(row(own, R.id.education_recycler, 1), R.id.institute));
        assertEquals("Currently Studying here", text(row(own, R.id.education_recycler, 1), R.id.to_date));
        assertEquals("Professor", text(row(own, R.id.experience_recycler, 0), R.id.tv_designation));
        assertEquals(2, count(own, R.id.certifications_recycler));
        assertEquals("Sedation", text(row(own, R.id.certifications_recycler, 1), R.id.title));
        // The owner sees section edit icons and no follow button. The second half of the test
        // checks the opposite for another member.
        assertEquals(View.VISIBLE, own.findViewById(R.id.education_edit).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.add_friend_button).getVisibility());
        // Writes the rendered screen to target. GraphicsMode NATIVE on this test is what lets
        // Robolectric draw real pixels.
        Host.savePng(own, new File("target/profile_own.png"));

        HomeActivity ravisHome = home(ravi);
        // The home feed is the fragment tagged "1". It loads asynchronously, so the wait needs the
        // adapter to exist and to hold Asha's one post.
        RecyclerView feed = ravisHome.getSupportFragmentManager().findFragmentByTag("1").getView().findViewById(R.id.rv_fragment_home_feed);
        Host.waitFor("Asha's post", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 1);
        // Tapping the poster's name on a feed row opens that member's profile.
        row(feed, 0).findViewById(R.id.tv_item_home_user_name).performClick();
        NewProfileActivity other = profileFrom(ravisHome);
        assertEquals("Asha Rao", text(other, R.id.user_name_tv));
        assertEquals(1, count(other, R.id.publication_recycler));
        assertEquals("Best Teacher", text(row(other, R.id.awards_and_honors_recycler, 0), R.id.title));
        // Another member sees no per-row edit icon and no section edit icon, but does see the
        // recommend icon.
        assertEquals(View.GONE, row(other, R.id.certifications_recycler, 0).findViewById(R.id.img_edit_detail).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.education_edit).getVisibility());
        assertEquals(View.VISIBLE, other.findViewById(R.id.recommendations_edit).getVisibility());
    }

    /** A small picture in a file, as a picker returns it. */
    private static Uri picture(String name) throws Exception {
        // A fixed 40x30 RGB PNG under target/pictures. mkdirs creates the folder on first use, and
        // the file Uri is what a picker returns as result data.
        File file = new File("target/pictures/" + name);
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return Uri.fromFile(file.getAbsoluteFile());
    }

    /** The last dialog's list item clicked, once the dialog is up. */
    private static void chooseItem(int position) {
        // The wait needs an AlertDialog specifically, because the next line casts to it to reach
        // its list view.
        Host.waitFor("dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, position, position);
        // Performing an item click with a null view still calls the list's item listener. Idling
        // runs whatever that listener posted, for example starting the gallery.
        ShadowLooper.idleMainLooper();
    }

    /**
     * A PG student edits name, gender, summary and photo and switches to UG; the profile shows
     * them after saving. A refused save claims no success and leaves Save usable.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editBasicInfoAndPhoto() throws Exception {
        JsonObject asha = user("Student", "Asha", "Rao");
        asha.addProperty("student_type", "PG");
        asha.addProperty("dob", "12-04-1985");
        asha.addProperty("gender", "Female");
        // The member opens her own profile, so the edit icons are present.
        NewProfileActivity profile = openProfile(asha, asha);
        profile.findViewById(R.id.user_basic_info_edit).performClick();
        UserBasicInfoEditActivity edit = (UserBasicInfoEditActivity) Host.follow(profile);
        assertEquals("Asha", text(edit, R.id.first_name_et));
        assertTrue(((RadioButton) edit.findViewById(R.id.radio_female)).isChecked());

        ((TextView) edit.findViewById(R.id.first_name_et)).setText("Ashwini");
        ((TextView) edit.findViewById(R.id.profile_description)).setText("endodontist in chennai");
        edit.findViewById(R.id.radio_male).performClick();
        edit.findViewById(R.id.add_photo_button).performClick();
        // The add-photo button opens a chooser. Item 1 is the entry whose started request is
        // answered below with a gallery-style picture.
        chooseItem(1);
        // getNextStartedActivityForResult removes the gallery request from the queue. Answering it
        // makes the edit screen start a crop request, taken next.
        Intent gallery = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture("me.png")));
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The crop activity is actually launched, and its own result is handed back, so the
        // cropped picture reaches the edit screen as on a device.
        Activity cropper = Host.launch(crop);
        shadowOf(edit).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // This switches to UG, which shows the current-year field.
        edit.findViewById(R.id.ug_button).performClick();
        ((TextView) edit.findViewById(R.id.current_year_value)).setText("Third Year");
        edit.findViewById(R.id.save_button).performClick();
        Host.waitFor("saved", edit::isFinishing);

        assertEquals("profile edited..", ShadowToast.getTextOfLatestToast());
        // "Third Year" is expected to be stored as currentYear "3".
        assertEquals("3", str(asha, "currentYear"));
        assertEquals("Ashwini", str(asha, "firstName"));
        assertEquals("Male", str(asha, "gender"));
        // The photo is uploaded to the stub backend's file store, so its URL starts with
        // backend.url() + "/files/".
        assertTrue(str(asha, "pic").startsWith(backend.url() + "/files/"));
        // The profile started the edit screen for a result. Answering with RESULT_OK makes it
        // fetch again, and the wait sees the name change to "Ashwini Rao".
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        Host.waitFor("fetched again", () -> text(profile, R.id.user_name_tv).equals("Ashwini Rao"));
        assertEquals("Male", text(profile, R.id.profile_gender));
        assertEquals("Endodontist In Chennai", text(profile, R.id.profile_description));
        assertEquals("Third Year", text(profile, R.id.current_year_value));
        // After the switch to UG, the current-year row shows and the speciality row is hidden.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.current_year_value).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.area_of_speciality_value).getVisibility());

        // From here on, every editprofile call gets an error body, so the next save is refused.
        backend.on("editprofile", call -> Backend.parse("{\"error\":\"true\",\"message\":\"Not saved\"}"));
        profile.findViewById(R.id.user_basic_info_edit).performClick();
        UserBasicInfoEditActivity refused = (UserBasicInfoEditActivity) Host.follow(profile);
        // The reopened edit screen shows the saved UG state with its current-year layout.
        assertEquals(View.VISIBLE, refused.findViewById(R.id.current_year_layout).getVisibility());
        // The toast count is taken before the refused save, so the check at the end can prove that
        // no success toast followed.
        int toasts = ShadowToast.shownToastCount();
        refused.findViewById(R.id.save_button).performClick();
        // The wait needs a second editprofile call (the first was the successful save) and Save
        // enabled again, which shows a refusal leaves the button usable.
        Host.waitFor("Save usable again", () -> backend.calls().stream().filter(c -> c.action.equals("editprofile")).count() == 2
                && refused.findViewById(R.id.save_button).isEnabled());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    /** Waits for the n-th profile answer to be shown (its progress dialog gone). */
    private void profileFetched(int n) {
        // Both conditions must hold: n profile calls made and the latest dialog hidden. A dialog
        // must already have been shown, because getLatestDialog is dereferenced.
        Host.waitFor("profile fetch " + n, () -> backend.calls().stream().filter(c -> c.action.equals("profile")).count() == n
                && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The dialog shown last, once it is up. */
    private static Dialog dialog() {
        // Any dialog type counts here, unlike chooseItem, because the section editors use custom
        // dialogs found by view id.
        Host.waitFor("dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    /** The owner picks a certificate, keeping the registration number; the profile shows it on return. */
    @Test
    public void registrationNumberAndCertificate() throws Exception {
        JsonObject asha = user("Dental Practitioner", "Asha", "Rao");
        asha.addProperty("registrationNo", "KA-1234");
        NewProfileActivity profile = openProfile(asha, asha);
        // The certificate image is expected hidden while the member has no regCert.
        assertEquals(View.GONE, profile.findViewById(R.id.imgViewForProCertificate).getVisibility());
        profile.findViewById(R.id.edit_reg_details).performClick();
        RegistrationCertificate reg = (RegistrationCertificate) Host.follow(profile);
        assertEquals("KA-1234", text(reg, R.id.registration_no_field));
        // The camera icon opens a chooser. Item 1's request is answered below with a picture file.
        reg.findViewById(R.id.iv_registration_camera).performClick();
        chooseItem(1);
        shadowOf(reg).receiveResult(shadowOf(reg).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(picture("certificate.png")));
        reg.findViewById(R.id.btn_add_certificate).performClick();
        Host.waitFor("saved", reg::isFinishing);

        // The registration number was left as it was and must survive the save unchanged.
        assertEquals("KA-1234", str(asha, "registrationNo"));
        assertTrue(str(asha, "regCert").startsWith(backend.url() + "/files/"));
        // Answering the profile's pending request makes it fetch again and show the certificate.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        Host.waitFor("certificate shown", () -> profile.findViewById(R.id.imgViewForProCertificate).getVisibility() == View.VISIBLE);
    }

    /** A member with no registration number adds one; the profile then shows its row. */
    @Test
    public void addsARegistrationNumber() {
        JsonObject asha = user("Dental Practitioner", "Asha", "Rao");
        NewProfileActivity profile = openProfile(asha, asha);
        // With no registration number, its row is hidden until one is saved.
        assertEquals(View.GONE, profile.findViewById(R.id.reg_no).getVisibility());
        profile.findViewById(R.id.edit_reg_details).performClick();
        RegistrationCertificate reg = (RegistrationCertificate) Host.follow(profile);
        ((TextView) reg.findViewById(R.id.registration_no_field)).setText("KA-1234");
        reg.findViewById(R.id.btn_add_certificate).performClick();
        Host.waitFor("saved", reg::isFinishing);
        // Answering the pending request triggers the refetch that reveals both the number and its
        // label.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        Host.waitFor("number shown", () -> profile.findViewById(R.id.reg_no).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.reg_no_tv).getVisibility());
    }

    /** The owner sets skills and languages; another member sees them. */
    @Test
    public void skillsAndLanguages() {
        JsonObject asha = user("Dental Practitioner", "Asha", "Rao");
        NewProfileActivity profile = openProfile(asha, asha);
        // Empty skills show as the hint "Not Specified". String.valueOf turns the CharSequence
        // hint into a String for the comparison.
        assertEquals("Not Specified", String.valueOf(((TextView) profile.findViewById(R.id.skills_languages_text)).getHint()));
        profile.findViewById(R.id.skills_and_languages_edit).performClick();
        Dialog skills = dialog();
        type(skills, R.id.edtSkillsLang, "Implants, Tamil, English");
        skills.findViewById(R.id.btnSubmit).performClick();
        Host.waitFor("skills shown", () -> text(profile, R.id.skills_languages_text).equals("Implants, Tamil, English"));
        // The text is stored exactly as typed, with no capitalisation applied.
        assertEquals("Implants, Tamil, English", str(asha, "skills"));

        // openProfile logs in as Ravi, so this checks the stored skills from another member's
        // view.
        NewProfileActivity other = openProfile(user("Student", "Ravi", "Kumar"), asha);
        assertEquals("Implants, Tamil, English", text(other, R.id.skills_languages_text));
    }

    /** The education or experience dialog's institution, picked on the institutions screen (seeded list). */
    private void pickInstitution(NewProfileActivity profile, Dialog dialog, String id, String name) {
        // Tapping the institute field starts the institutions chooser for a result. The answer
        // carries the extras that screen returns: the name is displayed and the id is stored as
        // school (see addEducation, "106").
        dialog.findViewById(R.id.dialog_institute).performClick();
        Intent choose = shadowOf(profile).getNextStartedActivityForResult().intent;
        shadowOf(profile).receiveResult(choose, Activity.RESULT_OK,
                new Intent().putExtra("institutionName", name).putExtra("institutionId", id));
    }

    /** The owner adds an education; one with no degree is refused first. */
    @Test
    public void addEducation() {
        JsonObject asha = user("Dental Practitioner", "Asha", "Rao");
        add("education", asha, "school", "104", "degree", "BDS", "field", "Dentistry", "from", "01/06/03", "to", "01/06/08", "description", "Graduated");
        NewProfileActivity profile = openProfile(asha, asha);
        profile.findViewById(R.id.education_edit).performClick();
        Dialog education = dialog();
        pickInstitution(profile, education, "106", "Saveetha Dental College, Chennai");
        // The field of study is typed into the view whose id is dialog_location.
        type(education, R.id.dialog_location, "Endodontics");
        type(education, R.id.dialog_from_date, "01/06/15");
        type(education, R.id.dialog_to_date, "01/06/18");
        type(education, R.id.dialog_description, "Post graduation");
        education.findViewById(R.id.btn_add).performClick();
        // With no degree, the dialog marks the degree field "Required".
        assertEquals("Required", String.valueOf(((TextView) education.findViewById(R.id.dialog_degree)).getError()));
        // Pumping gives any request time to go out. A null lastCall then proves the refused form
        // sent nothing.
        Host.pump(300);
        assertEquals(null, backend.lastCall("addeducation"));

        type(education, R.id.dialog_degree, "MDS");
        education.findViewById(R.id.btn_add).performClick();
        // Two rows: the one seeded above plus the new one.
        Host.waitFor("education row", () -> count(profile, R.id.education_recycler) == 2);
        // a third may still be added
        assertEquals(View.VISIBLE, profile.findViewById(R.id.education_edit).getVisibility());
        View row = row(profile, R.id.education_recycler, 1);
        assertEquals("Saveetha Dental College, Chennai", text(row, R.id.institute));
        // The typed "MDS" is expected shown as "Mds" under the capitalisation rule.
        assertEquals("Mds", text(row, R.id.degree));
        // get(1) is the new row, stored after the seeded one.
        JsonObject kept = backend.store.all("education").get(1);
        assertEquals("106", str(kept, "school"));
        assertEquals("01/06/18", str(kept, "to"));
    }

    /** An academician adds a current experience (refused first without a location), edits it, then deletes it. */
    @Test
    public void addEditDeleteExperience() {
        JsonObject asha = user("Academician", "Asha", "Rao");
        NewProfileActivity profile = openProfile(asha, asha);
        profile.findViewById(R.id.experience_edit).performClick();
        Dialog add = dialog();
        pickInstitution(profile, add, "107", "Manipal College of Dental Sciences, Manipal");
        type(add, R.id.dialog_degree, "MDS");
        type(add, R.id.dialog_from_date, "01/07/12");
        // The current-status checkbox marks the experience as ongoing, so no end date is typed.
        add.findViewById(R.id.checkbox_current_status).performClick();
        type(add, R.id.dialog_description, "Taught oral surgery");
        ((Spinner) add.findViewById(R.id.dialog_designation)).setSelection(3, false);
        ShadowLooper.idleMainLooper();
        add.findViewById(R.id.btn_add).performClick();
        // working here drops only the end date: the empty location is still refused
        assertEquals("Required", String.valueOf(((TextView) add.findViewById(R.id.dialog_location)).getError()));
        Host.pump(300);
        // An academician's experience goes through the add_academician_exp action, which is
        // checked here to have had no call.
        assertEquals(null, backend.lastCall("add_academician_exp"));
        type(add, R.id.dialog_location, "Manipal");
        add.findViewById(R.id.btn_add).performClick();
        Host.waitFor("experience row", () -> count(profile, R.id.experience_recycler) == 1);
        assertEquals("Associate Professor", text(row(profile, R.id.experience_recycler, 0), R.id.tv_designation));
        // The institution name is shown with every word capitalised, so "of" becomes "Of".
        assertEquals("Manipal College Of Dental Sciences, Manipal", text(row(profile, R.id.experience_recycler, 0), R.id.institute));

        // A row's edit icon opens a two-item menu: item 0 edits, and item 1 deletes (see below).
        row(profile, R.id.experience_recycler, 0).findViewById(R.id.img_edit_edu_detail).performClick();
        chooseItem(0);
        Dialog edit = dialog();
        // In edit mode the same dialog's button reads "Edit".
        assertEquals("Edit", ((Button) edit.findViewById(R.id.btn_add)).getText().toString());
        type(edit, R.id.dialog_description, "Taught oral surgery and implants");
        edit.findViewById(R.id.btn_add).performClick();
        Host.waitFor("row edited", () -> text(row(profile, R.id.experience_recycler, 0), R.id.description).equals("Taught oral surgery and implants"));
        // The edited row keeps its school and designation. Only the description changed.
        JsonObject kept = backend.store.all("experience").get(0);
        assertEquals("Taught oral surgery and implants", str(kept, "description"));
        assertEquals("107", str(kept, "school"));
        assertEquals("Associate Professor", str(kept, "designation"));

        row(profile, R.id.experience_recycler, 0).findViewById(R.id.img_edit_edu_detail).performClick();
        chooseItem(1);
        Host.waitFor("row deleted", () -> count(profile, R.id.experience_recycler) == 0);
        assertTrue(backend.store.all("experience").isEmpty());
    }

    /** A practitioner adds to the other-experience list, titled Experience for them. */
    @Test
    public void addOtherExperience() {
        JsonObject asha = user("Dental Practitioner", "Asha", "Rao");
        NewProfileActivity profile = openProfile(asha, asha);
        // For a practitioner this section is titled "Experience".
        assertEquals("Experience", text(profile, R.id.other_experience_tv));
        profile.findViewById(R.id.other_experience_edit).performClick();
        Dialog add = dialog();
        type(add, R.id.et_title, "smile dental clinic");
        type(add, R.id.dialog_degree, "BDS");
        type(add, R.id.dialog_location, "Chennai");
        type(add, R.id.dialog_from_date, "01/01/16");
        type(add, R.id.dialog_to_date, "31/12/19");
        type(add, R.id.et_designation, "Consultant");
        type(add, R.id.dialog_description, "Root canals");
        add.findViewById(R.id.btn_add).performClick();
        Host.waitFor("other experience row", () -> count(profile, R.id.other_experience_recycler) == 1);
        View row = row(profile, R.id.other_experience_recycler, 0);
        assertEquals("Smile Dental Clinic", text(row, R.id.title));
        assertEquals("Consultant", text(row, R.id.tv_designation));
        // The end date is stored exactly as typed.
        assertEquals("31/12/19", str(backend.store.all("other_experience").get(0), "to"));
    }

    /** The title-and-description dialog of a section, filled and sent. */
    private static void addTitled(NewProfileActivity profile, int addIcon, String title, String description) {
        // These sections share one title-and-description dialog whose submit button is add_btn.
        // Unlike the education dialog, it has no institution picker.
        profile.findViewById(addIcon).performClick();
        Dialog add = dialog();
        type(add, R.id.other_profile_title, title);
        type(add, R.id.other_profile_description, description);
        add.findViewById(R.id.add_btn).performClick();
    }

    /** Certifications, publications, awards and memberships are added; one is edited, one deleted. */
    @Test
    public void certificationsPublicationsAwardsMemberships() {
        JsonObject asha = user("Dental Practitioner", "Asha", "Rao");
        NewProfileActivity profile = openProfile(asha, asha);
        addTitled(profile, R.id.certification_and_course_edit, "Implantology", "Course, 2015");
        // Each add is awaited before the next, so every dialog opened afterwards is the new one.
        Host.waitFor("certification", () -> count(profile, R.id.certifications_recycler) == 1);
        addTitled(profile, R.id.certification_and_course_edit, "Sedation", "Course, 2017");
        Host.waitFor("certifications", () -> count(profile, R.id.certifications_recycler) == 2);
        addTitled(profile, R.id.publication_and_presentation_edit, "Third Molars", "Journal, 2019");
        Host.waitFor("publication", () -> count(profile, R.id.publication_recycler) == 1);
        addTitled(profile, R.id.rewards_and_honors_edit, "Best Clinic", "2020");
        Host.waitFor("award", () -> count(profile, R.id.awards_and_honors_recycler) == 1);
        addTitled(profile, R.id.memberships_edit, "IDA", "Life member");
        Host.waitFor("membership", () -> count(profile, R.id.memberships_recycler) == 1);
        // Two certification rows reached the backend, not only the screen.
        assertEquals(2, backend.store.all("certifications").size());

        row(profile, R.id.awards_and_honors_recycler, 0).findViewById(R.id.img_edit_detail).performClick();
        chooseItem(0);
        Dialog edit = dialog();
        // The edit dialog opens filled with the row's current title.
        assertEquals("Best Clinic", ((TextView) edit.findViewById(R.id.other_profile_title)).getText().toString());
        type(edit, R.id.other_profile_description, "State award, 2020");
        edit.findViewById(R.id.add_btn).performClick();
        Host.waitFor("award edited", () -> text(row(profile, R.id.awards_and_honors_recycler, 0), R.id.description).equals("State award, 2020"));
        assertEquals("State award, 2020", str(backend.store.all("awards").get(0), "description"));

        // This deletes the first certification, "Implantology", so "Sedation" is left.
        row(profile, R.id.certifications_recycler, 0).findViewById(R.id.img_edit_detail).performClick();
        chooseItem(1);
        Host.waitFor("certification deleted", () -> count(profile, R.id.certifications_recycler) == 1);
        assertEquals("Sedation", str(backend.store.all("certifications").get(0), "title"));

        // Opening the profile again fetches it fresh, which proves the changes were stored and not
        // only shown.
        NewProfileActivity again = openProfile(asha, asha);
        assertEquals("Sedation", text(row(again, R.id.certifications_recycler, 0), R.id.title));
        // "IDA" is expected shown as "Ida", because the first letter is kept upper case and the
        // rest is lowered.
        assertEquals("Ida", text(row(again, R.id.memberships_recycler, 0), R.id.title));
    }

    /** A member recommends another, then edits and deletes their recommendation. */
    @Test
    public void recommendations() {
        JsonObject asha = user("Dental Practitioner", "Asha", "Rao");
        JsonObject ravi = user("Student", "Ravi", "Kumar");
        // Ravi views Asha's profile, which is where the recommend icon shows.
        NewProfileActivity profile = openProfile(ravi, asha);
        profile.findViewById(R.id.recommendations_edit).performClick();
        Dialog add = dialog();
        type(add, R.id.edtSkillsLang, "A patient teacher");
        add.findViewById(R.id.btnSubmit).performClick();
        Host.waitFor("recommendation row", () -> count(profile, R.id.recommendations_recycler) == 1);
        View row = row(profile, R.id.recommendations_recycler, 0);
        // The author's name is shown wrapped in single quotes.
        assertEquals("'Ravi Kumar'", text(row, R.id.recommended_by_name_tv));
        // The recommendation is stored under the recommended member's uid, Asha's, not the
        // author's.
        assertEquals(str(asha, "uid"), str(backend.store.all("recommendations").get(0), "uid"));

        row.findViewById(R.id.img_add_edit_recommendation).performClick();
        chooseItem(0);
        Dialog edit = dialog();
        type(edit, R.id.edtSkillsLang, "A patient and kind teacher");
        edit.findViewById(R.id.btnSubmit).performClick();
        Host.waitFor("text edited", () -> text(row(profile, R.id.recommendations_recycler, 0), R.id.recommendation_text).equals("A patient and kind teacher"));
        // openProfile switches the login to Asha, who must see the edited text on her own profile.
        NewProfileActivity own = openProfile(asha, asha);
        assertEquals("A patient and kind teacher", text(row(own, R.id.recommendations_recycler, 0), R.id.recommendation_text));
        // The profile's owner gets no edit icon on a recommendation she did not write.
        assertEquals(View.GONE, row(own, R.id.recommendations_recycler, 0).findViewById(R.id.img_add_edit_recommendation).getVisibility());

        // The login is switched back to Ravi, the author, before he deletes the recommendation on
        // his still-open view of Asha's profile.
        loginAs(ravi);
        row(profile, R.id.recommendations_recycler, 0).findViewById(R.id.img_add_edit_recommendation).performClick();
        chooseItem(1);
        Host.waitFor("row deleted", () -> count(profile, R.id.recommendations_recycler) == 0);
        assertTrue(backend.store.all("recommendations").isEmpty());
    }

    /** The owner uploads a PDF résumé, opens it, and removes it; an employer sees it among applicants. */
    @Test
    public void uploadResume() throws Exception {
        JsonObject ravi = user("Student", "Ravi", "Kumar");
        NewProfileActivity profile = openProfile(ravi, ravi);
        Button upload = profile.findViewById(R.id.upload_resume);
        // With no résumé stored, the button offers an upload.
        assertEquals("UPLOAD YOUR RESUME", upload.getText().toString());
        upload.performClick();
        // The picker request may be started after the click returns, so the test waits until it is
        // queued.
        Host.waitFor("file picker", () -> shadowOf(profile).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        // The pick intent starts a picker activity, which itself asks for a file. That inner
        // request is answered with the PDF, and the picker's result is then passed back to the
        // profile.
        Activity picker = Host.launch(pick);
        File pdf = new File("target/pictures/resume.pdf");
        pdf.getParentFile().mkdirs();
        // The content is written as ASCII so it can be compared byte for byte once served back.
        Files.write(pdf.toPath(), "%PDF-1.4 Ravi Kumar, BDS".getBytes(StandardCharsets.US_ASCII));
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(pdf.getAbsoluteFile())));
        shadowOf(profile).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Host.waitFor("résumé shown", () -> profile.findViewById(R.id.document_upload_layout).isShown());
        String url = str(ravi, "resume");
        // The file is read back from the stored URL, which proves the upload kept the file's
        // content.
        try (InputStream served = new URL(url).openStream()) {
            assertEquals("%PDF-1.4 Ravi Kumar, BDS", new String(served.readAllBytes(), StandardCharsets.US_ASCII));
        }
        // The wait needs a second profile call, with its progress dialog gone, before the
        // uploaded-document view is tapped.
        profileFetched(2);
        profile.findViewById(R.id.document_uploaded_view).performClick();
        // Tapping the document starts a viewer whose "docUrl" extra is the stored résumé URL.
        assertEquals(url, shadowOf(profile).getNextStartedActivity().getStringExtra("docUrl"));

        // Opening the profile with from "Applicants" shows the résumé to another member.
        NewProfileActivity employer = openProfile(user("Dental Practitioner", "Asha", "Rao"), ravi, "Applicants");
        assertTrue(employer.findViewById(R.id.document_upload_layout).isShown());
        // Only the owner gets the remove button.
        assertEquals(View.GONE, employer.findViewById(R.id.btn_remove_document).getVisibility());

        // openProfile logged in as Asha, so the login is switched back to Ravi before removal on
        // his own profile.
        loginAs(ravi);
        profile.findViewById(R.id.btn_remove_document).performClick();
        Host.waitFor("résumé removed", () -> !profile.findViewById(R.id.document_upload_layout).isShown());
        // Removal stores an empty résumé value, and the upload button shows again.
        assertEquals("", str(ravi, "resume"));
        assertTrue(upload.isShown());
    }

    /** The owner picks a cover photo; another member's view of the profile loads it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void coverPhoto() throws Exception {
        JsonObject asha = user("Dental Practitioner", "Asha", "Rao");
        NewProfileActivity profile = openProfile(asha, asha);
        profile.findViewById(R.id.img_add_cover_photo).performClick();
        // Item 0 of the cover chooser is the entry whose request is answered with cover.png.
        chooseItem(0);
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(picture("cover.png")));
        // The toast is the only completion signal checked before reading the stored URL.
        Host.waitFor("cover kept", () -> "Cover pic updated..".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(str(asha, "cover_image").startsWith(backend.url() + "/files/"));

        NewProfileActivity other = openProfile(user("Student", "Ravi", "Kumar"), asha);
        // Another member gets no cover-edit icon.
        assertEquals(View.GONE, other.findViewById(R.id.img_add_cover_photo).getVisibility());
        ImageView cover = other.findViewById(R.id.iv_profile_cover_photo);
        // Robolectric's MediaStore hands the app a 100x100 black stand-in bitmap for any picked picture
        BufferedImage kept = ImageIO.read(new URL(str(asha, "cover_image")));
        // The width of 100 makes pixel (50, 50) the centre that centre() samples on the loaded
        // bitmap.
        assertEquals(100, kept.getWidth());
        // The loaded drawable's centre pixel must equal the stored file's centre, so the image
        // came from the cover URL.
        Host.waitFor("cover loaded", () -> cover.getDrawable() instanceof BitmapDrawable
                && centre(((BitmapDrawable) cover.getDrawable()).getBitmap()) == kept.getRGB(50, 50));
        // The default header drawable's centre must differ, so a match above cannot come from the
        // default image.
        assertTrue(centre(BitmapFactory.decodeResource(other.getResources(), R.drawable.header)) != kept.getRGB(50, 50));
    }

    private static int centre(Bitmap bitmap) {
        // Integer division picks the middle pixel. For 100x100 that is (50, 50), and for 41x31 it
        // would be (20, 15).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** A member follows another from the profile; once they are friends, unfollows from it. */
    @Test
    public void followAndUnfollow() {
        JsonObject asha = user("Dental Practitioner", "Asha", "Rao");
        JsonObject ravi = user("Student", "Ravi", "Kumar");
        Button follow = openProfile(ravi, asha).findViewById(R.id.add_friend_button);
        assertEquals("Follow", follow.getText().toString());
        follow.performClick();
        // Follow sends a request and the button turns to "Unfollow" once the answer arrives.
        Host.waitFor("request sent", () -> "Unfollow".equals(follow.getText().toString()));
        assertEquals("Request sent to Asha Rao", ShadowToast.getTextOfLatestToast());
        JsonObject link = backend.store.all("links").get(0);
        assertEquals(str(ravi, "uid"), str(link, "from"));
        // The request is stored as a pending link from Ravi.
        assertEquals("pending", str(link, "status"));

        // The pending link is dropped and a friendship made in the other direction, so the next
        // open must detect friendship started by Asha.
        backend.store.delete("links", str(link, "id"));
        befriend(asha, ravi, false);
        NewProfileActivity profile = openProfile(ravi, asha);
        Button unfollow = profile.findViewById(R.id.add_friend_button);
        // Friendship status arrives after the name, so the test waits for the button text
        // separately.
        Host.waitFor("friendship known", () -> "Unfollow".equals(unfollow.getText().toString()));
        assertEquals("1\nFriends", text(profile, R.id.profile_friends));
        unfollow.performClick();
        Host.waitFor("unfollowed", () -> "Follow".equals(unfollow.getText().toString()));
        // Unfollowing removes the link row entirely.
        assertTrue(backend.store.all("links").isEmpty());
    }

    /** A member's friends, from the profile's friend count; a friend opens their own profile. */
    @Test
    public void membersFriends() {
        JsonObject asha = user("Dental Practitioner", "Asha", "Rao");
        // Asha starts one friendship, and Meena starts the other (next line). The count of 2 shows
        // that both directions count.
        befriend(asha, user("Student", "Ravi", "Kumar"), false);
        befriend(user("Academician", "Meena", "Iyer"), asha, false);
        // A fourth member, unrelated to Asha, views the list, so no own-profile behaviour applies.
        NewProfileActivity profile = openProfile(user("Dental Associate", "Nila", "Das"), asha);
        assertEquals("2\nFriends", text(profile, R.id.profile_friends));
        profile.findViewById(R.id.profile_friends).performClick();
        Activity friendsList = Host.follow(profile);
        RecyclerView list = friendsList.findViewById(R.id.recycler_view_followers_profile);
        Host.waitFor("friends", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Ravi is expected before Meena, the order in which the friendships were made.
        assertEquals("Ravi Kumar", text(row(list, 0), R.id.friend_chat_list_name));
        assertEquals("Meena Iyer", text(row(list, 1), R.id.friend_chat_list_name));

        row(list, 1).findViewById(R.id.chat_list_container).performClick();
        // The started intent is read from the application's shadow.
        Intent meena = shadowOf(friendsList.getApplication()).getNextStartedActivity();
        assertEquals(NewProfileActivity.class.getName(), meena.getComponent().getClassName());
        // The friend's profile is opened with her full name as memberName.
        assertEquals("Meena Iyer", meena.getStringExtra("memberName"));
    }

    /** A member's feeds and cases tabs list their own posts and cases only, from every page of the feed. */
    @Test
    public void membersFeeds() throws Exception {
        JsonObject asha = user("Dental Practitioner", "Asha", "Rao");
        JsonObject rootCanal = post(asha, "Feeds", "Root canal in one sitting");
        JsonObject ravi = user("Student", "Ravi", "Kumar");
        // ten newer posts of others put her first one on the feed's second page
        for (int i = 0; i < 10; i++) {
            post(ravi, "Feeds", "Exam next week");
        }
        JsonObject clinic = post(asha, "Feeds", "Clinic open on Sunday");
        aCase(asha, "Cracked molar");
        aCase(user("Student", "Kiran", "Das"), "Gum swelling");
        aCase(asha, "Impacted canine");
        NewProfileActivity profile = openProfile(user("Academician", "Meena", "Iyer"), asha);
        // Only Asha's two feed posts are counted, not her cases.
        assertEquals("2\nPost", text(profile, R.id.profile_post));
        ((TabLayout) profile.findViewById(R.id.tab_pages)).getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        // The feeds tab's fragment is found by type, since the pager gives it no known tag.
        Fragment feeds = profile.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProfileFeedsTimeline).findFirst().get();
        RecyclerView list = feeds.getView().findViewById(R.id.rv_fragment_home_feed);
        Host.waitFor("posts shown", () -> list.getChildCount() == 2);
        assertEquals("Clinic open on Sunday", text(row(list, 0), R.id.tv_item_home_user_post_content));
        assertEquals("Root canal in one sitting", text(row(list, 1), R.id.tv_item_home_user_post_content));
        // a second pull while the first is still loading shows each post once
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener pull = (SwipeRefreshLayout.OnRefreshListener) listener.get(feeds.getView().findViewById(R.id.news_feed_swipe_layout));
        int asked = backend.calls().size();
        pull.onRefresh();
        pull.onRefresh();
        // Each full load reaches the second page here, so at least three feeds calls after the two
        // pulls show that both loads were under way.
        Host.waitFor("both loads", () -> backend.calls().stream().skip(asked).filter(c -> "feeds".equals(c.action)).count() >= 3);
        // Extra time lets any late page answers apply before the count is checked.
        Host.pump(500);
        // Exactly two items: a second load, overlapping the first, did not duplicate either post.
        assertEquals(2, list.getAdapter().getItemCount());
        // her posts gone, a pull to refresh shows the no-feeds text
        backend.store.delete("feeds", str(rootCanal, "id"));
        backend.store.delete("feeds", str(clinic, "id"));
        pull.onRefresh();
        // With both posts deleted, a pull leaves the list empty and shows the no-feeds text.
        Host.waitFor("no feeds text", () -> feeds.getView().findViewById(R.id.no_feed_text).isShown());
        assertEquals("No feeds yet", text(feeds.getView(), R.id.no_feed_text));

        ((TabLayout) profile.findViewById(R.id.tab_pages)).getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        Fragment cases = profile.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProfileCasesTimeline).findFirst().get();
        RecyclerView caseList = cases.getView().findViewById(R.id.rv_fragment_home_feed);
        // Two of the three cases are Asha's. Kiran's case must not appear.
        Host.waitFor("cases shown", () -> caseList.getAdapter().getItemCount() == 2);
        // The newest case, added last, is listed first.
        assertEquals("Impacted canine", text(row(caseList, 0), R.id.case_title));
    }
}
