/*
 * Callback with one method that is handed an exception when an operation fails.
 */
package app.encoding;

public interface ErrorCallback {
    void onError(Exception ex);
}
