/*
 * Appends the Uri's string form directly to the filename, with no separator.
 */
package util;

import android.net.Uri;

public final class UriUtil {
    public static String concatWithUri(String filename, Uri contentUri) {
        return filename + contentUri;
    }
}
