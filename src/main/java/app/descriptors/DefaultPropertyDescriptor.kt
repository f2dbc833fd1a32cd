/*
 * Builds a BasePropertyDescriptor from the given arguments plus fixed defaults; the receiver flag
 * is true exactly when receiverProto is non-null, and the name comes from nameHolder.
 */
package app.descriptors

import hm.e_2
import hm.j0_2
import hm.p0_2

internal class DefaultPropertyDescriptor(
            ownerDescriptor: e_2,
            proto: p0_2,
            receiverProto: p0_2?,
            nameHolder: j0_2) :
    BasePropertyDescriptor(
        ownerDescriptor,
        im.h_2.a_2.b,
        proto.p(),
        proto.f(),
        receiverProto != null,
        nameHolder.name,
        proto.source,
        null,
        hm.b_2.a_2.DECLARATION,
        false,
        null)
