/*
 * Converts latitude/longitude pairs between map coordinate systems and returns them as LatLngInfo.
 * The AMap methods use the AMap SDK's CoordinateConverter, which needs a Context. The Baidu
 * methods use the Baidu SDK converter, which needs none. Two methods call CoordinateTransform and
 * return the input unchanged when it gives back an empty array.
 */
package cn.calsaza.function.util;

import android.content.Context;

import cn.calsaza.business.model.LatLngInfo;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;

/**
 * 坐标转换工具类
 */
public class CoordinateUtils {

    public static LatLngInfo convertBaiduToAmap(Context context, double latitudeFromBaidu, double longitudeFromBaidu) {
        if (context == null) {
            // Without a context the AMap converter can't be built, so the input comes back
            // unconverted. convertGpsToAmap has the same fallback.
            return new LatLngInfo(latitudeFromBaidu, longitudeFromBaidu);
        }
        CoordinateConverter amapConverter = new CoordinateConverter(context);
        amapConverter.from(CoordinateConverter.CoordType.BAIDU);
        amapConverter.coord(new LatLng(latitudeFromBaidu, longitudeFromBaidu));
        LatLng amapLatLng = amapConverter.convert();
        return new LatLngInfo(amapLatLng.latitude, amapLatLng.longitude);
    }

    /**
     * 针对百度地图
     * 将{@link CoordinateConverter.CoordType#BAIDU}类型坐标转为其它地图使用的的{@link CoordinateConverter.CoordType#GPS} 的坐标系统
     */
    public static LatLngInfo convertWgs84ToGcj02(double bdLat, double bdLng) {
        // The input goes to CoordinateTransform.bd09ToWgs84. Index 0 of the result is the latitude
        // and index 1 the longitude, and an empty result returns the input as is.
        double[] WGS84 = CoordinateTransform.bd09ToWgs84(bdLat, bdLng);
        return (WGS84.length == 0) ? new LatLngInfo(bdLat, bdLng) : new LatLngInfo(WGS84[0], WGS84[1]);
    }

    /**
     * 将一般坐标转换为百度坐标
     */
    public static LatLngInfo convertCommonToBaidu(double commonLatitude, double commonLongitude) {
        com.baidu.mapapi.utils.CoordinateConverter converter = new com.baidu.mapapi.utils.CoordinateConverter();
        // COMMON marks the input as a general coordinate for Baidu's converter to map into Baidu's
        // system.
        converter.from(com.baidu.mapapi.utils.CoordinateConverter.CoordType.COMMON);
        com.baidu.mapapi.model.LatLng latLng = converter.coord(new com.baidu.mapapi.model.LatLng(commonLatitude, commonLongitude)).convert();
        return new LatLngInfo(latLng.latitude, latLng.longitude);
    }

    public static LatLngInfo convertFromGcj02(double gcj02Lat, double gcj02Lng) {
        // Same fallback as above: an empty array from gcj02ToWgs84Precise leaves the coordinates
        // unchanged.
        double[] globalLatLng = CoordinateTransform.gcj02ToWgs84Precise(gcj02Lat, gcj02Lng);
        return (globalLatLng.length == 0) ? new LatLngInfo(gcj02Lat, gcj02Lng) : new LatLngInfo(globalLatLng[0], globalLatLng[1]);
    }

    public static LatLngInfo convertGpsToBaidu(double latitudeFromGps, double longitudeFromGps) {
        com.baidu.mapapi.utils.CoordinateConverter converter = new com.baidu.mapapi.utils.CoordinateConverter();
        converter.from(com.baidu.mapapi.utils.CoordinateConverter.CoordType.GPS);
        com.baidu.mapapi.model.LatLng desLatLng = new com.baidu.mapapi.model.LatLng(latitudeFromGps, longitudeFromGps);
        com.baidu.mapapi.model.LatLng convertLatLng = converter.coord(desLatLng).convert();
        return new LatLngInfo(convertLatLng.latitude, convertLatLng.longitude);
    }

    public static LatLngInfo convertGpsToAmap(Context context, double latitudeFromGps, double longitudeFromGps) {
        if (context == null) {
            return new LatLngInfo(latitudeFromGps, longitudeFromGps);
        }
        CoordinateConverter converter = new CoordinateConverter(context);
        converter.from(CoordinateConverter.CoordType.GPS);
        // 待转换坐标
        LatLng desLatLng = new LatLng(latitudeFromGps, longitudeFromGps);
        converter.coord(desLatLng);
        LatLng convertLatLng = converter.convert();
        return new LatLngInfo(convertLatLng.latitude, convertLatLng.longitude);
    }

}
