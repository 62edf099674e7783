/*
 * Stand-in for the Tencent place-search API's Poi (com.tencent.lbssearch.httpresponse; the search
 * is a web service that can't be reached here): a place near a reverse-geocoded point.
 */
package com.tencent.lbssearch.httpresponse;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class Poi {

    public String id;
    public String title;
    public String address;
    public LatLng latLng;
}
