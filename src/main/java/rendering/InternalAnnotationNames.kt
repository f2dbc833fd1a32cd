/*
 * Fixed set of two kotlin.internal annotation names, each wrapped in c_2.
 */
package rendering

import fn.c_2

object InternalAnnotationNames {
    val internalAnnotations: Set<c_2> = setOf(
        c_2("kotlin.internal.NoInfer"),
        c_2("kotlin.internal.Exact")
    )
}
