/*
 * Thrown by JsonPropertyMap's list reader when a list's size entry is missing.
 */
package app.json2

class PropertyNotFoundException(message: String) : Exception(message)
