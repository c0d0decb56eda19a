/*
 * Keeps a single value behind a delegated property and ignores both the property reference and the
 * owner. Each holder instance therefore holds one value, whichever property or owner is passed in.
 */
package delegates;

import kotlin.reflect.KProperty;

/**
 * Holds the value behind a delegated property. Java callers read and write it with the property
 * reference alone; Kotlin's "by" uses the forms that also take the owner.
 */
public class DelegateHolder<T> {
    private T value;

    /**
     * homeFragment passes null here, so it reads null until something sets it.
     */
    public DelegateHolder(T initialValue) {
        value = initialValue;
    }

    public T getValue(KProperty<?> property) {
        return value;
    }

    public void setValue(KProperty<?> property, T value) {
        this.value = value;
    }

    public T getValue(Object thisRef, KProperty<?> property) {
        return value;
    }

    public void setValue(Object thisRef, KProperty<?> property, T value) {
        this.value = value;
    }
}
