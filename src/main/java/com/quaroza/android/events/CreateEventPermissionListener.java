/*
 * Handles the result of a Dexter multi-permission request made for CreateEventActivity. When every
 * permission is granted it opens the activity's image picker, passing the activity's
 * tempImagePath. When any permission is permanently denied it shows the settings dialog instead.
 */
package com.quaroza.android.events;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

class CreateEventPermissionListener implements MultiplePermissionsListener {
    final CreateEventActivity activity;

    CreateEventPermissionListener(CreateEventActivity createEventActivity) {
        activity = createEventActivity;
    }

    @Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            activity.helper.showImagePickerOptions(activity, activity.tempImagePath);
        }
        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            activity.helper.showSettingsDialog(activity);
        }
    }

    @Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Continues at once without showing a rationale, so the system prompt simply appears
        // again.
        permissionToken.continuePermissionRequest();
    }
}
