/*
 * Wraps one invite view in a vertical LinearLayout that gives it the full width and lets its
 * height wrap. It also holds an action listener and an initial flag. SdkContentWrapper builds it
 * around the invite view in getContent and registers itself as the listener. It reads initial in
 * onSwipeUp to choose between notifying its handler and quitting the survey frame.
 */
package app.sdk.content;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;

import delegates.DelegateHolder;

import app.listeners.BaseLayout;

import java.util.Objects;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

@SuppressLint({"ViewConstructor"})
public final class ContentView extends LinearLayout {
    // Holds the listener through DelegateHolder, keyed by the property reference in PROPERTIES[0];
    // it starts empty.
    public final DelegateHolder listener$delegate;
    // Starts true. While it stays true, SdkContentWrapper.onSwipeUp calls the handler's onBack
    // instead of quitting the survey frame.
    public boolean initial;
    public static final KProperty[] PROPERTIES;

    // Property metadata for the delegated listener
    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl listenerProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ContentView.class), "listener", "getListener()Lcom/brabelia/horizonapp/digitalfeedback/questions/SdkQuestionView$ActionListener;");
        Objects.requireNonNull(Reflection.mutableProperty1(listenerProperty));
        properties[0] = listenerProperty;
        PROPERTIES = properties;
    }

    public ContentView(Context context, SdkInviteView child) {
        super(context);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.listener$delegate = new DelegateHolder(null);
        this.initial = true;
        // Orientation 1 is LinearLayout.VERTICAL.
        setOrientation(1);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the child fills the width and wraps its
        // height.
        addView(child, new LinearLayout.LayoutParams(-1, -2));
    }

    public final BaseLayout.ActionListener getListener() {
        return (BaseLayout.ActionListener) this.listener$delegate.getValue(PROPERTIES[0]);
    }

    public final void setListener(BaseLayout.ActionListener actionListener) {
        this.listener$delegate.setValue(PROPERTIES[0], actionListener);
    }
}
