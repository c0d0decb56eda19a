/*
 * Two kinds of filter request: a download or a search.
 */
package app.hierarchy.filter;

public enum FilterRequestType {
    DOWNLOAD,
    SEARCH
}
