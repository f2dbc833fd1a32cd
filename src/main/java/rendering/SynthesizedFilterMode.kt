/*
 * Three synthesized-filter modes; declaration order fixes each ordinal value.
 */
package rendering

enum class SynthesizedFilterMode {
    ALL,
    ONLY_NON_SYNTHESIZED,
    NONE
}
