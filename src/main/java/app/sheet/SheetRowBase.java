/*
 * Base for rows in the sheet's row tree. SheetLayout.addRow creates the subclasses, stores the
 * presenter in serviceProperty, sets offset and ratio, and adds nested rows to children.
 * Subclasses supply the drill-down key, the alignment and the view.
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

public abstract class SheetRowBase {
    public float offset;
    /**
     * ratio is offset divided by the layout's row header width. SheetLayout.positionRow recomputes
     * it when that width grows.
     */
    public float ratio;
    public float size;
    public final DelegateHolder serviceProperty = new DelegateHolder(null);
    public final List<SheetRowBase> children = new ArrayList<>();

    // property reference used to read and write the delegated service
    public static final KProperty[] delegates = new KProperty[] {
            new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SheetRowBase.class), "service", "getService()Lcom/brabelia/horizonapp/reporting/ui/sheet/core/SheetService;")
    };

    public static final SheetRowCompanion companion = new SheetRowCompanion(null);

    public abstract String getDrillDownKey();

    public abstract boolean isStartAligned();

    public boolean isVisible() {
        return true;
    }

    public abstract CellContainer createView(Context context);

    public static final class SheetRowCompanion {
        public SheetRowCompanion(DefaultConstructorMarker marker) {}
    }
}
