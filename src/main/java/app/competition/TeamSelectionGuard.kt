package app.competition

import androidx.compose.runtime.MutableState
import app.race2.AdsManager

// Shows the dialog instead of continuing when a season team can be chosen and an ad is loaded.
internal class TeamSelectionGuard(
    private val repository: MutableState<Boolean>,
    private val mutableState: MutableState<List<*>>,
    private val mutableSharedFlow: (Map<*, *>) -> Unit,
    private val relatedCountryId: Int?,
) : (Map<*, *>) -> Unit {
    override fun invoke(map: Map<*, *>) {
        val i = this.relatedCountryId
        // Any missing condition makes the callback continue straight away and clears the dialog
        // flag.
        if (i == null || i <= 0 || mutableState.value.isEmpty() || AdsManager.rewardedAd == null) {
            repository.value = false
            mutableSharedFlow(map)
        } else {
            // The map is not passed on here; the caller continues after the dialog.
            repository.value = true
        }
    }
}
