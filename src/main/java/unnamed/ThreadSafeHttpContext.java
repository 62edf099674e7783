/*
 * Stores HTTP context attributes in a concurrent map, and reads fall back to an optional parent
 * context when a key is missing locally. Setting, removing and clearing act only on the local map,
 * so the parent context is never changed through this object. A local value shadows any parent
 * value for the same id.
 */
package unnamed;

import cz.msebera.android.httpclient.annotation.ThreadingBehavior;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * Attribute context backed by a concurrent map; lookups fall back to the optional parent context.
 */
@cz.msebera.android.httpclient.annotation.Contract(threading = ThreadingBehavior.SAFE_CONDITIONAL)
public class ThreadSafeHttpContext implements HttpContext {
    private final Map<String, Object> attributes;
    private final HttpContext parentContext;

    public ThreadSafeHttpContext() {
        // Without a parent, getAttribute returns null for any id that has not been set locally.
        this(null);
    }

    @Override
    public void setAttribute(String id, Object obj) {
        cz.msebera.android.httpclient.util.Args.notNull(id, "Id");
        // ConcurrentHashMap rejects null values, so setting null removes the key instead.
        if (obj != null) {
            this.attributes.put(id, obj);
        } else {
            this.attributes.remove(id);
        }

    }

    @Override
    public Object getAttribute(String id) {
        cz.msebera.android.httpclient.util.Args.notNull(id, "Id");

        Object obj;
        obj = this.attributes.get(id);
        // A local value wins over the parent's. For example, local "a"→1 with parent "a"→2 yields
        // 1, and a missing local key is looked up in the parent.
        if (obj == null && this.parentContext != null) {
            return this.parentContext.getAttribute(id);
        } else {
            return obj;
        }
    }

    @Override
    public String toString() {
        // Shows only the local attributes, not those inherited from the parent.
        return this.attributes.toString();
    }

    public ThreadSafeHttpContext(HttpContext parentContext) {
        this.attributes = new ConcurrentHashMap();
        this.parentContext = parentContext;
    }

    @Override
    public Object removeAttribute(String id) {
        cz.msebera.android.httpclient.util.Args.notNull(id, "Id");
        // Removes only the local entry, so a parent value for the same id becomes visible through
        // getAttribute afterwards.
        return this.attributes.remove(id);
    }

    public void clearAttributes() {
        // Clears the local attributes only; lookups still fall back to the parent.
        this.attributes.clear();
    }
}
