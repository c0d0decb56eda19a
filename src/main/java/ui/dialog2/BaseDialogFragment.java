/*
 * Base dialog fragment that wraps subclass content, supplied by createBaseDialogContainer, in an
 * inner frame inside a transparent root frame. While the dialog is shown, the root is registered
 * with the banner service. onCreateView sets rootView, innerContainer and baseDialogContainer; the
 * other methods read them and throw an uninitialized-property exception when they are unset.
 * Keyboard show and hide handlers are added to the observers hub in each onResume and removed in
 * each onPause. A fragment recreated from saved state dismisses itself in onCreate.
 */
package ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.background.ClickHandler;
import app.background.TaskRunnable;
import app.banner.BannerService;
import app.logging.Logging;
import app.util.AndroidHelpers;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.brabelia.horizonapp.R;


import messaging.MessageEvent;
import messaging.MessageHub;

import net.brimeza.ServiceRegistry;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import ui.dialog.DialogContainer;

import util.ViewListUtils;

import java.lang.ref.WeakReference;

public abstract class BaseDialogFragment extends DialogFragment {
    public static final int DEFAULT_INDEX = 0;
    public DialogContainer baseDialogContainer;
    /**
     * Filled by registerObservers on every resume and emptied on every pause, so its handlers act
     * only while the fragment is resumed.
     */
    public final MessageHub observers = new MessageHub(0);
    /**
     * Transparent outer frame returned as the fragment's view; BannerService holds a weak
     * reference to it until removeAndDismiss.
     */
    public ViewGroup rootView;
    /**
     * Full-size child of rootView that holds the dialog content, has click sounds off and has its
     * own click listener.
     */
    public FrameLayout innerContainer;
    /**
     * Stays false until the end of the first onResume, so later resumes can tell they are not the
     * first.
     */
    public boolean wasResumed;

    /**
     * Called from onCreateView; the returned container is stored and then attached to
     * innerContainer.
     */
    public abstract DialogContainer createBaseDialogContainer();

    /**
     * Throws if read before onCreateView has stored the container, for example from a
     * configuration change that arrives earlier.
     */
    public final DialogContainer getBaseDialogContainer () {
        DialogContainer dialogContainer = this.baseDialogContainer;
        if(dialogContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("baseDialogContainer");
            throw null;
        } else {
            return dialogContainer;
        }
    }

    public final void showDialog(FragmentManager inst) {
        // The runtime class name is the fragment tag, so two dialogs of the same subclass share
        // one tag.
        this.show(inst, this.getClass().getName());
    }

    /**
     * The keyboard is hidden while the view still exists, then the dialog is dismissed, then the
     * banner references to rootView are removed and onDismissed runs. If rootView was never set,
     * the dismiss has already happened when the exception is thrown.
     */
    public final void removeAndDismiss() {
        AndroidHelpers.hideKeyboard(this);
        this.dismiss();
        BannerService service = ServiceRegistry.INSTANCE.getAccountService();
        ViewGroup rootView = this.rootView;
        if(rootView != null) {
            service.removeGroupRefs(rootView);
            this.onDismissed();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
    }

    /**
     * Hook for subclasses; it runs only at the end of removeAndDismiss, not when the dialog is
     * dismissed some other way.
     */
    public void onDismissed() {
    }

    public final void closeDialog() {
        removeAndDismiss();
    }

    /**
     * Called on every onResume with the observers hub; subclasses can override it to add handlers,
     * and the hub is cleared on pause.
     */
    public void registerObservers(MessageHub hub) {
        Intrinsics.checkNotNullParameter(hub, "observerSet");
        MessageEvent.Companion companion = MessageEvent.Companion;
        final class KeyboardShowHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object event) {
                // The event payload is ignored; only this fragment is passed to the job.
                RegisterMessageJobKt.launchRegisterMessageJob(BaseDialogFragment.this);
                return Unit.INSTANCE;
            }

            public KeyboardShowHandler() {
                super(1);
            }
        }

