/*
 * Builds in code a banner with a secondary-colour background and one white body-text message
 * resolved from a string key.
 */
package com.fenlanor.platform.ui.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brabelia.horizonapp.R;

import kotlin.jvm.internal.Intrinsics;

import util.ChartUtilsKt;
import util.ViewListUtils;

@SuppressLint({"SetTextI18n"})
public final class OfflineBannerView extends ConstraintLayout {

    public OfflineBannerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        Context viewContext = context;
        TextView message = new TextView(viewContext);
        setBackgroundColor(ChartUtilsKt.wrapIndex(R.color.ds_baseSecondary).getColor());
        message.setText(ChartUtilsKt.wrapString("error_network_unavailable_message").resolve());
        message.setTextAppearance(R.style.DS_Typo_Body2);
        message.setTextColor(ChartUtilsKt.wrapIndex(R.color.ds_white).getColor());
        // Width 0 means match constraints, so with start and end tied to this layout the text
        // spans the banner minus its 16 dp side margins.
        ConstraintLayout.LayoutParams message_params = new ConstraintLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        // Margins in the order left, top, right, bottom: 16, 2, 16 and 4 dp.
        message_params.setMargins(ViewListUtils.toIntDp(16), ViewListUtils.toIntDp(2), ViewListUtils.toIntDp(16), ViewListUtils.toIntDp(4));
        // All four sides are constrained to this layout's own id.
        message_params.startToStart = getId();
        message_params.endToEnd = getId();
        message_params.topToTop = getId();
        message_params.bottomToBottom = getId();
        this.addView(message, message_params);
    }
}
