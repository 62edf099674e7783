/*
 * Stand-in for the Tencent place-search API's SuggestionResultObject (com.tencent.lbssearch.object.result;
 * the search is a web service that can't be reached here).
 */
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SuggestionResultObject extends BaseObject {

    public static class SuggestionData {
        public String id;
        public String title;
        public String address;
        public LatLng latLng;
    }

    public List<SuggestionData> data = new ArrayList<>();
}
