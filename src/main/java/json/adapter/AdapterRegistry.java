package json.adapter;

import lf.k_2;
import lf.o_2;
import lf.w_2;

@SuppressWarnings("unused")
public final class AdapterRegistry {

    /**
     * Always null; every member is static.
     */
    public static final AdapterRegistry INSTANCE = null;

    /**
     * Serializers and deserializers for a class are added to this one shared instance.
     */
    public static final k_2 registry = new k_2();

    public final static <T> void registerDeserializer(Class<T> type, o_2<T> deserializer) {
        registry.b(type, deserializer);
    }

    public final static <T> void registerSerializer(Class<T> type, w_2<T> serializer) {
        registry.b(type, serializer);
    }

}
