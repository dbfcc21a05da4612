package com.quaroza.android.helpers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.quaroza.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a photo with the camera app (extra "image_picker_option" 0) or picks one from the gallery
 * (any other value), then returns RESULT_OK with the Uri of the finished JPEG under "path". The
 * callers ask for the camera permission before starting it. The crop step is done here on the
 * bitmap: with "lock_aspect_ratio" the image is centre-cropped to aspect_ratio_x:aspect_ratio_Y,
 * and with "set_bitmap_max_width_height" it is scaled down to fit max_width x max_height.
 */
public class ImagePickerActivity extends AppCompatActivity {
    private static final String logTag = ImagePickerActivity.class.getSimpleName();
    /**
     * Shared across instances like VideoPickerActivity's, so the capture file is found again if
     * the activity is recreated while the camera app is open.
     */
    private static String captureFileName;

    private boolean lockAspectRatio;
    private boolean setBitmapMaxWidthHeight;
    private int aspectRatioX = 16;
    private int aspectRatioY = 9;
    private int bitmapMaxWidth = 1000;
    private int bitmapMaxHeight = 1000;
    private int compressionQuality = 80;

    /**
     * Static so callers can show the choice before starting this activity; item 0 is the camera
     * and 1 the gallery.
     */
    public static void showImagePickerOptions(final Context context, final PickerOptionListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.image_picker_title));
        String[] options = {context.getString(R.string.image_picker_camera), context.getString(R.string.image_picker_gallery)};
        builder.setItems(options, (dialog, which) -> {
            switch (which) {
                case 0:
                    listener.onTakeCameraSelected();
                    break;
                case 1:
                    listener.onChooseGallerySelected();
                    break;
            }
        });
        builder.create().show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            Toast.makeText(getApplicationContext(), getString(R.string.toast_image_intent_null), Toast.LENGTH_LONG).show();
            return;
        }
        // The Y key is spelled with a capital Y, as every caller writes it.
        aspectRatioX = intent.getIntExtra("aspect_ratio_x", aspectRatioX);
        aspectRatioY = intent.getIntExtra("aspect_ratio_Y", aspectRatioY);
        compressionQuality = intent.getIntExtra("compression_quality", compressionQuality);
        lockAspectRatio = intent.getBooleanExtra("lock_aspect_ratio", false);
        setBitmapMaxWidthHeight = intent.getBooleanExtra("set_bitmap_max_width_height", false);
        bitmapMaxWidth = intent.getIntExtra("max_width", bitmapMaxWidth);
        bitmapMaxHeight = intent.getIntExtra("max_height", bitmapMaxHeight);
        // A recreated activity is already waiting for the camera or gallery result.
        if (savedInstanceState != null) {
            captureFileName = savedInstanceState.getString("capture_file_name", captureFileName);
            return;
        }
        if (intent.getIntExtra("image_picker_option", -1) == 0) {
            takeCameraImage();
        } else {
            chooseImageFromGallery();
        }
    }

    private void takeCameraImage() {
        captureFileName = System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes into a FileProvider URI under the external cache "camera" folder.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".provider", captureFile()));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 0);
        } else {
            finishWithCancel();
        }
    }

    private void chooseImageFromGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
    }

    private File captureFile() {
        File cameraFolder = new File(getExternalCacheDir(), "camera");
        if (!cameraFolder.exists()) {
            cameraFolder.mkdirs();
        }
        return new File(cameraFolder, captureFileName);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("capture_file_name", captureFileName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            finishWithCancel();
        } else if (requestCode == 0) {
            setResultOk(Uri.fromFile(captureFile()));
        } else if (requestCode == 1 && data != null && data.getData() != null) {
            setResultOk(data.getData());
        } else {
            finishWithCancel();
        }
    }

    /**
     * Applies the crop and size limits to the image, writes it as a JPEG into the cache folder and
     * returns that file's Uri.
     */
    private void setResultOk(Uri imageUri) {
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            if (bitmap == null) {
                throw new IOException("not an image: " + imageUri);
            }
            if (lockAspectRatio) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int cropWidth = Math.max(1, Math.min(width, height * aspectRatioX / aspectRatioY));
                int cropHeight = Math.max(1, Math.min(height, cropWidth * aspectRatioY / aspectRatioX));
                bitmap = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
            }
            float scale = Math.min((float) bitmapMaxWidth / bitmap.getWidth(), (float) bitmapMaxHeight / bitmap.getHeight());
            if (setBitmapMaxWidthHeight && scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            File output = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
            try (FileOutputStream stream = new FileOutputStream(output)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, compressionQuality, stream);
            }
            Intent intent = new Intent();
            intent.putExtra("path", Uri.fromFile(output));
            setResult(RESULT_OK, intent);
            finish();
        } catch (IOException e) {
            Log.e(logTag, "could not read the picked image", e);
            Toast.makeText(getApplicationContext(), getString(R.string.toast_image_intent_null), Toast.LENGTH_LONG).show();
            finishWithCancel();
        }
    }

    private void finishWithCancel() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    public interface PickerOptionListener {
        void onTakeCameraSelected();

        void onChooseGallerySelected();
    }
}
