/*
 * Holds a server response's status code, body and label in immutable fields, and isSuccess judges
 * the code alone.
 */
package app.platform;

public final class ServerStatus {
    public final int code;
    public final String body;
    public final String label;

    public ServerStatus(int code, String body, String label) {
        this.code = code;
        this.body = body;
        this.label = label;
    }

    /**
     * Only status 200 counts as success; other 2xx codes do not.
     */
    public final boolean isSuccess() {
        return code == 200;
    }
}
