/*
 * Reordering these constants changes which colour and icon each kind gets.
 */
package ui.banner;

/**
 * The kind of a banner message; BannerMessage picks its colour and icon by the ordinal: success,
 * warning, error.
 */
public enum MessageType {
    SUCCESS,
    WARNING,
    ERROR
}
