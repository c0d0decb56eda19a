/*
 * Widget component that shows key-drivers data as quadrant layouts, shows a no-data view, or shows
 * a shimmer skeleton. populateContent creates the vertical container and stores it in
 * layContainer; onBound later clears and refills that same container, so populateContent must run
 * first. As the quadrant listener, it writes each expand or collapse into the controller's
 * QuadrantStateService, which the builder reads on the next build. hasData chooses between
 * quadrants and the no-data view, and it treats a restricted feature state like empty data.
 */
package app.reporting.keydrivers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.keydrivers.KeyDriversExtendedItem;
import com.brabelia.horizonapp.generated.keydrivers.KeyDriversWidgetCdl;
import com.brabelia.horizonapp.generated.keydrivers.KeyDriversWidgetData;
import com.facebook.shimmer.ShimmerFrameLayout;

import util.ProtoUtilKt;
import util.ChartUtilsKt;
import util.ViewListUtils;
import util.DpUtils;

import app.platform.DeviceType;

import net.brimeza.ServiceRegistry;

import features.Feature;

import java.util.List;
import java.util.Map;

import app.ui.fragments.MultiStateHolder;

import app.ui.views.WidgetHost;

import app.ui.keydrivers.KeyDriverView;

import app.dashboard.widget.BaseWidgetComponent;

import app.quadrant.KeyDriversQuadrantLayout;

public final class KeyDriversWidgetView extends BaseWidgetComponent<KeyDriversWidgetCdl, KeyDriversWidgetController> implements KeyDriversQuadrantLayout.QuadrantLayoutListener {

    /**
     * Null until populateContent sets it; onBound dereferences it without a check.
     */
    public LinearLayout layContainer;

    public KeyDriversWidgetView(WidgetHost widgetHost) {
        super(widgetHost);
    }

    @Override
    public void onBound() {
        KeyDriversWidgetData data = (KeyDriversWidgetData) ((KeyDriversWidgetController) controller).data;
        LinearLayout linearLayout = this.layContainer;
        // Rebinding removes every child first, so repeated binds do not stack a second set of
        // quadrants.
        linearLayout.removeAllViews();
        // Null data and data whose quadrants are all empty both lead to the no-data view.
        if (data != null && hasData(data)) {
            KeyDriversQuadrantBuilder keyDriversQuadrantBuilder = KeyDriversQuadrantBuilder.INSTANCE;
            Context context = getContext();
            LinearLayout linearLayout2 = this.layContainer;
            // Passing this as listener lets expansion changes reach onExpandedChanged.
            keyDriversQuadrantBuilder.populateQuadrants(context, linearLayout2, data, ((KeyDriversWidgetController) controller).selectionState, ((KeyDriversWidgetCdl) definition).getConfig(), this);
        } else {
            LinearLayout linearLayout3 = this.layContainer;
            addNoDataView(linearLayout3);
        }
    }

    @Override
    public void populateContent(FrameLayout container) {
        KeyDriversWidgetData data = (KeyDriversWidgetData) ((KeyDriversWidgetController) controller).data;
        // A fresh container is built on each call and replaces the stored reference, so onBound
        // only updates the newest one.
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(1);
        if (data != null && hasData(data)) {
            KeyDriversQuadrantBuilder.INSTANCE.populateQuadrants(getContext(), linearLayout, data, ((KeyDriversWidgetController) controller).selectionState, ((KeyDriversWidgetCdl) definition).getConfig(), this);
        } else {
            addNoDataView(linearLayout);
        }
        // MATCH_PARENT width and WRAP_CONTENT height inside the frame.
        container.addView(linearLayout, new FrameLayout.LayoutParams(-1, -2));
        this.layContainer = linearLayout;
    }

