/*
 * Tests the jobs area end to end. Helpers put jobs and applications straight into the backend's
 * store, log a member in, and open the job list through the home screen's drawer. Each test then
 * moves between screens by clicking views and handing the started intent to Host.follow. It checks
 * the rows shown and the calls the backend recorded, by action name and parameter. Several steps
 * need the main looper idled or pumped before rows exist or a call has been made.
 */
package com.quaroza.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.quaroza.android.R;
import com.quaroza.android.host.AccountFlow;
import com.quaroza.android.host.AppTest;
import com.quaroza.android.host.Host;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class JobsTest extends AppTest {

    /** A job as jobadd keeps it. */
    private JsonObject job(JsonObject owner, String hospital, String category, String type, String loc, String status) {
        // The owner is the poster's uid; the posted-jobs tab picks jobs by it.
        JsonObject j = new JsonObject();
        j.addProperty("owner", str(owner, "uid"));
        j.addProperty("icon", "");
        j.addProperty("name", hospital);
        j.addProperty("loc", loc);
        j.addProperty("title", "");
        j.addProperty("desc", "Work at " + hospital);
        j.addProperty("position", type);
        j.addProperty("category", category);
        j.addProperty("salary", "Rs 30K/m");
        j.addProperty("date", "2024/03/05");
        j.addProperty("status", status);
        // Returns what the store's insert gives back; tests read its "id" to link applications and
        // to check calls.
        return backend.store.insert("jobs", j);
    }

    /** An application as jobapply keeps it. */
    private void application(JsonObject job, JsonObject user, String status) {
        JsonObject a = new JsonObject();
        // An application ties a job id to a member uid; the list's Apply/Applied label and the
        // applicant count come from these rows.
        a.addProperty("job", str(job, "id"));
        a.addProperty("uid", str(user, "uid"));
        a.addProperty("date", "2024/03/06");
        a.addProperty("status", status);
        backend.store.insert("applications", a);
    }

    /**
     * Logged in, the job list as the drawer's Career hub entry starts it (a bare intent: the home
     * screen's drawer layout is another area's work); waits for its rows.
     */
    private JobListActivity openJobList(JsonObject user, int rows) {
        // Must run first, so the home screen and the list it opens belong to this member.
        loginAs(user);
        Activity home = AccountFlow.start();
        AccountFlow.tap(home.findViewById(R.id.nav_career_hub_layout));
        // The tap only records a started intent; the list is built from that intent and given
        // window focus.
        JobListActivity list = Robolectric.buildActivity(JobListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().windowFocusChanged(true).get();
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        // The count must match exactly. A wrong row count or a failed load waits twenty seconds
        // and then fails; 0 waits for an empty list.
        Host.waitFor("job rows", () -> recycler.getAdapter().getItemCount() == rows);
        return list;
    }

    /** The app's own (appcompat) dialog shown last, once it is up. */
    private static AlertDialog dialog() {
        // The dialog can come up only after the backend answers. The instanceof check also passes
        // over a null or a dialog of another kind.
        Host.waitFor("dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static View row(RecyclerView recycler, int position) {
        // Idling lets the RecyclerView lay out and bind rows. A row not laid out has no holder,
        // and the next line then throws NullPointerException.
        ShadowLooper.idleMainLooper();
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The job list shows every posted job with its state, and filters by category and city. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void browseAndFilterJobs() throws Exception {
        JsonObject poster = user("Dental Practitioner", "Asha", "Rao");
        JsonObject student = user("Student", "Ravi", "Kumar");
        // Three jobs from one poster, the last one expired. The student has applied to the first,
        // so each row shows a different state.
        JsonObject applied = job(poster, "City Dental", "MDS-Orthodontist", "Full Time", "Chennai", "active");
        job(poster, "Smile Clinic", "MDS-Endodontist", "Part time", "Delhi", "active");
        job(poster, "Old Clinic", "MDS-Orthodontist", "Internship", "Chennai", "expired");
        application(applied, student, "Awaiting Review");

        // Student is the role used here, and for it the create button is expected to be hidden.
        JobListActivity list = openJobList(student, 3);
        assertEquals(View.GONE, list.findViewById(R.id.fab_create_job).getVisibility());
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        // newest first
        assertEquals("Old Clinic", text(row(recycler, 0), R.id.tv_hospital_name));
        // Row 0 is the expired job, inserted last.
        assertEquals("Expired", text(row(recycler, 0), R.id.job_apply));
        assertEquals("Apply", text(row(recycler, 1), R.id.job_apply));
        assertEquals("Smile Clinic", text(row(recycler, 1), R.id.tv_hospital_name));
        assertEquals("Part time", text(row(recycler, 1), R.id.job_category));
        // Row 2 is the job the student applied to.
        assertEquals("Applied", text(row(recycler, 2), R.id.job_apply));
        Host.savePng(list, new File("target/job_list.png"));

        // The filter menu item shows the filter panel, which is checked next.
        shadowOf(list).clickMenuItem(R.id.filter);
        assertTrue(list.findViewById(R.id.filter_button_layout).isShown());
        ((Spinner) list.findViewById(R.id.filter_category_spinner)).setSelection(15, false);
        // Lets the spinner's selection listener run. Index 15 is the category later checked as
        // sent, MDS-Orthodontist.
        ShadowLooper.idleMainLooper();
        AutoCompleteTextView location = list.findViewById(R.id.filter_location_auto_complete_tv);
        // The city suggestions are a fixed list of 44 entries.
        assertEquals(44, location.getAdapter().getCount());
        // The view needs focus before text is typed; the suggestion popup only shows once
        // filtering on "Chen" has finished.
        location.requestFocus();
        location.setText("Chen");
        Host.waitFor("city suggestion", location::isPopupShowing);
        // The first suggestion is the city later checked as sent, Chennai.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0);
        ShadowLooper.idleMainLooper();
        list.findViewById(R.id.apply).performClick();
        // Two of the three jobs are Chennai orthodontist jobs, the expired one among them. Smile
        // Clinic, a Delhi endodontist job, drops out.
        Host.waitFor("filtered rows", () -> recycler.getAdapter().getItemCount() == 2);
        // The filter goes to the backend as parameters of the getjob call, not applied on the
        // device.
        assertEquals("MDS-Orthodontist", backend.lastCall("getjob").param("filteredCategory"));
        assertEquals("Chennai", backend.lastCall("getjob").param("filteredLocation"));
        assertEquals("Old Clinic", text(row(recycler, 0), R.id.tv_hospital_name));
        assertEquals("City Dental", text(row(recycler, 1), R.id.tv_hospital_name));
    }

    /** A member opens a job, goes on to their profile and applies; the poster's job gains the applicant. */
    @Test
    public void viewJobAndApply() {
        // City Dental is inserted first, so with newest first it is at row 1.
        JsonObject poster = user("Academician", "Asha", "Rao");
        JsonObject student = user("Student", "Ravi", "Kumar");
        JsonObject wanted = job(poster, "City Dental", "BDS", "Full Time", "Chennai", "active");
        job(poster, "Smile Clinic", "MDS-Endodontist", "Part time", "Delhi", "active");

        JobListActivity list = openJobList(student, 2);
        row(list.findViewById(R.id.recyclerView), 1).performClick();
        // follow returns null if the click started nothing, and the cast would then pass null on.
        JobViewer viewer = (JobViewer) Host.follow(list);
        assertEquals("City Dental", text(viewer.getWindow().getDecorView(), R.id.job_title));
        assertEquals("Asha Rao", text(viewer.getWindow().getDecorView(), R.id.posted_by_value));
        assertEquals("Full Time", text(viewer.getWindow().getDecorView(), R.id.job_type));
        assertEquals("Work at City Dental", text(viewer.getWindow().getDecorView(), R.id.job_description));
        viewer.findViewById(R.id.apply_job).performClick();
        // Apply on the job screen leads to the member's profile, where the actual apply button is.
        Activity profile = Host.follow(viewer);
        View apply = profile.findViewById(R.id.profile_apply_job_button);
        assertTrue(apply.isShown());
        apply.performClick();
        // dialog() waits, so by here the backend has answered the first apply.
        assertTrue(dialog().isShowing());
        assertEquals("You Applied Successfully", ShadowToast.getTextOfLatestToast());
        // The button is turned off after a success.
        assertFalse(apply.isEnabled());
        // The apply call carries the job's id as JobId.
        assertEquals(str(wanted, "id"), backend.lastCall("jobapply").param("JobId"));
        // Exactly one application row links this member to this job.
        assertEquals(1, backend.store.where("applications",
                a -> str(a, "uid").equals(str(student, "uid")) && str(a, "job").equals(str(wanted, "id"))).size());
        // applying again is refused: the member is told and may try again
        apply.performClick();
        // Counts every recorded jobapply call; 2 means the second tap reached the backend.
        Host.waitFor("refusal", () -> backend.calls().stream().filter(c -> c.action.equals("jobapply")).count() == 2);
        Host.waitFor("the refusal told", () -> profile.getString(R.string.error_occured).equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the button is turned back on.
        assertTrue(apply.isEnabled());
    }

    /** A practitioner posts a job from the list's button; another member then sees it. */
    @Test
    public void postJob() {
        JsonObject poster = user("Dental Practitioner", "Asha", "Rao");
        // A fresh store has no jobs, so the list waits for 0 rows.
        JobListActivity list = openJobList(poster, 0);
        list.findViewById(R.id.fab_create_job).performClick();
        CreateJobActivity create = (CreateJobActivity) Host.follow(list);
        // fill picks index 1 on each spinner and salary 800. Those give the stored "Rs 800/m",
        // "Full Time" and "BDS" checked below.
        fill(create, "City Dental", "Work with us");
        create.findViewById(R.id.submit).performClick();
        AlertDialog posted = dialog();
        // get(0) is this job, since the store held none before.
        JsonObject job = backend.store.all("jobs").get(0);
        assertEquals("Rs 800/m", str(job, "salary"));
        assertEquals("Full Time", str(job, "position"));
        assertEquals("BDS", str(job, "category"));
        // Confirming the posted dialog finishes the create screen once the looper idles.
        posted.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(create.isFinishing());

        // A second member logs in, and the job just posted is the only row.
        JobListActivity other = openJobList(user("Student", "Ravi", "Kumar"), 1);
        View first = row(other.findViewById(R.id.recyclerView), 0);
        assertEquals("City Dental", text(first, R.id.tv_hospital_name));
        assertEquals("Chennai", text(first, R.id.job_location));
    }

    /** A job with no description is not sent. */
    @Test
    public void jobWithoutDescriptionIsRefused() {
        JobListActivity list = openJobList(user("Dental Practitioner", "Asha", "Rao"), 0);
        list.findViewById(R.id.fab_create_job).performClick();
        CreateJobActivity create = (CreateJobActivity) Host.follow(list);
        // Every other field is filled, so the empty description is the only reason for the
        // refusal.
        fill(create, "City Dental", "");
        create.findViewById(R.id.submit).performClick();
        Host.waitFor("refusal", () -> "Please add Job Description..".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Field required", String.valueOf(((TextView) create.findViewById(R.id.jdescription)).getError()));
        // Gives any send time to happen before checking that none was made; lastCall is null when
        // no call of that action was recorded.
        Host.pump(300);
        assertNull(backend.lastCall("jobadd"));
    }

    /**
     * Fills the form of the create screen. setSelection with false skips animation, and the idle
     * at the end runs the spinners' selection listeners.
     */
    private static void fill(CreateJobActivity create, String hospital, String description) {
        ((TextView) create.findViewById(R.id.hospital_name_et)).setText(hospital);
        ((TextView) create.findViewById(R.id.jdescription)).setText(description);
        ((TextView) create.findViewById(R.id.jlocation)).setText("Chennai");
        ((TextView) create.findViewById(R.id.jsalary)).setText("800");
        ((Spinner) create.findViewById(R.id.jcategory)).setSelection(1, false);
        ((Spinner) create.findViewById(R.id.jtype)).setSelection(1, false);
        ((Spinner) create.findViewById(R.id.job_salary_type)).setSelection(1, false);
        ShadowLooper.idleMainLooper();
    }

    /** The poster's "Post a job" menu entry, on its posted-jobs tab, with its rows. */
    private RecyclerView postedJobs(JsonObject poster, int rows) {
        // The job list shows every job in the store, other posters' too, so it waits for the full
        // store count.
        JobListActivity list = openJobList(poster, backend.store.all("jobs").size());
        // This menu item opens the create screen, whose posted-jobs list is read here.
        shadowOf(list).clickMenuItem(R.id.item3);
        CreateJobActivity create = (CreateJobActivity) Host.follow(list);
        RecyclerView recycler = create.findViewById(R.id.recyc_view_post_jobs);
        // Only the poster's own jobs are listed.
        Host.waitFor("posted rows", () -> recycler.getAdapter().getItemCount() == rows);
        return recycler;
    }

    /** The poster's jobs list with their status; showing them posts nothing, changing one expires it. */
    @Test
    public void managePostedJobs() {
        JsonObject poster = user("Dental Practitioner", "Asha", "Rao");
        JsonObject active = job(poster, "City Dental", "BDS", "Full Time", "Chennai", "active");
        job(poster, "Smile Clinic", "MDS-Endodontist", "Part time", "Delhi", "expired");
        // A job by another poster, which must not show on this poster's tab.
        job(user("Academician", "Meena", "Iyer"), "Elsewhere", "BDS", "Full Time", "Delhi", "active");
        application(active, user("Student", "Ravi", "Kumar"), "Awaiting Review");

        RecyclerView recycler = postedJobs(poster, 2);
        View first = row(recycler, 0);
        assertEquals("City Dental", text(first, R.id.tv_hospital_name));
        // The applicant count comes from the one stored application.
        assertEquals("Number of Applicants: 1", text(first, R.id.job_applicants_num));
        // The spinner is bound to each job's stored status.
        assertEquals("Expired", ((Spinner) row(recycler, 1).findViewById(R.id.applicant_status_spinner)).getSelectedItem());
        // Binding the spinners must not send a status; the pump gives any call time to show up.
        Host.pump(300);
        assertNull(backend.lastCall("update_job_status"));

        ((Spinner) first.findViewById(R.id.applicant_status_spinner)).setSelection(1, false);
        // Choosing index 1 on the first row sends update_job_status, with job_status "0", and the
        // stored job becomes expired.
        Host.waitFor("status sent", () -> backend.lastCall("update_job_status") != null);
        assertEquals("0", backend.lastCall("update_job_status").param("job_status"));
        assertEquals("expired", str(backend.store.get("jobs", str(active, "id")), "status"));
    }

    /** A posted job's applicants; showing them posts nothing, a new status is kept. */
    @Test
    public void applicantsAndTheirStatus() {
        JsonObject poster = user("Dental Practitioner", "Asha", "Rao");
        JsonObject job = job(poster, "City Dental", "BDS", "Full Time", "Chennai", "active");
        JsonObject ravi = user("Student", "Ravi", "Kumar");
        // Set on the object user returned; the applicant row is expected to show it as the
        // location.
        ravi.addProperty("location", "Chennai");
        application(job, ravi, "Awaiting Review");
        application(job, user("Dental Associate", "Nila", "Das"), "Reviewed");

        // The poster has one job, with two applicants.
        RecyclerView posted = postedJobs(poster, 1);
        row(posted, 0).findViewById(R.id.view_jobs).performClick();
        // The posted list's context is the create screen that started the applicants screen.
        Activity applicants = Host.follow((Activity) posted.getContext());
        RecyclerView recycler = applicants.findViewById(R.id.recyc_view_job_applicants);
        Host.waitFor("applicant rows", () -> recycler.getAdapter().getItemCount() == 2);
        View first = row(recycler, 0);
        assertEquals("Ravi Kumar", text(first, R.id.applicant_name));
        assertEquals("Chennai", text(first, R.id.applicant_location));
        // Each applicant's spinner shows their stored status.
        assertEquals("Reviewed", ((Spinner) row(recycler, 1).findViewById(R.id.applicant_status_spinner)).getSelectedItem());
        Host.pump(300);
        // Showing the applicants must send no update.
        assertNull(backend.lastCall("updateJobApplication"));

        ((Spinner) first.findViewById(R.id.applicant_status_spinner)).setSelection(3, false);
        // Choosing index 3 sends updateJobApplication for Ravi, and his stored status becomes
        // Interviewed.
        Host.waitFor("status sent", () -> backend.lastCall("updateJobApplication") != null);
        // The applicant is named by uid in the applicantApiKey parameter.
        assertEquals(str(ravi, "uid"), backend.lastCall("updateJobApplication").param("applicantApiKey"));
        assertEquals("Interviewed", str(backend.store.first("applications", a -> str(a, "uid").equals(str(ravi, "uid"))), "status"));
    }

    /** The member's applied jobs with the status their posters set; a row opens the job without Apply. */
    @Test
    public void appliedJobs() {
        JsonObject poster = user("Dental Practitioner", "Asha", "Rao");
        JsonObject student = user("Student", "Ravi", "Kumar");
        // Two applications with different statuses, so each row is seen to show its own.
        application(job(poster, "City Dental", "BDS", "Full Time", "Chennai", "active"), student, "Interviewed");
        application(job(poster, "Smile Clinic", "MDS-Endodontist", "Part time", "Delhi", "active"), student, "Awaiting Review");

        JobListActivity list = openJobList(student, 2);
        // This menu item opens the member's applied-jobs dashboard.
        shadowOf(list).clickMenuItem(R.id.item1);
        Activity dashboard = Host.follow(list);
        RecyclerView recycler = dashboard.findViewById(R.id.recyclerView);
        Host.waitFor("applied rows", () -> recycler.getAdapter().getItemCount() == 2);
        View first = row(recycler, 0);
        assertEquals("City Dental", text(first, R.id.tv_hospital_name));
        assertEquals("Interviewed", text(first, R.id.student_dashboard_status));
        assertEquals("Awaiting Review", text(row(recycler, 1), R.id.student_dashboard_status));

        first.performClick();
        JobViewer viewer = (JobViewer) Host.follow(dashboard);
        assertEquals("Full Time", text(viewer.getWindow().getDecorView(), R.id.job_type));
        assertEquals("BDS", text(viewer.getWindow().getDecorView(), R.id.category));
        // Opened from the dashboard, the job screen hides Apply.
        assertEquals(View.GONE, viewer.findViewById(R.id.apply_job).getVisibility());
    }

    /** The applications screen, which nothing opens, starts by intent with its toolbar. */
    @Test
    public void applicationsScreen() {
        // launch builds the class the intent names and runs it through setup.
        JobApplicationList screen = Host.launch(new Intent(ApplicationProvider.getApplicationContext(), JobApplicationList.class));
        assertEquals("Applications", String.valueOf(screen.getSupportActionBar().getTitle()));
        // Navigating up finishes the screen.
        screen.onSupportNavigateUp();
        assertTrue(screen.isFinishing());
    }
}
