/*
 * Holds one int identifier, emoji_filter, as a compile-time constant.
 */
package app.res;

public final class Attrs {
    public static final int emoji_filter = 2130903040;
}
