/*
 * True only when f.a() is non-empty and its first entry is a continuation parameter.
 */
package app.reflect

import yl.f

internal object FirstParamContinuationPredicate : (f<*>)-> Boolean {

    override fun invoke(
        f: f<*>
    ): Boolean = f.a().isNotEmpty() &&
        isContinuationParam(f.a().first())
}
