package app.dashboard.tasks;

import android.webkit.CookieManager;
import android.webkit.WebStorage;

import app.platform.DevicePrefs;
import app.platform.ServerSelector;
import app.util.AndroidHelpers;
import com.brabelia.horizonapp.core.services.infos.AppBrandInfo;
import net.brimeza.ServiceRegistry;
import util.ViewUtilsKt;
import androidx.lifecycle.ViewModel;
import app.ui2.FragmentSwitcher;
import app.ui2.FragmentTreeCleaner;
import dashboard.SsoSelectFragment;

public final class SsoSessionManager extends ViewModel {
   public SsoSessionManager() {
      // A non-empty stored deep-link host replaces the server host only if checkHost accepts it.
      // The check result is kept in hostCheck either way.
      String overrideUri = AndroidHelpers.getDeepLinkShareHost(DevicePrefs.instance).get();
      if (overrideUri.length() > 0) {
         ServerSelector serverSelector = ServiceRegistry.INSTANCE.getServerSelector();
         // Only switch to the stored host when it is recognised
         if ((serverSelector.hostCheck = serverSelector.checkHost(overrideUri)).isValid()) {
            serverSelector.setHost(overrideUri);
         }
      }

      // Every construction wipes all web storage and cookies. flush makes the cookie removal
      // persistent.
      WebStorage.getInstance().deleteAllData();
      CookieManager.getInstance().removeAllCookies(null);
      CookieManager.getInstance().flush();
   }

   /**
    * Points the server at the brand's SSO site, setting host before applyUrl, and saves the
    * brand's SSO domain and portal id, then opens the site's sign-in with them.
    */
   public final void applySsoSite() {
      ServiceRegistry registry = ServiceRegistry.INSTANCE;
      AppBrandInfo brandInfo = registry.getAuthService().get(AppBrandInfo.class);
      String url = brandInfo.getSsoSite();
      registry.getServerSelector().setHost(url);
      registry.getServerSelector().applyUrl(url);
      ViewUtilsKt.ssoSession(registry).startSsoLogin(brandInfo.getSsoDomain(), brandInfo.getSsoPortalId());
   }

   /** The SSO button of the server screen: opens the SSO domain and portal screen. */
   public final void loginSso() {
      FragmentSwitcher switcher = FragmentTreeCleaner.switcher;
      if (switcher != null) {
         switcher.replaceFragment(new SsoSelectFragment(), true, true);
      }
   }
}
