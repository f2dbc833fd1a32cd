/*
 * Configures a route to serve class-path resources from the assets base package, answering
 * requests to the route's root with web_cast.html.
 */
package localserver

import io.ktor.http.content.defaultResource
import io.ktor.http.content.staticBasePackage
import io.ktor.routing.Route

/**
 * Serves the web-cast page: the class-path resource assets/web_cast.html (the APK's asset).
 */
object WebCastPageRoute : (Route) -> Unit {
    override fun invoke(config: Route) {
        config.staticBasePackage = "assets" // Base package of the static resources
        config.defaultResource("web_cast.html")
    }
}
