// Stand-in for the consent SDK entry point (com.fenmelio.appconsentv3.ui.AppConsentSDK).
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsentv3.AppConsent
import com.fenmelio.appconsentv3.ui.model.ACConfiguration

object AppConsentSDK {
    private var instance: AppConsent? = null

    /**
     * Calls onReady at once with the consent object.
     */
    @JvmStatic
    fun initialize(appKey: String, configuration: ACConfiguration, onReady: (AppConsent) -> Any?) {
        val appConsent = instance ?: AppConsent().also { instance = it }
        onReady(appConsent)
    }

    @JvmStatic
    fun isSdkInitialized(): Boolean = instance != null

    @JvmStatic
    fun getInstance(): AppConsent? = instance
}
