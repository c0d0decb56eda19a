/*
 * Assembles a survey dialog from a header, a hidden footer and an invite content view. Gestures
 * and actions from those views become calls on an ActionHandler and on a SurveyFrame. Each
 * overridden getHeader, getFooter and getContent call creates a fresh view, stores it in a field
 * and registers this object as its listener. getContent must run before onSwipeUp, because
 * onSwipeUp reads contentView. loadSurvey fetches the survey, then showSurvey gives the frame the
 * lifecycle listener and config and starts it; after that, footer actions step the frame next or
 * back.
 */
package app.sdk.content;

import android.content.Context;
import android.view.ViewGroup;

import com.brabelia.mobilesdk.SurveySDK;
import com.brabelia.mobilesdk.ui.SurveyFrame;
import com.brabelia.mobilesdk.ui.SurveyFrameConfig;
import com.brabelia.mobilesdk.ui.SurveyFrameLifecycleListener;

import delegates.DelegateHolder;

import ui.dialog.DialogContainer;

import app.ui.dialog.ActionDialogFooter;

import app.listeners.BaseLayout;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KProperty;

public final class SdkContentWrapper implements DialogContainer.DialogContainerListener, ActionDialogFooter.ActionListener, SdkDialogHeader.HeaderActionListener, BaseLayout.ActionListener, SdkInviteView.InviteActionListener {
    /**
     * Delegate holders for the handler and the lifecycle listener, keyed by PROPERTIES[0] and
     * PROPERTIES[1]; both start empty.
     */
    public final DelegateHolder listener$delegate;
    public final DelegateHolder surveyFrameLifecycleListener$delegate;
    public final Context context;
    public final SurveyFrameConfig config;
    public ContentView contentView;
    public ActionDialogFooter footerView;
    public SdkDialogHeader headerView;
    public SdkInviteView inviteView;
    public DialogContainer navigationView;
    /**
     * Created once per wrapper. showSurvey loads and starts it, footer actions step it, and
     * onSwipeUp may quit it.
     */
    public final SurveyFrame surveyFrame;
    public static final KProperty[] PROPERTIES;

