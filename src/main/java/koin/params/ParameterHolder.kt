/*
 * Keeps a mutable list of values exposed read-only, printed as DefinitionParameters plus the list.
 */
package koin.params

class ParameterHolder(
    private val _values: MutableList<Any?> = mutableListOf()
) {
    val values: List<Any?>
        get() = _values

    override fun toString(): String = "DefinitionParameters" + values.toList()
}
