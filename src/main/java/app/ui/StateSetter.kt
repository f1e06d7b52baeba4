/*
 * Writes values into a Compose MutableState under a single one-argument function, or, for kind 0,
 * uses that state to fill a lazy list. The kind fixed at construction picks the branch. Kind 0
 * always adds a panel item, and it adds eight more items only while target holds true. Kind 8
 * cleans the text before storing it, and every other kind casts the argument and stores it
 * unchanged. Because target is a MutableState, each write is seen by anything that reads it during
 * composition.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.competition.SUPPORTED_VERSIONS
import app.model.CompetitionInfo
import app.model.FeatureKey

/**
 * kind selects the branch; any value above 28 or below 0 falls to the CompetitionInfo branch.
 */
class StateSetter(
    val target: MutableState<Any?>,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
        when (kind) {
            // Runs each time the list content is built: the panel item always comes first and is
            // given target itself.
            0 -> {
                val scope = arg as LazyListScope
                c2.a_2.D(scope, composableLambdaInstance(382353954, true, PanelLambda(target, 0)))
                // target.value must hold a Boolean here, and a null or any other type makes the
                // cast throw. When it is true, eight entries from ComposeLambdaHolder follow the
                // panel in this fixed order.
                if (target.value as Boolean) {
                    c2.a_2.n(scope, null, ComposeLambdaHolder.tabLambda, 3)
                    c2.a_2.n(scope, null, ComposeLambdaHolder.chipLambda, 3)
                    c2.a_2.n(scope, null, ComposeLambdaHolder.badgeLambda, 3)
                    c2.a_2.n(scope, null, ComposeLambdaHolder.sliderLambda, 3)
                    c2.a_2.n(scope, null, ComposeLambdaHolder.switchLambda, 3)
                    c2.a_2.n(scope, null, ComposeLambdaHolder.menuLambda, 3)
                    c2.a_2.n(scope, null, ComposeLambdaHolder.dividerLambda, 3)
                    c2.a_2.n(scope, null, ComposeLambdaHolder.tooltipLambda, 3)
                }
            }

            // Kinds 1, 2, 11, 12, 27 and 28 take a FeatureKey; 3 to 7, 9 and 10 take an Int; 13 to
            // 24 take a String; 25, 26 and the fallback take a CompetitionInfo. An argument of the
            // wrong type throws before target changes.
            1 -> {
                val feature = arg as FeatureKey
                target.value = feature
            }

            2 -> {
                val feature = arg as FeatureKey
                target.value = feature
            }

            3 -> {
                val version = arg as Int
                target.value = version
            }

            4 -> {
                val version = arg as Int
                target.value = version
            }

            5 -> {
                val version = arg as Int
                target.value = version
            }

            6 -> {
                val version = arg as Int
                target.value = version
            }

            7 -> {
                val version = arg as Int
                target.value = version
            }

            8 -> {
                val input = arg as String
                // Keeps letters and digits, so "a-b 1" becomes "ab1". The filtered text is then cut
                // to its first 16 characters.
                val onlyLetters = input.filter { Character.isLetterOrDigit(it) }
                target.value = onlyLetters.take(16)
            }

            9 -> {
                val version = arg as Int
                target.value = version
            }

            10 -> {
                val version = arg as Int
                target.value = version
            }

            11 -> {
                val feature = arg as FeatureKey
                target.value = feature
            }

            12 -> {
                val feature = arg as FeatureKey
                target.value = feature
            }

            13 -> {
                val value = arg as String
                target.value = value
            }

            14 -> {
                val value = arg as String
                target.value = value
            }

            15 -> {
                val value = arg as String
                target.value = value
            }

            16 -> {
                val value = arg as String
                target.value = value
            }

            17 -> {
                val value = arg as String
                target.value = value
            }

            18 -> {
                val value = arg as String
                target.value = value
            }

            19 -> {
                val value = arg as String
                target.value = value
            }

            20 -> {
                val value = arg as String
                target.value = value
            }

            21 -> {
                val value = arg as String
                target.value = value
            }

            22 -> {
                val value = arg as String
                target.value = value
            }

            23 -> {
                val value = arg as String
                target.value = value
            }

            24 -> {
                val value = arg as String
                target.value = value
            }

            25 -> {
                val info = arg as CompetitionInfo
                val supported = SUPPORTED_VERSIONS
                target.value = info
            }

            26 -> {
                val info = arg as CompetitionInfo
                val supported = SUPPORTED_VERSIONS
                target.value = info
            }

            27 -> {
                val feature = arg as FeatureKey
                val supported = SUPPORTED_VERSIONS
                target.value = feature
            }

            28 -> {
                val feature = arg as FeatureKey
                val supported = SUPPORTED_VERSIONS
                target.value = feature
            }

            else -> {
                val info = arg as CompetitionInfo
                target.value = info
            }
        }
    }
}
