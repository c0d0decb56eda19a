/*
 * Settings row that shows a fixed title and version string, inflating its layout into the base row
 * and filling its two labels once.
 */
package app.settings.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.brabelia.horizonapp.R;

import kotlin.jvm.internal.Intrinsics;

import util.ProtoUtilKt;

@SuppressLint("ViewConstructor")
public final class VersionSettingEntryView extends SettingEntryView {
    /**
     * version must be non-null, while title is passed straight to setText. Throws
     * NullPointerException naming the missing resource if either label is absent, and checks the
     * title view first.
     */
    public VersionSettingEntryView(Context context, int i, String title, String version) {
        super(context, i);
        Intrinsics.checkNotNullParameter(version, "version");
        LayoutInflater.from(context).inflate(R.layout.ui_setting_version, this);
        TextView titleView = (TextView) ProtoUtilKt.findChildView(this, R.id.setting_lblVersionTitle);
        if (titleView != null) {
            TextView valueView = (TextView) ProtoUtilKt.findChildView(this, R.id.setting_lblVersionValue);
            if (valueView != null) {
                // Both labels are set only after both lookups succeed.
                titleView.setText(title);
                valueView.setText(version);
                return;
            }
            throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.setting_lblVersionValue)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.setting_lblVersionTitle)));
    }
}
