/*
 * Draws a pill-shaped strip holding a horizontal row of equal round dots: the constructor builds
 * the strip background and an empty LinearLayout centred in it, setDots rebuilds the row with a
 * given count, and setDotBackgroundColor recolours all dots at once because they share one
 * drawable.
 */
package com.fenlanor.platform.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brabelia.horizonapp.R;

import app.graph.legend.DrawableUtils;
import kotlin.jvm.internal.Intrinsics;

import util.ChartUtilsKt;
import util.ViewListUtils;

/**
 *  A row of dots on a rounded background.
 */
public final class PageIndicatorView extends FrameLayout {

    public static final int dotSize = ViewListUtils.toIntDp(8);
    /**
     * Half the dot size, so an 8 dp square dot with a 4 dp corner radius draws as a circle.
     */
    public static final float dotRadius = dotSize / 2.0f;
    public static final int dotMargin = ViewListUtils.toIntDp(4);
    public static final int indicatorHeight = ViewListUtils.toIntDp(24);

    public final LinearLayout dotContainer;
    public final GradientDrawable dotBackground;
    public final GradientDrawable primaryDot;
    public int index;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        Context viewContext = context;
        dotContainer = new LinearLayout(viewContext);
        // Accent-coloured round drawable, built alongside the white one that setDots gives each
        // dot.
        primaryDot = DrawableUtils.createRoundedDrawable(dotRadius, ChartUtilsKt.wrapIndex(R.color.ds_primaryAccent).getColor());
        dotBackground = DrawableUtils.createRoundedDrawable(dotRadius, ChartUtilsKt.wrapIndex(R.color.ds_white).getColor());
        // The row is 24 dp tall, as wide as its dots and centred, with 4 dp inset at each end.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, indicatorHeight);
        params.gravity = Gravity.CENTER;
        params.setMarginStart(dotMargin);
        params.setMarginEnd(dotMargin);
        addView(dotContainer, params);
        dotContainer.setOrientation(LinearLayout.HORIZONTAL);
        int background = ChartUtilsKt.wrapIndex(R.color.ds_baseTertiary).getColor();
        GradientDrawable drawable = new GradientDrawable();
        // A corner radius of half the 24 dp height rounds both ends into a pill.
        drawable.setCornerRadius(indicatorHeight / 2.0f);
        drawable.setColor(background);
        setBackground(drawable);
    }

    public final void setDots(int number) {
        dotContainer.removeAllViews();
        // Zero or a negative count leaves the row empty; otherwise the do-while adds exactly
        // number dots, for example 3 passes for 3.
        if(number > 0) {
            int i = 0;
            do {
                i++;
                LinearLayout container = dotContainer;
                View dot = new View(getContext());
                // The same GradientDrawable instance goes on every dot, which lets
                // setDotBackgroundColor change them all with one call.
                dot.setBackground(dotBackground);
                LinearLayout.LayoutParams dot_params = new LinearLayout.LayoutParams(dotSize, dotSize);
                dot_params.setMarginStart(dotMargin);
                dot_params.setMarginEnd(dotMargin);
                dot_params.gravity = Gravity.CENTER;
                dot.setLayoutParams(dot_params);
                container.addView(dot);
            } while(i < number);
        }
    }

    public final int getIndex() {
        return index;
    }

    public final void setDotBackgroundColor(int background) {
        // The argument is a color resource id, resolved through wrapIndex like the R.color ids in
        // the constructor.
        int color = ChartUtilsKt.wrapIndex(background).getColor();
        dotBackground.setColor(color);
    }

}
