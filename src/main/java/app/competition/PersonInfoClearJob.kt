/*
 * Clears person infos unless the last race's season has nonzero rules; with no last race, rules
 * count as 0, so the clearing runs.
 */
package app.competition

class PersonInfoClearJob(private val viewModel: TeamMembersViewModel) {
    suspend fun run() {
        val lastRace = viewModel.repository.getLastRaceOnce()
        val seasonId = lastRace?.competition?.season?.id ?: 0
        // Any nonzero rules value skips the clearing.
        if ((lastRace?.competition?.season?.rules ?: 0) != 0) return

        viewModel.repository.clearPersonInfos()
    }
}
