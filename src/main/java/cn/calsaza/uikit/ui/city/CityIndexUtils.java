/*
 * Static helpers that turn a list of city responses into the data for an alphabetical city picker:
 * keyword and hot filters, the letters for a side index, and per-letter groups. buildIndex sorts
 * the caller's list in place by city ID, collects each distinct pinyin initial in AlphaComparator
 * order, and keeps the first character of each, uppercased when it is a lowercase letter. The hot
 * label goes first when any city is hot. groupByAlpha builds one group per distinct initial from
 * the same initials, and each non-private method returns null rather than an empty list for null
 * or empty input.
 */
package cn.calsaza.uikit.ui.city;

import android.text.TextUtils;

import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.uikit.model.AlphaCity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * 城市查询助手
 */
class CityIndexUtils {

    public static final String TAG = "x";

    /**
     * 根据关键字过滤数据
     */
    static List<SiteCityResp> filterByKeyword(List<SiteCityResp> cityList, String keyword) {
        if(cityList == null || cityList.isEmpty()) {
            return null;
        }

        // Keeps cities whose pinyin or Chinese name contains the lowercased keyword or equals it
        // ignoring case; a null keyword keeps none.
        return cityList.stream().filter(item->matchesQuery(keyword, item)).collect(Collectors.toList());
    }

    /**
     * 过滤热门城市
     */
    public static List<SiteCityResp> filterHot(List<SiteCityResp> cityList) {
        if(cityList == null || cityList.isEmpty()) {
            return null;
        }
        return cityList.stream().filter(SiteCityResp::isHot).collect(Collectors.toList());
    }

    /**
     * 获取首字母列表
     */
    private static List<String> collectAlphas(List<SiteCityResp> cityList) {
        if(cityList == null || cityList.isEmpty()) {
            return null;
        }
        return cityList.stream()
                .map(SiteCityResp::getPinyinAlpha)
                .distinct()
                .sorted(new AlphaComparator())
                .collect(Collectors.toList());
    }

    /**
     * 构造索引
     */
    static List<String> buildIndex(List<SiteCityResp> cityList, String hot) {
        if(cityList == null || cityList.isEmpty()) {
            return null;
        }

        boolean hasHot = hasHot(cityList);

        // Sorts the caller's list itself, so the list passed in is left in ID order afterwards.
        cityList.sort(new CityIdComparator());

        List<String> alphas = collectAlphas(cityList);

        List<String> alphaList = new ArrayList<>();
        if(hasHot) {
            alphaList.add(hot);
        }

        alphas.forEach(a->alphaList.add(alphaLetter(a)));

        return alphaList;
    }

    static List<AlphaCity> groupByAlpha(List<SiteCityResp> cityList, String hot) {
        if (cityList == null || cityList.isEmpty()) {
            return null;
        }

        List<String> alphaList = collectAlphas(cityList);
        if(alphaList == null || alphaList.isEmpty()) {
            return null;
        }

        // Each group's cities are filtered from the whole list by an exact match on the raw
        // initial, so they keep the list's order; only the label is uppercased, and hot cities get
        // no group of their own here.
        return alphaList.stream().map(alpha->buildAlphaCity(cityList, alpha)).collect(Collectors.toList());
    }

    private static boolean matchesKeyword(SiteCityResp city, String keyword) {
        if(city == null || keyword == null){
            return false;
        }
        String pyName = city.getPinyin();
        String name = city.getChineseName();
        // Example: keyword "Bei" becomes "bei" and matches pinyin "beijing" through contains; the
        // contains checks are case-sensitive on the stored text, while the equalsIgnoreCase checks
        // catch whole-name matches in any case.
        return (pyName != null && pyName.contains(keyword.toLowerCase())|| pyName != null && pyName.equalsIgnoreCase(keyword) ||
                name != null && name.contains(keyword.toLowerCase()) || name != null && name.equalsIgnoreCase(keyword));
    }

    private static boolean hasHot(List<SiteCityResp> cityList) {
        return cityList!=null && !cityList.isEmpty() && cityList.stream().anyMatch(SiteCityResp::isHot);
    }

    private static boolean matchesQuery(String alpha, SiteCityResp item) {
        return matchesKeyword(item, alpha);
    }

    private static boolean isInAlpha(String alpha, SiteCityResp city) {
        return Objects.equals(alpha, city.getPinyinAlpha());
    }

    private static AlphaCity buildAlphaCity(List cityList, String alpha) {
        AlphaCity alphaCity = new AlphaCity();
        List<SiteCityResp> dataList = ((List<SiteCityResp>)cityList).stream().filter(city -> isInAlpha(alpha, city)).collect(Collectors.toList());
        alphaCity.setAlpha(alphaLetter(alpha));
        alphaCity.setAlphaCityList(dataList);
        alphaCity.setType(1);
        return alphaCity;
    }

    private static String alphaLetter(String alpha) {
        if(alpha == null || TextUtils.isEmpty(alpha)) {
            return "";
        }

        char ch = alpha.charAt(0);
        // '`' 到 'z' 之间的字符转为大写形式
        if(ch <='z' && ch>=96){
            ch-=32;
        }

        return String.valueOf(ch);
    }
}
