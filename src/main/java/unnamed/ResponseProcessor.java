package unnamed;

import java.io.IOException;

public class ResponseProcessor extends BaseMessageProcessor<cz.msebera.android.httpclient.u> {
    public ResponseProcessor(SocketBuffer socketbuffer, cz.msebera.android.httpclient.message.p responseParser) {
        super(socketbuffer, responseParser);
    }

    public ResponseProcessor(SocketBuffer socketbuffer) {
        super(socketbuffer, null);
    }

    @Override
    protected void handleResponse(cz.msebera.android.httpclient.u response) throws IOException {
        lineFormatter.a(this.lineBuffer, response.k());
        outputBuffer.writeLine(this.lineBuffer);
    }
}
