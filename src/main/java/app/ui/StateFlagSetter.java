/*
 * Handles a selection by setting one of two Compose boolean states or by passing a value on. Kinds
 * 0, 1 and 2 first report STRENGTH, FORM or MOOD to the callback. They then set the first state
 * true when the selected value is a positive number, and the second state otherwise. Kind 3 comes
 * from the list constructor and checks whether the second state's current string is already in the
 * list. If it is, the first state is set true; if not, the string goes to the callback.
 */
package app.ui;

import com.lannovo.biathlonheadcoach.data.enums.Feature;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class StateFlagSetter implements Function0 {
    public final int kind;

    /**
     * These states are only ever set to true in this class, never back to false.
     */
    public final androidx.compose.runtime.MutableState first, second;

    public final Function1 onSelect;

    public final Object selectedValue;

    public StateFlagSetter(int kind, androidx.compose.runtime.MutableState first, androidx.compose.runtime.MutableState second, Function1 onSelect, Integer selectedValue) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.selectedValue = selectedValue;
        this.first = first;
        this.second = second;
    }

    public StateFlagSetter(List selectedValue, androidx.compose.runtime.MutableState first, Function1 onSelect, androidx.compose.runtime.MutableState second) {
        this.kind = 3;
        this.selectedValue = selectedValue;
        this.first = first;
        this.onSelect = onSelect;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.onSelect.invoke(Feature.STRENGTH);
                // A null selected value, or one of 0 or below such as -1, takes the else branch
                // and sets the second state.
                if (this.selectedValue != null && ((Number) this.selectedValue).intValue() > 0) {
                    this.first.setValue(Boolean.valueOf(true));
                } else {
                    this.second.setValue(Boolean.valueOf(true));
                }

                return Unit.INSTANCE;
            case 1:
                this.onSelect.invoke(Feature.FORM);
                if (this.selectedValue != null && ((Number) this.selectedValue).intValue() > 0) {
                    this.first.setValue(Boolean.valueOf(true));
                } else {
                    this.second.setValue(Boolean.valueOf(true));
                }

                return Unit.INSTANCE;
            case 2:
                this.onSelect.invoke(Feature.MOOD);
                if (this.selectedValue != null && ((Number) this.selectedValue).intValue() > 0) {
                    this.first.setValue(Boolean.valueOf(true));
                } else {
                    this.second.setValue(Boolean.valueOf(true));
                }

                return Unit.INSTANCE;
            default:
                // Here the second state must hold a String and selectedValue must be a List, as
                // the list constructor supplies. A name already in the list sets the first state
                // instead of reaching onSelect.
                String value = (String) this.second.getValue();
                if (((List) this.selectedValue).contains(value)) {
                    this.first.setValue(Boolean.valueOf(true));
                } else {
                    this.onSelect.invoke((String) this.second.getValue());
                }

                return Unit.INSTANCE;
        }
    }
}
