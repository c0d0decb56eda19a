/*
 * An immutable record of a realm file's location; the file URI is derived from the folder URI and
 * the name when the object is built.
 */
package realm.migration;

import android.net.Uri;

/**
 * Where a realm's file lives: its folder, its file name and the file's own URI built from the two.
 */
public final class RealmFile {
    public final Uri directoryUri;
    public final String fileName;
    /** Built once here, so it names the file as given; appendPath encodes the name ("a b" as "a%20b"). */
    public final Uri fileUri;

    public RealmFile(Uri directoryUri, String fileName) {
        this.directoryUri = directoryUri;
        this.fileName = fileName;
        // buildUpon works on a copy, so directoryUri itself is left unchanged.
        this.fileUri = directoryUri.buildUpon().appendPath(fileName).build();
    }
}
