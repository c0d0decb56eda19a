/*
 * Builds a quadrant view from a header placed above a vertical content list. update() clears and
 * rebuilds the list with one numbered row per driver item, and each row ends in a KeyDriverView
 * loaded with either the expanded or the collapsed layout. A single QuadrantChildListener is
 * shared by the header and by every driver view. When the header toggles, it flips each driver
 * view's transition, then passes header toggles, transition completions and clicks to the outer
 * listener held in the delegate holder. keyDriverViews starts empty and is replaced by a new list
 * on every update.
 */
package app.quadrant;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewGroupKt;

import app.ui.keydrivers.KeyDriverView;
import app.ui.keydrivers.KeyDriversHeaderView;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.keydrivers.KeyDriversExtendedItem;

import delegates.DelegateHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import util.ViewListUtils;

public final class KeyDriversQuadrantLayout extends ConstraintLayout {
    public interface QuadrantLayoutListener {
        void onExpandedChanged(int quadrantId, boolean expanded);

        void onKeyDriverClicked(KeyDriverView keyDriverView);

        void onCollapseRequested();
    }

    /**
     * Entry 0 is the key that getListener and setListener pass to the delegate holder.
     */
    public static final KProperty<?>[] listenerProperties;
    /**
     * Handed back to the outer listener in onExpandedChanged so it can tell which quadrant
     * toggled.
     */
    public int quadrantId;
    /**
     * Read while rows are built to pick the layout description. The header toggle also writes it,
     * and the next update overwrites it again.
     */
    public boolean expanded;
    public final DelegateHolder listenerHolder;
    public final KeyDriversHeaderView headerView;
    public final LinearLayout contentLayout;
    public List<KeyDriverView> keyDriverViews;
    public String xAxisTitle;
    public String yAxisTitle;
    /**
     * The same instance is the header's listener and the listener of every driver view created in
     * update.
     */
    public QuadrantChildListener childListener;

