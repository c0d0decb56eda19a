/*
 * Subclass of h_2.a_2 that only adds a static int a, set to 0.
 */
package tb;

public class a_2 extends h_2.a_2 {
    public static final int a;

    static {
        a = 0;
    }
}
