/*
 * Vertical navigation ribbon: a ConstraintLayout holding two 56dp-wide vertical LinearLayouts, a
 * top one that fills the space above a bottom one pinned to the parent's bottom. addButton$default
 * creates badge buttons tagged with an integer id and appends each one to one of the two
 * containers. A tap arrives in onAction, which parses the tag, moves the highlight for buttons
 * whose type has ordinal 0, then tells the listener the id. updateSelection walks both containers
 * and restyles every button through updateButtonState, which also records selectedId.
 */
package app.ui.nav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import com.brabelia.horizonapp.R;
import com.fenlanor.platform.ui.button.ImageButton;

import kotlin.reflect.KProperty;

import java.util.Iterator;
import java.util.Objects;

import androidx.core.view.ViewGroupKt;

import kotlin.jvm.internal.Intrinsics;

import delegates.DelegateHolder;

import ui.button.ButtonType;
import ui.button.TypedBadgeButton;

import util.ViewListUtils;

public final class NavRibbon extends ConstraintLayout implements ImageButton.ActionListener {
    /**
     * One entry, the listener property, which getListener and setListener look up at index 0.
     */
    public static final KProperty[] $$delegatedProperties;
    public final LinearLayout bottomContainer;
    public final DelegateHolder listenerDelegate;
    /**
     * Tag of the last button matched in updateButtonState; it keeps its old value, 0 at the start,
     * when no button matches.
     */
    public int selectedId;
    public final LinearLayout topContainer;

