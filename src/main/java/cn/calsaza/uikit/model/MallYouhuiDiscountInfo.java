package cn.calsaza.uikit.model;

import com.google.gson.JsonElement;

/**
 * Model: mall youhui discount info.
 */
public class MallYouhuiDiscountInfo {

    private int discountValue;
    private String formatDiscountValue;
    private String title;
    private int type;
    private String youhuiValue;
    private boolean exist;

    public MallYouhuiDiscountInfo(JsonElement xlId, String xlOriginalPrice, String xlSpecialPrice, String xlTitle) {
    }

    public int getDiscountValue() {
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
