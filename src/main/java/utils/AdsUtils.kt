package utils

/** The screens' banner helper under the name some of them use: the same object as BannerAdHelper. */
typealias AdsUtils = app.utils.BannerAdHelper
