/*
 * Fills a LinearLayout with one loading placeholder per KPI value config, laid out in a row or a
 * column. Only the number of configs matters: each entry yields an inflated ValueTileBinding whose
 * title and value labels are turned into skeleton bars. A separator goes between consecutive
 * placeholders, a thin vertical divider in a row or a KpiRenderer spacer in a column. Views are
 * appended after any existing children, so each call to populate adds more.
 */
package com.brabelia.horizonapp.reporting.widgets.kpi.tiles;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.kpis.KpiValueConfig;

import app.ui.views.ValueTileBinding;

import app.kpi2.KpiRenderer;

import app.bar.BarColors;

import util.ViewListUtils;
import util.ChartUtilsKt;

import java.util.Iterator;
import java.util.List;

public final class KpiValueTile extends LinearLayout {
    public KpiValueTile(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    public final void populate(List<? extends KpiValueConfig> configs, boolean horizontal, int maxWidth) {
        // horizontal ^ true equals !horizontal, giving 1 (vertical) for a column and 0
        // (horizontal) for a row.
        setOrientation(horizontal ^ true ? 1 : 0);
        Iterator<? extends KpiValueConfig> iterator = configs.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            int nextIndex = index + 1;
            // The config itself is never read; advancing the iterator only counts the entries.
            iterator.next();
            ValueTileBinding inflate = ValueTileBinding.inflate(LayoutInflater.from(getContext()));
            inflate.titleLabel.setBackgroundResource(R.drawable.bg_skeleton1);
            TextView textView = inflate.titleLabel;
            BarColors.applyTextColor(R.color.ds_skeleton1, textView);
            TextView textView2 = inflate.titleLabel;
            // The title bar is min(maxWidth, 60dp) wide, while the value bar below is a fixed
            // 20dp.
            textView2.getLayoutParams().width = maxWidth < ViewListUtils.toIntDp(60) ? maxWidth : ViewListUtils.toIntDp(60);
            inflate.valueLabel.setBackgroundResource(R.drawable.bg_skeleton1);
            TextView textView3 = inflate.valueLabel;
            BarColors.applyTextColor(R.color.ds_skeleton1, textView3);
            inflate.valueLabel.getLayoutParams().width = ViewListUtils.toIntDp(20);
            // Match parent by wrap content; in a row each tile also gets weight 1 so the tiles
            // share the width equally.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            if (horizontal) {
                layoutParams.weight = 1.0f;
            }
            addView(inflate.rootView, layoutParams);
            // Separator between tiles, not after the last one
            if (index < ViewListUtils.lastIndex(configs)) {
                View view;
                if (horizontal) {
                    Context context = getContext();
                    // defaultsMask is fixed at 2, so marginDp is always 8; the divider is 1dp
                    // wide, spans the row's height and has 8dp of space on each side.
                    int defaultsMask = 2;
                    int marginDp;
                    if ((defaultsMask & 2) != 0) {
                        marginDp = 8;
                    } else {
                        marginDp = 0;
                    }
                    view = new View(context);
                    view.setBackgroundColor(ChartUtilsKt.wrapIndex(R.color.ds_divider).getColor());
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewListUtils.toIntDp(1), -1);
                    layoutParams2.setMarginStart(ViewListUtils.toIntDp(marginDp));
                    layoutParams2.setMarginEnd(ViewListUtils.toIntDp(marginDp));
                    view.setLayoutParams(layoutParams2);
                } else {
                    Context context = getContext();
                    view = KpiRenderer.createSpacer(context);
                }
                addView(view);
            }
            index = nextIndex;
        }
    }
}
