package net.brimeza;

import com.fenlanor.platform.core.services.UiService;

import app.banner.BannerService;
import app.platform.DeviceInfo;
import app.platform.FileHelper;
import app.platform.NetworkMonitor;
import app.platform.PlatformInfoBase;
import app.platform.ServerSelector;
import app.push.CacheService;
import app.push.PushMessageStore;
import registry.ListHolder;

/**
 * Each getter looks up by its return type, not by the getter name. Several names differ from the
 * types they return.
 */
public final class ServiceRegistry extends ListHolder {
    /**
     * A shared instance exists, but the public constructor still allows separate registries.
     */
    public static final ServiceRegistry INSTANCE = new ServiceRegistry();
    public static final ServiceRegistry instance = INSTANCE;

    public ServiceRegistry() { super(2); }

    public final BannerService getAccountService() { return lookup(BannerService.class); }
    public final PlatformInfoBase getAuthService() { return lookup(PlatformInfoBase.class); }
    public final DeviceInfo getSessionService() { return lookup(DeviceInfo.class); }
    public final FileHelper getSyncService() { return lookup(FileHelper.class); }
    public final NetworkMonitor getStorageService() { return lookup(NetworkMonitor.class); }
    public final CacheService getCacheService() { return lookup(CacheService.class); }
    public final PushMessageStore getNotificationService() { return lookup(PushMessageStore.class); }
    public final ServerSelector getSettingsService() { return lookup(ServerSelector.class); }
    public final UiService getUiService() { return lookup(UiService.class); }
}
