package time

/**
 * Sorting a list of these keeps its order, since every comparison ties.
 */
class Duration : Comparable<Duration> {
    // Holds no state, so all instances compare as equal.
    override fun compareTo(other: Duration): Int = 0
}
