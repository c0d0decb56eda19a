/*
 * Lays out a title and a ChipLabel side by side in a horizontal LinearLayout. The title takes the
 * leftover width and wraps to at most two ellipsized lines, while the chip keeps its natural width
 * at the end.
 */
package app.chips;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelia.horizonapp.R;

import util.ViewListUtils;

public final class ChipRow extends LinearLayout {
    public final ChipLabel chip;
    public final TextView title = new TextView(getContext());

    public ChipRow(Context context) {
        // Mask 6 has bit 4 set, so the default style resolves to 0.
        this(context, null, 0, 6);
    }

    public ChipRow(Context context, AttributeSet attributeSet, int defStyleAttr, int mask) {
        super(context, null, (mask & 4) != 0 ? 0 : defStyleAttr);
        this.chip = new ChipLabel(context, null, 0, 6);
        setOrientation(LinearLayout.HORIZONTAL);
        this.title.setTextAppearance(R.style.DS_Typo_Caption_Bold);
        this.title.setMaxLines(2);
        this.title.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-2, -2);
        // Weight 1 on the title and 0 on the chip make the title absorb spare width, so a long
        // title shrinks instead of pushing the chip out; adding the title first places the chip
        // after it.
        titleParams.weight = 1.0f;
        LinearLayout.LayoutParams chipParams = new LinearLayout.LayoutParams(-2, -2);
        chipParams.setMarginStart(ViewListUtils.toIntDp(4));
        chipParams.weight = 0.0f;
        addView(this.title, titleParams);
        addView(this.chip, chipParams);
    }

    public final void setChipText(String str) {
        this.chip.setText(str);
    }

    public final void setText(String str) {
        this.title.setText(str);
    }
}
