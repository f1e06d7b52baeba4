// Stand-in for the Yandex Mobile Ads SDK ad description (com.yandex.mobile.ads.common.AdInfo).
package com.yandex.mobile.ads.common

data class AdInfo(val adUnitId: String)
