/*
 * Stand-in for the Tencent vector map SDK's LatLng (com.tencent.tencentmap.mapsdk.maps.model; the
 * served SDK needs a native map engine that can't load here). A latitude/longitude pair.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