    // Property metadata for the delegated listeners
    static {
        KProperty[] properties = new KProperty[2];
        MutablePropertyReference1Impl listenerProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkContentWrapper.class), "listener", "getListener()Lcom/brabelia/horizonapp/digitalfeedback/SdkContentWrapper$OnActionListener;");
        ReflectionFactory factory = new ReflectionFactory();
        Objects.requireNonNull(factory);
        properties[0] = listenerProperty;
        MutablePropertyReference1Impl lifecycleListenerProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkContentWrapper.class), "surveyFrameLifecycleListener", "getSurveyFrameLifecycleListener()Lcom/brabelia/mobilesdk/ui/SurveyFrameLifecycleListener;");
        Objects.requireNonNull(factory);
        properties[1] = lifecycleListenerProperty;
        PROPERTIES = properties;
    }

    /**
     * Receives the outcomes of the gesture and action handlers below; each handler maps its event
     * to one of these three calls.
     */
    public interface ActionHandler {
        void onBack();

        void onDismiss();

        void onRefresh();
    }

    public SdkContentWrapper(Context context, SurveyFrameConfig config) {
        // Only config is null-checked here; SdkDialogHeader, SdkInviteView and ContentView each
        // reject a null context when they are built.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(config, "config");
        this.context = context;
        this.config = config;
        this.surveyFrame = new SurveyFrame();
        this.listener$delegate = new DelegateHolder(null);
        this.surveyFrameLifecycleListener$delegate = new DelegateHolder(null);
    }

    @Override
    public void onAction() {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this, "this");
    }

    @Override
    public void onSwipeUp() {
        // Throws an uninitialized-property error if getContent has not yet created contentView.
        ContentView contentView = this.contentView;
        if (contentView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("contentView");
            throw null;
        }
        // While the content view is still initial, the handler gets onBack and the frame keeps
        // running; otherwise the frame is quit with true.
        if (contentView.initial) {
            ActionHandler listener = getListener();
            if (listener != null) {
                listener.onBack();
                return;
            }
            return;
        }
        this.surveyFrame.quit(true);
    }

    @Override
    public void onSwipeDown2() {
        // The header sends this for expandable taps and for flings that end higher than they
        // began; here it becomes a dismissal.
        ActionHandler listener = getListener();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onDismissRequested() {
        // Reported to the handler as onRefresh, not onDismiss.
        ActionHandler listener = getListener();
        if (listener != null) {
            listener.onRefresh();
        }
    }

    @Override
    public ViewGroup getHeader() {
        Context context = this.context;
        // Each call builds a new header and replaces the stored one, so getSdkHeader returns the
        // most recent header.
        SdkDialogHeader sdkDialogHeader = new SdkDialogHeader(context);
        this.headerView = sdkDialogHeader;
        sdkDialogHeader.setListener(this);
        SdkDialogHeader sdkDialogHeader2 = this.headerView;
        if (sdkDialogHeader2 != null) {
            return sdkDialogHeader2;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sdkHeader");
        throw null;
    }

    @Override
    public void onTap() {
        // Invite taps, and invite flings that end higher than they began, both become onDismiss.
        ActionHandler listener = getListener();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onSwipeDown() {
        // Invite flings that end lower than they began become onBack.
        ActionHandler listener = getListener();
        if (listener != null) {
            listener.onBack();
        }
    }

    @Override
    public ViewGroup getFooter() {
        Context context = this.context;
        // Each call builds a new footer, registers this object for its actions and stores it for
        // getActionFooter.
        ActionDialogFooter actionDialogFooter = new ActionDialogFooter(context);
        this.footerView = actionDialogFooter;
        actionDialogFooter.setListener(this);
        ActionDialogFooter actionDialogFooter2 = this.footerView;
        if (actionDialogFooter2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("actionFooter");
            throw null;
        }
        // Visibility 8 is GONE, so the footer takes no space when it is returned.
        actionDialogFooter2.setVisibility(8);
        ActionDialogFooter actionDialogFooter3 = this.footerView;
        if (actionDialogFooter3 != null) {
            return actionDialogFooter3;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("actionFooter");
        throw null;
    }

    @Override
    public ViewGroup getContent() {
        Context context = this.context;
        SurveyFrameConfig config = this.config;
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // Copies the custom data and skips null values, so a null title and a missing title are
        // handled the same way.
        for (Map.Entry<String, String> entry : config.getCustomData().entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (value != null) {
                linkedHashMap.put(key, value);
            }
        }
        String str = (String) linkedHashMap.get("inviteTitle");
        // With no title, the invite view gets an empty string instead of null; for example, custom
        // data {inviteTitle=null} gives an empty title.
        if (str == null) {
            str = "";
        }
        SdkInviteView newInviteView = new SdkInviteView(context, str);
        this.inviteView = newInviteView;
        newInviteView.setListener(this);
        SdkInviteView sdkInviteView = this.inviteView;
        if (sdkInviteView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("inviteView");
            throw null;
        }
        // The invite view is wrapped in a ContentView, and that wrapper is what gets returned;
        // both report their events back to this object.
        ContentView contentView = new ContentView(this.context, sdkInviteView);
        this.contentView = contentView;
        contentView.setListener(this);
        ContentView contentView2 = this.contentView;
        if (contentView2 != null) {
            return contentView2;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("contentView");
        throw null;
    }

    public final ActionHandler getListener() {
        return (ActionHandler) this.listener$delegate.getValue(PROPERTIES[0]);
    }

    public final void setListener(ActionHandler actionHandler) {
        this.listener$delegate.setValue(PROPERTIES[0], actionHandler);
    }

    public final SurveyFrameLifecycleListener getSurveyFrameLifecycleListener() {
        return (SurveyFrameLifecycleListener) this.surveyFrameLifecycleListener$delegate.getValue(PROPERTIES[1]);
    }

    public final void setSurveyFrameLifecycleListener(SurveyFrameLifecycleListener surveyFrameLifecycleListener) {
        this.surveyFrameLifecycleListener$delegate.setValue(PROPERTIES[1], surveyFrameLifecycleListener);
    }

    public final DialogContainer getBaseDialogContainer() {
        return this.navigationView;
    }

    public final void setBaseDialogContainer(DialogContainer dialogContainer) {
        this.navigationView = dialogContainer;
    }

    public final SdkDialogHeader getSdkHeader() {
        return this.headerView;
    }

    public final ActionDialogFooter getActionFooter() {
        return this.footerView;
    }

    @Override
    public void onActionSelected(int i) {
        // The handler gets onRefresh before the code is decoded, for every code, even one that
        // matches no direction.
        ActionHandler listener = getListener();
        if (listener != null) {
            listener.onRefresh();
        }
        NavigationDirection navigationDirection = null;
        // Linear lookup by code: 0 finds NEXT and 1 finds BACK. Any other code, such as 5, leaves
        // the direction null.
        for (NavigationDirection navigationDirection2 : NavigationDirection.values()) {
            if (navigationDirection2.code == i) {
                navigationDirection = navigationDirection2;
                break;
            }
        }
        // The switch table gives 1 for NEXT and 2 for BACK; a null direction becomes -1 and the
        // method returns without moving the frame.
        int i2 = navigationDirection == null ? -1 : WhenMappings.$SwitchMap$digitalfeedback$NavigationDirection[navigationDirection.ordinal()];
        if (i2 != 1) {
            if (i2 != 2) {
                return;
            }
            this.surveyFrame.back();
        } else {
            this.surveyFrame.next();
        }
    }

    public final void loadSurvey() {
        try {
            SurveySDK sdk = SurveySDK.INSTANCE;
            // Works from the result that downloadSurvey returns. On a reported exception, the
            // survey is still shown if getSurvey finds one for the same server and survey ids. The
            // download exception is rethrown only when no such survey exists.
            Exception exception = sdk.downloadSurvey(this.config.getServerId(), this.config.getSurveyId()).getException();
            if (exception != null) {
                if (sdk.getSurvey(this.config.getServerId(), this.config.getSurveyId()) == null) {
                    throw exception;
                }
                showSurvey();
                return;
            }
            showSurvey();
        } catch (Throwable th) {
            // Any throwable, checked or unchecked, leaves loadSurvey unwrapped.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so checked exceptions escape methods that declare none. The
        // RuntimeException return type exists only so callers can write throw.
        throw (T) thrown;
    }

    public final void showSurvey() {
        // Reads the listener from the delegate on each call, before load and start. A listener set
        // afterwards reaches the frame only on the next showSurvey.
        this.surveyFrame.setSurveyFrameLifeCycleListener((SurveyFrameLifecycleListener) this.surveyFrameLifecycleListener$delegate.getValue(PROPERTIES[1]));
        this.surveyFrame.load(this.config);
        this.surveyFrame.start();
    }

    /**
     * Maps a NavigationDirection ordinal to the case number tested in onActionSelected: NEXT to 1
     * and BACK to 2. The array length follows the enum, so a new constant would map to 0 and be
     * ignored there.
     */
    public static final class WhenMappings {
        public static final int[] $SwitchMap$digitalfeedback$NavigationDirection;

        static {
            int[] mapping = new int[NavigationDirection.values().length];
            mapping[0] = 1;
            mapping[1] = 2;
            $SwitchMap$digitalfeedback$NavigationDirection = mapping;
        }
    }
}
