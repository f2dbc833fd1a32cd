/*
 * Declares the Koin bindings that supply the media source, the ad loaders and the two view models.
 * PhotoViewModel receives the shared media source.
 */
package app.cast

import ads.AdLoader
import ads.OtherBannerAdLoader
import app.cast.launcher.BrowserLauncher
import app.valtara.ui.BannerAdLoader
import app.viewmodel.MainViewModel
import app.viewmodel.PhotoViewModel
import media.MediaSource
import media.MediaStoreSource
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module {
    single<MediaStoreSource> { MediaStoreSource() }
    // This resolves to the MediaStoreSource single above, so both types share one instance.
    single<MediaSource> { get<MediaStoreSource>() }
    single<AdLoader> { BrowserLauncher() }
    single<BannerAdLoader> { OtherBannerAdLoader() }
    viewModel { PhotoViewModel(get<MediaSource>()) }
    viewModel { MainViewModel() }
}
