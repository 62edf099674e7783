package unnamed;

import com.bumptech.glide.load.Key;

import java.io.File;
import com.bumptech.glide.load.engine.cache.DiskCache;

/**
 * A simple {@link DiskCache} implementation that performs no operations and returns
 * null for all {@link #getFile(com.bumptech.glide.load.Key)} calls.
 */
public class NullDiskCache implements DiskCache {

    @Override
    public File get(Key key) {
        // Always null, so every lookup is a cache miss and callers fall back to their uncached
        // path.
        return null;
    }

    /**
     * Writes are dropped, so a later getFile for the same key still returns null.
     */
    @Override
    public void put(Key key, Writer writer) {
        // Do nothing.
    }

    @Override
    public void delete(Key key) {
        // Do nothing.
    }

    @Override
    public void clear() {
        // Do nothing.
    }

    /**
     * Factory for returning new disk caches.
     */
    public static final class NullDiskCacheFactory implements DiskCache.Factory {

        @Override
        public DiskCache build() {
            // Each call returns a new instance; the instance holds no state, so sharing one would
            // behave the same.
            return new NullDiskCache();
        }
    }
}
