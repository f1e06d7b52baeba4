/*
 * Captures the arguments for RaceSummaryKt.drawShootingStats: an enabled flag, a ScreenType, start
 * and end coordinates, a point list, a duration and a completion callback. It replays them when
 * invoked with a Composer, passing updateChangedFlags(7) as the flags value.
 */
package app.competition;

import app.lambda.Composer;
import app.lambda.ComposerHelper;
import functions.Function2;
import java.util.List;
import lang.Unit;
import screens.ScreenType;

public final class DetailScreenContent implements Function2 {
   public final double duration;
   public final double endX;
   public final double endY;
   public final ScreenType itemModel;
   public final boolean isEnabled;
   public final Function2 onFinished;
   public final List points;
   public final double startX;
   public final double startY;

   public DetailScreenContent(boolean isEnabled, ScreenType itemModel, double startX, double startY, double endX, double endY, List points, double duration, Function2 onFinished, int changed) {
      this.isEnabled = isEnabled;
      this.itemModel = itemModel;
      this.startX = startX;
      this.startY = startY;
      this.endX = endX;
      this.endY = endY;
      this.points = points;
      this.duration = duration;
      this.onFinished = onFinished;
   }

   /**
    * input must be a Composer and flags a Number. The fields go to drawShootingStats by position,
    * so the four doubles must stay in the order startX, startY, endX, endY; swapping them would
    * still compile.
    */
   public Object invoke(Object input, Object flags) {
      Composer composer = (Composer)input;
      ((Number)flags).intValue();
      RaceSummaryKt.drawShootingStats(this.isEnabled, this.itemModel, this.startX, this.startY, this.endX, this.endY, this.points, this.duration, this.onFinished, composer, ComposerHelper.updateChangedFlags(7));
      return Unit.INSTANCE;
   }
}
