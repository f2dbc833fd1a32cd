/*
 * Pairs a possibly null body value with its type information.
 */
package app.http

public class TypedBody(val typeInfo: yl.l_2, val body: Any?)
