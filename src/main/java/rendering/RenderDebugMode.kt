/*
 * Three render debug modes; declaration order fixes each ordinal value.
 */
package rendering

enum class RenderDebugMode {
    PRETTY,
    DEBUG,
    NONE
}
