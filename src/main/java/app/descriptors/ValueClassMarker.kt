/*
 * Extends c_2 with a read-only flag that each implementer must supply.
 */
package app.descriptors

import im.c_2

interface ValueClassMarker : c_2 {

    val isValueClass: Boolean

}
