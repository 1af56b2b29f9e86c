/*
 * Runs JsonParser2's lookups over one fixed tree, covering both the values it finds and what it
 * answers when a level is missing or has the wrong shape.
 */
package cn.calsaza.function.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** JsonParser2's nested lookups and what they answer for missing or wrong-shaped levels. */
@RunWith(RobolectricTestRunner.class)
public class JsonParser2Test {
    /**
     * The fixture holds a number, an empty object, a list with an empty string and a null, an
     * empty list, and a top-level array.
     */
    private final JsonElement json = JsonParser.parseString(
            "{\"a\":{\"n\":12,\"o\":{},\"l\":[\"x\",\"\",null,\"y\"],\"e\":[]},\"b\":[1]}");

    @Test
    public void nestedValues() {
        // The number 12 comes back as the string "12".
        assertEquals("12", JsonParser2.getNestedString(json, "a", "n"));
        // The empty string and the null are dropped from the list, leaving only x and y.
        assertEquals(Arrays.asList("x", "y"), JsonParser2.getNestedList(json, "a", "l", String.class));
        assertEquals(Integer.valueOf(1), JsonParser2.getList(json, "b", Integer.class).get(0));
    }

    @Test
    public void missingOrWrongShapedLevels() {
        // An object at the last level, a list ("b") where an object is expected, and an empty key
        // each give "" rather than null.
        assertEquals("", JsonParser2.getNestedString(json, "a", "o"));
        assertEquals("", JsonParser2.getNestedString(json, "b", "n"));
        assertEquals("", JsonParser2.getNestedString(json, "", "n"));
        // An empty list gives null, not an empty list, and a list where an object is expected also
        // gives null.
        assertNull(JsonParser2.getNestedList(json, "a", "e", String.class));
        assertNull(JsonParser2.getNestedObject(json, "a", "l", Object.class));
    }

    @Test
    public void primitivesAsStrings() {
        assertEquals("x", JsonParser2.parsePrimitive(JsonParser.parseString("\"x\""), String.class));
        assertEquals("12", JsonParser2.parsePrimitive(JsonParser.parseString("12"), String.class));
        // Only strings and numbers convert; an object, an array or JSON null each give null.
        assertNull(JsonParser2.parsePrimitive(JsonParser.parseString("{}"), String.class));
        assertNull(JsonParser2.parsePrimitive(JsonParser.parseString("[\"x\"]"), String.class));
        assertNull(JsonParser2.parsePrimitive(JsonParser.parseString("null"), String.class));
    }
}
