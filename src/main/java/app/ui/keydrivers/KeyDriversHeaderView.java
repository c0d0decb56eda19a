/*
 * Builds a collapsible section header in code: a small icon, a bold title that fills the remaining
 * width, and an expand button, laid out from start to end with constraints. One HeaderClickHandler
 * serves both taps on the header and the button's action; each one flips expanded, swaps the
 * button icon and passes the new state to the listener if one is set. expanded starts false and
 * lives on the view, so both entry points share the same state. The listener is stored in a
 * DelegateHolder keyed by listenerProperties.
 */
package app.ui.keydrivers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

import com.brabelia.horizonapp.R;
import com.fenlanor.platform.ui.button.ImageButton;

import delegates.DelegateHolder;

import org.jetbrains.annotations.NotNull;

import kotlin.reflect.KProperty;

import util.ViewListUtils;

@SuppressLint("ViewConstructor")
public final class KeyDriversHeaderView extends ConstraintLayout {

    public final DelegateHolder listenerDelegate = new DelegateHolder((Object) null);
    public final ImageView iconView;
    public final TextView titleView;
    public final ImageButton expandButton;
    public HeaderClickHandler clickHandler;

    public boolean expanded;

    public KeyDriversHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defaultsMask) {
        // When bit 4 of defaultsMask is set the style passed up is 0; otherwise defStyleAttr is
        // used.
        super(context, null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);

        iconView = new ImageView(context);
        titleView = new TextView(context);
        expandButton = new ImageButton(context, null);

        {
            // The handler is created first because both the header and the expand button register
            // it.
            clickHandler = new HeaderClickHandler(this);
            setOnClickListener(clickHandler);

            // IDs are generated before any constraints are built, since each child's params refer
            // to its neighbours' IDs, including titleView's before titleView is added.
            iconView.setId(View.generateViewId());
            titleView.setId(View.generateViewId());
            expandButton.setId(View.generateViewId());

            // The icon is a fixed square of toIntDp(10) on each side, pinned to the top start
            // corner with a top margin of toIntDp(6).
            ConstraintLayout.LayoutParams iconLayoutParams = new ConstraintLayout.LayoutParams(ViewListUtils.toIntDp(10), ViewListUtils.toIntDp(10));
            iconLayoutParams.topToTop = LayoutParams.PARENT_ID;
            iconLayoutParams.startToStart = LayoutParams.PARENT_ID;
            // Icon end to title start, together with title start to icon end, title end to button
            // start and button start to title end, links the three views into one horizontal
            // chain.
            iconLayoutParams.endToStart = titleView.getId();
            iconLayoutParams.setMargins(0, ViewListUtils.toIntDp(6), 0, 0);
            addView(iconView, iconLayoutParams);

            titleView.setTextAppearance(R.style.DS_Typo_Body2_Bold);
            // MATCH_CONSTRAINT width lets the title take whatever space the icon and button leave.
            ConstraintLayout.LayoutParams lblTitleLayoutParams = new ConstraintLayout.LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT);
            lblTitleLayoutParams.topToTop = LayoutParams.PARENT_ID;
            lblTitleLayoutParams.startToEnd = iconView.getId();
            lblTitleLayoutParams.endToStart = expandButton.getId();
            lblTitleLayoutParams.bottomToBottom = LayoutParams.PARENT_ID;
            // A bias of 0 keeps the title at the top when the header is taller than the text.
            lblTitleLayoutParams.verticalBias = 0.0f;
            lblTitleLayoutParams.setMargins(ViewListUtils.toIntDp(8), 0, 0, 0);
            addView(titleView, lblTitleLayoutParams);

            expandButton.setButtonSize(ViewListUtils.toIntDp(24));
            // The button reports through the same handler, by way of onAction instead of onClick.
            expandButton.setListener(clickHandler);
            ConstraintLayout.LayoutParams expandButtonLayoutParams = new ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            expandButtonLayoutParams.topToTop = LayoutParams.PARENT_ID;
            expandButtonLayoutParams.startToEnd = titleView.getId();
            // Pinning the button end to the parent end closes the chain on the end side.
            expandButtonLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            expandButtonLayoutParams.setMargins(ViewListUtils.toIntDp(12), 0, 0, 0);
            addView(expandButton, expandButtonLayoutParams);
        }
    }

    @Nullable
    public QuadrantHeaderListener getListener() {
        return (QuadrantHeaderListener) listenerDelegate.getValue(listenerProperties[0]);
    }

    public void setListener(@Nullable QuadrantHeaderListener listener) {
        listenerDelegate.setValue(listenerProperties[0], listener);
    }

    public static final KProperty[] listenerProperties = new KProperty[]{
            new MutablePropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(KeyDriversHeaderView.class), "listener", "getListener()Lcom/brabelia/horizonapp/reporting/widgets/keydrivers/views/KeyDriversHeaderView$QuadrantHeaderListener;"
            )
    };

    public interface QuadrantHeaderListener {
        void onExpandedChanged(boolean expanded);
    }

    public static final class HeaderClickHandler implements ImageButton.ActionListener, View.OnClickListener {
        public final KeyDriversHeaderView header;

        public HeaderClickHandler(KeyDriversHeaderView header) {
            this.header = header;
        }

        @Override
        public void onAction(@NotNull ImageButton button) {
            // Flips expanded, then picks the icon from the new value: starting from false, a tap
            // sets true, shows expand_less and sends true to the listener.
            int icon = (header.expanded = !header.expanded)
                    ? R.drawable.ic_expand_less_black_24dp
                    : R.drawable.ic_expand_more_black_24dp;

            header.expandButton.setIcon(icon);
            QuadrantHeaderListener listener = header.getListener();
            if (listener != null) {
                listener.onExpandedChanged(header.expanded);
            }
        }

        @Override
        public void onClick(View v) {
            // Same toggle as onAction, for taps on the header itself, so either entry point moves
            // the shared state on by one step.
            int icon = (header.expanded = !header.expanded)
                    ? R.drawable.ic_expand_less_black_24dp
                    : R.drawable.ic_expand_more_black_24dp;

            header.expandButton.setIcon(icon);
            QuadrantHeaderListener listener = header.getListener();
            if (listener != null) {
                listener.onExpandedChanged(header.expanded);
            }
        }
    }
}
