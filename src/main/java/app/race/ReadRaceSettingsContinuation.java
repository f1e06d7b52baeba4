package app.race;

import com.lannovo.biathlonheadcoach.ui.race.RaceViewModel;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for RaceViewModel.readRaceSettings. The field result receives the result passed in
 * on resume.
 */
public final class ReadRaceSettingsContinuation extends ContinuationImpl {
    public RaceViewModel savedViewModel;
    public Object result;
    public int label;
    public final /* synthetic */ RaceViewModel viewModel;

    public ReadRaceSettingsContinuation(RaceViewModel raceViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = raceViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this continuation as resumed before it re-enters
        // readRaceSettings.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.readRaceSettings(this);
    }
}
