/*
 * Acts as composable content that takes a Composer and a changed-flags value and renders
 * RaceSummaryKt.SeasonSummaryView with the six captured values. The variant argument is accepted
 * but not stored.
 */
package app.competition;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final
class TrainingSettingsCallback
implements Function2
{
	public final List items;
	public final boolean checked;
	public final boolean reset;
	public final boolean visible;
	public final Function0 onConfirm;
	public final Function0 onDismiss;

	public TrainingSettingsCallback(List items, boolean checked, boolean reset, boolean visible, Function0 onConfirm, Function0 onDismiss, int variant) {
		this.items = items;
		this.checked = checked;
		this.reset = reset;
		this.visible = visible;
		this.onConfirm = onConfirm;
		this.onDismiss = onDismiss;
	}

	@Override
	public final Object invoke(Object composerValue, Object changed) {
		Composer composer = (Composer) composerValue;
		((Integer) changed).getClass();
		// The flags passed on are computed from 1, not from the incoming changed value.
		int i = RecomposeScopeImplKt.updateChangedFlags(1);
		RaceSummaryKt.SeasonSummaryView(
				items,
				checked,
				reset,
				visible,
				onConfirm,
				onDismiss,
				composer,
				i
		);
		return Unit.INSTANCE;
	}
}
