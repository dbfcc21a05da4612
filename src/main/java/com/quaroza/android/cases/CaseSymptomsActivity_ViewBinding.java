/*
 * Binds the symptom screen's toolbar, recycler, three inputs and two buttons to a
 * CaseSymptomsActivity, and routes the two button clicks to its handler methods. Besides setting
 * fields, the two-argument constructor stores each button view in this binding so that unbind can
 * later detach the listener it attached. Clicks go through ButterKnife's debouncing listener.
 * unbind works only once: it nulls the target's fields, removes both listeners, and a second call
 * throws.
 */
package com.quaroza.android.cases;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class CaseSymptomsActivity_ViewBinding implements Unbinder {
    private CaseSymptomsActivity target;

    /**
     * Kept here rather than read back from the target, because unbind nulls the target's fields
     * before it removes the listeners.
     */
    private View addSymptomButtonView;

    private View symptomSaveButtonView;

    @UiThread
    public CaseSymptomsActivity_ViewBinding(CaseSymptomsActivity target) {
        // The one-argument form searches the window's decor view, which holds the whole content
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CaseSymptomsActivity_ViewBinding(final CaseSymptomsActivity target, View source) {
        this.target = target;

        View view;
        target.caseSymptomsToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_case_symptoms, "field 'caseSymptomsToolbar'", Toolbar.class);
        target.symptomsRecycler = Utils.findRequiredViewAsType(source, R.id.symptoms_recycler, "field 'symptomsRecycler'", RecyclerView.class);
        target.addSymptomEt = Utils.findRequiredViewAsType(source, R.id.add_symptom, "field 'addSymptomEt'", EditText.class);
        target.durationEt = Utils.findRequiredViewAsType(source, R.id.duration_et, "field 'durationEt'", EditText.class);
        target.detailsEt = Utils.findRequiredViewAsType(source, R.id.details_et, "field 'detailsEt'", EditText.class);
        // The view is looked up once and then used for both the field and the click listener. The
        // error text names both, because a missing id breaks both.
        view = Utils.findRequiredView(source, R.id.add_another_symptom_btn, "field 'addSymptomButton' and method 'addSymptomClick'");
        target.addSymptomButton = Utils.castView(view, R.id.add_another_symptom_btn, "field 'addSymptomButton'", Button.class);
        addSymptomButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // target is final so the anonymous listener can call the activity directly. The
                // add button runs addSymptomClick.
                target.addSymptomClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.symptom_save_btn, "field 'symptomSaveButton' and method 'addSymptomButton'");
        target.symptomSaveButton = Utils.castView(view, R.id.symptom_save_btn, "field 'symptomSaveButton'", Button.class);
        symptomSaveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The save button runs the activity's method named addSymptomButton, which returns
                // the symptom list as the result and finishes.
                target.addSymptomButton();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CaseSymptomsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.caseSymptomsToolbar = null;
        target.symptomsRecycler = null;
        target.addSymptomEt = null;
        target.durationEt = null;
        target.detailsEt = null;
        target.addSymptomButton = null;
        target.symptomSaveButton = null;

        // Removing the listeners stops later clicks from reaching the released activity. The
        // stored views are then dropped as well.
        addSymptomButtonView.setOnClickListener(null);
        addSymptomButtonView = null;
        symptomSaveButtonView.setOnClickListener(null);
        symptomSaveButtonView = null;
    }
}
