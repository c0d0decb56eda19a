/*
 * Shared map from type to registered status, in insertion order.
 */
package app.status;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StatusStore {

    public static final Map<String, Status2> statuses = new LinkedHashMap<>();

}
