/*
 * Builds server API urls from stored server records and appends query parameters to urls.
 * buildApiUrl needs DbContext.instance to be configured and the server id to exist. A failure on
 * either is rethrown unchanged through rethrowUnchecked instead of being wrapped.
 */
package app.sync2;

import com.brabelia.mobilesdk.database.externals.Server;

import java.util.Map;

import strings.StringBuilderFactory;
import app.builder.StringConcat;
import app.db.DbContext;
import kotlin.text.StringsKt;

public final class ServerUrls {
    public static final String buildApiUrl(String serverId) {
        try {
            DbContext dbContext = DbContext.instance;
            if (dbContext == null) {
                throw new Exception("\u2620\ufe0f DbContext is not configured. Please configure.");
            }
            Server server = dbContext.getServer().getServer(serverId);
            kotlin.jvm.internal.Intrinsics.checkNotNull(server);
            String host = server.getHost();
            return StringConcat.concat(!StringsKt.startsWith(host, "http://", false) && !StringsKt.startsWith(host, "https://", false) ? StringBuilderFactory.create("https://")
                    : new StringBuilder(), host, "/mobilesurveysdk/api");
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public static final String appendQuery(String str, Map<String, ? extends Object> map) {
        if (map.isEmpty()) {
            return str;
        }
        StringBuilder sb = new StringBuilder(str);
        // If the url already contains a query, the new parameters join it with '&' instead of
        // starting a new one with '?'.
        if (StringsKt.indexOf(str, "?", 0, false) > 0) {
            sb.append("&");
        } else {
            sb.append("?");
        }
        int size = map.size();
        int i = 1;
        for (Map.Entry<String, ? extends Object> entry : map.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue());
            // The '&' goes only between entries, in the map's iteration order. Example: {a=1, b=2}
            // on /x gives /x?a=1&b=2. Keys and values are appended without url-encoding.
            if (size != i) {
                sb.append("&");
            }
            i++;
        }
        String sb2 = sb.toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sb2, "sb.toString()");
        return sb2;
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
