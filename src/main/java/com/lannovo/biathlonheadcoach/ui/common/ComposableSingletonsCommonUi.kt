/*
 * Gathers three module-internal composable lambdas, typed for animated content that takes an Int,
 * for a row and for a lazy list item, each pointing at a lambda held in DashboardCallbacks.
 */
package com.lannovo.biathlonheadcoach.ui.common

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object ComposableSingletonsCommonUi {
    internal val lambda1: @Composable AnimatedContentScope.(Int) -> Unit =
        DashboardCallbacks.AnimatedLambdas.animated1

    internal val lambda2: @Composable RowScope.() -> Unit =
        DashboardCallbacks.RowLambdas.row1

    internal val lambda3: @Composable LazyItemScope.() -> Unit =
        DashboardCallbacks.LazyLambdas.item1

}
