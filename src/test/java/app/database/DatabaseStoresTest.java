/*
 * Builds one DatabaseProvider on a temporary folder and uses it for a PrefStore and a
 * ServerDbImpl. For a missing preference, the first default asked for is stored and returned from
 * then on, until createOrUpdate overwrites it. Servers written under the same name keep their id
 * and take the newer host. Both stores use a single database held by the provider.
 */
package app.database;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import app.services.PathService;

import com.brabelia.mobilesdk.database.externals.Server;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import provider.DatabaseProvider;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseStoresTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void storesShareTheCoreDatabaseAndKeepTheFirstDefaultOfAMissingPref() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseProvider provider = new DatabaseProvider(app, new PathService(app, new Uri.Builder().path(folder.getRoot().getPath()).build()));
        PrefStore prefs = new PrefStore(provider);
        assertEquals("a", prefs.getPref("k", "a"));
        // The second default "b" is ignored, because the first call already stored "a".
        assertEquals("a", prefs.getPref("k", "b"));
        prefs.createOrUpdate("k", "c");
        // After an explicit write, the stored value wins over the default.
        assertEquals("c", prefs.getPref("k", "b"));

        ServerDbImpl servers = new ServerDbImpl(provider);
        Server first = servers.createOrUpdate("UK", "uk.example", "id", "secret");
        // A second write under the name "UK" updates the first server rather than adding one, so
        // the ids match.
        Server second = servers.createOrUpdate("UK", "uk2.example", "id", "secret");
        assertEquals(first.getServerId(), second.getServerId());
        assertEquals("uk2.example", servers.getServer(first.getServerId()).getHost());
        // Both stores were opened through this provider, and it holds a single database.
        assertEquals(1, provider.databases.size());
    }
}
