// Stand-in for the consent SDK's Google consent mode status (AppConsent.gcmConsentStatus).
package com.fenmelio.appconsentv3

data class GcmConsentStatus(
    val isAnalyticsStorageGranted: Boolean,
    val isAdStorageGranted: Boolean,
    val isAdUserDataGranted: Boolean,
    val isAdPersonalizationGranted: Boolean
)
