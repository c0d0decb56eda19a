/*
 * Row configuration that holds only the wrapContent flag. Every variant value stores the flag the
 * same way, so variant does not change the result.
 */
package app.reporting.sheet2;

import model.ConfigModel;

public class SheetRowConfig2 implements ConfigModel {
    public final boolean wrapContent;

    public SheetRowConfig2(boolean wrapContent, int variant) {
        if (variant != 1) {
            if (variant != 2) {
                this.wrapContent = wrapContent;
                return;
            }
            this.wrapContent = wrapContent;
            return;
        }
        this.wrapContent = wrapContent;
    }
}
