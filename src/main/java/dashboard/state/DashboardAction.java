/*
 * Lists dashboard actions: load the user, register or unregister a device.
 */
package dashboard.state;

public enum DashboardAction {
    LOAD_USER,
    REGISTER_DEVICE,
    UNREGISTER_DEVICE,
}
