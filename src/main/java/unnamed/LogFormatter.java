package unnamed;

/**
 * Contract for log formatting: an enabled check and a formatter taking a level and a timestamp.
 */
public interface LogFormatter {
    boolean isEnabled();

    String format(int logLevel, long timestamp);
}
