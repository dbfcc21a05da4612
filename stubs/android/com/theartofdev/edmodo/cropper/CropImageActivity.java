// Stand-in for the unserved Android-Image-Cropper library: the crop step. It does not crop; it
// returns the picked image's Uri as the result, or CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with an
// error when it was started without an image.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getData();
        if (source == null) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent()
                    .putExtra(CropImage.EXTRA_RESULT_ERROR, new IllegalArgumentException("No image to crop")));
        } else {
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT_URI, source));
        }
        finish();
    }
}
