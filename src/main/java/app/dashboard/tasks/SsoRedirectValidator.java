package app.dashboard.tasks;

import java.util.List;
import kotlin.text.StringsKt;

import util.ViewListUtils;
import androidx.lifecycle.ViewModel;

public final class SsoRedirectValidator extends ViewModel {
   /** The login page and the state it was requested with, set by the login screen. */
   public String loginUrl;
   public String state;
   public String postLogoutUri;
   public String redirectUri;
   public String ssoLogoutUri;
   public boolean isRedirectHandled;
   public final List<String> allowedOrigins = ViewListUtils.listOf(new String[]{"https://www.vendor.example", "https://www.privacyshield.gov", "https://privacy.truste.com"});

   /**
    * A URL is allowed only when it matches redirectUri. The logout URIs play no part in this
    * check.
    */
   public final boolean isAllowedRedirect(String url) {
      return StringsKt.startsWith(url, this.redirectUri, false);
   }
}
