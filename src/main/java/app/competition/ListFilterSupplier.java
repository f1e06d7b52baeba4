/*
 * Zero-argument function over two captured states, with the variant chosen by the caller. Variant
 * 0 sets the first state to false and the second to true. Any other variant reads a List from the
 * first and a Season from the second, and returns a new MutableState holding whether the list
 * contains the season's id.
 */
package app.competition;

import androidx.compose.runtime.SnapshotStateKt;
import kotlin.collections.CollectionsKt;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.lannovo.biathlonheadcoach.data.entity.Season;
import java.util.List;

public final class ListFilterSupplier implements Function0 {
    public final int variant;
    public final MutableState $isDialogVisible;
    public final MutableState $newRaceName;

    public ListFilterSupplier(MutableState mutableState, MutableState mutableState2, int i2) {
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
                MutableState mutableState = this.$isDialogVisible;
                list = (List) mutableState.getValue();
                MutableState mutableState2 = this.$newRaceName;
                Season value = (Season) mutableState2.getValue();
                // With no season selected the lookup becomes contains(null), which is true only if
                // the list itself holds a null.
                return SnapshotStateKt.mutableStateOf(CollectionsKt.contains((Iterable) list, value != null ? Integer.valueOf(value.getId()) : null), SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}
