package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.reducer.State
import com.fenmelio.appconsent.core.util.geolocationSet
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * State observable property. Notifies location listeners when geolocation is set
 * and notice listeners on every change.
 *
 * @param core is a needed facade to be able to reach the whole business logic
 */
class StateObservableProperty(defaultValue: State,
                              private val core: AbstractCore) : ObservableProperty<State>(defaultValue) {

    override fun afterChange(property: KProperty<*>, oldValue: State, newValue: State) {
        // Geolocation has been set in the new state.
        val geoloc = newValue.geolocationSet()
        // Location listeners run only when geolocation is set, so they always receive true.
        if (geoloc) {
            core.mLocationListeners.forEach {
                it.onResult(geoloc)
            }
        }

        // Notify consent on each state change.
        core.mNoticeListeners.forEach {
            // Notice listeners run after every assignment, even when newValue equals oldValue.
            it.onConsentGiven()
        }
    }
}
