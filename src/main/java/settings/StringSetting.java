/*
 * Stores text as it is given, with a helper that reads the stored value as a URL host.
 */
package settings;

import android.net.Uri;

public class StringSetting extends Setting<String> {
    public StringSetting(SettingsStore store, String key) {
        super(store, key);
    }

    @Override
    public String getValue() {
        // A key never set reads as empty text.
        return readText("");
    }

    @Override
    public void setValue(String value) {
        writeText(value);
    }

    public final String getString() {
        return getValue();
    }

    public final void putString(String value) {
        setValue(value);
    }

    /** The host of the URL kept here, without scheme, port or path; empty when there is none. */
    public final String getHost() {
        String url = getValue();
        // Text without "://" gets an https scheme so Uri can find the host; "host:8080/path" gives
        // "host", and empty text gives an empty host.
        String host = Uri.parse(url.contains("://") ? url : "https://" + url).getHost();
        return host == null ? "" : host;
    }
}
