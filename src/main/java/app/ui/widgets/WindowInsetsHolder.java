/*
 * Holds a Window, read through a property-keyed delegate holder, together with a single
 * KeyboardInsetsListener created per holder.
 */
package app.ui.widgets;

import android.view.Window;

import delegates.DelegateHolder;

public final class WindowInsetsHolder {
    public final DelegateHolder windowHolder;
    public final KeyboardInsetsListener insetsListener = new KeyboardInsetsListener();
    /**
     * Property reference used as the key by getWindow.
     */
    public static final kotlin.reflect.KProperty[] delegates = {new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WindowInsetsHolder.class), "window", "getWindow()Landroid/view/Window;")};

    public WindowInsetsHolder(Window window) {
        this.windowHolder = new DelegateHolder(window);
    }

    public final Window getWindow() {
        return (Window) this.windowHolder.getValue(delegates[0]);
    }
}
