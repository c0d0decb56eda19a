/*
 * Thread-local flag that reads as false on each thread until it is set.
 */
package app.gms.api2;

public final class BooleanThreadLocal extends ThreadLocal {
    @Override
    public final Object initialValue() {
        return Boolean.FALSE;
    }
}
