/*
 * Builds one shared Retrofit error response at class load: HTTP 400, an empty body and a localhost
 * request, wrapped in ApiResponse2. It also holds the set of AppErrors that AppError.isRegistered
 * checks, which starts empty. isTestEnvironment decides from the app context flag, the token
 * provider's server status and the stored server URLs whether the app runs against a test setup.
 */
package app.error;

import okio.Buffer;

import app.response.ApiResponse2;
import app.platform.DevicePrefs;
import app.platform.ServerStatus;

import net.brimeza.AppContextHolder;
import net.brimeza.ServiceRegistry;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.Response;
import okhttp3.internal.http.RealResponseBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;

import okhttp3.ResponseBody;

public final class OfflineResponder {

	public final static OfflineResponder instance = new OfflineResponder();

	public static final ApiResponse2<String> response;
	public static final Set<AppError> knownErrors;

	static {
		// Prebuilt HTTP 400 error response with an empty body
		Charset charset = StandardCharsets.UTF_8;
		Buffer buffer = new Buffer();
		buffer.writeString("", 0, 0, charset);
		long size = buffer.size();
		// The body takes its size from the buffer, so the empty string gives a content length of
		// 0.
		RealResponseBody responseBody = new RealResponseBody(null, size, buffer);
		Response.Builder responseBuilder = new Response.Builder();
		MediaType headers = responseBody.contentType();
		long contentLength = responseBody.contentLength();
		// A second empty body of contentLength bytes goes on the raw OkHttp response, apart from
		// the buffer-backed body that is handed to Retrofit.
		responseBuilder.body(ResponseBody.create(headers, new byte[(int) contentLength]));
		responseBuilder.code(400);
		responseBuilder.message("Response.error()");
		Protocol protocol = Protocol.HTTP_1_1;
		responseBuilder.protocol(protocol);
		Request.Builder requestBuilder = new Request.Builder();
		String url = "http://localhost/";
		if ("http://localhost/".regionMatches(true, 0, "ws:", 0, 3)) {
			StringBuilder append = new StringBuilder().append("http:");
			url = append.append("http://localhost/".substring(3)).toString();
		} else if ("http://localhost/".regionMatches(true, 0, "wss:", 0, 4)) {
			StringBuilder append2 = new StringBuilder().append("https:");
			url = append2.append("http://localhost/".substring(4)).toString();
		}
		HttpUrl url2 = HttpUrl.get(url);
		requestBuilder.url(url2);
		responseBuilder.request(requestBuilder.build());
		Response response2 = responseBuilder.build();
		// Retrofit's Response.error rejects a successful raw response, which is why the code is
		// set to 400 above.
		retrofit2.Response body = retrofit2.Response.error(responseBody, response2);
		response = new ApiResponse2<>(body);
		knownErrors = new LinkedHashSet<>();
	}

	/**
	 * Returns true when AppContextHolder is initialized, when the status code is 999 or 1000, or
	 * when the status is a success and either stored URL contains the staging test host. For
	 * example, code 200 with serverUrl on that host gives true, and code 500 gives false.
	 */
	public final boolean isTestEnvironment() {
		boolean test = AppContextHolder.initialized;
		boolean result = true;
		if (test) {
			return true;
		}
		ServerStatus status = ServiceRegistry.instance.tokenProvider().status();
		int code = status.code;
		// Status codes 999 and 1000 are treated as a test environment as well
		if (code != 999 && code != 1000) {
			if (status.isSuccess()) {
				if (kotlin.text.StringsKt.contains(DevicePrefs.lastCustomUrl.getValue(), "sync-test.staging.example", false)
						|| kotlin.text.StringsKt.contains(DevicePrefs.serverUrl.getValue(), "sync-test.staging.example", false)) {
					return result;
				}
			}
			result = false;
		}
		return result;
	}
}
