/*
 * Wraps initialValue in a_2; its b override throws IllegalStateException whenever options.locked
 * is true.
 */
package rendering

import ul.a_2
import yl.k_2

class ReadOnlyOptionsGuard(val initialValue: Any, val options: RendererOptions) :
    a_2<Any>(initialValue) {
    override fun b(property: k_2) {
        if (options.locked) {
            error("Cannot modify readonly DescriptorRendererOptions")
        }
    }
}
