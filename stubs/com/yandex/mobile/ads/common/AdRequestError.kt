// Stand-in for the Yandex Mobile Ads SDK load error (com.yandex.mobile.ads.common.AdRequestError).
package com.yandex.mobile.ads.common

class AdRequestError(val code: Int, val description: String)
