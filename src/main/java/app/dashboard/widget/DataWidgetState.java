/*
 * Base for widget states that load data: it owns the animator and the current data, and turns
 * resets, placeholders and new data into WidgetStateHolder state changes for the bound view to
 * animate. With config.showContentImmediately set, the state starts in CONTENT and ignores resets,
 * requests, placeholders and data.
 */
package app.dashboard.widget;

import android.animation.AnimatorSet;

import app.status.Status2;

import com.brabelia.horizonapp.generated.widgets.WidgetCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetRequest;

import formatter.FormatterRegistry;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Holds the widget data and switches the widget between the skeleton, placeholder
 * and content states.
 */
public abstract class DataWidgetState<ModelStruct extends WidgetCdl, DataStruct extends WidgetData> extends BaseWidgetState {

    public DataWidgetState(WidgetCdl model, FormatterRegistry formatters, WidgetStateOptions config) {
        super(model, formatters, config);
        // Each state gets its own animator from the options' factory; bindTween dereferences it,
        // so the factory must not return null.
        stateHolder.containerTween = config.containerTweenFactory.invoke();
        if (config.showContentImmediately) {
            // show=true sets visibilities directly and queues no transition.
            stateHolder.setState(WidgetViewState.CONTENT, true);
        }
    }

    public DataStruct data;

    @Override
    public final void resetToSkeleton() {
        if (config.showContentImmediately) return;
        data = null;
        // Clearing data first lets a later error placeholder show; the skeleton appears at once,
        // without a transition.
        stateHolder.setState(WidgetViewState.SKELETON, true);
    }

    @Override
    public WidgetRequest createRequest() {
        // A null request means nothing is fetched for this widget.
        if (config.showContentImmediately) return null;
        return new WidgetRequest(model.getEntityId(), new ArrayList<>(), model.getSelector(), new ArrayList<>(), model.getType());
    }

    @Override
    public void bindTween(WidgetViewHolder2 viewHolder) {
        stateHolder.containerTween.bind(viewHolder, this);
        stateHolder.containerTween.startNextAnimation();
    }

    @Override
    public void pauseAnimation(WidgetViewHolder2 viewHolder) {
        // animatorSet can be null before any animation ran, and pausing is then skipped.
        AnimatorSet set = stateHolder.containerTween.animatorSet;
        if (set != null) {
            set.pause();
        }
    }

    @Override
    public final void showPlaceholder(Status2 status) {
        if (config.showContentImmediately) return;
        if ((Objects.equals(status.type, "ERROR") || Objects.equals(status.type, "NO_CONNECTION")) && data != null) return; // error placeholders are shown only if data is missing
        stateHolder.placeholderItem = status;
        stateHolder.setState(WidgetViewState.PLACEHOLDER, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void updateData(WidgetData data) {
        if (config.showContentImmediately) return;
        DataStruct oldData = this.data;
        this.data = (DataStruct) data; // update data before notifying child classes
        // oldData is null on first load or after resetToSkeleton; the CONTENT state then queues
        // SKELETON_TO_CONTENT, PLACEHOLDER_TO_CONTENT or CONTENT_TO_CONTENT depending on the old
        // state.
        onDataChanged(oldData, this.data);
        stateHolder.setState(WidgetViewState.CONTENT, false);
    }

    /**
     * Called whenever the widget receives new data.
     */
    public abstract void onDataChanged(DataStruct oldData, DataStruct newData);
}
