package app.platform;

import app.data2.Holder;

import storage.preferences.CorePreferenceStore;

public final class PlatformStores {

    public static final PlatformStores instance = new PlatformStores();

    /**
     * One Holder over CorePreferenceStore, created when the class is first loaded and shared by
     * every user of it.
     */
    public static final Holder store = new Holder(new CorePreferenceStore());

}
