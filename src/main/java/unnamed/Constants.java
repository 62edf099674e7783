/*
 * Compile-time build settings: a logger name, the release build type, a false flag, an invalid-id
 * sentinel of -1 and an empty-string value.
 */
package unnamed;

/**
 * 构建配置常量
 */
public final class Constants {

    public static final String LOGGER_NAME = "com.elvishew.xlog";

    public static final String BUILD_TYPE = "release";

    public static final boolean ENABLED = false;

    public static final int INVALID_ID = -1;

    public static final String EMPTY_VALUE = "";
}
