package app.competition

import app.model.ScreenType
import kotlinx.coroutines.flow.update

suspend fun saveGameAction(viewModel: CompetitionViewModel){
    val stateFlow = viewModel.dialogVisible
    stateFlow.update { true }
    val previousScreenType = viewModel.savedStateHandle.get<ScreenType>("CURRENT_SCREEN_TYPE")?:ScreenType.NONE
    // Retries until no other writer changed savedGames between the read and the write;
    // getListOfSavedGames runs again on every retry.
    while(true){
        val old = viewModel.savedGames.value
        val new = viewModel.repository.getListOfSavedGames()
        if(viewModel.savedGames.compareAndSet(old,new))
            break
    }
    viewModel.setCurrentScreenType(ScreenType.SAVE_GAME)
    viewModel.setNextScreenType(previousScreenType)
    stateFlow.update { false }
}
