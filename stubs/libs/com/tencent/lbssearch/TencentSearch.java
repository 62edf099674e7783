/*
 * Stand-in for the Tencent place-search API's TencentSearch (com.tencent.lbssearch; the search is
 * a web service that can't be reached here). It answers from its input, through the caller's
 * listener, posted on the main looper:
 * - suggestion / search by keyword: one place named by the keyword at the device position
 *   (the setting of the location stand-in: "donco.location.lat" / "donco.location.lng",
 *   default 31.2304 / 121.4737); a search has it on page 1 only;
 * - geo2address: the address of the point given, written from its coordinates, and (when pois
 *   are asked for) one place at that point.
 */
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.httpresponse.Poi;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.Locale;

/**
 * Answers place suggestions, keyword searches and reverse geocodes from their own input, with no
 * network request. A non-null listener gets the result or the error in a later main-looper
 * message, with status 0 on success and -1 with a null throwable on failure.
 */
public class TencentSearch {

    private static final double DEFAULT_LAT = 31.2304;
    private static final double DEFAULT_LNG = 121.4737;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TencentSearch(Context context) {
    }

    public void suggestion(SuggestionParam param, HttpResponseListener<SuggestionResultObject> listener) {
        String keyword = param == null ? null : param.getKeyword();
        if (TextUtils.isEmpty(keyword)) {
            fail(listener, "keyword 不能为空");
            return;
        }
        LatLng position = devicePosition();
        SuggestionResultObject result = new SuggestionResultObject();
        SuggestionResultObject.SuggestionData item = new SuggestionResultObject.SuggestionData();
        item.id = placeId(keyword, position);
        item.title = keyword;
        item.address = formatAddress(position);
        item.latLng = position;
        result.data.add(item);
        succeed(listener, result);
    }

    public void search(SearchParam param, HttpResponseListener<SearchResultObject> listener) {
        String keyword = param == null ? null : param.getKeyword();
        if (TextUtils.isEmpty(keyword)) {
            fail(listener, "keyword 不能为空");
            return;
        }
        LatLng position = devicePosition();
        SearchResultObject result = new SearchResultObject();
        // A page after the first, or a page size of zero or less, still succeeds but with an empty
        // data list.
        if (param.getPageIndex() <= 1 && param.getPageSize() > 0) {
            SearchResultObject.SearchResultData item = new SearchResultObject.SearchResultData();
            item.id = placeId(keyword, position);
            item.title = keyword;
            String city = param.getRegion() == null ? null : param.getRegion().getCity();
            item.address = TextUtils.isEmpty(city)
                    ? formatAddress(position)
                    : city + " " + formatAddress(position);
            item.latLng = position;
            result.data.add(item);
        }
        succeed(listener, result);
    }

    public void geo2address(Geo2AddressParam param, HttpResponseListener<Geo2AddressResultObject> listener) {
        LatLng point = param == null ? null : param.getLocation();
        if (point == null) {
            fail(listener, "location 不能为空");
            return;
        }
        Geo2AddressResultObject result = new Geo2AddressResultObject();
        result.result.address = formatAddress(point);
        if (param.isPoi()) {
            Poi poi = new Poi();
            poi.id = placeId("poi", point);
            poi.title = "地图选点";
            poi.address = result.result.address;
            poi.latLng = point;
            result.result.pois.add(poi);
        }
        succeed(listener, result);
    }

    private <T extends BaseObject> void succeed(HttpResponseListener<T> listener, T result) {
        if (listener != null) {
            mainHandler.post(() -> listener.onSuccess(0, result));
        }
    }

    private void fail(HttpResponseListener<?> listener, String message) {
        if (listener != null) {
            mainHandler.post(() -> listener.onFailure(-1, message, null));
        }
    }

    private static String formatAddress(LatLng point) {
        return String.format(Locale.US, "纬度%.6f 经度%.6f", point.latitude, point.longitude);
    }

    private static String placeId(String name, LatLng point) {
        return String.format(Locale.US, "%s@%.6f,%.6f", name, point.latitude, point.longitude);
    }

    private static LatLng devicePosition() {
        return new LatLng(readSetting("donco.location.lat", DEFAULT_LAT),
                readSetting("donco.location.lng", DEFAULT_LNG));
    }

    private static double readSetting(String key, double defaultValue) {
        String value = System.getProperty(key);
        if (value == null || value.trim().isEmpty()) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
