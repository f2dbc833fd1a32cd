package localserver

import io.ktor.features.Compression
import io.ktor.features.gzip

object FeatureInstaller : (Compression.Configuration) -> Unit {
    override fun invoke(config: Compression.Configuration) {
        config.gzip()
    }
}
