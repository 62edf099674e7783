/*
 * Models an HTTP OPTIONS request on the httpclient request base and reads from a response the
 * methods the server allows. The request can be built empty, from a URI, or from a string that is
 * parsed with URI.create.
 */
package unnamed;

import java.net.URI;
import java.util.HashSet;
import java.util.Set;
import cz.msebera.android.httpclient.client.methods.HttpRequestBase;

public class HttpOptionsRequest extends HttpRequestBase {
    public static final String METHOD_NAME = "OPTIONS";

    public HttpOptionsRequest() {
    }

    /**
     * Collects the element names from every Allow header, including repeated headers. For example,
     * "Allow: GET, HEAD" plus "Allow: POST" gives {GET, HEAD, POST}. Duplicates collapse in the
     * set, and a response with no Allow header gives an empty set.
     */
    public Set<String> getAllowedMethods(cz.msebera.android.httpclient.HttpResponse response) {
        cz.msebera.android.httpclient.util.Args.notNull(response, "HTTP response");
        cz.msebera.android.httpclient.HeaderIterator allowHeaders = response.headerIterator("Allow");
        Set<String> methods = new HashSet();

        while(allowHeaders.hasNext()) {
            cz.msebera.android.httpclient.HeaderElement[] elements = allowHeaders.nextHeader().getElements();

            for (cz.msebera.android.httpclient.HeaderElement element : elements) {
                methods.add(element.getName());
            }
        }

        return methods;
    }

    public HttpOptionsRequest(URI requestURI) {
        this.setURI(requestURI);
    }

    /**
     * URI.create throws IllegalArgumentException when the string is not a valid URI.
     */
    public HttpOptionsRequest(String requestURI) {
        this.setURI(URI.create(requestURI));
    }

    @Override
    public String getMethod() {
        return "OPTIONS";
    }
}
