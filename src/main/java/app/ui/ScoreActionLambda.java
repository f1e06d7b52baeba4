/*
 * Zero-argument click handler that forwards a person id from a PersonTeam to a Function1 callback,
 * returning Unit.
 */
package app.ui;

import com.lannovo.biathlonheadcoach.data.relations.PersonTeam;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click action that reports personTeam.getPerson().getId() to onValue. Every mode does the same thing, so
 * mode only tells instances apart.
 */
public final class ScoreActionLambda implements Function0 {
    public final int mode;
    /**
     * onValue receives the boxed id; its own return value is discarded, and invoke returns Unit.
     */
    public final Function1 onValue;
    public final PersonTeam personTeam;

    public ScoreActionLambda(Function1 onValue, PersonTeam personTeam, int mode) {
        this.mode = mode;
        this.onValue = onValue;
        this.personTeam = personTeam;
    }

    @Override
    public final Object invoke() {
        // All six branches, 0 to 4 and default, run the same three statements, so an edit to one
        // has to be repeated in each to keep the modes alike.
        switch (mode) {
            case 0:
                {
                    // The id is read through getPerson() each time invoke runs, not when the
                    // object is built, so onValue gets whatever person personTeam returns at that
                    // moment.
                    Integer integer = personTeam.getPerson().getId();
                    onValue.invoke(integer);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Integer integer = personTeam.getPerson().getId();
                    onValue.invoke(integer);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Integer integer = personTeam.getPerson().getId();
                    onValue.invoke(integer);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Integer integer = personTeam.getPerson().getId();
                    onValue.invoke(integer);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Integer integer = personTeam.getPerson().getId();
                    onValue.invoke(integer);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Integer integer = personTeam.getPerson().getId();
                    onValue.invoke(integer);
                    return Unit.INSTANCE;
                }
        }
    }
}
