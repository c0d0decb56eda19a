/*
 * bind takes an owner that is both LifecycleOwner and ViewModelStoreOwner and passes it, with its
 * view model store, to y0.b_2; subclasses provide dump.
 */
package app.viewmodel;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

public abstract class ViewModelBinder {
    public static <
            T extends LifecycleOwner & ViewModelStoreOwner>
    ViewModelBinder bind(T activityOrFragment) {
        return new y0.b_2(activityOrFragment, activityOrFragment.getViewModelStore());
    }

    @Deprecated
    public abstract void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args);
}
