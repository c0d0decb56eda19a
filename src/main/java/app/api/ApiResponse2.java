package app.api;

import com.fenlanor.platform.generated.core.ApiStatusCode;

import java.io.IOException;

import net.brimeza.ApiException;

public interface ApiResponse2 {

    ApiStatusCode getStatusCode();

    DownloadFileInfo toDownloadFileInfo() throws ApiException, IOException;

    String toText(boolean clean);

    /** The body as JSON text; an empty body throws. */
    default String json() {
        return toText(false);
    }

    public static final class HttpResponseCompanion {

        // Applies the default value of "minify" when bit 0 of the mask is set
        public static String toTextDefault(ApiResponse2 body, boolean minify, int string, Object unused) {
            // Other mask bits and the last argument are ignored. For example, mask 1 with minify
            // true still calls toText(false).
            if ((string & 1) != 0) {
                minify = false;
            }
            return body.toText(minify);
        }
    }
}
