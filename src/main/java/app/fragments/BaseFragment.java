/*
 * Abstract fragment base that gives each subclass a ViewModel of the class it names, logs its
 * lifecycle steps, and ties message observers to the resumed period. onActivityCreated fills
 * viewModel, so getViewModel works only after that step. Each onResume passes the shared hub to
 * the registerObservers hook, and each onPause unregisters everything in it.
 * registerKeyboardHandling turns keyboard show and hide messages into coroutines on the fragment's
 * lifecycle scope, and these call the overridable keyboard hooks.
 */
package app.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.logging.Logging;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;

import messaging.MessageEvent;
import messaging.MessageHub;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import androidx.lifecycle.LifecycleOwnerKt;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/* compiled from: BaseFragment.kt */
public abstract class BaseFragment<VM extends ViewModel> extends Fragment {
    /**
     * False until the first onResume completes; after that, every later resume also calls
     * onKeyboardHidden.
     */
    public boolean hasResumed;
    /**
     * Hub handed to registerObservers on each resume and emptied on each pause, so registrations
     * last only while the fragment is resumed.
     */
    public final MessageHub observers = new MessageHub(0);
    /**
     * Unset until onActivityCreated; read it through getViewModel, which throws if it is still
     * unset.
     */
    public VM viewModel;

    /**
     * Each registered callback ignores the event value and launches a new handler coroutine on the
     * fragment's lifecycle scope, so the hook runs in that scope and is cancelled with it.
     */
    public final void registerKeyboardHandling(MessageHub observerSet) {
        MessageEvent.Companion companion = MessageEvent.Companion;
        final class KeyboardShownCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object event) {
                // The launch keeps the default context and start.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(BaseFragment.this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new KeyboardShowHandler((BaseFragment) BaseFragment.this, null));
                return Unit.INSTANCE;
            }

            public KeyboardShownCallback() {
                // Arity 1: the callback takes the event as its only argument.
                super(1);
            }
        }
        observerSet.register(MessageEvent.keyboardWillShow, new KeyboardShownCallback());
        final class KeyboardHiddenCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object event) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(BaseFragment.this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new KeyboardHideHandler((BaseFragment) BaseFragment.this, null));
                return Unit.INSTANCE;
            }

            public KeyboardHiddenCallback() {
                super(1);
            }
        }
        observerSet.register(MessageEvent.keyboardWillHide, new KeyboardHiddenCallback());
    }

    public abstract Class<VM> getViewModelClass();

    public void onKeyboardHidden() {
    }

    public void onKeyboardShown(int keyboardHeight) {
    }

    public final VM getViewModel() {
        VM vm = this.viewModel;
        if (vm != null) {
            return vm;
        }
        // The helper always throws, so the line after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logging.instance.log(Intrinsics.stringPlus("[Lifecycle] onResume: ", getClass().getName()));
        // Registration happens on every resume and is undone by unregisterAll in onPause, which
        // keeps the hub's contents tied to the resumed period.
        registerObservers(this.observers);
        // Skipped on the very first resume, so onKeyboardHidden runs only when the fragment
        // resumes again after a pause.
        if (this.hasResumed) {
            onKeyboardHidden();
        }
        if (!this.hasResumed) {
            this.hasResumed = true;
        }
    }

    public void registerObservers(MessageHub observerSet) {
        Intrinsics.checkNotNullParameter(observerSet, "observerSet");
    }

    @Override
    public void onDestroyView() {
        Logging.instance.log(Intrinsics.stringPlus("[Lifecycle] onDestroyView: ", getClass().getName()));
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Unregistering before super.onPause means no message reaches this fragment's observers
        // once it starts pausing.
        this.observers.unregisterAll();
        Logging.instance.log(Intrinsics.stringPlus("[Lifecycle] onPause: ", getClass().getName()));
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logging.instance.log(Intrinsics.stringPlus("[Lifecycle] onCreate: ", getClass().getName()));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logging.instance.log(Intrinsics.stringPlus("[Lifecycle] onActivityCreated: ", getClass().getName()));
        // A provider scoped to this fragment returns the same instance for the same class while
        // the fragment's ViewModelStore lives, so repeated calls reuse the existing ViewModel.
        ViewModelProvider provider = new ViewModelProvider(this);
        Class<VM> viewModelClass = getViewModelClass();
        ViewModel viewModel2 = provider.get(viewModelClass);
        Intrinsics.checkNotNullExpressionValue(viewModel2, "ViewModelProvider(this).get(viewModelClass)");
        this.viewModel = (VM) viewModel2;
    }
}
