/*
 * Renders a headline button and its loading placeholder. bindButton shows the given Button, sends
 * its clicks to this tile, and applies alignment and one visual style from the config. isLinkStyle
 * is shared by bindButton and setupSkeleton. As a result, link-styled buttons keep mixed-case text
 * and get a shorter, wider skeleton bar. setupSkeleton clears the tile before adding the bar, so
 * the bar replaces whatever was shown.
 */
package app.headline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.ui.fragments.MultiStateHolder;
import app.listeners.InputClickListener;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.headlines.HeadlineButtonTileConfig;
import com.brabelia.horizonapp.generated.headlines.HeadlineTileFontStyle;

import util.ChartUtilsKt;

@SuppressLint("ViewConstructor")
public final class ButtonTile extends TileView {
    @NonNull
    public String text;
    public MultiStateHolder binding;

    public ButtonTile(@NonNull Context context, @NonNull String tileId) {
        super(context, tileId);
        this.text = "";
    }

    /**
     * Reads align and style straight from config, so config must be non-null here. Link style
     * keeps the text's own case; every other style shows it in capitals.
     */
    public final void bindButton(@NonNull Button button, @NonNull String text, HeadlineButtonTileConfig config) {
        int it;
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new InputClickListener(this));
        boolean linkStyle = this.isLinkStyle(config);
        button.setAllCaps(!linkStyle);
        button.setText(text);
        // Gravity used for LEFT and for any alignment not listed; CENTER and RIGHT overwrite it.
        it = 8388611;
        switch (config.getAlign()) {
            case LEFT:
            default:
                break;
            case CENTER:
                it = 1;
                break;
            case RIGHT:
                it = Gravity.END;
        }

        ViewGroup.LayoutParams layoutParams = button.getLayoutParams();

        FrameLayout.LayoutParams targetParams;
        // Alignment only takes effect when the button's params are FrameLayout params; with any
        // other parent, the computed gravity is dropped.
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            targetParams = (FrameLayout.LayoutParams) layoutParams;
        } else {
            targetParams = null;
        }

        if (targetParams != null) {
            targetParams.gravity = it;
        }
        int color;
        switch (config.getStyle()) {
            case DANGER:
                color = TileColor.RED.color;
                button.setBackgroundColor(color);
                break;
            case LINK:
                // Link style strips padding and minimum widths so the button sizes to its text.
                // The text is start-aligned and cut with an ellipsis when too long.
                button.setPadding(0, 0, 0, 0);
                button.setTypeface(null, Typeface.NORMAL);
                button.setMinimumWidth(0);
                button.setMinWidth(0);
                button.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
                button.setEllipsize(TextUtils.TruncateAt.END);
                break;
            case PRIMARY:
                color = TileColor.GREEN.color;
                button.setBackgroundColor(color);
                break;
            // SUCCESS sets a white background and then falls through, so it also gets green text;
            // PRIMARY_INVERT alone changes only the text colour.
            case SUCCESS:
                int whiteColor = TileColor.WHITE.color;
                button.setBackgroundColor(whiteColor);
                // falls through
            case PRIMARY_INVERT:
                color = TileColor.GREEN.color;
                button.setTextColor(color);
                break;
            case UNKNOWN:
                color = ChartUtilsKt.wrapIndex(R.color.ds_primaryAccent).getColor();
                button.setBackgroundColor(color);
                break;
        }
    }

    /**
     * A null config counts as not link style, so it takes the standard branch in setupSkeleton.
     */
    public final boolean isLinkStyle(HeadlineButtonTileConfig config) {
        return config != null?config.getStyle() == HeadlineTileFontStyle.LINK: false;

    }

    public enum TileColor {
        GREEN(Color.parseColor("#39A739")),
        RED(Color.parseColor("#EB0052")),
        WHITE(Color.parseColor("#FFFFFF"));

        public final int color;

        TileColor(int color) {
            this.color = color;
        }
    }

    /**
     * Both branches pass defaultsMask 4, which forces horizontal margins on despite the false
     * argument. Link buttons get a 30 dp tall, 136 dp wide bar and others a 40 dp tall, 96 dp wide
     * bar, both on the alternate skeleton background.
     */
    public final void setupSkeleton(HeadlineButtonTileConfig config) {
        this.removeAllViews();
        if (this.isLinkStyle(config)) {
            TileView.addSkeleton(this, 30, 136, false, config.getAlign(), true, 4, null);
        } else {
            TileView.addSkeleton(this, 40, 96, false, config.getAlign(), true, 4, null);
        }

    }


}
