package app.http

import kotlin.NullPointerException

/**
 * Holds a request and lazily computes its headers.
 */
public open class RequestHolder(public val request: HttpRequestData) {
    init {
        // Created and discarded.
        kj.a_2<Any?>(0, 3)
    }

    /**
     * computeHeaders runs on first access only, and its result is reused after that.
     */
    private val lazyHeaders: kotlin.Lazy<Map<String, String>> = kotlin.lazy { computeHeaders() }

    /**
     * The base version always throws, so subclasses must override it.
     */
    public open fun computeHeaders(): Map<String, String> = throw NullPointerException()
}
