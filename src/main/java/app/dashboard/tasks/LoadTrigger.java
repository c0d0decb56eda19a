/*
 * Three load causes: a page load, a general load and a filter update.
 */
package app.dashboard.tasks;

public enum LoadTrigger {
   PAGE_LOAD,
   GENERAL,
   FILTER_UPDATE;
}
