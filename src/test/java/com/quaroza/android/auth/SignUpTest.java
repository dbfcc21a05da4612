/*
 * Walks each sign-up path from the login screen under Robolectric. A country dialog chooses
 * between the four-role pager and the practitioner form. Each role form is filled through helper
 * screens: the institution chooser, place search, dropdown pickers, and the date and photo
 * pickers. The final step then posts to the backend. The helpers chain by returning the activity
 * each tap opens, so each must be called on the screen currently in front. Results are checked in
 * the shared backend store by email, and the student path ends by logging in with the new account.
 */
package com.quaroza.android.auth;

import static com.quaroza.android.host.AccountFlow.error;
import static com.quaroza.android.host.AccountFlow.latestDialogText;
import static com.quaroza.android.host.AccountFlow.logIn;
import static com.quaroza.android.host.AccountFlow.next;
import static com.quaroza.android.host.AccountFlow.open;
import static com.quaroza.android.host.AccountFlow.pick;
import static com.quaroza.android.host.AccountFlow.press;
import static com.quaroza.android.host.AccountFlow.returnResult;
import static com.quaroza.android.host.AccountFlow.start;
import static com.quaroza.android.host.AccountFlow.tap;
import static com.quaroza.android.host.AccountFlow.text;
import static com.quaroza.android.host.AccountFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.quaroza.android.R;
import com.quaroza.android.helpers.CommonUtils;
import com.quaroza.android.homeFeedsAndCases.HomeActivity;
import com.quaroza.android.host.AppTest;
import com.quaroza.android.host.Host;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

public class SignUpTest extends AppTest {

