/*
 * Dispatches on kind to one of four callbacks: a float-value filter and three builders that add
 * items to a lazy list. data, callback and extra are cast to whatever types each kind expects, so
 * a mismatched combination throws ClassCastException when invoked. Any kind other than 0, 1 or 2
 * takes the interval branch.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.competition.TrainingStringProvider
import app.coroutines.AppUtils
import app.race.ItemTypeLambda
import app.race.RaceEventsComposable
import app.settings.ToStringHelper
import kotlinx.collections.immutable.ImmutableList

class ListItemLambda(
    val data: Any?,
    val callback: Function<*>,
    val extra: Any?,
    val kind: Int
) : Function1<Any?, Unit> {

    /**
     * Accepts the same values with callback, kind and extra in a different order and forwards them
     * to the primary constructor.
     */
    constructor(data: Any?, callback: Function1<Any?, Any?>, kind: Int, extra: Any?) : this(data, callback, extra, kind)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val value = p1 as Float
                val resetState = extra as MutableState<Boolean>
                // While the flag is set, a value equal to the range start only clears the flag
                if (resetState.value && value == (data as ClosedFloatingPointRange<Float>).start) {
                    // Example with the range 0f..10f and the flag set: a value of 0f clears the
                    // flag and is dropped. A later 0f, or any other value, is passed on to
                    // callback.
                    resetState.value = false
                } else {
                    (callback as Function1<Any?, Any?>).invoke(value)
                }
            }
            1 -> {
                val scope = p1 as LazyListScope
                val list = data as List<String>
                // Each string becomes one lazy item. Its key ends with the extra suffix, and its
                // content is a ListRowItem built from the string, the suffix and callback.
                for (item in list) {
                    val builder = com.mbridge.msdk.d.c_2.l(item, "...")
                    val suffix = extra as String
                    val keyStr = builder.append(suffix).toString()
                    val contentWrapper = ListRowItem(1, item, suffix, callback as Function1<Any?, Any?>)
                    ComposeScope.item(scope, keyStr, ComposableLambda(998542712, contentWrapper, true), 2)
                }
            }
            2 -> {
                val scope = p1 as LazyListScope
                val postTextProvider = TrainingStringProvider(12)
                // All item building for this kind is delegated to AppUtils.addTrainingItems, with
                // a TrainingStringProvider created on each invocation.
                AppUtils.addTrainingItems(scope, data as () -> Unit, postTextProvider, extra as () -> Unit, callback as Function1<Any?, Any?>)
            }
            else -> {
                val scope = p1 as LazyListIntervalContent
                val keyFn = ToStringHelper(23)
                val list = data as ImmutableList<Any?>
                val size = list.size
                val key = IndexAccessLambda(12, keyFn, list)
                val contentType = ItemTypeLambda(list, 0)
                val content = ComposableLambda(-632812321, RaceEventsComposable(list, callback as () -> Unit, extra as () -> Unit), true)
                // Adds one interval covering every element of list, with the key, content type and
                // content resolved per index. An empty list adds an interval of size zero, which
                // contributes no items.
                scope.intervals.addInterval(size, LazyItemLambda(key, contentType, content))
            }
        }
    }
}
