// Stand-in for an outlined logging helper (Log.d(tag, message + value)) under the invented name helpers.Analytics: logs to Logcat.
package helpers

import android.util.Log

object Analytics {
    @JvmStatic
    fun logValue(message: String, tag: String, value: Boolean) {
        Log.d(tag, message + value)
    }
}
