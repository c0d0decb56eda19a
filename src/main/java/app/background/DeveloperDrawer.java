/*
 * Shows a developer settings page with a single "Fail Triggers" entry, whose body text reports
 * whether any error trigger is active. On the first activity creation it registers a fixed set of
 * named error triggers through AppError's factory, guarded by the static AppError.reported flag.
 * It then builds the entry, adds it to the settings view, and subscribes to the
 * developerPageUpdated message so the body is re-read from OfflineResponder.knownErrors whenever
 * that message arrives. onCreateView must run before onActivityCreated, because the binding it
 * stores is what the title, entry and label are reached through. onDestroy drops the binding and
 * the subscription. Taps on the entry are forwarded to a listener kept in a property delegate.
 */
package app.background;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dashboard4.DashboardAccessDeniedError;
import app.dashboard4.DashboardParsingError;
import app.dashboard4.DashboardUnavailableError;

import app.error.AppError;
import app.error.OfflineResponder;

import app.fragments.BaseFragment;
import app.fragments.FragmentViewModel;

import app.settings.view.ButtonSettingEntryView;

import app.ui.fragments.MultiStateHolder;

import com.brabelia.horizonapp.fragments.views.DrawerTitleBar;
import com.fenlanor.platform.ui.setting.SettingView;

import delegates.DelegateHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import messaging.MessageEvent;
import messaging.MessageHub;

import net.brimeza.InvalidHostException;
import net.brimeza.UnauthorizedException;

import kotlin.jvm.internal.Intrinsics;

import util.DpUtils;

/**
 * Implements the entry's action listener so taps arrive in onSettingSelected.
 */
public final class DeveloperDrawer extends BaseFragment<FragmentViewModel> implements ButtonSettingEntryView.ActionListener {
    /**
     * Property references used as keys into the delegate holder; index 0 is the listener.
     */
    public static final KProperty[] $$delegatedProperties;

    public static final DeveloperDrawerCompanion Companion = new DeveloperDrawerCompanion(null);
    /**
     * Set in onCreateView and nulled in onDestroy; each use checks it is not null and throws
     * NullPointerException outside that window.
     */
    public MultiStateHolder binding;
    /**
     * Created in onActivityCreated; updateTriggerBody throws if it runs before then.
     */
    public ButtonSettingEntryView failTriggers;
    /**
     * Holds the listener behind the delegated listener property; starts as null.
     */
    public final DelegateHolder listenerHolder = new DelegateHolder(null);
    /**
     * Holds the message subscriptions registered in onActivityCreated so onDestroy can remove them
     * all.
     */
    public final MessageHub subscriptions = new MessageHub(0);

    public interface DeveloperDrawerListener {
        void onFailTriggersSelected();
    }

