/*
 * Result callback that ignores the Boolean outcome of a consent save.
 */
package com.fenmelio.appconsent.core.business

private object SaveConsentsIgnoreResult : (Boolean) -> Unit {
    override operator fun invoke(result: Boolean) = Unit
}
