/*
 * Coroutine-style lambda that turns a nullable Integer and a Boolean into an Integer result. Each
 * call to invoke builds a fresh instance that carries the arguments in count and flag, then runs
 * invokeSuspend on it at once, so invoke never touches the receiving instance's own fields.
 * invokeSuspend takes the same path for every classId.
 */
package app.competition;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class IntegerSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Integer count;

    public boolean flag;

    public final int classId;

    public IntegerSuspendLambda(int arity, Continuation completion, int classId) {
        super(arity, completion);
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object value, Object flagArg, Object cont) {
        Integer integer = (Integer) value;
        // A null or non-Boolean flag argument fails here, on the cast or the unboxing, before any
        // instance is built.
        boolean booleanValue = (Boolean) flagArg;
        Continuation continuation = (Continuation) cont;
        switch (this.classId) {
            case 0: {
                IntegerSuspendLambda composableLambdaV = new IntegerSuspendLambda(3, continuation, 0);
                composableLambdaV.count = integer;
                composableLambdaV.flag = booleanValue;
                return composableLambdaV.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                IntegerSuspendLambda composableLambdaV = new IntegerSuspendLambda(3, continuation, 1);
                composableLambdaV.count = integer;
                composableLambdaV.flag = booleanValue;
                return composableLambdaV.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        switch (this.classId) {
            case 0:
            default:
                Object coroutine_suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                // Rethrows only if $result is a failed Result; invoke always passes Unit, so this
                // line does not throw on that path.
                ResultKt.throwOnFailure($result);
                Integer currentCount = count;
                // The count only passes through while the flag is set
                Integer finalCount = (currentCount != null && flag) ? currentCount : 0;
                // For example count 5 with flag true returns 5, while count 5 with flag false, or
                // a null count, returns 0.
                return finalCount;
        }
    }
}
