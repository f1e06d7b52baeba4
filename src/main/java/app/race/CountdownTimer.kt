/*
 * Counts down in one-second ticks and writes the whole seconds left to the view model's selected
 * index flow. When the countdown ends, it launches a refresh on the main thread for the selected
 * distance, unless a card is open.
 */
package app.race

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Publishes the remaining seconds and starts a refresh when finished,
 * unless a card is open.
 */
class CountdownTimer(
    val dt: RaceViewModel,
    millis: Long
) : CountDownTimer(millis, 1000) {
    override fun onFinish() {
        if (!dt.isCardOpen) {
            val front = dt.selectedDistance
            dt.viewModelScope.launch(Dispatchers.Main, block = RaceRefreshCoroutine(dt, front, null))
            dt.selectedDistance = null
        }
    }

    override fun onTick(millis: Long) {
        val selected = dt.selectedIndexFlow
        while (true) {
            val old = selected.value
            // Integer division truncates, so 2500 ms left publishes 2.
            val left = (millis / 1000).toInt()
            if (selected.compareAndSet(old, left)) break
        }
    }
}
