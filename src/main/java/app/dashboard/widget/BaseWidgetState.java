package app.dashboard.widget;

import app.dashboard2.DashboardBarScrollListener;
import app.status.Status2;

import com.brabelia.horizonapp.generated.widgets.WidgetCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetRequest;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import formatter.FormatterRegistry;

import delegates.DelegateHolder;

/**
 * Provides some common properties for all widget states.
 */
public abstract class BaseWidgetState {

    public BaseWidgetState(WidgetCdl model, FormatterRegistry formatters, WidgetStateOptions config) {
        this.model = model;
        this.formatters = formatters;
        this.config = config;
        // Read once from the model here, so they keep the values it had at construction.
        entityId = model.getEntityId();
        widgetType = model.getType();
        // Each state owns its holder, which starts in SKELETON with no transitions recorded.
        stateHolder = new WidgetStateHolder();
    }

    /**
     * Hook for subclasses, called when the page's view is destroyed; does nothing by default.
     */
    public void onPageViewDestroyed() {
    }

    /**
     * Hook for subclasses, called when the page lets go of the widget; does nothing by default.
     */
    public void detach() {
    }

    /**
     * Called when the widget's view leaves the window: its tween pauses and the state lets go.
     */
    public final void detach(WidgetViewHolder2 viewHolder) {
        pauseAnimation(viewHolder);
        detach();
    }

    public final ScrollListener getScrollListener() {
        return (ScrollListener) scrollListenerDelegate.getValue(delegateProperties[0]);
    }

    public final void setScrollListener(ScrollListener listener) {
        scrollListenerDelegate.setValue(delegateProperties[0], listener);
    }

    public final WidgetCdl model;
    public final FormatterRegistry formatters;
    public final WidgetStateOptions config;

    public final String entityId;
    public final WidgetType widgetType;

    public final WidgetStateHolder stateHolder;

    public interface ScrollListener {
        void onScroll(DashboardBarScrollListener scrollX, int deltaX, int scrollY, int deltaY, int clampedY);
    }

    /**
     * updateData and showPlaceholder are called by DashboardWidgetManager for each incoming
     * result.
     */
    public abstract void resetToSkeleton();

    /**
     * May return null; DataWidgetState does so when content is shown immediately.
     */
    public abstract WidgetRequest createRequest();

    public abstract void bindTween(WidgetViewHolder2 viewHolder);

    public abstract void pauseAnimation(WidgetViewHolder2 viewHolder);

    public abstract void showPlaceholder(Status2 status);

    public abstract void updateData(WidgetData data);

    public final DelegateHolder scrollListenerDelegate = new DelegateHolder((Object) null);

    // Property references passed to the delegates
    public static final kotlin.reflect.KProperty[] delegateProperties = new kotlin.reflect.KProperty[]{
        new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BaseWidgetState.class), "scrollListener", "getScrollListener()Lcom/brabelia/horizonapp/reporting/core/BaseWidgetState$ScrollListener;")};
}
