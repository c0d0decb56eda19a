package com.fenlanor.platform.ui.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.settings.view.SettingEntryView;

import kotlin.jvm.internal.Intrinsics;

/**
 * A vertical list of setting rows, each added full width in the order given.
 */
public class SettingView extends LinearLayout {

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public final void addEntry(SettingEntryView entry) {
        Intrinsics.checkNotNullParameter(entry, "entry");
        addView(entry, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
