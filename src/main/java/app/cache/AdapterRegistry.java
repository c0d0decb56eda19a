/*
 * Holds a Glide LoadPath map keyed by MultiClassKey, a shared EMPTY LoadPath and an atomic slot
 * for one key. Both are public fields with no methods, so callers handle lookups, inserts and any
 * locking themselves.
 */
package app.cache;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import com.bumptech.glide.util.MultiClassKey;

public class AdapterRegistry {

    // Shared placeholder entry over Object types with a single step.
    public static final LoadPath<?, ?, ?> EMPTY =
            new LoadPath<>(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections
                            .singletonList(
                                    new DecodePath<>(
                                            Object.class,
                                            Object.class,
                                            Object.class,
                                            Collections.emptyList(),
                                            new UnitTranscoder<>(),
                                            null)),
                    null);

    /**
     * androidx ArrayMap is not synchronized, so any access from more than one thread needs
     * external locking.
     */
    public final androidx.collection.ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> entries =
            new androidx.collection.ArrayMap<>();
    /**
     * Holds at most one key; AtomicReference lets it be read or swapped without a lock.
     */
    public final AtomicReference<MultiClassKey> currentKey = new AtomicReference<>();
}
