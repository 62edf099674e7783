/*
 * Stand-in for the old Tencent place-search API's Location (com.tencent.lbssearch.object; the
 * search is a web service that can't be reached here): a point for a reverse geocode.
 */
package com.tencent.lbssearch.object;

public class Location {

    public double lat;
    public double lng;

    public Location(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
