package app.competition;

import O8.p_2;
import S.T_2;
import S.Z_2;
import S.d_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.model.Season;
import java.util.List;

/**
 * Variant 0 hides the dialog and sets the second state to TRUE. Any other variant value runs the
 * default branch.
 */
public final class ListFilterSupplier implements Function0 {
    public final int variant;
    public final Z_2 $isDialogVisible;
    public final Z_2 $newRaceName;

    public ListFilterSupplier(Z_2 mutableState, Z_2 mutableState2, int i2) {
        this.variant = i2;
        this.$isDialogVisible = mutableState;
        this.$newRaceName = mutableState2;
    }

    @Override
    public final Object invoke() {
        List list;
        switch (this.variant) {
            case 0:
                this.$isDialogVisible.setValue(Boolean.FALSE);
                this.$newRaceName.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                // Here the first state holds a List and the second a Season. A null season passes
                // null in place of its id.
                Z_2 mutableState = this.$isDialogVisible;
                list = (List) mutableState.getValue();
                Z_2 mutableState2 = this.$newRaceName;
                Season value = (Season) mutableState2.getValue();
                return d_2.F(p_2.v0((Iterable) list, value != null ? Integer.valueOf(value.id) : null), T_2.h);
        }
    }
}
