/*
 * Drives NetworkMonitor through Robolectric's shadow ConnectivityManager and checks that a dropped
 * connection posts exactly one networkChanged event and updates the monitor's state. A listener on
 * a MessageHub collects every posted value. The drop is simulated by setting a disconnected active
 * network and calling onLost on every callback the monitor registered. update is then called as
 * well.
 */
package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import messaging.MessageEvent;
import messaging.MessageHub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkMonitorTest {

    @Test
    public void postsNetworkChangedOnceWhenTheConnectionDrops() {
        Context context = ApplicationProvider.getApplicationContext();
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkMonitor monitor = new NetworkMonitor(context);
        List<Object> posted = new ArrayList<>();
        MessageHub hub = new MessageHub(0);
        // The listener returns Unit because the hub takes Kotlin functions.
        hub.register(MessageEvent.networkChanged, value -> {
            posted.add(value);
            return Unit.INSTANCE;
        });

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // Every network callback registered with the shadow is told the network was lost.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onLost(null);
        }
        // update also runs after the callbacks, so both paths see the drop; the single posted
        // event shows the second path did not post it again.
        monitor.update();
        // Listeners are removed before the checks, so the hub keeps no reference to this test's
        // list.
        hub.unregisterAll();

        assertEquals(1, posted.size());
        assertFalse(((ConnectionChangeInfo) posted.get(0)).connected);
        assertFalse(monitor.state.isConnected);
    }
}
