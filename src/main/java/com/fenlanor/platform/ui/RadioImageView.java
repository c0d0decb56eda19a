/*
 * Shows one centred, tinted icon that switches between a checked and an unchecked image: the
 * constructor reads the input type from XML attributes, setType picks the drawable set for that
 * type, and setSelected stores the CheckState and swaps icon and tint. setType only records
 * resource ids, so a type change shows up on the next setSelected call.
 */
package com.fenlanor.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brabelia.horizonapp.R;

import kotlin.jvm.internal.Intrinsics;
import app.ui.widgets.CheckState;
import app.ui.widgets.InputType;

import util.ChartUtilsKt;
import util.ViewUtil;

public final class RadioImageView extends FrameLayout {

    public final ImageView icon;
    public InputType type = InputType.RADIO;
    public int selectedIconRes;
    public int unselectedIconRes;
    public int indeterminateIconRes;
    public CheckState state = CheckState.UNSELECTED;

    public RadioImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // defStyleRes serves as a bit mask: with the value 4 from the two-argument constructor,
        // bit 2 is clear so attrs is kept, and bit 4 is set so defStyleAttr is replaced by 0.
        super(context, (defStyleRes & 2) != 0 ? null : attrs, (defStyleRes & 4) != 0 ? 0 : defStyleAttr);
        // Bit 2 of the mask means the attribute set was left out.
        if((defStyleRes & 2) != 0) {
            attrs = null;
        }
        TypedArray inputAttrs = context.obtainStyledAttributes(attrs, R.styleable.RadioImageView, 0, 0);
        Intrinsics.checkNotNullExpressionValue(inputAttrs, "obtainStyledAttributes(s…efStyleAttr, defStyleRes)");
        // Index 0 of the styleable holds the input type as an int, 0 when the attribute is absent.
        int index = inputAttrs.getInt(0, 0);
        InputType inputType = null;
        // Matches on each constant's value field, not its ordinal; if none matches, inputType
        // stays null and checkNotNull throws.
        for(InputType candidate : InputType.values()) {
            if(candidate.value == index) {
                inputType = candidate;
                break;
            }
        }
        Intrinsics.checkNotNull(inputType);
        type = inputType;
        inputAttrs.recycle();
        // Runs before the icon is shown below, so unselectedIconRes already holds the drawable for
        // this type.
        setType(type);
        ImageView view = new ImageView(context);
        this.icon = view;
        int iconSize = ChartUtilsKt.wrapIndex(R.dimen.dim_iconSize).getDimensionPixelSize();
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        // 17 is Gravity.CENTER.
        iconParams.gravity = 17;
        this.addView(this.icon, iconParams);
        state = CheckState.UNSELECTED;

        ViewUtil.setImageTintRes(icon, R.color.ds_icon);

        ImageView icon_local = icon;
        int iconres = unselectedIconRes;
        icon_local.setImageResource(iconres);
    }

    public RadioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public boolean isSelected() {
        return state == CheckState.SELECTED;
    }

    public final void setType(InputType type) {
        int i;
        Intrinsics.checkNotNullParameter(type, "type");
        int i4 = type.ordinal();
        // Ordinal 0 uses radio-button drawables, with the unchecked one doubling as the
        // indeterminate icon; ordinal 1 uses checkbox drawables; any other ordinal returns early
        // and leaves all three ids as they were.
        switch(i4) {
            case 0: {
                this.selectedIconRes = R.drawable.ic_baseline_radio_button_checked_24;
                this.unselectedIconRes = R.drawable.ic_baseline_radio_button_unchecked_24;
                i = R.drawable.ic_baseline_radio_button_unchecked_24;
                break;
            }
            case 1: {
                this.selectedIconRes = R.drawable.ic_baseline_check_box_24;
                this.unselectedIconRes = R.drawable.ic_baseline_check_box_outline_blank_24;
                i = R.drawable.ic_baseline_indeterminate_check_box_24;
                break;
            }
            default: {
                return;
            }
        }
        this.indeterminateIconRes = i;
    }

    @Override
    public void setSelected(boolean on) {
        if(on) {
            this.state = CheckState.SELECTED;
            ViewUtil.setImageTintRes(this.icon, R.color.ds_primaryAccent);
            ImageView icon = this.icon;
            int selectedIconRes = this.selectedIconRes;
            icon.setImageResource(selectedIconRes);
        } else {
            this.state = CheckState.UNSELECTED;
            ViewUtil.setImageTintRes(this.icon, R.color.ds_icon);
            ImageView icon2 = this.icon;
            int intValue = this.unselectedIconRes;
            icon2.setImageResource(intValue);
        }
    }
}
