/*
 * Adapts one of three composable calls to a two-argument function that receives a Composer and an
 * int, which it unboxes but does not use. The variant field selects the target. Variants 0 and 1
 * call the medals toggles with two Function0s, a boolean and a TrainingSession. Any other value
 * calls RaceSummaryKt.inputField with a Callback, two strings and a boolean. The Object-typed and
 * Function-typed fields are shared across variants and cast back in invoke, so each constructor
 * must store values in the slots its branch reads.
 */
package app.people;

import N8.Function;
import N8.Unit;

import S.Composer;
import S.ComposerHelper;

import b9.Callback;
import b9.Function0;
import b9.Function2;

import F.TrainingSession;

import ui.medals.MedalsUtils;

import app.competition.RaceSummaryKt;

public final class ActionLambda implements Function2 {
    public final boolean flag;
    public final int variant;
    /**
     * Holds a Function0 for variants 0 and 1, and a Callback for the input-field branch.
     */
    public final Function action;
    /**
     * Holds a TrainingSession for the toggle variants and the second string for the input field.
     */
    public final Object number;
    public final Object source;
    /**
     * Holds the caller's changed flags; invoke passes them on with the low bit set.
     */
    public final int speed;

    /**
     * Always builds the input-field form: the variant is fixed at 2, which lands in the default
     * branch.
     */
    public ActionLambda(Callback callback, String str, boolean z, String str2, int i) {
        this.variant = 2;
        this.action = callback;
        this.source = str;
        this.flag = z;
        this.number = str2;
        this.speed = i;
    }

    public ActionLambda(Function0 function0, boolean z, TrainingSession trainingSession, Function0 function02, int i, int i2) {
        this.variant = i2;
        this.action = function0;
        this.flag = z;
        this.number = trainingSession;
        this.source = function02;
        this.speed = i;
    }

    @Override // b9.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // ORing 1 sets the lowest bit before updateChangedFlags runs; for example, 6 becomes 7.
        int changedFlags = ComposerHelper.updateChangedFlags(this.speed | 1);
        switch (this.variant) {
            case 0:
                Function0 function0 = (Function0) this.action;
                boolean z = this.flag;
                TrainingSession trainingSession = (TrainingSession) this.number;
                Function0 function02 = (Function0) this.source;
                MedalsUtils.primaryToggle(function0, z, trainingSession, function02, composer, changedFlags);
                break;
            case 1:
                Function0 function03 = (Function0) this.action;
                boolean z2 = this.flag;
                TrainingSession trainingSession2 = (TrainingSession) this.number;
                Function0 function04 = (Function0) this.source;
                MedalsUtils.secondaryToggle(function03, z2, trainingSession2, function04, composer, changedFlags);
                break;
            default:
                Callback callback = (Callback) this.action;
                String str = (String) this.source;
                boolean z3 = this.flag;
                RaceSummaryKt.inputField(callback, str, z3, (String) this.number, composer, changedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
