/*
 * Receives a loaded bitmap, compresses it to JPEG at full quality and Base64-encodes the bytes. It
 * appends that text to the CreateCase's image list and then rebuilds the joined string from the
 * whole list. The failure and pre-load hooks do nothing, so a failed load adds no entry.
 */
package com.quaroza.android.cases;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;

class Base64BitmapTarget implements Target {
    final CreateCase createCase;

    Base64BitmapTarget(CreateCase createCase) {
        this.createCase = createCase;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] bytes = byteArrayOutputStream.toByteArray();
        // Base64.DEFAULT wraps its output with line breaks.
        createCase.lastEncodedImage = Base64.encodeToString(bytes, Base64.DEFAULT);
        createCase.base64Images.add(createCase.lastEncodedImage);
        // join the encoded images without the list's brackets
        createCase.encodedImages = createCase.base64Images.toString().substring(1, createCase.base64Images.toString().length() - 1);
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
