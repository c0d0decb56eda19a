package app.ui.views;

import app.clock.Clock;
import db.DataStore;
import di.Provider;
import events.storage.EventStore;
import storage.CacheStore;
import storage.Repository;
import store.Store;
import java.util.concurrent.Executor;
import android.content.Context;

/**
 * The library code that R8 had merged into ComponentProvider: datatransport's generated factory
 * for its uploader, from an older datatransport whose Uploader took seven arguments. Moved here so
 * that ComponentProvider's view holders build; this file stays out of the build.
 */
public final class UploaderFactoryParts implements Provider {
  public final Object contextProvider;
  public final Object dataProvider;
  public final Object cacheProvider;
  public final Object loaderProvider;
  public final Object executorProvider;
  public final Object storeProvider;
  public final Object presenterProvider;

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
   * seven providers and returns a new Repository.
   */
  @Override public Object get() {
    Context context = (Context) ((Provider)contextProvider).get();
    DataStore dataStore = (DataStore) ((Provider)dataProvider).get();
    // cacheProvider must yield the EventStore, loaderProvider the CacheStore and presenterProvider
    // the Clock. The casts decide this, not the field names.
    EventStore eventStore = (EventStore) ((Provider)cacheProvider).get();
    CacheStore cacheStore = (CacheStore) ((Provider)loaderProvider).get();
    Executor executor = (Executor) ((Provider)executorProvider).get();
    Store store = (Store) ((Provider)storeProvider).get();
    Clock clock = (Clock) ((Provider)presenterProvider).get();

    // Argument order must match the Repository constructor. A provider yielding the wrong type
    // fails only at runtime, on the casts above.
    Repository repository = new Repository(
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
