/*
 * Lists optional server features; the only one is KEY_DRIVERS. getName returns the constant's
 * exact name, so renaming a constant changes the text compared with the server's list.
 */
package features;

/**
 * Features that an account's server can leave out. The server names the ones it supports in the
 * SUPPORTED_FEATURES setting, by the constant's name.
 */
public enum Feature {
    KEY_DRIVERS;

    public final String getName() {
        return name();
    }
}
