/*
 * Reads text assets and writes bitmap previews as JPEG files in a preview folder. The constructor
 * clears that folder: it deletes the preview path recursively, logs the outcome, then asks
 * AppFolders to recreate temp/preview and stores the result in appFolders.previewUri, so each new
 * FileHelper starts with an empty preview folder. createPreviewFile later finds the folder through
 * the AppFolders resolved from ServiceRegistry, not the instance passed in. Errors from both
 * public methods reach the caller unchecked through sneakyThrow.
 */
package app.platform;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.Log;

import app.logging.Logging;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import net.brimeza.AppContextHolder;
import net.brimeza.ServiceRegistry;

import org.jetbrains.annotations.NotNull;

import kotlin.io.TextStreamsKt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.UUID;

public final class FileHelper {

    @NotNull
    public final Application application;
    @NotNull
    public final String fileAuthority;

    public FileHelper(@NotNull Application application, @NotNull AppFolders appFolders, @NotNull String fileAuthority) {


        // Only fileAuthority is checked for null here.
        Intrinsics.checkNotNullParameter(fileAuthority, "fileAuthority");

        this.application = application;

        this.fileAuthority = fileAuthority;

        String previewPath = appFolders.getPreviewPath();

        // The delete runs under this object's lock, the same lock readAsset takes.
        synchronized (this) {
            try {
                String deleteFile;
                // deleteRecursively returns false when part of the tree is left, and that outcome
                // is only logged, not treated as an error; construction goes on to ensureFolder
                // either way.
                if (FilesKt.deleteRecursively(new File(previewPath))) {
                    deleteFile = "Directory at " + previewPath + " deleted.";
                    Logging.instance.logInfo(deleteFile);
                } else {
                    deleteFile = "Unable to delete file with all its children.";
                    Logging.instance.logInfo(deleteFile);
                }
            } catch (Exception e) {
                String message = "Failed to delete directory at " + previewPath + ".";
                // The exception is not rethrown, and it is logged only when AppContextHolder.initialized is
                // set.
                if (AppContextHolder.initialized) {
                    Log.e("PlatformLib", "\u203c\ufe0f " + message, e);
                }
            }
        }

        // Runs after the delete so the folder is recreated; in the opposite order the new folder
        // would be removed again.
        appFolders.previewUri = appFolders.ensureFolder("temp/preview");


    }


    public final File createPreviewFile(Bitmap bitmap) {
        try {

            File previewFile;


            String previewPath = ServiceRegistry.INSTANCE.resolve(AppFolders.class).getPreviewPath();

            // The name is a random UUID prefix plus createTempFile's own unique part and ".jpg",
            // so repeated calls never overwrite an earlier preview.
            File file = File.createTempFile(UUID.randomUUID().toString(), ".jpg", new File(previewPath));
            // Opened in append mode, though the temp file was just created empty.
            FileOutputStream fos = new FileOutputStream((File) file, true);

            // JPEG at quality 90 on the 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);

            fos.flush();
            fos.close();
            previewFile = file;


            return previewFile;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @NotNull
    public final String readAsset(@NotNull final String fileName) {
        try {

            synchronized (this) {

                InputStream appFile = application.getAssets().open(fileName);
                Intrinsics.checkNotNullExpressionValue(appFile, "application.assets.open(fileName)");
                Charset charset = Charsets.UTF_8;

                InputStreamReader isr = new InputStreamReader(appFile, charset);

                // An InputStreamReader is never a BufferedReader, so this always wraps it in an
                // 8192-char buffer.
                BufferedReader br = (Object) isr instanceof BufferedReader ? (BufferedReader) (Object) isr : new BufferedReader(isr, 8192);

                // Reads the whole asset as one UTF-8 string.
                return TextStreamsKt.readText(br);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged and
        // the method never returns normally; the RuntimeException return type only lets callers
        // write "throw sneakyThrow(e)".
        throw (T) thrown;
    }

}
