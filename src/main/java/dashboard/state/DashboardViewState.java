/*
 * Snapshot of a dashboard screen, made of its trigger, title and loading flag, whose view model is
 * kept through a property delegate rather than a plain field. The static block builds the single
 * property reference once for the class. The constructor stores the view model in the holder under
 * that reference, and getViewModel reads it back under the same reference.
 */
package dashboard.state;

import app.dashboard.tasks.DashboardMainViewModel;
import app.dashboard.tasks.LoadTrigger;
import delegates.DelegateHolder;

import java.util.Objects;

public final class DashboardViewState {
    public static final kotlin.reflect.KProperty[] $$delegatedProperties;
    public final LoadTrigger trigger;
    public final String title;
    public final boolean isLoading;
    public final DelegateHolder viewModelDelegate;

    static {
        kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[1];
        kotlin.jvm.internal.MutablePropertyReference1Impl viewModelProperty = new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DashboardViewState.class), "viewModel",
                "getViewModel()Lcom/brabelia/horizonapp/fragments/viewmodels/DashboardMainViewModel;");
        // Registers the reference as a mutable property; a null result throws here while the class
        // loads.
        Objects.requireNonNull(kotlin.jvm.internal.Reflection.mutableProperty1(viewModelProperty));
        properties[0] = viewModelProperty;
        $$delegatedProperties = properties;
    }

    public DashboardViewState(final DashboardMainViewModel viewModel, final LoadTrigger trigger, final String title, final boolean isLoading) {
        this.trigger = trigger;
        this.title = title;
        this.isLoading = isLoading;
        this.viewModelDelegate = new DelegateHolder((Object) null);
        // Index 0 is the only entry, the viewModel property built in the static block.
        this.viewModelDelegate.setValue($$delegatedProperties[0], viewModel);
    }

    public final DashboardMainViewModel getViewModel() {
        return (DashboardMainViewModel) this.viewModelDelegate.getValue($$delegatedProperties[0]);
    }
}
