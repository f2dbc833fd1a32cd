/*
 * Counts f.a() entries where b() is false, the second key mergeSources sorts by.
 */
package app.reflect

import yl.f

internal object RequiredParamCounter : (f<*>)-> Int {

    override fun invoke(
        f: f<*>
    ) : Int = f.a().filterNot  {
        it.b()
    }.count()
}
