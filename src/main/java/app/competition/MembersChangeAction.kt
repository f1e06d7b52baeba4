package app.competition

import androidx.compose.runtime.MutableState
import app.data.PersonTeam
import app.data.ScreenType
import app.enums.FeatureKey

/**
 * Six-argument change of the team members screen: opens a member's details, with the squad's
 * training amounts saved first. TrainingAmountsCollector holds the body; this takes the arguments
 * the way SportsScreen builds and calls it.
 */
class MembersChangeAction(
    private val viewModel: TeamMembersViewModel,
    private val screenState: MutableState<Any?>
) : (Any?, Any?, Any?, Any?, Any?, Any?) -> Unit {
    /**
     * The person, the person's amount (or null), the squad's total, the amounts by person id, the
     * locked person ids and the order of the squad.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?) {
        TrainingAmountsCollector(viewModel, screenState as MutableState<ScreenType>)(
            p1 as PersonTeam, p2 as Double?, p3 as Double, p4 as Map<Int, Double>, p5 as List<Int>, p6 as FeatureKey
        )
    }
}
