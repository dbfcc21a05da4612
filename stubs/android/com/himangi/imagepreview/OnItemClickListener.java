// Stand-in for the unserved imagepreview library (written from the app's calls).
package com.himangi.imagepreview;

/**
 * Told which item of a preview was tapped.
 */
public interface OnItemClickListener<T> {
    void onItemClick(T item);
}
