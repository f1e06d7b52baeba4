/*
 * Click handler that pairs a wrapped action with setting a MutableState to false, with kind fixing
 * the order of the two steps. Kinds 0, 1, 5, 8, 9, 11 and 12 run the action first and then clear
 * the state. Kinds 2, 3, 4, 6, 7, 10, 13 and any other value clear the state first and then run
 * the action. Both constructors take the same three values in different argument orders and fill
 * the same fields.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetAfterAction implements Function0 {
    public final int kind;
    public final Function0 action;
    /**
     * Set to Boolean.FALSE on each invocation, whatever the kind.
     */
    public final MutableState state;

    public ResetAfterAction(Function0 function0, MutableState mutableState, int i) {
        this.kind = i;
        this.action = function0;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Order matters. With the action-first kinds, the action still sees the old state, and if
        // it throws the state is left unchanged. With the clear-first kinds, the state already
        // reads false before the action starts.
        switch (this.kind) {
            case 0:
                {
                    // Action first; the state is cleared only after it returns normally.
                    action.invoke();
                    Boolean value = Boolean.FALSE;
                    state.setValue(value);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    action.invoke();
                    Boolean value = Boolean.FALSE;
                    state.setValue(value);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // Clears first, so code run by the action sees false.
                    Boolean value = Boolean.FALSE;
                    state.setValue(value);
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Boolean value = Boolean.FALSE;
                    state.setValue(value);
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Boolean value = Boolean.FALSE;
                    state.setValue(value);
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    action.invoke();
                    Boolean value = Boolean.FALSE;
                    state.setValue(value);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Boolean value = Boolean.FALSE;
                    state.setValue(value);
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    Boolean value = Boolean.FALSE;
                    state.setValue(value);
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    action.invoke();
                    Boolean value = Boolean.FALSE;
                    state.setValue(value);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    action.invoke();
                    Boolean value = Boolean.FALSE;
                    state.setValue(value);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    Boolean value = Boolean.FALSE;
                    state.setValue(value);
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    action.invoke();
                    Boolean value = Boolean.FALSE;
                    state.setValue(value);
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    action.invoke();
                    Boolean value = Boolean.FALSE;
                    state.setValue(value);
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    Boolean value = Boolean.FALSE;
                    state.setValue(value);
                    action.invoke();
                    return Unit.INSTANCE;
                }
            default:
                {
                    Boolean value = Boolean.FALSE;
                    state.setValue(value);
                    action.invoke();
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Alternate argument order; it fills the same fields as the first constructor.
     */
    public ResetAfterAction(MutableState mutableState, Function0 function0, int i) {
        this.kind = i;
        this.state = mutableState;
        this.action = function0;
    }
}
