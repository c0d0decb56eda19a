/*
 * Three callbacks share one class, and the constructor ignores kind, so every instance behaves
 * alike. b gives a context's target SDK level as text, and a reads one object with a key and a
 * value into a ke.c_2.
 */
package app.dashboard4;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.JsonReader;

import de.v_2;

import java.io.IOException;
import java.util.Objects;

/**
 * The library parts that R8 had merged into KeyValueJsonAdapter (Firebase components' target SDK
 * version extractor, Crashlytics' report JSON parser for a custom attribute, and an event
 * subscriber), moved out so that the dynamic link failure listener builds. Left out of the build:
 * they implement Firebase interfaces under R8 names with no public class.
 */
public final class KeyValueJsonAdapterLibraryParts implements kf.g_2.a_2, cf.a_2.a_3, le.a_2.a_3 {
    public KeyValueJsonAdapterLibraryParts(int kind) {
    }

	@Override
    public String b(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        // Without an ApplicationInfo the result is an empty string, not null.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

	@Override
	public Object a(JsonReader jsonReader) throws IOException {
		we.a_2 dataEncoder = le.a_2.a;
		jsonReader.beginObject();
		String key = null;
		String value = null;
		// Names other than key and value are skipped, and a repeated key or value overwrites the
		// earlier one.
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
		// Collects every missing name before throwing; an object with neither gives "Missing
		// required properties: key value".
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
