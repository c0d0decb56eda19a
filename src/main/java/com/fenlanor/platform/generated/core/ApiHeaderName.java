/*
 * Holds HTTP header names as string constants: four standard headers plus custom X- headers for
 * the correlation id, mobile device, server and API version. A private constructor and the static
 * INSTANCE make the class a single shared object.
 */
package com.fenlanor.platform.generated.core;

public final class ApiHeaderName {
    public static final String AUTHORIZATION = "Authorization";
    public static final String CONTENT_DISPOSITION = "Content-Disposition";
    public static final String CONTENT_LENGTH = "Content-Length";
    public static final String CONTENT_TYPE = "Content-Type";
    public static final String CORRELATION_ID = "X-Brabelia-Correlation-Id";
    public static final ApiHeaderName INSTANCE;
    public static final String USER_AGENT = "User-Agent";
    public static final String MOBILE_DEVICE = "X-Brabelia-MobileDevice";
    public static final String REV_SERVER = "X-Brabelia-RevServer";
    public static final String API_VERSION = "X-Brabelia-MobileApiVersion";

    private ApiHeaderName() {
    }

    static {
        INSTANCE = new ApiHeaderName();
    }
}
