/*
 * Gives access to a response's headers, its originating request, its body and its status.
 */
package http

import app.calls.Request
import app.web.ResponseStatus

interface Response {
    /**
     * response headers
     */
    fun getHeaders(): HeaderMap

    /**
     * response's request
     */
    fun getRequest(): Request

    fun getBody(): BodyType

    /**
     * response status
     */
    fun status(): ResponseStatus
}
