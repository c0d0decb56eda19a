/*
 * Copies the current SSO session's domain and portal id, and the server selector's site list built
 * with false, once at construction, and checks whether the portal id is usable.
 */
package app.dashboard.tasks;

import kotlin.text.StringsKt;
import app.platform.ServerSelector;
import com.brabelia.horizonapp.core.services.infos.SsoInfo;
import java.util.List;
import net.brimeza.ServiceRegistry;
import util.ViewUtilsKt;
import androidx.lifecycle.ViewModel;

public final class SsoConfigHolder extends ViewModel {
   /**
    * Reassigning these fields later changes only this holder, not the session they were read from.
    */
   public String ssoDomain;
   public String ssoPortalId;
   public final List<ServerSelector.Server> sites;

   public SsoConfigHolder() {
      ServiceRegistry serviceRegistry = ServiceRegistry.INSTANCE;
      SsoInfo ssoInfo = ViewUtilsKt.ssoSession(serviceRegistry).ssoInfo;
      this.ssoDomain = ssoInfo.getSsoDomain();
      this.ssoPortalId = ssoInfo.getSsoPortalId();
      this.sites = serviceRegistry.getServerSelector().buildServerList(false);
   }

   /**
    * An empty portal id counts as valid. Otherwise StringsKt.toIntOrNull must return non-null for it.
    */
   public final boolean hasValidPortalId() {
      // Examples: "" is valid, "123" is valid, "12a" is invalid because toIntOrNull returns null
      // for it.
      return this.ssoPortalId.length() == 0 || StringsKt.toIntOrNull(this.ssoPortalId) != null;
   }
}
