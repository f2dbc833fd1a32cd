/*
 * Time mark equal to and hashed by its reading alone, so equal readings make interchangeable keys.
 */
package time

class ValueTimeMark(val reading: Long) : TimeMark {

    override fun equals(other: Any?): Boolean =
        other is ValueTimeMark && reading == other.reading

    override fun hashCode(): Int = reading.hashCode()

    override fun toString(): String = "ValueTimeMark(reading=$reading)"
}