        hub.register(MessageEvent.keyboardWillShow, new KeyboardShowHandler());
        final class KeyboardHideHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object event) {
                BaseDialogFragment fragment = BaseDialogFragment.this;
                FrameLayout layout = fragment.innerContainer;
                if(layout != null) {
                    // Posting to innerContainer runs TaskRunnable later from the UI thread's
                    // queue, not inside the event dispatch. onResume posts the same task from the
                    // second resume onward.
                    layout.post(new TaskRunnable(fragment));
                    return Unit.INSTANCE;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("innerContainer");
                    throw null;
                }
            }

            public KeyboardHideHandler() {
                super(1);
            }
        }
        hub.register(MessageEvent.keyboardWillHide, new KeyboardHideHandler());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // requireContext throws when the fragment is not attached, so the view can only be built
        // while attached.
        this.rootView = new FrameLayout(this.requireContext());
        ViewGroup userView = this.rootView;
        if(userView != null) {
            userView.setBackgroundResource(R.color.ds_transparent);
            this.innerContainer = new FrameLayout(this.requireContext());
            FrameLayout frame = this.innerContainer;
            if(frame != null) {
                // Taps on innerContainer reach the ClickHandler without playing a click sound.
                frame.setSoundEffectsEnabled(false);
                frame = this.innerContainer;
                if(frame != null) {
                    frame.setOnClickListener(new ClickHandler(this));
                    DialogContainer baseContainer = this.createBaseDialogContainer();
                    Intrinsics.checkNotNullParameter(baseContainer, "<set-?>");
                    // The container is stored before it is read back through
                    // getBaseDialogContainer on the next line, so that getter does not throw here.
                    this.baseDialogContainer = baseContainer;
                    baseContainer = this.getBaseDialogContainer();
                    FrameLayout frame2 = this.innerContainer;
                    if(frame2 != null) {
                        baseContainer.attach(frame2);
                        // -1 is MATCH_PARENT for both width and height, so the inner frame fills
                        // the root.
                        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(-1, -1);
                        userView = this.rootView;
                        if(userView != null) {
                            frame = this.innerContainer;
                            if(frame != null) {
                                userView.addView((View)frame, (ViewGroup.LayoutParams)layout);
                                BannerService service = ServiceRegistry.INSTANCE.getAccountService();
                                ViewGroup rootView = this.rootView;
                                if(rootView != null) {
                                    // The weak reference lets the banner service see the root
                                    // without keeping it alive; removeAndDismiss removes it again
                                    // through removeGroupRefs.
                                    service.bannerRefs.add(new WeakReference<>(rootView));
                                    ViewGroup inst = this.rootView;
                                    if(inst != null) {
                                        return (View)inst;
                            }

                            Intrinsics.throwUninitializedPropertyAccessException("rootView");
                                    throw null;
                        }

                        Intrinsics.throwUninitializedPropertyAccessException("rootView");
                        throw null;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("innerContainer");
                        throw null;
                    }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("rootView");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("innerContainer");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("innerContainer");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("innerContainer");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logging.instance.log(Intrinsics.stringPlus("[Lifecycle] onActivityCreated: ", this.getClass().getName()));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        // The new screen height in dp is converted with toIntDp and handed to DialogResizeTask,
        // which sets the window height.
        int height = ViewListUtils.toIntDp(newConfig.screenHeightDp);
        // A delay of 0 still queues the resize on the container, so it runs after this callback
        // returns; this throws if the container is not set yet.
        this.getBaseDialogContainer().postDelayed((Runnable)(new DialogResizeTask(this, height)), 0L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logging.instance.log(Intrinsics.stringPlus("[Lifecycle] onCreate: ", this.getClass().getName()));
        // A recreated fragment is dismissed at once instead of being rebuilt. A new one posts the
        // onCreate leak-guard log and turns off cancelable, so back presses and outside taps do
        // not close it.
        if(savedInstanceState != null) {
            this.dismiss();
        } else {
            (new Handler()).post((Runnable)LeakGuardTask.CREATE_LOG);
            this.setCancelable(false);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // DialogResizeTask resizes only dialogs of this type, so this return type makes
        // configuration-change resizing work.
        return new ResizableDialog(context);
    }

    @Override
    public void onDestroyView() {
        Logging.instance.log(Intrinsics.stringPlus("[Lifecycle] onDestroyView: ", this.getClass().getName()));
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Dialog inst = this.getDialog();
        if(inst != null) {
            // DialogFragment installs itself as these listeners; clearing both before
            // super.onDismiss means the dialog no longer refers back to this fragment through
            // them.
            inst.setOnDismissListener((DialogInterface.OnDismissListener)null);
        }

        Dialog inst2 = this.getDialog();
        if(inst2 != null) {
            inst2.setOnCancelListener((DialogInterface.OnCancelListener)null);
        }

        super.onDismiss(dialog);
        (new Handler()).post((Runnable)EmptyDismissHandler.INSTANCE);
    }

    @Override
    public void onPause() {
        // Unregistering before pausing pairs with the registration in onResume, so each resume
        // starts from an empty hub and handlers are not added twice.
        this.observers.unregisterAll();
        Logging.instance.log(Intrinsics.stringPlus("[Lifecycle] onPause: ", this.getClass().getName()));
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logging.instance.log(Intrinsics.stringPlus("[Lifecycle] onResume: ", this.getClass().getName()));
        this.registerObservers(this.observers);
        // Example: on the first resume the flag is false and nothing is posted; the flag is then
        // set, so the second and later resumes post TaskRunnable.
        if(this.wasResumed) {
            FrameLayout frame = this.innerContainer;
            if(frame != null) {
                frame.post((Runnable)(new TaskRunnable(this)));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("innerContainer");
                throw null;
            }
        }

        if(!this.wasResumed) {
            this.wasResumed = true;
        }
    }
}
