/*
 * Connects PostJobFragment to its layout. The constructor looks up each annotated view by id in
 * the given root and assigns it to the matching fragment field. unbind later sets those fields and
 * the stored target to null, and a second unbind call throws IllegalStateException.
 */
package com.quaroza.android.jobs;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PostJobFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields this binding sets. It is null after unbind, which is how a
     * repeated call is detected.
     */
    private PostJobFragment target;

    @UiThread
    public PostJobFragment_ViewBinding(PostJobFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.description = Utils.findRequiredViewAsType(source, R.id.jdescription, "field 'description'", EditText.class);
        target.location = Utils.findRequiredViewAsType(source, R.id.jlocation, "field 'location'", AutoCompleteTextView.class);
        target.salary = Utils.findRequiredViewAsType(source, R.id.jsalary, "field 'salary'", EditText.class);
        target.buttonLoadImage = Utils.findRequiredViewAsType(source, R.id.jicon, "field 'buttonLoadImage'", CircleImageView.class);
        target.sbutton = Utils.findRequiredViewAsType(source, R.id.submit, "field 'sbutton'", Button.class);
        target.ctcSpinner = Utils.findRequiredViewAsType(source, R.id.job_salary_type, "field 'ctcSpinner'", Spinner.class);
        target.jobCategorySpinner = Utils.findRequiredViewAsType(source, R.id.jcategory, "field 'jobCategorySpinner'", Spinner.class);
        target.jobTypeSpinner = Utils.findRequiredViewAsType(source, R.id.jtype, "field 'jobTypeSpinner'", Spinner.class);
        target.hospitalNameEt = Utils.findRequiredViewAsType(source, R.id.hospital_name_et, "field 'hospitalNameEt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PostJobFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the guard above trips on any later call.
        this.target = null;

        // Sets every bound view field to null so the fragment holds no references to the released
        // view hierarchy.
        target.description = null;
        target.location = null;
        target.salary = null;
        target.buttonLoadImage = null;
        target.sbutton = null;
        target.ctcSpinner = null;
        target.jobCategorySpinner = null;
        target.jobTypeSpinner = null;
        target.hospitalNameEt = null;
    }
}
