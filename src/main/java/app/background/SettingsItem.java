/*
 * Lists the three actions the settings drawer maps its entry ids onto.
 */
package app.background;

public enum SettingsItem {
   LOGOUT,
   PRIVACY_POLICY,
   SOFTWARE_ATTRIBUTION;

   private SettingsItem() {
  }
}
