/*
 * Holds an HTTP status with either a text body or downloaded file info, and converts them for SDK
 * callers. The two-argument constructor serves text replies; the three-argument one serves
 * downloads and stores no text, so each response has at most one of text and downloadFileInfo.
 * Each conversion throws CompositeException when the part it needs is absent.
 */
package app.network;

import androidx.annotation.Nullable;

import com.brabelia.mobilesdk.sync.request.ApiResponse;
import com.brabelia.mobilesdk.sync.request.ApiStatusCode2;

import app.survey.json.GsonFactory;
import app.sync3.SyncSource;

import errors.CompositeException;

import org.jetbrains.annotations.NotNull;

public final class HttpResponse implements ApiResponse {
    @Nullable
    public final String text;
    public final int statusCode;

    public HttpResponse(int statusCode, @Nullable String text) {
        this.statusCode = statusCode;
        this.text = text;
    }

    /**
     * Set only by the download constructor; null for text responses.
     */
    public SyncSource downloadFileInfo;

    public HttpResponse(int statusCode, @Nullable String text, SyncSource downloadFileInfo) {
        this.statusCode = statusCode;
        // download responses keep no text body
        this.text = null;
        this.downloadFileInfo = downloadFileInfo;
    }

    @Override
    public ApiStatusCode2 getStatusCode() {
        // Any code missing from codeMap maps to UNKNOWN instead of null.
        ApiStatusCode2 code = ApiStatusCode2.codeMap.get(this.statusCode);
        return code == null ? ApiStatusCode2.UNKNOWN : code;
    }

    @Override
    public String toText(boolean throwIfEmpty) throws CompositeException {
        // Only null counts as empty; an empty string is returned even when throwIfEmpty is set.
        if (text != null) {
            return text;
        }

        if (throwIfEmpty) {
            throw new CompositeException("Response data is empty. Failed to parse to text");
        }

        return "";
    }

    @Override
    public <T> T toJson(@NotNull Class<T> type) throws CompositeException {
        // Always asks for text strictly, so a response with no body throws instead of parsing an
        // empty string.
        return GsonFactory.gson.fromJson(this.toText(true), type);
    }

    @Override
    public SyncSource toDownloadFileInfo() throws CompositeException {
        // Text responses always reach this throw, because their constructor never sets the file
        // info.
        if (this.downloadFileInfo == null) {
            throw new CompositeException("Downloaded file is not exist.");
        }
        return this.downloadFileInfo;
    }
}
