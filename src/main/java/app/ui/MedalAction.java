/*
 * Routes to one of six medal views by kind, passing a config supplier, a boolean and an action
 * with the Composer received in invoke. The first constructor sets kind from its second int and
 * stores a Function0 as the action; the second fixes kind at 5 and stores a ComposableLambda.
 * Kinds 0 to 4 cast action to Function0 and the default branch casts it to ComposableLambda, so
 * only the second constructor gives action the type the default branch needs.
 */
package app.ui;

import app.coroutines.AppUtils;
import app.lambda.Composer;
import app.lambda.ComposerHelper;
import lambdas.ComposableLambda;
import functions.Function0;
import functions.Function2;
import ui.medals.MedalsUtils;
import lang.Function;
import lang.Unit;

public final class MedalAction implements Function2 {
    public final int kind;
    public final Function0 first;
    public final boolean flag;
    /**
     * Typed as Function so it can hold either the Function0 or the ComposableLambda the
     * constructors assign to it.
     */
    public final Function action;

    public MedalAction(int i, int i2, Function0 configSupplier, Function0 selectAction, boolean isWinter) {
        this.kind = i2;
        this.first = configSupplier;
        this.flag = isWinter;
        this.action = selectAction;
    }

    /**
     * kind is fixed at 5, so invoke always takes the default branch to showCompactMedals.
     */
    public MedalAction(ComposableLambda content, boolean isWinter, Function0 configSupplier, int i) {
        this.kind = 5;
        this.action = content;
        this.flag = isWinter;
        this.first = configSupplier;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Kind 0 and the default pass clampInt(391) while kinds 1 to 4 pass clampInt(1);
                // the default call also takes action first and first third, the reverse of the
                // other branches.
                AppUtils.showMedalsPanel(this.first, this.flag, (Function0) this.action, composer, ComposerHelper.clampInt(391));
                return Unit.INSTANCE;
            case 1:
                MedalsUtils.showWomenMedalsSection(this.first, this.flag, (Function0) this.action, composer, ComposerHelper.clampInt(1));
                return Unit.INSTANCE;
            case 2:
                MedalsUtils.showMenTeamSummary(this.first, this.flag, (Function0) this.action, composer, ComposerHelper.clampInt(1));
                return Unit.INSTANCE;
            case 3:
                MedalsUtils.showWomenTeamSummary(this.first, this.flag, (Function0) this.action, composer, ComposerHelper.clampInt(1));
                return Unit.INSTANCE;
            case 4:
                MedalsUtils.showMenMedalsSection(this.first, this.flag, (Function0) this.action, composer, ComposerHelper.clampInt(1));
                return Unit.INSTANCE;
            default:
                AppUtils.showCompactMedals((ComposableLambda) this.action, this.flag, this.first, composer, ComposerHelper.clampInt(391));
                return Unit.INSTANCE;
        }
    }
}
