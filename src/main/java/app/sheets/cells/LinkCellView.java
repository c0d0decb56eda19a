/*
 * Shows a table cell as a tappable link button inflated from the wrapper_button_link layout. The
 * button text is the configured cell label, or the model's value text when that label is empty.
 * Clicks are handled by a ClickHandler built with this cell view. The size queries pass the
 * model's values through and ask for MATCH_PARENT height.
 */
package app.sheets.cells;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.sheets.TableCellConfig;

import java.util.Objects;

import app.background.ClickHandler;
import app.reporting.sheet.BorderDrawableFactory;
import app.reporting.sheet.Dimens;
import app.table.TableCellModel;
import ui.cell.CellContainer;

@SuppressLint("ViewConstructor")
public final class LinkCellView extends FrameLayout implements CellContainer
{
    public final TableCellModel model;
    /**
     * Zero pixels, used to strip all padding that the inflated button style brings with it.
     */
    public static final int noMargin = 0;

    public LinkCellView(Context context, TableCellModel model)
    {
        super(context);

        this.model = model;

        setBackground(BorderDrawableFactory.INSTANCE.createBorderDrawable(app.reporting.sheet.BorderRadiusMode.BOTTOM, BorderDrawableFactory.backgroundColor));

        // The view is inflated without a parent, so the root's XML layout params are not applied,
        // and the params built below are used instead.
        View view = LayoutInflater.from(context).inflate(R.layout.wrapper_button_link, null, false);
        // Fails at once with the message "rootView" if inflation yields null; the cast that
        // follows also requires the layout's root to be a Button.
        Objects.requireNonNull(view, "rootView");
        Button button = (Button) view;
        button.setPadding(noMargin, noMargin, noMargin, noMargin);

        // The label must be non-null, because calling length() on null throws
        // NullPointerException.
        String label = ((TableCellConfig) model.cellConfig).getCellLabel();

        // An empty label falls back to the value text; for example, a label of "" shows
        // model.getValueText(true).
        button.setText((label.length() > 0) ? label : model.getValueText(true));

        // Both the View minimum width and the TextView minimum width are cleared, so the button
        // style's minimum width cannot widen a narrow cell.
        button.setMinimumWidth(0);
        button.setMinWidth(0);

        button.setMaxLines(2);
        button.setEllipsize(TextUtils.TruncateAt.END);
        button.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

        // The handler receives this cell view rather than the button.
        button.setOnClickListener(new ClickHandler(this));

        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        p.gravity = Gravity.CENTER_VERTICAL;
        p.setMarginStart(Dimens.INSTANCE.SMALL_SPACING);
        p.setMarginEnd(Dimens.INSTANCE.SMALL_SPACING);
        // Top and bottom margins keep the button off the cell's edges when the row grows to fit
        // it.
        p.topMargin = Dimens.INSTANCE.SMALL_SPACING;
        p.bottomMargin = Dimens.INSTANCE.SMALL_SPACING;

        addView(button, p);
    }

    @Override
    public ViewGroup getViewGroup() {
        return this;
    }

    @Override
    public int getLayoutParamHeight() {
        return LayoutParams.MATCH_PARENT;
    }

    @Override
    public float getCellWidth() {
        return model.width;
    }

    @Override
    public float getCellWidthWeight() {
        return model.scale;
    }

    @Override
    public float getCellHeight() {
        return model.height;
    }
}
