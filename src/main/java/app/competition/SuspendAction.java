/*
 * Suspend lambda of three arguments with two roles picked by caseIndex. For 0 to 3, invoke() takes
 * a Boolean and a List, ignores the Boolean and returns the List unchanged through a fresh
 * instance. For 4, set only by the SliderState constructor, invoke() ignores the scope and the
 * float, runs the slider's onValueChangeFinished callback and returns Unit. No branch suspends, so
 * every result is returned directly.
 */
package app.competition;

import androidx.compose.material3.SliderState;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

public final class SuspendAction extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    // Cases 0-3 hold a List, case 4 holds a P.T0_2 whose callback is run
    public Object block;
    /**
     * Set once by a constructor; the instance built in invoke copies it, so invokeSuspend takes
     * the same branch.
     */
    public final int caseIndex;

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        switch (caseIndex) {
            case 0:
                kotlin.ResultKt.throwOnFailure(obj);
                // The list is returned as is; its elements are not checked.
                result = (List) block;
                break;
            case 1:
                kotlin.ResultKt.throwOnFailure(obj);
                result = (List) block;
                break;
            case 2:
                kotlin.ResultKt.throwOnFailure(obj);
                result = (List) block;
                break;
            case 3:
                kotlin.ResultKt.throwOnFailure(obj);
                result = (List) block;
                break;
            default:
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                ((SliderState) block).getOnValueChangeFinished().invoke();
                result = Unit.INSTANCE;
        }
        return result;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Object result;
        switch (caseIndex) {
            case 0:
                // The Boolean is cast but not used; a non-Boolean first argument still throws
                // ClassCastException.
                Boolean bool = (Boolean) obj;
                List list = (List) obj2;
                Continuation completion = (Continuation) obj3;
                SuspendAction action = new SuspendAction(3, completion, 0);
                action.block = (List) list;
                result = action.invokeSuspend(Unit.INSTANCE);
                break;
            case 1:
                Boolean bool2 = (Boolean) obj;
                List list2 = (List) obj2;
                Continuation completion2 = (Continuation) obj3;
                SuspendAction action2 = new SuspendAction(3, completion2, 1);
                action2.block = (List) list2;
                result = action2.invokeSuspend(Unit.INSTANCE);
                break;
            case 2:
                Boolean bool3 = (Boolean) obj;
                List list3 = (List) obj2;
                Continuation completion3 = (Continuation) obj3;
                SuspendAction action3 = new SuspendAction(3, completion3, 2);
                action3.block = (List) list3;
                result = action3.invokeSuspend(Unit.INSTANCE);
                break;
            case 3:
                Boolean bool4 = (Boolean) obj;
                List list4 = (List) obj2;
                Continuation completion4 = (Continuation) obj3;
                SuspendAction action4 = new SuspendAction(3, completion4, 3);
                action4.block = (List) list4;
                result = action4.invokeSuspend(Unit.INSTANCE);
                break;
            default:
                CoroutineScope scope = (CoroutineScope) obj;
                float volume = ((Number) obj2).floatValue();
                Continuation completion5 = (Continuation) obj3;
                // The new instance is built from this one's block, which must be a SliderState for
                // the cast to hold; that constructor fixes caseIndex at 4.
                SuspendAction action5 = new SuspendAction((SliderState) block, completion5);
                Unit unit = Unit.INSTANCE;
                // The return value of invokeSuspend is dropped and Unit returned in its place;
                // case 4 of invokeSuspend returns Unit as well.
                action5.invokeSuspend(unit);
                result = unit;
        }
        return result;
    }

    /**
     * The only constructor that sets caseIndex 4; arity is fixed at 3.
     */
    public SuspendAction(SliderState action, Continuation completion) {
        super(3, completion);
        this.caseIndex = 4;
        block = action;
    }

    public SuspendAction(int arity, Continuation completion, int caseIndex) {
        super(arity, completion);
        this.caseIndex = caseIndex;
    }
}
