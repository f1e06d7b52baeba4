package app.competition

import app.model.ScreenType
import kotlinx.coroutines.flow.update

suspend fun saveGameAction(store: CompetitionViewModel){
    val stateFlow = store.dialogVisible
    stateFlow.update { true }
    val previousScreenType = store.savedStateHandle.get<ScreenType>("CURRENT_SCREEN_TYPE")?:ScreenType.NONE
    val s = store.savedGames
    // Retries until no other writer changed savedGames between the read and the write;
    // getListOfSavedGames runs again on every retry.
    while(true){
        val old = s.value
        val new = store.repository.getListOfSavedGames()
        if(s.compareAndSet(old,new))
            break
    }
    store.setCurrentScreenType(ScreenType.SAVE_GAME)
    store.setNextScreenType(previousScreenType)
    stateFlow.update { false }
}
