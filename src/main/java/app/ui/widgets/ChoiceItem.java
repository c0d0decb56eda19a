package app.ui.widgets;

/**
 * Mutable holder for one choice; index and checked are always set, while order is an Integer and
 * may be null.
 */
public final class ChoiceItem {
    public String id;
    public String code;
    public String selector;
    public String title;
    public int index;
    public boolean checked;
    public Integer order;
    /** Drawable shown before the title on a chip, or null for none. */
    public Integer icon;

    public ChoiceItem(String id, String code, String selector, String title, int index, boolean checked, boolean isOther, Integer order) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(code, "code");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selector, "selector");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.code = code;
        this.selector = selector;
        this.title = title;
        this.index = index;
        this.checked = checked;
        this.order = order;
    }

    /** A checked item is busy: its chip shows the loading animation and ignores taps. */
    public boolean isSelected() {
        return checked;
    }
}
