package app.competition;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;

import app.data.CompetitionSeason;
import app.model.Race;
import app.types.CompetitionType;
import app.types.RaceType;

import kotlinx.coroutines.CoroutineScope;

/**
 * Sets count states to 1 from the current selection and race; it never resets them.
 */
public final class UpdateTeamFlagsCoroutine extends U8.i implements b9.e_2 {
    public final b9.a_2 selectionProvider;
    public final b9.a_2 teamProvider;
    public final ParcelableSnapshotMutableIntState worldCountState;
    public final ParcelableSnapshotMutableIntState olympicsCountState;
    public final ParcelableSnapshotMutableIntState menCountState;
    public final ParcelableSnapshotMutableIntState relayCountState;

    public UpdateTeamFlagsCoroutine(b9.a_2 selectionProvider, b9.a_2 teamProvider, ParcelableSnapshotMutableIntState worldCountState, ParcelableSnapshotMutableIntState olympicsCountState, ParcelableSnapshotMutableIntState menCountState, ParcelableSnapshotMutableIntState relayCountState, S8.e_2 completion) {
        super(2, completion);
        this.selectionProvider = selectionProvider;
        this.teamProvider = teamProvider;
        this.worldCountState = worldCountState;
        this.olympicsCountState = olympicsCountState;
        this.menCountState = menCountState;
        this.relayCountState = relayCountState;
    }

    @Override
    public final S8.e_2 create(Object value, S8.e_2 completion) {
        return new UpdateTeamFlagsCoroutine(this.selectionProvider, this.teamProvider, this.worldCountState, this.olympicsCountState, this.menCountState, this.relayCountState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh instance, so every run starts from the captured states.
        return ((UpdateTeamFlagsCoroutine) create((CoroutineScope) scope, (S8.e_2) continuation)).invokeSuspend(N8.F_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        T8.a_2 suspendCoroutineUninterceptedOrReturn = T8.a_2.COROUTINE_SUSPENDED;

        w0.c_2.T(result);

        b9.a_2 provide = this.selectionProvider;

        // The provider is invoked twice; a null on the second call leaves the type null, so the
        // check fails and the race checks run.
        if (provide.invoke() != null) {
            Iterable competitionTypes = (Iterable) O8.q_2.c0(new CompetitionType[]{CompetitionType.WORLD, CompetitionType.OLYMPICS});
            CompetitionSeason season = (CompetitionSeason) provide.invoke();

            // A WORLD or OLYMPICS competition sets both those states and returns before any race
            // check.
            if (O8.p_2.v0(competitionTypes, season != null ? season.competition.type : null)) {
                this.worldCountState.j(1);

                this.olympicsCountState.j(1);

                return N8.F_2.a;
            }
        }

        Race race = (Race) this.teamProvider.invoke();

        // A null race sets nothing; when the race qualifies, both the Men and relay flags can be
        // set in one run.
        if (race != null && k9.q_2.k0(race.name, "Men", false)) {
            this.menCountState.j(1);
        }

        // Only the three relay kinds listed here set the relay state.
        if (race != null && O8.q_2.c0(new RaceType[]{RaceType.RELAY, RaceType.MIXED_RELAY, RaceType.SINGLE_MIXED_RELAY}).contains(race.raceType)) {
            this.relayCountState.j(1);
        }

        return N8.F_2.a;
    }
}
