/*
 * Fills FinalRegistrationActivity's view fields from its layout: the name, email, mobile,
 * password, gender, date-of-birth and photo controls, four shaped profile images, two social login
 * buttons and the country code label. Only the Google login button gets a click handler here, and
 * it calls setGoogleSignInButton on the activity. unbind nulls every field and detaches that
 * single listener, and it can run only once per binder.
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
import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.HexagonImageView;
import com.github.siyamed.shapeimageview.OctogonImageView;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.android.material.textfield.TextInputEditText;

public class FinalRegistrationActivity_ViewBinding implements Unbinder {
    /**
     * googleButtonView is kept only so that unbind can remove its listener.
     */
    private FinalRegistrationActivity target;   private View googleButtonView;
    @UiThread
    public FinalRegistrationActivity_ViewBinding(FinalRegistrationActivity target) {
        // Binding against the decor view requires the activity's content view to be set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FinalRegistrationActivity_ViewBinding(FinalRegistrationActivity target, View source) {
        this.target = target;
        // Every lookup is required: a missing id, or a view of another type, throws with the field
        // named in the message.
        target.basicInfoToolbar = Utils.findRequiredViewAsType(source, R.id.basic_info_toolbar, "field 'basicInfoToolbar'", Toolbar.class);
        target.updateNowButton = Utils.findRequiredViewAsType(source, R.id.update_now_button, "field 'updateNowButton'", Button.class);
        target.firstNameText = Utils.findRequiredViewAsType(source, R.id.firstNameEt, "field 'firstNameText'", EditText.class);
        target.lastNameText = Utils.findRequiredViewAsType(source, R.id.lastNameET, "field 'lastNameText'", EditText.class);
        target.emailText = Utils.findRequiredViewAsType(source, R.id.emailET, "field 'emailText'", EditText.class);
        target.mobileNoText = Utils.findRequiredViewAsType(source, R.id.basic_info_mobile_no_et, "field 'mobileNoText'", EditText.class);
        // Both password fields are bound as TextInputEditText, so the layout must use that
        // material type for these ids.
        target.enterPasswordText = Utils.findRequiredViewAsType(source, R.id.enter_Password_Et, "field 'enterPasswordText'", TextInputEditText.class);
        target.verifyPasswordText = Utils.findRequiredViewAsType(source, R.id.verify_password_et, "field 'verifyPasswordText'", TextInputEditText.class);
        target.maleButton = Utils.findRequiredViewAsType(source, R.id.male_button, "field 'maleButton'", Button.class);
        target.femaleButton = Utils.findRequiredViewAsType(source, R.id.female_button, "field 'femaleButton'", Button.class);
        target.addProfilePicBtn = Utils.findRequiredViewAsType(source, R.id.add_photo_button, "field 'addProfilePicBtn'", Button.class);
        // This field is bound as a plain View with no type check, so a view of any type with that
        // id fits.
        target.registerParentLayout = Utils.findRequiredView(source, R.id.register_parent_layout, "field 'registerParentLayout'");
        target.dobField = Utils.findRequiredViewAsType(source, R.id.dob_field, "field 'dobField'", EditText.class);
        // All four shaped image views must exist in this layout, because each lookup is required.
        target.ivProfilePictureCircular = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_circular, "field 'ivProfilePictureCircular'", CircularImageView.class);
        target.ivProfilePictureRounded = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_rounded, "field 'ivProfilePictureRounded'", RoundedImageView.class);
        target.ivProfilePictureHexagon = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_hexagon, "field 'ivProfilePictureHexagon'", HexagonImageView.class);
        target.ivProfilePictureOctagon = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_octagon, "field 'ivProfilePictureOctagon'", OctogonImageView.class);
        View view;
        // The description names both the field and the handler, so a lookup failure points at
        // both.
        view = Utils.findRequiredView(source, R.id.google_login_button, "field 'googleButton' and method 'setGoogleSignInButton'");
        target.googleButton = Utils.castView(view, R.id.google_login_button, "field 'googleButton'", Button.class);
        googleButtonView = view;
        // Taps are debounced: a tap that arrives before the main thread re-enables clicking is
        // dropped, so setGoogleSignInButton does not run twice on a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setGoogleSignInButton();
            }
        });
        // The Facebook button is bound as a field for the activity to use, but it gets no listener
        // here.
        target.facebookButton = Utils.findRequiredViewAsType(source, R.id.facebook_login_button, "field 'facebookButton'", Button.class);
        target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.basic_info_flag_and_no_code, "field 'tvCountryCode'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FinalRegistrationActivity target = this.target;
        // Clearing target before the fields makes a repeated unbind throw rather than pass
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.basicInfoToolbar = null;
        target.updateNowButton = null;
        target.firstNameText = null;
        target.lastNameText = null;
        target.emailText = null;
        target.mobileNoText = null;
        target.enterPasswordText = null;
        target.verifyPasswordText = null;
        target.maleButton = null;
        target.femaleButton = null;
        target.addProfilePicBtn = null;
        target.registerParentLayout = null;
        target.dobField = null;
        target.ivProfilePictureCircular = null;
        target.ivProfilePictureRounded = null;
        target.ivProfilePictureHexagon = null;
        target.ivProfilePictureOctagon = null;
        target.googleButton = null;
        target.facebookButton = null;
        target.tvCountryCode = null;

        // Only this view had a listener set in the constructor, so it is the only one to detach.
        googleButtonView.setOnClickListener(null);
        googleButtonView = null;

    }
}
