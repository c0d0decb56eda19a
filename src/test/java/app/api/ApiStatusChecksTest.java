/*
 * Checks ApiStatusChecks.checkStatusCode against stub responses. OK and NOT_MODIFIED pass with an
 * empty exclusion array, and a code listed in the exclusion array also passes. Any other code
 * throws HttpRequestException, whose message includes the response text.
 */
package app.api;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.fenlanor.platform.generated.core.ApiStatusCode;

import net.brimeza.HttpRequestException;

import org.junit.Test;

public class ApiStatusChecksTest {
    /**
     * Stub response with a fixed status code. Its text is always an error body containing
     * "denied", which is what the message assertion looks for.
     */
    private static ApiResponse2 response(ApiStatusCode code) {
        return new ApiResponse2() {
            public ApiStatusCode getStatusCode() { return code; }
            public DownloadFileInfo toDownloadFileInfo() { return null; }
            public String toText(boolean clean) { return "{\"error\":\"denied\"}"; }
        };
    }

    @Test
    public void okAndNotModifiedPassExcludedCodesPassTheRestThrowWithTheBody() throws Exception {
        ApiStatusChecks.checkStatusCode(response(ApiStatusCode.OK), new ApiStatusCode[0]);
        ApiStatusChecks.checkStatusCode(response(ApiStatusCode.NOT_MODIFIED), new ApiStatusCode[0]);
        ApiStatusChecks.checkStatusCode(response(ApiStatusCode.NOT_FOUND), new ApiStatusCode[] {ApiStatusCode.NOT_FOUND});

        // UNAUTHORIZED is not in the exclusion array (only NOT_FOUND is), so the call must throw.
        HttpRequestException e = assertThrows(HttpRequestException.class,
                () -> ApiStatusChecks.checkStatusCode(response(ApiStatusCode.UNAUTHORIZED), new ApiStatusCode[] {ApiStatusCode.NOT_FOUND}));
        assertTrue(e.getMessage().contains("denied"));
    }
}
