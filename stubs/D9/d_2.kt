// Stand-in for androidx.compose.runtime.saveable.RememberSaveableKt (R8 name D9.d_2; S =
// rememberSaveable(inputs, saver, init) with the key left out), a composable that a non-composable
// body cannot call; it runs in a composable lambda on the caller's composer.
package D9

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.autoSaver
import androidx.compose.runtime.saveable.rememberSaveable

object d_2 {
    /**
     * Bit 1 of defaults stands for the saver: when it is set, the default autoSaver is used.
     */
    @JvmStatic
    fun S(inputs: Array<Any>, saver: Saver<Any?, out Any>?, init: () -> Any?, composer: Composer, changed: Int, defaults: Int): Any? {
        var result: Any? = null
        @Suppress("UNCHECKED_CAST")
        val usedSaver = if (defaults and 2 != 0 || saver == null) autoSaver() else saver as Saver<Any, Any>
        @Suppress("UNCHECKED_CAST")
        composer.runComposable { result = rememberSaveable(*inputs, saver = usedSaver, init = init as () -> Any) }
        return result
    }

    @Suppress("UNCHECKED_CAST")
    private fun Composer.runComposable(content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(this, 0)
}
