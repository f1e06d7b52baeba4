// Stand-in for an outlined logging helper (Log.d(tag, message + value)) under the invented name helpers.Analytics: logs to Logcat.
// R8 merged an outline of androidx.compose.runtime into it: applyThenRemember sets a node's
// modifier (Updater.set), opens a replace group under key and reads its remembered slot.
package helpers

import android.util.Log
import androidx.compose.runtime.Composer

object Analytics {
    @JvmStatic
    fun logValue(message: String, tag: String, value: Boolean) {
        Log.d(tag, message + value)
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun applyThenRemember(composer: Composer, value: Any?, setter: Function2<*, *, *>, key: Int): Any? {
        runtime.Updaters.update(composer, setter as Function2<Any?, Any?, Any?>, value)
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }
}
