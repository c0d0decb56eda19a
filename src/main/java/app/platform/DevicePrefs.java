/*
 * Builds four string settings for device preferences when the class loads, each bound to the
 * shared store and keyed by the text of a PlatformDevicePrefKey. For each key the block first
 * looks in store.extra, a map the store uses as a cache of setting objects, and reuses any entry
 * found; otherwise it makes a new setting and puts it in that map. So any other code that reads
 * store.extra under the same key text gets the same object. The order of declarations matters:
 * store must exist before the static block runs.
 */
package app.platform;

import settings.BooleanSetting;
import settings.FloatSetting;
import settings.IntSetting;
import settings.LongSetting;
import settings.SetSetting;
import settings.StringSetting;

import settings.Setting;
import settings.SettingsStore;

import com.fenlanor.platform.generated.core.PlatformDevicePrefKey;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.jetbrains.annotations.NotNull;

import storage.preferences.DevicePreferenceStore;

import java.util.Map;

public final class DevicePrefs {



    /**
     * Single shared instance; every field shown on this class is static, so the instance carries
     * no state of its own.
     */
    public static final DevicePrefs instance = new DevicePrefs();

    /**
     * Declared before the static block, so Java's textual order of static initialization makes it
     * non-null when the block reads store.extra.
     */
    @NotNull
    public static final SettingsStore store = new SettingsStore(new DevicePreferenceStore());

    @NotNull
    public static final StringSetting serverUrl;

    @NotNull
    public static final StringSetting lastCustomUrl;

    @NotNull
    public static final StringSetting pushToken;

    @NotNull
    public static final StringSetting deviceToken;


    // Each setting is taken from the store's cache, or created for its key and cached.
    static {

        // These four locals are reused for every key, so each block must assign setting afresh
        // before copying it into its field.
        String key;
        Object value;
        StringSetting setting;
        Setting holder;

        key = PlatformDevicePrefKey.SERVER_URL.toText();
        // The lookup uses the key's text, not the key object, so any code that caches under the
        // same string shares this entry.
        value = ((Map) store.extra).get(key);
        // A cached entry is cast to StringSetting; if another kind of setting was cached under the
        // same key, the cast throws ClassCastException and class initialization fails.
        if (value != null) {
            setting = (StringSetting) value;
        } else {
            // The requested setting type is matched against each known setting class in turn, and
            // the matching kind is built with the store and key; here the requested type is
            // StringSetting.
            KClass kClass = Reflection.getOrCreateKotlinClass(StringSetting.class);
            if (Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(StringSetting.class))) {
                setting = new StringSetting(store, key);
            } else if (Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(BooleanSetting.class))) {
                holder = new BooleanSetting(store, key);
                setting = (StringSetting) holder;
            } else if (Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(IntSetting.class))) {
                holder = new IntSetting(store, key);
                setting = (StringSetting) holder;
            } else if (Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(LongSetting.class))) {
                holder = new LongSetting(store, key);
                setting = (StringSetting) holder;
            } else if (Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(FloatSetting.class))) {
                holder = new FloatSetting(store, key);
                setting = (StringSetting) holder;
            } else if (!Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(SetSetting.class))) {
                setting = new StringSetting(store, key);
            } else {
                holder = new SetSetting(store, key);
                setting = (StringSetting) holder;
            }
            ((Map) store.extra).put(key, setting);
        }
        // After the put, store.extra maps this key to the setting, so later lookups for it return
        // this same object.
        serverUrl = setting;


        // Same lookup-or-create steps as above, applied to the last custom URL key.
        key = PlatformDevicePrefKey.LAST_CUSTOM_URL.toText();
        value = ((Map) store.extra).get(key);
        if (value != null) {
            setting = (StringSetting) value;
        } else {
            KClass kClass = Reflection.getOrCreateKotlinClass(StringSetting.class);
            if (Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(StringSetting.class))) {
                setting = new StringSetting(store, key);
            } else if (Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(BooleanSetting.class))) {
                holder = new BooleanSetting(store, key);
                setting = (StringSetting) holder;
            } else if (Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(IntSetting.class))) {
                holder = new IntSetting(store, key);
                setting = (StringSetting) holder;
            } else if (Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(LongSetting.class))) {
                holder = new LongSetting(store, key);
                setting = (StringSetting) holder;
            } else if (Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(FloatSetting.class))) {
                holder = new FloatSetting(store, key);
                setting = (StringSetting) holder;
            } else if (!Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(SetSetting.class))) {
                setting = new StringSetting(store, key);
            } else {
                holder = new SetSetting(store, key);
                setting = (StringSetting) holder;
            }
            ((Map) store.extra).put(key, setting);
        }
        lastCustomUrl = setting;


        // Same steps again for the push token key; if it is already cached, nothing is created or
        // put.
        key = PlatformDevicePrefKey.PUSH_TOKEN.toText();
        value = ((Map) store.extra).get(key);
        if (value != null) {
            setting = (StringSetting) value;
        } else {
            KClass kClass = Reflection.getOrCreateKotlinClass(StringSetting.class);
            if (Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(StringSetting.class))) {
                setting = new StringSetting(store, key);
            } else if (Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(BooleanSetting.class))) {
                holder = new BooleanSetting(store, key);
                setting = (StringSetting) holder;
            } else if (Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(IntSetting.class))) {
                holder = new IntSetting(store, key);
                setting = (StringSetting) holder;
            } else if (Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(LongSetting.class))) {
                holder = new LongSetting(store, key);
                setting = (StringSetting) holder;
            } else if (Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(FloatSetting.class))) {
                holder = new FloatSetting(store, key);
                setting = (StringSetting) holder;
            } else if (!Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(SetSetting.class))) {
                setting = new StringSetting(store, key);
            } else {
                holder = new SetSetting(store, key);
                setting = (StringSetting) holder;
            }
            ((Map) store.extra).put(key, setting);
        }
        pushToken = setting;


        // Last of the four; because the static fields are final, each must be assigned exactly
        // once, at the end of its own block.
        key = PlatformDevicePrefKey.DEVICE_TOKEN.toText();
        value = ((Map) store.extra).get(key);
        if (value != null) {
            setting = (StringSetting) value;
        } else {
            KClass kClass = Reflection.getOrCreateKotlinClass(StringSetting.class);
            if (Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(StringSetting.class))) {
                setting = new StringSetting(store, key);
            } else if (Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(BooleanSetting.class))) {
                holder = new BooleanSetting(store, key);
                setting = (StringSetting) holder;
            } else if (Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(IntSetting.class))) {
                holder = new IntSetting(store, key);
                setting = (StringSetting) holder;
            } else if (Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(LongSetting.class))) {
                holder = new LongSetting(store, key);
                setting = (StringSetting) holder;
            } else if (Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(FloatSetting.class))) {
                holder = new FloatSetting(store, key);
                setting = (StringSetting) holder;
            } else if (!Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(SetSetting.class))) {
                setting = new StringSetting(store, key);
            } else {
                holder = new SetSetting(store, key);
                setting = (StringSetting) holder;
            }
            ((Map) store.extra).put(key, setting);
        }
        deviceToken = setting;

    }
}
