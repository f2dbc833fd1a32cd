/*
 * Exception that wraps a message together with an optional cause, which may be null.
 */
package app.exception

class CauseException(msg: String, e: Exception?) : Exception(msg, e)
