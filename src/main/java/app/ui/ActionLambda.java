/*
 * Bundles the arguments of a header composable so it can be called again later as a two-argument
 * function. The constructor chosen fixes the mode: the one taking a TeamInfoType sets mode 0 and
 * routes invoke to AppUtils.renderTeamHeader, and the one taking a Function0 content sets mode 1
 * and routes to AppUtils.renderPersonHeader. Both share the four callbacks and the changed word.
 */
package app.ui;

import app.coroutines.AppUtils;
import app.model.TeamInfoType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2 {
    public final int mode;
    public final Function0 onSelect;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    /**
     * Holds a TeamInfoType in mode 0 and a Function0 in mode 1; invoke casts it by mode, so the
     * two must stay paired.
     */
    public final Object content;
    public final int changed;

    public ActionLambda(Function0 onSelect, TeamInfoType content, Function0 onDismiss, Function0 onConfirm, Function0 onCancel, int changed) {
        mode = 0;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.content = content;
        this.changed = changed;
    }

    public ActionLambda(Function0 onSelect, Function0 onDismiss, Function0 onConfirm, Function0 onCancel, Function0 content, int changed) {
        mode = 1;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (mode) {
            case 0:
                {
                    S.p_2 composer = (S.p_2) o1;
                    ((Integer) o2).intValue();
                    // The second argument is only unboxed and never used; changed goes on with its
                    // lowest bit set, so 4 becomes 5.
                    int updated = S.d_2.Q(changed | 1);
                    AppUtils.renderTeamHeader(onSelect, (TeamInfoType) this.content, onDismiss, onConfirm, onCancel, composer, updated);
                    return Unit.INSTANCE;
                }
            default:
                {
                    S.p_2 composer = (S.p_2) o1;
                    ((Integer) o2).intValue();
                    int updated = S.d_2.Q(changed | 1);
                    AppUtils.renderPersonHeader(onSelect, onDismiss, onConfirm, onCancel, (Function0) this.content, composer, updated);
                    return Unit.INSTANCE;
                }
        }
    }
}
