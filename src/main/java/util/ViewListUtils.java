/*
 * Small helpers for view and list code: inflating and measuring views, looking up services through
 * RequestLambda, building lists that handle the empty and single-element cases, and checking error
 * triggers against OfflineResponder's known errors. The list builders return EmptyList.INSTANCE
 * for no elements, a singleton for one element, and otherwise a wrapping or copied list, depending
 * on the method. dp conversion goes through ProtoUtilKt.dpToPx.
 */
package util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.api.RequestLambda;
import app.error.AppError;
import app.error.OfflineResponder;

import render.EmptyRenderer;
import render.Renderer;
import render.ViewHolderConfig;

import services.AppService;
import services.DeviceService;
import services.DisplayService;
import services.NetworkService;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;

public class ViewListUtils {
    public static Renderer emptyResult(ViewHolderConfig holderConfig, int index) {
        // Both arguments are ignored, and each call returns a new EmptyRenderer.
        return new EmptyRenderer(null);
    }

    /**
     * Only in the test environment are the triggers checked, in list order: the first trigger
     * found in knownErrors either rethrows its cause or returns true. Outside that environment the
     * shared knownErrors set is cleared and the result is false, and an empty list is also false.
     */
    public static final boolean evaluateTriggers(List<AppError> list, boolean shouldThrow) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(list, "triggers");
        if (OfflineResponder.instance.isTestEnvironment()) {
            for (AppError next : list) {
                if (OfflineResponder.knownErrors.contains(next)) {
                    if (shouldThrow) {
                        // Throws the trigger's cause and not the AppError itself. sneakyThrow
                        // never returns, and the throw keeps the compiler from expecting a value
                        // here.
                        throw sneakyThrow(next.cause);
                    }
                    return true;
                }
            }
        } else {
            OfflineResponder.knownErrors.clear();
        }
        return false;
    }

    // Bit 1 of the mask selects the default value for shouldThrow
    public static boolean evaluateTriggers$default(List list, boolean shouldThrow, int mask) {
        if ((mask & 1) != 0) {
            shouldThrow = true;
        }
        return evaluateTriggers(list, shouldThrow);
    }

    // Bit 2 of the mask selects the default value for attachToRoot
    public static View inflateView(ViewGroup viewGroup, int layoutRes, boolean attachToRoot, int mask) {
        if ((mask & 2) != 0) {
            attachToRoot = false;
        }
        // The parent is always passed in, so its layout params are applied to the inflated root
        // even when it is not attached.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(layoutRes, viewGroup, attachToRoot);
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(cont\u2026tRes, this, attachToRoot)");
        return inflate;
    }

    public static final <T> int lastIndex(List<? extends T> list) {
        Intrinsics.checkNotNullParameter(list, "$this$lastIndex");
        // An empty list gives -1.
        return list.size() - 1;
    }

    public static final int getVerticalMargins(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = null;
        // Views without margin layout params, or with none set, add 0 for both margins.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        }
        Integer topMargin = null;
        if (marginLayoutParams != null) {
            topMargin = marginLayoutParams.topMargin;
        }
        int top = topMargin != null ? topMargin.intValue() : 0;
        Integer bottomMargin = null;
        if (marginLayoutParams != null) {
            bottomMargin = marginLayoutParams.bottomMargin;
        }
        int bottom = bottomMargin != null ? bottomMargin.intValue() : 0;
        return top + bottom;
    }

    public static final AppService getAppService(RequestLambda requestLambda) {
        Intrinsics.checkNotNullParameter(requestLambda, "<this>");
        // Looks the service up on the given instance, whereas the three getters below ignore their
        // argument after the null check and use RequestLambda.instance.
        return requestLambda.get(AppService.class);
    }

    public static final NetworkService getNetworkService(RequestLambda requestLambda) {
        Intrinsics.checkNotNullParameter(requestLambda, "<this>");
        return RequestLambda.instance.get(NetworkService.class);
    }

    public static final DeviceService getDeviceService(RequestLambda requestLambda) {
        Intrinsics.checkNotNullParameter(requestLambda, "<this>");
        return RequestLambda.instance.get(DeviceService.class);
    }

    public static final DisplayService getDisplayService(RequestLambda requestLambda) {
        Intrinsics.checkNotNullParameter(requestLambda, "<this>");
        return RequestLambda.instance.get(DisplayService.class);
    }

    public static final <T> List<T> singletonListOf(T t) {
        List<T> singletonList = Collections.singletonList(t);
        Intrinsics.checkNotNullExpressionValue(singletonList, "java.util.Collections.singletonList(element)");
        return singletonList;
    }

    /**
     * Sizes 0 and 1 get new immutable lists, but any larger list is returned as the same object
     * with its type cast, not copied.
     */
    public static final <T> List<T> toSafeList(List<? extends T> list) {
        int size = list.size();
        if (size == 0) {
            return EmptyList.INSTANCE;
        }
        if (size != 1) {
            return (List<T>) list;
        }
        return singletonListOf(list.get(0));
    }

    public static final <T> List<T> mutableListOf(T... elements) {
        if (elements.length == 0) {
            return new ArrayList();
        }
        // The elements are copied, so later changes to the list do not reach the varargs array.
        ArrayList arrayList = new ArrayList(Arrays.asList(elements));
        return arrayList;
    }

    public static final <T> List<T> listOf(T... elements) {
        // The non-empty branch wraps the array instead of copying it, so the list reflects the
        // array's contents.
        return elements.length > 0 ? ArraysKt.asList(elements) : EmptyList.INSTANCE;
    }

    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static final int toIntDp(int i) {
        // The cast truncates toward zero: 3dp at density 1.5 is 4.5px, which becomes 4.
        return (int) toFloatDp(i);
    }

    public static final float toFloatDp(int i) {
        return ProtoUtilKt.dpToPx(i);
    }

    // Rethrows any throwable without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The type parameter makes the checked exception look unchecked, so callers need no throws
        // clause.
        throw (T) thrown;
    }
}
