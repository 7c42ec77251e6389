package net.selsavia.backend;

/**
 * Position sent along with play counts and logs. Both values are decimal degrees as text, as the
 * callers format them with String.valueOf.
 */
public final class LocationModel {

    final String mLatitude;

    final String mLongitude;

    public LocationModel(String latitude, String longitude) {
        this.mLatitude = latitude;
        this.mLongitude = longitude;
    }
}
