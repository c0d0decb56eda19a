/*
 * Contract for objects that expose their values as a map keyed by string.
 */
package app.platform;

import java.util.Map;

public interface ValueSource {
    Map<String, Object> getValues();
}
