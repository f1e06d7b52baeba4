// Stand-in for an outline of androidx.compose.runtime that R8 merged into an outlined logging helper,
// under the invented name helpers.Analytics: applyThenRemember sets a node's modifier
// (Updater.set), opens a replace group under key and reads its remembered slot.
package helpers

import androidx.compose.runtime.Composer

object Analytics {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun applyThenRemember(composer: Composer, value: Any?, setter: Function2<*, *, *>, key: Int): Any? {
        runtime.Updaters.update(composer, setter as Function2<Any?, Any?, Any?>, value)
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }
}
