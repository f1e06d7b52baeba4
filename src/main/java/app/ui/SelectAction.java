/*
 * Renders a race selector by passing a Race, a close supplier, a Function1 callback and a boolean
 * to AppUtils.raceSelector. It uses the Compose runtime's Composer and updateChangedFlags. The
 * stored value word has bit 0 forced on before conversion, while step is passed through
 * unconverted as the last argument.
 */
package app.ui;

import kotlin.Unit;
import app.coroutines.AppUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.lannovo.biathlonheadcoach.data.entity.Race;

public final class SelectAction implements Function2 {
  public final boolean action;
  public final Function1 action1;
  public final Function0 closeValue;
  public final int step;
  public final int value;
  public final Race value2;

  public SelectAction(Race value2, Function0 closeValue, Function1 action1, boolean action, int value, int step) {
    this.value2 = value2;
    this.closeValue = closeValue;
    this.action1 = action1;
    this.action = action;
    this.value = value;
    this.step = step;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    // For example, value 8 is converted as 9; step, by contrast, is never converted.
    int flags = RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
    boolean action = this.action;
    int step = this.step;
    AppUtils.raceSelector(
        this.value2,
        this.closeValue,
        this.action1,
        action,
        composer,
        flags,
        step);
    return Unit.INSTANCE;
  }
}
