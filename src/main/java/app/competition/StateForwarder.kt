/*
 * Adapts a callback into a function object that casts each argument by kind, stores it in a
 * Compose MutableState and forwards it. Kinds 0 and 1 handle maps; kind 3 and every other kind
 * handle Doubles.
 */
package app.competition

import androidx.compose.runtime.MutableState
import app.screen.CompetitionInfo

// kind selects which value type is stored in target and forwarded to callback
class StateForwarder(
    private val callback: (Any?) -> Unit,
    private val target: MutableState<Any?>,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {

            0 -> {
                val map = arg as Map<*, *>
                target.value = map
                callback.invoke(map)
            }

            1 -> {
                val map = arg as Map<*, *>
                target.value = map
                callback.invoke(map)
            }

            // Order differs here: the callback sees the info first, then target is reset to
            // CompetitionInfo.NONE rather than keeping it.
            2 -> {
                val info = arg as CompetitionInfo
                callback.invoke(info)
                target.value = CompetitionInfo.NONE
            }

            3 -> {
                val d = arg as Double
                target.value = d
                callback.invoke(d)
            }

            else -> {
                val d = arg as Double
                target.value = d
                callback.invoke(d)
            }
        }
    }
}
