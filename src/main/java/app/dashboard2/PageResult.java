package app.dashboard2;

/**
 * What a parsed deep link names: a server to log in to (PageInfo) or a page to open (CachedPage).
 */
public interface PageResult {
}
