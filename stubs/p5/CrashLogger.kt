// Stand-in for Firebase Crashlytics (FirebaseCrashlytics, under the name p5.CrashLogger): logs to Logcat.
package p5

import android.util.Log

class CrashLogger private constructor() {
    fun log(message: String) {
        Log.d("Crashlytics", message)
    }

    fun record(throwable: Throwable) {
        recordException(throwable)
    }

    fun recordException(throwable: Throwable) {
        Log.e("Crashlytics", "recordException", throwable)
    }

    companion object {
        private val instance = CrashLogger()

        @JvmStatic
        fun getInstance(): CrashLogger = instance
    }
}
