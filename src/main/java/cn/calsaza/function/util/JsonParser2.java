/*
 * Extracts typed values from Gson JsonElement trees and returns null, or "" for strings, instead
 * of reading when the structure doesn't match. Each accessor first checks that the element is a
 * non-null object, array or primitive. The keyed and nested getters walk one or two object levels
 * and pass the final element to parseList, parseObject or getString, which do the Gson conversion.
 * Lists drop null entries, and String lists drop empty strings too.
 */
package cn.calsaza.function.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Json解析器
 */
public class JsonParser2 {

    /**
     * 解析嵌套列表
     */
    public static <T> List<T> getNestedList(JsonElement jsonElement, String outKey, String middleKey, Class<T> targetType) {
        // A blank key at either level, a non-object root or a null target type all return null
        // before any lookup.
        if (TextUtils.isEmpty(outKey) || TextUtils.isEmpty(middleKey)) {
            return null;
        }
        if (!isObject(jsonElement) || targetType == null) {
            return null;
        }
        JsonElement outJson = jsonElement.getAsJsonObject().get(outKey);
        // The value under outKey must itself be an object; an array or primitive there yields
        // null.
        if (!isObject(outJson)) {
            return null;
        }

        // 获取列表
        JsonElement list = outJson.getAsJsonObject().get(middleKey);
        // parseList returns null when the inner value is missing, is not an array, or is empty.
        return parseList(list, targetType);
    }

    /**
     * 解析嵌套文本
     */
    public static String getNestedString(JsonElement jsonElement, String outKey, String middleKey) {
        if (TextUtils.isEmpty(outKey) || TextUtils.isEmpty(middleKey)) {
            return "";
        }
        if (!isObject(jsonElement)) {
            return "";
        }
        JsonElement outJson = jsonElement.getAsJsonObject().get(outKey);
        if (!isObject(outJson)) {
            return "";
        }
        JsonElement value = outJson.getAsJsonObject().get(middleKey);
        // Any primitive is read as text, so 5 gives "5" and true gives "true", while an object or
        // array under the key gives "".
        return isPrimitiveElement(value) ? value.getAsString() : "";
    }

    /**
     * 解析嵌套数据
     */
    public static <T> T getNestedObject(JsonElement jsonElement, String outKey, String middleKey, Class<T> clazz) {
        if (TextUtils.isEmpty(outKey) || TextUtils.isEmpty(middleKey)) {
            return null;
        }
        if (!isObject(jsonElement) || clazz == null) {
            return null;
        }
        JsonElement outJson = jsonElement.getAsJsonObject().get(outKey);
        if (!isObject(outJson)) {
            return null;
        }

        JsonElement middleJson = outJson.getAsJsonObject().get(middleKey);
        return parseObject(middleJson, clazz);
    }

    /**
     * 解析Json为列表
     */
    public static <T> List<T> parseList(JsonElement jsonElement, Class<T> clazz) {
        // An empty JSON array returns null here, not an empty list.
        if (!isNonEmptyArray(jsonElement) || clazz == null) {
            return null;
        }
        // TypeToken.getArray builds the T[] type at runtime, letting Gson bind each element to
        // clazz without a generic list type.
        TypeToken<?> typeToken = TypeToken.getArray(clazz);
        Gson gson = new Gson();
        T[] array = gson.fromJson(jsonElement, typeToken.getType());

        // Entries are kept only if isValidValue accepts them. For String, ["a", "", null] becomes
        // ["a"]; for other types only nulls are dropped.
        return Arrays
                .stream(array)
                .filter(o -> isValidValue(clazz, o))
                .collect(Collectors.toList());
    }

    /**
     * 将jsonElement解析为对象
     */
    public static <T> T parseObject(JsonElement jsonElement, Class<T> clazz) {
        if (!isObject(jsonElement) || clazz == null) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(jsonElement, clazz);
    }

