/*
 * Runs as a one-shot coroutine block that looks up the SOUND_VOLUME entry in a settings map held
 * in Compose State and hands it to onVolume. invoke creates a fresh copy on the given Continuation
 * and runs it immediately, without suspending.
 */
package app.race;

import java.util.Map;

import androidx.compose.runtime.State;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SoundVolumeCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 onVolume;
    public final State settingsState;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((SoundVolumeCollector) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    public SoundVolumeCollector(Function1 onVolume, State settingsState, Continuation completion) {
        super(2, completion);
        this.onVolume = onVolume;
        this.settingsState = settingsState;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new SoundVolumeCollector(this.onVolume, this.settingsState, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The state must hold a Map, and the entry must be a Double or absent. An Integer such as
        // 1 throws ClassCastException, while a missing key yields null.
        Double volume = (Double) ((Map) this.settingsState.getValue()).get("SOUND_VOLUME");
        // With no entry, onVolume is not called at all.
        if (volume != null) {
            this.onVolume.invoke(volume);
        }
        return Unit.INSTANCE;
    }
}
