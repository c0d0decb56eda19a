/*
 * Builds a pill-shaped chip: a ConstraintLayout with a 16dp-radius rounded background in the
 * skeleton color, holding one single-line caption TextView centered inside it. The constructor
 * does all the setup, so setText only swaps the label's text.
 */
package app.chips;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brabelia.horizonapp.R;

import util.ChartUtilsKt;
import util.ViewListUtils;

public final class ChipLabel extends ConstraintLayout {
    public final TextView label = new TextView(getContext());

    public ChipLabel(Context context, AttributeSet attributeSet, int defStyleAttr, int mask) {
        // Bit 4 of mask replaces defStyleAttr with 0; the attribute set is not passed on to the
        // superclass.
        super(context, null, (mask & 4) != 0 ? 0 : defStyleAttr);
        float floatDp = ViewListUtils.toFloatDp(16);
        int value = ChartUtilsKt.wrapIndex(R.color.ds_skeleton1).getColor();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(floatDp);
        gradientDrawable.setColor(value);
        setBackground(gradientDrawable);
        this.label.setTextAppearance(R.style.DS_Typo_Caption_Bold);
        this.label.setTextColor(ChartUtilsKt.wrapIndex(R.color.ds_baseSecondary).getColor());
        this.label.setMaxLines(1);
        // -2 is WRAP_CONTENT; constraining all four edges to the parent (id 0) centers the label,
        // and the 4dp side margins keep the text off the rounded ends.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(-2, -2);
        params.topToTop = 0;
        params.bottomToBottom = 0;
        params.startToStart = 0;
        params.endToEnd = 0;
        params.setMarginStart(ViewListUtils.toIntDp(4));
        params.setMarginEnd(ViewListUtils.toIntDp(4));
        addView(this.label, params);
    }

    public final void setText(String str) {
        this.label.setText(str);
    }
}
