/*
 * Coroutine body that sets four int states to 1 based on the selected competition season and race,
 * without suspending and without ever lowering a value. A WORLD or OLYMPICS competition sets the
 * world and olympics states and returns early. Otherwise the race from teamProvider decides the
 * men and relay states, and both may be set.
 */
package app.competition;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;

import com.lannovo.biathlonheadcoach.data.entity.Race;
import com.lannovo.biathlonheadcoach.data.enums.CompetitionType;
import com.lannovo.biathlonheadcoach.data.enums.RaceType;
import com.lannovo.biathlonheadcoach.data.relations.CompetitionSeason;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

public final class UpdateTeamFlagsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 selectionProvider;
    public final Function0 teamProvider;
    public final ParcelableSnapshotMutableIntState worldCountState;
    public final ParcelableSnapshotMutableIntState olympicsCountState;
    public final ParcelableSnapshotMutableIntState menCountState;
    public final ParcelableSnapshotMutableIntState relayCountState;

    public UpdateTeamFlagsCoroutine(Function0 selectionProvider, Function0 teamProvider, ParcelableSnapshotMutableIntState worldCountState, ParcelableSnapshotMutableIntState olympicsCountState, ParcelableSnapshotMutableIntState menCountState, ParcelableSnapshotMutableIntState relayCountState, Continuation completion) {
        super(2, completion);
        this.selectionProvider = selectionProvider;
        this.teamProvider = teamProvider;
        this.worldCountState = worldCountState;
        this.olympicsCountState = olympicsCountState;
        this.menCountState = menCountState;
        this.relayCountState = relayCountState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new UpdateTeamFlagsCoroutine(this.selectionProvider, this.teamProvider, this.worldCountState, this.olympicsCountState, this.menCountState, this.relayCountState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UpdateTeamFlagsCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendCoroutineUninterceptedOrReturn = CoroutineSingletons.COROUTINE_SUSPENDED;

        kotlin.ResultKt.throwOnFailure(result);

        Function0 provide = this.selectionProvider;

        // selectionProvider is called twice, once for the null check and once for the season, so
        // the second result is checked for null again.
        if (provide.invoke() != null) {
            Iterable competitionTypes = (Iterable) CollectionsKt.listOf(new CompetitionType[]{CompetitionType.WORLD, CompetitionType.OLYMPICS});
            CompetitionSeason season = (CompetitionSeason) provide.invoke();

            // A null competition type is not in the two-type list, so a null season falls through
            // to the race checks.
            if (CollectionsKt.contains(competitionTypes, season != null ? season.getCompetition().getCompetition_type() : null)) {
                this.worldCountState.setIntValue(1);

                this.olympicsCountState.setIntValue(1);

                // Returning here skips the race checks, so menCountState and relayCountState keep
                // their values for world or olympics competitions.
                return Unit.INSTANCE;
            }
        }

        Race race = (Race) this.teamProvider.invoke();

        // The match is case-sensitive (ignoreCase is false). "Men Sprint" sets menCountState,
        // while "Women Sprint" doesn't, because it contains "men" but not "Men".
        if (race != null && StringsKt.contains(race.getName(), "Men", false)) {
            this.menCountState.setIntValue(1);
        }

        // Any of the three relay race types sets relayCountState; a null race skips both checks.
        if (race != null && CollectionsKt.listOf(new RaceType[]{RaceType.RELAY, RaceType.MIXED_RELAY, RaceType.SINGLE_MIXED_RELAY}).contains(race.getRacetype_id())) {
            this.relayCountState.setIntValue(1);
        }

        return Unit.INSTANCE;
    }
}
