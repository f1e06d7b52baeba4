package com.bumptech.glide

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.lannovo.biathlonheadcoach.ui.dashboard.AdsFailedDialog
import com.lannovo.biathlonheadcoach.ui.dashboard.DbNotInitializedDialog
import com.lannovo.biathlonheadcoach.ui.dashboard.DbUpgradeFailedDialog
import com.lannovo.biathlonheadcoach.ui.dashboard.NotConsentDialog
import com.lannovo.biathlonheadcoach.ui.dashboard.RaceFailedDialog
import com.lannovo.biathlonheadcoach.ui.dashboard.UpgradeDatabaseDialog
import com.lannovo.biathlonheadcoach.ui.dashboard.WrongDbMessageDialog

/**
 * The dashboard's dialogs, under the facade name the decompiled SportsScreen calls them by: the
 * composables of ui/dashboard/DashboardDialogs.kt, in the facade's order of their names (a
 * AdsFailed, c DbNotInitialized, d DbUpgradeFailed, h NotConsent, i RaceFailed, l UpgradeDatabase,
 * m WrongDbMessage). The show callbacks SportsScreen passes return the flag they read. b, a dialog
 * between AdsFailed and DbNotInitialized, has no body in the tree and composes nothing. Each runs
 * as a composable lambda on the caller's composer.
 */
object c_2 {
    fun h(show: () -> Any?, onClose: () -> Unit, onConfirm: () -> Unit, composer: Composer, changed: Int) =
        composer.runComposable { NotConsentDialog({ show() == true }, onClose, onConfirm) }

    fun l(show: () -> Any?, onClose: () -> Unit, onConfirm: () -> Unit, composer: Composer, changed: Int) =
        composer.runComposable { UpgradeDatabaseDialog({ show() == true }, onClose, onConfirm) }

    fun m(show: () -> Any?, onClose: () -> Unit, composer: Composer, changed: Int) =
        composer.runComposable { WrongDbMessageDialog({ show() == true }, onClose) }

    fun a(show: () -> Any?, onClose: () -> Unit, composer: Composer, changed: Int) =
        composer.runComposable { AdsFailedDialog({ show() == true }, onClose) }

    fun b(show: () -> Any?, onClose: () -> Unit, composer: Composer, changed: Int) {}

    fun c(changed: Int, composer: Composer, onClose: () -> Unit, visible: Boolean) =
        composer.runComposable { DbNotInitializedDialog(visible, onClose) }

    fun i(changed: Int, composer: Composer, onClose: () -> Unit, visible: Boolean) =
        composer.runComposable { RaceFailedDialog(visible, onClose) }

    fun d(message: String, onClose: () -> Unit, composer: Composer, changed: Int) =
        composer.runComposable { DbUpgradeFailedDialog(message, onClose) }

    @Suppress("UNCHECKED_CAST")
    private fun Composer.runComposable(content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(this, 0)
}
