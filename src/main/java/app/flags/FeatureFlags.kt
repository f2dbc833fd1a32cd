/*
 * Holds a set of feature switches that can point at parent, fallback and defaults flag sets.
 */
package app.flags

/**
 * fallback and defaults default to parent, so passing only parent sets all three.
 */
class FeatureFlags(
    val enabled: Boolean = true,
    val visible: Boolean = true,
    val premium: Boolean = false,
    val trial: Boolean = false,
    val debug: Boolean = false,
    val parent: FeatureFlags? = null,
    val inherited: Boolean = true,
    val fallback: FeatureFlags? = parent,
    val defaults: FeatureFlags? = parent,
    val strict: Boolean = false
) {
    companion object {

        private val base: FeatureFlags = FeatureFlags(
            enabled = true,
            visible = true,
            premium = false,
            trial = false,
            debug = false,
            parent = null,
            inherited = true,
            fallback = null,
            defaults = null,
            strict = false,
        )

        /**
         * DEFAULT turns enabled and visible off and links parent, fallback and defaults to base,
         * which keeps every constructor default.
         */
        val DEFAULT: FeatureFlags = FeatureFlags(
            enabled = false,
            visible = false,
            premium = false,
            trial = false,
            debug = false,
            parent = base,
            inherited = true,
            fallback = base,
            defaults = base,
            strict = false,
        )
    }
}
