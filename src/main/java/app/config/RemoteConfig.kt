package app.config

import yh.j_2

class RemoteConfig {
    private val remoteHolder by lazy { LazyHolder() }
    private val flurryHolder by lazy { FlurryConfigHolder() }

    fun getHolder() = remoteHolder

    // Looks at the activated value first, then at the default value
    fun getBoolean(param: String): Boolean? {
        val handler = getHolder().service.g
        val activeValue = j_2.c(handler.c, param)
        if (activeValue != null) {
            if (j_2.e.matcher(activeValue).matches()) {
                // Only activated values are passed to handler.a; default values never are.
                handler.a(param, j_2.b(handler.c))
                return true
            }
            if (j_2.f.matcher(activeValue).matches()) {
                handler.a(param, j_2.b(handler.c))
                return false
            }
        }
        val defaultValue = j_2.c(handler.d, param)
        if (defaultValue != null) {
            if (j_2.e.matcher(defaultValue).matches()) {
                return true
            }
            if (!j_2.f.matcher(defaultValue).matches()) {
                j_2.d(param, "Boolean")
            }
            return false
        }
        j_2.d(param, "Boolean")
        return false
    }

    // Looks at the activated value first, then at the default value
    fun getString(param: String): String {
        val handler = getHolder().service.g
        var value = j_2.c(handler.c, param)
        if (value != null) {
            // Any non-null activated value wins, even one that is blank, and it is passed to
            // handler.a.
            handler.a(param, j_2.b(handler.c))
        } else {
            value = j_2.c(handler.d, param)
            if (value == null) {
                j_2.d(param, "String")
                value = ""
            }
        }
        return value
    }
}
