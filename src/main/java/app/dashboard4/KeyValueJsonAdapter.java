package app.dashboard4;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.JsonReader;

import app.errors.ErrorEvent;

import com.brabelia.horizonapp.MainActivity;

import de.v_2;

import net.brimeza.ServiceRegistry;

import java.io.IOException;
import java.util.Objects;

public final class KeyValueJsonAdapter implements kf.g_2.a_2, cf.a_2.a_3, qc.e_2, le.a_2.a_3 {
	public static final KeyValueJsonAdapter KEY_VALUE_PARSER = new KeyValueJsonAdapter(0);
	public static final KeyValueJsonAdapter ERROR_REPORTER = new KeyValueJsonAdapter(2);
	public static final KeyValueJsonAdapter TARGET_SDK_PROVIDER = new KeyValueJsonAdapter(3);
	public static final KeyValueJsonAdapter DEEPLINK_CALLBACK = new KeyValueJsonAdapter(4);

    public KeyValueJsonAdapter(int kind) {
    }

    @Override
    public void e(Exception exc) {
        int i = MainActivity.INIT_FLAG;
        ServiceRegistry.INSTANCE.getNotificationService().report(ErrorEvent.Companion.create(exc, "Failed to perform deeplink", null));
    }

	@Override
    public String b(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

	@Override
	public Object a(JsonReader jsonReader) throws IOException {
		we.a_2 dataEncoder = le.a_2.a;
		jsonReader.beginObject();
		String key = null;
		String value = null;
		while (jsonReader.hasNext()) {
			String name = jsonReader.nextName();
			if (!name.equals("key")) {
				if (!name.equals("value")) {
					jsonReader.skipValue();
					continue;
				}
				value = jsonReader.nextString();
				Objects.requireNonNull(value, "Null value");
				continue;
			}
			key = jsonReader.nextString();
			Objects.requireNonNull(key, "Null key");
		}
		jsonReader.endObject();
		String missing;
		if (key == null) {
			missing = " key";
		} else {
			missing = "";
		}
		if (value == null) {
			missing = missing + " value";
		}
		if (!missing.isEmpty()) {
			throw new IllegalStateException("Missing required properties:" + missing);
		}
		return new ke.c_2(key, value, null);
	}

    @Override
    public void c(cf.b_2 event) {
        cf.a_2.a_3<Object> handler = v_2.c;
    }
}
