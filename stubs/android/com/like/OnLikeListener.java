// Stand-in for the unserved LikeButton library (written from the app's calls).
package com.like;

/**
 * Told when the user turns a {@link LikeButton} on (liked) or off (unLiked) by clicking it.
 */
public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
