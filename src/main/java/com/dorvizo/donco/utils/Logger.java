/*
 * Offers verbose, debug, info, warn and error in five overloads each, plus wtf and fatal, and
 * every body is empty, so no call writes anything. The caller still evaluates the arguments before
 * each call, so string concatenation inside a message still runs.
 */
package com.dorvizo.donco.utils;

/**
 * Logging facade; all output is disabled in this build.
 */
public class Logger {

    private static final boolean DEBUG = false;

    public static void verbose(String tag, String msg) {
    }

    /**
     * An array argument binds here rather than to the Object overload, because Object[] is the
     * more specific match.
     */
    public static void verbose(String tag, Object[] message) {
    }

    public static void verbose(String tag, Object message) {
    }

    public static void verbose(String tag, String msg, Throwable tr) {
    }

    /**
     * Java tries fixed-arity overloads before varargs ones, so a call with a single String message
     * binds to the two-String form, not this one.
     */
    public static void verbose(String tag, String format, Object... args) {
    }

    public static void debug(String tag, String msg) {
    }

    public static void debug(String tag, Object[] message) {
    }

    public static void debug(String tag, Object message) {
    }

    public static void debug(String tag, String msg, Throwable tr) {
    }

    public static void debug(String tag, String format, Object... args) {
    }

    public static void info(String tag, String msg) {
    }

    public static void info(String tag, Object[] message) {
    }

    public static void info(String tag, Object message) {
    }

    public static void info(String tag, String msg, Throwable tr) {
    }

    public static void info(String tag, String format, Object... args) {
    }

    public static void warn(String tag, String msg) {
    }

    public static void warn(String tag, Object[] message) {
    }

    public static void warn(String tag, Object message) {
    }

    public static void warn(String tag, String msg, Throwable tr) {
    }

    public static void warn(String tag, String format, Object... args) {
    }

    public static void error(String tag, String msg) {
    }

    public static void error(String tag, Object[] message) {
    }

    public static void error(String tag, Object message) {
    }

    public static void error(String tag, String msg, Throwable tr) {
    }

    public static void error(String tag, String format, Object... args) {
    }

    public static void wtf(String tag, String msg) {
    }

    /**
     * wtf and fatal take only a tag and a String message, with no array, Throwable or format
     * variants.
     */
    public static void fatal(String tag, String msg) {
    }

}
