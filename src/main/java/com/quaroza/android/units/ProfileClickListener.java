/*
 * Keeps one announcement poster's details, fixed when the listener is built, so each row needs its
 * own instance. On a click it logs those details and passes them, with the clicked view's context,
 * to the adapter's showProfileDialog, which builds and shows the dialog.
 */
package com.quaroza.android.units;

import android.util.Log;
import android.view.View;

/**
 * Opens the poster's profile dialog from an announcement row's picture, as the row's other picture
 * listeners do inline.
 */
class ProfileClickListener implements View.OnClickListener {

    private final AnnouncementAdapter adapter;
    private final String name;
    private final String imageUrl;
    private final String role;
    private final String position;
    private final String toUid;
    private final String friendsCount;
    private final AnnouncementAdapter.MyViewHolder holder;

    ProfileClickListener(AnnouncementAdapter adapter, String name, String imageUrl, String role,
                         String position, String toUid, String friendsCount,
                         AnnouncementAdapter.MyViewHolder holder) {
        this.adapter = adapter;
        this.name = name;
        this.imageUrl = imageUrl;
        this.role = role;
        this.position = position;
        this.toUid = toUid;
        this.friendsCount = friendsCount;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Log.d("ProfileClickListener", "dialog values- username--" + name
                + " image url--" + imageUrl + " role--" + role + " position--" + position + "  toUid " + toUid);
        // The dialog opens with the context of the view that was tapped, so it appears over
        // whichever activity hosts the announcement list.
        adapter.showProfileDialog(view.getContext(), name, imageUrl, role, position, toUid, friendsCount);
    }
}
