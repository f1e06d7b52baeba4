/*
 * Picks a value from one of two UI state suppliers, according to the race type given by a third
 * supplier. Only the chosen supplier is invoked. The type supplier is read on every call, so the
 * result follows its current value.
 */
package app.race;

import com.lannovo.biathlonheadcoach.data.enums.RaceType;
import com.lannovo.biathlonheadcoach.ui.race.MassStartUiState;
import com.lannovo.biathlonheadcoach.ui.race.SprintUiState;
import kotlin.jvm.functions.Function0;

public final class ValueSelector implements Function0 {

    public final int kind;
    public final Function0 typeSupplier;
    /**
     * valueA must supply a SprintUiState and valueB a MassStartUiState, or the casts in invoke
     * throw.
     */
    public final Function0 valueA;
    public final Function0 valueB;

    public ValueSelector(Function0 typeSupplier, Function0 valueA, Function0 valueB, int kind) {
        this.kind = kind;
        this.typeSupplier = typeSupplier;
        this.valueA = valueA;
        this.valueB = valueB;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // A null race type maps to index -1, which is not 1, 2 or 3, so it falls to
                    // the mass start state.
                    RaceType raceType = (RaceType) typeSupplier.invoke();
                    int index;
                    if (raceType == null) {
                        index = -1;
                    } else {
                        index = LoopTypeSwitchMap.$SwitchMap$app$types$Individual[raceType.ordinal()];
                    }
                    // Mapped race types 1 to 3 read the sprint state, all others the mass start state.
                    return index != 1 && index != 2 && index != 3
                            ? Double.valueOf(((MassStartUiState) valueB.invoke()).getCurrentTime())
                            : Double.valueOf(((SprintUiState) valueA.invoke()).getCurrentTime());
                }
            default:
                {
                    // Same selection as kind 0, but it reads the RaceTypeSwitchMap table and
                    // returns getMainRacePart instead of the current time. Any kind other than 0
                    // lands here.
                    RaceType raceType = (RaceType) typeSupplier.invoke();
                    int index;
                    if (raceType == null) {
                        index = -1;
                    } else {
                        index = RaceTypeSwitchMap.$SwitchMap$app$enums$RaceType[raceType.ordinal()];
                    }
                    return index != 1 && index != 2 && index != 3
                            ? ((MassStartUiState) valueB.invoke()).getMainRacePart()
                            : ((SprintUiState) valueA.invoke()).getMainRacePart();
                }
        }
    }
}
