package unnamed;

/**
 * ComponentFactory 创建的组件
 */
public interface Component {
}
