// Stand-in for Firebase Analytics (FirebaseAnalytics, under the invented name analytics.Analytics): logs to Logcat.
package analytics

import android.os.Bundle
import android.util.Log

class Analytics private constructor() {
    /**
     * FirebaseAnalytics.logEvent(name, params), with the parameters first.
     */
    fun logEvent(params: Bundle?, name: String) {
        Log.d("FirebaseAnalytics", "logEvent $name $params")
    }

    /**
     * The same as logEvent.
     */
    fun event(params: Bundle?, name: String) {
        logEvent(params, name)
    }

    companion object {
        private val instance = Analytics()

        @JvmStatic
        fun getInstance(): Analytics = instance

        @JvmStatic
        fun get(): Analytics = instance
    }
}
