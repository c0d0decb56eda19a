/*
 * Wraps one ApiResponse. The response is null when the object is built with the no-argument
 * constructor, so callers check it before use.
 */
package app.sync2;

import com.brabelia.mobilesdk.sync.request.ApiResponse;

public final class ApiResult {
    public final ApiResponse response;

    public ApiResult() {
        this.response = null;
    }

    public ApiResult(ApiResponse apiResponse) {
        this.response = apiResponse;
    }
}
