/*
 * Singleton that records System.nanoTime() once, when the object is first initialized.
 */
package time

object MonotonicTimeSource {
    private val startNanos = System.nanoTime()

    override fun toString(): String = "TimeSource(System.nanoTime())"
}
