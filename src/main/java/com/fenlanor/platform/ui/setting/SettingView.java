/*
 * A vertical section that builds its own title label in the constructor and then only grows. Each
 * addEntry appends a setting row below the rows already added, full width and as tall as its
 * content. Callers reach the title label through binding to set its text, since the view sets none
 * itself.
 */
package com.fenlanor.platform.ui.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.settings.view.SettingEntryView;

import kotlin.jvm.internal.Intrinsics;

/**
 * A vertical list of setting rows under a section title label, each row added full width in the
 * order given.
 */
public class SettingView extends LinearLayout {
    /**
     * Created once in the constructor and final, so the same title label stays for the view's
     * whole life.
     */
    public final Binding binding;

    /** The views the list holds itself: the section title above the rows. */
    public static final class Binding {
        public final TextView titleLabel;

        Binding(TextView titleLabel) {
            this.titleLabel = titleLabel;
        }
    }

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TextView titleLabel = new TextView(context);
        titleLabel.setTextAppearance(com.brabelia.horizonapp.R.style.DS_Typo_Body2_Bold);
        addView(titleLabel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.binding = new Binding(titleLabel);
    }

    public final void addEntry(SettingEntryView entry) {
        Intrinsics.checkNotNullParameter(entry, "entry");
        addView(entry, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
