/*
 * Wires the views of DentalPractitionerInfo's layout into its annotated fields, and routes taps on
 * the speciality field and the next button to the activity's handlers. The constructors run once
 * when the activity binds. unbind reverses that work by nulling each field and detaching both
 * listeners.
 */
package com.quaroza.android.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class DentalPractitionerInfo_ViewBinding implements Unbinder {
    @UiThread
    public DentalPractitionerInfo_ViewBinding(DentalPractitionerInfo target) {
        // The one-argument form searches the whole window from its decor view, so it only works
        // after setContentView.
        this(target, target.getWindow().getDecorView());
    }
    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private DentalPractitionerInfo target;   private View specialityView;
    private View nextButtonView;
    @UiThread
    public DentalPractitionerInfo_ViewBinding(DentalPractitionerInfo target, View source) {
        this.target = target;
        // Each required lookup throws an exception naming the field if the id is missing from the
        // layout or belongs to a view of another type.
        target.dentalPractitionerToolbar = Utils.findRequiredViewAsType(source, R.id.dental_practitioner_toolbar, "field 'dentalPractitionerToolbar'", Toolbar.class);
        target.clinicNameEt = Utils.findRequiredViewAsType(source, R.id.clinic_name_et, "field 'clinicNameEt'", EditText.class);
        target.clinicLocationEt = Utils.findRequiredViewAsType(source, R.id.clinic_location_et, "field 'clinicLocationEt'", TextView.class);
        target.registrationNoEt = Utils.findRequiredViewAsType(source, R.id.registration_no_et, "field 'registrationNoEt'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.speciality_et, "field 'specialityEtDropDown' and method 'specialityDropDownClick'");
        target.specialityEtDropDown = Utils.castView(view, R.id.speciality_et, "field 'specialityEtDropDown'", TextView.class);
        specialityView = view;
        // The debouncing listener drops taps that arrive before the main thread has re-enabled
        // clicks, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.specialityDropDownClick();
            }
        });
        target.designationEtDropDown = Utils.findRequiredViewAsType(source, R.id.designation_drop_down, "field 'designationEtDropDown'", EditText.class);
        view = Utils.findRequiredView(source, R.id.dental_practitioner_info_next_button, "field 'nextButtonDentalPractitioner' and method 'nextButtonClick'");
        target.nextButtonDentalPractitioner = Utils.castView(view, R.id.dental_practitioner_info_next_button, "field 'nextButtonDentalPractitioner'", Button.class);
        nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nextButtonClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DentalPractitionerInfo target = this.target;
        // target is cleared first, so a second call to unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dentalPractitionerToolbar = null;
        target.clinicNameEt = null;
        target.clinicLocationEt = null;
        target.registrationNoEt = null;
        target.specialityEtDropDown = null;
        target.designationEtDropDown = null;
        target.nextButtonDentalPractitioner = null;

        // Detaching the listeners releases the activity that each of them captured.
        specialityView.setOnClickListener(null);
        specialityView = null;
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;

    }
}
