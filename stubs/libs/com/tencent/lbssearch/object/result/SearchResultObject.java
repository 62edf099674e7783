/*
 * Stand-in for the Tencent place-search API's SearchResultObject (com.tencent.lbssearch.object.result;
 * the search is a web service that can't be reached here).
 */
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SearchResultObject extends BaseObject {

    public static class SearchResultData {
        public String id;
        public String title;
        public String address;
        public LatLng latLng;
    }

    public List<SearchResultData> data = new ArrayList<>();
}
