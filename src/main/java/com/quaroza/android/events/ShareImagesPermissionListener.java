/*
 * After a Dexter permission request grants everything, each of the detail activity's eventImages is
 * loaded through Glide as a bitmap and turned into a local Uri with getLocalBitmapUri. The Uris
 * are collected into one list. When the list size reaches the URL count, a single multi-image
 * share is sent with the event name as subject, shareText as body and the Uris as streams.
 */
package com.quaroza.android.events;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.List;

class ShareImagesPermissionListener implements MultiplePermissionsListener {
    final EventDetailActivity activity;
    final String shareText;

    ShareImagesPermissionListener(EventDetailActivity detailActivity, String text) {
        activity = detailActivity;
        shareText = text;
    }

    @Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            // Every Glide callback shares this list. Loads finish in any order, so the Uris come
            // in completion order rather than URL order. Glide delivers these callbacks on the
            // main thread, so the list is never touched from two threads at once.
            final ArrayList<Uri> imageList = new ArrayList<>();

            // With an empty eventImages the loop does nothing and no share starts.
            for (int i = 0; i < activity.eventImages.size(); i++) {

                Glide.with(activity).asBitmap()
                        .load(activity.eventImages.get(i))
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @NonNull Transition<? super Bitmap> transition) {
                                final Uri bitmapUri = activity.getLocalBitmapUri(resource);
                                imageList.add(bitmapUri);

                                // share once every image has been loaded
                                if (activity.eventImages.size() == imageList.size()) {
                                    // With 3 URLs, the third ready callback sees 3 == 3 and opens
                                    // the chooser. A load that fails never reaches
                                    // onResourceReady, so the counts never match and no share
                                    // happens.
                                    final Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                                    intent.setType("image/*");
                                    intent.putExtra(Intent.EXTRA_SUBJECT, activity.eventName);
                                    intent.putExtra(Intent.EXTRA_TEXT, shareText);
                                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageList);
                                    activity.startActivity(Intent.createChooser(intent, "Share to"));
                                }
                            }

                            // The target keeps no reference to the bitmap between loads, so there
                            // is nothing to release here.
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });

            }
        }
    }

    @Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Continues at once without showing a rationale, so the system prompt appears again.
        permissionToken.continuePermissionRequest();
    }
}
