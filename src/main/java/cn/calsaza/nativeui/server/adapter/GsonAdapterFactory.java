package cn.calsaza.nativeui.server.adapter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

/**
 * Makes parsing tolerant of the loose JSON the site's server sends: a value whose JSON shape does
 * not fit the Java type reads as null (a primitive field then keeps its default) instead of
 * failing the whole response. Examples: "" or [] where an object is expected, "" or {} where a
 * list is expected, "" where a number is expected. Writing is unchanged.
 */
public class GsonAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        final Class<? super T> raw = type.getRawType();
        if (raw == String.class || JsonElement.class.isAssignableFrom(raw) || raw == Object.class) {
            return null;
        }
        final boolean isNumber = Number.class.isAssignableFrom(raw) || (raw.isPrimitive() && raw != boolean.class && raw != char.class);
        final boolean isArrayLike = raw.isArray() || Collection.class.isAssignableFrom(raw);
        // App models and maps; platform types such as Date keep their own string forms.
        final boolean isObjectLike = Map.class.isAssignableFrom(raw) || (!isNumber && !isArrayLike
                && !raw.isPrimitive() && !raw.isEnum() && !raw.getName().startsWith("java.")
                && !raw.getName().startsWith("android."));
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                JsonToken token = in.peek();
                if (isNumber && token == JsonToken.STRING) {
                    String text = in.nextString().trim();
                    if (text.isEmpty()) {
                        return null;
                    }
                    try {
                        return delegate.fromJsonTree(new JsonPrimitive(text));
                    } catch (RuntimeException e) {
                        return null;
                    }
                }
                if (isArrayLike && token != JsonToken.BEGIN_ARRAY && token != JsonToken.NULL) {
                    in.skipValue();
                    return null;
                }
                if (isObjectLike && token != JsonToken.BEGIN_OBJECT && token != JsonToken.NULL) {
                    in.skipValue();
                    return null;
                }
                return delegate.read(in);
            }
        };
    }
}
