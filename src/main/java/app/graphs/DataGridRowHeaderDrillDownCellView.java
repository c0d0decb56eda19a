/*
 * Builds an expandable row header cell: an indented icon slot that shows either a chevron or a
 * looping processing animation, then the row label, with a ripple over the whole cell. setState
 * switches the slot between collapsed, expanded and loading looks, and the constructor applies the
 * model's expand state once both views are in place. Clicks go to a NavClickListener built on this
 * view. The ActionListener is stored through a property delegate keyed by a reflected property
 * reference. Size queries read the model's size, offset and ratio.
 */
package app.graphs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.RippleDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.datagrid3.DimensionConstants;
import app.listeners.NavClickListener;
import app.reporting.sheet.BorderDrawableFactory;
import app.reporting.sheet.BorderRadiusMode;
import app.sheet.datagrid.DataGridRowHeaderItem;
import app.util.AndroidHelpers;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import delegates.DelegateHolder;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import ui.cell.CellContainer;
import util.ChartUtilsKt;
import util.DpUtils;
import util.ViewUtil;
import util.ViewUtilsKt;

import com.airbnb.lottie.LottieAnimationView;
import com.brabelia.horizonapp.R;

import java.util.Objects;

@SuppressLint("ViewConstructor")
public final class DataGridRowHeaderDrillDownCellView extends LinearLayout implements CellContainer {
    public final DataGridRowHeaderItem model;
    public final ImageView icon;
    public final LottieAnimationView lottieView;

    /**
     * Holds the ActionListener; getListener and setListener read and write it through
     * listenerProperties[0].
     */
    public final DelegateHolder listenerDelegate;
    public static final KProperty[] listenerProperties;

    static {
        // Builds the property reference once per class, so every instance's delegate uses the same
        // key.
        KProperty[] array = new KProperty[1];
        MutablePropertyReference1Impl listenerProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(DataGridRowHeaderDrillDownCellView.class), "listener",
                "getListener()Lcom/brabelia/horizonapp/reporting/ui/sheet/dataGrid/cell/DataGridRowHeaderDrillDownCellView$ActionListener;");
        Objects.requireNonNull(Reflection.mutableProperty1(listenerProperty));
        array[0] = listenerProperty;
        listenerProperties = array;
    }

    public DataGridRowHeaderDrillDownCellView(Context context, DataGridRowHeaderItem model) {
        super(context);
        listenerDelegate = new DelegateHolder((Object) null);
        icon = new ImageView(context);
        lottieView = new LottieAnimationView(context);

        this.model = model;

        setOrientation(HORIZONTAL);
        setForeground((RippleDrawable) ChartUtilsKt.wrapIndex(R.drawable.bg_ripple).getDrawable());

        setBackground(BorderDrawableFactory.INSTANCE.createBorderDrawable(BorderRadiusMode.ALL_HALF, model.getBackgroundColorInt()));

        // A model value color tints both the icon and the animation; without one, the design icon
        // color is used.
        int iconTint;
        if (model.getValueColor() == null) {
            iconTint = ChartUtilsKt.wrapIndex(R.color.ds_icon).getColor();
        } else {
            iconTint = model.getValueColor();
        }

        int iconSize = DimensionConstants.instance.iconSize;

        FrameLayout iconContainer = new FrameLayout(context);
        LayoutParams iconContainerParams = new LayoutParams(iconSize, iconSize);
        iconContainerParams.gravity = Gravity.CENTER_VERTICAL;
        // The model's indent shifts the icon slot and the label after it, so deeper rows start
        // further in.
        iconContainerParams.setMarginStart(model.getIndent());
        addView(iconContainer, iconContainerParams);

        ViewUtilsKt.setAnimationColor(lottieView, iconTint);

        // A repeat count of -1 repeats forever and mode 1 restarts each cycle, as Lottie and
        // ValueAnimator define them; the animation starts hidden until setState shows it.
        lottieView.setRepeatCount(-1);
        lottieView.setRepeatMode(1);
        lottieView.setAnimation(R.raw.lottie_processing);
        lottieView.setVisibility(GONE);

        FrameLayout.LayoutParams lottieParams = new FrameLayout.LayoutParams(-1, -1);
        int margin = DimensionConstants.instance.minSpacing;
        // The animation keeps an end margin inside the slot, while the chevron fills the whole
        // slot.
        lottieParams.setMarginEnd(margin);
        iconContainer.addView(lottieView, lottieParams);

        ViewUtil.setImageTintColor(icon, iconTint);

        // Added after the animation, the chevron draws on top of it, but setState always hides one
        // of the two.
        iconContainer.addView(icon, new FrameLayout.LayoutParams(-1, -1));

        TextView view = new TextView(context);
        view.setText(model.getLabel());
        view.setTextAppearance(model.getTextStyle());
        AndroidHelpers.applyAutoSizeText(view);
        view.setMaxLines(2);

        Integer valueColor = model.getValueColor();
        if (valueColor != null) {
            view.setTextColor(valueColor);
        }

        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        labelParams.gravity = Gravity.CENTER_VERTICAL;
        labelParams.setMarginEnd(margin);
        addView(view, labelParams);

        // This must run after both icon views are added, since it toggles their visibility and
        // sets the icon image.
        setState(model.getExpandState());

        setOnClickListener(new NavClickListener(this));
    }

    public final ActionListener getListener() {
        return (ActionListener) listenerDelegate.getValue(listenerProperties[0]);
    }

    public final void setListener(ActionListener listener) {
        listenerDelegate.setValue(listenerProperties[0], listener);
    }

    public interface ActionListener {
        void onAction(DataGridRowHeaderDrillDownCellView view);
    }

    public final void setState(CellState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // Cases follow CellState declaration order: 0 SHRINK shows a right chevron, 1 EXPANDED a
        // down chevron, and 2 LOADING hides the icon and plays the animation.
        switch (state.ordinal()) {
            case 0:
                lottieView.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.ic_chevron_right_black_24dp);
                return;
            case 1:
                lottieView.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.ic_expand_more_black_24dp);
                return;
            case 2:
                icon.setVisibility(View.GONE);
                lottieView.setVisibility(View.VISIBLE);
                lottieView.playAnimation();
                return;
        }
    }

    @Override
    public float getCellHeight() {
        return model.size;
    }

    @Override
    public float getCellWidth() {
        // Width comes from the model's offset field, and weight from its ratio.
        return model.offset;
    }

    @Override
    public float getCellWidthWeight() {
        return model.ratio;
    }

    @Override
    public int getLayoutParamHeight() {
        return DpUtils.dpToPx(getCellHeight());
    }

    @Override
    public ViewGroup getViewGroup() {
        return this;
    }
}
