/*
 * Sorts a Uri into one of two PageResult types by looking for a "share" path segment followed by a
 * numeric dashboard id. The minimum segment count comes from the caller. A link that fails any
 * check falls back to a PageInfo built from the whole link.
 */
package app.links;

import android.net.Uri;

import java.util.List;

import app.dashboard2.CachedPage;
import app.dashboard2.PageInfo;
import app.dashboard2.PageResult;

/**
 * Reads what a shared link names. A dashboard link has the path share/{dashboardId}[/{page}] on
 * the server the dashboard was shared from, for example https://host/share/42/Overview; it gives a
 * CachedPage with that server's URL, the dashboard id and the page ("" for the first page). Any
 * other link is a sign-in link on its own host (PageInfo holding the whole link).
 */
public final class LinkParser {
    /** How many path segments a dashboard link has at least: "share" and the dashboard id. */
    public final int minShareSegments;

    public LinkParser(int minShareSegments) {
        this.minShareSegments = minShareSegments;
    }

    public PageResult parse(Uri uri) {
        List<String> segments = uri.getPathSegments();
        // Only the first "share" segment counts, even if a later one exists.
        int share = segments.indexOf("share");
        // For /share/42/Overview with minShareSegments 2, share is 0 and 3 - 0 = 3 passes the
        // check.
        if (share >= 0 && segments.size() - share >= minShareSegments && uri.getHost() != null) {
            // A non-numeric id such as "abc" makes toLong return null, so the link falls through
            // to PageInfo.
            Long dashboardId = toLong(segments.get(share + 1));
            if (dashboardId != null) {
                CachedPage page = new CachedPage();
                page.pageId = uri.getScheme() + "://" + uri.getHost()
                        + (uri.getPort() != -1 ? ":" + uri.getPort() : "");
                page.entryId = dashboardId;
                // Only the segment right after the id is used; any later segments are ignored.
                page.entryKey = share + 2 < segments.size() ? segments.get(share + 2) : "";
                return page;
            }
        }
        PageInfo info = new PageInfo();
        info.pageId = uri.toString();
        return info;
    }

    private static Long toLong(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
