/*
 * Downloads a survey package, unpacks its zip archive into the directory for the package version,
 * then reads its configs and stores the survey in the database. The request provider returns the
 * archive. When the server answers not modified, nothing is unpacked or stored. The version used
 * for the directory, the configs and the database record is parsed from the downloaded file name,
 * so it can differ from the version that was requested. Archive entries whose paths resolve
 * outside the version directory are skipped. Unzip failures are logged and rethrown, which stops
 * the configs fetch and the database write.
 */
package app.sync2

import android.util.Log
import app.util.getPathOrEmpty
import app.db.DbContext
import app.richtext.Logger2
import app.services.ServiceHub
import com.brabelia.mobilesdk.sync.request.ApiStatusCode2
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

internal class DownloadPackageCoroutine(
    private val surveySync: RequestState, private val serverId: String, private val surveyId: String, private val version: Int,
) {
    /**
     * Takes the part before the first dot, splits it on underscores and reads the third piece
     * after its first "v": "pkg_abc_v3.zip" gives "pkg_abc_v3", then the pieces pkg, abc and v3,
     * and so 3. A name with fewer than three pieces or a non-numeric version throws.
     */
    private fun parseFileVersionNumber(fileName: String): Int {
        val fileNameWithOutExt = fileName.split(".").first()
        val parts = fileNameWithOutExt.split("_")

        val fileSurveyId = parts[1]
        val versionString = parts[2].substringAfter("v")
        return versionString.toInt()
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first, and an
     * entry named "../x" lands outside the base and yields false. Appending the separator keeps a
     * sibling such as "survey2" from matching the base "survey".
     */
    private fun isInside(baseDir: File, file: File): Boolean {
        val base = baseDir.canonicalPath
        val path = file.canonicalPath
        return path == base || path.startsWith(base + File.separator)
    }

    suspend fun run(): ApiResult {
        val request = surveySync.requestProvider
        val response = request.downloadPackage(serverId, surveyId, version)

        if (response.statusCode == ApiStatusCode2.NOT_MODIFIED) {
            return ApiResult(response)
        }

        val coreContext = ServiceHub.instance
            ?: throw Exception("☠️ CoreContext is not configured. Please configure.")

        val packageService = coreContext.packages()
        val downloadResult = response.toDownloadFileInfo()
        // From here on, this local shadows the requested version.
        val version = parseFileVersionNumber(downloadResult.name)
        val surveyPath = packageService.pathService.getPackageVersionUri(serverId, surveyId, version)
        val intermediatePackageService = packageService.fileService

        // Holding the file service's lock keeps unzips that lock the same object from writing at
        // the same time.
        synchronized(intermediatePackageService) {
            val surveyDir = File(getPathOrEmpty(surveyPath))
            surveyDir.mkdirs()
            val buffer = ByteArray(2048)
            val zipInputStream = ZipInputStream(FileInputStream(File(getPathOrEmpty(downloadResult.uri))))
            try {
                var entry: ZipEntry? = null
                while (zipInputStream.nextEntry.also { entry = it } != null) {
                    val zipFileName = entry!!.name
                    if (entry!!.isDirectory) {
                        val target = surveyPath.buildUpon().appendPath(zipFileName).build()
                        val targetDir = File(getPathOrEmpty(target))
                        if (!isInside(surveyDir, targetDir)) {
                            continue
                        }
                        targetDir.mkdir()
                        continue
                    }

                    val target = surveyPath.buildUpon().appendPath(zipFileName).build()
                    val targetFile = File(getPathOrEmpty(target))
                    if (!isInside(surveyDir, targetFile)) {
                        continue
                    }
                    val fileOutputStream = FileOutputStream(targetFile)
                    var len: Int
                    while (zipInputStream.read(buffer).also { len = it } > 0) {
                        fileOutputStream.write(buffer, 0, len)
                    }
                    fileOutputStream.close()
                }
            } catch (ex: Exception) {
                // Errors while unzipping are logged when logging is enabled. They are rethrown,
                // so configs are not fetched and the survey is not recorded.
                if (Logger2.LogFlags.errorEnabled) {
                    Log.e("MobileSDK", "‼️ Couldn't unzip file!", ex)
                }
                throw ex
            } finally {
                zipInputStream.closeEntry()
                zipInputStream.close()
            }
        }

        val packageData = packageService.fetchConfigs(serverId, surveyId, version)

        val dbContext = DbContext.instance
            ?: throw Exception("☠️ DbContext is not configured. Please configure.")
        dbContext.getSurvey().createOrUpdate(serverId, surveyId, version, packageData, false)

        return ApiResult(response)
    }
}

/** The survey package download that SurveySDK.downloadSurveyAsync runs. */
internal suspend fun RequestState.downloadPackage(serverId: String, surveyId: String, version: Int): ApiResult =
    DownloadPackageCoroutine(this, serverId, surveyId, version).run()
