/*
 * Stand-in for the unserved imagepreview library: the item click listener type that the app's
 * SlideAdapter accepts in its constructor and never calls, so it has no members here.
 */
package com.himangi.imagepreview;

public interface OnItemClickListener<T> {
}
