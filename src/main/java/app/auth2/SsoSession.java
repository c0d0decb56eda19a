/*
 * Holds the SSO record and the re-authentication dialog state. The record is read from device
 * preferences on construction and written back as JSON after every change: saving the domain and
 * portal, clearing the expiry and dialog flags, or marking the dialog shown. startSsoLogin saves
 * first, then re-registers the notification token and opens the SSO URL built from the same domain
 * and portal.
 */
package app.auth2;

import androidx.fragment.app.FragmentManager;

import app.platform.DevicePrefs;

import app.reauth.ReAuthenticateDialog;

import app.ui2.FragmentTreeCleaner;

import app.util.AndroidHelpers;

import com.brabelia.horizonapp.core.services.infos.SsoInfo;
import com.brabelia.horizonapp.generated.urls.SsoUrlFactory;

import net.brimeza.ServiceRegistry;

import app.platform2.PlatformInfo;

import util.ViewUtilsKt;

public final class SsoSession {
    public ReAuthenticateDialog dialogFragment;
    public boolean dialogShown;
    public SsoInfo ssoInfo;

    public SsoSession() {
        String mySsoInfo = AndroidHelpers.getSsoInfo(DevicePrefs.instance).getString();
        // An empty stored string means nothing was saved yet, so a default SsoInfo is used instead
        // of parsing.
        this.ssoInfo = (mySsoInfo.length() == 0 ? 1 : 0) != 0 ? new SsoInfo() : ViewUtilsKt.wrapString(mySsoInfo).getTypeTokenF(SsoInfo.class);
    }

    public final void saveSsoInfo(String domain, String portalId) {
        this.ssoInfo.setSsoDomain(domain);
        this.ssoInfo.setSsoPortalId(portalId);
        AndroidHelpers.getSsoInfo(DevicePrefs.instance).putString(ViewUtilsKt.wrapObject(this.ssoInfo).toJson());
    }

    public final void startSsoLogin(String domain, String portalId) {
        saveSsoInfo(domain, portalId);
        ServiceRegistry registry = ServiceRegistry.instance;
        String token = registry.getNotificationService().getToken();
        registry.getNotificationService().registerToken(token);
        PlatformInfo urlProvider = new PlatformInfo();
        String url = new SsoUrlFactory(urlProvider).appdirect(domain, portalId);
        registry.getSessionService().openUrl(url);
    }

    public final void clearSso() {
        this.ssoInfo.setExpireAtRaw("");
        this.ssoInfo.setShowDialog(false);
        this.dialogShown = false;
        this.dialogFragment = null;
        AndroidHelpers.getSsoInfo(DevicePrefs.instance).putString(ViewUtilsKt.wrapObject(this.ssoInfo).toJson());
    }

    public final void showSsoDialog(FragmentManager fragmentManager) {
        this.ssoInfo.setShowDialog(true);
        AndroidHelpers.getSsoInfo(DevicePrefs.instance).putString(ViewUtilsKt.wrapObject(this.ssoInfo).toJson());
        // Only the first call after construction or after clearSso creates a dialog. While
        // dialogFragment is held, later calls just persist the flag. Other dialogs are dismissed
        // before the new one is shown.
        if (this.dialogFragment == null) {
            FragmentTreeCleaner.INSTANCE.dismissDialogs(fragmentManager);
            this.dialogFragment = new ReAuthenticateDialog();
            this.dialogFragment.showDialog(fragmentManager);
        }
    }
}
