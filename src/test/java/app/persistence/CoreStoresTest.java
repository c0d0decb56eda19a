/*
 * Runs the realm-backed stores against a test realm. One test covers InboxRepository's message
 * saving and its pending and active queries; the other covers CoreRealmProvider's widget data,
 * keyed by widget id. Each change is a transaction object passed to executeTransaction, and reads
 * go through findAll or findFirst with a query object. The realm is opened in setUp before every
 * test.
 */
package app.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.data.TestRealms;
import app.sync.model.ApiCredential;
import app.sync.model.InboxMessage;

import com.brabelia.horizonapp.generated.sync.InboxMessageModel;
import com.brabelia.horizonapp.generated.sync.InboxMessageState;
import com.brabelia.horizonapp.generated.widgets.WidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreStoresTest {
    @Before
    public void setUp() {
        // This must run before any repository or provider is built in a test.
        TestRealms.open(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds a server message in state NORMAL with the given id and creation time; its text is the
     * id prefixed with "text ".
     */
    private static InboxMessageModel model(String id, String created) {
        return new InboxMessageModel(id, created, "text " + id, InboxMessageState.NORMAL, true);
    }

    @Test
    public void savedMessagesComeBackNewestFirstAndKeepPendingLocalChanges() {
        InboxRepository repository = new InboxRepository();
        List<InboxMessage> saved = repository.saveMessages(Arrays.asList(model("a", "2024-01-01T10:00:00Z"), model("b", "2024-02-01T10:00:00Z")), false);
        // b was created a month after a, so it comes back first.
        assertEquals("b", saved.get(0).getId());

        repository.executeTransaction(new MarkInboxMessageReadAction(repository, true, "a"));
        repository.executeTransaction(new SaveWidgetTransaction(repository, true, "b"));
        // Both local changes count as pending, while countActive reports only one message.
        assertEquals(2, repository.findAll(InboxMessage.class, PendingInboxQuery.INSTANCE).size());
        assertEquals(1, repository.countActive());

        // Saving a again with the flag set keeps its local read change: it stays marked to be read
        // and in state READ.
        saved = repository.saveMessages(Arrays.asList(model("a", "2024-01-01T10:00:00Z")), true);
        assertTrue(saved.get(0).isToBeRead());
        assertEquals(InboxMessageState.READ, saved.get(0).getState());
        List<InboxMessage> active = repository.findAll(InboxMessage.class, ActiveInboxQuery.INSTANCE);
        assertEquals(1, active.size());
        // After these changes, a is the only message the active query returns.
        assertEquals("a", active.get(0).getId());
    }

    @Test
    public void widgetDataIsStoredOncePerWidgetAndReadBackById() {
        CoreRealmProvider provider = new CoreRealmProvider();
        WidgetData first = new WidgetData("w1", "a", false, true, WidgetType.UNKNOWN);
        WidgetData second = new WidgetData("w1", "b", true, true, WidgetType.UNKNOWN);
        provider.executeTransaction(new WidgetDataSaveTransaction(provider, first, "w1"));
        // The second save for w1 replaces the first rather than adding a second row.
        provider.executeTransaction(new WidgetDataSaveTransaction(provider, second, "w1"));

        // The description holds the widget data's JSON, so reading it back shows which save won.
        assertEquals(second.toJson(), provider.findFirst(ApiCredential.class, new IdEqualsQuery(provider, "w1")).getDescription());
        assertNull(provider.findFirst(ApiCredential.class, new IdEqualsQuery(provider, "w2")));
        // A null query returns every stored row.
        assertEquals(1, provider.findAll(ApiCredential.class, null).size());
    }
}
