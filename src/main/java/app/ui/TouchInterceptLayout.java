package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import delegates.DelegateHolder;

import kotlin.reflect.KProperty;

import androidx.drawerlayout.widget.DrawerLayout;

import util.ViewListUtils;

/** Layout that does not intercept touches falling within its open
 * content view (plus a margin). */
@SuppressWarnings("unused")
public class TouchInterceptLayout extends DrawerLayout {

    /** Margin added to the content view's width when checking touches. */
    public static final int TOUCH_SLOP = ViewListUtils.toIntDp(8);

    // Delegated Properties:
    public final DelegateHolder contentDelegate = new DelegateHolder((Object) null);

    // Delegated Property Definitions:
    public static final KProperty[] PROPERTIES = {
            new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(TouchInterceptLayout.class), "contentView", "getContentView()Landroid/view/View;")
    };

    // Constructors:

    public TouchInterceptLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchInterceptLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final View getContentView() {
        // The delegate starts out null, so this returns null until setContentView is called.
        return (View) contentDelegate.getValue(PROPERTIES[0]);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A null event is never intercepted.
        if (event == null) return false;
        final View contentView = getContentView();
        // With no content view, nothing is intercepted and every touch goes to children.
        if (contentView == null) return false;
        // Touches with X no further right than the content width plus TOUCH_SLOP are left to
        // children while the drawer is open. For a 300px-wide view, that means X up to 300 +
        // TOUCH_SLOP.
        if (isDrawerOpen(contentView) && event.getX() <= contentView.getWidth() + TOUCH_SLOP) return false;
        return super.onInterceptTouchEvent(event);
    }

    public final void setContentView(View view) {
        // Stored under the same property key that getContentView reads.
        contentDelegate.setValue(PROPERTIES[0], view);
    }
}
