package com.dorvizo.donco.testing;

import com.dorvizo.donco.backend.BackendServer;
import com.dorvizo.donco.utils.ClickUtils;
import com.dorvizo.donco.utils.DataCacheUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import unnamed.ApiConstants;

/**
 * Starts the backend stand-in on a free loopback port for one test and points the app's base URL at it.
 * The app's static singletons outlive a test's application, so the cache and the double-tap filter start afresh.
 */
public class Backend extends ExternalResource {

    public BackendServer server;

    @Override
    protected void before() throws Throwable {
        // The cache singleton would otherwise keep the previous test's application and data;
        // clearing it makes getInstance build a new one.
        ReflectionHelpers.setStaticField(DataCacheUtils.class, "instance", null);
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickId", -1);
        // Port 0 lets the system pick a free port, so tests never collide on a fixed one.
        server = new BackendServer().start(0);
        ApiConstants.setBaseUrl(server.getBaseUrl());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds: the app's callbacks arrive there from OkHttp's threads.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            // Callbacks are posted to the main looper, so it is idled on each turn; the sleep
            // gives the OkHttp threads time to answer.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
