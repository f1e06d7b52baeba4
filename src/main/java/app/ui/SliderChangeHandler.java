/*
 * Converts a slider's float to a double and reports it, together with the captured person's id, to
 * a two-argument callback. Kind 0 first writes the value to the Android error log under tag
 * "BMII"; any other kind only forwards it.
 */
package app.ui;

import android.util.Log;
import com.lannovo.biathlonheadcoach.data.relations.PersonTeam;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SliderChangeHandler implements Function1 {
    public final PersonTeam settings;
    public final int kind;

    public final Function2 onChange;

    public SliderChangeHandler(Function2 onChange, PersonTeam person, int kind) {
        this.kind = kind;
        this.onChange = onChange;
        this.settings = person;
    }

    @Override
    public final Object invoke(Object args) {

        // Any Number is accepted. The float is then widened to double, so 0.1f arrives as
        // 0.10000000149011612.
        float value = ((Number) args).floatValue();

        switch (this.kind) {

            case 0:
                PersonTeam person = this.settings;
                Log.e("BMII", "slider value " + value);
                this.onChange.invoke(person.getPerson().getId(), (double) value);
                break;
            default:
                this.onChange.invoke(this.settings.getPerson().getId(), (double) value);
                break;
        }
        return Unit.INSTANCE;
    }
}
