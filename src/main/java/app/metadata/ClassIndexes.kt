/*
 * Holds a name resolver and one index per declaration kind, each keyed by that kind. All indexes
 * except typeAliasIndex map to lists of an.a_2, while typeAliasIndex maps to a single value. The
 * class is open and its properties are read-only.
 */
package app.metadata

import an.b_2
import an.c_2
import an.k_2
import an.m_2
import an.p_2
import an.r_2
import an.t_2
import gn.f
import gn.h_2

open class ClassIndexes(

    val nameResolver: f,

    // Accepted by the constructor but not kept.
    index: h_2.e_2<k_2, Int>,

    val classIndex: h_2.e_2<c_2, List<an.a_2>>,

    val fileIndex: h_2.e_2<b_2, List<an.a_2>>,

    val functionIndex: h_2.e_2<an.h_2, List<an.a_2>>,

    val propertyIndex: h_2.e_2<m_2, List<an.a_2>>,

    val constructorIndex: h_2.e_2<m_2, List<an.a_2>>,

    val enumEntryIndex: h_2.e_2<m_2, List<an.a_2>>,

    val typeIndex: h_2.e_2<an.f, List<an.a_2>>,

    val typeAliasIndex: h_2.e_2<m_2, an.a_2.b_2.c_2>,

    val valueParameterIndex: h_2.e_2<t_2, List<an.a_2>>,

    val packageIndex: h_2.e_2<p_2, List<an.a_2>>,

    val annotationIndex: h_2.e_2<r_2, List<an.a_2>>

)
