/*
 * Base class for dialog containers: a LinearLayout that subclasses place into a root FrameLayout
 * through attach. attach fills it from a DialogContainerListener, which supplies the header,
 * content and footer views. The listener and a keyboard-focus view are stored in DelegateHolder
 * objects, keyed by the property descriptors built in the static block. contentView is set by
 * subclasses during attach before getContentView reads it.
 */
package ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

import delegates.DelegateHolder;

import java.util.Objects;

@SuppressLint("ViewConstructor")
public abstract class DialogContainer extends LinearLayout {

    // Descriptors of the delegated "listener" and "keyboardFocusRef" properties.
    public static final KProperty[] properties;

    public final DelegateHolder listenerDelegate = new DelegateHolder(null);
    public final DelegateHolder keyboardFocusDelegate = new DelegateHolder(null);

    public ViewGroup contentView;

    /**
     * Reading contentView before setContentView has run throws
     * UninitializedPropertyAccessException instead of returning null.
     */
    public final ViewGroup getContentView() {
        ViewGroup viewGroup = this.contentView;
        if (viewGroup != null) {
            return viewGroup;
        }
        Intrinsics.throwUninitializedPropertyAccessException("contentView");
        throw null;
    }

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
        // findFocus returns null when nothing inside this container has focus, and in that case
        // null is stored.
        if (view == null) {
            view = findFocus();
        }
        setKeyboardFocusRef(view);
    }

    public final DialogContainerListener getListener() {
        return (DialogContainerListener) listenerDelegate.getValue(properties[0]);
    }

    static {
        // The array order fixes the indices the accessors use: 0 for listener and 1 for
        // keyboardFocusRef, so reordering these entries would swap the two stored values.
        final KProperty[] kPropertyArr = {new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogContainer.class), "listener", "getListener()Lcom/fenlanor/platform/ui/dialogs/container/BaseDialogContainer$DialogContainerListener;"), new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogContainer.class), "keyboardFocusRef", "getKeyboardFocusRef()Landroid/view/View;")};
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

    /**
     * Supplies the views that subclasses stack in attach; a null header or footer makes those
     * attach methods throw.
     */
    public interface DialogContainerListener {

        ViewGroup getContent();

        ViewGroup getFooter();

        ViewGroup getHeader();

        void onDismissRequested();
    }
}
