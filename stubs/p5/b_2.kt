// Stand-in for Firebase Crashlytics (FirebaseCrashlytics, under the obfuscated name p5.b_2: a() getInstance, b log, c recordException): logs to Logcat.
package p5

import android.util.Log

class b_2 private constructor() {
    fun b(message: String) {
        Log.d("Crashlytics", message)
    }

    fun c(throwable: Throwable) {
        Log.e("Crashlytics", "recordException", throwable)
    }

    companion object {
        private val instance = b_2()

        @JvmStatic
        fun a(): b_2 = instance
    }
}
