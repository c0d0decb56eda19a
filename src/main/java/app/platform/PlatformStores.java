/*
 * Holds one SettingsStore over the core preference store, created once when the class initializes.
 */
package app.platform;

import settings.SettingsStore;

import storage.preferences.CorePreferenceStore;

public final class PlatformStores {

    public static final PlatformStores instance = new PlatformStores();

    public static final SettingsStore store = new SettingsStore(new CorePreferenceStore());

}
