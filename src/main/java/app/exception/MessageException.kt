/*
 * Exception that carries only a caller-supplied message and has no cause attached.
 */
package app.exception

class MessageException(msg: String) : Exception(msg)
