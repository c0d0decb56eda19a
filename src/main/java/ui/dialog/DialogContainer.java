package ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.collections.k_2;
import app.collections.v_2;

import hh.g_2;

import q8.b_2;

import property.DelegateHolder;

import java.util.Objects;

@SuppressLint("ViewConstructor")
public abstract class DialogContainer extends LinearLayout {

    // Descriptors of the delegated "listener" and "keyboardFocusRef" properties.
    public static final g_2[] properties;

    public final DelegateHolder listenerDelegate = new DelegateHolder(null);
    public final DelegateHolder keyboardFocusDelegate = new DelegateHolder(null);

    public ViewGroup contentView;

    /**
     * Never returns null; fails if called before a content view is set, for example before attach
     * or when attach had no listener.
     */
    public final ViewGroup getContentView() {
        ViewGroup viewGroup = this.contentView;
        if (viewGroup != null) {
            return viewGroup;
        }
        b_2.l("contentView");
        throw null;
    }

    /**
     * No-op by default; subclasses may override.
     */
    public void onFocusChanged(View addedView, boolean isChildFocused) {
    }

    public final View getKeyboardFocusRef() {
        return (View) this.keyboardFocusDelegate.getValue(properties[1]);
    }

    public void onHidden() {
    }

    public abstract void onDismiss();

    public abstract void attach(FrameLayout rootContainer);

    public abstract Drawable createBackground(int backgroundColor);

    public final void setKeyboardFocusRef(View view) {
        keyboardFocusDelegate.setValue(properties[1], view);
    }

    // Falls back to the currently focused view when none is given.
    public final void setKeyboardFocusView(View view) {
        if (view == null) {
            view = findFocus();
        }
        setKeyboardFocusRef(view);
    }

    public final DialogContainerListener getListener() {
        return (DialogContainerListener) listenerDelegate.getValue(properties[0]);
    }

    static {
        Objects.requireNonNull(v_2.a);
        // The property names and getter signatures must stay paired with the indices used by the
        // accessors.
        final g_2[] kPropertyArr = {new k_2(v_2.a(DialogContainer.class), "listener", "getListener()Lcom/fenlanor/platform/ui/dialogs/container/BaseDialogContainer$DialogContainerListener;"), new k_2(v_2.a(DialogContainer.class), "keyboardFocusRef", "getKeyboardFocusRef()Landroid/view/View;")};
        properties = kPropertyArr;
    }

    public final void setContentView(ViewGroup viewGroup) {
        this.contentView = viewGroup;
    }

    public DialogContainer(Context context) {
        super(context);
    }

    public final void setListener(DialogContainerListener dialogContainerListener) {
        this.listenerDelegate.setValue(properties[0], dialogContainerListener);
    }

    public interface DialogContainerListener {

        ViewGroup getContent();

        ViewGroup getFooter();

        ViewGroup getHeader();

        void onDismissRequested();
    }
}
