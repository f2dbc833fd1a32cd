/*
 * Pairs a type value with a nullability flag and holds no logic.
 */
package app.descriptors

import wn.y_2

internal class TypeWithFlag(
    val type: y_2,
    val nullable: Boolean
)
