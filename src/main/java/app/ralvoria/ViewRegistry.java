/*
 * Keeps views and text views under string keys in insertion order. findView and findTextView build
 * their keys from integers through buildKey. Entries must therefore be stored under the same
 * dash-joined form to be found: three parts for views, two for text views.
 */
package app.ralvoria;

import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ViewRegistry {

    public Map<String, View> views = new LinkedHashMap<>();
    public Map<String, TextView> textViews = new LinkedHashMap();

    // Joins the given numbers with "-" into a lookup key
    public final String buildKey(int... ra) {
        try {
            StringBuilder sb = new StringBuilder();
            StringBuilder appendable = sb.append("");
            int d = 0;
            // Example: (3, 0, 7) gives "3-0-7" and a single 5 gives "5". No arguments give an
            // empty key.
            for (int i : ra) {
                d++;
                // The counter puts a dash before every number except the first, so the key has no
                // leading or trailing dash.
                if (d > 1) {
                    appendable.append((CharSequence) "-");
                }
                appendable.append((CharSequence) String.valueOf(i));
            }
            appendable.append((CharSequence) "");

            String s = sb.toString();
            return s;
        } catch (Throwable th) {
            throw th;
        }
    }

    public final View findView(int type, int index, int key) {
        return this.views.get(this.buildKey(type, index, key));
    }

    public final TextView findTextView(int type, int index) {
        return this.textViews.get(this.buildKey(type, index));
    }
}
