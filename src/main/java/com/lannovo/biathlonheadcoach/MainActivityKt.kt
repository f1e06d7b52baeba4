@file:JvmName("MainActivityKt")

package com.lannovo.biathlonheadcoach

private const val YANDEX_MOBILE_ADS_TAG = "Appodeal"
/**
 * Being const, this is fixed at compile time, so changing it needs a rebuild.
 */
private const val NO_ADS = false

// Advertising IDs for which ads are disabled
val ADS_FREE_LIST = arrayOf(
    "11111111-2222-3333-4444-555555555555"
)
