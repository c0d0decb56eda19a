/*
 * Pairs a download result with its status in one immutable holder; both fields are set once and
 * never change.
 */
package placeholder;

import app.api.DownloadFileInfo;
import app.status.Status2;

/**
 * What the EXPORT worker posts as EXPORT_EXCEL_FINISHED: the downloaded file, or null, and the
 * status, which carries the error banner when the export failed.
 */
public final class ExportExcelResult {
    public final DownloadFileInfo file;
    public final Status2 status;

    public ExportExcelResult(DownloadFileInfo file, Status2 status) {
        // Both values are stored as given; nothing checks either for null.
        this.file = file;
        this.status = status;
    }
}
