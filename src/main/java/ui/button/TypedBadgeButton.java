/*
 * Badge image button tagged with a fixed ButtonType. The four colors are resolved once, at class
 * initialization, and shared by all instances.
 */
package ui.button;

import android.content.Context;

import com.brabelia.horizonapp.R;
import com.fenlanor.platform.ui.button.ImageBadgeButton;

import util.ChartUtilsKt;

/**
 * {@link ImageBadgeButton} that carries a {@link ButtonType}.
 */
public final class TypedBadgeButton extends ImageBadgeButton {
    public final ButtonType type;

    // Cached colors

    public static final int primaryAccentColor = ChartUtilsKt.wrapIndex(R.color.ds_primaryAccent).getColor();
    public static final int iconColor = ChartUtilsKt.wrapIndex(R.color.ds_icon).getColor();
    public static final int altPrimaryColor = ChartUtilsKt.wrapIndex(R.color.ds_altPrimary).getColor();
    public static final int transparentColor = ChartUtilsKt.wrapIndex(R.color.ds_transparent).getColor();

    public TypedBadgeButton(Context context, ButtonType type) {
        // Passes null attributes, so no XML attributes apply; each new button starts unselected,
        // with a transparent button color and the icon color.
        super(context, null);
        this.type = type;

        setSelected(false);
        setButtonColor(transparentColor);
        setIconColor(iconColor);

    }


    public final ButtonType getType() { return type; }


}
