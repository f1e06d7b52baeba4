// Stand-in for the Yandex Mobile Ads SDK show error (com.yandex.mobile.ads.common.AdError).
package com.yandex.mobile.ads.common

class AdError(val description: String)
