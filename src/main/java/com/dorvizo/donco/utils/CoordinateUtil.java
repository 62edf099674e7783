/*
 * Converts map latitude/longitude values into the SDK point types, which hold microdegree
 * integers, and applies a fixed planar coordinate shift; the methods are independent static
 * helpers with no shared state.
 */
package com.dorvizo.donco.utils;

import com.tencent.map.lib.models.GeoPoint;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import static java.lang.Math.PI;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

public class CoordinateUtil {

    public static GeoPoint toGeoPoint(LatLng latLng) {
        // Scaling by one million and then casting truncates toward zero, so 39.9087654 becomes
        // 39908765 and -116.5 becomes -116500000.
        return new GeoPoint((int) (latLng.getLatitude() * 1E6),
                (int) (latLng.getLongitude() * 1E6));
    }

    /** 2D 地图（raster SDK）的同一换算 */
    public static com.tencent.mapsdk.raster.model.GeoPoint toGeoPoint(com.tencent.mapsdk.raster.model.LatLng latLng) {
        return new com.tencent.mapsdk.raster.model.GeoPoint((int) (latLng.getLatitude() * 1E6),
                (int) (latLng.getLongitude() * 1E6));
    }

    // Returns {lat, lon} of the shifted coordinate
    public static double[] transform(double lat, double lon) {
        double x = lon, y = lat;
        // Longitude is treated as x and latitude as y; the polar radius and angle are nudged by
        // small sine and cosine terms, then fixed offsets are added back in Cartesian form.
        double z = sqrt(x * x + y * y) + 0.00002 * sin(y * PI * 3000.0 / 180.0);
        double theta = atan2(y, x) + 0.000003 * cos(x * PI * 3000.0 / 180.0);
        double mgLon = z * cos(theta) + 0.0065;
        double mgLat = z * sin(theta) + 0.006;
        return new double[]{mgLat, mgLon};
    }

}
