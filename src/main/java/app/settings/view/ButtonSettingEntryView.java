/*
 * Builds a tappable settings row with two text labels whose clicks are reported along with the
 * row's setting id. The constructor inflates the button layout, binds both labels into a
 * TextPairBinding, adds a ripple foreground and registers the view as its own click listener.
 * Callers fill the labels through setTitle and setBody and attach an ActionListener through
 * setListener. onClick reads that listener back and forwards getSettingId() to it.
 */
package app.settings.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.RippleDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import com.brabelia.horizonapp.R;

import delegates.DelegateHolder;

import kotlin.reflect.KProperty;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import util.ChartUtilsKt;
import util.ProtoUtilKt;

import app.ui.views.TextPairBinding;

@SuppressLint("ViewConstructor")
public final class ButtonSettingEntryView extends SettingEntryView implements View.OnClickListener {
    /**
     * Holds the single property reference for listener, which is the key passed to
     * listenerDelegate in both getListener and setListener.
     */
    public static final KProperty[] $$delegatedProperties;
    public final TextPairBinding binding;
    public final DelegateHolder listenerDelegate;

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl listenerProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ButtonSettingEntryView.class), "listener",
                "getListener()Lcom/fenlanor/platform/ui/setting/ButtonSettingEntryView$ActionListener;");
        properties[0] = listenerProperty;
        $$delegatedProperties = properties;
    }

    /**
     * Callback that onClick invokes with the row's setting id.
     */
    public interface ActionListener {
        void onSettingSelected(int i);
    }

    /**
     * Throws NullPointerException naming the missing resource if either label is absent from the
     * inflated layout, and checks the subtitle view first. The listener starts as null, so clicks
     * are ignored until setListener is called.
     */
    public ButtonSettingEntryView(Context context, int i) {
        super(context, i);
        LayoutInflater.from(context).inflate(R.layout.ui_setting_button, this);
        TextView subtitleView = (TextView) ProtoUtilKt.findChildView(this, R.id.setting_lblButtonSubtitle);
        if (subtitleView != null) {
            TextView titleView = (TextView) ProtoUtilKt.findChildView(this, R.id.setting_lblButtonTitle);
            if (titleView != null) {
                TextPairBinding textPairBinding = new TextPairBinding(this, subtitleView, titleView, 1);
                this.binding = textPairBinding;
                this.listenerDelegate = new DelegateHolder((Object) null);
                setForeground((RippleDrawable) ChartUtilsKt.wrapIndex(R.drawable.bg_ripple).getDrawable());
                setOnClickListener(this);
                return;
            }
            throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.setting_lblButtonTitle)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.setting_lblButtonSubtitle)));
    }

    public final ActionListener getListener() {
        return (ActionListener) this.listenerDelegate.getValue($$delegatedProperties[0]);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ActionListener listener = getListener();
        // A row without a listener ignores the click.
        if (listener != null) {
            listener.onSettingSelected(getSettingId());
        }
    }

    public final void setBody(String body) {
        Intrinsics.checkNotNullParameter(body, "body");
        // setVisibility(0) is View.VISIBLE, so this label is shown once body text is given.
        this.binding.titleLabel.setVisibility(0);
        this.binding.titleLabel.setText(body);
    }

    public final void setListener(ActionListener actionListener) {
        this.listenerDelegate.setValue($$delegatedProperties[0], actionListener);
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.binding.valueLabel.setText(title);
    }
}
