package unnamed;

import java.net.URI;
import java.util.HashSet;
import java.util.Set;

public class HttpOptionsRequest extends BaseHttpRequest {
    public static final String METHOD_NAME = "OPTIONS";

    public HttpOptionsRequest() {
    }

    public Set<String> getAllowedMethods(cz.msebera.android.httpclient.u response) {
        cz.msebera.android.httpclient.util.a.a(response, "HTTP response");
        cz.msebera.android.httpclient.h allowHeaders = response.b("Allow");
        Set<String> methods = new HashSet();

        while(allowHeaders.hasNext()) {
            cz.msebera.android.httpclient.f[] elements = allowHeaders.nextHeader().getElements();

            for (cz.msebera.android.httpclient.f element : elements) {
                methods.add(element.getName());
            }
        }

        return methods;
    }

    public HttpOptionsRequest(URI requestURI) {
        this.setUri(requestURI);
    }

    public HttpOptionsRequest(String requestURI) {
        this.setUri(URI.create(requestURI));
    }

    @Override
    public String getMethod() {
        return "OPTIONS";
    }
}
