/*
 * Loads default consent flags from the app manifest's meta-data once, in the constructor, and
 * serves each of four getters from that cached map. Only keys actually present in the meta-data
 * are copied, so a getter returns null when its key was not configured rather than assuming false.
 * If the package lookup throws or there is no meta-data, the map stays empty and every getter
 * returns null.
 */
package io.fenmelio.appconsent.core.gcm.internal.datasource.manifest

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

/**
 * Default google consent parameter can be configured in the AndroidManifest.xml with meta-data tag. */
internal class ManifestConsentProvider(
    context: Context,
) : ConsentDefaultsSource {
    /**
     * Replaced wholesale by loadDefaults; otherwise it stays empty.
     */
    private var defaults: Map<String, Boolean> = emptyMap()

    init {
        val applicationContext = context.applicationContext
        // Any exception from the package manager lookup is swallowed, so construction never fails
        // and defaults keeps its empty value.
        runCatching {
            val metaData = applicationContext.packageManager.getApplicationInfo(
                applicationContext.packageName,
                PackageManager.GET_META_DATA
            ).metaData

            metaData?.let { loadDefaults(it) }
        }
    }

    /**
     * Yields the stored flag for a configured key and null for an absent one; for example, an
     * empty map gives null for every key.
     */
    private fun Map<String, Boolean>.lookup(key: String): Boolean? {
        return if (containsKey(key)) {
            get(key)
        } else {
            null
        }
    }

    override fun getAdStorage(): Boolean? {
        return defaults.lookup("google_analytics_default_allow_ad_storage")
    }

    override fun getAdPersonalizationSignals(): Boolean? {
        return defaults.lookup("google_analytics_default_allow_ad_personalization_signals")
    }

    override fun getAnalyticsStorage(): Boolean? {
        return defaults.lookup("google_analytics_default_allow_analytics_storage")
    }

    override fun getAdUserData(): Boolean? {
        return defaults.lookup("google_analytics_default_allow_ad_user_data")
    }

    private fun loadDefaults(bundle: Bundle) {
        // Bundle.getBoolean returns false when a present key holds a non-boolean value, so such an
        // entry is stored as false rather than skipped.
        defaults = buildMap {
            if (bundle.containsKey("google_analytics_default_allow_analytics_storage")) {
                put(
                    "google_analytics_default_allow_analytics_storage",
                    bundle.getBoolean("google_analytics_default_allow_analytics_storage")
                )
            }

            if (bundle.containsKey("google_analytics_default_allow_ad_storage")) {
                put(
                    "google_analytics_default_allow_ad_storage",
                    bundle.getBoolean("google_analytics_default_allow_ad_storage")
                )
            }

            if (bundle.containsKey("google_analytics_default_allow_ad_user_data")) {
                put(
                    "google_analytics_default_allow_ad_user_data",
                    bundle.getBoolean("google_analytics_default_allow_ad_user_data")
                )
            }

            if (bundle.containsKey("google_analytics_default_allow_ad_personalization_signals")) {
                put(
                    "google_analytics_default_allow_ad_personalization_signals",
                    bundle.getBoolean("google_analytics_default_allow_ad_personalization_signals")
                )
            }
        }
    }
}
