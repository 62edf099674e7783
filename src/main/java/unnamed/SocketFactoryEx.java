package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

@Deprecated
public interface SocketFactoryEx extends BaseSocketFactory {

    Socket connectSocket(
            Socket socket,
            String host,
            int port,
            boolean localAddress) throws IOException, UnknownHostException;

}
