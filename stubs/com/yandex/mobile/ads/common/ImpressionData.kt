// Stand-in for the Yandex Mobile Ads SDK impression data (com.yandex.mobile.ads.common.ImpressionData).
package com.yandex.mobile.ads.common

interface ImpressionData {
    val rawData: String
}
