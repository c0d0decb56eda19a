/*
 * Wraps one integer with a mode and uses it in two ways. It can act as a resource id whose color,
 * dimension, drawable, integer or string is read through the application context in
 * AppContextHolder. It can also act as a limit for shortening stack traces. When mode is 1,
 * trimStackTrace keeps the head and tail frames, and for every other mode it collapses repeated
 * runs of frames. Each resource getter throws Kotlin's UninitializedPropertyAccessException while
 * the shared context is null.
 */
package app.util2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import net.brimeza.AppContextHolder;

import java.util.HashMap;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public class ResourceLookup {
    public final int mode;
    public final int value;

    public ResourceLookup(int value, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.value = value;
                return;
            case 2:
                this.value = value;
                return;
            default:
                this.value = value;
                return;
        }
    }

    public StackTraceElement[] trimStackTrace(StackTraceElement[] elements) {
        switch (this.mode) {
            case 1:
                // Keep the first and last frames and drop the middle ones
                if (elements.length > this.value) {
                    // Example: 10 frames with value 5 give tailCount 2 and headCount 3, so frames
                    // 0 to 2 and 8 to 9 are kept. When value is odd, the head gets the extra
                    // frame.
                    int limit = this.value;
                    int tailCount = limit / 2;
                    int headCount = limit - tailCount;
                    StackTraceElement[] trimmed = new StackTraceElement[limit];
                    System.arraycopy(elements, 0, trimmed, 0, headCount);
                    System.arraycopy(elements, elements.length - tailCount, trimmed, headCount, tailCount);
                    return trimmed;
                }
                // An array no longer than the limit is returned as is, without a copy.
                return elements;
            default:
                // Collapse repeated runs of frames, keeping at most value repetitions of each run
                int maxRepetitions = this.value;
                // Maps each frame to the index where it was last seen, so a repeated frame marks a
                // candidate cycle that runs from that index up to the current one.
                HashMap hashMap = new HashMap();
                StackTraceElement[] buffer = new StackTraceElement[elements.length];
                int count = 0;
                int repetitions = 1;
                for (int index = 0; index < elements.length; index++) {
                    StackTraceElement element = elements[index];
                    Integer previousIndex = (Integer) hashMap.get(element);
                    boolean repeated = false;
                    int lastIndex = index;
                    if (previousIndex != null) {
                        int start = previousIndex.intValue();
                        int cycleLength = index - start;
                        // A cycle counts only if a full second copy fits before the end of the
                        // array and matches it frame for frame.
                        if (index + cycleLength <= elements.length) {
                            int offset = 0;
                            while (true) {
                                if (offset >= cycleLength) {
                                    repeated = true;
                                    break;
                                } else if (!elements[start + offset].equals(elements[index + offset])) {
                                    break;
                                } else {
                                    offset++;
                                }
                            }
                        }
                    }
                    if (repeated) {
                        int length = index - previousIndex.intValue();
                        // Example with value 2 and frames A B A B A B: A and B are copied, the
                        // cycle found at index 2 is copied once more, and the cycle at index 4 is
                        // skipped, which gives A B A B.
                        if (repetitions < maxRepetitions) {
                            System.arraycopy(elements, index, buffer, count, length);
                            count += length;
                            repetitions++;
                        }
                        lastIndex = (lastIndex + length) - 1;
                    } else {
                        buffer[count] = elements[index];
                        // Any frame that does not start a repeat resets the count, so only
                        // consecutive repetitions are limited.
                        repetitions = 1;
                        count++;
                    }
                    hashMap.put(element, Integer.valueOf(index));
                    // Continue after the skipped repetition
                    index = lastIndex;
                }
                StackTraceElement[] result = new StackTraceElement[count];
                System.arraycopy(buffer, 0, result, 0, count);
                // When nothing was removed, the input array itself is returned instead of the
                // copy.
                return count < elements.length ? result : elements;
        }
    }

    public int getColor() {
        Context context = AppContextHolder.appContext;
        if (context != null) {
            return context.getColor(this.value);
        }
        // With no application context set this call throws, so the throw null after it is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
        throw null;
    }

    public float getDimension2() {
        Context context = AppContextHolder.appContext;
        if (context != null) {
            return context.getResources().getDimension(this.value);
        }
        Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
        throw null;
    }

    public int getDimensionPixelSize() {
        Context context = AppContextHolder.appContext;
        if (context != null) {
            // The cast truncates the float dimension toward zero rather than rounding it.
            return (int) context.getResources().getDimension(this.value);
        }
        Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
        throw null;
    }

    public Drawable getDrawable() {
        Context context = AppContextHolder.appContext;
        if (context != null) {
            Resources resources = context.getResources();
            int resId = this.value;
            Context themeContext = AppContextHolder.appContext;
            if (themeContext != null) {
                // The drawable is resolved against the application context's theme, and a null
                // result fails checkNotNull.
                Drawable drawable = resources.getDrawable(resId, themeContext.getTheme());
                Intrinsics.checkNotNull(drawable);
                return drawable;
            }
            Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
        throw null;
    }

    public int getInteger2() {
        Context context = AppContextHolder.appContext;
        if (context != null) {
            return context.getResources().getInteger(this.value);
        }
        Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
        throw null;
    }

    public long getLongInteger() {
        Context context = AppContextHolder.appContext;
        if (context != null) {
            // The int resource is widened to long, so no value outside the int range can come
            // back.
            return context.getResources().getInteger(this.value);
        }
        Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
        throw null;
    }

    public String getString2() {
        Context context = AppContextHolder.appContext;
        if (context != null) {
            String string = context.getResources().getString(this.value);
            Intrinsics.checkNotNullExpressionValue(string, "PlatformContext.applicationContext.resources.getString(res)");
            return string;
        }
        Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
        throw null;
    }

    public String formatString(String... args) {
        String text = getString2();
        int length = args.length;
        for (int i = 0; i < length; i++) {
            // Placeholders are replaced in index order with case-sensitive matching, so a "{1}"
            // inside args[0] is itself replaced in the next pass. Placeholders without a matching
            // argument stay in the text.
            text = StringsKt.replace(text, "{" + i + "}", args[i], false);
        }
        return text;
    }
}
