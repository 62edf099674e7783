package com.dorvizo.donco.testing;

import com.dorvizo.donco.backend.BackendServer;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import unnamed.ApiConstants;

/**
 * Starts the backend stand-in on a free loopback port for one test and points the app's base URL at it.
 */
public class Backend extends ExternalResource {

    public BackendServer server;

    @Override
    protected void before() throws Throwable {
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
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
