// Stand-in for the Yandex Mobile Ads SDK reward (com.yandex.mobile.ads.rewarded.Reward).
package com.yandex.mobile.ads.rewarded

interface Reward {
    val amount: Int
    val type: String
}
