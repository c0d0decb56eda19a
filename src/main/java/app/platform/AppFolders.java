/*
 * Builds an app-private folder tree under filesDir/appFamily, creating shared, temp and
 * temp/preview at construction. It then hands out paths into that tree: Realm files go in shared
 * and previews in temp/preview. The Uris hold only a path, with no scheme or authority.
 */
package app.platform;

import android.app.Application;
import android.net.Uri;

import java.io.File;

import app.logging.Logging;
import realm.migration.RealmFile;
import util.ProtoUtilKt;

public final class AppFolders {
    public final Uri rootUri;
    public final Uri sharedUri;
    public Uri previewUri;

    public AppFolders(Application application, String appFamily) {
        File file = new File(application.getFilesDir(), appFamily);
        Uri parse = new Uri.Builder().path(file.getPath()).build();
        rootUri = parse;
        sharedUri = ensureFolder("shared");
        ensureFolder("temp");
        previewUri = ensureFolder("temp/preview");
        Logging.instance.logInfo("Root Folder: " + rootUri.getPath());
    }

    public final RealmFile realmConfig(String realmName) {
        // For realmName "main" this gives the file main.realm in the shared folder.
        return new RealmFile(sharedUri, realmName + ".realm");
    }

    public final String getPreviewPath() {
        String path = previewUri.getPath();
        return path;
    }

    public final Uri ensureFolder(String folder) {
        Uri uri = new Uri.Builder().path(rootUri.getPath()).appendPath(folder).build();
        String path = ProtoUtilKt.getUriPath(uri);
        // mkdirs also creates missing parent folders and leaves an existing folder as it is.
        new File(path).mkdirs();
        return uri;
    }
}
