/*
 * Holds nine module-internal composable lambdas, each pointing at a value in DashboardCallbacks;
 * those values are read once, when this object is first initialized.
 */
package com.lannovo.biathlonheadcoach.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ComposableSingletonsHelpScreenUi {
    /**
     * lambda1 to lambda7 take no receiver and map in order to lambda1 to lambda7 of
     * NationCupCardLambda.
     */
    internal val lambda1: @Composable () -> Unit =
        DashboardCallbacks.NationCupCardLambda.lambda1

    internal val lambda2: @Composable () -> Unit =
        DashboardCallbacks.NationCupCardLambda.lambda2

    internal val lambda3: @Composable () -> Unit =
        DashboardCallbacks.NationCupCardLambda.lambda3

    internal val lambda4: @Composable () -> Unit =
        DashboardCallbacks.NationCupCardLambda.lambda4

    internal val lambda5: @Composable () -> Unit =
        DashboardCallbacks.NationCupCardLambda.lambda5

    internal val lambda6: @Composable () -> Unit =
        DashboardCallbacks.NationCupCardLambda.lambda6

    internal val lambda7: @Composable () -> Unit =
        DashboardCallbacks.NationCupCardLambda.lambda7

    /**
     * The last two run in a RowScope and map to row2 and row3; row1 is the one used by
     * ComposableSingletonsCommonUi.
     */
    internal val lambda8: @Composable RowScope.() -> Unit =
        DashboardCallbacks.RowLambdas.row2

    internal val lambda9: @Composable RowScope.() -> Unit =
        DashboardCallbacks.RowLambdas.row3

}
