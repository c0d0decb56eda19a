/*
 * Builds a horizontal split with a nav ribbon at the leading edge and a vertical content area
 * filling the remaining width. The layout registers itself as the ribbon's action listener, and
 * since the class is abstract, concrete subclasses supply the behavior.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.nav.NavRibbon;

public abstract class NavSplitLayout extends LinearLayout
        implements NavRibbon.ActionListener {

    // UI Elements:
    public final LinearLayout contentLayout;
    public final NavRibbon navRibbon;

    // Constructors:

    public NavSplitLayout(Context context) {
        super(context);
        contentLayout = new LinearLayout(context);
        navRibbon = new NavRibbon(context, null, 0, 6);

        setOrientation(HORIZONTAL);

        // Nav Ribbon:
        navRibbon.setListener(this);
        // Added before the content area so it comes first in the row, sized to its own width at
        // full height.
        addView(navRibbon, new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        // Content Layout:
        contentLayout.setId(View.generateViewId());
        contentLayout.setOrientation(VERTICAL);
        {LayoutParams layoutParams = new LayoutParams(
                0, LayoutParams.MATCH_PARENT);
        // Zero width plus weight 1 gives the content area all the width the ribbon leaves. For
        // example, a 1080px row with a 120px ribbon leaves 960px.
        layoutParams.weight = 1;
        addView(contentLayout, layoutParams);}
    }

    // Properties:

    public final LinearLayout getContentLayout() {
        return contentLayout;
    }

    public final NavRibbon getNavRibbon() {
        return navRibbon;
    }
}
