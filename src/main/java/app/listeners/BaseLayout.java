/*
 * Base LinearLayout for the question screens. Subclasses override the empty onShow and populate
 * hooks. One ActionListener is kept in listenerDelegate, which starts as null, and getListener and
 * setListener both reach it through the single property reference built in the static block.
 */
package app.listeners;

import android.content.Context;
import android.widget.LinearLayout;

import delegates.DelegateHolder;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public abstract class BaseLayout extends LinearLayout {
    public static final KProperty[] listenerProperties;

    static {
        // Builds the one-element property array once, when the class loads; index 0 is the key
        // that every listener get and set passes to the delegate.
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl listenerProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseLayout.class),
                "listener", "getListener()Lcom/brabelia/horizonapp/digitalfeedback/questions/SdkQuestionView$ActionListener;");
        properties[0] = Reflection.mutableProperty1(listenerProperty);
        listenerProperties = properties;
    }

    public final DelegateHolder listenerDelegate;

    public BaseLayout(Context context) {
        super(context);
        listenerDelegate = new DelegateHolder((Object)null);
    }

    public void onShow() { }

    public void populate() { }

    public final BaseLayout.ActionListener getListener() {
        return (BaseLayout.ActionListener)listenerDelegate.getValue(listenerProperties[0]);
    }

    public final void setListener(BaseLayout.ActionListener listener) {
        listenerDelegate.setValue(listenerProperties[0], listener);
    }

    public interface ActionListener {
        void onAction();
    }
}
