// Stand-in for the Yandex Mobile Ads SDK ad request (com.yandex.mobile.ads.common.AdRequestConfiguration).
package com.yandex.mobile.ads.common

class AdRequestConfiguration private constructor(val adUnitId: String) {
    class Builder(private val adUnitId: String) {
        fun build(): AdRequestConfiguration = AdRequestConfiguration(adUnitId)
    }
}
