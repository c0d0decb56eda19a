package pool;

import android.util.Log;

import androidx.core.util.Pools;
import com.bumptech.glide.util.pool.StateVerifier;

/**
 * Creates {@link ListStore} pools that build new instances through a {@link Factory} when the
 * pool is empty and hand every released instance to a {@link Resetter}.
 */
public final class FactoryPools {

  /** Implement this interface to create new instances of T. */
  public interface Factory<T> {
    /** Returns a new instance. */
    T create();
  }

  /** Interface for cleaning up an instance before returning it to the pool. */
  public interface Resetter<T> {

    /** Resets the given instance for reuse. */
    void reset(T object);
  }

  /**
   * Implemented by pooled objects whose {@link PoolState} records whether they are currently
   * held by a pool.
   */
  public interface Poolable {
    /** Returns the state the pool updates when the object is acquired or released. */
    StateVerifier getPoolState();
  }

  /**
   * Wraps a backing store. Acquire falls back to the factory when the store yields null, and
   * release resets each instance before handing it back.
   */
  public static final class ResettingPool<T> implements Pools.Pool<T> {
    public final Pools.Pool<T> pool;

    public final Factory<T> factory;
    public final Resetter<T> resetter;

    public ResettingPool(
            Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      // A null from the backing store means it is empty, so a new instance is built instead.
      T result = pool.acquire();
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
          Log.v(TAG, new StringBuilder("Created new ")
                  .append(result.getClass()).toString());
        }
      }
      // Poolable instances are marked out of the pool whether they came from the store or from the
      // factory.
      if (result instanceof Poolable) {
        ((PoolState.DefaultPoolState) ((Poolable) result).getPoolState()).inPool = false;
      }
      return result;
    }

    @Override
    public boolean release(T instance) {
      if (instance instanceof Poolable) {
        ((PoolState.DefaultPoolState) ((Poolable) instance).getPoolState()).inPool = true;
      }
      // Reset runs before the store sees the instance, so anything kept in the store has already
      // been reset. The store's result is returned unchanged.
      resetter.reset(instance);
      return pool.release(instance);
    }
  }

  private static final String TAG = "FactoryPools";

  public static final Resetter<Object> NO_OP_RESETTER =
          new Resetter<Object>() {
            @Override
            public void reset(Object object) {
              // Do nothing.
            }
          };

  @SuppressWarnings("unchecked")
  public static <T extends Poolable> Pools.Pool<T> create(int POOL_SIZE, Factory<T> factory) {
    Pools.SimplePool<T> store = new Pools.SimplePool<>(POOL_SIZE);
    // The no-op resetter never touches its argument, so this cast holds for any T.
    Resetter<T> resetter = (Resetter<T>) (Resetter<?>) NO_OP_RESETTER;
    return new ResettingPool<>(store, factory, resetter);
  }
}
