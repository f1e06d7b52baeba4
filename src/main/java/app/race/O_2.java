package app.race;

import com.lannovo.biathlonheadcoach.data.relations.RaceUiFullEvent;
import kotlin.jvm.functions.Function0;

/**
 * Reads one race event. A b of 0 returns the person name, 1 the event type, and any other value
 * the country short name.
 */
public final class O_2 implements Function0 {
    public final /* synthetic */ int b;
    public final /* synthetic */ RaceUiFullEvent c;

    public /* synthetic */ O_2(RaceUiFullEvent raceUiFullEvent, int i) {
        this.b = i;
        this.c = raceUiFullEvent;
    }

    @Override
    public final Object invoke() {
        switch (this.b) {
            case 0:
                return this.c.getPerson_name();
            case 1:
                return this.c.getEvent_type();
            default:
                return this.c.getCountry_short_name();
        }
    }
}
