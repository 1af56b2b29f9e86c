/*
 * Builds one offer from raw JSON values and computes the saving and the discount once, in the
 * constructor. After that only the type can change, through setType.
 */
package cn.calsaza.uikit.model;

import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;
import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;

/**
 * Model: mall youhui discount info. An offer exists when its id is given; the saving is the
 * original less the special price, the discount the special over the original price in tenths.
 */
public class MallYouhuiDiscountInfo {

    private double discountValue;
    private String formatDiscountValue;
    private String title;
    private int type;
    private String youhuiValue;
    private boolean exist;

    public MallYouhuiDiscountInfo(JsonElement xlId, String xlOriginalPrice, String xlSpecialPrice, String xlTitle) {
        // exist depends only on the id element, as judged by JsonUtils.isPrimitiveElement; the
        // prices are computed either way.
        exist = JsonUtils.isPrimitiveElement(xlId);
        title = xlTitle;
        // Empty or null text counts as 0. Non-numeric text makes Double.parseDouble throw
        // NumberFormatException out of the constructor.
        double originalPrice = TextUtils.isEmpty(xlOriginalPrice) ? 0 : Double.parseDouble(xlOriginalPrice);
        double specialPrice = TextUtils.isEmpty(xlSpecialPrice) ? 0 : Double.parseDouble(xlSpecialPrice);
        youhuiValue = DateFormatUtils.formatDecimal(String.valueOf(originalPrice - specialPrice));
        // With an original price of 100 and a special price of 80, the saving text is formatted
        // from 20.0 and the discount is 80 / 100 * 10 = 8.0. An original price of 0 or less gives
        // 0 instead of dividing.
        discountValue = originalPrice > 0 ? specialPrice / originalPrice * 10 : 0;
        formatDiscountValue = DateFormatUtils.formatDecimal(String.valueOf(discountValue));
    }

    public double getDiscountValue() {
        return discountValue;
    }

    public String getFormatDiscountValue() {
        return formatDiscountValue;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getYouhuiValue() {
        return youhuiValue;
    }

    public boolean isExist() {
        return exist;
    }
}
