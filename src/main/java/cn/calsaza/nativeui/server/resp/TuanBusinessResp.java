/*
 * Maps a group-buy merchant's JSON to an object through Gson. The voucher list stays a raw
 * JsonElement: getVouchers converts it into Voucher objects when read, and setVouchers turns a
 * Voucher list back into a JsonArray. Because Voucher's serialized names are used in both
 * directions, a list written by setVouchers reads back the same.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TuanBusinessResp {

    @SerializedName("litpic")
    private String cover;
    @SerializedName("company")
    private String name;
    @SerializedName("tuannum")
    private int tuanCount;
    private String distance;
    private float rating;
    private String address;
    private String url;

    @SerializedName("voucheArr")
    private JsonElement vouchersJE;

    public String getAddress() {
        return address;
    }

    public String getCover() {
        return cover;
    }

    public String getDistance() {
        return distance;
    }

    public String getName() {
        return name;
    }

    public float getRating() {
        return rating;
    }

    public int getTuanCount() {
        return tuanCount;
    }

    public String getUrl() {
        return url;
    }

    /**
     * This returns null when the field is missing, JSON null or not an array. Elements that are
     * not objects are skipped, so the list can be shorter than the array or empty. A new Gson is
     * created for each element.
     */
    public List<Voucher> getVouchers() {
        if (vouchersJE == null || vouchersJE.isJsonNull() || !vouchersJE.isJsonArray()) {
            return null;
        }
        List<Voucher> vouchers = new ArrayList<>();
        JsonArray voucherArray = vouchersJE.getAsJsonArray();
        for (JsonElement je : voucherArray) {
            if (je == null || je.isJsonNull() || !je.isJsonObject()) {
                continue;
            }
            Voucher v = new Gson().fromJson(je, Voucher.class);
            vouchers.add(v);
        }
        return vouchers;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setTuanCount(int tuanCount) {
        this.tuanCount = tuanCount;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * A null or empty list returns early and leaves any earlier vouchers in place, so this cannot
     * clear the field. Null entries are dropped before each voucher is turned into a tree.
     */
    public void setVouchers(List<Voucher> vouchers) {
        if (vouchers == null || vouchers.isEmpty()) {
            return;
        }
        JsonArray jar = new JsonArray();
        for (Voucher voucher : vouchers){
            if(voucher==null){
                continue;
            }
            JsonElement je = new Gson().toJsonTree(voucher, Voucher.class);
            jar.add(je);
        }
        vouchersJE = jar;
    }

    /**
     * 代金券
     */
    public static class Voucher {
        /**
         * These keys match what the server sends, and toJsonTree in setVouchers writes the same
         * keys that getVouchers reads back.
         */
        @SerializedName("market")
        private String marketPrice;
        @SerializedName("price")
        private String ticketPrice;

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getTicketPrice() {
            return ticketPrice;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public void setTicketPrice(String ticketPrice) {
            this.ticketPrice = ticketPrice;
        }
    }
}
