package unnamed;

/**
 * RequestHandler.fetch 的结果
 */
public class FetchResult {
}
