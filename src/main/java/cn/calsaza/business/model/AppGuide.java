/*
 * Keeps the "android" guide value as raw JSON and parses it into a list of strings on each
 * getAndroid call.
 */
package cn.calsaza.business.model;

import androidx.annotation.Keep;

import cn.calsaza.function.util.JsonParser2;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class AppGuide {
    @SerializedName("android")
    private JsonElement androidJE;

    public List<String> getAndroid() {
        return JsonParser2.parseList(androidJE, String.class);
    }
}
