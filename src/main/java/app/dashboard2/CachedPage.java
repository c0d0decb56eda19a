package app.dashboard2;

/**
 * A shared dashboard page: pageId is the server URL, entryId the dashboard and entryKey the page.
 * The strings default to empty rather than null, and the dashboard id defaults to 0.
 */
public final class CachedPage implements PageResult {

    public String pageId = "";
    public String entryKey = "";
    public long entryId;
}
