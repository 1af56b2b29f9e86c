package cn.calsaza.function.util;

import com.google.gson.JsonElement;

/**
 * The name most callers use for JsonParser2's static helpers; it inherits all of them and adds
 * only toJsonTree.
 */
public class JsonUtils extends JsonParser2 {

    /** Same as toJsonTree2. */
    public static JsonElement toJsonTree(Object object) {
        return toJsonTree2(object);
    }
}
