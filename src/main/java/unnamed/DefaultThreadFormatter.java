/*
 * Formats a thread for log output as "Thread: " followed by the thread's name.
 */
package unnamed;

import com.elvishew.xlog.formatter.thread.ThreadFormatter;

public class DefaultThreadFormatter implements ThreadFormatter {

    @Override
    public String format(Thread thread) {
        return "Thread: " + thread.getName();
    }
}
