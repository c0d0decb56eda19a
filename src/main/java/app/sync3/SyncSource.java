/*
 * Holds a Uri together with a name. Both fields are final, and neither is checked for null.
 */
package app.sync3;

import android.net.Uri;

public final class SyncSource {
    public final Uri uri;
    public final String name;

    public SyncSource(Uri uri, String name) {
        this.uri = uri;
        this.name = name;
    }
}
