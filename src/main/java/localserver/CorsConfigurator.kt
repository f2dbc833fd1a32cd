/*
 * Configures Ktor CORS so that GET, POST and DELETE requests are accepted from any origin host.
 */
package localserver

import io.ktor.features.CORS
import io.ktor.http.HttpMethod

object CorsConfigurator : (CORS.Configuration) -> Unit {
    override fun invoke(config: CORS.Configuration) {
        config.method(HttpMethod.Get)
        config.method(HttpMethod.Post)
        config.method(HttpMethod.Delete)
        config.hosts.add("*")
    }
}
