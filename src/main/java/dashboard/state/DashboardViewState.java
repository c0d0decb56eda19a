package dashboard.state;

import app.dashboard.tasks.DashboardMainViewModel;
import app.dashboard.tasks.LoadTrigger;
import app.delegates.DelegateHolder;

import java.util.Objects;

public final class DashboardViewState {
    public static final hh.g_2[] $$delegatedProperties;
    public final LoadTrigger trigger;
    public final String title;
    public final boolean isLoading;
    public final DelegateHolder viewModelDelegate;

    static {
        hh.g_2[] properties = new hh.g_2[1];
        ch.k_2 viewModelProperty = new ch.k_2(ch.v_2.a(DashboardViewState.class), "viewModel",
                "getViewModel()Lcom/brabelia/horizonapp/fragments/viewmodels/DashboardMainViewModel;");
        Objects.requireNonNull(ch.v_2.a);
        properties[0] = viewModelProperty;
        $$delegatedProperties = properties;
    }

    public DashboardViewState(final DashboardMainViewModel viewModel, final LoadTrigger trigger, final String title, final boolean isLoading) {
        this.trigger = trigger;
        this.title = title;
        this.isLoading = isLoading;
        // The delegate starts empty and is filled at once with the given view model.
        this.viewModelDelegate = new DelegateHolder((Object) null);
        this.viewModelDelegate.setValue($$delegatedProperties[0], viewModel);
    }
}
