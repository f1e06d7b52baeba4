package com.bumptech.glide

import androidx.compose.runtime.Composer

/**
 * The dashboard's dialogs, under the facade name the decompiled SportsScreen calls them by. Their
 * bodies are the composables of ui/dashboard/DashboardDialogs.kt (NotConsent, UpgradeDatabase,
 * WrongDbMessage, AdsFailed, DbNotInitialized, RaceFailed, DbUpgradeFailed), which join with the
 * help dialogs (issue job 11); until then these compose nothing.
 */
object c_2 {
    fun h(show: () -> Unit, onClose: () -> Unit, onConfirm: () -> Unit, composer: Composer, changed: Int) {}

    fun l(show: () -> Unit, onClose: () -> Unit, onConfirm: () -> Unit, composer: Composer, changed: Int) {}

    fun m(show: () -> Unit, onClose: () -> Unit, composer: Composer, changed: Int) {}

    fun a(show: () -> Unit, onClose: () -> Unit, composer: Composer, changed: Int) {}

    fun b(show: () -> Unit, onClose: () -> Unit, composer: Composer, changed: Int) {}

    fun c(changed: Int, composer: Composer, onClose: () -> Unit, visible: Boolean) {}

    fun i(changed: Int, composer: Composer, onClose: () -> Unit, visible: Boolean) {}

    fun d(message: String, onClose: () -> Unit, composer: Composer, changed: Int) {}
}
