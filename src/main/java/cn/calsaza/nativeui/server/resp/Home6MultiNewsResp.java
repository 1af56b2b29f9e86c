package cn.calsaza.nativeui.server.resp;

import cn.calsaza.function.util.JsonParser2;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;

/**
 * One alist_index8 list item: the item's own JSON object, which the adapter reads as
 * Home6MultiNewsInfoResp, and its type key.
 */
@JsonAdapter(Home6MultiNewsResp.ItemReader.class)
public class Home6MultiNewsResp {

    private JsonElement multiNewsJson;
    private String type;

    public JsonElement getMultiNewsJson() {
        return multiNewsJson;
    }

    public String getType() {
        return type;
    }

    /** Keeps the whole item as it came. */
    static class ItemReader implements JsonDeserializer<Home6MultiNewsResp> {
        @Override
        public Home6MultiNewsResp deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            Home6MultiNewsResp resp = new Home6MultiNewsResp();
            resp.multiNewsJson = json;
            resp.type = JsonParser2.getString(json, "type");
            return resp;
        }
    }
}
