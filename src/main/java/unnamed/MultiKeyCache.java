/*
 * LRU cache whose key is a model combined with a width and a height. Keys are pooled CacheKey
 * objects taken from one static queue. put stores its key until the entry is evicted, and
 * onItemEvicted then returns the key to the pool. get builds a temporary key for the lookup and
 * recycles it at once. clear evicts every entry, which also recycles their keys.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.Queue;

/**
 * An LRU cache keyed by a model together with a width and a height.
 *
 * @param <A> The type of model object that combines with dimensions to identify an item.
 * @param <B> The type of item being cached.
 */
public class MultiKeyCache<A, B> {
  /**
   * This maximum size is passed to Glide's LruCache, which counts each item as 1 by default, so
   * the limit is 250 entries.
   */
  private static final int DEFAULT_SIZE = 250;

  private final com.bumptech.glide.util.LruCache<CacheKey<A>, B> cache;

  public MultiKeyCache() {
    this(DEFAULT_SIZE);
  }

  public MultiKeyCache(long size) {
    cache =
        new com.bumptech.glide.util.LruCache<CacheKey<A>, B>(size) {
          @Override
          protected void onItemEvicted(@NonNull CacheKey<A> key, @Nullable B item) {
            // An evicted key can no longer be found through the map, so it goes back to the pool
            // for reuse by later obtain calls.
            key.recycle();
          }
        };
  }

  public void put(A model, int width, int height, B value) {
    CacheKey<A> key = CacheKey.obtain(model, width, height);
    cache.put(key, value);
  }

  @Nullable
  public B get(A model, int width, int height) {
    CacheKey<A> key = CacheKey.obtain(model, width, height);
    B result = cache.get(key);
    // The key is only needed for the hash lookup, so it is recycled at once; the result does not
    // depend on the key.
    key.recycle();
    return result;
  }

  public void clear() {
    cache.clearMemory();
  }

  @VisibleForTesting
  static final class CacheKey<A> {
    /**
     * One pool is shared by every cache instance; obtain and recycle synchronize on the queue
     * itself before touching it.
     */
    private static final Queue<CacheKey<?>> POOL = com.bumptech.glide.util.Util.createQueue(0);
    private int width;
    private int height;
    private A model;

    @SuppressWarnings("unchecked")
    static <A> CacheKey<A> obtain(A model, int width, int height) {
      CacheKey<A> key;
      synchronized (POOL) {
        // poll returns null when the pool is empty, and a new key is created in that case.
        key = (CacheKey<A>) POOL.poll();
      }
      if (key == null) {
        key = new CacheKey<>();
      }
      key.init(model, width, height);
      return key;
    }

    private CacheKey() {
      // Private constructor.
    }

    private void init(A model, int width, int height) {
      this.model = model;
      this.width = width;
      this.height = height;
    }

    @Override
    public boolean equals(Object o) {
      if (o instanceof CacheKey) {
        CacheKey<?> other = (CacheKey<?>) o;
        // The model must not be null, because equals and hashCode call methods on it directly.
        return width == other.width && height == other.height && model.equals(other.model);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: with height 2 and width 3, the hash is 31*2+3 = 65, and then 31*65 plus the
      // model's hash, which is 2015 + h.
      int result = height;
      result = 31 * result + width;
      result = 31 * result + model.hashCode();
      return result;
    }

    public void recycle() {
      synchronized (POOL) {
        POOL.offer(this);
      }
    }
  }
}
