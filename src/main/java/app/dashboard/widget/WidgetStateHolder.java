/*
 * Holds a widget's current view state, the visibility of its skeleton, content and placeholder
 * parts, the placeholder status and a queue of transitions for the animator. setState either sets
 * the visibilities at once (show=true) or leaves them and appends a transition to that queue.
 */
package app.dashboard.widget;

import android.view.View;

import app.animation.ChainedWidgetAnimator;
import app.status.Status2;

import java.util.ArrayList;

import java.util.List;

/**
 * Wraps common widget state properties.
 */
public final class WidgetStateHolder {
    /**
     * Starts as SKELETON; DataWidgetState may move it to CONTENT in its constructor.
     */
    public WidgetViewState state = WidgetViewState.SKELETON;
    public WidgetStateTransition transition = WidgetStateTransition.NONE;
    public ChainedWidgetAnimator containerTween;
    public Status2 placeholderItem = Status2.none;
    public final List<WidgetStateTransition> transitions = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public final void addTransition(WidgetStateTransition transition) {
        List<WidgetStateTransition> list = transitions;
        // Consecutive duplicates are dropped: two data updates in a row while in CONTENT queue one
        // CONTENT_TO_CONTENT, not two.
        WidgetStateTransition last = list.isEmpty() ? null : list.get(list.size() - 1);
        if (last != transition) {
            list.add(transition);
        }
    }

    public final void setState(WidgetViewState type, boolean show) {
        WidgetViewState oldType = state;
        state = type;
        if (show) {
            skeletonVisibility = (type == WidgetViewState.SKELETON) ? View.VISIBLE : View.GONE;
            contentVisibility = (type == WidgetViewState.CONTENT) ? View.VISIBLE : View.GONE;
            placeholderVisibility = (type == WidgetViewState.PLACEHOLDER) ? View.VISIBLE : View.GONE;
            return;
        }

        // Other pairs, such as PLACEHOLDER to PLACEHOLDER or any move to SKELETON, change state
        // without queuing a transition or touching visibilities.
        if (oldType == WidgetViewState.SKELETON && type == WidgetViewState.CONTENT) {
            addTransition(WidgetStateTransition.SKELETON_TO_CONTENT);
        } else if (oldType == WidgetViewState.SKELETON && type == WidgetViewState.PLACEHOLDER) {
            addTransition(WidgetStateTransition.SKELETON_TO_PLACEHOLDER);
        } else if (oldType == WidgetViewState.PLACEHOLDER && type == WidgetViewState.CONTENT) {
            addTransition(WidgetStateTransition.PLACEHOLDER_TO_CONTENT);
        } else if (oldType == WidgetViewState.CONTENT && type == WidgetViewState.CONTENT) {
            addTransition(WidgetStateTransition.CONTENT_TO_CONTENT);
        } else if (oldType == WidgetViewState.CONTENT && type == WidgetViewState.PLACEHOLDER) {
            addTransition(WidgetStateTransition.CONTENT_TO_PLACEHOLDER);
        }
    }

    // starts visible, matching the initial skeleton state
    public int skeletonVisibility;

    public int contentVisibility = View.GONE;

    public int placeholderVisibility = View.GONE;
}
