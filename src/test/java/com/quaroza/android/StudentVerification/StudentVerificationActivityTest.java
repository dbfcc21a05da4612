/*
 * Checks that an academician can verify the students of their own institution. Students are added
 * with the base class's user helper, the academician logs in and taps the verification banner on
 * home, and the test then reads the UG and PG tabs. The lists load asynchronously, so tab waits
 * for rows before returning, and row reads only the first one.
 */
package com.quaroza.android.StudentVerification;

import static com.quaroza.android.host.AccountFlow.next;
import static com.quaroza.android.host.AccountFlow.start;
import static com.quaroza.android.host.AccountFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.quaroza.android.R;
import com.quaroza.android.host.AppTest;
import com.quaroza.android.host.Host;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StudentVerificationActivityTest extends AppTest {

    private JsonObject student(String first, String institution, String type, String year, String department) {
        // Every student has the surname Nair, so names read as first name plus Nair; the object is
        // returned so the test can read its status afterwards.
        JsonObject s = user("Student", first, "Nair");
        s.addProperty("verification_status", "not_verified");
        s.addProperty("educationalInstitution", institution);
        s.addProperty("student_type", type);
        s.addProperty("currentYear", year);
        s.addProperty("department", department);
        return s;
    }

    /** The list of a tab (0 UG, 1 PG), once loaded. */
    private static RecyclerView tab(Activity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        // Both tabs' lists share this id, so the same lookup serves UG and PG.
        RecyclerView list = page.getView().findViewById(R.id.recycler_student_ug);
        // Waits for at least one row, so this helper can't be used to read a tab that is expected
        // to be empty.
        Host.waitFor("the students", () -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static String row(RecyclerView list, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(id)).getText().toString();
    }

    /**
     * An academician sees the banner on home while students of the institution wait; the UG
     * and PG tabs list them, and verifying one removes it and marks it verified.
     */
    @Test
    public void academicianVerifiesStudents() throws Exception {
        JsonObject ravi = user("Academician", "Ravi", "Kumar");
        ravi.addProperty("educationalInstitution", "101");
        JsonObject meera = student("Meera", "101", "UG", "2", "");
        student("Asha", "101", "UG", "3", "");
        student("Dev", "101", "UG", "4", "");
        // Arun is PG with a department and no year; Zoe belongs to institution 105, so only the
        // three UG students of 101 are listed.
        student("Arun", "101", "PG", "", "4");
        student("Zoe", "105", "UG", "1", "");
        loginAs(ravi);
        Activity home = start();
        // The feeds page is the fragment added under tag 1; the banner only shows once its data
        // has loaded, hence the wait.
        Fragment feeds = ((AppCompatActivity) home).getSupportFragmentManager().findFragmentByTag("1");
        View banner = feeds.getView().findViewById(R.id.student_verification_layout);
        Host.waitFor("the verification banner", banner::isShown);
        tap(banner);
        Activity verification = next(home);
        assertTrue(verification instanceof StudentVerificationActivity);

        RecyclerView pg = tab(verification, 1);
        assertEquals(1, pg.getAdapter().getItemCount());
        assertEquals("Arun Nair", row(pg, R.id.tv_user_name));
        // For PG the second line holds a department name rather than a year.
        assertEquals("Conservative Dentistry & Endodontics", row(pg, R.id.current_year_or_department));
        RecyclerView ug = tab(verification, 0);
        assertEquals(3, ug.getAdapter().getItemCount());
        assertEquals("Meera Nair", row(ug, R.id.tv_user_name));

        // The second verify is tapped while the first answer waits on the main thread.
        ug.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.student_btn).performClick();
        // The pause lets the first request go out while its answer stays queued, so the row at
        // position 1 is still Asha when it is tapped; Meera and Asha are verified, and of the
        // three rows only Dev remains.
        Thread.sleep(500);
        ug.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.student_btn).performClick();
        Host.waitFor("the verification", () -> ug.getAdapter().getItemCount() == 1);
        assertEquals("Dev Nair", row(ug, R.id.tv_user_name));
        assertEquals("Student verified..", ShadowToast.getTextOfLatestToast());
        // Meera's returned object now shows her status as verified.
        assertEquals("verified", str(meera, "verification_status"));
    }
}
