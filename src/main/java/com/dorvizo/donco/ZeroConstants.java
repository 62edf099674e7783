/*
 * Holds a single shared int constant whose value is 0.
 */
package com.dorvizo.donco;

public class ZeroConstants {

    /**
     * 数值0
     */
    public static final int ZERO = 0;
}
