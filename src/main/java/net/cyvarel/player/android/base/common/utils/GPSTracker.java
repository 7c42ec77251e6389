package net.cyvarel.player.android.base.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

/**
 * Reads the device's last known location for the play-count and tipping logs. It never throws:
 * without the location permission, or without any fix, it reports that no location can be had
 * and both coordinates are 0.
 */
public class GPSTracker {

    private final Context context;
    private Location location;

    public GPSTracker(Context context) {
        this.context = context;
    }

    /**
     * Refreshes the last known location from the GPS provider, then the network provider.
     *
     * @return true when a location is known
     */
    public boolean canGetLocation() {
        location = null;
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null) {
                return false;
            }
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (Exception e) {
            // A missing provider or a revoked permission counts as no location.
            location = null;
        }
        return location != null;
    }

    /**
     * @return the latitude found by the last canGetLocation, or 0
     */
    public double getLatitude() {
        return location != null ? location.getLatitude() : 0;
    }

    /**
     * @return the longitude found by the last canGetLocation, or 0
     */
    public double getLongitude() {
        return location != null ? location.getLongitude() : 0;
    }
}
