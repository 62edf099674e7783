/*
 * Stand-in for the Bugtags crash-report service (com.bugtags.library:bugtags-lib is not served here,
 * and the service can't be reached): start() is accepted and nothing is reported.
 */
package com.bugtags.library;

import android.app.Application;

public final class Bugtags {
    private Bugtags() {
    }

    public static void start(String appKey, Application application, int invocationEvent) {
    }
}
