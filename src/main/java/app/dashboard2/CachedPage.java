package app.dashboard2;

/**
 * The id and title default to empty strings rather than null, and the timestamp defaults to 0.
 */
public final class CachedPage implements PageResult {

    public String pageId = "";
    public String title = "";
    public long timestamp;
}