    @Override
    public void showSkeleton(ShimmerFrameLayout skeletonContainer) {
        // Inflated with attachToRoot false and then added by hand, so view is the skeleton root
        // and not the shimmer container.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.skeleton_key_drivers, skeletonContainer, false);
        skeletonContainer.addView(view);
        // Every required view of the skeleton layout must exist; missingId names the one that is not found
        int missingId = R.id.layLowerLeftHeader;
        // The views are checked in a fixed order, and the first one absent stops the chain. For
        // example, if layUpperLeftHeader is missing, missingId stays at that id even when later
        // views exist.
        if ((ConstraintLayout) ProtoUtilKt.findChildViewById(view, R.id.layLowerLeftHeader) != null) {
            missingId = R.id.layLowerRightHeader;
            if ((ConstraintLayout) ProtoUtilKt.findChildViewById(view, R.id.layLowerRightHeader) != null) {
                missingId = R.id.layUpperLeftHeader;
                if ((ConstraintLayout) ProtoUtilKt.findChildViewById(view, R.id.layUpperLeftHeader) != null) {
                    missingId = R.id.layUpperRightHeader;
                    if ((ConstraintLayout) ProtoUtilKt.findChildViewById(view, R.id.layUpperRightHeader) != null) {
                        missingId = R.id.lblWarning;
                        // lblWarning is kept because both device branches below change its bottom
                        // constraint.
                        View lblWarning = ProtoUtilKt.findChildViewById(view, R.id.lblWarning);
                        if (lblWarning != null) {
                            missingId = R.id.lowerLeftDriverOne;
                            if (ProtoUtilKt.findChildViewById(view, R.id.lowerLeftDriverOne) != null) {
                                missingId = R.id.lowerLeftDriverThree;
                                if (ProtoUtilKt.findChildViewById(view, R.id.lowerLeftDriverThree) != null) {
                                    missingId = R.id.lowerLeftDriverTwo;
                                    if (ProtoUtilKt.findChildViewById(view, R.id.lowerLeftDriverTwo) != null) {
                                        missingId = R.id.lowerRightDriverOne;
                                        if (ProtoUtilKt.findChildViewById(view, R.id.lowerRightDriverOne) != null) {
                                            missingId = R.id.lowerRightDriverThree;
                                            if (ProtoUtilKt.findChildViewById(view, R.id.lowerRightDriverThree) != null) {
                                                missingId = R.id.lowerRightDriverTwo;
                                                if (ProtoUtilKt.findChildViewById(view, R.id.lowerRightDriverTwo) != null) {
                                                    missingId = R.id.separator;
                                                    if (ProtoUtilKt.findChildViewById(view, R.id.separator) != null) {
                                                        missingId = R.id.upperLeftDriver;
                                                        if (ProtoUtilKt.findChildViewById(view, R.id.upperLeftDriver) != null) {
                                                            missingId = R.id.upperRightDriverFive;
                                                            if (ProtoUtilKt.findChildViewById(view, R.id.upperRightDriverFive) != null) {
                                                                missingId = R.id.upperRightDriverFour;
                                                                if (ProtoUtilKt.findChildViewById(view, R.id.upperRightDriverFour) != null) {
                                                                    missingId = R.id.upperRightDriverOne;
                                                                    if (ProtoUtilKt.findChildViewById(view, R.id.upperRightDriverOne) != null) {
                                                                        missingId = R.id.upperRightDriverThree;
                                                                        if (ProtoUtilKt.findChildViewById(view, R.id.upperRightDriverThree) != null) {
                                                                            missingId = R.id.upperRightDriverTwo;
                                                                            if (ProtoUtilKt.findChildViewById(view, R.id.upperRightDriverTwo) != null) {
                                                                                // The cast requires the skeleton root to be a
                                                                                // ConstraintLayout.
                                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                                // On phones, an extra 12 dp skeleton bar is placed
                                                                                // under the warning label and the label's bottom is
                                                                                // tied to the bar's top. Other device types tie the
                                                                                // label's bottom to the parent's bottom with a 16 dp
                                                                                // margin.
                                                                                if (ServiceRegistry.INSTANCE.getUiService().deviceType == DeviceType.PHONE) {
                                                                                    View hintView = new View(getContext());
                                                                                    // The new bar needs an id so ConstraintSet can refer
                                                                                    // to it.
                                                                                    hintView.setId(View.generateViewId());
                                                                                    hintView.setBackground(ChartUtilsKt.wrapIndex(R.drawable.bg_skeleton1).getDrawable());
                                                                                    // A width of 0 means match constraint: the bar
                                                                                    // stretches between parent start and end, less a 16
                                                                                    // dp start margin and a 67 dp end margin.
                                                                                    ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, ViewListUtils.toIntDp(12));
                                                                                    // 0 here is the parent id, so the bar is pinned to
                                                                                    // the parent's start, end and bottom.
                                                                                    layoutParams.startToStart = 0;
                                                                                    layoutParams.bottomToBottom = 0;
                                                                                    layoutParams.endToEnd = 0;
                                                                                    layoutParams.topToBottom = lblWarning.getId();
                                                                                    layoutParams.setMargins(ViewListUtils.toIntDp(16), ViewListUtils.toIntDp(8), ViewListUtils.toIntDp(67), ViewListUtils.toIntDp(16));
                                                                                    root.addView(hintView, layoutParams);
                                                                                    ConstraintSet constraintSet = new ConstraintSet();
                                                                                    // clone copies the constraints of every child
                                                                                    // already added, including the bar, so applyTo keeps
                                                                                    // them while adding the new link.
                                                                                    constraintSet.clone(root);
                                                                                    // In ConstraintSet, side 4 is BOTTOM and side 3 is
                                                                                    // TOP: the label's bottom is tied to the bar's top.
                                                                                    constraintSet.connect(lblWarning.getId(), 4, hintView.getId(), 3);
                                                                                    constraintSet.applyTo(root);
                                                                                } else {
                                                                                    ConstraintSet constraintSet2 = new ConstraintSet();
                                                                                    constraintSet2.clone(root);
                                                                                    // Target 0 is the parent and side 4 is BOTTOM, so
                                                                                    // the label sits 16 dp above the parent's bottom.
                                                                                    constraintSet2.connect(lblWarning.getId(), 4, 0, 4, ViewListUtils.toIntDp(16));
                                                                                    constraintSet2.applyTo(root);
                                                                                }
                                                                                return;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is absent; the resource name of missingId goes into
        // the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void addNoDataView(LinearLayout layout) {
        // Inflated unattached and then added; its root is then given MATCH_PARENT width and
        // WRAP_CONTENT height.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ui_no_data_view, layout, false);
        layout.addView(view);
        MultiStateHolder holder = MultiStateHolder.bind(view);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        holder.getRoot().setLayoutParams(layoutParams);
    }

    @Override
    public void onExpandedChanged(int quadrantId, boolean isExpanded) {
        ((Map) ((KeyDriversWidgetController) controller).selectionState.expandedStates).put(quadrantId, isExpanded);
    }

    @Override
    public void onCollapseRequested() {
        detachListener();
    }

    public final boolean hasData(KeyDriversWidgetData data) {
        // A restricted KEY_DRIVERS feature reports no data, whatever the quadrants hold.
        if (DpUtils.getFeatureState(Feature.KEY_DRIVERS).isRestricted()) {
            return false;
        }
        // Returns true at the first non-empty quadrant; an empty quadrant list, or one of only
        // empty lists, yields false.
        for (List<KeyDriversExtendedItem> list : data.getDataSet().getQuadrants()) {
            if (!list.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onKeyDriverClicked(KeyDriverView view) {
    }
}
