package unnamed;

/**
 * 创建组件时传给 ComponentFactory 的配置
 */
public class ComponentConfig {
}
