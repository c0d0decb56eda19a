/*
 * Groups four fixed int server IDs as compile-time constants; the private constructor leaves
 * INSTANCE as the only object.
 */
package com.fenlanor.platform.generated.core;

public final class ServerId {
    public static final int CUSTOM = 200;
    public static final int LOCALHOST = 1000;
    public static final int MOB = 999;
    public static final int START = 100;
    public static final ServerId INSTANCE = new ServerId();

    private ServerId() {
    }
}
