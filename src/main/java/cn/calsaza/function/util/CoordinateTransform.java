/*
 * Converts latitude/longitude pairs between the BD-09, GCJ-02 and WGS-84 systems and measures the
 * great-circle distance between two points. Every conversion returns a new two-element array
 * ordered {latitude, longitude}. The BD-09 routes to and from WGS-84 chain through GCJ-02, so they
 * are two conversions in a row. The WGS-84/GCJ-02 shift comes from calcDelta, which combines the
 * transformLat and transformLng polynomials, and it is skipped for points outside the isOutOfChina
 * box. The two distance methods use different formulas and earth radii, so they give slightly
 * different results for the same points.
 */
package cn.calsaza.function.util;

/**
 * 百度坐标系和.wgs84坐标系转换
 * 百度坐标系, 又称BD-09坐标系
 * WGS84坐标系: 是国际标准，从事海外测绘、地理信息系统的公司一般都是用这个坐标系, 谷歌国外的地图、卫星、电子眼一般都是用这个坐标系。
 * GCJ02坐标系: 是WGS84加密后得到的坐标系，只适用于中国国内，国测局独创的坐标系，高德地图，QQ地图在用。
 * BD09坐标系: 百度在GCJ02上二次加密后得到的坐标系，百度地图在用。
 * <p/>
 * WGS84->GCJ02->BD09:  gps设备获取的经纬度->谷歌地图、高德地图、腾讯，搜狗地图->百度地图
 */
public class CoordinateTransform {

    /**
     * Only getDistance uses this radius; calculateDistanceMeters uses its own 6371000 m, so the
     * two distances differ by about 0.1%.
     */
    static private double EARTH_RADIUS_KM = 6378.137;
    static private double PI = 3.1415926535897932384626;
    static private double KRASOVSKY_A = 6378245.0; //克拉索夫斯基椭球长半轴
    /**
     * Used with KRASOVSKY_A in calcDelta to derive the ellipsoid's radii of curvature at a given
     * latitude.
     */
    static private double ECCENTRICITY_SQUARED = 0.00669342162296594323;
    static private double X_PI = PI * 3000.0 / 180.0;


    /**
     * 百度转高德
     */
    public static double[] bd09ToGcj02(double bdLat, double bdLon) {
        // Removes the offset that gcj02ToBd09 adds last, then puts (x = longitude, y = latitude)
        // into polar form so the radius and angle corrections can be undone.
        double x = bdLon - 0.0065;
        double y = bdLat - 0.006;
        double[] gg = new double[2];
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        // Back to Cartesian form: sin(theta) gives the latitude, which is stored first, and
        // cos(theta) gives the longitude.
        gg[0] = z * Math.sin(theta);
        gg[1] = z * Math.cos(theta);
        return gg;
    }

    /**
     * 百度转WGS84
     */
    public static double[] bd09ToWgs84(double bdLat, double bdLon) {
        double[] gcj02 = bd09ToGcj02(bdLat, bdLon);
        return gcj02ToWgs84(gcj02[0], gcj02[1]);
    }

    /**
     * 高德转百度
     */
    public static double[] gcj02ToBd09(double ggLat, double ggLon) {
        double bdLat, bdLon;
        double[] bd = new double[2];
        double z = Math.sqrt(ggLon * ggLon + ggLat * ggLat) + 0.00002 * Math.sin(ggLat * X_PI);
        double theta = Math.atan2(ggLat, ggLon) + 0.000003 * Math.cos(ggLon * X_PI);
        bdLat = z * Math.sin(theta);
        bdLon = z * Math.cos(theta);
        // The offset is added only after leaving polar form, which is why bd09ToGcj02 removes it
        // before anything else.
        bd[0] = bdLat + 0.006;
        bd[1] = bdLon + 0.0065;
        return bd;
    }

    /**
     * 高德转wgs84
     */
    public static double[] gcj02ToWgs84(double lat, double lng) {
        double[] wgs84 = new double[2];
        if (isOutOfChina(lat, lng)) {
            wgs84[0] = lat;
            wgs84[1] = lng;
            return wgs84;
        }
        // Single step: the delta is evaluated at the GCJ-02 point instead of the unknown WGS-84
        // point, so the result is close but not exact; gcj02ToWgs84Precise refines it.
        double[] delta = calcDelta(lat, lng);
        wgs84[0] = lat - delta[0];
        wgs84[1] = lng - delta[1];
        return wgs84;
    }

