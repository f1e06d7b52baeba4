// Stand-in for Firebase Analytics (FirebaseAnalytics, under the obfuscated name j5.Analytics): logs to Logcat.
package j5

import android.os.Bundle
import android.util.Log

class Analytics private constructor() {
    /**
     * The measurement client; zzc is setConsent.
     */
    @JvmField
    val a = Client()

    class Client {
        fun zzc(bundle: Bundle) {
            Log.d("FirebaseAnalytics", "setConsent $bundle")
        }
    }

    companion object {
        private val instance = Analytics()

        @JvmStatic
        fun get(): Analytics = instance
    }
}
