/*
 * Reads the active network at construction, and again whenever the default-network callback
 * reports a network gained or lost, and keeps the latest reading in state. networkState holds the
 * last connected flag and whether it differs from the reading before it. update compares the two
 * and posts only when the flag flips, so repeated callbacks for the same state post nothing.
 */
package app.platform;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import com.fenlanor.platform.generated.core.ConnectionType;

import messaging.MessageEvent;

/**
 * Follows the device's connectivity. Each change of the connected state is posted on
 * MessageEvent.networkChanged with a ConnectionChangeInfo.
 */
public final class NetworkMonitor {
    public final ConnectivityManager connectivity;
    public ConnectionChangeInfo networkState;
    public ConnectionInfo state;

    public NetworkMonitor(Context context) {
        this.connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.state = readState();
        // The first snapshot is marked as unchanged, so nothing is posted for the starting state.
        this.networkState = new ConnectionChangeInfo(state.isConnected, false);
        connectivity.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                update();
            }

            @Override
            public void onLost(Network network) {
                update();
            }
        });
    }

    private ConnectionInfo readState() {
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        ConnectionType type = ConnectionType.UNKNOWN;
        // Only Wi-Fi and mobile networks get a type, with mobile mapped to GPRS. Any other network
        // type, or no network at all, stays UNKNOWN.
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            type = ConnectionType.WIFI;
        } else if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            type = ConnectionType.GPRS;
        }
        return new ConnectionInfo(connected, type);
    }

    /** Reads the state again; posts networkChanged when being connected has changed. */
    public void update() {
        state = readState();
        // Example: with networkState.connected true and a reading of false, changed is true,
        // networkState becomes (false, true) and one post follows. A later onLost that still reads
        // false gives changed false and no post.
        boolean changed = state.isConnected != networkState.connected;
        networkState = new ConnectionChangeInfo(state.isConnected, changed);
        if (changed) {
            MessageEvent.networkChanged.post("", networkState);
        }
    }
}
