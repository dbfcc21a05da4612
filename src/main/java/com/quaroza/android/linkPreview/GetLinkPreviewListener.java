/*
 * Callback pair that reports either a finished LinkPreview or the exception that ended the
 * attempt.
 */
package com.quaroza.android.linkPreview;

public interface GetLinkPreviewListener {

    void onSuccess(final LinkPreview linkPreview);

    void onFailed(final Exception e);
}
