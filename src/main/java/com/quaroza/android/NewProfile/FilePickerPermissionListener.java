/*
 * Handles the result of a Dexter multi-permission check for a profile fragment. When every
 * requested permission is granted, it opens a file picker limited to one file, with the fragment's
 * items preselected and the picker started from the fragment's host activity; on any other result
 * it does nothing.
 */
package com.quaroza.android.NewProfile;

import android.util.Log;

import com.quaroza.android.R;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import droidninja.filepicker.FilePickerBuilder;

import java.util.List;

class FilePickerPermissionListener implements MultiplePermissionsListener {

    final MyProfileDetailsFragment profileFragment;

    FilePickerPermissionListener(MyProfileDetailsFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // A partial or permanent denial falls through without a message or a settings prompt.
        if (report.areAllPermissionsGranted()) {
            Log.d(profileFragment.tag, "onPermissionsChecked: got hit resume here");
            FilePickerBuilder.getInstance()
                    .setMaxCount(1)
                    .setSelectedFiles(profileFragment.items)
                    .setActivityTheme(R.style.LibAppTheme)
                    .pickFile(profileFragment.getActivity());
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continues to the system prompt without showing a custom rationale first.
        token.continuePermissionRequest();
    }
}
