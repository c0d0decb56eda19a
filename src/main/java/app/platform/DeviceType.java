/*
 * Lists the two device form factors: phone and tablet.
 */
package app.platform;

public enum DeviceType {
    PHONE,
    TABLET
}
