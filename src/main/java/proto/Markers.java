/*
 * Supplies one shared instance, placed in the Options schema array.
 */
package proto;

public final class Markers {
    public static final Markers INSTANCE = new Markers();
}
