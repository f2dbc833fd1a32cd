/*
 * Returns the size of f.a(), the last key mergeSources sorts by.
 */
package app.reflect

import yl.f

internal object ParamCounter : (f<*>)-> Int {

    override fun invoke(
        f: f<*>
    ) : Int = f.a().size
}
