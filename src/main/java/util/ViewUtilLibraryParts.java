/*
 * Keeps an ElevationDrawable background's state in step with its view. setOverlayOpacity stores a
 * new opacity, and updateElevation stores the summed elevation of the view's ancestors. Each
 * writes into the drawable's shared state object and calls updateState only when the stored value
 * differs. createDefaultState and createStrategy build shadow state and pick a strategy from an
 * int code. isFeatureEnabled looks up Feature constants by name.
 */
package util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;

import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.stream.Collectors;
import drawable.AlternateShadowStrategy;
import drawable.DefaultShadowStrategy;
import drawable.ElevationDrawable;
import drawable.ShadowState;
import features.Feature;
import features.FeatureItem;
import shadow.ShadowConfig;
import strategy.ShadowStrategy;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewCompat;

/**
 * Library parts that R8 had merged into ViewUtil, moved out so that ViewUtil's own helpers build:
 * Material's shape utilities (a shape drawable's elevation, its parent's absolute elevation and
 * the corner treatments, on the drawable's package-private state) and androidx.webkit's feature
 * check. Left out of the build.
 */
public class ViewUtilLibraryParts {

    /**
     * Only ElevationDrawable backgrounds are touched, and updateState runs only when the opacity
     * actually changes.
     */
    public static void setOverlayOpacity(View v, float opacity) {
        Drawable it = v.getBackground();
        if (it instanceof ElevationDrawable) {
            // A null background fails the instanceof test, so views without a background are left
            // alone.
            ElevationDrawable elevationDrawableOrNull = (ElevationDrawable) it;
            ElevationDrawable.ElevationDrawableState state = elevationDrawableOrNull.state;
            // The comparison is exact float equality, so even a tiny difference counts as a change
            // and triggers updateState.
            if (state.opacity != opacity) {
                state.opacity = opacity;
                elevationDrawableOrNull.updateState();
            }
        }
    }

    /**
     * Sums the elevations of all View ancestors, excluding the view's own, and stops at the first
     * non-View parent. Nothing happens unless the shadow config is enabled, and state is refreshed
     * only on change.
     */
    public static void updateElevation(View view, ElevationDrawable bgDrawable) {
        // A missing or disabled shadow config skips the walk and leaves the stored elevation as it
        // was.
        ShadowConfig shadowConfig = bgDrawable.state.shadowConfig;
        if (shadowConfig != null && shadowConfig.enabled) {
            float totalElevation = 0.0f;

            // The walk ends at the first parent that is not a View, such as the root or null. For
            // example, parents at elevations 2 and 4 give a total of 6.
            for (ViewParent parentView = view.getParent(); parentView instanceof View; parentView = parentView.getParent()) {
                WeakHashMap<View, ViewPropertyAnimatorCompat> weakHashMap = ViewCompat.animators;
                totalElevation += ((View) parentView).getElevation();
            }

            ElevationDrawable.ElevationDrawableState state = bgDrawable.state;
            if (state.elevation != totalElevation) {
                state.elevation = totalElevation;
                bgDrawable.updateState();
            }
        }
    }

    public static ShadowState sharedConfig;

    public static ShadowState createDefaultState() {
        return new ShadowState(0);
    }

    public static ShadowStrategy createStrategy(int shadowStrategy) {
        // Only 1 selects AlternateShadowStrategy; every other value gets the default.
        return shadowStrategy == 1
                ? new AlternateShadowStrategy() : new DefaultShadowStrategy();
    }

    /**
     * Matches by name against every Feature constant, rebuilt on each call. An unknown name
     * throws; otherwise the result is true if any match is enabled.
     */
    public static boolean isFeatureEnabled(String feature) {
        // Every Feature constant is added as a FeatureItem, and the set is rebuilt on every call.
        Set<FeatureItem> all = new HashSet<FeatureItem>();
        for(Feature f : Feature.values()) {
            all.add(f);
        }
        // Names match with String.equals, so the match is case-sensitive.
        all = all.stream().filter(f -> f.getName().equals(feature)).collect(Collectors.toSet());

        if(all.isEmpty())
            throw new RuntimeException(MessageFormatter.format("Unknown feature ", feature));

        // When several constants share a name, one enabled match is enough to return true.
        return all.stream().anyMatch(FeatureItem::isEnabled);
    }
}