    /**
     * 高德转wgs84，二分逼近精确计算
     */
    public static double[] gcj02ToWgs84Precise(double lat, double lng) {
        // Bisection on each axis within ±0.01 degrees of the input, relying on wgs84ToGcj02 rising
        // when its input rises.
        double minLat = lat - 1.0 / 100.0;
        double minLng = lng - 1.0 / 100.0;
        double maxLat = lat + 1.0 / 100.0;
        double maxLng = lng + 1.0 / 100.0;
        double midLat = 0;
        double midLng = 0;
        double loopCount = 0;
        while (true) {
            midLat = (minLat + maxLat) / 2.0;
            midLng = (minLng + maxLng) / 2.0;
            double[] gcj02 = wgs84ToGcj02(midLat, midLng);
            double diffLat = gcj02[0] - lat;
            double diffLng = gcj02[1] - lng;
            // 如果已经足够精确就就跳出循环
            if (Math.abs(diffLat) < 1e-9  && Math.abs(diffLng) < 1e-9)
                break;
            // A forward result above the target means the midpoint is too large, so the upper
            // bound moves down; the two axes are halved independently.
            if (diffLat > 0)
                maxLat = midLat;
            else
                minLat = midLat;
            if (diffLng > 0)
                maxLng = midLng;
            else
                minLng = midLng;
            loopCount++;
            // Ends after 10001 rounds if the 1e-9 tolerance is never reached, returning the last
            // midpoint. Outside the isOutOfChina box the forward step is the identity, so the
            // search closes in on the input itself.
            if (loopCount > 10000)
                break;
        }
        return new double[]{midLat, midLng};
    }


    /**
     * 获取距离（单位：千米）
     */
    public static double getDistance(double startLat, double startLon, double endLat, double endLon) {
        double radLat1 = degToRad(startLat);
        double radLat2 = degToRad(endLat);
        double radLon1 = degToRad(startLon);
        double radLon2 = degToRad(endLon);
        double a = radLat1 - radLat2;
        double b = radLon1 - radLon2;
        // Haversine formula. For main's points, differences of 0.000033 and 0.000063 degrees give
        // about 0.007 km, roughly 7 m.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS_KM;
        return s;
    }

    public static double calculateDistanceMeters(double startLat, double startLon, double endLat, double endLon) {
        //补充PI定义
        final double MPI = 3.141592653589793;

        //将角度转换为弧度
        double radLat1 = startLat * MPI / 180;
        double radLat2 = endLat * MPI / 180;
        double radLngDiff = (startLon - endLon) * MPI / 180;

        double Radius = Math.cos(radLat1) * Math.cos(radLat2) * Math.cos(radLngDiff) + Math.sin(radLat1) * Math.sin(radLat2);
        // Rounding can push the cosine just past ±1 for nearly equal or antipodal points; clamping
        // keeps Math.acos from returning NaN.
        if (Radius > 1.0) {
            Radius = 1.0;
        }
        if (Radius < -1.0) {
            Radius = -1.0;
        }
        //平均半径为6371000
        return Math.acos(Radius) * 6371000;
    }


    public static void main(String[] args) {
        double distance = CoordinateTransform.getDistance(31.868278, 106.757043, 31.868245, 106.757106);
        System.out.println(distance);
    }

    private static double degToRad(double value) {
        return value * PI / 180.0;
    }


    public static double[] calcDelta(double lat, double lng) {
        double[] delta = new double[2];
        // Both polynomials take offsets from longitude 105 and latitude 35, with x as the
        // longitude offset and y as the latitude offset.
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - ECCENTRICITY_SQUARED * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // With magic = 1 - e²·sin²(lat), the latitude shift is divided by the meridian radius
        // a(1-e²)/magic^1.5 and the longitude shift by the parallel radius a·cos(lat)/sqrt(magic);
        // multiplying by 180/PI turns radians into degrees.
        dLat = (dLat * 180.0) / ((KRASOVSKY_A * (1 - ECCENTRICITY_SQUARED)) / (magic * sqrtMagic) * PI);
        dLng = (dLng * 180.0) / (KRASOVSKY_A / sqrtMagic * Math.cos(radLat) * PI);
        delta[0] = dLat;
        delta[1] = dLng;
        return delta;
    }

    public static double transformLat(double x, double y) {
        double lat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        lat += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        lat += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        lat += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return lat;
    }

    public static double transformLng(double x, double y) {
        double lng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        lng += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        lng += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        lng += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return lng;
    }


    //////////////////////////////////////
    // Wgs84坐标系转换为其它坐标
    //////////////////////////////////////

    /**
     * WGS84转百度
     */
    public static double[] wgs84ToBd09(double lat, double lng) {
        double[] gg = wgs84ToGcj02(lat, lng);
        return gcj02ToBd09(gg[0], gg[1]);
    }

    /**
     * WGS84转GCj02
     */
    public static double[] wgs84ToGcj02(double lat, double lng) {
        double[] gcj02 = new double[2];
        if (isOutOfChina(lat, lng)) {
            gcj02[0] = lat;
            gcj02[1] = lng;
            return gcj02;
        }
        double[] delta = calcDelta(lat, lng);
        gcj02[0] = lat + delta[0];
        gcj02[1] = lng + delta[1];
        return gcj02;
    }

    public static boolean isOutOfChina(double lat, double lng) {
        // A rectangular box, not a border test; values exactly on the limits count as inside.
        return (lng < 72.004 || lng > 137.8347) || ((lat < 0.8293 || lat > 55.8271)
        );
    }
}
