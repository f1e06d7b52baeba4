// Stand-in for Firebase Crashlytics (FirebaseCrashlytics, under the invented name app.logging.CrashLogger): logs to Logcat.
package app.logging

import android.util.Log

class CrashLogger private constructor() {
    fun recordException(throwable: Throwable) {
        Log.e("Crashlytics", "recordException", throwable)
    }

    companion object {
        private val instance = CrashLogger()

        @JvmStatic
        fun getInstance(): CrashLogger = instance
    }
}
