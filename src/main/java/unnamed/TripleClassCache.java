package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bumptech.glide.util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A thread safe cache of class lists keyed by three classes.
 */
public class TripleClassCache {
    /**
     * Holds at most one spare lookup key, so get can avoid allocating one on each call.
     */
    private final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();
    /**
     * ArrayMap is not thread safe, so every access below synchronizes on this map.
     */
    private final ArrayMap<MultiClassKey, List<Class<?>>> cache = new ArrayMap<>();

    /**
     * Returns the list of classes stored for the given classes, or null if no list is stored for them.
     */
    @Nullable
    public List<Class<?>>
    get(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass, @NonNull Class<?> transcodeClass) {
        // Taking the key out gives this thread sole use of it while it is mutated. A concurrent
        // caller finds null and allocates its own.
        MultiClassKey key = keyRef.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey(dataClass, resourceClass, transcodeClass);
        } else {
            // Reuse is safe only because this key is never stored in the map; put always stores a
            // fresh key.
            key.set(dataClass, resourceClass, transcodeClass);
        }
        List<Class<?>> result;
        synchronized (cache) {
            result = cache.get(key);
        }
        // Put the key back as soon as we're done so it can be reused and allocations are avoided.
        keyRef.set(key);
        return result;
    }

    /**
     * Store a list of classes for the given classes.
     */
    public void put(
            @NonNull Class<?> dataClass,
            @NonNull Class<?> resourceClass,
            @NonNull Class<?> transcodeClass,
            @NonNull List<Class<?>> classes) {
        synchronized (cache) {
            // Needs a new key because a stored key must never change after insertion, or its hash
            // slot would be wrong.
            cache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass), classes);
        }
    }

    /**
     * Clear the cache.
     */
    public void clear() {
        synchronized (cache) {
            cache.clear();
        }
    }
}
