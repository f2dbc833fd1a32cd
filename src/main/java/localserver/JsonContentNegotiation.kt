/*
 * Registers a Gson-backed converter for the application/json content type, so call bodies of that
 * type are converted to and from objects through Gson.
 */
package localserver

import com.google.gson.GsonBuilder
import io.ktor.features.ContentNegotiation
import io.ktor.gson.GsonConverter
import io.ktor.http.ContentType

object JsonContentNegotiation : (ContentNegotiation.Configuration) -> Unit {
    override fun invoke(config: ContentNegotiation.Configuration) {
        // Gson built with the default builder settings
        val gson = GsonBuilder().create()
        config.register(ContentType.Application.Json, GsonConverter(gson))
    }
}
