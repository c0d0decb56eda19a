/*
 * Inflates a layout holding a Lottie animation, tints it with the ds_icon colour and wraps it in a
 * LottieChunkPlayer kept as animationController.
 */
package com.fenlanor.platform.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.brabelia.horizonapp.R;

import kotlin.jvm.internal.Intrinsics;
import app.ui.widgets.LottieChunkPlayer;

import util.ChartUtilsKt;
import util.ProtoUtilKt;
import util.ViewUtilsKt;

public final class SearchIndicatorView extends FrameLayout {

    public final LottieChunkPlayer animationController;
    public final int minSize = 45;
    public final int maxSize = 120;

    public SearchIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.ui_search_indicator, this);
        LottieAnimationView lotSearch = (LottieAnimationView) ProtoUtilKt.findChildView(this, R.id.lotSearch);
        // A layout without the lotSearch child fails construction with a NullPointerException
        // naming the missing resource, so animationController is assigned only when the view
        // exists.
        if(lotSearch == null) {
            String resourceName = this.getResources().getResourceName(R.id.lotSearch);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            Intrinsics.checkNotNullExpressionValue(lotSearch, "binding.lotSearch");
            // The tint is applied to the same view the player then wraps, before the player is
            // created.
            ViewUtilsKt.setAnimationColor(lotSearch, ChartUtilsKt.wrapIndex(R.color.ds_icon).getColor());
            Object companion = LottieChunkPlayer.Companion;
            Intrinsics.checkNotNullExpressionValue(lotSearch, "binding.lotSearch");
            this.animationController = new LottieChunkPlayer(lotSearch);
        }
    }

}
