/*
 * Describes one home-service offer: title, type, price, sale count, cover, link, flag groups and
 * the nested store. The "store" object and the "flagAll" groups stay as JsonElement and are parsed
 * on every getter call. The store helpers build a new Store each time and pick tags out of its
 * "flagArr" list by their pinyin key.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeMakingServiceResp {

    /**
     * 标题
     */
    private String title;

    /**
     * 类型
     */
    @SerializedName("homemakingtype")
    private String type;

    /**
     * 单价
     */
    private String price;

    /**
     * 标签分组json
     */
    @SerializedName("flagAll")
    private JsonElement flags;

    /**
     * 是否显示为推荐标签，1显示
     */
    @SerializedName("rec")
    private String isRecommend;

    /**
     * 默认图
     */
    @SerializedName("litpic")
    private String cover;

    /**
     * url
     */
    private String url;

    /**
     * 销量
     */
    @SerializedName("sale")
    private String saleCount;

    /**
     * Raw store JSON. getStore parses it into the nested Store class, and each store-derived
     * getter calls getStore up to twice, parsing again every time.
     */
    @SerializedName("store")
    private JsonElement store;

    public TagResp getAfterMarketTag() {
        // Null when no store parses or when no flag has the pinyin "shouhoubaozhangss".
        // getSuiXinTuiTag does the same for "suixintui".
        return getStore() == null ? null : getStore().getAfterMarketTag();
    }

    public List<String> getAllFlags() {
        // Reads the "jc" entry of the flags JSON as a list of strings.
        return JsonUtils.getList(flags, "jc", String.class);
    }

    public String getCover() {
        return cover;
    }

    public String getFirstFlag() {
        List<String> list = getAllFlags();
        // Returns the first flag, or "" when there are none, so callers always get a non-null
        // string.
        return list != null && !list.isEmpty() ? list.get(0) : "";
    }

    public String getPrice() {
        if (TextUtils.isEmpty(price)) {
            return "";
        } else {
            // 整数价格去掉小数部分
            Float result = Float.valueOf(price);
            // Drops a zero fraction: "12.00" gives "12", while "12.5" gives "12.5". The price must
            // parse as a float, or Float.valueOf throws NumberFormatException.
            if (result.intValue() == result.floatValue()) {
                return String.valueOf(result.intValue());
            }
            return String.valueOf(result);
        }
    }

    public String getSaleCount() {
        return saleCount;
    }

    public Store getStore() {
        return JsonUtils.parseObject(store, Store.class);
    }

    public List<TagResp> getStoreFlags() {
        return getStore() == null ? null : getStore().getFlags();
    }

    public String getStoreName() {
        return getStore() == null ? "" : getStore().getName();
    }

    public TagResp getSuiXinTuiTag() {
        return getStore() == null ? null : getStore().getSuiXinTuiTag();
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        // A missing or empty type becomes 0. Any other value must be a decimal integer, or
        // parseInt throws NumberFormatException.
        return TextUtils.isEmpty(type) ? 0 : Integer.parseInt(type);
    }

    public String getUrl() {
        return url;
    }

    public boolean isRecommend() {
        return !TextUtils.isEmpty(isRecommend) && isRecommend.equals("1");
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Takes a JsonObject and stores it in the JsonElement field that getAllFlags reads.
     */
    public void setFlags(JsonObject flags) {
        this.flags = flags;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    public void setStore(JsonElement store) {
        this.store = store;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    static class Store {
        /**
         * 标签
         */
        @SerializedName("flagArr")
        private JsonElement flags;

        /**
         * name
         */
        @SerializedName("title")
        private String name;

        public TagResp getAfterMarketTag() {
            List<TagResp> list = getFlags();
            // Scans the flags in order and returns the first non-null tag whose pinyin is
            // "shouhoubaozhangss", or null if there is none.
            return list == null || list.isEmpty() ? null :
                    list.stream().filter(resp -> (resp != null && resp.getPinyin().equals("shouhoubaozhangss"))).findFirst().orElse(null);
        }

        public List<TagResp> getFlags() {
            return JsonUtils.parseList(flags, TagResp.class);
        }

        public String getName() {
            return name;
        }

        public TagResp getSuiXinTuiTag() {
            List<TagResp> list = getFlags();
            return list == null || list.isEmpty() ? null :
                    list.stream().filter(resp -> (resp != null && resp.getPinyin().equals("suixintui"))).findFirst().orElse(null);
        }

        public void setFlags(List<JsonObject> list) {
            // Turns the list back into a JSON tree so getFlags can parse it into TagResp entries
            // again.
            this.flags = JsonUtils.toJsonTree(list);
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
