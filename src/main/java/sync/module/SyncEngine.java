/*
 * Holds the sync module and three collaborators, and gives each collaborator a back-reference to
 * this engine in the constructor. It also owns a coroutine scope for background work.
 */
package sync.module;

import app.sync2.RequestContext;
import app.sync2.RequestState;
import app.sync2.SyncContext;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.mobilesdk.sync.SyncModule;

import kotlinx.coroutines.SupervisorKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CompletableJob;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

public final class SyncEngine {

	public final RequestState responseHandler;
	public final SyncContext eventTracker;
	public final RequestContext sessionManager;
	public static SyncEngine instance;
	public final SyncScope scope = new SyncScope();
	public SyncModule syncModule;

	public SyncEngine(SyncModule module, DefaultConstructorMarker marker) throws Exception {
		this.syncModule = module;
		this.responseHandler = new RequestState();
		this.eventTracker = new SyncContext();
		this.sessionManager = new RequestContext();
		// Back-references are set only after all three objects exist, and any exception here is
		// rethrown with a "Failed configure sync." prefix and its message.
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

		/**
		 * A supervisor job, so one failing child coroutine does not cancel the others or the
		 * scope.
		 */
		public CompletableJob context = SupervisorKt.SupervisorJob(null);

		@Override
		public CoroutineContext getCoroutineContext() {
			// Work launched in this scope runs on the IO dispatcher.
			return this.context.plus(Dispatchers.getIO());
		}
	}

}
