/*
 * An immutable value with public final fields and no checks, so any of the three may be null when
 * the caller passes null.
 */
package app.api;

import android.net.Uri;

/**
 * A file that a response body was saved to: its uri, its name and the content type the server
 * sent.
 */
public final class DownloadFileInfo {
    public final Uri uri;
    public final String fileName;
    public final String contentType;

    public DownloadFileInfo(Uri uri, String fileName, String contentType) {
        this.uri = uri;
        this.fileName = fileName;
        this.contentType = contentType;
    }
}
