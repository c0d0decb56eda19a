/*
 * Keeps the shared map from error name to AppError, which AppError's factory looks up and fills.
 */
package app.error;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ErrorRegistry {

	public static final Map<String, AppError> registry = new LinkedHashMap<>();
}
