/*
 * Declares two boolean queries that callers use to read two named settings.
 */
package app.data2;

public interface Flags {
    boolean isEuidClientDev();
    boolean isEuidService();
}
