package com.quaroza.android.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.quaroza.android.R;

/**
 * Reads the device position for the distance filter of the events list. The caller asks for the
 * location permissions first. The position is the newest last-known fix of the GPS and network
 * providers, taken when the object is built; each enabled provider is also asked for one fresh fix,
 * which replaces it when it arrives. With both providers off, canGetLocation is false and the
 * coordinates stay 0.
 */
public class LocationTrack implements LocationListener {

    private final Context context;
    private boolean canGetLocation;
    private Location location;

    public LocationTrack(Context context) {
        this.context = context;
        readLocation();
    }

    @SuppressLint("MissingPermission")
    private void readLocation() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!locationManager.isProviderEnabled(provider)) {
                continue;
            }
            canGetLocation = true;
            onLocationChanged(locationManager.getLastKnownLocation(provider));
            locationManager.requestSingleUpdate(provider, this, Looper.getMainLooper());
        }
        if (canGetLocation && context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    locationManager.removeUpdates(this);
                }
            });
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }

    /**
     * Offers to open the system location settings, for when no provider is enabled.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(context.getString(R.string.location_settings_title));
        alertDialog.setMessage(context.getString(R.string.location_settings_message));
        alertDialog.setPositiveButton(context.getString(R.string.go_to_settings), (dialog, which) ->
                context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
        alertDialog.setNegativeButton(context.getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
        alertDialog.show();
    }

    /**
     * Keeps the newer of the held fix and the given one.
     */
    @Override
    public void onLocationChanged(Location newLocation) {
        if (newLocation != null && (location == null || newLocation.getTime() >= location.getTime())) {
            location = newLocation;
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
