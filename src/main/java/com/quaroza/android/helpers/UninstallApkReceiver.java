/*
 * Receives a broadcast and only writes a debug log entry; the intent and its contents are not
 * read.
 */
package com.quaroza.android.helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class UninstallApkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context mContext, Intent intent) {
        Log.d(UninstallApkReceiver.class.getSimpleName(), "inside uninstall apk receiver");
    }
}
