/*
 * Ties a status result to the MultiStateHolder it belongs to; the status goes to the parent class
 * and the holder is kept in a field.
 */
package placeholder;

import app.status.StatusResult;

import app.ui.fragments.MultiStateHolder;

import app.status.Status2;

import kotlin.jvm.internal.Intrinsics;

public final class PlaceholderItem extends StatusResult {
    public final MultiStateHolder parent;

    public PlaceholderItem(MultiStateHolder parent, Status2 placeholderItem) {
        super(placeholderItem);
        // This check runs after the super call, so the parent constructor has already received the
        // value when a null throws.
        Intrinsics.checkNotNullParameter(placeholderItem, "placeholderItem");
        this.parent = parent;
    }
}
