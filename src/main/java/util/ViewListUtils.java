package util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.data2.BreakSignal;
import app.data2.Function;
import app.data2.NumberValue;
import app.data2.Value;
import app.data2.ValueUtils;

import app.api.RequestLambda;
import app.error.AppError;
import app.error.OfflineResponder;
import com.airbnb.lottie.utils.Utils;
import app.views.ViewHolder;

import animation.keyframe.AnimatableColorValue;
import animation.keyframe.AnimatableFloatValue;
import animation.keyframe.AnimatableIntegerValue;
import animation.keyframe.AnimatablePointValue;

import com.google.android.gms.internal.measurement.a_2;

import com.airbnb.lottie.LottieComposition;

import keyframe.Keyframe;

import render.EmptyRenderer;
import render.Renderer;
import render.ViewHolderConfig;

import services.AppService;
import services.DeviceService;
import services.DisplayService;
import services.NetworkService;

import kotlin.jvm.internal.Intrinsics;

import com.airbnb.lottie.parser.ColorParser;
import com.airbnb.lottie.parser.FloatParser;
import com.airbnb.lottie.parser.IntegerParser;
import com.airbnb.lottie.parser.KeyframesParser;
import com.airbnb.lottie.parser.PointFParser;
import com.airbnb.lottie.parser.ValueParser;

import com.airbnb.lottie.parser.moshi.JsonReader;
import java.io.IOException;

import kotlin.collections.ArrayAsCollection;
import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;

public class ViewListUtils {
    public static Renderer emptyResult(ViewHolderConfig holderConfig, int index) {
        return new EmptyRenderer(null);
    }

