/*
 * Used as the setup of the Ktor Compression feature, it turns on gzip encoding of responses.
 */
package localserver

import io.ktor.features.Compression
import io.ktor.features.gzip

object CompressionConfigurator : (Compression.Configuration) -> Unit {
    override fun invoke(config: Compression.Configuration) {
        config.gzip()
    }
}
