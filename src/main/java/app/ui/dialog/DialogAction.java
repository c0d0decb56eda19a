/*
 * Immutable record of one footer action: its id, button label, and whether it is primary (filled)
 * or danger (red). ActionDialogFooter creates these in addAction$default and reads them in
 * rebuildButtons.
 */
package app.ui.dialog;

import kotlin.jvm.internal.Intrinsics;

public final class DialogAction {
    public final int id;
    public final String title;
    public final boolean primary;
    public final boolean danger;

    public DialogAction(int id, String title, boolean primary, boolean danger) {
        this.id = id;
        this.title = title;
        this.primary = primary;
        this.danger = danger;
    }

    @Override
    public String toString() {
        return "DialogAction(id=" + id + ", title=" + title + ", primary=" + primary + ", danger=" + danger + ')';
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DialogAction)) {
            return false;
        }
        DialogAction dialogAction = (DialogAction)obj;
        // All four fields must match; Intrinsics.areEqual counts two null titles as equal.
        return id == dialogAction.id && Intrinsics.areEqual(title, dialogAction.title) && primary == dialogAction.primary && danger == dialogAction.danger;
    }
    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31; e.g. id 1, title hash h, primary true, danger false
        // gives ((31 + h) * 31 + 1) * 31.
        return ((((id * 31 + title.hashCode()) * 31 + (primary ? 1 : 0)) * 31) + (danger ? 1 : 0));
    }
}
