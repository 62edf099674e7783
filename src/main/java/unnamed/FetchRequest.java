package unnamed;

/**
 * RequestHandler.fetch 的请求
 */
public class FetchRequest {
}
