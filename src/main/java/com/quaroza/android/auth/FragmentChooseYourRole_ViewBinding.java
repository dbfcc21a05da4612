/*
 * Binds FragmentChooseYourRole's title, description, role button and four shaped profile images
 * from the inflated fragment view, and routes taps on the role button to
 * onBtnRegisterStepOneConfirmClick. unbind clears these fields and the button's listener, so the
 * fragment holds no views afterwards.
 */
package com.quaroza.android.auth;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaroza.android.R;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.HexagonImageView;
import com.github.siyamed.shapeimageview.OctogonImageView;
import com.github.siyamed.shapeimageview.RoundedImageView;

public class FragmentChooseYourRole_ViewBinding implements Unbinder {
    /**
     * roleButtonView is kept so that unbind can detach its listener.
     */
    private FragmentChooseYourRole target;   private View roleButtonView;
    @UiThread
    public FragmentChooseYourRole_ViewBinding(FragmentChooseYourRole target, View source) {
        this.target = target;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_fragment_choose_your_name, "field 'tvName'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_fragment_choose_role_description, "field 'tvDescription'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_register_choose_role_fragment, "field 'chooseRoleButton' and method 'onBtnRegisterStepOneConfirmClick'");
        target.chooseRoleButton = Utils.castView(view, R.id.btn_register_choose_role_fragment, "field 'chooseRoleButton'", Button.class);
        roleButtonView = view;
        // A debounced tap calls the handler at most once per main-thread cycle, so a double tap
        // starts the role's screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnRegisterStepOneConfirmClick();
            }
        });
        target.ivProfilePictureCircular = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_circular, "field 'ivProfilePictureCircular'", CircularImageView.class);
        target.ivProfilePictureRounded = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_rounded, "field 'ivProfilePictureRounded'", RoundedImageView.class);
        target.ivProfilePictureHexagon = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_hexagon, "field 'ivProfilePictureHexagon'", HexagonImageView.class);
        target.ivProfilePictureOctagon = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_octagon, "field 'ivProfilePictureOctagon'", OctogonImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentChooseYourRole target = this.target;
        // Nulling target first makes a second call to unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvDescription = null;
        target.chooseRoleButton = null;
        target.ivProfilePictureCircular = null;
        target.ivProfilePictureRounded = null;
        target.ivProfilePictureHexagon = null;
        target.ivProfilePictureOctagon = null;

        // Detaching the listener drops the reference it holds to the fragment.
        roleButtonView.setOnClickListener(null);
        roleButtonView = null;

    }
}
