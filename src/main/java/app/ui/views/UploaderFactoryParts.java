/*
 * Supplies Uploader instances on demand: seven providers handed to the constructor are kept, and
 * get() asks each for its value, casts it to the type the Uploader constructor needs at that
 * position and builds the Uploader from them. It holds no other state and does no caching or
 * locking, so calls from several threads each build their own Uploader and call every provider.
 */
package app.ui.views;

import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import javax.inject.Provider;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import java.util.concurrent.Executor;
import android.content.Context;

/**
 * The library code that R8 had merged into ComponentProvider: datatransport's generated factory
 * for its uploader, from an older datatransport whose Uploader took seven arguments. Moved here so
 * that ComponentProvider's view holders build; this file stays out of the build.
 */
public final class UploaderFactoryParts implements Provider {
  /**
   * Declared Object but, being final, assigned only by the constructor, one per Uploader argument.
   */
  public final Object contextProvider;
  public final Object dataProvider;
  public final Object cacheProvider;
  public final Object loaderProvider;
  public final Object executorProvider;
  public final Object storeProvider;
  public final Object presenterProvider;

  /**
   * Raw Provider parameters carry no element type, so nothing checks at construction what each
   * yields; a null provider is stored as well and fails with NullPointerException in get().
   */
  public UploaderFactoryParts(Provider contextProvider, Provider dataProvider, Provider cacheProvider, Provider loaderProvider, Provider executorProvider, Provider storeProvider, Provider presenterProvider) {
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
    this.cacheProvider = cacheProvider;
    this.loaderProvider = loaderProvider;
    this.executorProvider = executorProvider;
    this.storeProvider = storeProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Works only on an instance built by the Provider constructor, because every field is cast to
   * Provider; an instance holding views fails here with ClassCastException. Each call resolves all
   * seven providers and returns a new Uploader.
   */
  @Override public Object get() {
    // Providers are called in field order before Uploader is built, so if one throws, those before
    // it have already been called.
    Context context = (Context) ((Provider)contextProvider).get();
    // dataProvider is expected to yield the BackendRegistry, executorProvider the Executor and
    // storeProvider the SynchronizationGuard; each cast enforces it.
    BackendRegistry dataStore = (BackendRegistry) ((Provider)dataProvider).get();
    // cacheProvider must yield the EventStore, loaderProvider the WorkScheduler and presenterProvider
    // the Clock. The casts decide this, not the field names.
    EventStore eventStore = (EventStore) ((Provider)cacheProvider).get();
    WorkScheduler cacheStore = (WorkScheduler) ((Provider)loaderProvider).get();
    Executor executor = (Executor) ((Provider)executorProvider).get();
    SynchronizationGuard store = (SynchronizationGuard) ((Provider)storeProvider).get();
    Clock clock = (Clock) ((Provider)presenterProvider).get();

    // Argument order must match the Uploader constructor. A provider yielding the wrong type
    // fails only at runtime, on the casts above.
    Uploader repository = new Uploader(
        context,
        dataStore,
        eventStore,
        cacheStore,
        executor,
        store,
        clock
    );
    return repository;
  }

}