    public static final class DeveloperDrawerCompanion {
        public DeveloperDrawerCompanion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Picks the body from the size of OfflineResponder.knownErrors: an empty set gives "No Active
     * Triggers", and any entry, even one, gives "Trigger Active".
     */
    public final void updateTriggerBody() {
        ButtonSettingEntryView buttonSettingEntryView = this.failTriggers;
        if (buttonSettingEntryView != null) {
            OfflineResponder responder = OfflineResponder.instance;
            String body = "Trigger Active";
            if (OfflineResponder.knownErrors.isEmpty()) {
                body = "No Active Triggers";
            }
            buttonSettingEntryView.setBody(body);
            return;
        }
        // Reached only when the entry has not been created yet; the call always throws, so the
        // throw null after it never runs.
        Intrinsics.throwUninitializedPropertyAccessException("failTriggers");
        throw null;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        AppError.ErrorFactory companion = AppError.Companion;
        // Registers every fail trigger once.
        if (!AppError.reported) {
            // Each factory call registers one named trigger, built from an exception, a
            // description or a network error. The DpUtils getters return inbox and other error
            // entries that are discarded here; InboxMessageDrawer calls the same inbox getters to
            // build the list it checks.
            companion.ofException("Dashboard No Longer Available", new DashboardUnavailableError());
            companion.ofException("No Permission to View Dashboard", new DashboardAccessDeniedError());
            companion.ofDescription("Unsupported Dashboard");
            companion.ofException("Dashboard Invalid Host", new InvalidHostException());
            companion.ofDescription("Dashboard Error");
            companion.ofNetworkError("Dashboard Network Error");
            companion.ofDescription("Dashboard Search Error");
            companion.ofNetworkError("Dashboard Search Network Error");
            companion.ofException("Dashboard Search Invalid Host", new InvalidHostException());
            companion.ofNetworkError("Single Multi Filter Network Error");
            companion.ofException("Single Multi Filter Invalid Host", new InvalidHostException());
            companion.ofDescription("Single Multi Filter Error");
            companion.ofNetworkError("Hierarchy Filter Network Error");
            companion.ofException("Hierarchy Filter Invalid Host", new InvalidHostException());
            companion.ofDescription("Hierarchy Filter Error");
            companion.ofNetworkError("Hierarchy Search Filter Network Error");
            companion.ofException("Hierarchy Search Filter Invalid Host", new InvalidHostException());
            companion.ofDescription("Hierarchy Search Filter Error");
            companion.ofDescription("Widget Error");
            companion.ofNetworkError("Widget Network Error");
            companion.ofException("Widget Invalid Host", new InvalidHostException());
            DpUtils.getWidgetError(companion);
            companion.ofException("Widget Unauthorized", new UnauthorizedException());
            companion.ofException("Widget Parse Error", new DashboardParsingError());
            DpUtils.getCommentError(companion);
            DpUtils.getDataGridError(companion);
            DpUtils.getTableError(companion);
            DpUtils.getInboxNetworkError(companion);
            DpUtils.getInboxDownloadError(companion);
            DpUtils.getInboxAuthError(companion);
            DpUtils.getInboxHostError(companion);
            companion.ofDescription("Comment View All No Group");
            companion.ofDescription("Comment View All No Data");
            companion.ofDescription("Comment View All Download Error");
            companion.ofDescription("Data Grid View All No Data");
            companion.ofDescription("Data Grid View All Download Error");
            companion.ofDescription("Table View All No Data");
            companion.ofDescription("Table View All Download Error");
            companion.ofDescription("AM WebView Error");
            companion.ofDescription("Sso ReAuthenticate in 10 seconds");
        }
        // Set after the block, including on the first pass, so later creations of this page skip
        // registration.
        AppError.reported = true;
        MultiStateHolder multiStateHolder = this.binding;
        Intrinsics.checkNotNull(multiStateHolder);
        ((DrawerTitleBar) multiStateHolder.third).setText("Developer Settings");
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        ButtonSettingEntryView buttonSettingEntryView = new ButtonSettingEntryView(context, 0);
        this.failTriggers = buttonSettingEntryView;
        buttonSettingEntryView.setTitle("Fail Triggers");
        // Fills in the body before the entry is shown, so it reflects the current trigger state
        // from the start.
        updateTriggerBody();
        ButtonSettingEntryView buttonSettingEntryView2 = this.failTriggers;
        if (buttonSettingEntryView2 != null) {
            // Routes taps on the entry to onSettingSelected below.
            buttonSettingEntryView2.setListener(this);
            MultiStateHolder multiStateHolder2 = this.binding;
            Intrinsics.checkNotNull(multiStateHolder2);
            SettingView settingView = (SettingView) multiStateHolder2.second;
            ButtonSettingEntryView buttonSettingEntryView3 = this.failTriggers;
            if (buttonSettingEntryView3 != null) {
                // The binding's second view is the settings container that holds the entry.
                settingView.addEntry(buttonSettingEntryView3);
                MultiStateHolder multiStateHolder3 = this.binding;
                Intrinsics.checkNotNull(multiStateHolder3);
                ((TextView) ((SettingView) multiStateHolder3.second).binding.titleLabel).setVisibility(8);
                MessageHub messageHub = this.subscriptions;
                MessageEvent.Companion companion2 = MessageEvent.Companion;
                // Each developerPageUpdated event re-reads the trigger set and rewrites the body;
                // the callback stays live until onDestroy unregisters it.
                messageHub.register(MessageEvent.developerPageUpdated, new Function1<Object, Unit>() {
                    @Override
                    public Unit invoke(Object event) {
                        DeveloperDrawer.this.updateTriggerBody();
                        return Unit.INSTANCE;
                    }
                });
                return;
            }
            // Reached only if the entry is gone by this point; the call always throws.
            Intrinsics.throwUninitializedPropertyAccessException("failTriggers");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("failTriggers");
        throw null;
    }

    @Override
    public void onSettingSelected(int i) {
        // FAIL_TRIGGERS is the only developer setting, so any selection opens it.
        DeveloperDrawerListener listener = (DeveloperDrawerListener) this.listenerHolder.getValue($$delegatedProperties[0]);
        // With no listener set, the tap is ignored.
        if (listener != null) {
            listener.onFailTriggersSelected();
        }
    }

    @Override
    public Class<FragmentViewModel> getViewModelClass() {
        // Tells the base fragment which view model class to provide.
        return FragmentViewModel.class;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflates without attaching to the container; the fragment framework adds the returned
        // root.
        MultiStateHolder inflateDrawerSettings = MultiStateHolder.inflateDrawerSettings(layoutInflater, viewGroup, false);
        this.binding = inflateDrawerSettings;
        Intrinsics.checkNotNull(inflateDrawerSettings);
        ConstraintLayout constraintLayout = inflateDrawerSettings.getConstraintLayout();
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
        return constraintLayout;
    }

    @Override
    public void onDestroy() {
        // Dropping the binding first makes any later view access fail fast. Unregistering stops
        // the message callback from touching an entry on a destroyed page.
        this.binding = null;
        this.subscriptions.unregisterAll();
        super.onDestroy();
    }

    static {
        // Builds the reference for the "listener" property once per class load; it serves as the
        // key for every read and write of listenerHolder.
        MutablePropertyReference1Impl mutablePropertyReference1Impl = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(DeveloperDrawer.class), "listener", "getListener()Lcom/brabelia/horizonapp/fragments/drawers/DeveloperDrawerPage$DeveloperDrawerPageListener;");
        $$delegatedProperties = new KProperty[]{Reflection.mutableProperty1(mutablePropertyReference1Impl)};
    }

    /**
     * Creates a page with no arguments; callers set the listener afterwards.
     */
    public static DeveloperDrawer newInstance() {
        return new DeveloperDrawer();
    }

    /**
     * Reads the listener through the delegate, so it may be null.
     */
    public final DeveloperDrawerListener getListener() {
        return (DeveloperDrawerListener) listenerHolder.getValue($$delegatedProperties[0]);
    }

    /**
     * Stores the listener through the delegate under the same key that onSettingSelected reads.
     */
    public final void setListener(DeveloperDrawerListener listener) {
        listenerHolder.setValue($$delegatedProperties[0], listener);
    }
}
