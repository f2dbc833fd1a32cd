/*
 * Interface for d_2 implementations that expose an e_2 value as classDescriptor.
 */
package app.valvario

import hm.e_2
import app.valvario.d_2

interface ClassDescriptorHolder : d_2 {
    val classDescriptor: e_2
}
