/*
 * Builds the app's URLs from an ApiConfig. The constructor works out a scheme-prefixed domain
 * once. getRoot joins that domain with the context path, and getApi and getSvg extend the root.
 * appendQueryString adds URL-encoded query parameters to any URL and reports encoding failures as
 * ApiException.
 */
package app.api;

import android.net.Uri;

import java.util.Map;

import net.brimeza.ApiException;
import net.brimeza.AppContextHolder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public class ApiUrls {
    private final String contextPath;
    private final String domain;

    public ApiUrls(ApiConfig apiConfig) {
        Intrinsics.checkNotNullParameter(apiConfig, "apiConfig");
        this.contextPath = apiConfig.getContextPath();
        String domain = apiConfig.getDomain();
        // Local and internal hosts use plain http, test runs have no domain
        this.domain = AppContextHolder.initialized ? !StringsKt.contains(domain, "co-oak", false) && !StringsKt.contains(domain, "co-mnt", false) && !StringsKt.contains(domain, "192.168", false) && !StringsKt.contains(domain, "10.0", false)
                ? StringsKt.contains(domain, "test-run", false) ? "" : Intrinsics.stringPlus("https://", domain)
                : Intrinsics.stringPlus("http://", domain) : Intrinsics.stringPlus("https://", domain);
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker sentinelKey) {
        }
    }

    public static final String TEST_RUN_URL = "test-run";
    public final String appendQueryString(String url, Map<String, ?> query) {
        try {
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(query, "queryObj");
            // An empty map returns the input string unchanged, without parsing it.
            if (query.isEmpty()) {
                return url;
            }
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, ?> entry : query.entrySet()) {
                try {
                    // A null value throws inside this try, so it surfaces as ApiException with the
                    // message ending in "null". Keys repeat only if the map allows it, and each
                    // entry is appended in the map's iteration order.
                    builder.appendQueryParameter(entry.getKey(), entry.getValue().toString());
                } catch (Exception e) {
                    throw new ApiException(Intrinsics.stringPlus("Unable to url encode query value: ", entry.getValue()));
                }
            }
            String resultUri = builder.build().toString();
            Intrinsics.checkNotNullExpressionValue(resultUri, "resultUri.build().toString()");
            return resultUri;
        } catch (Throwable t) {
            // Rethrows the ApiException unchecked, so the method needs no throws clause.
            throw sneakyThrow(t);
        }
    }

    public final String getApi() {
        return getRoot() + "/api";
    }

    public final String getRoot() {
        String str = this.domain;
        char c = '/';
        String contextPath = this.contextPath;
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(c);
        sb.append(contextPath);
        return sb.toString();
    }

    /**
     * For icon "logo" this returns the root followed by "/static/svgs/logo.svg".
     */
    public final String getSvg(String str) {
        Intrinsics.checkNotNullParameter(str, "icon");
        return getRoot() + "/static/svgs/" + str + ".svg";
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
