/*
 * Maps the mall home page response, whose JSON object keys "1" to "6" each hold one module's
 * items. Each module is kept as a raw JsonElement. An is*Exist check tells whether it holds a
 * non-empty array, and a *List getter parses it into that module's item type on every call. The
 * item counts are plain ints matched by field name. Callers typically check existence first and
 * only then parse the list.
 */
package cn.calsaza.nativeui.server.resp;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MallCellModuleInfoResp {

    // 1.限时抢购
    @SerializedName("1")
    private JsonElement flashSaleElement;
    private int flashSaleCount;
    // 2.专属秒杀
    @SerializedName("2")
    private JsonElement specialSecondKillElement;
    /**
     * Matched by the key "secondKillCount". Absent means 0.
     */
    private int secondKillCount;
    // 3.砍价狂欢
    @SerializedName("3")
    private JsonElement bargainBingeElement;
    /**
     * Matched by the key "bargainCount". Absent means 0.
     */
    private int bargainCount;
    // 4.热卖团购
    @SerializedName("4")
    private JsonElement hotTuanElement;
    /**
     * Matched by the key "hotTuanCount". Absent means 0.
     */
    private int hotTuanCount;
    // 5.拼团特惠
    @SerializedName("5")
    private JsonElement pintuanSpecialElement;
    /**
     * Matched by the key "pintuanCount". The find-good module under key "6" has no count field.
     */
    private int pintuanCount;
    // 6.发现好货
    @SerializedName("6")
    private JsonElement findGoodElement;

    /**
     * A module counts as present only when JsonUtils.isNonEmptyArray accepts its element. An
     * object or an empty array counts as absent.
     */
    private boolean isElementExist(JsonElement element) {
        return JsonUtils.isNonEmptyArray(element);
    }

    public JsonElement getBargainBingeElement() {
        return bargainBingeElement;
    }

    public List<MallBargainBingeResp> getBargainBingeList() {
        // Parsed from the raw element each time, so repeated calls repeat the work.
        return JsonUtils.parseList(bargainBingeElement, MallBargainBingeResp.class);
    }

    public int getBargainCount() {
        return bargainCount;
    }

    public JsonElement getFindGoodElement() {
        return findGoodElement;
    }

    public List<MallHotTuanResp> getFindGoodList() {
        // Find-good items share MallHotTuanResp with the hot group-buy module under key "4".
        return JsonUtils.parseList(findGoodElement, MallHotTuanResp.class);
    }

    public int getFlashSaleCount() {
        return flashSaleCount;
    }

    public JsonElement getFlashSaleElement() {
        return flashSaleElement;
    }

    public List<MallFlashSaleResp> getFlashSaleList() {
        // Each module maps to its own item class. The flash-sale module under key "1" uses
        // MallFlashSaleResp.
        return JsonUtils.parseList(flashSaleElement, MallFlashSaleResp.class);
    }

    public int getHotTuanCount() {
        return hotTuanCount;
    }

    public JsonElement getHotTuanElement() {
        return hotTuanElement;
    }

    public List<MallHotTuanResp> getHotTuanList() {
        return JsonUtils.parseList(hotTuanElement, MallHotTuanResp.class);
    }

    public List<MallPinTuanSpecialResp> getPinTuanSpecialList() {
        return JsonUtils.parseList(pintuanSpecialElement, MallPinTuanSpecialResp.class);
    }

    public int getPintuanCount() {
        return pintuanCount;
    }

    public JsonElement getPintuanSpecialElement() {
        return pintuanSpecialElement;
    }

    public int getSecondKillCount() {
        return secondKillCount;
    }

    public JsonElement getSpecialSecondKillElement() {
        return specialSecondKillElement;
    }

    public List<MallSpecialSecondKillResp> getSpecialSecondKillList() {
        return JsonUtils.parseList(specialSecondKillElement, MallSpecialSecondKillResp.class);
    }

    public boolean isBargainBingeExist() {
        return isElementExist(bargainBingeElement);
    }

    public boolean isFindGoodExist() {
        return isElementExist(findGoodElement);
    }

    public boolean isFlashSaleExist() {
        return isElementExist(flashSaleElement);
    }

    public boolean isHotTuanExist() {
        return isElementExist(hotTuanElement);
    }

    public boolean isPinTuanSpecialExist() {
        return isElementExist(pintuanSpecialElement);
    }

    public boolean isSpecialSecondKillExist() {
        return isElementExist(specialSecondKillElement);
    }

    public void setBargainBingeElement(JsonElement bargainBingeElement) {
        this.bargainBingeElement = bargainBingeElement;
    }

    public void setBargainCount(int bargainCount) {
        this.bargainCount = bargainCount;
    }

    public void setFindGoodElement(JsonElement findGoodElement) {
        this.findGoodElement = findGoodElement;
    }

    public void setFlashSaleCount(int flashSaleCount) {
        this.flashSaleCount = flashSaleCount;
    }

    public void setFlashSaleElement(JsonElement flashSaleElement) {
        this.flashSaleElement = flashSaleElement;
    }

    public void setHotTuanCount(int hotTuanCount) {
        this.hotTuanCount = hotTuanCount;
    }

    public void setHotTuanElement(JsonElement hotTuanElement) {
        this.hotTuanElement = hotTuanElement;
    }

    public void setPintuanCount(int pintuanCount) {
        this.pintuanCount = pintuanCount;
    }

    public void setPintuanSpecialElement(JsonElement pintuanSpecialElement) {
        this.pintuanSpecialElement = pintuanSpecialElement;
    }

    public void setSecondKillCount(int secondKillCount) {
        this.secondKillCount = secondKillCount;
    }

    public void setSpecialSecondKillElement(JsonElement specialSecondKillElement) {
        this.specialSecondKillElement = specialSecondKillElement;
    }
}
