/*
 * Pooled connection adapter for the thread-safe client connection manager. It marks itself
 * reusable when created and leaves detach, pool-entry access and manager access to its base class.
 */
package unnamed;

import cz.msebera.android.httpclient.impl.conn.tsccm.ThreadSafeClientConnManager;

@Deprecated
public class TrackedConnection extends cz.msebera.android.httpclient.impl.conn.AbstractPooledConnAdapter {

    protected TrackedConnection(ThreadSafeClientConnManager pool, cz.msebera.android.httpclient.impl.conn.AbstractPoolEntry route) {
        super(pool, route);
        // Marks the connection reusable from the start, so that when it is released the manager
        // may keep it for reuse without another call.
        markReusable();
    }

    @Override
    protected void detach() {
        super.detach();
    }

    @Override
    protected cz.msebera.android.httpclient.impl.conn.AbstractPoolEntry getPoolEntry() {
        return super.getPoolEntry();
    }

    @Override
    protected cz.msebera.android.httpclient.conn.ClientConnectionManager getManager() {
        return super.getManager();
    }
}
