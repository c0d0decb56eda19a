/*
 * Vertical sheet container made of a FrameLayout holding the content and its overlays, plus an
 * optional show-all button appended to this layout. setFillHeight attaches the container, and the
 * content layout too if it was already set. setNoDataVisible swaps the content for a no-data view
 * inside the container. setSkeletonVisible adds or removes a bottom fade overlay together with the
 * show-all button. The presenter lives in serviceDelegate and is reached through getService and
 * setService.
 */
package app.sheet2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.background.ClickHandler;
import app.reporting.sheet.Dimens;
import app.reporting.sheet.SheetPresenter;
import delegates.DelegateHolder;
import app.ui.views.WrapperButtonTextBinding;
import app.ui.fragments.MultiStateHolder;

import com.brabelia.horizonapp.R;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import util.ChartUtilsKt;
import kotlin.math.MathKt;

public final class SheetLayout extends LinearLayout {

    public static final KProperty[] $$delegatedProperties = {
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SheetLayout.class), "service", "getService()Lcom/brabelia/horizonapp/reporting/ui/sheet/core/SheetService;"))
    };
    public final Button showAllButton;
    public SheetContentLayout contentLayout;
    public boolean noDataVisible;
    /**
     * When true, setSkeletonVisible ignores every call, so the fade and show-all button never
     * appear in fill-height mode.
     */
    private boolean fillHeight;
    public boolean skeletonVisible;
    public final View gradientView;
    public final LinearLayout noDataView;
    public final FrameLayout container;
    public final DelegateHolder serviceDelegate =
            new DelegateHolder(null);

    public SheetLayout(Context context) {
        this(context, null, 0);
    }

    public SheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, null);

        this.showAllButton = (Button) WrapperButtonTextBinding.inflate(LayoutInflater.from(context)).root;
        this.gradientView = new View(context);
        this.noDataView = MultiStateHolder.bind(LayoutInflater.from(context).inflate(R.layout.ui_no_data_view, null, false)).getRoot();
        this.container = new FrameLayout(context);

        setOrientation(VERTICAL);

        int bottomColor = ChartUtilsKt.wrapIndex(R.color.ds_background).getColor();

        // Gradient from fully transparent white through the partly transparent background colour
        double maxAlpha = 255;
        // The top stop has alpha 255 - 255 = 0. The middle stop adds roundToInt(-63.75) = -64 to
        // the background's alpha, so an opaque background gives 191. The max with 0 keeps a faint
        // background from going negative.
        int topColor = Color.argb(Math.max(0, MathKt.roundToInt(-1.0 * maxAlpha) + Color.alpha(Color.WHITE)),
                Color.red(Color.WHITE), Color.green(Color.WHITE), Color.blue(Color.WHITE));
        int fadedColor = Color.argb(Math.max(0, MathKt.roundToInt(maxAlpha * -0.25) + Color.alpha(bottomColor)),
                Color.red(bottomColor), Color.green(bottomColor), Color.blue(bottomColor));

        // Stops run top to bottom, fading from transparent into the solid background colour so
        // content under the overlay fades out.
        gradientView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, (new int[]{topColor, fadedColor, bottomColor})));

        showAllButton.setText(R.string.widget_comments_view_all);
        showAllButton.setOnClickListener(new ClickHandler(this));
    }

    public final boolean isNoDataVisible() {
        return noDataVisible;
    }

    public final void setNoDataVisible(boolean value) {
        // Returning early on an unchanged value keeps the no-data view from being added twice; the
        // framework rejects adding a view that already has a parent.
        if (noDataVisible == value) {
            return;
        }

        noDataVisible = value;

        if (value) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
            layoutParams.setMarginStart(Dimens.MEDIUM_PADDING);
            layoutParams.setMarginEnd(Dimens.MEDIUM_PADDING);
            layoutParams.bottomMargin = Dimens.MEDIUM_PADDING;

            this.container.addView(this.noDataView, layoutParams);


            // The content is hidden, not removed, so it keeps its place in the container and
            // reappears once the no-data view goes.
            if (contentLayout != null)
                contentLayout.setVisibility(View.GONE);
        } else {
            this.container.removeView(this.noDataView);

            if (contentLayout != null)
                contentLayout.setVisibility(View.VISIBLE);
        }

    }

    public final boolean isSkeletonVisible() {
        return skeletonVisible;
    }

    public final void setSkeletonVisible(boolean value) {
        if (fillHeight) {
            return;
        }

        if (skeletonVisible == value) {
            return;
        }

        skeletonVisible = value;

        // The fade overlay is pinned to the container's bottom edge over the content,
        // XXLARGE_SPACING tall.
        if (skeletonVisible) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, Dimens.XXLARGE_SPACING);
            layoutParams.gravity = Gravity.BOTTOM;

            container.addView(gradientView, layoutParams);
        } else {
            container.removeView(gradientView);
        }

        // The button goes into this layout rather than the container, so it sits outside the faded
        // area.
        if (value) {
            LayoutParams layoutParams = new LayoutParams(-1, -2);
            layoutParams.setMarginStart(Dimens.MEDIUM_GAP);
            layoutParams.setMarginEnd(Dimens.MEDIUM_GAP);
            layoutParams.bottomMargin = Dimens.MEDIUM_GAP;
            addView(showAllButton, layoutParams);
        } else {
            removeView(showAllButton);
        }

    }

    /**
     * The cast assumes only SheetPresenter values were stored through setService.
     */
    public final SheetPresenter getService() {
        return (SheetPresenter) serviceDelegate.getValue(SheetLayout.$$delegatedProperties[0]);
    }

    public final void setService(SheetPresenter service) {
        serviceDelegate.setValue(SheetLayout.$$delegatedProperties[0], service);
    }

    public final void setContentLayout(@NonNull SheetContentLayout contentLayout) {
        this.contentLayout = contentLayout;
    }

    public final boolean getFillHeight() {
        return fillHeight;
    }

    /**
     * Fill mode gives the container zero height with weight 1 so it takes the remaining space, and
     * the content matches it. Otherwise both wrap their content. Content is added only if
     * setContentLayout ran before this call.
     */
    public final void setFillHeight(boolean value) {
        this.fillHeight = value;

        LayoutParams layoutParams;
        if (value) {
            layoutParams = new LayoutParams(-1, 0);
            layoutParams.weight = 1;
        } else {
            layoutParams = new LayoutParams(-1, -2);
        }

        this.addView(this.container, -1, layoutParams);

        if (this.contentLayout != null) {
            int height = value ? -1 : -2;
            this.container.addView(this.contentLayout, -1, height);
        }
    }
}
