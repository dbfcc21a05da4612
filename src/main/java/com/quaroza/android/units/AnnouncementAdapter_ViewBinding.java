/*
 * Binds four profile-picture views, one each of circular, rounded, hexagon and octagon shape, from
 * a row's root view into an AnnouncementAdapter's fields, and clears them again. The constructor
 * does all lookups at once. unbind releases them and may be called only once per binding.
 */
package com.quaroza.android.units;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.HexagonImageView;
import com.github.siyamed.shapeimageview.OctogonImageView;
import com.github.siyamed.shapeimageview.RoundedImageView;

public class AnnouncementAdapter_ViewBinding implements Unbinder {
    private AnnouncementAdapter target;

    @UiThread
    public AnnouncementAdapter_ViewBinding(AnnouncementAdapter target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the source view or its view has another
        // type; the quoted text names the field in that error message.
        target.ivProfilePictureCircular = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_circular, "field 'ivProfilePictureCircular'", CircularImageView.class);
        target.ivProfilePictureRounded = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_rounded, "field 'ivProfilePictureRounded'", RoundedImageView.class);
        target.ivProfilePictureHexagon = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_hexagon, "field 'ivProfilePictureHexagon'", HexagonImageView.class);
        target.ivProfilePictureOctagon = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_octagon, "field 'ivProfilePictureOctagon'", OctogonImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnnouncementAdapter target = this.target;
        // A second unbind finds target already null and throws, so a binding is never cleared
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivProfilePictureCircular = null;
        target.ivProfilePictureRounded = null;
        target.ivProfilePictureHexagon = null;
        target.ivProfilePictureOctagon = null;
    }
}
