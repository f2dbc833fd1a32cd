/*
 * Exception that holds just the message given by its caller, with no cause.
 */
package app.exception

class StateException(msg: String) : Exception(msg)
