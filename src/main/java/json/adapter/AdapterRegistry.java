/*
 * Holds one static GsonBuilder shared by all callers. Both register methods add the given
 * serializer or deserializer for exactly the class passed in. Gson instances built from this
 * builder after a registration include that adapter.
 */
package json.adapter;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;

@SuppressWarnings("unused")
public final class AdapterRegistry {

    public static final AdapterRegistry INSTANCE = null;

    public static final GsonBuilder registry = new GsonBuilder();

    public final static <T> void registerDeserializer(Class<T> type, JsonDeserializer<T> deserializer) {
        registry.registerTypeAdapter(type, deserializer);
    }

    public final static <T> void registerSerializer(Class<T> type, JsonSerializer<T> serializer) {
        registry.registerTypeAdapter(type, serializer);
    }

}
