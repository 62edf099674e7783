/*
 * Stand-in for the Tencent 2D map SDK's LatLng (com.tencent.mapsdk.raster.model; that SDK was never
 * on Maven and is not served here). A latitude/longitude pair.
 */
package com.tencent.mapsdk.raster.model;

public class LatLng {

    private final double latitude;
    private final double longitude;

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
