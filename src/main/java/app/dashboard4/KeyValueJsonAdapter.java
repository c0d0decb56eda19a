/*
 * Failure listener for a deep link lookup: any exception is shown as a banner through the account
 * service, with a message saying the deep link failed. Four shared instances are exposed, and each
 * one reports a failure in the same way.
 */
package app.dashboard4;

import app.banner.BannerMessage;

import com.brabelia.horizonapp.MainActivity;
import com.google.android.gms.tasks.OnFailureListener;
import net.brimeza.ServiceRegistry;

public final class KeyValueJsonAdapter implements OnFailureListener {
	public static final KeyValueJsonAdapter KEY_VALUE_PARSER = new KeyValueJsonAdapter(0);
	public static final KeyValueJsonAdapter ERROR_REPORTER = new KeyValueJsonAdapter(2);
	public static final KeyValueJsonAdapter TARGET_SDK_PROVIDER = new KeyValueJsonAdapter(3);
	public static final KeyValueJsonAdapter DEEPLINK_CALLBACK = new KeyValueJsonAdapter(4);

    public KeyValueJsonAdapter(int kind) {
    }

    @Override
    public void onFailure(Exception exc) {
        int i = MainActivity.INIT_FLAG;
        ServiceRegistry.INSTANCE.getAccountService().show(BannerMessage.Companion.fromException(exc, "Failed to perform deeplink", null));
    }
}
