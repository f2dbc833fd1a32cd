package app.http

import oj.g_2

/**
 * Request pipeline with the phases [Before], [Transform] and [After].
 */
public class RequestPipeline(public val enabled: Boolean = false) : oj.d_2<TypedBody, pi.b_2>(
    Before,
    Transform,
    After
) {
    /**
     * Reports the enabled flag given at construction, which is false by default.
     */
    override fun g(): Boolean = enabled

    /**
     * Phases run in the order passed to the superclass: Before, Transform, After.
     */
    public companion object Phases {
        public val Before: g_2 = g_2("Before")

        public val Transform: g_2 = g_2("Transform")

        public val After: g_2 = g_2("After")
    }
}
