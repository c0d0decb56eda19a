package app.cache;

import b3.j_2;
import b3.u_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import image.transcode.d_2;

import v3.i_2;

/**
 * Holds per-key entries plus the key currently in use; EMPTY is one shared instance, so every
 * placeholder lookup gets the same object.
 */
public class AdapterRegistry {

    // Shared placeholder entry over Object types with a single step.
    public static final u_2<?, ?, ?> EMPTY =
            new u_2<>(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections
                            .singletonList(
                                    new j_2<>(
                                            Object.class,
                                            Object.class,
                                            Object.class,
                                            Collections.emptyList(),
                                            new d_2<>(),
                                            null)),
                    null);

    /**
     * Keyed by i_2; callers share this mutable map directly.
     */
    public final androidx.collection.a_2<i_2, u_2<?, ?, ?>> entries =
            new androidx.collection.a_2<>();
    /**
     * Atomic so the current key can be read and swapped without locking.
     */
    public final AtomicReference<i_2> currentKey = new AtomicReference<>();
}
