package app.reflect;

import util.ViewUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class LookupInvoker {
    /**
     * Only payload and callerType shape the result; targetType and targetMethod go only to Intrinsics.e.
     */
    public static Object resolveValue(String targetType, String targetMethod, String payload, Class<?> callerType) {
        Intrinsics.checkNotNullParameter(targetType, targetMethod);

        return ViewUtilsKt.wrapString(payload).getTypeTokenF(callerType);
    }

}
