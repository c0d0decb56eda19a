package app.reflect;

import util.ViewUtilsKt;

import q8.b_2;

public final class LookupInvoker {
    /**
     * Only payload and callerType shape the result; targetType and targetMethod go only to b_2.e.
     */
    public static Object resolveValue(String targetType, String targetMethod, String payload, Class<?> callerType) {
        b_2.e(targetType, targetMethod);

        return ViewUtilsKt.wrapString(payload).getTypeTokenF(callerType);
    }

}
