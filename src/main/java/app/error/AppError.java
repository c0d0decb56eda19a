package app.error;

import kotlin.jvm.internal.DefaultConstructorMarker;

import net.brimeza.ApiException;
import net.brimeza.ConnectionUnavailableException;
import net.brimeza.RefreshTokenExpiredException;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Named error wrapping an exception. Instances are interned by name in ErrorRegistry, so one name
 * always maps to one object.
 */
public final class AppError {

	public final Exception cause;
	public final String name;
	public static boolean reported;

	public static final ErrorFactory Companion = new ErrorFactory(null);

	/**
	 * Created when the class loads, so it is registered before any lookup by that name.
	 */
	public static final AppError appTokenExpired = Companion.getOrCreate("App Token Expired", new RefreshTokenExpiredException());

	public AppError(String name, Exception cause, DefaultConstructorMarker marker) {
		this.name = name;
		this.cause = cause;
	}

	/**
	 * True only for errors that were added to OfflineResponder.knownErrors.
	 */
	public final boolean isRegistered() {
		Set<AppError> errors = OfflineResponder.knownErrors;
		return errors.contains(this);
	}

	/** The factory's lookups, as Companion gives them (for Kotlin callers). */
	public static AppError getOrCreate(String name, Exception cause) {
		return Companion.getOrCreate(name, cause);
	}

	public static AppError ofMessage(String message) {
		return Companion.ofMessage(message);
	}

	public static AppError ofDescription(String description) {
		return Companion.ofDescription(description);
	}

	public static final class ErrorFactory {

		public ErrorFactory(DefaultConstructorMarker marker) {
		}

		// Returns the error already registered under this name, or registers a new one
		public final AppError getOrCreate(String name, Exception cause) {
			// On a hit the cause argument is ignored, and the first cause stored for a name is
			// kept.
			Map map = ErrorRegistry.registry;
			AppError error = (AppError) ((LinkedHashMap) map).get(name);
			if (error != null) {
				return error;
			}
			AppError newError = new AppError(name, cause, null);
			Map map2 = ErrorRegistry.registry;
			map2.put(name, newError);
			return newError;
		}

		public final AppError ofMessage(String message) {
			// The message is both the registry key and the exception text. A text first registered
			// through ofDescription keeps its ApiException cause.
			return getOrCreate(message, new ConnectionUnavailableException(message));
		}

		/** The error registered under name with cause, as the developer drawer's triggers name it. */
		public final AppError ofException(String name, Exception cause) {
			return getOrCreate(name, cause);
		}

		/** A connection failure under this name, as ofMessage registers it. */
		public final AppError ofNetworkError(String name) {
			return ofMessage(name);
		}

		public final AppError ofDescription(String description) {
			return getOrCreate(description, new ApiException(description));
		}
	}
}
