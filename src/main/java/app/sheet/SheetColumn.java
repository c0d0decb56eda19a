/*
 * Base for column headers. SheetLayout.addColumnHeader builds the subclasses, hands them the
 * presenter through serviceProperty, sets offset and widthScale, and puts nested headers into
 * children. Subclasses decide alignment and build the view.
 */
package app.sheet;

import android.content.Context;

import delegates.DelegateHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import ui.cell.CellContainer;

import java.util.ArrayList;
import java.util.List;

public abstract class SheetColumn {
    public final DelegateHolder serviceProperty = new DelegateHolder(null);

    public abstract boolean isStartAligned();

    /**
     * widthScale is width divided by the layout's totalColumnWidth. For a column that is not start
     * aligned, offset is columnHeaderHeight minus the parents' offsets; otherwise offset is left
     * as it is.
     */
    public float width;
    public float offset;
    public float widthScale;
    public final List<SheetColumn> children = new ArrayList<>();

    public abstract CellContainer createView(Context context);

    // property reference used to read and write the delegated service
    public static final KProperty[] delegates = new KProperty[] {
            new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SheetColumn.class), "service", "getService()Lcom/brabelia/horizonapp/reporting/ui/sheet/core/SheetService;")
    };

    public static final SheetColumnCompanion companion = new SheetColumnCompanion(null);

    public static final class SheetColumnCompanion {
        public SheetColumnCompanion(DefaultConstructorMarker marker) {}
    }
}
