/*
 * A zero-argument callback that, each time it is invoked, launches a new coroutine in the given
 * scope. The coroutine runs one of eight handlers, chosen by the action code, and passes each one
 * the same sessionState. invoke returns as soon as the launch is queued and does not wait for the
 * handler.
 */
package app.ui

import app.competition.DefaultDispatchRunner
import app.competition.NavigateLambda
import app.competition.ResetCoroutine
import app.competition.WorkDispatcher
import app.race.LoadCoroutine
import app.race.ReloadCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implementing () -> Unit lets an instance go wherever a plain callback is expected. Scope, state
 * and action are all fixed at construction.
 */
class CoroutineLauncher(
    private val scope: CoroutineScope,
    private val sessionState: P.E1_2,
    private val action: Int
) : () -> Unit {
    override operator fun invoke() {
        // action is read on every invoke, so one instance always launches the same handler. Codes
        // 0 through 6 each select their own branch.
        when (action) {
            0 -> {
                scope.launch {
                    LaunchSuspendAction(sessionState)
                }
            }

            1 -> {
                scope.launch {
                    WithDefaultContext(sessionState)
                }
            }

            2 -> {
                scope.launch {
                    NavigateLambda(sessionState)
                }
            }

            3 -> {
                scope.launch {
                    WorkDispatcher(sessionState)
                }
            }

            4 -> {
                scope.launch {
                    ResetCoroutine(sessionState)
                }
            }

            5 -> {
                scope.launch {
                    DefaultDispatchRunner(sessionState)
                }
            }

            6 -> {
                scope.launch {
                    LoadCoroutine(sessionState)
                }
            }

            else -> {
                // Every other code lands here, for example 7 or -1.
                scope.launch {
                    ReloadCoroutine(sessionState)
                }
            }
        }
    }
}
