package app.competition

/**
 * Three-argument dashboard handler of the team members and save-game screens, which later issues
 * join. The tree's DashboardTripleAction holds these kinds (0 and 1 on the view model, 2 on a name
 * callback); it takes this name once the training amounts state it writes is joined.
 */
class TripleArgAction(
    private val target: Any,
    private val actionId: Int,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        TODO("Jobs 2 and 9: DashboardTripleAction kind $actionId ($p1, $p2, $p3 on ${target.javaClass.simpleName})")
    }
}
