/*
 * Wraps an e_2 value and implements d_2 by returning that value's v() result as the type. Equality
 * and hashing depend on the wrapped value alone.
 */
package app.valvario

import hm.e_2
import app.valvario.d_2
import wn.y_2

class ClassTypeWrapper(override val classDescriptor: e_2) : d_2, ClassDescriptorHolder {
    val descriptorCopy = classDescriptor

    override fun getType(): y_2 {
        val kotlinType = classDescriptor.v()
        return kotlinType
    }

    override  fun toString(): String {
        val sb = StringBuilder("Class{")
        val kotlinType = classDescriptor.v()
        sb.append(kotlinType)
        sb.append('}')
        return sb.toString()
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    /**
     * A non-wrapper argument casts to null, so by the equals contract it compares unequal.
     */
    override fun equals(other: Any?): Boolean {
        return classDescriptor == (other as? ClassTypeWrapper)?.classDescriptor
    }
}
