/*
 * Sends messageText to a callback and then sets a Compose state to true; classId is stored, but
 * every value runs the same steps.
 */
package app.competition;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SetFlagAction implements Function0 {
    public final int classId;

    public final Function1 onConfirmCallback;
    public final String messageText;
    public final MutableState confirmFlagState;

    public SetFlagAction(int classId, MutableState confirmFlagState, Function1 onConfirmCallback, String messageText) {
        this.classId = classId;
        this.onConfirmCallback = onConfirmCallback;
        this.messageText = messageText;
        this.confirmFlagState = confirmFlagState;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
            default:
                // The callback runs first, so if it throws, the confirm flag stays unchanged.
                this.onConfirmCallback.invoke(this.messageText);
                this.confirmFlagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
