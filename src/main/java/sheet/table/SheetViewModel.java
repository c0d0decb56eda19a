package sheet.table;

import com.brabelia.horizonapp.generated.sheets.SheetData;

import lists.ListHolder;

import app.status.Status2;

/**
 * Wraps one sheet's data. The status is handed to ListHolder.
 */
public final class SheetViewModel extends ListHolder {

    public final SheetData sheet;
    
    public SheetViewModel(SheetData sheet, Status2 status2) {
        super(status2);
        this.sheet = sheet;
    }

}
