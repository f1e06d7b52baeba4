/*
 * Coroutine body that generates a custom database through the view model and reports the outcome
 * in the view model's customName flow. It raises the dialogVisible and settingsChanged flags to
 * true, runs CustomDatabaseKt.generateCustomDatabase for the pending race name, lowers both flags,
 * then publishes the result message. invoke creates a fresh copy and runs it straight through
 * without suspending.
 */
package app.competition;

import android.content.Context;
import android.util.Log;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ResultKt;

public final class CustomDatabaseCopyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TeamMembersViewModel viewModel;
    public final Context context;
    public final String outputFileName;

    public CustomDatabaseCopyCoroutine(TeamMembersViewModel teamMembersViewModel, Context context, String str, Continuation continuation) {
        super(2, continuation);
        this.viewModel = teamMembersViewModel;
        this.context = context;
        this.outputFileName = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CustomDatabaseCopyCoroutine(viewModel, context, outputFileName, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CustomDatabaseCopyCoroutine o = (CustomDatabaseCopyCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit n1 = Unit.INSTANCE;
        o.invokeSuspend(n1);
        return n1;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        TeamMembersViewModel viewModel = this.viewModel;
        MutableStateFlow mutableStateFlow;
        Object value;
        // Retry loop that reads the current value and swaps in TRUE with compareAndSet, repeating
        // if another writer changed it in between.
        do {
            mutableStateFlow = viewModel.getDialogVisible();
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, Boolean.TRUE));
        MutableStateFlow mutableStateFlow2;
        Object value2;
        do {
            mutableStateFlow2 = viewModel.getSettingsChanged();
            value2 = mutableStateFlow2.getValue();
        } while (!mutableStateFlow2.compareAndSet(value2, Boolean.TRUE));
        String str = viewModel.getPendingRaceNameFlow().getValue();
        String message;
        // With a null pending name no database is generated and the fixed message is used.
        // Otherwise the string returned by generateCustomDatabase becomes the message and is also
        // logged.
        if (str != null) {
            message = CustomDatabaseKt.generateCustomDatabase(viewModel, context, str, this.outputFileName);
            Log.e("BMII", "Custom DB generated with result: " + message);
        } else {
            message = "Base database was not selected";
        }
        // The flags are lowered only after generation returns. An exception from
        // generateCustomDatabase propagates before this point and leaves both flags at TRUE. These
        // loops reuse the flows fetched above.
        Object value3;
        do {
            value3 = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value3, Boolean.FALSE));
        Object value4;
        do {
            value4 = mutableStateFlow2.getValue();
        } while (!mutableStateFlow2.compareAndSet(value4, Boolean.FALSE));
        MutableStateFlow mutableStateFlow3;
        Object value5;
        // customName is written last, after both flags are back to false.
        do {
            mutableStateFlow3 = viewModel.getCustomName();
            value5 = mutableStateFlow3.getValue();
        } while (!mutableStateFlow3.compareAndSet(value5, message));
        return Unit.INSTANCE;
    }
}
