package unnamed;

@Deprecated
public class TrackedConnection extends cz.msebera.android.httpclient.impl.conn.c {

    protected TrackedConnection(ConnectionOperator pool, cz.msebera.android.httpclient.impl.conn.b route) {
        super(pool, route);
        t();
    }

    @Override
    protected void h() {
        super.h();
    }

    @Override
    protected cz.msebera.android.httpclient.impl.conn.b q() {
        return super.q();
    }

    @Override
    protected cz.msebera.android.httpclient.conn.c i() {
        return super.i();
    }
}
