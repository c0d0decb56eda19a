/*
 * Turns incoming push messages into stored payloads and reacts to data-update messages.
 * onPushReceived compares the message type with the AM case and Studio Inbox types, copies the
 * required bundle fields into a map and puts the map in the inherited store, keyed by the type's
 * raw string. A payload that is missing any field is logged as an error and not stored.
 * onDataUpdated queues inbox reloads for Studio Inbox updates only, and both methods ignore every
 * other type.
 */
package app.auth2;

import android.os.Bundle;

import com.brabelia.horizonapp.fragments.operations.InboxDownloadOperation;
import com.brabelia.horizonapp.generated.reporting.PushMessageType;

import app.logging.EventLogger;
import app.push.PushMessageStore;

import kotlin.collections.MapsKt;

import dashboard.state.InboxAction;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import net.brimeza.ApiException;


import java.util.Map;

public final class PushNotificationHandler extends PushMessageStore {
    @Override
    public void onPushReceived(String messageType, Bundle bundle) {
        PushMessageType type = PushMessageType.AM_CASE;
        if (Intrinsics.areEqual(messageType, type.getRaw())) {
            String dashboardId = bundle.getString("dashboardId");
            String dashboardPage = bundle.getString("dashboardPage");
            String caseId = bundle.getString("caseId");
            // All three fields must be present. If any is null, the error log gets the map with
            // the nulls included: a bundle lacking caseId logs caseId as null, and nothing is
            // stored.
            if (dashboardId != null && dashboardPage != null && caseId != null) {
                String raw = type.getRaw();
                Map map = MapsKt.mapOf(new Pair("dashboardId", dashboardId), new Pair("dashboardPage", dashboardPage),
                        new Pair("caseId", caseId));
                store.put(raw, map);
            } else {
                EventLogger.logError$default(EventLogger.instance, "Invalid push message: AM payload missing values",
                        new ApiException("Invalid notification data."),
                        MapsKt.mapOf(new Pair("dashboardId", dashboardId), new Pair("dashboardPage", dashboardPage),
                                new Pair("caseId", caseId)), null, 8);
            }
        } else {
            PushMessageType inboxType = PushMessageType.STUDIO_INBOX;
            if (Intrinsics.areEqual(messageType, inboxType.getRaw())) {
                String inboxMessageId = bundle.getString("inboxMessageId");
                if (inboxMessageId == null) {
                    EventLogger.logError$default(EventLogger.instance, "Invalid push message: Studio Inbox payload missing values",
                            new ApiException("Invalid notification data."),
                            MapsKt.mapOf(new Pair("inboxMessageId", inboxMessageId)), null, 8);
                } else {
                    String raw = inboxType.getRaw();
                    Map map = MapsKt.mapOf(new Pair("inboxMessageId", inboxMessageId));
                    store.put(raw, map);
                }
            }
        }
    }

    @Override
    public void onDataUpdated(String messageType, Bundle bundle) {
        if (Intrinsics.areEqual(messageType, PushMessageType.AM_CASE.getRaw())) {
            return;
        }
        if (Intrinsics.areEqual(messageType, PushMessageType.STUDIO_INBOX.getRaw())) {
            InboxDownloadOperation.Companion companion = InboxDownloadOperation.Companion;
            // Queues a reload of the inbox and then of its count, both with an empty argument and
            // false. AM case updates return early without queuing anything.
            companion.enqueue(InboxAction.LOAD_INBOX, "", false);
            companion.enqueue(InboxAction.LOAD_COUNT, "", false);
        }
    }
}
