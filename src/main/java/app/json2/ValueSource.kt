/*
 * Read side of a resolved property, exposed as an optional string.
 */
package app.json2

interface ValueSource {
    val string: String?
}
