/*
 * Wraps a single Response in a read-only property.
 */
package http

class ResponseHolder(val response: Response)
