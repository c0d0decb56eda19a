package app.layout2;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import bh.a_2;

import rg.f_2;

public final class LayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ViewGroup container;
    public final a_2<f_2> callback;

    public LayoutWatcher(ViewGroup container, a_2<f_2> callback) {
        this.container = container;
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        // The listener unregisters before invoking, so the callback runs once, for the first
        // layout pass only, even if the callback triggers another layout.
        this.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.callback.invoke();
    }
}
