package unnamed;

import org.json.JSONException;

/**
 * Contract for fetching a FetchRequest into a FetchResult, and for checking a location string,
 * which may throw JSONException.
 */
public interface RequestHandler {

    FetchResult fetch(FetchRequest request) throws InterruptedException;


    boolean isValid(String loc) throws JSONException;
}
