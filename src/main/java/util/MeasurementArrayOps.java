/*
 * reduce and filter run the interpreter's array callbacks: both call a Function through ViewHolder
 * with positional arguments and end with an exception or an early return when something fails.
 * reduce walks the indices from 0 to q() minus one itself. filter follows the indices that p()
 * yields and writes the kept results into a new array with s().
 */
package util;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.data2.BreakSignal;
import app.data2.Function;
import app.data2.NumberValue;
import app.data2.Value;
import app.data2.ValueUtils;

import app.views.ViewHolder;

import com.google.android.gms.internal.measurement.a_2;

/**
 * Play services measurement's array reduce and filter, which R8 had merged into ViewListUtils.
 * The interpreter's array and value classes have no public name, so the file stays out of the build.
 */
public class MeasurementArrayOps {
    /**
     * Folds the callback over the array, ascending when forward is true and descending otherwise.
     * Without an initial value the first visited element seeds the accumulator and folding starts
     * one step later. An empty array then throws.
     */
    public static Value reduce(a_2 array, ViewHolder viewHolder, List<Value> list, boolean forward) {
        String str = "reduce";
        ValueUtils.checkMinArgs(str, 1, list);
        ValueUtils.checkMaxArgs(str, 2, list);
        // The callback comes first in list and is evaluated before anything else, so a callback
        // that is not a Function fails before the initial value is looked at.
        Value evaluate = viewHolder.evaluate(list.get(0));
        if (!(evaluate instanceof Function)) {
            throw new IllegalArgumentException("Callback should be a method");
        }
        Value accumulator;
        // An initial value is used only when exactly two arguments are given, and if it evaluates
        // to a BreakSignal it is refused.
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
            // The seed is taken with r(index) without the t() check that the loop applies. Going
            // forward over length 3 without an initial value, the accumulator starts as r(0) and
            // the callback runs for indices 1 and 2.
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
                // A BreakSignal from any single callback aborts the whole reduce.
                if (accumulator instanceof BreakSignal) {
                    throw new IllegalStateException("Reduce operation failed");
                }
            }
            index += step;
        }
        // With length 1 and no initial value, the loop never runs and the seed is returned as it
        // was.
        return accumulator;
    }

    /**
     * Stops at the first callback result equal to stopWhen and returns what was collected so far,
     * so a null stopWhen never stops. A null keepWhen keeps every result. Each kept callback
     * result is stored under its original index.
     */
    public static a_2 filter(a_2 array, ViewHolder viewHolder, Function function, Boolean stopWhen, Boolean keepWhen) {
        // Results go into a new array, so the input array is never written here.
        a_2 result = new a_2();
        Iterator<Integer> indices = array.p();
        while (indices.hasNext()) {
            int intValue = indices.next().intValue();
            if (array.t(intValue)) {
                // Unlike reduce, the callback receives three arguments: r(intValue), the index as
                // a number, and the array.
                Value evaluate = function.call(viewHolder, Arrays.asList(new Value[]{array.r(intValue), new NumberValue((double) intValue), array}));
                // Each result is tested against stopWhen before keepWhen. With stopWhen TRUE and
                // keepWhen FALSE, false results are kept until the first true one ends the scan.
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
}
