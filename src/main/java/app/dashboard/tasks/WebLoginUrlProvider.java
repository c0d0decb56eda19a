/*
 * Builds the web login URL from the selected-dashboard id read once at construction, an optional
 * session id and an optional case id.
 */
package app.dashboard.tasks;

import app.platform.PlatformStores;
import app.platform2.PlatformInfo;
import app.util.AndroidHelpers;
import com.brabelia.horizonapp.generated.urls.AuthUrlFactory;
import androidx.lifecycle.ViewModel;

public final class WebLoginUrlProvider extends ViewModel {
   public String sessionId = "";
   public long dashboardId;
   public long caseId;

   public WebLoginUrlProvider() {
      this.dashboardId = AndroidHelpers.getSelectedDashboard(PlatformStores.instance).get();
   }

   public final String buildLoginUrl() {
      // Example: dashboardId 7, sessionId "abc" and caseId 42 give "7/abc" and "caseId%3D42" (%3D
      // is an encoded "="); an empty session id with caseId 0 gives "7" and "".
      String uriString = this.sessionId.length() == 0 ? String.valueOf(this.dashboardId) : this.dashboardId + "/" + this.sessionId;
      long caseId = this.caseId;
      String params = caseId > 0L ? "caseId%3D" + caseId : "";
      return new AuthUrlFactory(new PlatformInfo()).loginWeb(uriString, params);
   }
}
