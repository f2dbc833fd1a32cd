/*
 * Interface for d_2 implementations that expose a y_2 value as defaultType.
 */
package app.valvario

import app.valvario.d_2
import wn.y_2

interface ClassTypeProvider : d_2 {
    val defaultType: y_2
}