    /** From the login screen: sign up, keep the country the picker shows or pick another. */
    private static Activity signUp(Activity login, int country) {
        // The sign-up link opens a dialog rather than an activity, so the country controls are
        // read from the latest dialog.
        tap(login.findViewById(R.id.signup_text_layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Zero keeps whatever country the picker shows; a positive value is passed to pick as a
        // list position.
        if (country > 0) {
            tap(dialog.findViewById(R.id.ccp));
            pick(country);
        }
        tap(dialog.findViewById(R.id.btn_country_next));
        // The dialog's next button starts an activity from the login screen, and next returns that
        // activity.
        return next(login);
    }

    /** The role page of the sign-up pager (0 student to 3 dental associate). */
    private static Fragment rolePage(Activity signUp, int role) {
        ViewPager pager = signUp.findViewById(R.id.viewpager_resgister_step1);
        // The fragment for that position is taken straight from the adapter, so its view can be
        // read without swiping the pager to it.
        return (Fragment) pager.getAdapter().instantiateItem(pager, role);
    }

    /** From the start, India, then the register button of a role's page: that role's form. */
    private static Activity roleForm(int role) {
        Activity signUp = signUp(start(), 0);
        tap(rolePage(signUp, role).getView().findViewById(R.id.btn_register_choose_role_fragment));
        return next(signUp);
    }

    private static RecyclerView institutions(Activity chooser) {
        RecyclerView list = chooser.findViewById(R.id.recycler_view_pick_institute);
        // Institutions load after the chooser opens, so callers get the list only once at least
        // one row is bound.
        Host.waitFor("institutions", () -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Opens the institution chooser from a form, searches and picks the first institution found. */
    private static void chooseInstitution(Activity form, int field, String search) {
        Activity chooser = open(form, field);
        RecyclerView list = institutions(chooser);
        ((SearchView) chooser.findViewById(R.id.search_view_choose_institution)).setQuery(search, false);
        // The pump lets the filtered list lay out before position 0 is read; otherwise the view
        // holder lookup can come back null.
        Host.pump(100);
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.institution_container));
        // The field receives the picked name only once the chooser's result is handed back to the
        // form.
        returnResult(form, chooser);
    }

    /** Types a place in the Places stand-in that a form's location field opens. */
    private static void choosePlace(Activity form, int field, String place) {
        Activity places = open(form, field);
        ViewGroup content = places.findViewById(android.R.id.content);
        // The query field is found by position, as the first child of the content view's first
        // child, so a change to that layout breaks this line.
        EditText query = (EditText) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        query.setText(place);
        // The Done action submits the typed text as the place, and no suggestion is chosen.
        query.onEditorAction(EditorInfo.IME_ACTION_DONE);
        returnResult(form, places);
    }

    /** Fills the final registration step and taps register. */
    private static void fill(Activity fin, String first, String email, String mobile, String password, String again) {
        type(fin, R.id.firstNameEt, first);
        type(fin, R.id.lastNameET, "Nair");
        type(fin, R.id.emailET, email);
        type(fin, R.id.basic_info_mobile_no_et, mobile);
        type(fin, R.id.enter_Password_Et, password);
        // The confirmation is a separate argument so that a mismatch can be tested.
        type(fin, R.id.verify_password_et, again);
        tap(fin.findViewById(R.id.update_now_button));
    }

    /** Fills the final registration step, registers and answers the success dialog: the login screen opens. */
    private static Activity register(Activity fin, String first, String email, String mobile, String password) {
        fill(fin, first, email, mobile, password, password);
        // Success shows only as a dialog containing Registered. Pressing its ok button opens the
        // login screen, which next returns.
        Host.waitFor("registered", () -> latestDialogText().contains("Registered"));
        press("ok");
        return next(fin);
    }

    private JsonObject registered(String email) {
        // The tests use a different email for each user, so the first match is the account just
        // registered.
        return backend.store.first("users", u -> email.equals(str(u, "email")));
    }

    /** India opens the four role pages, kept when the screen turns; another country opens the practitioner form with its code. */
    @Test
    public void countryChoosesTheSignUpPath() {
        Activity login = start();
        Activity signUp = signUp(login, 0);
        assertTrue(signUp instanceof SignUpActivity);
        ViewPager pager = signUp.findViewById(R.id.viewpager_resgister_step1);
        // Four role pages; the loop checks that their displayed names come in pager order.
        assertEquals(4, pager.getAdapter().getCount());
        String[] roles = {"Student", "Academician", "Dental Practitioner", "Dental Associate"};
        for (int i = 0; i < roles.length; i++) {
            TextView name = rolePage(signUp, i).getView().findViewById(R.id.tv_fragment_choose_your_name);
            assertEquals(roles[i], name.getText().toString());
        }
        // turned, each page keeps its role
        Bundle state = new Bundle();
        // One activity saves its state into the bundle, and a second is built from the same intent
        // with that bundle. This is the recreation path taken when the screen turns.
        Robolectric.buildActivity(SignUpActivity.class, signUp.getIntent()).setup().saveInstanceState(state);
        Activity turned = Robolectric.buildActivity(SignUpActivity.class, signUp.getIntent()).setup(state).get();
        for (int i = 0; i < roles.length; i++) {
            assertEquals(roles[i], ((TextView) rolePage(turned, i).getView().findViewById(R.id.tv_fragment_choose_your_name)).getText().toString());
        }

        // The same login screen is reused with a non-default country, and the dialog now goes
        // straight to the practitioner form with the role already set.
        Activity practitioner = signUp(login, 14);
        assertTrue(practitioner instanceof DentalPractitionerInfo);
        assertEquals("Dental Practitioner", practitioner.getIntent().getStringExtra("role"));
        // The chosen country's dialling code is held in a static field on CommonUtils rather than
        // passed as an extra.
        assertEquals("+44", CommonUtils.setCountryCode);
    }

    /**
     * A UG student: institution, number, year of joining and current year, then the final
     * step, where passwords that differ are refused once; registered, the student logs in by email.
     */
    @Test
    public void studentRegistersThenLogsIn() {
        Activity form = roleForm(0);
        assertTrue(form instanceof StudentInfoActivity);
        chooseInstitution(form, R.id.college_drop_down, "kozhikode");
        assertEquals("Government Dental College, Kozhikode", text(form, R.id.college_drop_down));
        type(form, R.id.student_no, "GDC-2021-044");
        tap(form.findViewById(R.id.year_of_joining_drop_down));
        // The position is written as 2021 − 1990 = 31, taking the year list to begin at 1990; the
        // stored yearOfJoining of 2021 confirms it.
        pick(2021 - 1990);
        tap(form.findViewById(R.id.current_year_drop_down));
        // Position 1 of the current-year list is stored as currentYear 2.
        pick(1);
        Activity fin = open(form, R.id.next_button);
        assertTrue(fin instanceof FinalRegistrationActivity);

        tap(fin.findViewById(R.id.dob_field));
        DatePickerDialog dob = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so (2003, 4, 12) is 12 May, and the field shows it
        // unpadded as 12-5-2003.
        dob.updateDate(2003, 4, 12);
        tap(dob.getButton(Dialog.BUTTON_POSITIVE));
        assertEquals("12-5-2003", text(fin, R.id.dob_field));
        tap(fin.findViewById(R.id.female_button));
        // The mismatched confirmation sets the field error and registers nothing, so the same
        // screen is still in front for register below.
        fill(fin, "Meera", "meera@example.com", "9812345678", "Dentist2021", "Dentist2022");
        assertEquals("Password dose'nt match", error(fin, R.id.verify_password_et));

        // register retypes every field, which overwrites the mismatched confirmation left by fill.
        Activity login = register(fin, "Meera", "meera@example.com", "9812345678", "Dentist2021");
        JsonObject meera = registered("meera@example.com");
        assertEquals("Student", str(meera, "role"));
        // 102 is the id stored for the institution found by the kozhikode search.
        assertEquals("102", str(meera, "educationalInstitution"));
        assertEquals("GDC-2021-044", str(meera, "registrationNo"));
        assertEquals("2021", str(meera, "yearOfJoining"));
        assertEquals("2", str(meera, "currentYear"));
        assertEquals("UG", str(meera, "student_type"));
        assertEquals("Female", str(meera, "gender"));
        assertEquals("12-5-2003", str(meera, "dob"));

        assertTrue(login instanceof LoginActivity);
        // Reaching HomeActivity shows that the login with the just-registered email and password
        // succeeded.
        logIn(login, "meera@example.com", "Dentist2021");
        assertTrue(next(login) instanceof HomeActivity);
    }

    /** An academician: registration number required once; institution, department, designation, clinic place. */
    @Test
    public void academicianRegisters() {
        Activity form = roleForm(1);
        assertTrue(form instanceof AcademicianInfoActivity);
        chooseInstitution(form, R.id.institution_drop_down, "manipal");
        tap(form.findViewById(R.id.department_drop_down));
        // Department position 1 shows Periodontology but is stored as 2, so stored ids are not
        // list positions.
        pick(1);
        assertEquals("Periodontology", text(form, R.id.department_drop_down));
        tap(form.findViewById(R.id.designation_drop_down));
        pick(1);
        choosePlace(form, R.id.clinic_location_et, "MG Road, Kochi");
        assertEquals("MG Road, Kochi", text(form, R.id.clinic_location_et));
        // With no registration number, next marks that field Required and leaves the form open.
        tap(form.findViewById(R.id.academician_next_button));
        assertEquals("Required", error(form, R.id.registration_no_et));

        type(form, R.id.registration_no_et, "KDC-7781");
        // Here the number is filled, so next passes validation and opens the final step.
        Activity fin = open(form, R.id.academician_next_button);
        register(fin, "Ravi", "ravi@example.com", "9823456789", "Faculty2020");
        JsonObject ravi = registered("ravi@example.com");
        assertEquals("Academician", str(ravi, "role"));
        // 107 is the id stored for the institution found by the manipal search.
        assertEquals("107", str(ravi, "educationalInstitution"));
        assertEquals("2", str(ravi, "department"));
        assertEquals("Professor", str(ravi, "designation"));
        assertEquals("MG Road, Kochi", str(ravi, "clinicLocation"));
        assertEquals("KDC-7781", str(ravi, "registrationNo"));
    }

    /** A dental practitioner: registration number required once; specialities, clinic and place. */
    @Test
    public void dentalPractitionerRegisters() {
        Activity form = roleForm(2);
        assertTrue(form instanceof DentalPractitionerInfo);
        tap(form.findViewById(R.id.dental_practitioner_info_next_button));
        assertEquals("Required", error(form, R.id.registration_no_et));

        tap(form.findViewById(R.id.speciality_et));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView specialities = dialog.findViewById(R.id.area_of_speciality_recycler);
        // Idling the main looper lets the dialog's list lay out, so rows 1 and 3 have view holders
        // to tap.
        ShadowLooper.idleMainLooper();
        tap(specialities.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.area_of_speciality_check_box));
        tap(specialities.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.area_of_speciality_check_box));
        tap(dialog.findViewById(R.id.add_speciality));
        // The two ticked specialities are joined in list order with a comma and a space, and that
        // same text is what gets stored.
        assertEquals("Oral Surgery, Periodontics", text(form, R.id.speciality_et));
        type(form, R.id.registration_no_et, "KL-DC-3321");
        type(form, R.id.clinic_name_et, "Smile Dental Clinic");
        choosePlace(form, R.id.clinic_location_et, "Palarivattom, Kochi");
        // On this form the designation is typed, unlike the academician's dropdown.
        type(form, R.id.designation_drop_down, "Consultant");
        Activity fin = open(form, R.id.dental_practitioner_info_next_button);
        register(fin, "Anil", "anil@example.com", "9834567890", "Practice2019");
        JsonObject anil = registered("anil@example.com");
        assertEquals("Dental Practitioner", str(anil, "role"));
        assertEquals("Oral Surgery, Periodontics", str(anil, "speciality"));
        assertEquals("Smile Dental Clinic", str(anil, "clinicName"));
        assertEquals("Palarivattom, Kochi", str(anil, "clinicLocation"));
        assertEquals("KL-DC-3321", str(anil, "registrationNo"));
    }

