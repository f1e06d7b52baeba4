/*
 * Composable content lambda that holds seventeen captured values. When invoked with a composer, it
 * passes them in constructor order to RaceSummaryKt.TeamSelectionContent, together with that
 * composer and d_2.Q(1). It keeps no other state and returns Unit, so every invocation renders
 * from the same captured callbacks and values.
 */
package app.competition;

import S.d_2;
import S.p_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import app.model.Race;
import types.ScreenType;

public final class ContentLambda implements Function2 {
    public final Function0 headerAction;
    public final ScreenType screenType;
    public final b9.i selector;
    public final Function3 filterContent;
    public final Function1 onSelect;
    public final Function1 onChange;
    public final Function3 listContent;
    public final Function2 onConfirm;
    public final boolean enabled;
    public final Race race;
    public final int count;
    public final Function0 onPrevious;
    public final Function0 onNext;
    public final Function1 onRemove;
    public final Function1 onSave;
    public final Function1 onFinish;
    public final Function0 onCancel;

    /**
     * Arguments are stored unchanged and in the order TeamSelectionContent takes them, so a change
     * to one list must be mirrored in the other.
     */
    public ContentLambda(Function0 function0, ScreenType screenType, b9.i referenceAdapter, Function3 content3Lambda, Function1 callback, Function1 callback2, Function3 content3Lambda2, Function2 function02, boolean z2, Race race, int i2, Function0 function03, Function0 function04, Function1 callback3, Function1 callback4, Function1 callback5, Function0 function05, int i3) {
        this.headerAction = function0;
        this.screenType = screenType;
        this.selector = referenceAdapter;
        this.filterContent = content3Lambda;
        this.onSelect = callback;
        this.onChange = callback2;
        this.listContent = content3Lambda2;
        this.onConfirm = function02;
        this.enabled = z2;
        this.race = race;
        this.count = i2;
        this.onPrevious = function03;
        this.onNext = function04;
        this.onRemove = callback3;
        this.onSave = callback4;
        this.onFinish = callback5;
        this.onCancel = function05;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to p_2 and must be the composer from the caller; any other
        // type fails with ClassCastException.
        p_2 composer = (p_2) obj;
        RaceSummaryKt.TeamSelectionContent(this.headerAction, this.screenType, this.selector, this.filterContent, this.onSelect, this.onChange, this.listContent, this.onConfirm, this.enabled, this.race, this.count, this.onPrevious, this.onNext, this.onRemove, this.onSave, this.onFinish, this.onCancel, composer, d_2.Q(1));
        return Unit.INSTANCE;
    }
}
