/*
 * Callback interface with one method that receives a clicked dashboard's long id.
 */
package app.background;

public interface DashboardClickListener {
    void onDashboardClicked(long dashboardId);
}
