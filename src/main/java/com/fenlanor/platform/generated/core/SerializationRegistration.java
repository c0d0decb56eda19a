/*
 * Registers a custom JSON deserializer with AdapterRegistry for each of six enum types, so those
 * enums are read through their own fallback logic.
 */
package com.fenlanor.platform.generated.core;

import json.adapter.AdapterRegistry;

public final class SerializationRegistration {
    /**
     * Each call pairs an enum class with a new instance of its nested deserializer; an enum left
     * out of this list gets no such handler from here.
     */
    public final void load() {
        AdapterRegistry registry = AdapterRegistry.INSTANCE;
        AdapterRegistry.registerDeserializer(ApiStatusCode.class, new ApiStatusCode.ApiStatusCodeEnumDeserializer());
        AdapterRegistry.registerDeserializer(ConnectionType.class, new ConnectionType.ConnectionTypeEnumDeserializer());
        AdapterRegistry.registerDeserializer(EventLogType.class, new EventLogType.EventLogTypeEnumDeserializer());
        AdapterRegistry.registerDeserializer(PlatformCorePrefKey.class, new PlatformCorePrefKey.PlatformCorePrefKeyEnumDeserializer());
        AdapterRegistry.registerDeserializer(PlatformDevicePrefKey.class, new PlatformDevicePrefKey.PlatformDevicePrefKeyEnumDeserializer());
        AdapterRegistry.registerDeserializer(PlatformType.class, new PlatformType.PlatformTypeEnumDeserializer());
    }
}
