/*
 * Three named int identifiers, each a compile-time constant with a distinct value.
 */
package app.res;

public final class Sounds {
    public static final int beep = 2131755008;
    public static final int call = 2131755009;
    public static final int msg = 2131755011;
}
