/*
 * Extends the httpclient scheme SocketFactory with a connectSocket overload that takes an existing
 * socket, a host, a port and a boolean flag.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import cz.msebera.android.httpclient.conn.scheme.SocketFactory;

@Deprecated
public interface SocketFactoryEx extends SocketFactory {

    Socket connectSocket(
            Socket socket,
            String host,
            int port,
            boolean localAddress) throws IOException, UnknownHostException;

}