    /**
     * Returns true only in a test environment when any trigger is in the known error set. With
     * shouldThrow, the first match's cause is rethrown instead. Outside a test environment the
     * known error set is emptied and false is returned.
     */
    public static final boolean evaluateTriggers(List<AppError> list, boolean shouldThrow) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(list, "triggers");
        if (OfflineResponder.INSTANCE.isTestEnvironment()) {
            for (AppError next : list) {
                if (OfflineResponder.knownErrors.contains(next)) {
                    if (shouldThrow) {
                        // sneakyThrow always throws, so this throw is never reached; it only tells
                        // the compiler the branch ends here.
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

    /**
     * Keyframe values are multiplied by the dp scale when isDp is set, otherwise they are parsed
     * at scale 1.
     */
    public static AnimatableFloatValue createSeriesLoader(JsonReader context2, LottieComposition options, boolean isDp) throws IOException {
        float scale;
        FloatParser factory = FloatParser.INSTANCE;
        if (isDp) {
            scale = Utils.dpScale();
        } else {
            scale = 1.0f;
        }
        return new AnimatableFloatValue(KeyframesParser.parse(context2, options, scale, factory, false));
    }

    // Bit 2 of the mask selects the default value for attachToRoot
    public static View inflateView(ViewGroup viewGroup, int layoutRes, boolean attachToRoot, int mask) {
        if ((mask & 2) != 0) {
            attachToRoot = false;
        }
        // With attachToRoot false the parent only supplies layout params, and the inflated view
        // itself is returned rather than viewGroup.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(layoutRes, viewGroup, attachToRoot);
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(cont\u2026tRes, this, attachToRoot)");
        return inflate;
    }

    /**
     * Never returns null: a missing localized message becomes the empty string.
     */
    public static final String getMessageOrEmpty(Exception exc) {
        String message = exc.getLocalizedMessage();
        if (message == null) {
            return "";
        }
        return message;
    }

    /**
     * An empty list gives -1.
     */
    public static final <T> int lastIndex(List<? extends T> list) {
        Intrinsics.checkNotNullParameter(list, "$this$lastIndex");
        return list.size() - 1;
    }

    /**
     * Layout params that are missing or not margin params count as 0 margin; e.g. top 8 and bottom
     * 4 give 12.
     */
    public static final int getVerticalMargins(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = null;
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
     * Sizes 0 and 1 are replaced by immutable lists; any other list is returned as is, not copied,
     * so later changes to it show through.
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
        // Copies the elements so the returned list can grow without touching the caller's array.
        ArrayList arrayList = new ArrayList(new ArrayAsCollection(elements, true));
        return arrayList;
    }

    /**
     * Every empty call returns the same shared empty list.
     */
    public static final <T> List<T> listOf(T... elements) {
        return elements.length > 0 ? ArraysKt.asList(elements) : EmptyList.INSTANCE;
    }

    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static <T> List<Keyframe<T>> createValueSeries(JsonReader context2, LottieComposition options, ValueParser<T> valueFactory) throws IOException {
        return KeyframesParser.parse(context2, options, 1.0f, valueFactory, false);
    }

    public static AnimatableIntegerValue createStringSeries(JsonReader context2, LottieComposition options) throws IOException {
        return new AnimatableIntegerValue(createValueSeries(context2, options, IntegerParser.INSTANCE));
    }

    public static AnimatableFloatValue createFloatSeries(JsonReader context2, LottieComposition options) throws IOException {
        return createSeriesLoader(context2, options, true);
    }

    public static AnimatableColorValue createDoubleSeries(JsonReader context2, LottieComposition options) throws IOException {
        return new AnimatableColorValue(createValueSeries(context2, options, ColorParser.INSTANCE));
    }

    public static AnimatablePointValue createIntSeries(JsonReader context2, LottieComposition options) throws IOException {
        // Unlike the other series, points are parsed with the last flag set.
        return new AnimatablePointValue(KeyframesParser.parse(context2, options, Utils.dpScale(), PointFParser.INSTANCE, true));
    }

    public static final int toIntDp(int i) {
        return (int) toFloatDp(i);
    }

    public static final float toFloatDp(int i) {
        return ProtoUtilKt.dpToPx(i);
    }

    /**
     * Folds the callback over the array, ascending when forward is true and descending otherwise.
     * Without an initial value the first visited element seeds the accumulator and folding starts
     * one step later. An empty array then throws.
     */
    public static Value reduce(a_2 array, ViewHolder viewHolder, List<Value> list, boolean forward) {
        String str = "reduce";
        ValueUtils.checkMinArgs(str, 1, list);
        ValueUtils.checkMaxArgs(str, 2, list);
        Value evaluate = viewHolder.evaluate(list.get(0));
        if (!(evaluate instanceof Function)) {
            throw new IllegalArgumentException("Callback should be a method");
        }
        Value accumulator;
        if (list.size() == 2) {
            accumulator = viewHolder.evaluate(list.get(1));
            if (accumulator instanceof BreakSignal) {
                throw new IllegalArgumentException("Failed to parse initial value");
            }
        } else {
            if (array.q() == 0) {
                throw new IllegalStateException("Empty array with no initial value error");
            }
            accumulator = null;
        }
        Function callback = (Function) evaluate;
        int length = array.q();
        // For a length of 5, forward runs 0 to 4 with step 1 and backward runs 4 to 0 with step
        // -1.
        int index = forward ? 0 : length - 1;
        int step = -1;
        int end = forward ? length - 1 : 0;
        if (true == forward) {
            step = 1;
        }
        if (accumulator == null) {
            accumulator = array.r(index);
            index += step;
        }
        // The product stays non-negative until index passes end in the walking direction; e.g.
        // backward with end 0 and index -1 gives -1 and stops.
        while (((end - index) * step) >= 0) {
            // Indices for which t() is false are skipped but still advance the index.
            if (array.t(index)) {
                // The callback gets the accumulator, element, index and array, in that order.
                accumulator = callback.call(viewHolder, Arrays.asList(new Value[]{accumulator, array.r(index), new NumberValue((double) index), array}));
                if (accumulator instanceof BreakSignal) {
                    throw new IllegalStateException("Reduce operation failed");
                }
            }
            index += step;
        }
        return accumulator;
    }

    /**
     * Stops at the first callback result equal to stopWhen and returns what was collected so far,
     * so a null stopWhen never stops. A null keepWhen keeps every result. Each kept callback
     * result is stored under its original index.
     */
    public static a_2 filter(a_2 array, ViewHolder viewHolder, Function function, Boolean stopWhen, Boolean keepWhen) {
        a_2 result = new a_2();
        Iterator<Integer> indices = array.p();
        while (indices.hasNext()) {
            int intValue = indices.next().intValue();
            if (array.t(intValue)) {
                Value evaluate = function.call(viewHolder, Arrays.asList(new Value[]{array.r(intValue), new NumberValue((double) intValue), array}));
                if (evaluate.asBoolean().equals(stopWhen)) {
                    return result;
                }
                if (keepWhen == null || evaluate.asBoolean().equals(keepWhen)) {
                    result.s(intValue, evaluate);
                }
            }
        }
        return result;
    }

    // Rethrows any throwable without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