    // Property metadata for the delegated "listener" property
    static {
        KProperty<?>[] properties = new KProperty<?>[1];
        MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(KeyDriversQuadrantLayout.class), "listener",
                "getListener()Lcom/brabelia/horizonapp/reporting/widgets/keydrivers/layouts/KeyDriversQuadrantLayout$QuadrantLayoutListener;");
        properties[0] = property;
        listenerProperties = properties;
    }

    public final List<KeyDriverView> getKeyDriverViews() {
        return this.keyDriverViews;
    }

    public final QuadrantLayoutListener getListener() {
        // Can return null when no listener has been set, which is why every caller below checks
        // for null first.
        return (QuadrantLayoutListener) this.listenerHolder.getValue(listenerProperties[0]);
    }

    public final int getQuadrantId() {
        return this.quadrantId;
    }

    public final void setListener(QuadrantLayoutListener listener) {
        this.listenerHolder.setValue(listenerProperties[0], listener);
    }

    public final void setQuadrantId(int quadrantId) {
        this.quadrantId = quadrantId;
    }

    /**
     * A null or malformed color is not an error, because everything from color.length() onward is
     * inside the try and falls back to black. A null drivers list throws at isEmpty.
     */
    public final void update(String title, String color, List<? extends KeyDriversExtendedItem> drivers, String xAxisTitle, String yAxisTitle, boolean expanded) {
        this.expanded = expanded;
        this.xAxisTitle = xAxisTitle;
        this.yAxisTitle = yAxisTitle;
        KeyDriversHeaderView header = this.headerView;
        header.expanded = expanded;
        ImageView colorView = header.iconView;
        // Only half of this 10dp value is used, as the corner radius, which gives the swatch
        // rounded 5dp corners.
        int size = ViewListUtils.toIntDp(10);
        GradientDrawable drawable = new GradientDrawable();
        int parsedColor;
        try {
            // An empty string goes straight to black, and any string that Color.parseColor rejects
            // reaches the catch and also ends as black.
            if (color.length() != 0) {
                // Trimming happens after the emptiness check, so a whitespace-only color trims to
                // an empty string, parseColor throws, and the catch picks black.
                String hex = StringsKt.trim((CharSequence) color).toString();
                if (hex.length() == 9) {
                    // #RRGGBBAA is turned into Android's #AARRGGBB
                    char alphaHigh = hex.charAt(7);
                    char alphaLow = hex.charAt(8);
                    String rgb = hex.substring(1, 7);
                    // Example: "#FF000080" gives alphaHigh '8', alphaLow '0' and rgb "FF0000",
                    // which becomes "#80FF0000". The first character is dropped without being
                    // checked.
                    hex = "#" + alphaHigh + alphaLow + rgb;
                }
                parsedColor = Color.parseColor(hex);
            } else {
                parsedColor = Color.BLACK;
            }
        } catch (Exception e) {
            parsedColor = Color.BLACK;
        }
        drawable.setColor(parsedColor);
        drawable.setCornerRadius(size / 2.0F);
        colorView.setImageDrawable(drawable);
        header.titleView.setText(title);
        // Shows the collapse arrow while expanded and the expand arrow while collapsed.
        int icon = expanded ? R.drawable.ic_expand_less_black_24dp : R.drawable.ic_expand_more_black_24dp;
        header.expandButton.setIcon(icon);
        // With no drivers there is nothing to toggle, so the button is hidden. Both branches
        // request focus.
        if (drivers.isEmpty()) {
            this.headerView.expandButton.setVisibility(View.GONE);
            this.headerView.expandButton.requestFocus();
        } else {
            this.headerView.expandButton.setVisibility(View.VISIBLE);
            this.headerView.expandButton.requestFocus();
        }

        List<KeyDriverView> views = new ArrayList<>();
        // Clearing first keeps repeated updates from stacking old rows. The views list replaces
        // keyDriverViews at the end.
        this.contentLayout.removeAllViews();
        int index = 0;
        Iterator<? extends KeyDriversExtendedItem> iterator = drivers.iterator();

        while (iterator.hasNext()) {
            // position is 1-based for the row label. Example: the third item has index 2, position
            // 3 and the label "3.".
            int position = index + 1;
            KeyDriversExtendedItem item = iterator.next();
            LinearLayout row = new LinearLayout(this.getContext());
            row.setOrientation(0);
            int topMargin;
            // The first row sits flush with the top, and every later row gets an 8dp gap.
            if (index == 0) {
                topMargin = 0;
            } else {
                topMargin = ViewListUtils.toIntDp(8);
            }

            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
            rowParams.setMargins(0, topMargin, 0, 0);
            this.contentLayout.addView(row, rowParams);
            String number = position + ".";
            TextView numberView = new TextView(this.getContext());
            numberView.setTextAppearance(R.style.DS_Typo_Body2);
            numberView.setText(number);
            row.addView(numberView, new LinearLayout.LayoutParams(-2, -2));
            KeyDriverView keyDriverView = new KeyDriverView(this.getContext(), null, 0, 6);
            Float importance = item.getImportance();
            // A missing importance is shown as 0.0.
            float importanceValue = importance == null ? 0.0F : importance.floatValue();
            String driverTitle = item.getTitle();
            float satisfaction = item.getSatisfaction();
            String xTitle = this.xAxisTitle;
            String yTitle = this.yAxisTitle;
            boolean isExpanded = this.expanded;
            keyDriverView.binding.titleView.setText(driverTitle);
            // Example: yTitle "Importance", importance 0.5, xTitle "Satisfaction" and satisfaction
            // 72.5 give "Importance 0.5 | Satisfaction 72.5%".
            String values = yTitle + " " + importanceValue + " | " + xTitle + " " + satisfaction + "%";
            keyDriverView.binding.valueView.setText(values);
            int layoutDescription;
            // The expanded flag from this update decides which layout each new row starts in.
            if (isExpanded) {
                layoutDescription = R.xml.ms_key_driver_expanded;
            } else {
                layoutDescription = R.xml.ms_key_driver;
            }

            keyDriverView.loadLayoutDescription(layoutDescription);
            // This transition is the one the header toggle later drives with transitionToEnd and
            // transitionToStart.
            keyDriverView.setTransition(R.id.ms_key_driver_transition);
            keyDriverView.addTransitionListener(keyDriverView);
            keyDriverView.setListener(this.childListener);
            LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(-1, -2);
            // A 2dp gap separates the number label from the driver view.
            viewParams.setMarginStart(ViewListUtils.toIntDp(2));
            row.addView(keyDriverView, viewParams);
            views.add(keyDriverView);
            index = position;
        }

        // Copies the rows built so far into a new list, which replaces the previous one.
        this.keyDriverViews = CollectionsKt.toList(views);
    }

    public KeyDriversQuadrantLayout(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask) {
        // When bit 4 of defaultsMask is set, the default style attribute 0 is used instead of
        // defStyleAttr. The attrs argument is not passed on.
        super(context, null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        this.listenerHolder = new DelegateHolder(null);
        this.headerView = new KeyDriversHeaderView(context, null, 0, 6);
        this.contentLayout = new LinearLayout(context);
        this.keyDriverViews = CollectionsKt.emptyList();
        this.xAxisTitle = "";
        this.yAxisTitle = "";
        QuadrantChildListener listener = new QuadrantChildListener(this);
        this.childListener = listener;
        // Ids are needed before the layout params are built, because the header and the content
        // constrain themselves to each other's id.
        this.headerView.setId(View.generateViewId());
        this.contentLayout.setId(View.generateViewId());
        this.headerView.setListener(listener);
        // A width of 0 means match constraint, so the view spans the parent from start to end.
        ConstraintLayout.LayoutParams headerParams = new ConstraintLayout.LayoutParams(0, -2);
        headerParams.startToStart = 0;
        headerParams.endToEnd = 0;
        headerParams.topToTop = 0;
        // Together with topToBottom on the content, this links the header and the content into a
        // vertical chain.
        headerParams.bottomToTop = this.contentLayout.getId();
        this.addView(this.headerView, headerParams);
        this.contentLayout.setOrientation(1);
        ConstraintLayout.LayoutParams contentParams = new ConstraintLayout.LayoutParams(0, -2);
        contentParams.startToStart = 0;
        contentParams.endToEnd = 0;
        contentParams.topToBottom = this.headerView.getId();
        contentParams.bottomToBottom = 0;
        // Left 18dp, top 4dp, right 36dp, no bottom margin.
        contentParams.setMargins(ViewListUtils.toIntDp(18), ViewListUtils.toIntDp(4), ViewListUtils.toIntDp(36), 0);
        this.addView(this.contentLayout, contentParams);
    }

    /**
     * Relays child events to the owning quadrant and, when one is set, to its outer listener.
     */
    public static final class QuadrantChildListener implements KeyDriversHeaderView.QuadrantHeaderListener, KeyDriverView.KeyDriverViewListener {
        public final KeyDriversQuadrantLayout quadrant;

        public QuadrantChildListener(KeyDriversQuadrantLayout quadrant) {
            this.quadrant = quadrant;
        }

        @Override
        public void onExpandedChanged(boolean expanded) {
            KeyDriversQuadrantLayout layout = this.quadrant;
            layout.expanded = expanded;

            // Relies on the row shape built in update: a number label first and the KeyDriverView
            // as the last child.
            Iterator<View> iterator = ViewGroupKt.getChildren(layout.contentLayout).iterator();
            while (iterator.hasNext()) {
                View view = iterator.next();
                if (view instanceof LinearLayout) {
                    LinearLayout row = (LinearLayout) view;
                    View lastChild = row.getChildAt(row.getChildCount() - 1);
                    if (lastChild instanceof KeyDriverView) {
                        MotionLayout keyDriverView = (KeyDriverView) lastChild;
                        // Each view is flipped from its own current state rather than set from the
                        // expanded value.
                        if (keyDriverView.getCurrentState() == R.id.start) {
                            keyDriverView.transitionToEnd();
                        } else {
                            keyDriverView.transitionToStart();
                        }
                    }
                }
            }

            // The outer listener is told only after every driver view has started its transition.
            QuadrantLayoutListener listener = this.quadrant.getListener();
            if (listener != null) {
                listener.onExpandedChanged(this.quadrant.getQuadrantId(), expanded);
            }

        }

        @Override
        public void onTransitionCompleted() {
            // A completed transition is passed on as a collapse request with no arguments.
            QuadrantLayoutListener listener = this.quadrant.getListener();
            if (listener != null) {
                listener.onCollapseRequested();
            }

        }

        @Override
        public void onClicked(KeyDriverView view) {
            QuadrantLayoutListener listener = this.quadrant.getListener();
            if (listener != null) {
                listener.onKeyDriverClicked(view);
            }

        }
    }
}
