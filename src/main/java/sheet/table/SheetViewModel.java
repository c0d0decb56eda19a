package sheet.table;

import com.brabelia.horizonapp.generated.sheets.SheetData;

import app.status.StatusResult;

import app.status.Status2;

/**
 * Wraps one sheet's data. The status is handed to StatusResult.
 */
public final class SheetViewModel extends StatusResult {

    public final SheetData sheet;
    
    public SheetViewModel(SheetData sheet, Status2 status2) {
        super(status2);
        this.sheet = sheet;
    }

}
