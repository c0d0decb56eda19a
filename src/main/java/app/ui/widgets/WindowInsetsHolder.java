package app.ui.widgets;

import android.view.Window;

import delegates.DelegateHolder;

public final class WindowInsetsHolder {
    public final DelegateHolder windowHolder;
    /**
     * Each holder owns its own listener, so lastOffset is tracked per window.
     */
    public final KeyboardInsetsListener insetsListener = new KeyboardInsetsListener();
    public static final hh.g_2[] delegates = {new ch.k_2(ch.v_2.a(WindowInsetsHolder.class), "window", "getWindow()Landroid/view/Window;")};

    public WindowInsetsHolder(Window window) {
        this.windowHolder = new DelegateHolder(window);
    }
}
