/*
 * Wraps a Retrofit response and turns it into what callers ask for: a status code, the body as
 * text, or a downloaded file on disk. The status comes from matching the raw HTTP code, and the
 * text is the body cast to String. Downloads stream the ResponseBody into the preview folder
 * resolved through ServiceRegistry, then return the file's Uri, name and content type.
 */
package app.response

import android.net.Uri
import app.platform.AppFolders
import app.api.DownloadFileInfo
import com.fenlanor.platform.generated.core.ApiStatusCode
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import net.brimeza.ApiException
import net.brimeza.ServiceRegistry
import okhttp3.ResponseBody
import retrofit2.Response as ResponseData

class ApiResponse2<T> : app.api.ApiResponse2 {

    val response: ResponseData<T>

    constructor(response: ResponseData<T>) {
        this.response = response
    }

    override fun getStatusCode(): ApiStatusCode {
        // Compares the raw HTTP code with each ApiStatusCode's raw value and gives UNKNOWN when no
        // entry carries that code.
        return ApiStatusCode.values().firstOrNull { it.raw == response.raw().code } ?: ApiStatusCode.UNKNOWN
    }

    override fun toText(allowEmpty: Boolean): String {
        val data = response.body()
        // A null body gives an empty string only when allowEmpty is true; otherwise it throws an
        // ApiException that names the status code.
        return data as String? ?: run {
            if (!allowEmpty) {
                throw ApiException("Response data is empty. Failed to parse to text: ${getStatusCode()}")
            } else {
                ""
            }
        }
    }

    @Throws(ApiException::class, IOException::class)
    override fun toDownloadFileInfo(): DownloadFileInfo {
        val filename = response.raw().headers.values("Content-Disposition").firstOrNull() ?: ""
        if (!filename.contains("attachment"))
            throw ApiException("Unable to parse to file. Not an attachment")

        // Keeps the text between the first and the last double quote, so attachment;
        // filename="a.pdf" gives a.pdf.
        val outputFilename = filename.substringAfter("\"").substringBeforeLast("\"")
        val previewDir = ServiceRegistry.instance.resolve(AppFolders::class.java).getPreviewPath()
        val baseDir = File(previewDir, ".").canonicalFile
        val target = File(previewDir, outputFilename)
        // The canonical target must lie inside the preview folder, so a name such as ../x resolves
        // outside it and is refused; an existing file with the same name is then deleted before
        // writing.
        if (!target.canonicalPath.startsWith(baseDir.path + File.separator))
            throw ApiException("Unable to parse to file. Invalid file name")
        if (target.exists()) {
            target.delete()
        }

        val body = response.body() as ResponseBody

        val fileOutputStream = FileOutputStream(target)
        val input = body.source().inputStream()
        try {
            val buff = ByteArray(1024 * 4)
            var read: Int
            // Copies in 4 KB chunks and stops when read returns 0 or -1 at the end of the stream.
            while (true) {
                read = input.read(buff)
                if (read <= 0) break
                fileOutputStream.write(buff, 0, read)
            }
        } finally {
            // Both streams are closed even when the copy throws, and the exception still
            // propagates after they close.
            fileOutputStream.flush()
            fileOutputStream.close()
            input.close()
        }

        return DownloadFileInfo(
            Uri.fromFile(target),
            outputFilename,
            response.raw().headers.values("Content-Type").firstOrNull() ?: ""
        )
    }
}
