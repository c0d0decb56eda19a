/*
 * Base settings row that stores its setting id, enforces a 48 dp minimum height and draws a bottom
 * border inset on the left. Subclasses inflate their own content into it after this constructor
 * runs.
 */
package app.settings.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brabelia.horizonapp.R;

import util.ChartUtilsKt;
import util.ViewListUtils;

@SuppressLint("ViewConstructor")
public class SettingEntryView extends ConstraintLayout {
    public final int settingId;

    public SettingEntryView(Context context, int i) {
        super(context);
        this.settingId = i;
        setMinHeight(ViewListUtils.toIntDp(48));
        LayerDrawable layerDrawable = (LayerDrawable) ChartUtilsKt.wrapIndex(R.drawable.bg_border_bottom).getDrawable();
        Drawable.ConstantState constantState = layerDrawable.getConstantState();
        // Uses a fresh drawable from the constant state when one is available, so the inset
        // changes apply to this row's instance. Otherwise the looked-up drawable itself is
        // changed.
        Drawable newDrawable = constantState == null ? null : constantState.newDrawable();
        if (newDrawable instanceof LayerDrawable) {
            layerDrawable = (LayerDrawable) newDrawable;
        }
        layerDrawable.setLayerInsetLeft(0, 24);
        layerDrawable.setLayerInsetRight(0, 0);
        setBackground(layerDrawable);
    }

    public final int getSettingId() {
        return this.settingId;
    }
}
