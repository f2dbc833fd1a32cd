package app.config

class RemoteConfig {
    private val remoteHolder by lazy { RemoteConfigRequest() }

    fun getHolder() = remoteHolder

    /**
     * The request a fetch reports to: the holder, whose pending action runs once the fetch has
     * ended.
     */
    fun createRequest() = getHolder()

    // Looks at the activated value first, then at the default value
    fun getBoolean(param: String): Boolean? {
        return getHolder().service.getBoolean(param)
    }

    // Looks at the activated value first, then at the default value
    fun getString(param: String): String {
        return getHolder().service.getString(param)
    }
}
