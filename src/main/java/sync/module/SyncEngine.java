package sync.module;

import app.sync2.RequestContext;
import app.sync2.RequestState;
import app.sync2.SyncContext;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.mobilesdk.sync.SyncModule;

import util.h_2;

import kotlinx.coroutines.CoroutineScope;
import kh.c1_2;
import kotlinx.coroutines.Dispatchers;

/**
 * Owns the three sync collaborators and points each one back at this engine.
 */
public final class SyncEngine {

	public final RequestState responseHandler;
	public final SyncContext eventTracker;
	public final RequestContext sessionManager;
	/**
	 * The constructor does not assign this field, so it has to be set separately.
	 */
	public static SyncEngine instance;
	public final SyncScope syncScope = new SyncScope();
	public SyncModule syncModule;

	public SyncEngine(SyncModule module, DefaultConstructorMarker marker) throws Exception {
		this.syncModule = module;
		this.responseHandler = new RequestState();
		this.eventTracker = new SyncContext();
		this.sessionManager = new RequestContext();
		// Any failure while wiring is rethrown with the "Failed configure sync." prefix and the
		// original message.
		try {
			this.responseHandler.engine = this;
			this.eventTracker.engine = this;
			this.sessionManager.engine = this;
		} catch (Exception e) {
			String message = "Failed configure sync. " + e.getLocalizedMessage();
			throw new Exception("\u2620\ufe0f" + ' ' + message);
		}
	}

	public static final class SyncScope implements CoroutineScope {

		public c1_2 context = h_2.a(null, 1);

		@Override
		public tg.f_2 g() {
			return this.context.plus(Dispatchers.c);
		}
	}

}
