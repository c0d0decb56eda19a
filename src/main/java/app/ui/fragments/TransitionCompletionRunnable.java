/*
 * Stores transition state at construction and, when run, uses the FragmentTransitionImpl to set
 * targets around targetView. The lists are kept by reference, so run changes the caller's own
 * targetViews and sharedElements.
 */
package app.ui.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransitionImpl;

import java.util.ArrayList;

public class TransitionCompletionRunnable implements Runnable {
    public final ArrayList addedViews;
    public final Object sharedTransitionObject;
    public final ArrayList sharedElements;
    public final ArrayList targetViews;
    public final FragmentTransitionImpl transitionHelper;
    public final Object transitionObject;
    public final View targetView;
    public final Fragment targetFragment;

    /**
     * The argument order differs from the field order: arrayList is addedViews, arrayList2
     * targetViews, arrayList3 sharedElements, obj the transition and obj2 the shared transition.
     */
    public TransitionCompletionRunnable(Object obj, FragmentTransitionImpl fragmentTransitionImpl, View view, Fragment fragment,
        ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, Object obj2) {
        this.transitionObject = obj;
        this.transitionHelper = fragmentTransitionImpl;
        this.targetView = view;
        this.targetFragment = fragment;
        this.addedViews = arrayList;
        this.targetViews = arrayList2;
        this.sharedElements = arrayList3;
        this.sharedTransitionObject = obj2;
    }

    @Override
    public void run() {
        Object obj = this.transitionObject;
        // The placeholder target is removed before the entering views are computed. With no transition,
        // targetViews is left unchanged.
        if (obj != null) {
            this.transitionHelper.removeTarget(obj, this.targetView);
            ArrayList enteringViews = androidx.fragment.app.y_2.h(this.transitionHelper, this.transitionObject, this.targetFragment, this.addedViews, this.targetView);
            this.targetViews.addAll(enteringViews);
        }
        // replaceTargets must run before clear because it swaps the shared transition's targets
        // from the old sharedElements to a list holding only targetView. The list then ends with
        // targetView alone, even when there is no shared transition.
        if (this.sharedElements != null) {
            if (this.sharedTransitionObject != null) {
                ArrayList arrayList = new ArrayList();
                arrayList.add(this.targetView);
                this.transitionHelper.replaceTargets(this.sharedTransitionObject, this.sharedElements, arrayList);
            }
            this.sharedElements.clear();
            this.sharedElements.add(this.targetView);
        }
    }
}
