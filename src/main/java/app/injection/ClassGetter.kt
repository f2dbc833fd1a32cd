/*
 * Looks up an AdLoader instance on every get call, passing the stored qualifier and parameters
 * through to the resolving call.
 */
package app.injection

import ads.AdLoader
import app.functions.Supplier
import app.utils.k1

internal class ClassGetter(
    private val qualifier: np.a_2?,
    private val parameters: Supplier<mp.a_2>?
) : Supplier<Any?> {
    private val clazz = AdLoader::class.java

    override fun get(): Any? {
        return clazz.kotlin.run {
            // Fails with IllegalStateException when k1.e is null.
            val application = k1.e ?: error("KoinApplication has not been started")
            application.a.d
                .a(this, qualifier, parameters)
        }
    }

}
