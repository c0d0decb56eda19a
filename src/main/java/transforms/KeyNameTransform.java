/*
 * As a RealmObjectSchema.Function, apply receives one object at a time and deletes it when its
 * "key" string equals keyName. Intrinsics.areEqual counts two nulls as equal, so a null keyName
 * deletes the objects that have no key.
 */
package transforms;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

import kotlin.jvm.internal.Intrinsics;

/**
 * Migration step on a key-value preference class: deletes the entry stored under keyName, so the
 * value is written again in its new form.
 */
public final class KeyNameTransform implements RealmObjectSchema.Function {
    private final String keyName;

    public KeyNameTransform(String keyName) {
        this.keyName = keyName;
    }

    @Override
    public void apply(DynamicRealmObject entry) {
        if (Intrinsics.areEqual(entry.getString("key"), keyName)) {
            entry.deleteFromRealm();
        }
    }
}
