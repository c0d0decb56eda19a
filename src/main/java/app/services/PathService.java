/*
 * Lays out the SDK's on-disk folders as uris under one root, which is either the root passed in or
 * a mobilesurveysdk folder in the app's files directory. The constructor creates the shared and
 * temp folders right away. The other methods only compute uris and create nothing. Survey data
 * nests as root/serverId/surveyId, with packages/version and responses/guid beneath it.
 */
package app.services;

import android.app.Application;
import android.net.Uri;

import app.util.AndroidHelpers;

import java.io.File;


public final class PathService {
    public final Uri rootUri;
    public final Uri sharedUri;
    public final Uri tempUri;

    public PathService(Application application, Uri uri) {
        // A root given by the caller is used as is. Calling mkdirs on the shared and temp children
        // also creates the root if it is missing.
        if (uri != null) {
            this.rootUri = uri;
        } else {
            File file = new File(application.getFilesDir(), "mobilesurveysdk");
            Uri build = new Uri.Builder().path(file.getPath()).build();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(build, "Uri.Builder().path(filesDir.path).build()");
            this.rootUri = build;
        }
        this.sharedUri = ensureFolder("shared");
        this.tempUri = ensureFolder("temp");
        // This only checks that the message string is non-null; nothing is logged.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(new StringBuilder("Root Folder: ").append(this.rootUri.getPath()).toString(), "message");
    }

    // Builds the folder's uri under the root and creates the folder on disk.
    public final Uri ensureFolder(String name) {
        // mkdirs returns false when the folder already exists, and that result is not checked, so
        // repeated calls for the same name just return the same uri.
        Uri uri = new Uri.Builder().path(this.rootUri.getPath()).appendPath(name).build();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uri, "uri");
        String pathOrEmpty = AndroidHelpers.getPathOrEmpty(uri);
        new File(pathOrEmpty).mkdirs();
        return uri;
    }

    /**
     * Example: serverId s1, surveyId 42 and version 3 give root/s1/42/packages/3.
     */
    public final Uri getPackageVersionUri(String serverId, String surveyId, int i) {
        Uri build = new Uri.Builder().path(getPackagesUri(serverId, surveyId).getPath()).appendPath(String.valueOf(i)).build();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(build, "Uri.Builder()\n          \u2026\n                .build()");
        return build;
    }

    public final Uri getPackagesUri(String serverId, String surveyId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serverId, "serverId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        Uri build = getSurveyUri(serverId, surveyId).buildUpon().appendPath("packages").build();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(build, "getSurveyPath(serverId, \u2026\n                .build()");
        return build;
    }

    /**
     * Unlike ensureFolder, this builds the child uri without creating the folder on disk.
     */
    public final Uri getRootChildUri(String name) {
        Uri build = this.rootUri.buildUpon().appendPath(name).build();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(build, "rootUri.buildUpon()\n    \u2026\n                .build()");
        return build;
    }

    public final Uri getResponseUri(String serverId, String surveyId, String guid) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serverId, "serverId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(guid, "guid");
        // The uri is rebuilt from the survey uri's path alone, so any scheme or authority on the
        // root is dropped. getPackageVersionUri does the same.
        Uri build = new Uri.Builder().path(getSurveyUri(serverId, surveyId).getPath()).appendPath("responses").appendPath(guid).build();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(build, "Uri.Builder()\n          \u2026\n                .build()");
        return build;
    }

    public final Uri getSurveyUri(String serverId, String surveyId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serverId, "serverId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        Uri build = this.rootUri.buildUpon().appendPath(serverId).appendPath(surveyId).build();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(build, "rootUri.buildUpon()\n    \u2026\n                .build()");
        return build;
    }
}
