/*
 * Keeps dashboard entries and a status theme that starts as Status2.none. It reports the unread
 * inbox count from PlatformStores.
 */
package app.inbox;

import com.brabelia.horizonapp.generated.sync.DashboardEntryModel;
import com.brabelia.horizonapp.generated.sync.InboxInfoModel;

import java.util.ArrayList;
import java.util.List;

import app.platform.PlatformStores;
import app.status.Status2;
import app.util.AndroidHelpers;

import androidx.lifecycle.ViewModel;

public final class InboxViewModel extends ViewModel {
    public List<DashboardEntryModel> dashboardEntries = new ArrayList();
    public Status2 theme;

    {
        Status2.StatusFactory statusFactory = Status2.factory;
        theme = Status2.none;
    }

    public final int getUnreadCount() {
        InboxInfoModel inboxInfoModel = (InboxInfoModel) AndroidHelpers.getInboxInfo(PlatformStores.instance).getValue();
        long unread = 0;
        if (inboxInfoModel != null) {
            unread = inboxInfoModel.getUnread();
        }
        // Same cap as InboxPresenter: at most 15, and 0 when no info is stored.
        return unread > 15 ? 15 : (int) unread;
    }
}
