/*
 * Three override render modes; declaration order fixes each ordinal value.
 */
package rendering

enum class OverrideRenderMode {
    RENDER_OVERRIDE,
    RENDER_OPEN,
    RENDER_OPEN_OVERRIDE
}
