/*
 * Packs several unrelated deferred actions into one Runnable. Each constructor stores a fixed kind
 * and two captured objects, and run casts them back according to kind. The actions are: restoring
 * a page fragment's list scroll state, finishing a scheduled job, handing a provider to a delegate
 * once, adding a provider or its value to a set, and passing an event to a map entry's key.
 */
package dashboard;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.graphics.Color;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brabelia.horizonapp.generated.graphs.GraphLegendItem;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import app.views.ViewHolder;
import kotlin.text.StringsKt;
import app.graph.legend.HorizontalGraphLegend;
import app.graph.legend.LegendStyle;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.Set;

/* Several small callbacks in one class; kind selects which captured pair is handled. */
public final class DispatchRunnable implements Runnable {
    /**
     * Set only by the constructors, to 0, 2, 3, 4 or 5. run has no case 1, and kind 5 falls
     * through to default.
     */
    public final int kind;
    /**
     * The type and meaning of first and second depend on kind, as paired in each constructor, and
     * run casts them without checking.
     */
    public final Object first;
    public final Object second;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DashboardPageFragment pageFragment = (DashboardPageFragment) this.first;
                Object first = this.second;
                DashboardPageFragment.Companion companion = DashboardPageFragment.Companion;
                Intrinsics.checkNotNullParameter(pageFragment, "this$0");
                Intrinsics.checkNotNullParameter(first, "$it");
                // A detached fragment gets no restore, and neither does a list without a layout
                // manager. second must be a Parcelable, or the cast below throws
                // ClassCastException.
                if (!pageFragment.isDetached()) {
                    ViewHolder viewHolder = pageFragment.binding;
                    Intrinsics.checkNotNull(viewHolder);
                    RecyclerView.LayoutManager layoutManager = ((RecyclerView) viewHolder.fourth).getLayoutManager();
                    if (layoutManager != null) {
                        layoutManager.onRestoreInstanceState((Parcelable) first);
                    }
                }
                return;
            case 2:
                JobService jobService = (JobInfoSchedulerService) this.first;
                JobParameters jobParameters = (JobParameters) this.second;
                int serviceConstant = JobInfoSchedulerService.o;
                // Passing false tells the job scheduler not to reschedule this job.
                jobService.jobFinished(jobParameters, false);
                return;
            case 3:
                de.v_2 delegate = (de.v_2) this.first;
                cf.b_2 provider = (cf.b_2) this.second;
                // This check runs before the lock is taken. The swap happens only while b still
                // equals de.u_2.a; otherwise the exception below is thrown.
                if (delegate.b == de.u_2.a) {
                    cf.a_2.a_3 listener = null;
                    // Under the object's lock, a is read and cleared and the provider is stored in
                    // b. Then c is called on the read value after the lock is released.
                    synchronized (delegate) {
                        listener = delegate.a;
                        delegate.a = null;
                        delegate.b = provider;
                    }
                    listener.c(provider);
                    return;
                }
                throw new IllegalStateException("provide() can be called only once.");
            case 4:
                de.s_2 factory = (de.s_2) this.first;
                cf.b_2 elementProvider = (cf.b_2) this.second;
                // Under the factory's lock, a non-null b receives the provider's get() result,
                // while a null b sends the provider object itself into a. For example, an empty
                // non-null b ends with one value in b, and a null b leaves the provider stored in
                // a.
                synchronized (factory) {
                    Set set = factory.b;
                    Object element = elementProvider;
                    if (!(set == null)) {
                        element = elementProvider.get();
                        set = factory.b;
                    } else {
                        set = factory.a;
                    }
                    set.add(element);
                }
                return;
            // Kind 5, from the Map.Entry constructor: the entry's key receives the event through
            // a.
            default:
                ((ze.b_2) ((Map.Entry) this.first).getKey()).a((ze.a_2) this.second);
                return;
        }
    }

    public DispatchRunnable(JobInfoSchedulerService service, JobParameters jobParams) {
        this.kind = 2;
        this.first = service;
        this.second = jobParams;
    }

    public DispatchRunnable(de.s_2 setFactory, cf.b_2 provider) {
        this.kind = 4;
        this.first = setFactory;
        this.second = provider;
    }

    public DispatchRunnable(de.v_2 delegateProvider, cf.b_2 provider) {
        this.kind = 3;
        this.first = delegateProvider;
        this.second = provider;
    }

    /**
     * state is cast to Parcelable only when run executes, not here.
     */
    public DispatchRunnable(DashboardPageFragment fragment, Object state) {
        this.kind = 0;
        this.first = fragment;
        this.second = state;
    }

    public DispatchRunnable(Map.Entry entry, ze.a_2 event) {
        this.kind = 5;
        this.first = entry;
        this.second = event;
    }
}
