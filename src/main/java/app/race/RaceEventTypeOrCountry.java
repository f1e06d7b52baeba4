package app.race;

import com.lannovo.biathlonheadcoach.data.relations.RaceUiFullEvent;
import kotlin.jvm.functions.Function0;

/**
 * Reads one race event. A kind of 0 returns the event type, and any other value returns the country
 * short name.
 */
public final class RaceEventTypeOrCountry implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ RaceUiFullEvent event;

    public /* synthetic */ RaceEventTypeOrCountry(RaceUiFullEvent raceUiFullEvent, int i) {
        this.kind = i;
        this.event = raceUiFullEvent;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.event.getEvent_type();
            default:
                return this.event.getCountry_short_name();
        }
    }
}
