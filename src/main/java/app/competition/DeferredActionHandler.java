/*
 * Bundles two Function0 actions with three loosely typed values and, when invoked with a Composer,
 * forwards them to one of four composable functions chosen by the stored id. The meaning of
 * payload, firstList and secondList depends on that id. Id 0 takes a season and two lists, id 1
 * takes pager content and two Callbacks, and id 2 takes three Function0 values. Any other id takes
 * a Function0, a SheetState and a Callback. Each branch casts the stored objects back to those
 * types and returns Unit.INSTANCE.
 */
package app.competition;

import app.coroutines.AppUtils;
import app.data.CompetitionSeason;
import app.lambda.Composer;
import app.lambda.ComposerHelper;
import functions.Callback;
import functions.Function0;
import functions.Function2;
import functions.PagerItemContent;
import java.util.List;
import lang.Unit;
import lang.Value;
import sheets.SheetState;
import ui.medals.MedalsUtils;

public final class DeferredActionHandler implements Function2 {
   /**
    * Fixed per instance. The season constructor always sets 0, while the general constructor takes
    * the value from its id argument.
    */
   public final int $id$;
   public final Function0 firstAction;
   public final Object firstList;
   public final Object payload;
   public final Function0 secondAction;
   public final Object secondList;

   /**
    * In the general constructor, payload and secondList arrive typed as Value. The object passed
    * must therefore also be the type the chosen branch casts to, such as PagerItemContent for
    * payload under id 1, or invoke throws ClassCastException.
    */
   public DeferredActionHandler(Function0 firstAction, Function0 secondAction, Value payload, Object firstList, Value secondList, int changed, int id) {
      this.$id$ = id;
      this.firstAction = firstAction;
      this.secondAction = secondAction;
      this.payload = payload;
      this.firstList = firstList;
      this.secondList = secondList;
   }

   /**
    * Pins id to 0, so invoke casts payload to CompetitionSeason and both list fields to List,
    * which matches what this constructor stores.
    */
   public DeferredActionHandler(CompetitionSeason season, List firstList, List secondList, Function0 firstAction, Function0 secondAction, int changed) {
      this.$id$ = 0;
      this.payload = season;
      this.firstList = firstList;
      this.secondList = secondList;
      this.firstAction = firstAction;
      this.secondAction = secondAction;
   }

   public Object invoke(Object input, Object flags) {
      Object result;
      switch(this.$id$) {
      case 0:
         Composer composer = (Composer)input;
         ((Number)flags).intValue();
         int changed = ComposerHelper.updateChangedFlags(1);
         RaceSummaryKt.CompetitionSummaryContent((CompetitionSeason)this.payload, (List)this.firstList, (List)this.secondList, this.firstAction, this.secondAction, composer, changed);
         result = Unit.INSTANCE;
         break;
      case 1:
         // result briefly holds the Composer, so the same variable can later carry the Unit return
         // value.
         result = (Composer)input;
         ((Number)flags).intValue();
         // Only the pager branch passes 7 into updateChangedFlags; the other three branches pass
         // 1.
         changed = ComposerHelper.updateChangedFlags(7);
         Callback firstCallback = (Callback)this.firstList;
         Callback secondCallback = (Callback)this.secondList;
         // Argument order differs from case 0: the two actions come first, then payload, then the
         // two list fields.
         AppUtils.showPagerItem(this.firstAction, this.secondAction, (PagerItemContent)this.payload, firstCallback, secondCallback, (Composer)result, changed);
         result = Unit.INSTANCE;
         break;
      case 2:
         result = (Composer)input;
         ((Number)flags).intValue();
         changed = ComposerHelper.updateChangedFlags(1);
         Function0 firstFunction = (Function0)this.firstList;
         Function0 secondFunction = (Function0)this.secondList;
         AppUtils.showFunctionRow(this.firstAction, this.secondAction, (Function0)this.payload, firstFunction, secondFunction, (Composer)result, changed);
         result = Unit.INSTANCE;
         break;
      default:
         result = (Composer)input;
         ((Number)flags).intValue();
         changed = ComposerHelper.updateChangedFlags(1);
         SheetState sheetState = (SheetState)this.firstList;
         Callback medalCallback = (Callback)this.secondList;
         MedalsUtils.showMedalRowGroup(this.firstAction, this.secondAction, (Function0)this.payload, sheetState, medalCallback, (Composer)result, changed);
         result = Unit.INSTANCE;
      }

      return result;
   }
}