    /**
     * 获取json对应的列表
     */
    public static <T> List<T> getList(JsonElement jsonElement, String key, Class<T> clazz) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (!isObject(jsonElement) || clazz == null) {
            return null;
        }
        JsonElement element = jsonElement.getAsJsonObject().get(key);
        return parseList(element, clazz);
    }

    /**
     * 从jsonElement上获取key对应的文本
     */
    public static String getString(JsonElement jsonElement, String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        if (!isObject(jsonElement)) {
            return "";
        }
        JsonElement element = jsonElement.getAsJsonObject().get(key);
        return isPrimitiveElement(element) ? element.getAsString() : "";
    }

    /**
     * 从jsonElement上获取key对应的数据
     */
    public static <T> T getObject(JsonElement jsonElement, String key, Class<T> clazz) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (!isObject(jsonElement) || clazz == null) {
            return null;
        }
        JsonElement element = jsonElement.getAsJsonObject().get(key);
        return parseObject(element, clazz);
    }

    /**
     * 将元素转换为指定类型
     * Converts a JSON primitive element to the given type.
     *
     * @param clazz 目标类型
     */
    public static <T> T parsePrimitive(JsonElement jsonElement, Class<T> clazz) {
        if (!isPrimitiveElement(jsonElement) || clazz == null) {
            return null;
        }
        // Only these six wrapper classes are handled; any other class, including int.class,
        // returns null. A string that isn't numeric, requested as Integer, makes getAsInt throw
        // NumberFormatException.
        if (clazz.equals(String.class)) {
            return (T) jsonElement.getAsString();
        } else if (clazz.equals(Boolean.class)) {
            return (T) (Boolean) jsonElement.getAsBoolean();
        } else if (clazz.equals(Integer.class)) {
            return (T) (Integer) jsonElement.getAsInt();
        } else if (clazz.equals(Long.class)) {
            return (T) (Long) jsonElement.getAsLong();
        } else if (clazz.equals(Float.class)) {
            return (T) (Float) jsonElement.getAsFloat();
        } else if (clazz.equals(Double.class)) {
            return (T) (Double) jsonElement.getAsDouble();
        }
        return null;
    }

    /**
     * 判断是否是均不为空且有数据的数组
     */
    public static boolean isNonEmptyArray(JsonElement jsonElement) {
        return jsonElement != null
                && !jsonElement.isJsonNull()
                && jsonElement.isJsonArray()
                && !jsonElement.getAsJsonArray().isEmpty();
    }

    /**
     * 判断是否是非空对象
     */
    public static boolean isObject(JsonElement jsonElement) {
        return jsonElement != null
                && !jsonElement.isJsonNull()
                && jsonElement.isJsonObject();
    }

    /**
     * 判断是否是基本类型数据
     */
    public static boolean isPrimitiveElement(JsonElement jsonElement) {
        return jsonElement != null
                && !jsonElement.isJsonNull()
                && jsonElement.isJsonPrimitive();
    }

    private static boolean isValidValue(Class clazz, Object value) {
        // TextUtils.isEmpty is true for null as well as "", so a String entry passes only when it
        // has at least one character.
        return clazz.equals(String.class) ? !TextUtils.isEmpty(((String) value)) : Objects.nonNull(value);
    }

    private static String getStringValue(String key, JsonElement element) {
        return getString(element, key);
    }

    private static boolean isNotEmpty(String textValue) {
        return !TextUtils.isEmpty(textValue);
    }

    public static List<String> getStringList(JsonElement jsonElement, String key) {
        if (!isNonEmptyArray(jsonElement) || TextUtils.isEmpty(key)) {
            return null;
        }
        // Each array element is read through getString at key. Elements that aren't objects, lack
        // the key, or hold a non-primitive there give "" and are filtered out. For example,
        // [{"name":"x"},{"name":""},3] with key "name" gives ["x"].
        return jsonElement
                .getAsJsonArray()
                .asList()
                .stream()
                .map(jsonElement1 -> JsonParser2.getStringValue(key, jsonElement1))
                .filter(JsonParser2::isNotEmpty)
                .collect(Collectors.toList());
    }

    /**
     * A null object returns null rather than a JsonNull tree.
     */
    public static JsonElement toJsonTree2(Object object) {
        if (object == null) {
            return null;
        }
        Gson gson = new Gson();
        return gson.toJsonTree(object);
    }
}
