/*
 * Defers writing a fixed int into a Compose snapshot state: invoke sets newValue on state and
 * returns Unit, whatever the id.
 */
package app.competition;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;
import kotlin.jvm.functions.Function0;
import java.util.List;
import kotlin.Unit;

public final class IntStateSetter implements Function0 {
   public final int $id$;
   public final int newValue;
   public final ParcelableSnapshotMutableIntState state;

   public IntStateSetter(int newValue, ParcelableSnapshotMutableIntState state, int id) {
      this.$id$ = id;
      this.newValue = newValue;
      this.state = state;
   }

   /**
    * Both switch arms end in the same setIntValue call, so the id does not change the written
    * value, and invoking twice just writes newValue again.
    */
   public Object invoke() {
      Unit unit = Unit.INSTANCE;
      int value = this.newValue;
      ParcelableSnapshotMutableIntState target = this.state;
      switch(this.$id$) {
      case 0:
         List versions = RaceSummaryKt.SUPPORTED_VERSIONS;
         target.setIntValue(value);
         break;
      default:
         target.setIntValue(value);
      }

      return unit;
   }
}
