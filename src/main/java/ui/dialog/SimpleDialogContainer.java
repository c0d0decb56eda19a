/*
 * Attaches a full-window dialog with a flat ds_background fill to a root FrameLayout. It then
 * stacks the listener's header, content and footer vertically, with the content taking the
 * remaining height. createBackground returns a plain ColorDrawable, but attach sets the background
 * from the resource directly.
 */
package ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brabelia.horizonapp.R;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleDialogContainer extends DialogContainer {

    public ViewGroup footerView;
    public ViewGroup headerView;

    public SimpleDialogContainer(Context context) {
        super(context);
    }

    @Override
    public void attach(FrameLayout rootContainer) {
        ViewGroup footerView;
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.color.ds_background);
        // -1 for both dimensions makes the container fill the root, with no margins or gravity.
        rootContainer.addView(this, new FrameLayout.LayoutParams(-1, -1));
        DialogContainerListener listener = getListener();
        if (listener == null) {
            return;
        }
        headerView = listener.getHeader();
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(-1, -2);
        ViewGroup headerView = this.headerView;
        // A null header throws UninitializedPropertyAccessException after the container is already
        // in the root; a null footer is handled the same way once the header and content are in
        // place.
        if (headerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("headerView");
            throw null;
        }
        addView(headerView, linearParams);
        setContentView(listener.getContent());
        linearParams = new LinearLayout.LayoutParams(-1, -1);
        // MATCH_PARENT height with weight 1 gives the content whatever height the wrapped header
        // and footer leave.
        linearParams.weight = 1.0f;
        addView(getContentView(), linearParams);
        this.footerView = listener.getFooter();
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        footerView = this.footerView;
        if (footerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("footerView");
            throw null;
        }
        addView(footerView, layoutParams);
    }

    @Override
    public Drawable createBackground(int backgroundColor) {
        return new ColorDrawable(backgroundColor);
    }

    @Override
    public void onDismiss() {

    }
}
