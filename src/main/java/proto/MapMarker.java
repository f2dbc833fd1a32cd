/*
 * Declares no members; implementing it only adds the type relationship.
 */
package proto;

public interface MapMarker {
}
