package app.richtext;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import java.lang.ref.WeakReference;

/**
 * A delegate that holds its value only through a weak reference, so the referenced object
 * can still be garbage collected.
 */
public final class WeakDelegate<T>{
    public WeakReference<T> ref;

    public WeakDelegate(T defaultValue) {
        ref = new WeakReference<T>(defaultValue);
    }

    /**
     * May return null once the referent has been collected, even after a non-null value was set.
     */
    public final Object getValue(KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
        return this.ref.get();
    }

    public final void setValue(KProperty property, Object value) {
        Intrinsics.checkNotNullParameter(property, "property");
        // Each set replaces the reference, so the previous value is no longer held.
        this.ref = new WeakReference(value);
    }
}
