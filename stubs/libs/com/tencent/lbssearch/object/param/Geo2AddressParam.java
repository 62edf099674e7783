/*
 * Stand-in for the Tencent place-search API's Geo2AddressParam (com.tencent.lbssearch.object.param;
 * the search is a web service that can't be reached here): a reverse geocode of one point. Takes
 * the point both ways the app gives it: as a map LatLng (new API) or as a search Location (old API).
 */
package com.tencent.lbssearch.object.param;

import com.tencent.lbssearch.object.Location;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class Geo2AddressParam {

    private LatLng location;
    private boolean poi;

    public Geo2AddressParam location(LatLng location) {
        this.location = location;
        return this;
    }

    public Geo2AddressParam location(Location location) {
        this.location = location == null ? null : new LatLng(location.lat, location.lng);
        return this;
    }

    public Geo2AddressParam getPoi(boolean poi) {
        this.poi = poi;
        return this;
    }

    public Geo2AddressParam get_poi(boolean poi) {
        return getPoi(poi);
    }

    public LatLng getLocation() {
        return location;
    }

    public boolean isPoi() {
        return poi;
    }
}
