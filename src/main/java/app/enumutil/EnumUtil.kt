/*
 * For example, values(3) gives [1, 2, 3] and values(0) gives an empty array.
 */
package app.enumutil

/** The numbers 1 to count, which the loaders use for the constants of an enum of that size. */
object EnumUtil {
    fun values(count: Int): IntArray = IntArray(count) { it + 1 }
}
