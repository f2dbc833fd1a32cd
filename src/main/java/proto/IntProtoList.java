/*
 * Adds no members to ProtoList; implementing it is its only effect.
 */
package proto;

public interface IntProtoList extends ProtoList {
}
