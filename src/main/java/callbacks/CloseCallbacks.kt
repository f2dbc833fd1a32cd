/*
 * Holds an optional close callback. Two instances are equal when their callbacks are equal, so any
 * two without a callback match and both hash to 0.
 */
package callbacks

internal class CloseCallbacks<in T>(
    private val onClose: ((T) -> Unit)? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CloseCallbacks<*>) return false

        if (onClose != other.onClose) return false

        return true
    }

    override fun hashCode(): Int {
        return onClose.hashCode()
    }

    override fun toString(): String {
        return "Callbacks(onClose=$onClose)"
    }
}
