/*
 * Maps one course list item from JSON. Plain fields map directly. The "user" and "store"
 * sub-objects are kept as JsonElement and parsed into the nested User and Store classes on each
 * read. setUser and setStore serialize objects back into those trees with Gson, so the same
 * getters work for values set in code. Several getters reshape raw strings: the price drops a zero
 * fraction, the recommend flag and user type are parsed, and getFlag joins the class name with the
 * course type.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;

public class EduHotCourseResp {

    // 课程
    private String classname;
    @SerializedName("coursetype")
    private String courseType;
    // 封面
    @SerializedName("litpic")
    private String cover;
    // 是否推荐
    @SerializedName("rec")
    private String isRecommend;
    private String price;
    // 报名人数
    private String sale;
    @SerializedName("store")
    private JsonElement storeJE;
    private String title;
    private String url;
    @SerializedName("user")
    private JsonElement userJE;
    // 认证类型
    @SerializedName("usertype")
    private String userType;


    /**
     * The "addrname" value is an array of place names, and only its last element is exposed.
     */
    static class User {
        @SerializedName("addrname")
        // 地址
        private JsonElement addressJE;
        // 用户名
        private String nickname;

        // 获取地址（叶子节点）
        public String getAddress() {
            // An absent, non-array or empty value gives "" before any indexing happens.
            if (!JsonUtils.isNonEmptyArray(addressJE)) {
                return "";
            }
            int length = addressJE.getAsJsonArray().size();
            // Takes the last entry, so ["A","B","C"] gives "C".
            return JsonUtils.parsePrimitive(addressJE.getAsJsonArray().get(length - 1), String.class);
        }

        public String getNickname() {
            return nickname;
        }

        // Setter Methods
        public void setAddress(String[] addrname) {
            // A null or empty array leaves the stored address untouched rather than clearing it.
            if (addrname == null || addrname.length == 0) {
                return;
            }
            JsonArray jsonArray = new JsonArray();
            for (String address : addrname) {
                // Wraps each string in a JsonPrimitive so the tree has the array shape that
                // getAddress reads.
                jsonArray.add(new JsonPrimitive(address));
            }
            this.addressJE = jsonArray;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

    static class Store {
        /**
         * The JSON "title" key maps to name, and toJsonTree in setStore writes it back under
         * "title" so getStore can read it again.
         */
        @SerializedName("title")
        private String name;

        public String getName() {
            return name;
        }

        // Setter Methods
        public void setName(String name) {
            this.name = name;
        }
    }

    // Getter Methods

    public String getClassname() {
        return classname;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getCover() {
        return cover;
    }

    public String getSale() {
        return sale;
    }

    Store getStore() {
        // Each call parses a fresh Store from storeJE; getUser does the same for userJE.
        return JsonUtils.parseObject(storeJE, Store.class);
    }

    User getUser() {
        return JsonUtils.parseObject(userJE, User.class);
    }

    // Setter Methods
    public void setClassname(String classname) {
        this.classname = classname;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }


    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPrice() {
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        // Float.valueOf throws NumberFormatException on a non-numeric price.
        Float mPrice = Float.valueOf(price);
        // Whole values lose their fraction. "12.00" parses to 12.0 and its intValue is 12, so "12"
        // is returned, while "12.5" stays "12.5".
        if (mPrice.intValue() == mPrice) {
            return String.valueOf(mPrice.intValue());
        }
        return String.valueOf(mPrice);
    }

    public String getUserName() {
        // Yields null when there is no user, whereas getStoreName yields "" when there is no
        // store.
        return getUser() == null ? null : getUser().getNickname();
    }

    public String getUserAddress() {
        return getUser() == null ? null : getUser().getAddress();
    }

    public String getStoreName() {
        return getStore() == null ? "" : getStore().getName();
    }

    public void setUser(User user) {
        if (user != null) {
            // Gson writes the fields under their SerializedName keys, so getUser can parse this
            // tree back. A null user keeps the previous tree.
            this.userJE = new Gson().toJsonTree(user);
        }
    }

    public void setStore(Store store) {
        if (store != null) {
            this.storeJE = new Gson().toJsonTree(store);
        }
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getUserType() {
        // Defaults to 1 when "usertype" is null or empty; non-integer text throws
        // NumberFormatException.
        return TextUtils.isEmpty(userType) ? 1 : Integer.parseInt(userType);
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public boolean isRecommend() {
        // Only "1" counts as recommended.
        return !TextUtils.isEmpty(isRecommend) && isRecommend.equals("1");
    }

    public String getFlag() {
        // 分类为空时，只显示课程
        if (TextUtils.isEmpty(courseType)) {
            // classname "Art" with courseType "Oil" gives "Art / Oil".
            return classname;
        }
        return classname + " / " + courseType;
    }
}
