/*
 * Fills the view model's selection state flows with start maps built from cup points for the
 * currently selected race, then loads the latest cup rankings for both genders. The race name
 * decides the gender branch, and the race type decides which of that gender's flows gets a
 * non-empty map; every other conditional flow is reset to an empty map. Points for individual
 * athletes go through buildTeamGroupStartMap, while nation, relay and medal data go through
 * buildRaceGroupStartMap. The view model owns all the state, and this class only reads its
 * repository and writes its flows.
 */
package app.competition

import app.model.Gender
import app.model.RaceType
import app.race2.RaceCalculator
import app.util.raceTypesOf
import kotlinx.coroutines.flow.update

class CupRankingsLoader(private val viewModel: TeamMembersViewModel) {

    /**
     * Each flow is replaced through update in a fixed order, so the start maps are set before the
     * two ranking lists are loaded.
     */
    suspend fun loadCupRankings() {
        val dao = viewModel.repository.dao
        // With no selected race, nothing is written and every flow keeps its previous value.
        val race = viewModel.selectedRace.value ?: return
        // The overall women's person cup map is built for any race whose name contains "Women",
        // whatever its type.
        viewModel._priorityState.update { 
            if (race.name.contains("Women")) {
                RaceCalculator.buildTeamGroupStartMap(viewModel.repository.getPersonCupPoints(Gender.WOMEN))
            } else emptyMap() 
        }
        viewModel._sprintSelection.update { 
            if (race.name.contains("Women") && race.raceType == RaceType.SPRINT) {
                RaceCalculator.buildTeamGroupStartMap(viewModel.repository.getRaceTypeCupPoints(raceTypesOf(RaceType.SPRINT), Gender.WOMEN))
            } else emptyMap() 
        }
        viewModel._pursuitSelection.update { 
            if (race.name.contains("Women") && race.raceType == RaceType.PURSUIT) {
                RaceCalculator.buildTeamGroupStartMap(viewModel.repository.getRaceTypeCupPoints(raceTypesOf(RaceType.PURSUIT), Gender.WOMEN))
            } else emptyMap() 
        }
        viewModel._individualSelection.update { 
            // Both individual race types share one map, built from a single points query that
            // covers the two types together.
            if (race.name.contains("Women") && (race.raceType == RaceType.INDIVIDUAL || race.raceType == RaceType.SHORT_INDIVIDUAL)) {
                RaceCalculator.buildTeamGroupStartMap(viewModel.repository.getRaceTypeCupPoints(listOf(RaceType.INDIVIDUAL, RaceType.SHORT_INDIVIDUAL), Gender.WOMEN))
            } else emptyMap() 
        }
        viewModel._massStartSelection.update { 
            if (race.name.contains("Women") && race.raceType == RaceType.MASS_START) {
                RaceCalculator.buildTeamGroupStartMap(viewModel.repository.getRaceTypeCupPoints(raceTypesOf(RaceType.MASS_START), Gender.WOMEN))
            } else emptyMap() 
        }
        viewModel._promotedSelection.update {
            if (race.name.contains("Women") && race.raceType == RaceType.RELAY) {
                RaceCalculator.buildRaceGroupStartMap(viewModel.repository.getRelayNationPoints(Gender.WOMEN))
            } else emptyMap() 
        }
        // The women's and men's nation cup maps are rebuilt on every call, with no check of the
        // race name or type.
        viewModel._relaySelection.update { RaceCalculator.buildRaceGroupStartMap(viewModel.repository.getNationCupPoints(Gender.WOMEN)) }

        viewModel._teamPoolSelection.update { 
            // The contains check is case-sensitive, so a name like "Women Sprint" does not match
            // "Men" and falls into the empty branch.
            if (race.name.contains("Men")) {
                RaceCalculator.buildTeamGroupStartMap(viewModel.repository.getPersonCupPoints(Gender.MEN))
            } else emptyMap() 
        }
        viewModel._seasonSelection.update { 
            if (race.name.contains("Men") && race.raceType == RaceType.SPRINT) {
                RaceCalculator.buildTeamGroupStartMap(viewModel.repository.getRaceTypeCupPoints(raceTypesOf(RaceType.SPRINT), Gender.MEN))
            } else emptyMap() 
        }
        viewModel._cupSelection.update { 
            if (race.name.contains("Men") && race.raceType == RaceType.PURSUIT) {
                RaceCalculator.buildTeamGroupStartMap(viewModel.repository.getRaceTypeCupPoints(raceTypesOf(RaceType.PURSUIT), Gender.MEN))
            } else emptyMap() 
        }
        viewModel._reservedSelection.update { 
            if (race.name.contains("Men") && (race.raceType == RaceType.INDIVIDUAL || race.raceType == RaceType.SHORT_INDIVIDUAL)) {
                RaceCalculator.buildTeamGroupStartMap(viewModel.repository.getRaceTypeCupPoints(listOf(RaceType.INDIVIDUAL, RaceType.SHORT_INDIVIDUAL), Gender.MEN))
            } else emptyMap() 
        }
        viewModel._upgradedSelection.update { 
            if (race.name.contains("Men") && race.raceType == RaceType.MASS_START) {
                RaceCalculator.buildTeamGroupStartMap(viewModel.repository.getRaceTypeCupPoints(raceTypesOf(RaceType.MASS_START), Gender.MEN))
            } else emptyMap() 
        }
        viewModel._warnedSelection.update {
            if (race.name.contains("Men") && race.raceType == RaceType.RELAY) {
                RaceCalculator.buildRaceGroupStartMap(viewModel.repository.getRelayNationPoints(Gender.MEN))
            } else emptyMap() 
        }
        viewModel._ageGroupSelection.update { RaceCalculator.buildRaceGroupStartMap(viewModel.repository.getNationCupPoints(Gender.MEN)) }
        viewModel._raceResultSelection.update { 
            // This branch depends only on the race type, so a mixed relay fills this map whatever
            // its name says.
            if (race.raceType in listOf(RaceType.SINGLE_MIXED_RELAY, RaceType.MIXED_RELAY)) {
                RaceCalculator.buildRaceGroupStartMap(dao.getRelayPoints())
            } else emptyMap() 
        }
        // Both medal tables are rebuilt on every call, whatever the selected race is.
        viewModel._pointsTables.update { RaceCalculator.buildRaceGroupStartMap(dao.getMedalsTable()) }
        viewModel._standingsSelection.update { RaceCalculator.buildRaceGroupStartMap(dao.getImportantRacesMedalsTable()) }

        // load latest standings
        val cup = dao.getLastCompetitionId() ?: return
        // This is reached only when getLastCompetitionId returns an id. Without one, the function
        // returns after all the maps above are already updated, and the split and leg flows keep
        // their old rankings.
        viewModel._selectedSplit.update { dao.getCupRankingAll(cup, Gender.WOMEN) }
        viewModel._selectedLeg.update { dao.getCupRankingAll(cup, Gender.MEN) }
    }
}
