package unnamed;

/**
 * 请求体的来源（RequestBodies.createEmptyBody 不读取它）
 */
public interface BodyProvider {
}
