/*
 * Opens the gallery or the camera for one video, depending on the "video_picker_option" extra read
 * in onCreate, after asking for permissions through Dexter. It hands the chosen video's Uri back
 * to the caller under "path", or finishes with RESULT_CANCELED. recordVideo stores the new file's
 * name in the static captureFileName, and onActivityResult rebuilds the file path from that name.
 * The name is saved in onSaveInstanceState and restored in onCreate, so it survives a recreation
 * while the camera app is in front. The static showVideoPickerOptions offers the same two choices
 * in a dialog and only reports the tap to a VideoSourceListener.
 */
package com.quaroza.android.helpers;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.quaroza.android.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.List;

public class VideoPickerActivity extends AppCompatActivity {
    private static final String logTag = VideoPickerActivity.class.getSimpleName();
    /**
     * Written by recordVideo and read by onActivityResult for request 0. It is static and also
     * goes through the saved-instance Bundle, so it is still set when the result arrives.
     */
    private static String captureFileName;


    /**
     * These are defaults that onCreate replaces with intent extras when present. If no extras are
     * sent they stay 16, 9 and 80.
     */
    private int aspectRatioX = 16;
    private int aspectRatioY = 9;
    private int compressionQuality = 80;

    /**
     * Asks for CAMERA and WRITE_EXTERNAL_STORAGE before the gallery opens. Only when both are
     * granted does it start a single-video pick under request code 1, which onActivityResult
     * handles.
     */
    private void pickVideoFromGallery() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {

                // If any permission is denied, nothing is launched and the activity finishes
                // cancelled.
                if (report.areAllPermissionsGranted()) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                    startActivityForResult(intent, 1);
                } else {
                    finishWithCancel();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                // Continuing the request lets the system permission dialog appear without any
                // custom rationale screen first.
                token.continuePermissionRequest();
            }
        }).check();
    }

    /**
     * The caller always gets a non-null Intent, but on cancel it carries no "path" extra.
     */
    private void finishWithCancel() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * Needs CAMERA, RECORD_AUDIO and WRITE_EXTERNAL_STORAGE. On grant, the file is named from the
     * current millisecond count, so a count of 1234 gives "1234.mp4".
     */
    private void recordVideo() {

        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {

                if (report.areAllPermissionsGranted()) {
                    captureFileName = System.currentTimeMillis() + ".mp4";
                    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    // The camera app writes into the FileProvider content Uri that createVideoUri
                    // builds under the cache "video" folder.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, createVideoUri(captureFileName));
                    // The capture is started under request code 0 only if some installed app can
                    // handle ACTION_VIDEO_CAPTURE.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(intent, 0);
                    }
                } else {
                    finishWithCancel();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).check();
    }

    /**
     * Only shows the dialog: tapping item 0 calls onCameraSelected and item 1 calls
     * onGallerySelected. The listener decides what to start, for example this activity with
     * "video_picker_option" set to 0 or 1.
     */
    public static void showVideoPickerOptions(final Context context, final VideoSourceListener listener) {
        // setup the alert builder
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.lbl_set_profile_video));

        // add a list
        String[] options = {context.getString(R.string.lbl_take_video_picture), context.getString(R.string.lbl_choose_video_from_gallery)};
        builder.setItems(options, (dialog, which) -> {
            switch (which) {
                case 0:
                    listener.onCameraSelected();
                    break;
                case 1:
                    listener.onGallerySelected();
                    break;
            }
        });
        // create and show the alert dialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    // The recorded file goes back under "path", as ImagePickerActivity hands back its picture.
                    Uri uri = Uri.fromFile(new File(new File(getExternalCacheDir(), "video"), captureFileName));
                    setResult(RESULT_OK, new Intent().putExtra("path", uri));
                    finish();
                } else {
                    finishWithCancel();
                }
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    // The picked video goes back under "path" as the gallery gave it.
                    setResult(RESULT_OK, new Intent().putExtra("path", data.getData()));
                    finish();
                } else {
                    finishWithCancel();
                }
                break;
            case 96:
                // UCrop reads the error out of data; the activity then logs it and cancels.
                Throwable cropError = UCrop.getError(data);
                Log.e(logTag, "" + ("Crop error: " + cropError));
                finishWithCancel();
                break;
            default:
                finishWithCancel();
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, a recreation during capture would lose the name, and request 0 could not
        // locate the recorded file.
        outState.putString("capture_file_name", captureFileName);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // If the key is absent, the current static value is kept as the default.
            captureFileName = savedInstanceState.getString("capture_file_name", captureFileName);
        }
        Intent intent = getIntent();
        // With no intent, only a toast is shown; nothing is launched and the activity is not
        // finished.
        if (intent == null) {
            Toast.makeText(getApplicationContext(), getString(R.string.toast_image_intent_null), Toast.LENGTH_LONG).show();
            return;
        }
        aspectRatioX = intent.getIntExtra("aspect_ratio_x", aspectRatioX);
        // Extra keys are case-sensitive, so callers must send exactly "aspect_ratio_Y" with a
        // capital Y.
        aspectRatioY = intent.getIntExtra("aspect_ratio_Y", aspectRatioY);
        compressionQuality = intent.getIntExtra("compression_quality", compressionQuality);
        boolean maintainAspectRatio = intent.getBooleanExtra("lock_aspect_ratio", false);
        // Only 0 records. Any other value, including the default -1 when the extra is missing,
        // opens the gallery.
        int pickerOption = intent.getIntExtra("video_picker_option", -1);
        if (pickerOption == 0) {
            recordVideo();
        } else {
            pickVideoFromGallery();
        }
    }

    /**
     * The authority is the package name plus ".provider"; for a package a.b it is "a.b.provider".
     * A FileProvider with that authority must cover this cache folder.
     */
    private Uri createVideoUri(String fileName) {
        File videoFolder = new File(getExternalCacheDir(), "video");
        if (!videoFolder.exists()) {
            // mkdirs also creates any missing parent directories.
            videoFolder.mkdirs();
        }
        File videoFile = new File(videoFolder, fileName);
        return FileProvider.getUriForFile(this, getPackageName() + ".provider", videoFile);
    }

    /**
     * Queries every column of the Uri and returns the DISPLAY_NAME of the first row, closing the
     * cursor before it returns.
     */
    private static String getDisplayName(ContentResolver contentResolver, Uri uri) {
        Cursor cursor = contentResolver
                .query(uri, null, null, null, null);
        int column_index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        cursor.moveToFirst();
        final String displayName = cursor.getString(column_index);
        cursor.close();
        return displayName;
    }

    /**
     * The callback that showVideoPickerOptions uses to report which of its two dialog items was
     * tapped.
     */
    interface VideoSourceListener {
        void onCameraSelected();

        void onGallerySelected();
    }
}
