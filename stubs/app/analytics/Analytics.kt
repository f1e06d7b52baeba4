// Stand-in for Firebase Analytics (FirebaseAnalytics, under the invented name app.analytics.Analytics): logs to Logcat.
package app.analytics

import android.os.Bundle
import android.util.Log

class Analytics private constructor() {
    /**
     * FirebaseAnalytics.logEvent(name, params), with the parameters first.
     */
    fun logEvent(params: Bundle?, name: String) {
        Log.d("FirebaseAnalytics", "logEvent $name $params")
    }

    companion object {
        private val instance = Analytics()

        @JvmStatic
        fun getInstance(): Analytics = instance
    }
}
