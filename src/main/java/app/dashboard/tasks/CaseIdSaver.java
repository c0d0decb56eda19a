/*
 * Stores the given case id as the selected-dashboard value in the platform stores, then runs a
 * repository transaction that touches the dashboard record for that same id.
 */
package app.dashboard.tasks;

import app.persistence.DashboardRepository;
import app.persistence.TouchDashboardAction;
import app.platform.PlatformStores;
import app.util.AndroidHelpers;
import androidx.lifecycle.ViewModel;

public final class CaseIdSaver extends ViewModel {
   public final void saveCaseIdAndSync(long caseId) {
      AndroidHelpers.getSelectedDashboard(PlatformStores.instance).set(caseId);
      DashboardRepository repository = new DashboardRepository();
      repository.executeTransaction(new TouchDashboardAction(repository, caseId));
   }
}
