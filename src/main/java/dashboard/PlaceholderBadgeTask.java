package dashboard;

import bh.p_2;
import com.fenlanor.platform.ui.button.ImageBadgeButton;
import util.j_2;
import app.inbox.InboxViewModel;
import q8.b_2;
import rg.f_2;
import context.d_2;
import vg.e_2;
import vg.i_2;
import app.ui.views.ComponentProvider;
import app.ui.widgets.BadgeView;

@e_2(c = "com.brabelia.horizonapp.fragments.HomePlaceholderFragment$onResume$1$1", f = "HomePlaceholderFragment.kt", l = {}, m = "invokeSuspend")
public final class PlaceholderBadgeTask extends i_2 implements p_2 {

    public final HomePlaceholderFragment fragment;

    public PlaceholderBadgeTask(HomePlaceholderFragment fragment, d_2<? super PlaceholderBadgeTask> continuation) {
        super(2, (d_2) continuation);
        this.fragment = fragment;
    }

    @Override
    public final d_2<f_2> create(Object obj, d_2<?> continuation) {
        return (d_2<f_2>) (d_2) new PlaceholderBadgeTask(this.fragment, (d_2) continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        PlaceholderBadgeTask task = new PlaceholderBadgeTask(this.fragment, (d_2) continuation);
        f_2 unit = f_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    // Shows the inbox unread count on the placeholder's badge button.
    @Override
    public final Object invokeSuspend(Object result) {
        j_2.u(result);
        ComponentProvider binding = this.fragment.binding;
        b_2.c(binding);
        // The badge is looked up before viewModel is checked, so binding must be set even when
        // viewModel is not.
        final BadgeView badge = ((ImageBadgeButton) binding.contextProvider).getBadge();
        InboxViewModel viewModel = this.fragment.viewModel;
        // An unset viewModel ends in an exception instead of leaving the badge as it is.
        if (viewModel != null) {
            badge.setValue(viewModel.getUnreadCount());
            return f_2.a;
        }
        b_2.l("viewModel");
        throw null;
    }
}
