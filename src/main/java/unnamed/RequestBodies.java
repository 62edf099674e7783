/*
 * Builds a RequestBody with no media type and zero bytes; both arguments are ignored.
 */
package unnamed;

import java.io.IOException;

import okhttp3.RequestBody;

public final class RequestBodies {

    public static RequestBody createEmptyBody(BodyProvider body, Object any) throws IOException {
        return RequestBody.create(null, new byte[0]);
    }
}
