package app.velmerio;

import kotlin.jvm.internal.Ref;

import com.brabelia.horizonapp.reporting.widgets.contactsurveyresponse.layouts.RalvoRiaResponseTabsLayout;
import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

/**
 * A single Runnable type for the response tabs' job (Retrofit's dispatch kinds 1 and 2 are in
 * CallbackRunnableLibraryParts). The constructor sets kind, and kind decides how p0, p1
 * and p2 are cast in run, so the fields must match the constructor used.
 */
public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object p0;
    public final Object p1;
    public final Object p2;

    public CallbackRunnable(RalvoRiaResponseTabsLayout layout, TabLayout pageTap, Ref.IntRef tabPosition) {
        this.kind = 0;
        this.p0 = layout;
        this.p1 = pageTap;
        this.p2 = tabPosition;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                RalvoRiaResponseTabsLayout layout = (RalvoRiaResponseTabsLayout) this.p0;
                TabLayout pageTap = (TabLayout) this.p1;
                Ref.IntRef tabPosition = (Ref.IntRef) this.p2;
                KProperty[] properties = RalvoRiaResponseTabsLayout.propertyDelegates;
                Intrinsics.checkNotNullParameter(layout, "this$0");
                Intrinsics.checkNotNullParameter(pageTap, "$pageTap");
                Intrinsics.checkNotNullParameter(tabPosition, "$tabPosition");
                // The tab is taken from pageTap at tabPosition.element but selected on the layout's
                // own tabLayout.
                layout.getBinding().tabs.selectTab(pageTap.getTabAt(tabPosition.element), true);
                return;
            }
        }
    }
}
