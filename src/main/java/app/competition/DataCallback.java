/*
 * Zero-argument confirm handler in two variants whose fields hold different types. Both variants
 * first set $isDialogVisible to false. Variant 0 then, only if $newRaceName holds true, calls
 * $onSave with the stored double, the Map in the $onCreate state and the Feature in the $onConfirm
 * state. Variant 1 calls $onSave with the stored DashScreenType, the Map in $newRaceName and the
 * double, then passes that screen type to $onConfirm.
 */
package app.competition;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import com.lannovo.biathlonheadcoach.data.enums.Feature;
import com.lannovo.biathlonheadcoach.data.enums.DashScreenType;
import java.util.Map;

public final class DataCallback implements Function0 {
    public final int variant;
    public final MutableState $isDialogVisible;
    public final MutableState $newRaceName;
    public final Function3 $onSave;
    public final double $onValidate;
    /**
     * $onCreate and $onConfirm are MutableStates in variant 0 but a DashScreenType and a Function1
     * in variant 1, so each branch casts them to the type its own constructor stored.
     */
    public final Object $onCreate;
    public final Object $onConfirm;

    public DataCallback(MutableState mutableState, MutableState mutableState2, Function3 content3Lambda, double d, MutableState mutableState3, MutableState mutableState4) {
        this.variant = 0;
        this.$isDialogVisible = mutableState;
        this.$newRaceName = mutableState2;
        this.$onSave = content3Lambda;
        this.$onValidate = d;
        this.$onCreate = mutableState3;
        this.$onConfirm = mutableState4;
    }

    public DataCallback(MutableState mutableState, Function3 content3Lambda, DashScreenType screenType, double d, Function1 callback, MutableState mutableState2) {
        this.variant = 1;
        this.$isDialogVisible = mutableState;
        this.$onSave = content3Lambda;
        this.$onCreate = screenType;
        this.$onValidate = d;
        this.$onConfirm = callback;
        this.$newRaceName = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.$isDialogVisible.setValue(Boolean.FALSE);
                if (((Boolean) this.$newRaceName.getValue()).booleanValue()) {
                    Double d2 = this.$onValidate;
                    Map map3 = (Map) ((MutableState) this.$onCreate).getValue();
                    Feature featureKey = (Feature) ((MutableState) this.$onConfirm).getValue();
                    this.$onSave.invoke(d2, map3, featureKey);
                }
                return Unit.INSTANCE;
            default:
                this.$isDialogVisible.setValue(Boolean.FALSE);
                Map map = (Map) this.$newRaceName.getValue();
                Double d3 = this.$onValidate;
                Function3 content3Lambda3 = this.$onSave;
                DashScreenType screenType2 = (DashScreenType) this.$onCreate;
                // $onSave runs before $onConfirm and both receive the same screen type; if $onSave
                // throws, $onConfirm is never called, though the dialog flag is already false.
                content3Lambda3.invoke(screenType2, map, d3);
                ((Function1) this.$onConfirm).invoke(screenType2);
                return Unit.INSTANCE;
        }
    }
}
