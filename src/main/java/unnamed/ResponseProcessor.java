/*
 * Writes the status line of an HTTP response to a session output buffer, using the httpclient
 * message writer as its base.
 */
package unnamed;

import java.io.IOException;
import cz.msebera.android.httpclient.impl.io.AbstractMessageWriter;
import cz.msebera.android.httpclient.io.SessionOutputBuffer;

public class ResponseProcessor extends AbstractMessageWriter<cz.msebera.android.httpclient.HttpResponse> {
    public ResponseProcessor(SessionOutputBuffer socketbuffer, cz.msebera.android.httpclient.message.LineFormatter responseParser) {
        super(socketbuffer, responseParser);
    }

    /**
     * Passes a null formatter, and the base class then falls back to its default line formatter.
     */
    public ResponseProcessor(SessionOutputBuffer socketbuffer) {
        super(socketbuffer, null);
    }

    /**
     * Formats the status line into the shared lineBuf and then writes that buffer as one line. The
     * buffer is reused on each call, so formatting must come before writing.
     */
    @Override
    protected void writeHeadLine(cz.msebera.android.httpclient.HttpResponse response) throws IOException {
        lineFormatter.formatStatusLine(this.lineBuf, response.getStatusLine());
        sessionBuffer.writeLine(this.lineBuf);
    }
}