    // Property reference used by the listener delegate.
    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl reference = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(NavRibbon.class), "listener",
                "getListener()Lcom/fenlanor/platform/ui/nav/NavRibbon$ActionListener;");
        properties[0] = reference;
        $$delegatedProperties = properties;
    }

    public interface ActionListener {
        void onActionSelected(int i);
    }

    public NavRibbon(Context context, AttributeSet attributeSet, int i, int i2) {
        // Bit 4 of the mask means the caller left the style out, so 0 is used; for example, mask 4
        // with i 7 still gives 0.
        super(context, null, (i2 & 4) != 0 ? 0 : i);
        this.topContainer = new LinearLayout(context);
        this.bottomContainer = new LinearLayout(context);
        this.topContainer.setId(View.generateViewId());
        this.topContainer.setBackgroundResource(R.color.ds_altTertiary);
        this.topContainer.setOrientation(1);
        this.bottomContainer.setId(View.generateViewId());
        this.bottomContainer.setBackgroundResource(R.color.ds_altTertiary);
        this.bottomContainer.setOrientation(1);
        // Height 0 means match-constraint: with its top on the parent's top and its bottom on the
        // bottom container's top, the top container takes all the height the bottom one leaves.
        LayoutParams layoutParams = new LayoutParams(ViewListUtils.toIntDp(56), 0);
        layoutParams.topToTop = 0;
        layoutParams.startToStart = 0;
        layoutParams.endToEnd = 0;
        layoutParams.bottomToTop = this.bottomContainer.getId();
        addView(this.topContainer, layoutParams);
        // -2 is WRAP_CONTENT, so the bottom container is only as tall as its buttons and sits on
        // the parent's bottom edge.
        LayoutParams layoutParams2 = new LayoutParams(ViewListUtils.toIntDp(56), -2);
        layoutParams2.topToBottom = this.topContainer.getId();
        layoutParams2.startToStart = 0;
        layoutParams2.endToEnd = 0;
        layoutParams2.bottomToBottom = 0;
        addView(this.bottomContainer, layoutParams2);
        // Starts with null, so getListener can return null; onAction checks for that before
        // calling the listener.
        this.listenerDelegate = new DelegateHolder((Object) null);
    }

    public final int getSelectedId() {
        return this.selectedId;
    }

    public final ActionListener getListener() {
        return (ActionListener) this.listenerDelegate.getValue($$delegatedProperties[0]);
    }

    public final void setListener(ActionListener actionListener) {
        this.listenerDelegate.setValue($$delegatedProperties[0], actionListener);
    }

    public final void updateButtonState(int i, TypedBadgeButton typedBadgeButton) {
        Object tag = typedBadgeButton.getTag();
        // A non-Integer tag or a different id gets the plain look; for example, tag 3 with i 5 is
        // reset, while tag 3 with i 3 is highlighted and sets selectedId to 3.
        if (!(tag instanceof Integer) || i != ((Number) tag).intValue()) {
            typedBadgeButton.setSelected(false);
            typedBadgeButton.setButtonColor(TypedBadgeButton.transparentColor);
            typedBadgeButton.setIconColor(TypedBadgeButton.iconColor);
            return;
        }
        typedBadgeButton.setSelected(true);
        typedBadgeButton.setButtonColor(TypedBadgeButton.altPrimaryColor);
        typedBadgeButton.setIconColor(TypedBadgeButton.primaryAccentColor);
        this.selectedId = i;
    }

    public final void updateSelection(int i) {
        // The top container is walked first, then the bottom one; children that are not
        // TypedBadgeButton are left untouched.
        Iterator<View> it = ViewGroupKt.iterator(this.topContainer);
        while (true) {
            TypedBadgeButton typedBadgeButton = null;
            if (!it.hasNext()) {
                break;
            }
            View next = it.next();
            if (next instanceof TypedBadgeButton) {
                typedBadgeButton = (TypedBadgeButton) next;
            }
            if (typedBadgeButton != null) {
                updateButtonState(i, typedBadgeButton);
            }
        }
        for (Iterator it2 = ViewGroupKt.iterator(this.bottomContainer); it2.hasNext();) {
            View view = (View) it2.next();
            TypedBadgeButton typedBadgeButton2 = view instanceof TypedBadgeButton ? (TypedBadgeButton) view : null;
            if (typedBadgeButton2 != null) {
                updateButtonState(i, typedBadgeButton2);
            }
        }
    }

    @Override
    public void onAction(ImageButton imageButton) {
        Intrinsics.checkNotNullParameter(imageButton, "button");
        TypedBadgeButton typedBadgeButton = imageButton instanceof TypedBadgeButton ? (TypedBadgeButton) imageButton : null;
        if (typedBadgeButton != null) {
            // The tag is parsed from its string form; addButton$default stores an Integer, so tag
            // 7 gives 7, while a null or non-numeric tag would throw.
            int i = Integer.parseInt(typedBadgeButton.getTag().toString());
            // Only the type with ordinal 0 moves the highlight; other types still notify the
            // listener but leave the selection as it was.
            if (typedBadgeButton.getType().ordinal() == 0) {
                updateSelection(i);
            }
            ActionListener listener = getListener();
            if (listener != null) {
                listener.onActionSelected(i);
            }
        }
    }

    /**
     * Bit 8 of i3 sets the badge value to null and bit 16 forces the top container; for example,
     * i3 of 24 makes a button with no badge in the top container.
     */
    public static void addButton$default(NavRibbon navRibbon, int i, int i2, ButtonType buttonType, Integer num, boolean z, int i3) {
        if ((i3 & 8) != 0) {
            num = null;
        }
        if ((i3 & 16) != 0) {
            z = false;
        }
        Objects.requireNonNull(navRibbon);
        Context context = navRibbon.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        TypedBadgeButton typedBadgeButton = new TypedBadgeButton(context, buttonType);
        typedBadgeButton.setIcon(i2);
        typedBadgeButton.setButtonSize(ViewListUtils.toIntDp(40));
        // The tag holds the id that onAction parses and updateButtonState compares.
        typedBadgeButton.setTag(Integer.valueOf(i));
        typedBadgeButton.setListener(navRibbon);
        if (num != null) {
            typedBadgeButton.getBadge().setValue(num);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        // 17 is Gravity.CENTER, which centres each button across the container's width.
        layoutParams.gravity = 17;
        if (z) {
            // The first bottom button gets a 24dp bottom margin and later ones 12dp; addView
            // appends, so the button with 24dp stays uppermost in that container.
            if (navRibbon.bottomContainer.getChildCount() == 0) {
                layoutParams.bottomMargin = ViewListUtils.toIntDp(24);
            } else {
                layoutParams.bottomMargin = ViewListUtils.toIntDp(12);
            }
            navRibbon.bottomContainer.addView(typedBadgeButton, layoutParams);
            return;
        }
        // The first top button gets 8dp above it and later ones 12dp, so buttons after the first
        // are spaced 12dp apart.
        if (navRibbon.topContainer.getChildCount() == 0) {
            layoutParams.topMargin = ViewListUtils.toIntDp(8);
        } else {
            layoutParams.topMargin = ViewListUtils.toIntDp(12);
        }
        navRibbon.topContainer.addView(typedBadgeButton, layoutParams);
    }
}
