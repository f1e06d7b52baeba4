// Stand-in for the Yandex Mobile Ads SDK listener of MobileAds.initialize.
package com.yandex.mobile.ads.common

interface InitializationListener {
    fun onInitializationCompleted()
}
