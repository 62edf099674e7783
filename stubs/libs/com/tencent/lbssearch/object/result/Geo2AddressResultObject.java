/*
 * Stand-in for the Tencent place-search API's Geo2AddressResultObject (com.tencent.lbssearch.object.result;
 * the search is a web service that can't be reached here): the answer of a reverse geocode.
 */
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.Poi;

import java.util.ArrayList;
import java.util.List;

public class Geo2AddressResultObject extends BaseObject {

    public static class ReverseAddressResult {
        public String address;
        public List<Poi> pois = new ArrayList<>();
    }

    public ReverseAddressResult result = new ReverseAddressResult();
}
