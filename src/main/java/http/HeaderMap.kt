/*
 * Checks response headers before storing them and answers component lookups from providers.
 * appendHeader may reject forbidden names, always validates the name and value, and only then
 * calls the subclass's putHeader.
 */
package http

import app.components.ComponentLookup
import app.settings.Settings
import app.web.ForbiddenHeaderException
import app.web.HttpHeaders

abstract class HeaderMap : ComponentLookup {

    open fun appendHeader(name: String, value: String, escape: Boolean = true) {
        // With escape set to false, the forbidden-name check is skipped, but validation still
        // runs.
        if (escape) {
            for (headerName in HttpHeaders.forbiddenHeaders) {
                // A name that differs from a listed one only in letter case is still rejected.
                if (headerName.equals(name, ignoreCase = true)) {
                    throw ForbiddenHeaderException(name)
                }
            }
        }
        HttpHeaders.validateName(name)
        HttpHeaders.validateValue(value)
        putHeader(name, value)
    }

    override fun get(type: Class<*>): Any? {
        // A type with no provider yields null instead of an error.
        val provider = providerOf(type) ?: return null
        return provider.get()
    }

    /**
     * The cast is unchecked, so a provider result that is not a Set throws ClassCastException.
     */
    override fun allOf(type: Class<*>): Set<*> = setProviderOf(type).get() as Set<*>

    abstract fun putHeader(name: String, value: String)
    abstract fun getHeader(name: String): String?
    companion object 
    {
        @JvmField
        var defaultKey: Settings.Key? = null
    }
    
}
