/*
 * Runs a callback once, at the next global layout pass of the container's view tree, by
 * registering as a layout listener and unregistering itself when first called.
 */
package app.layout2;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class LayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ViewGroup container;
    public final Function0<Unit> callback;

    public LayoutWatcher(ViewGroup container, Function0<Unit> callback) {
        this.container = container;
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed before the callback runs, so repeated layout passes cannot
        // invoke it again.
        this.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.callback.invoke();
    }
}
