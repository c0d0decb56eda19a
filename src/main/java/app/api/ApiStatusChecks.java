/*
 * Turns a response status into an exception. checkStatusCode returns quietly for excluded codes,
 * OK and NOT_MODIFIED, and otherwise throws HttpRequestException with the status and the body text
 * from toText(true).
 */
package app.api;

import com.fenlanor.platform.generated.core.ApiStatusCode;

import net.brimeza.HttpRequestException;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class ApiStatusChecks {

    public static final void checkStatusCode(ApiResponse2 response, ApiStatusCode[] exceptionCode) throws HttpRequestException {
        Intrinsics.checkNotNullParameter(response, "<this>");
        Intrinsics.checkNotNullParameter(exceptionCode, "excludeCode");
        ApiStatusCode statusCode = response.getStatusCode();
        // Exclusions are checked before the switch, so listing a code such as NOT_FOUND lets that
        // status pass silently.
        if (ArraysKt.contains(exceptionCode, statusCode)) {
            return;
        }
        switch (statusCode) {
            case OK:
            case NOT_MODIFIED:
                return;
            default:
                String textContent = response.toText(true);
                throw new HttpRequestException(statusCode, textContent);
        }
    }

    // Uses an empty exclusion list when bit 0 of the mask is set
    public static void checkStatusCodeDefault(ApiResponse2 method, ApiStatusCode[] exceptionCode, int mask) throws HttpRequestException {
        // With mask 1 the caller's array is ignored, so only OK and NOT_MODIFIED pass.
        checkStatusCode(method, ((mask & 1) != 0 ? new ApiStatusCode[0] : exceptionCode));
    }
}
