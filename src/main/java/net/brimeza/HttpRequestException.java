/*
 * ApiException whose message joins the status code's raw value with the given message text.
 */
package net.brimeza;

import com.fenlanor.platform.generated.core.ApiStatusCode;

public final class HttpRequestException extends ApiException {
    public HttpRequestException(ApiStatusCode statusCode, String message) {
        super("HTTP Request Failed: Code:"+statusCode.getRaw()+" Message:"+message);
    }
}
