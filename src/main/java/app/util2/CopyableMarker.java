/*
 * A marker interface with no methods; implementers also become Cloneable.
 */
package app.util2;

public interface CopyableMarker extends Cloneable{
}
