package placeholder;

import list.ListHolder;

import app.ui.fragments.MultiStateHolder;

import app.status.Status2;

import q8.b_2;

/**
 * List item built from a status that remembers the MultiStateHolder owning it.
 */
public final class PlaceholderItem extends ListHolder {
    public final MultiStateHolder parent;

    public PlaceholderItem(MultiStateHolder parent, Status2 placeholderItem) {
        super(placeholderItem);
        b_2.e(placeholderItem, "placeholderItem");
        this.parent = parent;
    }
}