    /** A dental associate: an empty form is refused once; company, designation and address. */
    @Test
    public void dentalAssociateRegisters() throws Exception {
        Activity form = roleForm(3);
        assertTrue(form instanceof DentalAssociateInfoActivity);
        tap(form.findViewById(R.id.dental_associate_button));
        // On an empty associate form, the company name is the field marked Required.
        assertEquals("Required", error(form, R.id.company_name_et));

        type(form, R.id.company_name_et, "Bright Dental Lab");
        type(form, R.id.designation_drop_down, "Dental Technician");
        choosePlace(form, R.id.company_address_edit_text, "Kakkanad, Kochi");
        Activity fin = open(form, R.id.dental_associate_button);
        tap(fin.findViewById(R.id.add_photo_button));
        Host.waitFor("picture options", () -> latestDialogText().contains("Take a picture"));
        // Option 0 of the picture dialog starts an activity whose result is faked below.
        pick(0);
        File photo = new File(fin.getCacheDir(), "sara.jpg");
        // A three-byte file is enough because only its path is handed back. The stored pic name
        // ends in _profile.jpg regardless of the source file's name.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // RESULT_OK with the file Uri in the path extra is delivered as the result of the intent
        // the photo option started.
        shadowOf(fin).receiveResult(shadowOf(fin).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("path", Uri.fromFile(photo)));
        register(fin, "Sara", "sara@example.com", "9845678901", "Lab2018Tech");
        JsonObject sara = registered("sara@example.com");
        assertEquals("Dental Associate", str(sara, "role"));
        assertEquals("Bright Dental Lab", str(sara, "company"));
        assertEquals("Dental Technician", str(sara, "designation"));
        assertEquals("Kakkanad, Kochi", str(sara, "location"));
        assertTrue(str(sara, "pic").endsWith("_profile.jpg"));
    }

    /** The institution list narrows as the user types (any case) and the pick comes back. */
    @Test
    public void institutionSearch() {
        Activity form = roleForm(0);
        Activity chooser = open(form, R.id.college_drop_down);
        RecyclerView list = institutions(chooser);
        // Ten institutions show unfiltered. MUMBAI matches two, so the filter ignores case, and
        // nair narrows the list to one.
        assertEquals(10, list.getAdapter().getItemCount());
        SearchView search = chooser.findViewById(R.id.search_view_choose_institution);
        search.setQuery("MUMBAI", false);
        assertEquals(2, list.getAdapter().getItemCount());
        search.setQuery("nair", false);
        assertEquals(1, list.getAdapter().getItemCount());
        Host.pump(100);
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.institution_container));
        returnResult(form, chooser);
        // The single match is picked, and its full name comes back into the form field.
        assertEquals("Nair Hospital Dental College, Mumbai", text(form, R.id.college_drop_down));
    }
}
