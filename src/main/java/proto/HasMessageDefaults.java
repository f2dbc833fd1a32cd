/*
 * Lets a message report its default instance, which MessageDumper compares against.
 */
package proto;

public interface HasMessageDefaults {
  ProtoMessage getDefaults();
}
