/*
 * Adds no members of its own to the class it extends.
 */
package api.internal;

public class ApiRequestException extends zd.d_2 {
}
