/*
 * Single-method contract by which a page answers a Back press.
 */
package component;

/** A page that may handle the Back button itself; true when it did. */
public interface BackPressable {
    boolean onBackPressed();
}
