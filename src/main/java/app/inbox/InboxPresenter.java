/*
 * Holds inbox screen state: the signed-in user's drawer info, whether that user is an end user,
 * and the active messages read from the local store. Server loads go through
 * InboxDownloadOperation, enqueued with LOAD_INBOX or LOAD_COUNT, while refresh only rereads what
 * is already stored. Unread and enabled state come from the inbox info value in PlatformStores.
 */
package app.inbox;

import app.background.UserProfileDrawerInfo;
import app.persistence.ActiveInboxQuery;
import app.persistence.InboxRepository;
import app.platform.PlatformStores;
import app.sync.model.InboxMessage;
import app.util.AndroidHelpers;

import com.brabelia.horizonapp.core.services.infos.UserInfo;
import com.brabelia.horizonapp.fragments.operations.InboxDownloadOperation;
import com.brabelia.horizonapp.generated.sync.InboxInfoModel;

import dashboard.state.InboxAction;

import java.util.ArrayList;
import java.util.List;

import net.brimeza.ServiceRegistry;

import util.ViewUtilsKt;

import androidx.lifecycle.ViewModel;

public final class InboxPresenter extends ViewModel {
    public boolean endUser;
    public List<InboxMessage> messages = new ArrayList();
    public int pendingCount;
    /**
     * Empty placeholder that the constructor replaces before any caller can see it.
     */
    public UserProfileDrawerInfo userInfo = new UserProfileDrawerInfo("", "", "", 0, "");

    /**
     * User info, role and messages are read once here from the session and the active-inbox query;
     * refresh reads the messages again.
     */
    public InboxPresenter() {
        this.userInfo = buildUserInfo();
        this.endUser = ViewUtilsKt.authService(ServiceRegistry.INSTANCE).getUserInfo().isEndUser();
        refresh();
    }

    /** Default-argument bridge: bit 0 of the mask resets the flag to false. */
    public static void loadInbox(InboxPresenter presenter, boolean force, int defaultsMask) {
        // Example: fetchInbox passes mask 1, so force becomes false whatever value was given.
        boolean forceValue = (defaultsMask & 1) != 0 ? false : force;
        InboxDownloadOperation.Companion.enqueue(InboxAction.LOAD_INBOX, "", forceValue);
    }

    /**
     * The drawer label is the name of the selected server.
     */
    public final UserProfileDrawerInfo buildUserInfo() {
        ServiceRegistry services = ServiceRegistry.INSTANCE;
        UserInfo userInfo = ViewUtilsKt.authService(services).getUserInfo();
        String firstName = userInfo.getFirstName();
        String lastName = userInfo.getLastName();
        String userName = userInfo.getUserName();
        long endUserListId = userInfo.getEndUserListId();
        String label = services.getSettingsService().getSelectedServer().getName();

        return new UserProfileDrawerInfo(firstName, lastName, userName, endUserListId, label);

    }

    public final boolean isInboxEnabled() {
        InboxInfoModel inboxInfo = (InboxInfoModel) AndroidHelpers.getInboxInfo(PlatformStores.instance).getValue();
        // A missing inbox info value counts as disabled.
        return inboxInfo == null ? false : inboxInfo.getEnabled();
    }

    public final int getUnreadCount() {
        InboxInfoModel inboxInfoModel = (InboxInfoModel) AndroidHelpers.getInboxInfo(PlatformStores.instance).getValue();
        long unread = 0;
        if (inboxInfoModel != null) {
            unread = inboxInfoModel.getUnread();
        }
        // Capped at 15 on the long before the cast. Example: 20 unread gives 15, and no info gives
        // 0.
        return unread > 15 ? 15 : (int) unread;
    }

    public final void refreshUnreadCount() {
        // Requests only the count, without forcing.
        InboxDownloadOperation.Companion.enqueue(InboxAction.LOAD_COUNT, "", false);
    }
    /** Requests the first page of the inbox. */
    public final void fetchInbox() {
        loadInbox(this, false, 1);
    }

    /** Reads the active messages from the store again. */
    public final void refresh() {
        // Replaces the list with a new mutable copy, so anyone still holding the old list does not
        // see the new messages.
        this.messages = kotlin.collections.CollectionsKt.toMutableList(new InboxRepository().findAll(InboxMessage.class, ActiveInboxQuery.INSTANCE));
    }
}
