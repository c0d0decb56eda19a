/*
 * Page result that carries only a page id, empty until assigned.
 */
package app.dashboard2;

public final class PageInfo implements PageResult {

    public String pageId = "";
}
