/*
 * Lays out a table picker above a sheet inside a ConstraintLayout: a dropdown listing each table
 * of a comments widget by label, and below it one swappable SheetLayout. bindDropdown fills and
 * places the dropdown. showLaySheet replaces the current sheet, places the dropdown again and
 * hangs the sheet below it. Both build a fresh ConstraintSet each time, apply it, and hide the
 * dropdown when the model has fewer than two tables. The shown sheet is kept in a property
 * delegate so later calls can remove it.
 */
package app.widgets.table;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.reporting.sheet.Dimens;
import app.sheet2.SheetLayout;

import com.brabelia.horizonapp.generated.comments.CommentsWidgetCdl;
import com.brabelia.horizonapp.generated.tables.TableWidgetCdl;
import com.fenlanor.platform.ui.dropdown.DropdownView;

import delegates.DelegateHolder;

import app.ui.dropdown.DropdownItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import util.ViewListUtils;

public final class TableSelectWidget extends ConstraintLayout {

    public final DropdownView dropdown;
    /**
     * Holds the sheet currently attached by showLaySheet and starts as null. It is read and
     * written only through getLaySheet and setLaySheet, using the property reference below as key.
     */
    public final DelegateHolder laySheetStore = new DelegateHolder((Object) null);
    /**
     * Single property reference that keys laySheetStore; index 0 is its only entry.
     */
    public static final KProperty[] laySheetDelegates = {new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(TableSelectWidget.class), "laySheet", "getLaySheet()Lcom/brabelia/horizonapp/reporting/ui/sheet/core/layout/SheetLayout;")};
    /**
     * Sizes in pixels, converted from dp once when the class loads: 12dp at the sides, 4dp above
     * the dropdown, 16dp between dropdown and sheet, and a 300dp cap on dropdown width.
     */
    public static final int defaultMargin = ViewListUtils.toIntDp(12);
    public static final int smallMargin = ViewListUtils.toIntDp(4);
    public static final int sheetTopMargin = ViewListUtils.toIntDp(16);
    public static final int maxWidth = ViewListUtils.toIntDp(300);

    public TableSelectWidget(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // The dropdown is created in code and given a generated id so that ConstraintSet calls can
        // target it.
        super(context, null);
        DropdownView dropdownView = new DropdownView(context);
        this.dropdown = dropdownView;
        dropdownView.setId(generateViewId());
        addView(this.dropdown);
    }

    /**
     * Constrains the dropdown in a set being built: top 4dp below the parent top, start and end
     * 12dp from the parent edges, and height wrapping its content. Width 0 is match-constraint, so
     * the dropdown stretches between the margins up to 300dp, and bias 0 keeps it against the
     * start edge once capped. For example, on a 500dp parent the 476dp between margins exceeds the
     * cap, so it is 300dp wide starting 12dp from the start.
     */
    private final void setGroupSelectConstraint(ConstraintSet set) {
        int id = this.dropdown.getId();
        set.constrainWidth(id, 0);
        set.constrainHeight(id, -2);
        set.connect(id, 3, 0, 3, smallMargin);
        set.connect(id, 7, 0, 7, defaultMargin);
        set.connect(id, 6, 0, 6, defaultMargin);
        set.getParameters(id).layout.horizontalBias = 0.0f;
        set.getParameters(id).layout.widthMax = maxWidth;
    }

    public final void bindDropdown(CommentsWidgetCdl commentsWidgetCdl, int selectedIndex, DropdownView.DropdownListener dropdownListener) {
        Intrinsics.checkNotNullParameter(commentsWidgetCdl, "widgetModel");
        populateDropdown(this.dropdown, commentsWidgetCdl, selectedIndex, dropdownListener);
        ConstraintSet set = new ConstraintSet();
        setGroupSelectConstraint(set);
        set.applyTo(this);
        // applyTo writes the constraints into the children's layout params; clearing the held
        // constraint set keeps any set stored earlier from being applied over them at the next
        // layout.
        setConstraintSet(null);
        requestLayout();
        // With zero or one table there is nothing to choose, so the dropdown is made GONE (8); no
        // method in this class sets it visible again.
        if (!hasMultipleTables(commentsWidgetCdl)) {
            this.dropdown.setVisibility(8);
        }
    }

    /**
     * Builds one item per table, with the table's position as id and its label as text; tables
     * labelled A, B, C give (0, A), (1, B), (2, C). add(index, ...) always inserts at the current
     * end, so the items stay in order. selectedIndex goes to setItems unchanged, and the widget
     * label becomes the placeholder text.
     */
    public final void populateDropdown(DropdownView dropdownView, CommentsWidgetCdl commentsWidgetCdl, int selectedIndex, DropdownView.DropdownListener dropdownListener) {
        List<TableWidgetCdl> tables = commentsWidgetCdl.getTables();
        ArrayList arrayList = new ArrayList();
        int index = 0;
        for (Object obj : tables) {
            int nextIndex = index + 1;
            TableWidgetCdl tableWidgetCdl = (TableWidgetCdl) obj;
            arrayList.add(index, new DropdownItem(index, tableWidgetCdl.getLabel()));
            index = nextIndex;
        }
        dropdownView.setItems(arrayList, selectedIndex);
        dropdownView.setPlaceholderText(commentsWidgetCdl.getLabel());
        dropdownView.setListener(dropdownListener);
    }

    /**
     * Swaps in a new sheet below the dropdown. The previous sheet, if any, is removed before the
     * new one is added and stored, so one sheet is attached at a time. The sheet's own id is used
     * for its constraints and is not assigned here, so the caller must give it one.
     */
    public final void showLaySheet(CommentsWidgetCdl commentsWidgetCdl, SheetLayout sheetLayout, boolean groupError) {
        Intrinsics.checkNotNullParameter(commentsWidgetCdl, "widgetModel");
        SheetLayout laySheet = getLaySheet();
        if (laySheet != null) {
            removeView(laySheet);
        }
        addView(sheetLayout);
        setLaySheet(sheetLayout);
        ConstraintSet set = new ConstraintSet();
        setGroupSelectConstraint(set);
        int id = sheetLayout.getId();
        boolean hasMultipleTables = hasMultipleTables(commentsWidgetCdl);
        int dropdownId = this.dropdown.getId();
        // Width 0 is match-constraint, spanning between the side anchors. With groupError the
        // height is match-constraint too, so the sheet fills down to the parent bottom; otherwise
        // it wraps its content (-2).
        set.getParameters(id).layout.mWidth = 0;
        if (groupError) {
            set.getParameters(id).layout.mHeight = 0;
        } else {
            set.getParameters(id).layout.mHeight = -2;
        }
        // Top (3) attaches to the dropdown's bottom (4), with a 16dp gap when several tables are
        // listed and the tiny spacing otherwise. When the dropdown is GONE, ConstraintLayout
        // collapses it to a point, so the sheet sits near the top of this view.
        set.connect(id, 3, dropdownId, 4, hasMultipleTables ? sheetTopMargin : Dimens.TINY_SPACING);
        int tinySpacing = Dimens.TINY_SPACING;
        // End (7), start (6) and bottom (4) all attach to the parent (0) with the tiny spacing.
        set.connect(id, 7, 0, 7, tinySpacing);
        set.connect(id, 6, 0, 6, tinySpacing);
        set.connect(id, 4, 0, 4, tinySpacing);
        set.applyTo(this);
        setConstraintSet(null);
        requestLayout();
        if (!hasMultipleTables(commentsWidgetCdl)) {
            this.dropdown.setVisibility(8);
        }
    }

    private final SheetLayout getLaySheet() {
        return (SheetLayout) this.laySheetStore.getValue(laySheetDelegates[0]);
    }

    private final void setLaySheet(SheetLayout sheetLayout) {
        this.laySheetStore.setValue(laySheetDelegates[0], sheetLayout);
    }

    /**
     * True only for two or more tables; an empty list gives false.
     */
    public final boolean hasMultipleTables(CommentsWidgetCdl commentsWidgetCdl) {
        return commentsWidgetCdl.getTables().size() > 1;
    }

    /**
     * Detaches the current sheet but keeps it stored, so a later showLaySheet calls removeView on
     * a view that is no longer a child, which ViewGroup ignores.
     */
    public final void removeLaySheet() {
        SheetLayout laySheet = getLaySheet();
        if (laySheet != null) {
            removeView(laySheet);
        }
    }
}
