/*
 * attach sets vertical stacking, can take over the root's click listener, and has
 * addToRootContainer give the sheet a background and add it to the root. It then fills the sheet
 * from the DialogContainerListener's header, content and footer. Without a listener the sheet is
 * still added, but it stays empty.
 */
package ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brabelia.horizonapp.R;

/**
 * Sheet that stacks header, content and footer and wraps their height. By default it is pinned
 * full width to the bottom of the root; subclasses place it elsewhere through addToRootContainer.
 * With closeOnOutsideTap, a tap on the root outside the sheet asks the listener to dismiss.
 */
@SuppressLint("ViewConstructor")
public class PhoneActionSheet extends DialogContainer {

    public final boolean closeOnHiddenTap;
    public final boolean closeOnOutsideTap;

    public PhoneActionSheet(Context context, boolean closeOnHiddenTap, boolean closeOnOutsideTap) {
        super(context);
        this.closeOnHiddenTap = closeOnHiddenTap;
        this.closeOnOutsideTap = closeOnOutsideTap;
    }

    public void addToRootContainer(FrameLayout rootContainer) {
        // The background goes through the overridable createBackground, so a subclass can change
        // the drawable and still get the ds_background colour.
        setBackground(createBackground(getContext().getColor(R.color.ds_background)));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet spans the full root width and
        // is as tall as its stacked children.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.gravity = Gravity.BOTTOM;
        rootContainer.addView(this, layoutParams);
    }

    /** Width left for a child beside the given width. */
    public float computeAvailableWidth(float maxAvailable, float childWidth) {
        // Nothing clamps the result: 300 and 120 give 180, but a child wider than maxAvailable
        // gives a negative width.
        return maxAvailable - childWidth;
    }

    @Override
    public void attach(FrameLayout rootContainer) {
        setOrientation(LinearLayout.VERTICAL);
        // Taps on the sheet itself stay here and do not reach the root behind it.
        setClickable(true);
        if (closeOnOutsideTap) {
            // setOnClickListener replaces any listener the root already had, and it makes the root
            // clickable, so taps outside the sheet stop at the root.
            rootContainer.setOnClickListener(v -> {
                DialogContainerListener listener = getListener();
                if (listener != null) {
                    listener.onDismissRequested();
                }
            });
        }
        // The sheet joins the root before the listener check, so it is attached even when nothing
        // fills it.
        addToRootContainer(rootContainer);
        DialogContainerListener listener = getListener();
        if (listener == null) {
            return;
        }
        addView(listener.getHeader(), new LinearLayout.LayoutParams(-1, -2));
        // The view that gets added is whatever getContentView returns after setContentView has
        // stored the listener's content.
        setContentView(listener.getContent());
        addView(getContentView(), new LinearLayout.LayoutParams(-1, -2));
        ViewGroup footer = listener.getFooter();
        // Adding the views in this order puts the header at the top and the footer at the bottom
        // of the vertical stack.
        addView(footer, new LinearLayout.LayoutParams(-1, -2));
    }

    @Override
    public Drawable createBackground(int backgroundColor) {
        return new ColorDrawable(backgroundColor);
    }

    @Override
    public void onDismiss() {
    }
}
